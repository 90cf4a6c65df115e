/*
 * Runs the authentication step of the digital profile flow. It reads a JSON payload and a host
 * name from the launch intent, asks a Koin-provided ViewModel for a UID register id, and launches
 * the UID SDK with that id. After an OK result it moves on to the confirm-signature-information
 * screen, forwarding the payload and host name unchanged. initialize builds the controller, binds
 * the header views, reads the arguments, subscribes to the register id and finally configures the
 * step indicator, which depends on hostName already being read. The host name also decides what
 * the Next button does: only "signature_information" triggers a signature submission through the
 * controller.
 */
package ir.velvarex.etc.ui.digitalProfile.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.DigitalProfileAuthenticationViewModel;
import com.google.sgom2.DigitalProfileController;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import com.google.sgom2.VerificationState;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.ui.digitalProfile.confirmSignatureInformation.DigitalProfileConfirmSignatureInformationActivity;
import ir.raldero.mobile.android.sdk.UidSdk;

import java.util.HashMap;
import java.util.Objects;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

/**
 * ═══════════════════════════════════════════════════════════════════════
 * DigitalProfileAuthenticationActivity
 *
 * Authentication step of the digital profile flow.
 * Requests a UID register id from the ViewModel, runs the UID SDK with it
 * and, when the SDK reports success, opens
 * DigitalProfileConfirmSignatureInformationActivity.
 *
 * The host name ("personal_information" or "signature_information")
 * comes from the launch intent and selects the host-specific behaviour.
 * ═══════════════════════════════════════════════════════════════════════
 */
public final class DigitalProfileAuthenticationActivity extends AppCompatActivity {

    // ════════════════════════════════════════════════════════════════════
    // Constants
    // ════════════════════════════════════════════════════════════════════

    public final int UID_REQUEST_CODE = 12345;

    // ════════════════════════════════════════════════════════════════════
    // Companion – intent factory
    // ════════════════════════════════════════════════════════════════════

    public static final DigitalProfileAuthenticationCompanion companion =
            new DigitalProfileAuthenticationCompanion();

    /**
     * Builds launch intents with both arguments in a nested Bundle under BUNDLE_KEY. readArguments
     * repeats all three key strings as literals, so the constants and those literals must stay in
     * sync.
     */
    public static final class DigitalProfileAuthenticationCompanion {

        private static final String BUNDLE_KEY =
                "DigitalProfileAuthenticationActivity_BUNDLE_KEY";
        private static final String ARG_DIGITAL_PROFILE_DATA_JSON =
                "DigitalProfileAuthenticationActivity_digitalProfileDataJson";
        private static final String ARG_HOST_NAME =
                "DigitalProfileAuthenticationActivity_hostName";

        public DigitalProfileAuthenticationCompanion() {
        }

        public final Intent newIntent(
                Context context,
                String digitalProfileDataJson,
                String hostName
        ) {
            // Null arguments are stored as null entries. If digitalProfileDataJson is null,
            // readArguments throws at its first requireNonNull and never reads hostName, leaving
            // hostName at "" even when a valid host was passed.
            Bundle bundle = new Bundle();
            bundle.putString(ARG_DIGITAL_PROFILE_DATA_JSON, digitalProfileDataJson);
            bundle.putString(ARG_HOST_NAME, hostName);

            Intent intent = new Intent(context, DigitalProfileAuthenticationActivity.class);
            intent.putExtra(BUNDLE_KEY, bundle);
            return intent;
        }
    }

    // ════════════════════════════════════════════════════════════════════
    // State
    // ════════════════════════════════════════════════════════════════════

    public DigitalProfileController controller;
    /**
     * Resolved lazily through Koin the first time getViewModel is called. In practice that is the
     * DigitalProfileController construction inside initialize.
     */
    public final Lazy viewModel = LifecycleOwnerExtKt.viewModelByClass(
            this,
            Reflection.getOrCreateKotlinClass(DigitalProfileAuthenticationViewModel.class),
            null,
            null,
            null,
            ParameterListKt.emptyParameterDefinition()
    );

