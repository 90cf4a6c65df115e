/*
 * Caches this class's desired assertion status once, when the class initializes.
 */
package com.google.sgom2;

public final class AssertionHolder {
    public static final boolean assertionsEnabled;

    static {
        new AssertionHolder();
        assertionsEnabled = AssertionHolder.class.desiredAssertionStatus();
    }
}
