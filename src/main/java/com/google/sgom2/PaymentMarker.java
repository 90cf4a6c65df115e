/*
 * Interface that declares no methods, so it only tags implementing types.
 */
package com.google.sgom2;

public interface PaymentMarker {
}
