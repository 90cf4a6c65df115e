/*
 * Wraps a ScheduledSyncer so that execute runs ScheduledSyncer.scheduleAll on it and returns that
 * call's result.
 */
package com.google.sgom2;

/**
 * 同步器执行适配器
 */
public final class SyncerExecutableAdapter implements Guard.Callable2 {
    public final ScheduledSyncer source;

    public SyncerExecutableAdapter(ScheduledSyncer source) {
        this.source = source;
    }

    public static Guard.Callable2 create(ScheduledSyncer source) {
        return new SyncerExecutableAdapter(source);
    }

    @Override
    public Object execute() {
        return ScheduledSyncer.scheduleAll(this.source);
    }
}
