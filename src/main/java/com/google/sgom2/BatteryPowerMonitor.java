/*
 * Tracks whether the device is running on battery and, while it is, runs a callback five minutes
 * after each reschedule. A receiver registered for battery-changed broadcasts reads the plug state
 * and posts the result to the handler, where setOnBattery stores it. setOnBattery reschedules only
 * when the state flips and the receiver is registered. start registers and then schedules; stop
 * cancels pending work and then unregisters.
 */
package com.google.sgom2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;

public final class BatteryPowerMonitor {
    /**
     * One receiver instance is kept so that unregisterReceiver removes the same object that
     * registerReceiver added.
     */
    public final BroadcastReceiver receiver = new BatteryReceiver();
    public final Context context;
    /**
     * The handler carries both the delayed callback and the receiver's posted state updates, so
     * cancelPending clears both kinds.
     */
    public Handler handler;
    public Runnable callback;
    /**
     * Starts false, so scheduleUpdate posts nothing until a broadcast reports running on battery.
     */
    public boolean onBattery;
    public boolean receiverRegistered = false;

    public BatteryPowerMonitor(Context context, Runnable r) {
        this.context = context;
        this.callback = r;
        // The no-argument Handler binds to the looper of the constructing thread, so the monitor
        // must be built on a thread that has one.
        this.handler = new Handler();
    }

    public void scheduleUpdate() {
        this.cancelPending();
        if (this.onBattery) {
            // 5 * 60 * 1000 = 300000 ms, five minutes; the callback is posted once per call and is
            // not re-posted here.
            int delayInMs = 5 * 60 * 1000;
            this.handler.postDelayed(this.callback, (long) delayInMs);
        }

    }

    /**
     * The receiver is registered first, and scheduleUpdate then acts on whatever onBattery
     * currently holds.
     */
    public void start() {
        this.registerReceiver();
        this.scheduleUpdate();
    }

    /**
     * Pending work is cancelled before unregistering, so no queued callback or state update runs
     * after stop.
     */
    public void stop() {
        this.cancelPending();
        this.unregisterReceiver();
    }

    public final void unregisterReceiver() {
        if (this.receiverRegistered) {
            this.context.unregisterReceiver(this.receiver);
            this.receiverRegistered = false;
        }

    }

    public final void registerReceiver() {
        if (!this.receiverRegistered) {
            IntentFilter ifilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            this.context.registerReceiver(this.receiver, ifilter);
            this.receiverRegistered = true;
        }

    }

    public final void cancelPending() {
        // A null token removes every callback and message on this handler, including receiver
        // posts that have not yet run.
        this.handler.removeCallbacksAndMessages((Object) null);
    }

    public final void setOnBattery(boolean on) {
        // The change is computed before assigning, because the assignment would otherwise erase
        // the old value.
        boolean changed = this.onBattery != on;
        this.onBattery = on;
        // Repeated broadcasts with the same state do not reset the timer; for example, a true→true
        // report leaves a pending five-minute callback in place, while true→false cancels it.
        if (this.receiverRegistered && changed) {
            this.scheduleUpdate();
        }

    }

    static {
        BatteryPowerMonitor.class.getSimpleName();
    }

    public final class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                String extraKeyStatus = BatteryManager.EXTRA_PLUGGED;
                int status = intent.getIntExtra(extraKeyStatus, -1);
                // EXTRA_PLUGGED is 0 when unplugged and the default -1 is used when the extra is
                // absent; both count as on battery, and any positive plug type counts as charging.
                final boolean onBattery = status <= 0;
                // Posting defers the state change to the handler's thread, so onBattery is written
                // there rather than inside the broadcast.
                BatteryPowerMonitor.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        BatteryPowerMonitor.this.setOnBattery(onBattery);
                    }
                });
            }

        }
    }
}
