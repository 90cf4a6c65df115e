/*
 * Produces Scheduler2 instances from five providers and calls each provider's get() again on every
 * get() call. Whether dependencies are shared between schedulers therefore depends on the
 * providers. create() is a static shortcut for the constructor, and newInstance() builds a
 * Scheduler2 straight from dependencies already resolved. The argument order is executor, backend
 * registry, uploader, event store, guard, and it must match the Scheduler2 constructor.
 */
package com.google.sgom2;

import java.util.concurrent.Executor;

public final class SchedulerFactory implements TypedRef<Scheduler2> {
    public final Provider<Executor> executorProvider;

    public final Provider<BackendRegistry> backendRegistryProvider;

    public final Provider<Uploader> workSchedulerProvider;

    public final Provider<EventStore> eventStoreProvider;

    public final Provider<Guard> guardProvider;

    public SchedulerFactory(Provider<Executor> executorProvider,
                            Provider<BackendRegistry> backendRegistryProvider, Provider<Uploader> workSchedulerProvider, Provider<EventStore> eventStoreProvider, Provider<Guard> guardProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public Scheduler2 get() {
        // Providers are resolved in field order, and every call returns a new Scheduler2.
        return newInstance(executorProvider.get(), backendRegistryProvider.get(), workSchedulerProvider.get(), eventStoreProvider.get(), guardProvider.get());
    }

    public static SchedulerFactory create(Provider<Executor> executorProvider,
                                          Provider<BackendRegistry> backendRegistryProvider, Provider<Uploader> workSchedulerProvider, Provider<EventStore> eventStoreProvider, Provider<Guard> guardProvider) {
        return new SchedulerFactory(executorProvider, backendRegistryProvider, workSchedulerProvider, eventStoreProvider, guardProvider);
    }

    public static Scheduler2 newInstance(Executor executor,
                                         BackendRegistry backendRegistry, Uploader workScheduler, EventStore eventStore, Guard guard) {
        return new Scheduler2(executor, backendRegistry, workScheduler, eventStore, guard);
    }
}
