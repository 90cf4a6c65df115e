package org.elvatro.mss.msau.sdk.android.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;

import com.google.helper.ProgressDialogFactory;

import java.util.Arrays;

import org.elvatro.mss.msau.sdk.user.UserManager;

/**
 * Hears the end of registration (by one-time code or by signed nonce): closes the progress dialog,
 * wipes the PIN from memory and closes the screen on success, or shows the error.
 */
public final class RegistrationResultObserver implements UserManager.RegistrationObserver {
    public final Activity activity;
    public final ProgressDialog progressDialog;
    public final char[] pincode;

    public RegistrationResultObserver(Activity activity, ProgressDialog progressDialog, char[] pincode) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.pincode = pincode;
    }

    @Override
    public void registrationResponse(boolean success, String errorCode) {
        progressDialog.dismiss();
        Arrays.fill(pincode, '0');
        if (success) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ProgressDialogFactory.showMessage(activity, String.valueOf(errorCode));
        }
    }
}
