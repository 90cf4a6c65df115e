/*
 * Factory that builds a WorkInitializer from four providers: an executor, an event store, a work
 * scheduler and a guard.
 */
package com.google.sgom2;

import java.util.concurrent.Executor;

public final class WorkInitializerFactory implements TypedRef<WorkInitializer> {
    public final Provider<Executor> executorProvider;

    public final Provider<EventStore> storeProvider;

    public final Provider<WorkScheduler> schedulerProvider;

    public final Provider<Guard> guardProvider;

    public WorkInitializerFactory(Provider<Executor> executorProvider, Provider<EventStore> storeProvider, Provider<WorkScheduler> schedulerProvider, Provider<Guard> guardProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.schedulerProvider = schedulerProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public WorkInitializer get() {
        // Each call asks every provider anew and constructs a new WorkInitializer. Nothing is
        // cached here, so the providers decide whether instances are shared.
        return newInstance(this.executorProvider.get(), this.storeProvider.get(), this.schedulerProvider.get(), this.guardProvider.get());
    }

    public static WorkInitializerFactory create(Provider<Executor> executorProvider, Provider<EventStore> storeProvider, Provider<WorkScheduler> schedulerProvider, Provider<Guard> guardProvider) {
        return new WorkInitializerFactory(executorProvider, storeProvider, schedulerProvider, guardProvider);
    }

    /**
     * Direct construction path for callers that already hold the four dependencies, with no
     * providers involved.
     */
    public static WorkInitializer newInstance(Executor executor, EventStore eventStore, WorkScheduler scheduler, Guard guard) {
        return new WorkInitializer(executor, eventStore, scheduler, guard);
    }
}
