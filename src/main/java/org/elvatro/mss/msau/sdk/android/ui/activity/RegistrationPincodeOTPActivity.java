/*
 * Final registration step. It reads the phone number, nonce, signed nonce and mode flag from the
 * intent. finalRegister checks that the PIN and its confirmation match and, in OTP mode, that an
 * OTP was entered. It then registers through UserManager.registerByOtp in OTP mode or
 * registerByNonceSign otherwise, passing a RegistrationResultObserver built from this activity, a
 * progress dialog and the PIN. In nonce mode the title changes and the OTP field is hidden.
 */
package org.elvatro.mss.msau.sdk.android.ui.activity;

import sdk.shared.android.app.core.common.ui.base.BaseActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.google.helper.ProgressDialogFactory;

import java.util.Arrays;

import org.elvatro.mss.msau.sdk.android.R;
import org.elvatro.mss.msau.sdk.user.UserManager;

public class RegistrationPincodeOTPActivity extends BaseActivity {

    public String phoneNumber;
    public String nonce;
    public String signedNonce;
    /**
     * OTP_REGISTRATION_EXTRA defaults to false, so an intent without it selects nonce mode.
     */
    public boolean otpRegistration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.phoneNumber = getIntent().getStringExtra("PHONE_NUM_EXTRA");
        this.nonce = getIntent().getStringExtra("NONCE_EXTRA");
        this.signedNonce = getIntent().getStringExtra("SIGNED_NONCE_EXTRA");
        this.otpRegistration = getIntent().getBooleanExtra("OTP_REGISTRATION_EXTRA", false);

        setContentView(R.layout.activity_registration_pincode_otp);

        // In nonce mode the OTP field is hidden. finalRegister still reads its text but passes it
        // to neither call.
        if (!this.otpRegistration) {
            TextView registrationMainTitleTextView = (TextView) findViewById(R.id.registrationMainTitleTextView);
            registrationMainTitleTextView.setText(R.string.msau_title_register_one_step);
            EditText otpEditText = (EditText) findViewById(R.id.optEditText);
            otpEditText.setVisibility(View.GONE);
        }
    }

    public void back(View view) {
        super.onBackPressed();
    }

    public void finalRegister(View view) {
        EditText otpEditText = (EditText) findViewById(R.id.optEditText);
        String otpStr = otpEditText.getText().toString();
        EditText pincodeEditText = (EditText) findViewById(R.id.pincodeEditText);
        // The PIN is copied straight from the Editable into a char array of its exact length with
        // getChars, without building a String, and the same is done for the confirmation.
        int intPincodeLen = pincodeEditText.getText().length();
        char[] pincode = new char[intPincodeLen];
        pincodeEditText.getText().getChars (0, intPincodeLen, pincode, 0 );
        EditText pincodeConfirmEditText = (EditText) findViewById(R.id.pincodeConfirmEditText);
        int intPincodeConfirmLen = pincodeConfirmEditText.getText().length();
        char[] pincodeConfirm = new char[intPincodeConfirmLen];
        pincodeConfirmEditText.getText().getChars(0, intPincodeConfirmLen, pincodeConfirm, 0 );

        // Arrays.equals compares the length and then each char. For example, "1234" against "1243"
        // fails, while two empty fields are equal and pass.
        if (!Arrays.equals(pincode, pincodeConfirm)) {
            ProgressDialogFactory.showMessage(this, getString(R.string.msau_error_message_pincode_confirm_not_equal));
            return;
        }
        // An empty OTP is rejected only in OTP mode, and only after the PIN check has passed.
        if (this.otpRegistration && android.text.TextUtils.isEmpty(otpStr)) {
            ProgressDialogFactory.showMessage(this, getString(R.string.msau_error_message_otp_empty));
            return;
        }

        if (this.otpRegistration) {
            UserManager userManager = UserManager.getInstance();
            ProgressDialog progressDialog = ProgressDialogFactory.createProgressDialog(this);
            // The same pincode array goes to both the register call and the result observer.
            userManager.registerByOtp(otpStr, pincode, new RegistrationResultObserver(this, progressDialog, pincode));
        } else {
            UserManager userManager = UserManager.getInstance();
            ProgressDialog progressDialog = ProgressDialogFactory.createProgressDialog(this);
            // nonce, signedNonce and phoneNumber come from the intent. When launched from
            // RegistrationPhoneNumActivity, signedNonce is an empty string.
            userManager.registerByNonceSign(this.nonce, this.signedNonce, this.phoneNumber, pincode, new RegistrationResultObserver(this, progressDialog, pincode));
        }
    }
}
