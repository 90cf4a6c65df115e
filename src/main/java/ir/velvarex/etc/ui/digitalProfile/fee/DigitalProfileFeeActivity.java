/*
 * Presents the fee for one step of a digital-profile flow and, once the fee is covered, forwards
 * the user to that step's next screen. The step comes from hostName and the fee from a profile
 * JSON string. Both are read from the launching intent's nested bundle in readIntentExtras, which
 * initViews runs before setupStepForHostName fills the screen. A fee button calls checkBalance: if
 * the stored wallet balance covers the fee, onFeePaid runs at once; otherwise a pre-invoice sheet
 * is shown, its confirmation starts a gateway payment, and the gateway's data callback leads back
 * to onFeePaid. onFeePaid routes by hostName to further checks, to a new activity, or through an
 * SMS-permission prompt to submitService, while a view-model send flag drives handleIsSend to the
 * mobile screen.
 */
package ir.velvarex.etc.ui.digitalProfile.fee;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.sgom2.DialogModel;
import com.google.sgom2.DigitalProfileFeeController;
import com.google.sgom2.DigitalProfileFeeViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import com.google.sgom2.MsauManager;
import com.google.sgom2.PaymentDataListener;
import com.google.sgom2.PaymentGateway;
import com.google.sgom2.PaymentResultHandler;
import com.google.sgom2.GatewayPayment;
import com.google.sgom2.PaymentType;
import com.google.sgom2.PreInvoiceBottomSheetFragment;
import kotlin.jvm.internal.Reflection;
import com.google.sgom2.RulesBottomSheet;
import com.google.sgom2.SetDialog;
import com.google.sgom2.VerificationState;
import kotlin.Unit;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.SetPaymentData;
import ir.velvarex.etc.model.setPlus.UidsGetDigitalProfileData;
import ir.velvarex.etc.ui.digitalProfile.confirmPersonalInformation.DigitalProfileConfirmPersonalInformationActivity;
import ir.velvarex.etc.ui.digitalProfile.mobile.DigitalProfileMobileActivity;
import ir.velvarex.etc.ui.digitalProfile.nationalCode.DigitalProfileNationalCodeActivity;
import ir.velvarex.etc.ui.digitalProfile.validation.DigitalProfileValidationActivity;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.HashMap;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;

/**
 * Acts as its own listener twice: the pre-invoice sheet reports the chosen payment type through
 * onPaymentConfirmed, and the gateway reports payment data through onPaymentData, so both halves
 * of the payment round trip end in this activity.
 */
public final class DigitalProfileFeeActivity extends AppCompatActivity implements PreInvoiceBottomSheetFragment.PaymentSelectionListener, PaymentDataListener {

    /**
     * Static entry point for callers; createIntent on it packs the two extras under the keys
     * readIntentExtras looks for.
     */
    public static final Launcher Companion = new Launcher(null);

    /**
     * Created in initViews; submitService checks it for null and raises an uninitialized-property
     * exception, which its own catch then logs, if initViews failed before assigning it.
     */
    public DigitalProfileFeeController controller;
    /**
     * Lazily allocated by _$_findCachedViewById on first lookup and kept for the life of the
     * activity.
     */
    public HashMap _$_findViewCache;
    /**
     * Koin resolves the view model by class on the first getValue, which getViewModel triggers;
     * initViews makes that first call when it builds the controller.
     */
    public final Lazy viewModel;
    /**
     * Profile JSON, empty until readIntentExtras finds its key; every fee and check method parses
     * it again with ActivityHelper.fromJson rather than keeping a parsed copy.
     */
    public String digitalProfile;
    /**
     * Selects the step; the switches recognize "personal_information", "validation" and
     * "signature_information", and any other value, including the initial empty string, falls to
     * their default branches and does nothing.
     */
    public String hostName;
    /**
     * Stays -1 until processPayment sets it to 0 just before calling the gateway; onPaymentData
     * later hands this stored value to observePaymentResponse.
     */
    public int paymentType;
    /**
     * Request code shared by requestPermissions and onRequestPermissionsResult; results carrying
     * any other code are ignored there.
     */
    public final int permissionRequestCode;

