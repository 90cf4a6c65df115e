/*
 * Supplies a Clock through the TypedRef interface. get() calls provideClock, which returns
 * Clocks.monotonicClock and throws if that is null. create() returns one shared instance held in
 * InstanceHolder, which the JVM initializes on first use.
 */
package com.google.sgom2;

public final class CursorProvider2 implements TypedRef<Clock> {

    public static final class InstanceHolder {
        public static final CursorProvider2 INSTANCE = new CursorProvider2();

        public static CursorProvider2 getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public Clock get() {
        return provideClock();
    }

    public static CursorProvider2 create() {
        return InstanceHolder.getInstance();
    }

    public static Clock provideClock() {
        Clock clock = Clocks.monotonicClock();
        Preconditions.checkNotNull(clock, "Cannot return null from a non-@Nullable @Provides method");
        return clock;
    }
}
