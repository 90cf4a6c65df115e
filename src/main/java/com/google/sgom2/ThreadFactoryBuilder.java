/*
 * Configures a ThreadFactory. Setters record optional settings, and build turns them into a
 * factory that creates each thread through a backing factory, then applies whichever settings are
 * non-null and numbers thread names from 0.
 */
package com.google.sgom2;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class ThreadFactoryBuilder {
    public String nameFormat = null;
    public Boolean daemon = null;
    public Integer priority = null;
    public Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
    public ThreadFactory backingThreadFactory = null;

    public static String format(String format, Object[] args) {
        String r = formatString(format, args);
        return r;
    }

    public ThreadFactoryBuilder setNameFormat(String nameFormat) {
        // Formatting the pattern once with 0 makes an invalid pattern throw here rather than when
        // the first thread is created.
        formatString(nameFormat, 0);
        this.nameFormat = nameFormat;
        return this;
    }

    public ThreadFactoryBuilder setDaemon(boolean daemon) {
        this.daemon = Boolean.valueOf(daemon);
        return this;
    }

    public ThreadFactory build() {
        ThreadFactory r = buildThreadFactory(this);
        return r;
    }

    public static ThreadFactory buildThreadFactory(ThreadFactoryBuilder builder) {
        // The settings are copied into final locals, so setter calls after build do not change
        // factories already returned.
        final String nameFormat = builder.nameFormat;
        final Boolean daemon = builder.daemon;
        final Integer priority = builder.priority;
        final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = builder.uncaughtExceptionHandler;
        ThreadFactory backingThreadFactory = builder.backingThreadFactory;
        if (backingThreadFactory == null) {
            backingThreadFactory = Executors.defaultThreadFactory();
        }
        // Each built factory has its own counter, so with the format "io-%d" its threads are named
        // io-0, io-1 and so on.
        final AtomicLong count = nameFormat == null ? null : new AtomicLong(0L);
        final ThreadFactory delegate = backingThreadFactory;
        return new ThreadFactory() {
            @Override // java.util.concurrent.ThreadFactory
            public Thread newThread(Runnable runnable) {
                Thread thread = delegate.newThread(runnable);
                if (nameFormat != null) {
                    thread.setName(ThreadFactoryBuilder.format(nameFormat, new Object[]{Long.valueOf(count.getAndIncrement())}));
                }
                // A null setting leaves that attribute as the backing factory set it.
                if (daemon != null) {
                    thread.setDaemon(daemon.booleanValue());
                }
                if (priority != null) {
                    thread.setPriority(priority.intValue());
                }
                if (uncaughtExceptionHandler != null) {
                    thread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
                }
                return thread;
            }
        };
    }

    public static String formatString(String template, Object... args) {
        // Locale.ROOT keeps numbers in thread names free of locale-specific digits or grouping.
        String result = String.format(Locale.ROOT, template, args);
        return result;
    }
}
