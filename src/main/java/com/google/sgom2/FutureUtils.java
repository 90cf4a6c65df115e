/*
 * Returns the failure held by the given FutureResult, as reported by its getFailure.
 */
package com.google.sgom2;

public final class FutureUtils {
    public static Throwable extractCause(FutureResult result) {
        return result.getFailure();
    }
}
