/*
 * Builds a SchedulerConfig2 from a Clock provider by passing the clock to nv.a. provide rejects a
 * null result with Preconditions.checkNotNull, so get either returns a value or throws.
 */
package com.google.sgom2;

public final class ClockProviderFactory implements TypedRef<SchedulerConfig2> {
    public final Provider<Clock> clockProvider;

    public ClockProviderFactory(Provider<Clock> provider) {
        this.clockProvider = provider;
    }

    @Override
    public SchedulerConfig2 get() {
        return provide(this.clockProvider.get());
    }

    public static ClockProviderFactory create(Provider<Clock> provider) {
        return new ClockProviderFactory(provider);
    }

    public static SchedulerConfig2 provide(Clock clock) {
        SchedulerConfig2 provide = nv.a(clock);
        Preconditions.checkNotNull(provide, "Cannot return null from a non-@Nullable @Provides method");
        return provide;
    }
}
