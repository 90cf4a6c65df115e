/*
 * Stand-in for the MPG payment SDK (com.pelvolor.mpg), which cannot be had. The transfer screen closes at once, cancelled.
 */
package com.pelvolor.mpg.ui;

import android.app.Activity;
import android.os.Bundle;

import com.pelvolor.mpg.domain.callbacks.TransferCallback;

public class TransferActivity extends Activity {
    private static TransferCallback callback;

    public static void setCallback(TransferCallback cb) {
        callback = cb;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransferCallback cb = callback;
        callback = null;
        if (cb != null) cb.onCancel();
        finish();
    }
}
