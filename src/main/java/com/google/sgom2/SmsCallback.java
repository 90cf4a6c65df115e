package com.google.sgom2;

/** A screen that waits for a code by SMS; SmsReceiver hands it the whole message. */
public interface SmsCallback {
    void onSmsReceived(String message);
}
