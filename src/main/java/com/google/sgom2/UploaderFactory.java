/*
 * Builds TaskRunner instances from seven injected providers. Either the constructor or the static
 * create stores the providers. Each get() call pulls one value from every provider and passes
 * them, in a fixed order, to newInstance, which constructs a new TaskRunner. Nothing is cached, so
 * repeated get() calls return distinct TaskRunner objects.
 */
package com.google.sgom2;

import android.content.Context;

import java.util.concurrent.Executor;

public final class UploaderFactory implements TypedRef<TaskRunner> {
  /**
   * Public final fields, each set once by the constructor.
   */
  public final Provider<Context> contextProvider;
  public final Provider<BackendRegistry> backendRegistryProvider;
  public final Provider<EventStore> eventStoreProvider;
  /**
   * This provider supplies an Uploader, which newInstance receives as its workScheduler argument.
   */
  public final Provider<Uploader> workSchedulerProvider;
  public final Provider<Executor> executorProvider;
  public final Provider<Guard> guardProvider;
  public final Provider<Clock> clockProvider;

  public UploaderFactory(
      Provider<Context> contextProvider,
      Provider<BackendRegistry> backendRegistryProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<Uploader> workSchedulerProvider,
      Provider<Executor> executorProvider,
      Provider<Guard> guardProvider,
      Provider<Clock> clockProvider) {
    this.contextProvider = contextProvider;
    this.backendRegistryProvider = backendRegistryProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.executorProvider = executorProvider;
    this.guardProvider = guardProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public TaskRunner get() {
    // Provider values are fetched anew on each get(), in the same order as newInstance's
    // parameters.
    return newInstance(
        contextProvider.get(),
        backendRegistryProvider.get(),
        eventStoreProvider.get(),
        workSchedulerProvider.get(),
        executorProvider.get(),
        guardProvider.get(),
        clockProvider.get());
  }

  public static UploaderFactory create(
      Provider<Context> contextProvider,
      Provider<BackendRegistry> backendRegistryProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<Uploader> workSchedulerProvider,
      Provider<Executor> executorProvider,
      Provider<Guard> guardProvider,
      Provider<Clock> clockProvider) {
    return new UploaderFactory(
        contextProvider,
        backendRegistryProvider,
        eventStoreProvider,
        workSchedulerProvider,
        executorProvider,
        guardProvider,
        clockProvider);
  }

  /**
   * Builds a TaskRunner directly from already resolved values; get() delegates here.
   */
  public static TaskRunner newInstance(
      Context context,
      BackendRegistry backendRegistry,
      EventStore eventStore,
      Uploader workScheduler,
      Executor executor,
      Guard guard,
      Clock clock) {
    return new TaskRunner(
        context, backendRegistry, eventStore, workScheduler, executor, guard, clock);
  }
}
