/*
 * Outcome of a sync attempt: a status, plus how long to wait before the next request.
 */
package com.google.sgom2;

public abstract class SyncResult {

    public enum Status {
        OK,
        TRANSIENT_ERROR,
        FATAL_ERROR
    }

    public abstract Status getStatus();

    public abstract long getNextRequestWaitMillis();

    /**
     * Error results carry -1 as the wait time. Only ok takes a caller-supplied wait.
     */
    public static SyncResult transientError() {
        return new SyncResultImpl(Status.TRANSIENT_ERROR, -1);
    }

    public static SyncResult fatalError() {
        return new SyncResultImpl(Status.FATAL_ERROR, -1);
    }

    public static SyncResult ok(long nextRequestWaitMillis) {
        return new SyncResultImpl(Status.OK, nextRequestWaitMillis);
    }

}
