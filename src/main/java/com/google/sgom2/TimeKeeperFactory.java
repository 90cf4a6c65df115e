/*
 * Provider that builds a new TimeKeeper on each get from the context, wall clock and monotonic
 * clock its three providers supply at that moment. create and the constructor only store the
 * providers, and newInstance does the construction. AppComponent passes one into UptimeModule.
 */
package com.google.sgom2;

import android.content.Context;

public final class TimeKeeperFactory
        implements TypedRef<TimeKeeper> {

    public final Provider<Context> applicationContextProvider;

    public final Provider<Clock> wallClockProvider;

    public final Provider<Clock> monotonicClockProvider;

    public TimeKeeperFactory(
            Provider<Context> applicationContextProvider,
            Provider<Clock> wallClockProvider,
            Provider<Clock> monotonicClockProvider) {
        this.applicationContextProvider = applicationContextProvider;
        this.wallClockProvider = wallClockProvider;
        this.monotonicClockProvider = monotonicClockProvider;
    }

    @Override
    public TimeKeeper get() {
        // No instance is kept here, so two get calls return two TimeKeepers; any sharing has to
        // come from a wrapper around this provider.
        return newInstance(
                applicationContextProvider.get(),
                wallClockProvider.get(),
                monotonicClockProvider.get());
    }

    public static TimeKeeperFactory create(
            Provider<Context> applicationContextProvider,
            Provider<Clock> wallClockProvider,
            Provider<Clock> monotonicClockProvider) {
        return new TimeKeeperFactory(
                applicationContextProvider, wallClockProvider, monotonicClockProvider);
    }

    public static TimeKeeper newInstance(
            Context applicationContext, Clock wallClock, Clock monotonicClock) {
        return new TimeKeeper(applicationContext, wallClock, monotonicClock);
    }
}
