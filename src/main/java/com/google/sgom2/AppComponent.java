/*
 * Wires the app's object graph by hand. initialize builds a chain of providers, each made from the
 * context, the clock modules and providers assigned on earlier lines. backend and eventStore then
 * hand out the transport runtime and event store at the end of that chain. Callers get an instance
 * through builder(), bind a context with withContext, then call build, which runs initialize once
 * from the constructor. The public provider fields are assigned only in initialize.
 */
package com.google.sgom2;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AppComponent extends StoreSession {
    public Provider<Executor> executorProvider;
    public Provider<Context> applicationContextProvider;
    public Provider<DatabaseMappers> eventStoreProvider;
    public Provider<JobInitializer> jobInfoProvider;
    public Provider<SchedulerConfig> schedulerConfigProvider;
    public Provider<Scheduler> schedulerProvider;
    public Provider storageProvider;
    public Provider timeKeeperFactory;
    public Provider<TransportRuntime> transportRuntimeProvider;
    public Provider<Uploader> uploaderProvider;
    public Provider uptimeProvider;
    public Provider<Worker> workerProvider;

    public AppComponent(Context applicationContextParam) {
        initialize(applicationContextParam);
    }

    public static StoreSession.Builder builder() {
        return new Builder();
    }

    /**
     * The assignment order is required. Each create call reads the fields at that moment, so
     * moving a line above the field it reads would pass null into that factory. Some providers are
     * wrapped in DoubleCheck.provider and others are passed in unwrapped; in both cases the same
     * provider object is handed to several factories below.
     */
    public final void initialize(Context applicationContextParam) {
        this.executorProvider = DoubleCheck.provider(ExecutorModule.create());
        this.applicationContextProvider = ContextModule.create(applicationContextParam);
        this.timeKeeperFactory = TimeKeeperFactory.create(this.applicationContextProvider, WallClockModule.create(), MonotonicClockModule.create());
        this.uptimeProvider = DoubleCheck.provider(UptimeModule.create(this.applicationContextProvider, this.timeKeeperFactory));
        this.storageProvider = RoomDatabaseProvider.create(this.applicationContextProvider, SqliteSchemaModule.create(), SqliteMigrationModule.create());
        this.eventStoreProvider = DoubleCheck.provider(EventStoreModule.create(WallClockModule.create(), MonotonicClockModule.create(), EventStoreConfigModule.create(), this.storageProvider));
        this.schedulerConfigProvider = ClockProviderFactory.create(WallClockModule.create());
        this.uploaderProvider = UploaderModule.create(this.applicationContextProvider, (Provider) this.eventStoreProvider, this.schedulerConfigProvider, MonotonicClockModule.create());
        // The event-store provider fills two argument slots here and in the next two factories.
        // The raw Provider cast lets the one Provider<DatabaseMappers> match parameters of
        // different declared types.
        this.schedulerProvider = SchedulerFactory.create(this.executorProvider, this.uptimeProvider, this.uploaderProvider, (Provider) this.eventStoreProvider, (Provider) this.eventStoreProvider);
        this.workerProvider = UploaderFactory.create(this.applicationContextProvider, this.uptimeProvider, (Provider) this.eventStoreProvider, this.uploaderProvider, this.executorProvider, (Provider) this.eventStoreProvider, WallClockModule.create());
        this.jobInfoProvider = JobInitializerFactory.create(this.executorProvider, (Provider) this.eventStoreProvider, this.uploaderProvider, (Provider) this.eventStoreProvider);
        this.transportRuntimeProvider = DoubleCheck.provider(TransportRuntimeModule.create(WallClockModule.create(), MonotonicClockModule.create(), (Provider) this.schedulerProvider, this.workerProvider, this.jobInfoProvider));
    }

    @Override // com.google.sgom2.StoreSession
    public TransportRuntime backend() {
        return this.transportRuntimeProvider.get();
    }

    @Override // com.google.sgom2.StoreSession
    public EventStore eventStore() {
        // The provider is typed for DatabaseMappers, yet its result is returned as an EventStore,
        // so that type has to be assignable to EventStore for this to compile.
        return this.eventStoreProvider.get();
    }

    public static final class Builder implements StoreSession.Builder {
        public Context applicationContext;

        public Builder() {
        }

        @Override // com.google.sgom2.StoreSession.Builder
        public StoreSession build() {
            // Bind a context through withContext or bindApplicationContext before build. build
            // passes it to Preconditions.checkBuilderRequirement and then to the component
            // constructor.
            Preconditions.checkBuilderRequirement(this.applicationContext, Context.class);
            return new AppComponent(this.applicationContext);
        }

        @Override // com.google.sgom2.StoreSession.Builder
        public StoreSession.Builder withContext(Context context) {
            bindApplicationContext(context);
            return this;
        }

        public Builder bindApplicationContext(Context applicationContext) {
            Preconditions.checkNotNull(applicationContext);
            this.applicationContext = applicationContext;
            return this;
        }
    }
}