    public DigitalProfileFeeActivity() {
        String key = null;
        Function0<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        // Only the lazy holder is built here; the lookup itself waits until the activity exists,
        // because getValue is first called from initViews.
        viewModel = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(DigitalProfileFeeViewModel.class), key, null, null, parameters);
        digitalProfile = "";
        hostName = "";
        paymentType = -1;
        permissionRequestCode = 1;
    }

    @Override
    public void onPaymentConfirmed(long amount, PaymentType setPaymentType) {
        AppLogger.INSTANCE.debug("DigitalProfileFeeActivity onPayClicked = " + amount + " , " + setPaymentType);
        processPayment(amount, setPaymentType);
    }

    /**
     * Only the EwalletRemainShaparaki type starts a payment; any other PaymentType leaves
     * paymentType unchanged and returns without paying or reporting anything.
     */
    public final void processPayment(long amount, PaymentType setPaymentType) {
        try {
            switch (setPaymentType) {
                case EwalletRemainShaparaki:
                    // Must be set before pay, because the gateway's later onPaymentData callback
                    // reads this field rather than receiving the type back.
                    paymentType = 0;
                    // The activity goes in both as the host for the payment flow and as the
                    // PaymentDataListener that receives the outcome.
                    new GatewayPayment(PaymentGateway.PelvoLor).pay(this, paymentType, amount, this);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // In the Kotlin $default call, mask 8 sets bit 3, so the fourth argument, the null, is
            // replaced by that parameter's default; the same pattern recurs in every catch block
            // here.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_processPayment_Exception), e, null, 8, null);
        }
    }

    @Override
    public void onPaymentData(SetPaymentData response) {
        observePaymentResponse(paymentType, response);
    }

    /**
     * The shown code logs the response and then calls onFeePaid without reading any field of
     * setPaymentData, so any delivered response continues the flow.
     */
    public final void observePaymentResponse(int paymentType, SetPaymentData setPaymentData) {
        try {
            AppLogger.INSTANCE.debug("DigitalProfileFeeActivity observerSetPaymentHandlerResponse paymentType = " + paymentType);
            AppLogger.INSTANCE.debug("DigitalProfileFeeActivity observerSetPaymentHandlerResponse mplPaymentData = " + setPaymentData);
            onFeePaid();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_observePaymentResponse_Exception), e, null, 8, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent stop after super, so a cancelled screen that returns no data
        // never reaches the payment handler.
        if (data != null) {
            // Mask 32 sets bit 5, meaning the sixth argument, the null after data, takes its
            // declared default; the trailing null is Kotlin's marker slot.
            PaymentResultHandler.handleActivityResult$default(this, this, requestCode, resultCode, data, null, 32, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, and initViews must come after it because every view lookup
        // needs the inflated layout.
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_digital_profile_fee);
        initViews();
    }

    /**
     * All steps share one try, so an exception in an early step skips the rest; for example, a
     * failure in readIntentExtras still lets setupStepForHostName run, but one in initToolbar
     * leaves the extras unread and hostName empty.
     */
    public final void initViews() {
        try {
            controller = new DigitalProfileFeeController(this, getViewModel());
            initToolbar();
            // Must precede setupStepForHostName, since both the step layout and getAmountFee
            // depend on hostName and digitalProfile.
            readIntentExtras();
            observeIsSend();
            initRules();
            setupStepForHostName();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_initViews_Exception), e, null, 8, null);
        }
    }

    /**
     * Sets the page icon and title, wires the back icon to onBackPressed, and binds the wallet
     * balance label; a failure here is logged and skips the remaining toolbar setup.
     */
    public final void initToolbar() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_data_13);
            // The assignment compiles only because SetTextView is a TextView subtype; the same
            // pattern appears in the setup methods below.
            TextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            tvPageName.setText(getString(R.string.digital_profile_fee_activity_init_toolbar_title));
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    DigitalProfileFeeActivity.this.onBackPressed();
                }
            });
            SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            ActivityHelper.bindWalletDeposit(this, tvWalletDeposit);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_onClick_Exception), e, null, 8, null);
        }
    }

    /**
     * Both keys are optional and a missing one keeps the empty-string default, but a key present
     * with a null value makes checkNotNull throw. That exception is caught here and also skips the
     * hostName read if it came from the first key.
     */
    public final void readIntentExtras() {
        try {
            if (getIntent().getBundleExtra("DigitalProfileFeeActivity_BUNDLE_KEY") != null) {
                Bundle bundle = getIntent().getBundleExtra("DigitalProfileFeeActivity_BUNDLE_KEY");
                if (bundle != null) {
                    if (bundle.containsKey("DigitalProfileFeeActivity_digitalProfileDataJson")) {
                        String string = bundle.getString("DigitalProfileFeeActivity_digitalProfileDataJson");
                        Intrinsics.checkNotNull(string);
                        digitalProfile = string;
                    }
                    if (bundle.containsKey("DigitalProfileFeeActivity_hostName")) {
                        String string = bundle.getString("DigitalProfileFeeActivity_hostName");
                        Intrinsics.checkNotNull(string);
                        hostName = string;
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_readIntentExtras_Exception), e, null, 8, null);
        }
    }

    /**
     * Styles the description, marks step 0 in the shared footer, then fills the fee card for the
     * current host; an unknown host leaves the layout as inflated apart from the footer.
     */
    public final void setupStepForHostName() {
        try {
            // setJustificationMode exists only from API 26, so older devices keep the default
            // alignment instead of crashing.
            if (Build.VERSION.SDK_INT >= 26) {
                TextView tvFeeDescription = (SetTextView) _$_findCachedViewById(R.id.tvFeeDescription);
                // The value 1 is the platform constant for inter-word justification.
                tvFeeDescription.setJustificationMode(1);
            }
            VerificationState.setupStepLabels(this, hostName);
            VerificationState.updateStepHighlight(this, "DigitalProfileFooter_Step0");
            // hostName cannot be null here, because it starts as an empty string and
            // readIntentExtras only replaces it with a checked non-null value, so the string
            // switch cannot throw on it.
            switch (hostName) {
                case "personal_information":
                    setupPersonalInformation();
                    break;
                case "validation":
                    setupValidation();
                    break;
                case "signature_information":
                    setupSignatureInformation();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_setupStepForHostName_Exception), e, null, 8, null);
        }
    }

    /**
     * Card for the personal-information step; unlike the other two setups it leaves the three fee
     * buttons at their layout visibility.
     */
    public final void setupPersonalInformation() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivFee)).setImageResource(R.drawable.ic_digital_profile_fee_1);
            TextView tvFeeTitle = (SetTextView) _$_findCachedViewById(R.id.tvFeeTitle);
            tvFeeTitle.setText(AppUtils.INSTANCE.getString(R.string.digital_profile_fee_activity_setup_personal_information_title));
            TextView tvFeeDescription = (SetTextView) _$_findCachedViewById(R.id.tvFeeDescription);
            tvFeeDescription.setText(AppUtils.INSTANCE.getString(R.string.digital_profile_fee_activity_setup_personal_information_label));
            // If the profile JSON is empty or malformed, parsing can throw here, and the card then
            // stops after its text with no amount shown.
            long amount = getAmountFee();
            TextView tvFeeAmount = (SetTextView) _$_findCachedViewById(R.id.tvFeeAmount);
            // Mask 2 sets bit 1, so the explicit false is discarded and formatAmount uses its own
            // default for that flag.
            tvFeeAmount.setText(ActivityHelper.formatAmount$default(amount, false, 2, null));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_setupPersonalInformation_Exception), e, null, 8, null);
        }
    }

    /**
     * Card for the signature step: btnFee1 is hidden and btnFee2 and btnFee3 are shown with their
     * own labels, so the user proceeds via btnFee2 to checkBalance or btnFee3 to
     * checkMsauRegistration.
     */
    public final void setupSignatureInformation() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivFee)).setImageResource(R.drawable.ic_digital_profile_fee_2);
            TextView tvFeeTitle = (SetTextView) _$_findCachedViewById(R.id.tvFeeTitle);
            tvFeeTitle.setText(AppUtils.INSTANCE.getString(R.string.digital_profile_fee_activity_setup_signature_information_title));
            TextView tvFeeDescription = (SetTextView) _$_findCachedViewById(R.id.tvFeeDescription);
            tvFeeDescription.setText(AppUtils.INSTANCE.getString(R.string.digital_profile_fee_activity_setup_signature_information_label));
            ExtensionsKt.gone((SetButton) _$_findCachedViewById(R.id.btnFee1));
            SetButton btnFee2 = (SetButton) _$_findCachedViewById(R.id.btnFee2);
            ExtensionsKt.visible(btnFee2);
            SetButton btnFee3 = (SetButton) _$_findCachedViewById(R.id.btnFee3);
            ExtensionsKt.visible(btnFee3);
            ((SetButton) _$_findCachedViewById(R.id.btnFee2)).setText(AppUtils.INSTANCE.getString(R.string.digital_profile_fee_activity_setup_signature_information_button));
            ((SetButton) _$_findCachedViewById(R.id.btnFee3)).setText(AppUtils.INSTANCE.getString(R.string.digital_profile_fee_activity_setup_signature_information_button_2));
            long amount = getAmountFee();
            TextView tvFeeAmount = (SetTextView) _$_findCachedViewById(R.id.tvFeeAmount);
            tvFeeAmount.setText(ActivityHelper.formatAmount$default(amount, false, 2, null));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_setupSignatureInformation_Exception), e, null, 8, null);
        }
    }

    /**
     * Card for the validation step; it is the only setup that shows the rules row and hides the
     * footer, and it also relabels the amount caption.
     */
    public final void setupValidation() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivFee)).setImageResource(R.drawable.ic_digital_profile_fee_3);
            TextView tvFeeTitle = (SetTextView) _$_findCachedViewById(R.id.tvFeeTitle);
            tvFeeTitle.setText(AppUtils.INSTANCE.getString(R.string.digital_profile_fee_activity_setup_validation_title));
            TextView tvFeeDescription = (SetTextView) _$_findCachedViewById(R.id.tvFeeDescription);
            tvFeeDescription.setText(AppUtils.INSTANCE.getString(R.string.digital_profile_fee_activity_setup_validation_label_2));
            TextView tvFeeAmountLabel = (SetTextView) _$_findCachedViewById(R.id.tvFeeAmountLabel);
            tvFeeAmountLabel.setText(AppUtils.INSTANCE.getString(R.string.digital_profile_fee_activity_setup_validation_label));
            ExtensionsKt.visible((LinearLayout) _$_findCachedViewById(R.id.llRules));
            ExtensionsKt.gone((RelativeLayout) _$_findCachedViewById(R.id.rlIncludeFooter));
            ExtensionsKt.gone((SetButton) _$_findCachedViewById(R.id.btnFee1));
            SetButton btnFee2 = (SetButton) _$_findCachedViewById(R.id.btnFee2);
            ExtensionsKt.visible(btnFee2);
            SetButton btnFee3 = (SetButton) _$_findCachedViewById(R.id.btnFee3);
            ExtensionsKt.visible(btnFee3);
            ((SetButton) _$_findCachedViewById(R.id.btnFee2)).setText(AppUtils.INSTANCE.getString(R.string.digital_profile_fee_activity_setup_validation_button));
            ((SetButton) _$_findCachedViewById(R.id.btnFee3)).setText(AppUtils.INSTANCE.getString(R.string.digital_profile_fee_activity_setup_validation_button_2));
            long amount = getAmountFee();
            TextView tvFeeAmount = (SetTextView) _$_findCachedViewById(R.id.tvFeeAmount);
            tvFeeAmount.setText(ActivityHelper.formatAmount$default(amount, false, 2, null));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_setupValidation_Exception), e, null, 8, null);
        }
    }

    /**
     * Parses the profile on every call and picks the fee by host; an unknown host costs 0. It has
     * no try of its own, so parse errors reach the caller's catch.
     */
    public final long getAmountFee() {
        UidsGetDigitalProfileData digitalProfileData = ActivityHelper.fromJson(digitalProfile, UidsGetDigitalProfileData.class);
        switch (hostName) {
            case "personal_information":
                return getPersonalInformationFee(digitalProfileData);
            case "validation":
                return getAccreditationFee(digitalProfileData);
            case "signature_information":
                return getSignatureFee(digitalProfileData);
            default:
                return 0L;
        }
    }

    /**
     * Charges only for parts not yet passed, checking info before image. For example, with info
     * 50000 and image 30000: if info has not passed, the fee is 80000; if info has passed but
     * image has not, it is 30000; if both have passed, it is 0.
     */
    public final long getPersonalInformationFee(UidsGetDigitalProfileData digitalProfileData) {
        if (!digitalProfileData.getPersonInfo().isPass()) {
            return digitalProfileData.getPersonInfo().getAmount() + digitalProfileData.getPersonImage().getAmount();
        }
        if (!digitalProfileData.getPersonImage().isPass()) {
            return digitalProfileData.getPersonImage().getAmount();
        }
        return 0L;
    }

    /**
     * Always adds the signature and uid amounts without looking at any pass flag, so a signature
     * fee of 40000 and a uid fee of 10000 give 50000.
     */
    public final long getSignatureFee(UidsGetDigitalProfileData digitalProfileData) {
        return digitalProfileData.getSignature().getAmount() + digitalProfileData.getUid().getAmount();
    }

    /**
     * The validation fee is the accreditation amount alone, also without a pass check.
     */
    public final long getAccreditationFee(UidsGetDigitalProfileData digitalProfileData) {
        return digitalProfileData.getAccreditation().getAmount();
    }

    /**
     * The observer is tied to this activity's lifecycle, so it stops receiving values once the
     * activity is destroyed.
     */
    public final void observeIsSend() {
        try {
            getViewModel().getSendLiveData().observe(this, new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean it) {
                    DigitalProfileFeeActivity.this.onIsSendChanged(it);
                }
            });
            // The flag is set to false right after registering; onIsSendChanged returns early on
            // false, so navigation waits for a later true from the view model.
            getViewModel().setSend(false);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_onChanged_Exception), e, null, 8, null);
        }
    }

    /**
     * Logs every change but acts only on true, delegating the host-specific navigation to
     * handleIsSend.
     */
    public final void onIsSendChanged(boolean isSend) {
        try {
            AppLogger.INSTANCE.debug("DigitalProfileFeeActivity observerIsSend isSend = " + isSend);
            if (!isSend) {
                return;
            }
            handleIsSend();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_onIsSendChanged_Exception), e, null, 8, null);
        }
    }

    /**
     * The checkbox enables or disables all three fee buttons together, and tapping the rules text
     * opens the rules sheet; both listeners are attached for every host, even where the rules row
     * stays hidden.
     */
    public final void initRules() {
        try {
            ((AppCompatCheckBox) _$_findCachedViewById(R.id.cbRules))
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    DigitalProfileFeeActivity.this.setEnableSubmit(isChecked);
                }
            });
            ((SetTextView) _$_findCachedViewById(R.id.tvRules)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    DigitalProfileFeeActivity.this.showRulesBottomSheetFragment();
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_onClick2_Exception), e, null, 8, null);
        }
    }

    /**
     * Toggles btnFee1, btnFee2 and btnFee3 alike, whether or not the current host has made them
     * visible.
     */
    public final void setEnableSubmit(boolean isChecked) {
        try {
            SetButton btnFee1 = (SetButton) _$_findCachedViewById(R.id.btnFee1);
            btnFee1.setEnabled(isChecked);
            SetButton btnFee2 = (SetButton) _$_findCachedViewById(R.id.btnFee2);
            btnFee2.setEnabled(isChecked);
            SetButton btnFee3 = (SetButton) _$_findCachedViewById(R.id.btnFee3);
            btnFee3.setEnabled(isChecked);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_setEnableSubmit_Exception), e, null, 8, null);
        }
    }

    /**
     * The rules page address comes from a string resource and is handed to RulesBottomSheet; the
     * activity name serves as the fragment tag.
     */
    public final void showRulesBottomSheetFragment() {
        try {
            AppLogger.INSTANCE.debug("openBottomSheetRulesFragment ...");
            String url = AppUtils.INSTANCE.getString(R.string.digital_profile_rules_page_url);
            RulesBottomSheet fragment = RulesBottomSheet.Factory.newInstance(url);
            fragment.show(getSupportFragmentManager(), "DigitalProfileFeeActivity");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_showRulesBottomSheetFragment_Exception), e, null, 8, null);
        }
    }

    /**
     * Bound from the layout; it has the same effect as btnFee2, since both log the host and run
     * checkBalance.
     */
    public final void digitalProfileBtnFee1Clicked(View view) {
        try {
            AppLogger.INSTANCE.debug("DigitalProfileFeeActivity digitalProfileBtnFee1Clicked hostName = " + hostName);
            checkBalance();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_digitalProfileBtnFee1Clicked_Exception), e, null, 8, null);
        }
    }

    public final void digitalProfileBtnFee2Clicked(View view) {
        try {
            AppLogger.INSTANCE.debug("DigitalProfileFeeActivity digitalProfileBtnFee2Clicked hostName = " + hostName);
            checkBalance();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_digitalProfileBtnFee2Clicked_Exception), e, null, 8, null);
        }
    }

    // Continues directly when the wallet covers the fee, otherwise shows the pre-invoice.
    public final void checkBalance() {
        // Takes the fee fresh from the profile, so a host with no known fee gets 0 and passes the
        // check whenever the stored balance is not negative.
        try {
            long amount = getAmountFee();
            // The comparison is inclusive. For a fee of 80000, a balance of 80000 or 100000 goes
            // straight to onFeePaid, while a balance of 50000 shows a pre-invoice for the full
            // 80000, not the 30000 difference.
            if (G.Companion.getPreferenceHelper().getCurrentBalance() >= amount) {
                onFeePaid();
            } else {
                showPreInvoice(amount);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_checkBalance_Exception), e, null, 8, null);
        }
    }

    /**
     * Title and description are set only for personal and signature hosts; for validation or any
     * other host both stay empty strings while the amount is still shown.
     */
    public final void showPreInvoice(long paymentAmount) {
        String description = "";
        String title = "";
        try {
            switch (hostName) {
                case "personal_information":
                    title = AppUtils.INSTANCE.getString(R.string.digital_profile_fee_activity_show_pre_invoice_title);
                    description = "\u067e\u0631\u062f\u0627\u062e\u062a \u0647\u0632\u06cc\u0646\u0647 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0641\u0631\u062f\u06cc";
                    break;
                case "signature_information":
                    title = AppUtils.INSTANCE.getString(R.string.digital_profile_fee_activity_show_pre_invoice_title_2);
                    description = "\u067e\u0631\u062f\u0627\u062e\u062a \u0647\u0632\u06cc\u0646\u0647 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0645\u0636\u0627";
                    break;
                default:
                    break;
            }
            long servicePrice = paymentAmount;
            PreInvoiceBottomSheetFragment fragment = PreInvoiceBottomSheetFragment.Companion.newInstance(title, description, servicePrice, "");
            // Confirming in this sheet calls back into onPaymentConfirmed through the
            // PaymentSelectionListener interface.
            fragment.show(getSupportFragmentManager(), "PreInvoiceBottomSheetFragment");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_showPreInvoice_Exception), e, null, 8, null);
        }
    }

    // Moves on to the next step for the current host once the fee is covered.
    public final void onFeePaid() {
        // Reached either straight from checkBalance or after a gateway payment via
        // observePaymentResponse. Validation first passes through the accreditation status check,
        // signature goes straight to the permission step, and an unknown host does nothing.
        try {
            switch (hostName) {
                case "personal_information":
                    checkPersonalInformation();
                    break;
                case "validation":
                    checkAccreditationStatus();
                    break;
                case "signature_information":
                    launchActivity();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_onFeePaid_Exception), e, null, 8, null);
        }
    }

    /**
     * Follows the same order as getPersonalInformationFee: unpassed info opens the confirmation
     * screen, otherwise unpassed image opens the national-code screen. When both have passed,
     * nothing happens and the user stays on this screen.
     */
    public final void checkPersonalInformation() {
        try {
            UidsGetDigitalProfileData digitalProfileData = ActivityHelper.fromJson(digitalProfile, UidsGetDigitalProfileData.class);
            if (!digitalProfileData.getPersonInfo().isPass()) {
                openConfirmPersonalInformation();
            } else if (!digitalProfileData.getPersonImage().isPass()) {
                openNationalCodeActivity();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_checkPersonalInformation_Exception), e, null, 8, null);
        }
    }

    /**
     * Runs when the view model's send flag turns true; personal information has no follow-up here,
     * while validation and signature both move on to the mobile screen.
     */
    public final void handleIsSend() {
        try {
            switch (hostName) {
                case "personal_information":
                    break;
                case "validation":
                    openMobileActivity();
                    break;
                case "signature_information":
                    openMobileForSignature();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_handleIsSend_Exception), e, null, 8, null);
        }
    }

    public final void openMobileForSignature() {
        try {
            openMobileActivity();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_openMobileForSignature_Exception), e, null, 8, null);
        }
    }

    /**
     * Reached from btnFee3 on the validation step; an unpassed accreditation shows an alert and
     * keeps the user here, otherwise the validation screen opens.
     */
    public final void checkAccreditationForValidation() {
        try {
            UidsGetDigitalProfileData digitalProfileData = ActivityHelper.fromJson(digitalProfile, UidsGetDigitalProfileData.class);
            if (!digitalProfileData.getAccreditation().isPass()) {
                // Mask 24 sets bits 3 and 4, so both trailing nulls take their defaults and only
                // the context, empty title and message are supplied.
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_checkAccreditationForValidation2_Exception), null, null, 24, null);
                return;
            }
            openValidationActivity();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_checkAccreditationForValidation_Exception), e, null, 8, null);
        }
    }

    /**
     * A null status, "SUCCESS" or "FAILD" lets the flow continue to launchActivity; any other
     * value, such as "PENDING", shows the alert and stops.
     */
    public final void checkAccreditationStatus() {
        try {
            UidsGetDigitalProfileData digitalProfileData = ActivityHelper.fromJson(digitalProfile, UidsGetDigitalProfileData.class);
            String status = digitalProfileData.getAccreditation().getStatus();
            if (status != null && !status.equals("SUCCESS") && !status.equals("FAILD")) {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_checkAccreditationForValidation2_Exception), null, null, 24, null);
                return;
            }
            launchActivity();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_checkAccreditationStatus_Exception), e, null, 8, null);
        }
    }

    /**
     * Forwards the same profile JSON and host, then finishes, so Back from the next screen does
     * not return to this fee page; the other open methods follow the same pattern.
     */
    public final void openMobileActivity() {
        try {
            startActivity(DigitalProfileMobileActivity.Companion.createIntent(this, digitalProfile, hostName));
            finish();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_openMobileActivity_Exception), e, null, 8, null);
        }
    }

    public final void openConfirmPersonalInformation() {
        try {
            startActivity(DigitalProfileConfirmPersonalInformationActivity.launcher.createIntent(this, digitalProfile, hostName));
            finish();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_openConfirmPersonalInformation_Exception), e, null, 8, null);
        }
    }

    public final void openNationalCodeActivity() {
        try {
            startActivity(DigitalProfileNationalCodeActivity.Companion.createIntent(this, digitalProfile, hostName));
            finish();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_openNationalCodeActivity_Exception), e, null, 8, null);
        }
    }

    public final void openValidationActivity() {
        try {
            startActivity(DigitalProfileValidationActivity.Companion.createIntent(this, digitalProfile, hostName));
            finish();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_openValidationActivity_Exception), e, null, 8, null);
        }
    }

    /**
     * Second action button, routed by host: validation checks accreditation, signature checks MSAU
     * registration, and personal information does nothing.
     */
    public final void digitalProfileBtnFee3Clicked(View view) {
        try {
            AppLogger.INSTANCE.debug("DigitalProfileFeeActivity digitalProfileBtnFee3Clicked hostName = " + hostName);
            switch (hostName) {
                case "personal_information":
                    break;
                case "validation":
                    checkAccreditationForValidation();
                    break;
                case "signature_information":
                    checkMsauRegistration();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_digitalProfileBtnFee3Clicked_Exception), e, null, 8, null);
        }
    }

    /**
     * Currently only logs the host; no screen is opened and no state changes.
     */
    public final void digitalProfilePreviousSignaturesClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("DigitalProfileFeeActivity digitalProfilePreviousSignaturesClicked hostName = " + hostName);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_digitalProfilePreviousSignaturesClicked_Exception), e, null, 8, null);
        }
    }

    /**
     * Asks the controller to submit for validation, or for signature with the national code stored
     * in preferences. A missing controller raises UninitializedPropertyAccessException, a
     * RuntimeException, so the catch below logs it instead of crashing.
     */
    public final void submitService() {
        try {
            switch (hostName) {
                case "personal_information":
                    return;
                case "validation": {
                    DigitalProfileFeeController feeController = controller;
                    if (feeController != null) {
                        feeController.submitValidation();
                        return;
                    }
                    // The throw null after this never runs, because the call above always throws.
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                case "signature_information": {
                    String nationalCode = G.Companion.getPreferenceHelper().getNationalCode();
                    DigitalProfileFeeController feeController = controller;
                    if (feeController != null) {
                        feeController.submitSignature(nationalCode);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                default:
                    return;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_submitService_Exception), e, null, 8, null);
        }
    }

    /**
     * With RECEIVE_SMS already granted it submits straight away; otherwise it explains the
     * permission first.
     */
    public final void launchActivity() {
        // The permission is named by its literal string, which equals
        // Manifest.permission.RECEIVE_SMS.
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECEIVE_SMS") != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog();
        } else {
            submitService();
        }
    }

    /**
     * Confirming requests the permission, while cancelling submits anyway, so the service call can
     * go ahead without SMS access.
     */
    public final void showPermissionDialog() {
        SetDialog permissionDialog = new SetDialog(this);
        DialogModel dialogModel = new DialogModel(DialogModel.DialogType.INFORMATION, "", AppUtils.INSTANCE.getString(R.string.digital_profile_fee_activity_show_permission_dialog_message), "", null, null, true);
        permissionDialog.setModel(dialogModel);
        permissionDialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
            @Override
            public final void onSetDialogConfirmClicked(SetDialog it) {
                AppLogger.INSTANCE.debug("permissionDialog.setOnConfirmClickListener");
                DigitalProfileFeeActivity.this.requestPermissions();
            }
        });
        permissionDialog.setCancelListener(new SetDialog.CancelClickListener() {
            @Override
            public final void onSetDialogCancelClicked(SetDialog it) {
                AppLogger.INSTANCE.debug("permissionDialog.setOnCancelClickListener");
                DigitalProfileFeeActivity.this.submitService();
            }
        });
        permissionDialog.initViews();
        permissionDialog.applyModel();
        permissionDialog.show();
    }

    public final void requestPermissions() {
        // Uses permissionRequestCode so onRequestPermissionsResult can tell this request apart.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECEIVE_SMS"}, permissionRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            if (!(grantResults.length == 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                submitService();
            } else {
                showPermissionDialog();
            }
        }
    }

    /**
     * MsauManager returns a nullable Boolean, and areEqual handles null, so there are three
     * outcomes. True calls startRegistration. False and null each show a confirm dialog with its
     * own message, where the first action retries this method and the second finishes the
     * activity.
     */
    public final void checkMsauRegistration() {
        try {
            Boolean isUserRegistered = MsauManager.isUserRegistered();
            AppLogger.INSTANCE.debug("showMSAU isUserRegistered = " + isUserRegistered);
            if (Intrinsics.areEqual(isUserRegistered, true)) {
                MsauManager.startRegistration(this);
            } else if (Intrinsics.areEqual(isUserRegistered, false)) {
                AppLogger.INSTANCE.showConfirmDialog(this, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_checkMsauRegistration2_Exception), AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title_2), AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title),
                        () -> {
                            // Retrying calls this method again only when the user taps the button,
                            // so the repeat is driven by the user rather than looping on its own.
                            checkMsauRegistration();
                            return Unit.INSTANCE;
                        },
                        () -> {
                            finish();
                            return Unit.INSTANCE;
                        });
            } else {
                AppLogger.INSTANCE.showConfirmDialog(this, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_checkMsauRegistration3_Exception), AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title_2), AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title),
                        () -> {
                            checkMsauRegistration();
                            return Unit.INSTANCE;
                        },
                        () -> {
                            finish();
                            return Unit.INSTANCE;
                        });
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileFeeActivity_checkMsauRegistration_Exception), e, null, 8, null);
        }
    }

    /**
     * The first call makes Koin resolve and create the view model; later calls return the same
     * instance held by the lazy.
     */
    public final DigitalProfileFeeViewModel getViewModel() {
        return (DigitalProfileFeeViewModel) viewModel.getValue();
    }

    /**
     * Caches views by layout id. A null from findViewById is stored too, but since get then
     * returns null, a missing view is looked up again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * The keys written here must match the ones readIntentExtras reads, and both strings go into
     * one nested bundle under DigitalProfileFeeActivity_BUNDLE_KEY.
     */
    public static final class Launcher {
        public Launcher() {
        }

        /**
         * The marker argument is ignored; this overload exists so the Companion field can call it
         * with null.
         */
        public Launcher(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final Intent createIntent(Context context, String digitalProfileDataJson, String hostName) {
            Bundle bundle = new Bundle();
            bundle.putString("DigitalProfileFeeActivity_digitalProfileDataJson", digitalProfileDataJson);
            bundle.putString("DigitalProfileFeeActivity_hostName", hostName);
            Intent intent = new Intent(context, DigitalProfileFeeActivity.class);
            intent.putExtra("DigitalProfileFeeActivity_BUNDLE_KEY", bundle);
            return intent;
        }
    }
}
