/*
 * Runs the mobile step of the digital profile, and behaves according to the hostName passed in the
 * intent. For "shahkar" the field takes a national code, the resend link is hidden and confirm
 * calls verifyNationalCode. For "validation" and "signature_information" the field takes the SMS
 * code, which is checked by validateTotp or checkOtp and can be requested again. The checks go
 * through a SetPlusVerificationFlow that shares the SwitchViewModel with this screen. The flow
 * reports back through the view model's secondFlag, which empties the field, and its thirdFlag,
 * which opens the next screen and finishes this one.
 */
package ir.velvarex.etc.ui.digitalProfile.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.SetPlusVerificationFlow;
import com.google.sgom2.SwitchViewModel;
import com.google.sgom2.VerificationState;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.ui.digitalProfile.authentication.DigitalProfileAuthenticationActivity;
import ir.velvarex.etc.ui.digitalProfile.validation.DigitalProfileValidationActivity;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

/**
 * Mobile step of the digital profile. For host "shahkar" the national code is checked against the
 * registered mobile (uidsShahkarSet). For "signature_information" and "validation" the code sent by
 * SMS from the fee screen is checked (uidsCheckOtp / uidsValidationTotp) and can be sent again;
 * once it passes, the next screen opens: authentication for a signature, the validation result
 * for validation.
 */
public final class DigitalProfileMobileActivity extends AppCompatActivity {
    public static final Launcher Companion = new Launcher();
    /**
     * This field is set in onCreate, and both click handlers rely on it.
     */
    public SetPlusVerificationFlow controller;
    /**
     * The JSON is passed unchanged to the next screen in openNextStep.
     */
    public String digitalProfileDataJson = "";
    /**
     * The host selects the texts, the confirm action, the resend action and the next screen. It
     * stays "" when the intent carries no bundle.
     */
    public String hostName = "";
    public final Lazy<SwitchViewModel> viewModel = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(SwitchViewModel.class), null, null, null, ParameterListKt.emptyParameterDefinition());

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_digital_profile_mobile);
        try {
            // The flow gets the same view model that this screen observes, so its results reach
            // the observers registered below.
            this.controller = new SetPlusVerificationFlow(this, getViewModel());
            ((ImageView) findViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_data_13);
            ((SetTextView) findViewById(R.id.tvPageName)).setText(getString(R.string.digital_profile_mobile_title));
            findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    onBackPressed();
                }
            });
            ActivityHelper.bindWalletDeposit(this, (SetTextView) findViewById(R.id.tvWalletDeposit));
            // These keys must match the literals written by Launcher.createIntent.
            Bundle extras = getIntent().getBundleExtra("DigitalProfileMobileActivity_BUNDLE_KEY");
            if (extras != null) {
                this.digitalProfileDataJson = extras.getString("DigitalProfileMobileActivity_digitalProfileDataJson", "");
                this.hostName = extras.getString("DigitalProfileMobileActivity_hostName", "");
            }
            // The step labels depend on the host, so this call needs hostName already read. The
            // first step is highlighted.
            VerificationState.setupStepLabels(this, this.hostName);
            VerificationState.updateStepHighlight(this, "DigitalProfileFooter_Step1");
            // For "shahkar" the info text and hint ask for a national code and the resend link is
            // hidden. Any other host, including "", gets the SMS-code texts and a visible resend
            // link.
            boolean isShahkar = this.hostName.equals("shahkar");
            ((SetTextView) findViewById(R.id.tvInfo)).setText(getString(isShahkar ? R.string.digital_profile_mobile_info_shahkar : R.string.digital_profile_mobile_info_code));
            ((EditText) findViewById(R.id.etMobileCode)).setHint(getString(isShahkar ? R.string.digital_profile_mobile_hint_national_code : R.string.digital_profile_mobile_hint_code));
            findViewById(R.id.tvResendCode).setVisibility(isShahkar ? View.GONE : View.VISIBLE);
            // When secondFlag becomes true, the input is cleared so a new code can be typed.
            getViewModel().getSecondFlag().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean sent) {
                    if (Boolean.TRUE.equals(sent)) {
                        ((EditText) findViewById(R.id.etMobileCode)).setText("");
                    }
                }
            });
            // When thirdFlag becomes true, the flow is taken as passed and this screen moves on.
            getViewModel().getThirdFlag().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean verified) {
                    if (Boolean.TRUE.equals(verified)) {
                        openNextStep();
                    }
                }
            });
        } catch (Exception e) {
            // An exception anywhere in setup is logged, and the setup steps after it are skipped.
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.error_initialize), e);
        }
    }

    public final SwitchViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    public final void digitalProfileConfirmMobileClicked(View view) {
        try {
            String code = ((EditText) findViewById(R.id.etMobileCode)).getText().toString().trim();
            // Whitespace-only input counts as empty. An alert repeats the hint text for the
            // current host and nothing is sent.
            if (code.equals("")) {
                AppLogger.INSTANCE.showAlertDialog(this, "", getString(this.hostName.equals("shahkar") ? R.string.digital_profile_mobile_hint_national_code : R.string.digital_profile_mobile_hint_code));
                return;
            }
            // A host outside these three cases, such as "", makes confirm do nothing.
            switch (this.hostName) {
                case "shahkar":
                    this.controller.verifyNationalCode(code);
                    break;
                case "validation":
                    this.controller.validateTotp(code);
                    break;
                case "signature_information":
                    this.controller.checkOtp(code);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.error_initialize), e);
        }
    }

    /**
     * "validation" asks the flow for a new accreditation code. "signature_information" sends a new
     * OTP to the national code saved in preferences. Any other host does nothing.
     */
    public final void digitalProfileResendCodeClicked(View view) {
        if (this.hostName.equals("validation")) {
            this.controller.requestAccreditation();
        } else if (this.hostName.equals("signature_information")) {
            this.controller.sendOtp(G.Companion.getPreferenceHelper().getNationalCode());
        }
    }

    /**
     * "signature_information" opens the authentication screen and "validation" opens the
     * validation result, both with the same JSON and host. Any other host starts nothing, and the
     * activity just finishes.
     */
    public final void openNextStep() {
        if (this.hostName.equals("signature_information")) {
            startActivity(DigitalProfileAuthenticationActivity.companion.newIntent(this, this.digitalProfileDataJson, this.hostName));
        } else if (this.hostName.equals("validation")) {
            startActivity(DigitalProfileValidationActivity.Companion.createIntent(this, this.digitalProfileDataJson, this.hostName));
        }
        finish();
    }

    public static final class Launcher {
        /**
         * Wraps the JSON and the host in a bundle under "DigitalProfileMobileActivity_BUNDLE_KEY".
         * onCreate reads it with the same literals.
         */
        public final Intent createIntent(Context context, String digitalProfileDataJson, String hostName) {
            Bundle bundle = new Bundle();
            bundle.putString("DigitalProfileMobileActivity_digitalProfileDataJson", digitalProfileDataJson);
            bundle.putString("DigitalProfileMobileActivity_hostName", hostName);
            Intent intent = new Intent(context, DigitalProfileMobileActivity.class);
            intent.putExtra("DigitalProfileMobileActivity_BUNDLE_KEY", bundle);
            return intent;
        }
    }
}
