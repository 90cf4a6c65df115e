/*
 * Runs the credit authentication screen. On creation it builds a CreditAuthenticationController
 * over a Koin-provided SelectedIdViewModel, fills in the header and footer, reads the national
 * code from the launch Intent and subscribes to the view model's id. A click on
 * creditAuthenticationClicked with a non-empty code asks the controller to authenticate. A
 * non-null id on the view model launches the UidSdk screen for a result under uidRequestCode. A
 * RESULT_OK reply to that request opens CreditSignatureActivity with the same national code and
 * closes this screen. Each setup method catches and logs its own exceptions, so a failure inside
 * one does not stop the ones called after it.
 */
package ir.velvarex.etc.ui.credit.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.CreditAuthenticationController;
import com.google.sgom2.CreditFooterBottomSheet;
import com.google.sgom2.SelectedIdViewModel;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.ui.credit.signature.CreditSignatureActivity;
import ir.velvarex.etc.utlility.ExtensionsKt;
import ir.raldero.mobile.android.sdk.UidSdk;

import java.util.HashMap;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;

public final class CreditAuthenticationActivity extends AppCompatActivity {

    /**
     * Shared builder for the launch Intent; createIntent writes the national code under the same
     * keys that readNationalCodeFromIntent reads back.
     */
    public static final IntentBuilder Companion = new IntentBuilder(null);
    /**
     * Lazily resolved SelectedIdViewModel, read through getViewModel; it is first created when
     * initComponents hands it to the controller.
     */
    public final Lazy viewModel$delegate;
    // Request code used when starting the UID SDK screen
    public final int uidRequestCode = 12345;
    /**
     * Assigned in initComponents; if a click arrives while it is still null,
     * creditAuthenticationClicked throws an uninitialized-property exception, which is caught and
     * logged there.
     */
    public CreditAuthenticationController authenticationController;
    /**
     * Stays empty unless the launch Intent carries a code; while empty,
     * creditAuthenticationClicked does nothing. The same value is appended to the step viewer
     * address and passed on to CreditSignatureActivity.
     */
    public String nationalCode = "";
    /**
     * Map from view id to the view found for it, created on the first lookup in
     * _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;

    public CreditAuthenticationActivity() {
        CreditAuthenticationActivity creditAuthenticationActivity = this;
        String key = null;
        Function0<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        // Registers a Koin view model lookup with no qualifier key and empty parameters; the
        // instance is resolved on the first getValue, after the activity exists.
        this.viewModel$delegate = LifecycleOwnerExtKt.viewModelByClass(creditAuthenticationActivity, Reflection.getOrCreateKotlinClass(SelectedIdViewModel.class), key, null, null, parameters);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_credit_authentication);
        // Must follow setContentView, since every view lookup in the setup methods needs the
        // inflated layout.
        initComponents();
    }

    public final void initComponents() {
        try {
            // Created first so that the controller holds the same lazily resolved view model
            // instance that observeViewModel subscribes to afterwards.
            this.authenticationController = new CreditAuthenticationController(this, getViewModel());
            setupHeader();
            setupFooter();
            // Runs before any click or step viewer call can read nationalCode; if the Intent lacks
            // the code, it stays empty.
            readNationalCodeFromIntent();
            observeViewModel();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditAuthenticationActivity_creditAuthenticationInitial_Exception), e, null, 8, null);
        }
    }

    public final void setupHeader() {
        try {
            RelativeLayout rlWallet = (RelativeLayout) _$_findCachedViewById(R.id.rlWallet);
            Intrinsics.checkNotNullExpressionValue(rlWallet, "rlWallet");
            // Hides the wallet area of the shared header layout on this screen.
            ExtensionsKt.gone(rlWallet);
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_credit_authentication);
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            Intrinsics.checkNotNullExpressionValue(setTextView, "tvPageName");
            setTextView.setText(getString(R.string.credit_authentication_activity_setup_header_label));
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    // The back arrow behaves like the system back button.
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditAuthenticationActivity_bindToolbar_Exception), e, null, 8, null);
        }
    }

    public final void setupFooter() {
        try {
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvCreditFooterPageName);
            Intrinsics.checkNotNullExpressionValue(setTextView, "tvCreditFooterPageName");
            setTextView.setText(getString(R.string.credit_authentication_activity_setup_footer_label));
            ((ConstraintLayout) _$_findCachedViewById(R.id.rlCreditFooterSeeProcess)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    onSeeProcessClicked();
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditAuthenticationActivity_bindCreditFooter_Exception), e, null, 8, null);
        }
    }

    public final void onSeeProcessClicked() {
        try {
            AppLogger.INSTANCE.debug("seeProcess ... ");
            // showStepViewer has no catch of its own, so its errors are logged here.
            showStepViewer();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditAuthenticationActivity_onSeeProcessClicked_Exception), e, null, 8, null);
        }
    }

    public final void showStepViewer() {
        AppLogger.INSTANCE.debug("openBottomSheetCreditFooterFragment ...");
        // The page address is the fixed base with the national code appended, e.g. code 0012345678
        // gives .../step-viewer/0012345678.
        CreditFooterBottomSheet fragment = CreditFooterBottomSheet.Companion.newInstance("https://app.stepviewer.example/step-viewer/" + this.nationalCode);
        // The simple class name serves as the fragment tag.
        fragment.show(getSupportFragmentManager(), CreditAuthenticationActivity.class.getSimpleName());
    }

    public final void readNationalCodeFromIntent() {
        Bundle arguments;
        try {
            Intent intent = getIntent();
            // The keys come from the simple class name, matching IntentBuilder.createIntent: the
            // bundle sits under CreditAuthenticationActivity_BUNDLE_KEY and the code under
            // CreditAuthenticationActivity_nationalCode.
            Bundle intentBundle = intent.getBundleExtra(CreditAuthenticationActivity.class.getSimpleName() + "_BUNDLE_KEY");
            if (!(intentBundle == null || (arguments = intentBundle) == null)) {
                String key = CreditAuthenticationActivity.class.getSimpleName() + "_nationalCode";
                // An absent bundle or absent key leaves nationalCode at its empty default.
                if (arguments != null && arguments.containsKey(key)) {
                    String value = arguments.getString(CreditAuthenticationActivity.class.getSimpleName() + "_nationalCode");
                    // A key that is present but maps to a null string throws here; the catch logs
                    // it and the code stays empty.
                    Intrinsics.checkNotNull(value);
                    this.nationalCode = value;
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditAuthenticationActivity_extractIntentData_Exception), e, null, 8, null);
        }
    }

    public final void creditAuthenticationClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("creditAuthenticationClicked, nationalCode = " + this.nationalCode + " ");
            if (!Intrinsics.areEqual(this.nationalCode, "")) {
                CreditAuthenticationController creditAuthenticationController = this.authenticationController;
                if (creditAuthenticationController != null) {
                    creditAuthenticationController.authenticate(this.nationalCode);
                } else {
                    // Reached when the controller field is still null, for example if
                    // initComponents failed before assigning it; the catch below logs the
                    // exception.
                    Intrinsics.throwUninitializedPropertyAccessException("creditAuthenticationController");
                    throw null;
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditAuthenticationActivity_creditAuthenticationClicked_Exception), e, null, 8, null);
        }
    }

    public final void observeViewModel() {
        try {
            // Each id posted to the view model's LiveData is passed to startUidSdk while this
            // activity's lifecycle is active.
            getViewModel().getIdLiveData().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String it) {
                    startUidSdk(it);
                }
            });
            // Called right after subscribing; a null id that reaches startUidSdk starts nothing.
            getViewModel().setId(null);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditAuthenticationActivity_initialObservers_Exception), e, null, 8, null);
        }
    }

    public final void startUidSdk(String uidRegisterId) {
        try {
            AppLogger.INSTANCE.debug("observerUidRegisterId uidRegisterId = " + uidRegisterId);
            // A null id, such as the one set in observeViewModel, is ignored.
            if (uidRegisterId != null) {
                Intent uidIntent = UidSdk.getUidIntent(this, uidRegisterId, null);
                // The reply arrives in onActivityResult and is matched there by uidRequestCode.
                startActivityForResult(uidIntent, this.uidRequestCode);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditAuthenticationActivity_startUidSdk_Exception), e, null, 8, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Any other request code, or a result other than RESULT_OK, is only logged and
            // otherwise ignored.
            AppLogger.INSTANCE.debug("requestCode = " + requestCode);
            AppLogger.INSTANCE.debug("resultCode = " + resultCode);
            AppLogger.INSTANCE.debug("UidSdk.RESULT_OK = -1");
            AppLogger.INSTANCE.debug("data = " + data);
            // The UID SDK returns Activity.RESULT_OK on success
            if (requestCode == this.uidRequestCode && resultCode == Activity.RESULT_OK) {
                // The signature screen receives the same national code, and finish removes this
                // screen, so back does not return to it.
                startActivity(CreditSignatureActivity.Companion.createIntent(this, this.nationalCode));
                finish();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditAuthenticationActivity_onActivityResult_Exception), e, null, 8, null);
        }
    }

    public final SelectedIdViewModel getViewModel() {
        // Resolves the Koin view model on the first call and returns that same instance
        // afterwards.
        return (SelectedIdViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Exposed as the static Companion field, which is built through the marker constructor; that
     * constructor delegates to the no-argument one.
     */
    public static final class IntentBuilder {
        public IntentBuilder() {
        }

        public IntentBuilder(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final Intent createIntent(Context context, String nationalCode) {
            // Both arguments must be non-null; these checks throw otherwise.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(nationalCode, "nationalCode");
            // The code is wrapped in a bundle, and the bundle is stored as a single extra;
            // readNationalCodeFromIntent unwraps it in the same two steps.
            Bundle bundle = new Bundle();
            bundle.putString(CreditAuthenticationActivity.class.getSimpleName() + "_nationalCode", nationalCode);
            Intent $this$apply = new Intent(context, CreditAuthenticationActivity.class);
            $this$apply.putExtra(CreditAuthenticationActivity.class.getSimpleName() + "_BUNDLE_KEY", bundle);
            return $this$apply;
        }
    }

    // Looks up views by id once and caches them
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // On a miss the view is found with findViewById and stored. A null result, for an id not
        // in the layout, counts as a miss again on the next call.
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
