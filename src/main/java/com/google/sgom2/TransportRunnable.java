/*
 * Captures a scheduler, transport context, failure callback and event, so the scheduling call can
 * be deferred and run on whatever thread executes this Runnable, such as an Executor.
 */
package com.google.sgom2;

/**
 * Runnable that passes its arguments to {@link EventScheduler#scheduleNow}.
 */
public final class TransportRunnable implements Runnable {

    public final EventScheduler scheduler;
    public final FailureListener callback;
    public final TransportContext transportContext;
    public final InternalEvent event;

    public TransportRunnable(
            EventScheduler scheduler,
            TransportContext transportContext,
            FailureListener callback,
            InternalEvent event) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.callback = callback;
        this.event = event;
    }

    /**
     * Static factory that is equivalent to the constructor but returns the plain Runnable type.
     */
    public static Runnable create(
            EventScheduler scheduler,
            TransportContext transportContext,
            FailureListener callback,
            InternalEvent event) {
        return new TransportRunnable(
                scheduler, transportContext, callback, event);
    }

    @Override
    public void run() {
        EventScheduler.scheduleNow(scheduler, transportContext, callback, event);
    }
}
