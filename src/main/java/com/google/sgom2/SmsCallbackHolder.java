package com.google.sgom2;

/** The screen now waiting for an SMS, if any; SmsReceiver reads it when a message arrives. */
public final class SmsCallbackHolder {
    private static SmsCallback callback;

    public static synchronized SmsCallback get() {
        return callback;
    }

    public static synchronized void set(SmsCallback value) {
        callback = value;
    }
}
