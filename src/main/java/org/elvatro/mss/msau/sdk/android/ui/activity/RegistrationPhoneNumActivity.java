/*
 * First registration step. It takes a phone number, sends an OTP request through UserManager, and
 * on success starts RegistrationPincodeOTPActivity for a result. The intent carries the phone
 * number and a flag that selects OTP or nonce registration. When that screen returns,
 * onActivityResult checks whether the user is now registered. If so, this screen finishes and,
 * unless GO_BACK_EXTRA was true, opens MainMenuActivity.
 */
package org.elvatro.mss.msau.sdk.android.ui.activity;

import sdk.shared.android.app.core.common.ui.base.BaseActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.google.helper.ProgressDialogFactory;
import com.google.helper.KeyPairServiceActionObservable;

import org.elvatro.mss.msau.sdk.android.R;
import org.elvatro.mss.msau.sdk.user.UserManager;

public class RegistrationPhoneNumActivity extends BaseActivity {

    /**
     * Read from GO_BACK_EXTRA and false when absent. When true, a completed registration returns
     * to the caller instead of opening the main menu.
     */
    public boolean goBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.goBack = getIntent().getBooleanExtra("GO_BACK_EXTRA", false);
        setContentView(R.layout.activity_registration_phone_num);
    }

    public void cancel(View view) {
        super.onBackPressed();
    }

    public void nextStep(View view) {
        EditText phoneNumEditText = (EditText) findViewById(R.id.msisdnEditText);
        String phoneNum = phoneNumEditText.getText().toString();

        // Dismissed inside the callback whatever the outcome. On failure nothing else happens and
        // the user stays on this screen.
        ProgressDialog progressDialog = ProgressDialogFactory.createProgressDialog(this);
        UserManager.getInstance().sendOtpRequest(phoneNum, new UserManager.OTPUserRegistrationObserver() {
            @Override
            public void otpResponse(boolean success, String nonce, String phoneNumber) {
                progressDialog.dismiss();
                if (success) {
                    Intent intent = new Intent(RegistrationPhoneNumActivity.this, RegistrationPincodeOTPActivity.class);
                    intent.putExtra("PHONE_NUM_EXTRA", phoneNumber);
                    // A non-null nonce selects nonce registration: OTP_REGISTRATION_EXTRA is false
                    // and the signed nonce is an empty string, so the next screen hides its OTP
                    // field and calls registerByNonceSign. A null nonce selects OTP registration.
                    if (nonce != null) {
                        intent.putExtra("NONCE_EXTRA", nonce);
                        intent.putExtra("SIGNED_NONCE_EXTRA", "");
                        intent.putExtra("OTP_REGISTRATION_EXTRA", false);
                        startActivityForResult(intent, 0);
                    } else {
                        intent.putExtra("OTP_REGISTRATION_EXTRA", true);
                        startActivityForResult(intent, 0);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (UserManager.getInstance().isUserRegistered()) {
            finish();
            if (!this.goBack) {
                startActivity(new Intent(RegistrationPhoneNumActivity.this, MainMenuActivity.class));
            }
        }
    }
}
