/*
 * Exposes a Sink through getStream together with a release method that implementers define.
 */
package com.google.sgom2;

public interface StreamHandle {
    Sink getStream();

    void release();
}
