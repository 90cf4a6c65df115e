/*
 * Exposes one eagerly created Runnable through both the INSTANCE field and getInstance, so every
 * caller gets the same object. Running it forwards to a static method on the scheduler broadcast
 * receiver.
 */
package com.google.sgom2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/** Shared Runnable that calls {@link AlarmManagerSchedulerBroadcastReceiver}'s static callback. */
public final class SchedulerRunnable implements Runnable {
    public static final SchedulerRunnable INSTANCE = new SchedulerRunnable();

    public static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        AlarmManagerSchedulerBroadcastReceiver.a();
    }
}
