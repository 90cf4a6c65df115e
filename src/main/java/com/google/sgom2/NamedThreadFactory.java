/*
 * Thread factory whose sequence counter is the inherited AtomicLong itself, so numbering is
 * thread-safe and shared by every thread it creates. Each thread gets the configured priority and
 * is a daemon. The nonBlocking flag only changes the thread's class to NamedThread, which is
 * otherwise identical to Thread.
 */
package com.google.sgom2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Thread factory creating numbered daemon threads with a common name prefix.
 */
public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {
    public final String namePrefix;
    public final int priority;
    public final boolean nonBlocking;

    public NamedThreadFactory(String namePrefix) {
        this(namePrefix, Thread.NORM_PRIORITY);
    }

    public NamedThreadFactory(String namePrefix, int priority) {
        this(namePrefix, priority, false);
    }

    public NamedThreadFactory(String namePrefix, int priority, boolean nonBlocking) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.nonBlocking = nonBlocking;
    }

    public Thread newThread(Runnable r) {
        // incrementAndGet starts at 1, so prefix "io" yields "io-1", then "io-2".
        String name = namePrefix + '-' + incrementAndGet();
        Thread t;
        if (nonBlocking) {
            t = new NamedThread(r, name);
        } else {
            t = new Thread(r, name);
        }

        // Thread.setPriority throws IllegalArgumentException for values outside
        // MIN_PRIORITY..MAX_PRIORITY, so a bad priority fails here, on first use, not in the
        // constructor.
        t.setPriority(priority);

        // Daemon threads do not keep the JVM alive once non-daemon threads finish.
        t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        return "RxThreadFactory[" + namePrefix + "]";
    }

    /**
     * Thread type used when the factory is marked non-blocking.
     */
    public static final class NamedThread extends Thread {

        public NamedThread(Runnable runnable, String threadName) {
            super(runnable, threadName);
        }
    }
}
