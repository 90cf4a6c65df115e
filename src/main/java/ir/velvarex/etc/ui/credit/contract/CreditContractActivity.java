/*
 * Runs the credit contract screen. On creation it builds a SignatureContractHandler over a
 * Koin-provided CreditContractViewModel, fills in the header and footer, reads the national code
 * from the launch Intent and wires the acceptance checkbox. It then subscribes to the view model,
 * disables the contract button and asks the handler to fetch the contract for that code. Contract
 * text arriving on the view model's message is shown and kept in signatureContent. Checking the
 * box enables the button, whose handler passes the code and that text to signContract, and a true
 * value on the view model's loading LiveData finishes the activity. The fetch starts only after
 * observeViewModel has subscribed and reset message and loading.
 */
package ir.velvarex.etc.ui.credit.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.CreditFooterBottomSheet;
import com.google.sgom2.CreditContractViewModel;
import com.google.sgom2.SignatureContractHandler;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.HashMap;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;

public final class CreditContractActivity extends AppCompatActivity {

    /**
     * Shared builder for the launch Intent; createIntent writes the national code under the keys
     * that readNationalCodeFromIntent reads back.
     */
    public static final IntentBuilder Companion = new IntentBuilder(null);
    public final Lazy viewModel$delegate;
    /**
     * Assigned first in initComponents. If it is still null, both the fetch there and
     * creditContractClicked throw an uninitialized-property exception, which is caught and logged.
     */
    public SignatureContractHandler contractController;
    /**
     * Empty unless the launch Intent carries a code; it is passed to the fetch and to
     * signContract, and appended to the step viewer address.
     */
    public String nationalCode = "";
    /**
     * Holds the last non-null contract text delivered by the view model. It stays empty until one
     * arrives, and signContract receives whatever it holds at click time.
     */
    public String signatureContent = "";
    /**
     * Map from view id to the view found for it, created on the first lookup.
     */
    public HashMap _$_findViewCache;

