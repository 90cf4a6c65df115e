/*
 * Captures a TaskRunner call and its five arguments as a Synchronizer.Section, so
 * TaskRunner.runTask runs only when execute() is called and returns its result. The fields are
 * final, so every execute() on one instance passes the same arguments.
 */
package com.google.sgom2;

public final class ExecuteTask implements Synchronizer.Section {
    public final TaskRunner owner;
    public final SyncResult config;
    public final Iterable items;
    public final TransportContext options;
    public final int flags;

    public ExecuteTask(
            TaskRunner owner,
            SyncResult config,
            Iterable items,
            TransportContext options,
            int flags) {
        this.owner = owner;
        this.config = config;
        this.items = items;
        this.options = options;
        this.flags = flags;
    }

    public static Synchronizer.Section create(
            TaskRunner owner,
            SyncResult config,
            Iterable items,
            TransportContext options,
            int flags) {
        return new ExecuteTask(owner, config, items, options, flags);
    }

    @Override
    public Object execute() {
        return TaskRunner.runTask(owner, config, items, options, flags);
    }
}
