/*
 * Lets a consumer switch between upstream subscriptions while keeping one running count of
 * requested items. The AtomicInteger this class extends is a work counter. A caller that moves it
 * from 0 to 1 updates subscription and requested directly, while a caller that finds it busy
 * stores its change in pendingSubscription, pendingRequested or pendingProduced and calls drain,
 * so the thread inside drainLoop applies it. When requested reaches Long.MAX_VALUE the arbiter is
 * marked unbounded, and request and produced are ignored from then on.
 */
package com.google.sgom2;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;

import org.reactivestreams.Subscription;

public class SubscriptionArbiter extends AtomicInteger implements Subscription {
    /**
     * When true, a subscription being replaced, whether current or still pending, is cancelled.
     */
    public final boolean cancelOnReplace;
    public volatile boolean cancelled;
    public final AtomicLong pendingProduced;
    public final AtomicReference<Subscription> pendingSubscription;
    public final AtomicLong pendingRequested;
    public Subscription subscription;
    /**
     * Items requested and not yet reported as produced; read and written only by the thread that
     * holds the work counter.
     */
    public long requested;
    public boolean unbounded;

    public final boolean isUnbounded() {
        return this.unbounded;
    }

    public SubscriptionArbiter(boolean cancelOnReplace) {
        this.cancelOnReplace = cancelOnReplace;
        this.pendingSubscription = new AtomicReference<>();
        this.pendingRequested = new AtomicLong();
        this.pendingProduced = new AtomicLong();
    }

    public final void setSubscription(Subscription s) {
        // After cancel, any new subscription is cancelled at once instead of being stored.
        if (this.cancelled) {
            s.cancel();
            return;
        }
        ObjectHelper.requireNonNull(s, "s is null");
        if (get() == 0 && compareAndSet(0, 1)) {
            Subscription current = this.subscription;
            if (current != null && this.cancelOnReplace) {
                current.cancel();
            }
            this.subscription = s;
            // The outstanding demand is read while the counter is held, and requested from s only
            // after the counter is released. A request of 3 made before any subscription arrived
            // is replayed here as s.request(3).
            long r = this.requested;
            if (decrementAndGet() != 0) {
                drainLoop();
            }
            if (r != 0) {
                s.request(r);
                return;
            }
            return;
        }
        Subscription next = this.pendingSubscription.getAndSet(s);
        if (next != null && this.cancelOnReplace) {
            next.cancel();
        }
        drain();
    }

    @Override // com.google.sgom2.Subscription
    public final void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            if (this.unbounded) {
                return;
            }
            if (get() == 0 && compareAndSet(0, 1)) {
                long r = this.requested;
                if (r != Long.MAX_VALUE) {
                    r = BackpressureHelper.addCap(r, n);
                    this.requested = r;
                    if (r == Long.MAX_VALUE) {
                        this.unbounded = true;
                    }
                }
                Subscription current = this.subscription;
                if (decrementAndGet() != 0) {
                    drainLoop();
                }
                if (current != null) {
                    // Only the new amount n is forwarded, since the current subscription already
                    // received the earlier demand.
                    current.request(n);
                    return;
                }
                return;
            }
            BackpressureHelper.add(this.pendingRequested, n);
            drain();
        }
    }

    public final void produced(long n) {
        if (this.unbounded) {
            return;
        }
        if (get() == 0 && compareAndSet(0, 1)) {
            long r = this.requested;
            if (r != Long.MAX_VALUE) {
                // Subtraction is clamped at zero: with 5 requested and 7 produced, u is -2, the
                // excess is reported through reportMoreProduced, and requested becomes 0.
                long u = r - n;
                if (u < 0) {
                    SubscriptionHelper.reportMoreProduced(u);
                    u = 0;
                }
                this.requested = u;
            }
            if (decrementAndGet() != 0) {
                drainLoop();
                return;
            }
            return;
        }
        BackpressureHelper.add(this.pendingProduced, n);
        drain();
    }

    @Override // com.google.sgom2.Subscription
    public void cancel() {
        if (!this.cancelled) {
            // The flag is set before drain, so whichever thread runs drainLoop sees it and cancels
            // both the current and any pending subscription.
            this.cancelled = true;
            drain();
        }
    }

    public final void drain() {
        // Only the caller that raises the counter from 0 runs the loop; others just add a unit of
        // work for it.
        if (getAndIncrement() != 0) {
            return;
        }
        drainLoop();
    }

    public final void drainLoop() {
        int missed = 1;
        long requestAmount = 0;
        Subscription requestTarget = null;
        do {
            Subscription next = this.pendingSubscription.get();
            if (next != null) {
                next = this.pendingSubscription.getAndSet(null);
            }
            long requestedAmount = this.pendingRequested.get();
            if (requestedAmount != 0) {
                requestedAmount = this.pendingRequested.getAndSet(0L);
            }
            long producedAmount = this.pendingProduced.get();
            if (producedAmount != 0) {
                producedAmount = this.pendingProduced.getAndSet(0L);
            }
            Subscription current = this.subscription;
            if (this.cancelled) {
                if (current != null) {
                    current.cancel();
                    this.subscription = null;
                }
                if (next != null) {
                    next.cancel();
                }
            } else {
                long r = this.requested;
                if (r != Long.MAX_VALUE) {
                    r = BackpressureHelper.addCap(r, requestedAmount);
                    if (r != Long.MAX_VALUE) {
                        long u = r - producedAmount;
                        if (u < 0) {
                            SubscriptionHelper.reportMoreProduced(u);
                            u = 0;
                        }
                        r = u;
                    }
                    this.requested = r;
                }
                if (next != null) {
                    if (current != null && this.cancelOnReplace) {
                        current.cancel();
                    }
                    this.subscription = next;
                    // A new subscription has received nothing yet, so it is asked for the whole
                    // remaining demand r rather than only the newly queued amount.
                    if (r != 0) {
                        requestAmount = BackpressureHelper.addCap(requestAmount, r);
                        requestTarget = next;
                    }
                } else if (current != null && requestedAmount != 0) {
                    requestAmount = BackpressureHelper.addCap(requestAmount, requestedAmount);
                    requestTarget = current;
                }
            }
            // Subtracting the units handled so far ends the loop only when no other thread added
            // work meanwhile; otherwise the loop runs again.
            missed = addAndGet(-missed);
        } while (missed != 0);
        // The upstream request is made once, after the counter has returned to zero.
        if (requestAmount != 0) {
            requestTarget.request(requestAmount);
        }
    }
}
