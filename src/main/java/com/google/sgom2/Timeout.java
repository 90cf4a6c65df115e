/*
 * Keeps a class-wide, singly linked queue of pending timeouts behind a sentinel head, sorted by
 * time left and guarded by the Timeout class lock. enter queues this timeout when a timeout or
 * deadline is set, and the first such call starts a daemon Watchdog thread. exit unlinks it and
 * returns true when the Watchdog had already removed it, meaning it was due. The Watchdog loops on
 * awaitTimeout, which waits until the earliest node is due, unlinks it and calls its timedOut
 * hook. Each enter must be paired with one exit.
 */
package com.google.sgom2;

import java.io.IOException;
import java.io.InterruptedIOException;

public class Timeout extends Timeout2 {
    public static Timeout head;
    public boolean inQueue;
    public Timeout next;
    public long timeoutAt;

    /**
     * Waits for the head of the queue to time out and removes it, or returns null
     * when the wait ended before any node was due.
     */
    public static Timeout awaitTimeout() throws InterruptedException {
        synchronized (Timeout.class) {
            Timeout node = head.next;
            // With an empty queue, waits until enter notifies, then returns null so the caller
            // loops and checks again.
            if (node == null) {
                Timeout.class.wait();
                return null;
            }
            long now = System.nanoTime();
            long waitNanos = node.timeoutAt - now;
            if (waitNanos > 0L) {
                // Splits the wait into millis and leftover nanos for Object.wait; 2,500,000 ns
                // waits 2 ms plus 500,000 ns.
                long waitMillis = waitNanos / 1000000L;
                waitNanos -= waitMillis * 1000000L;
                Timeout.class.wait(waitMillis, (int) waitNanos);
                return null;
            }
            // The due node is unlinked here, so its later exit no longer finds it and returns
            // true.
            head.next = node.next;
            node.next = null;
            return node;
        }
    }

    public void timedOut() {
    }

    public final void throwIfReached(boolean throwOnTimeout) {
        // exit runs even when throwOnTimeout is false, so the node always leaves the queue.
        if (exit() && throwOnTimeout) {
            // sneakyThrow lets the checked InterruptedIOException escape a method that declares no
            // exceptions.
            throw sneakyThrow(newTimeoutException(null));
        }
    }

    public IOException newTimeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    public final void enter() {
        // A second enter before exit would link the same node twice.
        if (this.inQueue) {
            throw new IllegalStateException("Unbalanced enter/exit");
        }
        long timeoutNanos = this.timeoutNanos;
        boolean hasDeadline = this.hasDeadline;
        // With neither a timeout nor a deadline nothing is queued, and exit later returns false.
        if (timeoutNanos != 0 || hasDeadline) {
            this.inQueue = true;
            synchronized (Timeout.class) {
                long now;
                if (head == null) {
                    // Sentinel node, created together with the first Watchdog, and never itself
                    // timed out.
                    head = new Timeout();
                    new Watchdog().start();
                }
                now = System.nanoTime();
                if (timeoutNanos != 0 && hasDeadline) {
                    // Takes whichever ends sooner: a 5 s timeout with a deadline 3 s away gives
                    // now plus 3 s.
                    this.timeoutAt = Math.min(timeoutNanos, deadlineNanoTime() - now) + now;
                } else if (timeoutNanos != 0) {
                    this.timeoutAt = now + timeoutNanos;
                } else if (hasDeadline) {
                    this.timeoutAt = deadlineNanoTime();
                } else {
                    throw new AssertionError();
                }
                // Keep the queue sorted by the time left until each node times out.
                long remainingNanos = this.timeoutAt - now;
                Timeout prev = head;
                // Skips nodes due no later than this one, so equal times keep arrival order.
                // Comparing time left from now, not raw nanoTime values, stays correct if those
                // values wrap.
                while (prev.next != null && remainingNanos >= prev.next.timeoutAt - now) {
                    prev = prev.next;
                }
                this.next = prev.next;
                prev.next = this;
                // Only a new earliest node shortens the Watchdog's wait, so only then is it woken.
                if (prev == head) {
                    Timeout.class.notify();
                }
            }
        }
    }

    public final boolean exit() {
        if (!this.inQueue) {
            return false;
        }
        this.inQueue = false;
        synchronized (Timeout.class) {
            Timeout prev = head;
            // Not finding the node means awaitTimeout already removed it.
            while (prev != null) {
                if (prev.next == this) {
                    prev.next = this.next;
                    this.next = null;
                    return false;
                }
                prev = prev.next;
            }
            return true;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Watchdog extends Thread {
        public Watchdog() {
            super("Okio Watchdog");
            setDaemon(true);
        }

        @Override
        public void run() {
            // Loops for the life of the process as a daemon; an InterruptedException is ignored
            // and the watch goes on.
            while (true) {
                try {
                    Timeout timedOut = Timeout.awaitTimeout();
                    if (timedOut != null) {
                        timedOut.timedOut();
                    }
                } catch (InterruptedException e) {
                    // keep watching
                }
            }
        }
    }
}