    // ── Launch arguments ──────────────────────────────────────────────

    public String digitalProfileDataJson = "";

    /**
     * Host name from the launch intent:
     * "personal_information" or "signature_information"
     */
    public String hostName = "";

    // ════════════════════════════════════════════════════════════════════
    // Lifecycle
    // ════════════════════════════════════════════════════════════════════

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Unlike the rest of the class, onCreate has no try/catch, so a failure in setupActivity
        // or setContentView propagates out of the activity.
        super.onCreate(savedInstanceState);

        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_digital_profile_authentication);

        // Runs after setContentView because setupViews and configureStep look up views from the
        // inflated layout.
        initialize();
    }

    // ════════════════════════════════════════════════════════════════════
    // Initialisation
    // ════════════════════════════════════════════════════════════════════

    public final void initialize() {
        try {
            // The controller is built first and resolves the ViewModel. Because every step shares
            // one try block, an exception here skips view setup, argument reading, the register-id
            // subscription and step configuration.
            controller = new DigitalProfileController(this, getViewModel());

            setupViews();
            // Must run before configureStep, which switches on hostName. Otherwise hostName is
            // still "" and no host case matches.
            readArguments();
            observeUidRegisterId();
            configureStep();               // step indicator + host-specific setup

        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "",
                    AppUtils.INSTANCE.getString(R.string.DigitalProfileAuthenticationActivity_initialize_Exception),
                    e,
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * Binds the page header, routes the on-screen back icon to onBackPressed, and binds the wallet
     * deposit text. A failure stops the remaining bindings but does not affect the rest of
     * initialize.
     */
    public final void setupViews() {
        try {
            // ── Page header icon & name ────────────────────────────────
            ((ImageView) findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_data_13);
            ((SetTextView) findCachedViewById(R.id.tvPageName)).setText(getString(R.string.digital_profile_authentication_activity_setup_views_title));

            // ── Back button ────────────────────────────────────────────
            findCachedViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());

            // ── Wallet deposit ─────────────────────────────────────────
            ActivityHelper.bindWalletDeposit(this, (SetTextView) findCachedViewById(R.id.tvWalletDeposit));

        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "",
                    AppUtils.INSTANCE.getString(R.string.DigitalProfileAuthenticationActivity_setupViews_Exception),
                    e,
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * Each field is replaced only when its key is present. Absent keys leave the "" defaults. The
     * two keys are read in order, so an exception on the first also skips the second.
     */
    public final void readArguments() {
        try {
            if (getIntent().getBundleExtra("DigitalProfileAuthenticationActivity_BUNDLE_KEY") != null) {
                Bundle bundle = getIntent().getBundleExtra("DigitalProfileAuthenticationActivity_BUNDLE_KEY");
                if (bundle != null) {
                    if (bundle.containsKey("DigitalProfileAuthenticationActivity_digitalProfileDataJson")) {
                        // requireNonNull keeps the field non-null. A stored null throws here and
                        // is logged instead of being assigned.
                        digitalProfileDataJson = Objects.requireNonNull(
                                bundle.getString("DigitalProfileAuthenticationActivity_digitalProfileDataJson")
                        );
                    }
                    if (bundle.containsKey("DigitalProfileAuthenticationActivity_hostName")) {
                        // Because hostName starts as "" and is only ever assigned a requireNonNull
                        // result, the String switches below never receive null and cannot throw
                        // for that reason.
                        hostName = Objects.requireNonNull(
                                bundle.getString("DigitalProfileAuthenticationActivity_hostName")
                        );
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "",
                    AppUtils.INSTANCE.getString(R.string.DigitalProfileAuthenticationActivity_readArguments_Exception),
                    e,
                    null,
                    8,
                    null
            );
        }
    }

    // ════════════════════════════════════════════════════════════════════
    // Step indicator & host-specific setup
    // ════════════════════════════════════════════════════════════════════

    public final void configureStep() {
        // Inter-word justification is available only from API 26 (Android O), so older devices
        // keep the default alignment.
        try {
            // ── Justify the info text where supported ──────────────────
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((SetTextView) findCachedViewById(R.id.tvInfo))
                        .setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            }

            // ── Step indicator ────────────────────────────────────────
            VerificationState.setupStepLabels(this, hostName);
            // Step 2 is highlighted for every host. setupStepLabels above receives hostName, so
            // any label differences come only from that call.
            VerificationState.updateStepHighlight(this, "DigitalProfileFooter_Step2");

            // ── Host-specific setup ───────────────────────────────────
            switch (hostName) {
                // String cases are matched with equals. An empty or unrecognised host name matches
                // neither case and skips host-specific setup.
                case "personal_information":
                    onPersonalInformationStep();
                    break;

                case "signature_information":
                    onSignatureInformationStep();
                    break;
            }

        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "",
                    AppUtils.INSTANCE.getString(R.string.DigitalProfileAuthenticationActivity_configureStep_Exception),
                    e,
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * Step setup for the personal-information host; currently nothing to do.
     */
    public final void onPersonalInformationStep() {
    }

    /**
     * Step setup for the signature-information host; currently nothing to do.
     */
    public final void onSignatureInformationStep() {
    }

    // ════════════════════════════════════════════════════════════════════
    // UID authentication
    // ════════════════════════════════════════════════════════════════════

    /**
     * Subscribes to the UID register id delivered by the ViewModel and
     * then asks the ViewModel to load it.
     */
    public final void observeUidRegisterId() {
        // The observer is bound to this activity's lifecycle, so LiveData delivers values only
        // while the activity is active and drops the observer when it is destroyed. The register
        // id is requested only after the observer is attached.
        try {
            DigitalProfileAuthenticationViewModel vm = getViewModel();

            vm.getUidRegisterId().observe(this, new Observer<String>() {
                @Override
                public final void onChanged(String it) {
                    // Every emitted value, including null, is forwarded. Filtering happens in
                    // handleUidRegisterId.
                    handleUidRegisterId(it);
                }
            });

            // Kick off the request; the result flows through the observer above
            vm.loadUidRegisterId(null);

        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "",
                    AppUtils.INSTANCE.getString(R.string.DigitalProfileAuthenticationActivity_onChanged_Exception),
                    e,
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * Called with the UID register id from the ViewModel; a null id is ignored.
     */
    public final void handleUidRegisterId(String uidRegisterId) {
        try {
            AppLogger.INSTANCE.debug("observerUidRegisterId uidRegisterId = " + uidRegisterId);

            // A null id ends handling with no SDK launch and no retry, leaving the user on this
            // screen.
            if (uidRegisterId == null) {
                return;
            }

            // Each non-null emission starts the SDK again, so a second emission opens another SDK
            // activity.
            launchUidSdk(uidRegisterId);

        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "",
                    AppUtils.INSTANCE.getString(R.string.DigitalProfileAuthenticationActivity_handleUidRegisterId_Exception),
                    e,
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * Launches the UID SDK intent with the given register ID.
     * The result arrives in onActivityResult().
     */
    public final void launchUidSdk(String uidRegisterId) {
        try {
            // The SDK supplies the intent to start. Its third argument is passed as null.
            android.content.Intent sdkIntent =
                    UidSdk.getUidIntent(this, uidRegisterId, null);
            // UID_REQUEST_CODE (12345) is how onActivityResult recognises the SDK's answer among
            // other results.
            startActivityForResult(sdkIntent, UID_REQUEST_CODE);

        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "",
                    AppUtils.INSTANCE.getString(R.string.DigitalProfileAuthenticationActivity_launchUidSdk_Exception),
                    e,
                    null,
                    8,
                    null
            );
        }
    }

    // ════════════════════════════════════════════════════════════════════
    // Next button handler
    // ════════════════════════════════════════════════════════════════════

    public final void digitalProfileConfirmAuthenticationClicked(View view) {
        // Only the signature-information host acts on this click. For "personal_information" or
        // any other value, the handler only logs the host name.
        try {
            AppLogger.INSTANCE.debug(
                    "DigitalProfileAuthenticationActivity " +
                            "digitalProfileConfirmAuthenticationClicked " +
                            "hostName = " + hostName
            );

            switch (hostName) {
                case "signature_information":
                    confirmSignatureInformation();
                    break;
            }

        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "",
                    AppUtils.INSTANCE.getString(R.string.DigitalProfileAuthenticationActivity_digitalProfileConfirmAuthenticationClicked_Exception),
                    e,
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * For the signature-information host: passes the stored national code
     * to the controller.
     */
    public final void confirmSignatureInformation() {
        try {
            // The national code comes from the app-wide preference helper, not from the launch
            // arguments. If initialize failed before creating controller, the call below throws
            // and is logged.
            String nationalCode = G.Companion.getPreferenceHelper()
                    .getNationalCode();

            controller.submitSignature(nationalCode);

        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "",
                    AppUtils.INSTANCE.getString(R.string.DigitalProfileAuthenticationActivity_confirmSignatureInformation_Exception),
                    e,
                    null,
                    8,
                    null
            );
        }
    }

    // ════════════════════════════════════════════════════════════════════
    // UID SDK result handler
    // ════════════════════════════════════════════════════════════════════

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        try {
            // super is called first so the framework and any fragments still see the result.
            super.onActivityResult(requestCode, resultCode, data);

            AppLogger.INSTANCE.debug("requestCode = " + requestCode);
            AppLogger.INSTANCE.debug("resultCode = " + resultCode);
            AppLogger.INSTANCE.debug("UidSdk.RESULT_OK = " + -1);
            AppLogger.INSTANCE.debug("data = " + data);

            // Both conditions must hold. For example, requestCode 12345 with resultCode -1
            // (Activity.RESULT_OK) proceeds, while a cancelled SDK result (0) or a different
            // request code leaves the user here with nothing posted.
            if (requestCode == UID_REQUEST_CODE
                    && resultCode == android.app.Activity.RESULT_OK) {
                // UID authentication succeeded
                VerificationState.postUpdate(true);
                // VerificationState is updated before navigating, so the success flag is posted
                // even if opening the next screen fails.
                openConfirmSignatureInformation();
            }

        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "",
                    AppUtils.INSTANCE.getString(R.string.DigitalProfileAuthenticationActivity_onActivityResult_Exception),
                    e,
                    null,
                    8,
                    null
            );
        }
    }

    // ════════════════════════════════════════════════════════════════════
    // Navigation — next screen
    // ════════════════════════════════════════════════════════════════════

    /** Opens DigitalProfileConfirmSignatureInformationActivity with the JSON payload and host name. */
    public final void openConfirmSignatureInformation() {
        // The JSON payload and host name are forwarded exactly as read. finish() removes this step
        // from the back stack, so pressing back on the next screen does not reopen the UID flow.
        try {
            Intent intent = DigitalProfileConfirmSignatureInformationActivity.companion
                    .createIntent(this, digitalProfileDataJson, hostName);
            startActivity(intent);
            finish();

        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "",
                    AppUtils.INSTANCE.getString(R.string.DigitalProfileAuthenticationActivity_openConfirmSignatureInformation_Exception),
                    e,
                    null,
                    8,
                    null
            );
        }
    }

    public final DigitalProfileAuthenticationViewModel getViewModel() {
        // The first call triggers Koin resolution. Later calls return the same instance held by
        // the Lazy.
        return (DigitalProfileAuthenticationViewModel) this.viewModel.getValue();
    }
    /**
     * Map from boxed view id to View, created on the first findCachedViewById call.
     */
    public HashMap cachedViews;

    /**
     * A cache miss falls back to findViewById and stores the result. A null result is stored as
     * well, so that id is searched again on the next call rather than being treated as cached.
     */
    public View findCachedViewById(int i){
        if (this.cachedViews == null){
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(i);
        if (view == null){
            view = findViewById(i);
            this.cachedViews.put(i, view);
        }
        return view;
    }
}
