/*
 * Checked exception that carries only a text message and no cause.
 */
package com.google.sgom2;

public final class DecodeException2 extends Exception {

    public DecodeException2(String message) {
        super(message);
    }
}
