/*
 * A receiver for the SMS-received broadcast is registered on the given activity, and every
 * delivered message goes to that activity as one body. The receiver is unregistered at ON_DESTROY
 * only when the activity is a LifecycleOwner.
 */
package com.google.sgom2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Listens for incoming SMS while the given screen lives and hands each message body to it.
 */
public final class SmsReceiverHelper {

    public static void startSmsListener(final Activity activity) {
        // If the activity does not implement SmsListener, this cast throws ClassCastException
        // before any receiver is registered.
        final SmsListener listener = (SmsListener) activity;
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String body = "";
                // A long SMS can arrive in several parts. Appending the bodies in order rebuilds
                // the whole text.
                for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                    body += sms.getMessageBody();
                }
                listener.onSmsReceived(body);
            }
        };
        activity.registerReceiver(receiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        activity.unregisterReceiver(receiver);
                    }
                }
            });
        }
    }
}
