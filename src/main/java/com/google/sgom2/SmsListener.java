package com.google.sgom2;

/** A screen waiting for a verification code by SMS (SmsReceiverHelper hands it the message body). */
public interface SmsListener {
    void onSmsReceived(String message);
}
