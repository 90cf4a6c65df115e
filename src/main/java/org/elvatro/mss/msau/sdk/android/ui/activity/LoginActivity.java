/*
 * Asks for a PIN and passes it to Authentication.login, with a progress dialog showing until the
 * login callback arrives. The callback dismisses the dialog in every case but finishes the
 * activity only on success, so after a failed login the screen stays open for another try.
 */
package org.elvatro.mss.msau.sdk.android.ui.activity;

import sdk.shared.android.app.core.common.ui.base.BaseActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.google.helper.ProgressDialogFactory;

import org.elvatro.mss.msau.sdk.android.R;

public class LoginActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
    }

    public void login(View view) {
        EditText pincodeEditText = (EditText) findViewById(R.id.pincodeEditText);
        String pincodeStr = pincodeEditText.getText().toString();
        // Converted to a char array because login takes the PIN as char[].
        char[] pincode = pincodeStr.toCharArray();
        final ProgressDialog progressDialog = ProgressDialogFactory.createProgressDialog(this);

        org.elvatro.mss.msau.sdk.user.Authentication.getInstance().login(pincode, new org.elvatro.mss.msau.sdk.user.Authentication.AuthenticateObserver() {
            @Override
            public void loginResponce(boolean b) {
                // The dialog is closed before the result is checked, so it also closes when login
                // fails.
                progressDialog.dismiss();
                if(b) {
                    finish();
                }
            }
        });
    }

    public void cancel(View view) {
        // Cancelling closes the screen without calling Authentication.
        finish();
    }
}