    public CreditContractActivity() {
        CreditContractActivity creditContractActivity = this;
        String key = null;
        Function0<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        // Registers a Koin view model lookup with no qualifier key and empty parameters; the
        // instance is resolved on the first getValue.
        this.viewModel$delegate = LifecycleOwnerExtKt.viewModelByClass(creditContractActivity, Reflection.getOrCreateKotlinClass(CreditContractViewModel.class), key, null, null, parameters);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_credit_contract);
        // Must follow setContentView, since every view lookup in the setup methods needs the
        // inflated layout.
        initComponents();
    }

    public final void initComponents() {
        try {
            // Created first so that the handler shares the same lazily resolved view model
            // instance that observeViewModel subscribes to.
            this.contractController = new SignatureContractHandler(this, getViewModel());
            setupHeader();
            setupFooter();
            // Runs before the fetch below, which needs the code; if the Intent lacks it, the fetch
            // receives the empty default.
            readNationalCodeFromIntent();
            setupContractCheckBox();
            observeViewModel();
            SetButton setButton = (SetButton) _$_findCachedViewById(R.id.btnCreditContract);
            Intrinsics.checkNotNullExpressionValue(setButton, "btnCreditContract");
            // The button starts disabled; from here on it changes state only through
            // onContractCheckedChanged.
            setButton.setEnabled(false);
            SignatureContractHandler signatureContractHandler = this.contractController;
            if (signatureContractHandler != null) {
                // Requested last, once the message and loading observers exist and both values
                // have been reset.
                signatureContractHandler.fetchSignatureContract(this.nationalCode);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("creditContractController");
                throw null;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditContractActivity_initComponents_Exception), e, null, 8, null);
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
            setTextView.setText(getString(R.string.credit_contract_activity_setup_header_label));
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    // The back arrow behaves like the system back button.
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditContractActivity_onClick2_Exception), e, null, 8, null);
        }
    }

    public final void setupFooter() {
        try {
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvCreditFooterPageName);
            Intrinsics.checkNotNullExpressionValue(setTextView, "tvCreditFooterPageName");
            setTextView.setText(getString(R.string.credit_contract_activity_setup_footer_label));
            ((ConstraintLayout) _$_findCachedViewById(R.id.rlCreditFooterSeeProcess)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    onSeeProcessClicked();
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditContractActivity_onClick_Exception), e, null, 8, null);
        }
    }

    public final void readNationalCodeFromIntent() {
        Bundle arguments;
        try {
            Intent intent = getIntent();
            Bundle intentBundle = intent.getBundleExtra(CreditContractActivity.class.getSimpleName() + "_BUNDLE_KEY");
            // The keys come from the simple class name, matching IntentBuilder.createIntent: the
            // bundle sits under CreditContractActivity_BUNDLE_KEY and the code under
            // CreditContractActivity_nationalCode.
            if (!(intentBundle == null || (arguments = intentBundle) == null)) {
                String key = CreditContractActivity.class.getSimpleName() + "_nationalCode";
                // An absent bundle or absent key leaves nationalCode at its empty default.
                if (arguments != null && arguments.containsKey(key)) {
                    String value = arguments.getString(CreditContractActivity.class.getSimpleName() + "_nationalCode");
                    // A key that is present but maps to a null string throws here; the catch logs
                    // it and the code stays empty.
                    Intrinsics.checkNotNull(value);
                    this.nationalCode = value;
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditContractActivity_readNationalCodeFromIntent_Exception), e, null, 8, null);
        }
    }

    public final void onSeeProcessClicked() {
        try {
            AppLogger.INSTANCE.debug("seeProcess ... ");
            // showStepViewer has no catch of its own, so its errors are logged here.
            showStepViewer();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditContractActivity_onSeeProcessClicked_Exception), e, null, 8, null);
        }
    }

    public final void showStepViewer() {
        AppLogger.INSTANCE.debug("openBottomSheetCreditFooterFragment ...");
        // The page address is the fixed base with the national code appended, e.g. code 0012345678
        // gives .../step-viewer/0012345678.
        CreditFooterBottomSheet fragment = CreditFooterBottomSheet.Companion.newInstance("https://app.stepviewer.example/step-viewer/" + this.nationalCode);
        fragment.show(getSupportFragmentManager(), CreditContractActivity.class.getSimpleName());
    }

    public final void setupContractCheckBox() {
        try {
            ((AppCompatCheckBox) _$_findCachedViewById(R.id.cbCreditContract)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onContractCheckedChanged(isChecked);
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditContractActivity_onCheckedChanged_Exception), e, null, 8, null);
        }
    }

    // The contract button is only enabled while the checkbox is checked
    public final void onContractCheckedChanged(boolean isChecked) {
        try {
            AppLogger.INSTANCE.debug("cbCreditContractCheckedChangeListener isChecked = " + isChecked);
            // The background is swapped first: bg_credit_contract_1 when checked,
            // bg_credit_contract_2 when unchecked. After that, the enabled state is set to match.
            if (isChecked) {
                ((SetButton) _$_findCachedViewById(R.id.btnCreditContract)).setButtonBackground(R.drawable.bg_credit_contract_1);
            } else {
                ((SetButton) _$_findCachedViewById(R.id.btnCreditContract)).setButtonBackground(R.drawable.bg_credit_contract_2);
            }
            SetButton setButton = (SetButton) _$_findCachedViewById(R.id.btnCreditContract);
            Intrinsics.checkNotNullExpressionValue(setButton, "btnCreditContract");
            setButton.setEnabled(isChecked);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditContractActivity_onContractCheckedChanged_Exception), e, null, 8, null);
        }
    }

    /**
     * Click handler for the contract button. It checks nothing itself and sends the code together
     * with whatever signatureContent currently holds.
     */
    public final void creditContractClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("creditContractClicked, nationalCode = " + this.nationalCode);
            AppLogger.INSTANCE.debug("creditContractClicked, content = " + this.signatureContent);
            SignatureContractHandler signatureContractHandler = this.contractController;
            if (signatureContractHandler != null) {
                signatureContractHandler.signContract(this.nationalCode, this.signatureContent);
            } else {
                // Reached when the handler field is still null, for example if initComponents
                // failed before assigning it; the catch below logs the exception.
                Intrinsics.throwUninitializedPropertyAccessException("creditContractController");
                throw null;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditContractActivity_creditContractClicked_Exception), e, null, 8, null);
        }
    }

    public final void observeViewModel() {
        try {
            // Each message value is passed to showSignature while this activity's lifecycle is
            // active.
            getViewModel().getMessage().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String it) {
                    showSignature(it);
                }
            });
            // Reset right after subscribing; showSignature ignores a null message.
            getViewModel().setMessage(null);
            // Each loading value is passed to closeIfSigned, which acts only on true.
            getViewModel().getLoading().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean it) {
                    closeIfSigned(it);
                }
            });
            // Reset to false right after subscribing; closeIfSigned leaves the screen open on
            // false.
            getViewModel().setLoading(false);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditContractActivity_onChanged_Exception), e, null, 8, null);
        }
    }

    public final void showSignature(String content) {
        // Null content changes nothing: neither the stored text nor the description view.
        if (content != null) {
            try {
                // Stored before it is displayed, so creditContractClicked sends the same text that
                // the description shows.
                this.signatureContent = content;
                ((SetTextView) _$_findCachedViewById(R.id.tvCreditContractDescription)).setText(content);
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditContractActivity_showSignature_Exception), e, null, 8, null);
            }
        }
    }

    public final void closeIfSigned(boolean signed) {
        // Only true finishes the screen; false leaves it open.
        if (signed) {
            try {
                finish();
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditContractActivity_closeIfSigned_Exception), e, null, 8, null);
            }
        }
    }

    public final CreditContractViewModel getViewModel() {
        // Resolves the Koin view model on the first call and returns that same instance
        // afterwards.
        return (CreditContractViewModel) this.viewModel$delegate.getValue();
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
            bundle.putString(CreditContractActivity.class.getSimpleName() + "_nationalCode", nationalCode);
            Intent $this$apply = new Intent(context, CreditContractActivity.class);
            $this$apply.putExtra(CreditContractActivity.class.getSimpleName() + "_BUNDLE_KEY", bundle);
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
