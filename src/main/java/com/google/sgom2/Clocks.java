/*
 * Hands out a new wall clock or monotonic clock on every call.
 */
package com.google.sgom2;

public abstract class Clocks {
    public static Clock wallClock() {
        return new WallClock();
    }

    public static Clock monotonicClock() {
        return new ElapsedRealtimeClock();
    }
}
