// Stand-in for the mobile-signature (MSS) SDK's UI utility (progress and message dialogs); the SDK
// core is not in the tree and can't be had.
package com.google.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

public final class ProgressDialogFactory {
    /** A shown, non-cancelable "please wait" dialog. */
    public static ProgressDialog createProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("لطفا صبر کنید");
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /** An error or information message with one button. */
    public static void showMessage(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** A confirmation: the listener hears BUTTON_POSITIVE or BUTTON_NEGATIVE. */
    public static void showConfirm(Activity activity, String title, String message, String ok, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(ok, listener).setNegativeButton(android.R.string.cancel, listener).show();
    }
}
