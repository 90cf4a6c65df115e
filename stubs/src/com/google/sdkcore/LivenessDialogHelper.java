// Stand-in for the identity/liveness SDK core's liveness dialog (com.google.sdkcore.LivenessDialogHelper);
// the SDK core is not in the tree and can't be had. One dialog at a time, with the SDK's face image
// and the step's message; a step with a button text runs its action from that button, and back
// runs the close action when the screen gave one.
package com.google.sdkcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;

import ir.raldero.mobile.android.sdk.common.Common;

public final class LivenessDialogHelper {
    public final Activity activity;
    public final int imageRes;
    public Dialog dialog;

    public LivenessDialogHelper(Activity activity, int imageRes) {
        this.activity = activity;
        this.imageRes = imageRes;
    }

    public void show(Common.LivenessDialogType type, String message, String button, Runnable action, Runnable onClose) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(imageRes).setMessage(message).setCancelable(false);
        if (button != null) {
            builder.setPositiveButton(button, (d, which) -> {
                if (action != null) {
                    action.run();
                }
            });
        }
        builder.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || onClose == null || event.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }
            d.dismiss();
            onClose.run();
            return true;
        });
        dialog = builder.show();
    }
}
