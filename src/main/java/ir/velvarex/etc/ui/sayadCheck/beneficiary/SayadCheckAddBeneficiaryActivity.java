/*
 * Runs a form for adding a beneficiary: an id input, three radio buttons that choose the
 * beneficiary type and relabel the id field, and a register button hidden while the soft keyboard
 * is shown. onCreate calls initDefaults, then setupForm, which builds the page header, runs
 * checkAction and styles the inputs, then readIntentExtras, which may replace hostName. Because
 * checkAction runs inside setupForm, it reads hostName before the extras are read and sees the
 * initial empty string. Each step logs its own exceptions and lets the next one run, and all views
 * are shared through the _$_findCachedViewById map.
 */
package ir.velvarex.etc.ui.sayadCheck.beneficiary;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity;
import ir.velvarex.etc.ui.model.Keyboard;
import ir.velvarex.etc.utlility.ExtensionsKt;
import ir.velvarex.etc.utlility.Utils;

import java.util.HashMap;

public final class SayadCheckAddBeneficiaryActivity extends BaseKeyboardActionsActivity implements Keyboard {

    static {
        new Companion((DefaultConstructorMarker) null);
    }

    public HashMap _$_findViewCache;
    /**
     * Name of the calling screen. It starts as the empty string and is replaced only by a non-null
     * extra under the simple class name plus "_hostName", so it is never null.
     */
    public String hostName = "";

    @Override
    public void onKeyboardVisible() {
        // Only the register button is toggled; onKeyboardGone shows it again through
        // ExtensionsKt.visible.
        SetButton setButton = (SetButton) _$_findCachedViewById(R.id.btnRegisterBeneficiary);
        // Throws if the button is missing, and the keyboard callbacks have no try to catch it.
        Intrinsics.checkNotNullExpressionValue(setButton, "btnRegisterBeneficiary");
        ExtensionsKt.gone(setButton);
    }

    @Override
    public void onKeyboardGone() {
        SetButton setButton = (SetButton) _$_findCachedViewById(R.id.btnRegisterBeneficiary);
        Intrinsics.checkNotNullExpressionValue(setButton, "btnRegisterBeneficiary");
        ExtensionsKt.visible(setButton);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_sayad_check_add_beneficiary);
        // The order matters: setupForm, and with it checkAction, finishes before readIntentExtras
        // can set hostName.
        initDefaults();
        setupForm();
        readIntentExtras();
    }

    public final void setupPageHeader() {
        // Icon, title, back arrow and wallet text are set in that order; an exception skips the
        // remaining steps and is logged.
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_sayad_check);
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            Intrinsics.checkNotNullExpressionValue(setTextView, "tvPageName");
            setTextView.setText(getString(R.string.sayad_check_add_beneficiary_activity_setup_page_header_label));
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    SayadCheckAddBeneficiaryActivity.this.onBackPressed();
                }
            });
            SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            Intrinsics.checkNotNullExpressionValue(setTextView2, "tvWalletDeposit");
            ActivityHelper.bindWalletDeposit(this, setTextView2);
        } catch (Exception e) {
            // Mask 8 tells Kotlin's default-argument helper to use the default for the fourth
            // parameter instead of the null passed there.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckAddBeneficiaryActivity_bindToolbar_Exception), e, null, 8, null);
        }
    }

    public final void initDefaults() {
        try {
            initPlaceholder();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckAddBeneficiaryActivity_initial_Exception), e, null, 8, null);
        }
    }

    public final void setupForm() {
        try {
            setupPageHeader();
            // checkAction logs its own exceptions, so the field setup below still runs.
            checkAction();
            ((SetInputViewV2) _$_findCachedViewById(R.id.etSayadBeneficiaryId)).setEditTextGravity(Gravity.LEFT);
            RadioButton radioButton = (RadioButton) _$_findCachedViewById(R.id.rbBeneficiaryType1);
            Intrinsics.checkNotNullExpressionValue(radioButton, "rbBeneficiaryType1");
            // Each of the three radio buttons gets the font from its own call to Utils.getFont.
            radioButton.setTypeface(Utils.INSTANCE.getFont(this));
            RadioButton radioButton2 = (RadioButton) _$_findCachedViewById(R.id.rbBeneficiaryType2);
            Intrinsics.checkNotNullExpressionValue(radioButton2, "rbBeneficiaryType2");
            radioButton2.setTypeface(Utils.INSTANCE.getFont(this));
            RadioButton radioButton3 = (RadioButton) _$_findCachedViewById(R.id.rbBeneficiaryType3);
            Intrinsics.checkNotNullExpressionValue(radioButton3, "rbBeneficiaryType3");
            radioButton3.setTypeface(Utils.INSTANCE.getFont(this));
            ((RadioGroup) _$_findCachedViewById(R.id.rgBeneficiaryTypes)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The label above the id field follows the selected beneficiary type.
                    int labelRes;
                    // The mapping does not follow the numbering: type 1 shows label_2, type 2
                    // shows label_3, and type 3 shows the label without a suffix. For example,
                    // checking rbBeneficiaryType3 sets the label to
                    // sayad_check_add_beneficiary_activity_on_checked_changed_label.
                    switch (checkedId) {
                        case R.id.rbBeneficiaryType1:
                            labelRes = R.string.sayad_check_add_beneficiary_activity_on_checked_changed_label_2;
                            break;
                        case R.id.rbBeneficiaryType2:
                            labelRes = R.string.sayad_check_add_beneficiary_activity_on_checked_changed_label_3;
                            break;
                        case R.id.rbBeneficiaryType3:
                            labelRes = R.string.sayad_check_add_beneficiary_activity_on_checked_changed_label;
                            break;
                        default:
                            // Any other id, including the -1 that RadioGroup reports after
                            // clearCheck, leaves the label as it was.
                            return;
                    }
                    try {
                        SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvSayadBeneficiaryId);
                        Intrinsics.checkNotNullExpressionValue(setTextView, "tvSayadBeneficiaryId");
                        // The text comes from AppUtils.getString, not from the activity's own
                        // getString.
                        setTextView.setText(AppUtils.INSTANCE.getString(labelRes));
                    } catch (Exception e) {
                        AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckAddBeneficiaryActivity_rgBeneficiaryTypes_setOnCheckedChangeListener_Exception), e, null, 8, null);
                    }
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckAddBeneficiaryActivity_updateUI_Exception), e, null, 8, null);
        }
    }

    public final void checkAction() {
        // A String switch compares hashCode and then equals, so a null hostName would throw
        // NullPointerException into the catch. readIntentExtras only assigns a value after
        // checkNotNull has passed.
        try {
            // No host screen has an action of its own here.
            switch (this.hostName) {
                case "Accept_Reject":
                    break;
                case "Register_Check":
                    break;
                case "Check_History":
                    break;
                case "Check_Transmission":
                    break;
                case "Check_Inquiry":
                    break;
                case "Status_Tracking":
                    break;
                default:
                    // Any other value, including the initial empty string, ends up here.
                    break;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckAddBeneficiaryActivity_checkHostName_Exception), e, null, 8, null);
        }
    }

    public final void readIntentExtras() {
        try {
            // Extras are nested: a Bundle under the simple class name plus "_BUNDLE_KEY", holding
            // entries under the same prefix with "_json" and "_hostName" appended.
            if (getIntent().getBundleExtra(SayadCheckAddBeneficiaryActivity.class.getSimpleName() + "_BUNDLE_KEY") != null) {
                Bundle bundleExtra = getIntent().getBundleExtra(SayadCheckAddBeneficiaryActivity.class.getSimpleName() + "_BUNDLE_KEY");
                if (bundleExtra != null) {
                    if (bundleExtra.containsKey(SayadCheckAddBeneficiaryActivity.class.getSimpleName() + "_json")) {
                        // The json string is only checked for null. A null value throws, the catch
                        // logs it, and the hostName entry below is then skipped for this call.
                        Intrinsics.checkNotNull(bundleExtra.getString(SayadCheckAddBeneficiaryActivity.class.getSimpleName() + "_json"));
                    }
                    if (bundleExtra.containsKey(SayadCheckAddBeneficiaryActivity.class.getSimpleName() + "_hostName")) {
                        String string = bundleExtra.getString(SayadCheckAddBeneficiaryActivity.class.getSimpleName() + "_hostName");
                        // On null this throws before the assignment, so hostName keeps its
                        // previous value.
                        Intrinsics.checkNotNull(string);
                        this.hostName = string;
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckAddBeneficiaryActivity_extractIntentData_Exception), e, null, 8, null);
        }
    }

    public final void initPlaceholder() {
    }

    public final void sayadCheckRegisterBeneficiaryClicked(View view) {
        try {
            // Logs each radio button's checked state on its own line, for example
            // "rbBeneficiaryType2.isChecked = true" when the second type is chosen. The id field's
            // text is not logged.
            AppLogger.INSTANCE.debug("SayadCheckAddBeneficiaryActivity sayadCheckRegisterBeneficiaryClicked.");
            AppLogger instance = AppLogger.INSTANCE;
            StringBuilder sb = new StringBuilder();
            sb.append("rbBeneficiaryType1.isChecked = ");
            RadioButton radioButton = (RadioButton) _$_findCachedViewById(R.id.rbBeneficiaryType1);
            Intrinsics.checkNotNullExpressionValue(radioButton, "rbBeneficiaryType1");
            sb.append(radioButton.isChecked());
            instance.debug(sb.toString());
            AppLogger instance2 = AppLogger.INSTANCE;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("rbBeneficiaryType2.isChecked = ");
            RadioButton radioButton2 = (RadioButton) _$_findCachedViewById(R.id.rbBeneficiaryType2);
            Intrinsics.checkNotNullExpressionValue(radioButton2, "rbBeneficiaryType2");
            sb2.append(radioButton2.isChecked());
            instance2.debug(sb2.toString());
            AppLogger instance3 = AppLogger.INSTANCE;
            StringBuilder sb3 = new StringBuilder();
            sb3.append("rbBeneficiaryType3.isChecked = ");
            RadioButton radioButton3 = (RadioButton) _$_findCachedViewById(R.id.rbBeneficiaryType3);
            Intrinsics.checkNotNullExpressionValue(radioButton3, "rbBeneficiaryType3");
            sb3.append(radioButton3.isChecked());
            instance3.debug(sb3.toString());
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckAddBeneficiaryActivity_sayadCheckRegisterBeneficiaryClicked_Exception), e, null, 8, null);
        }
    }

    /**
     * Creates the cache on first use, then answers repeat lookups of an id from the map.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A stored null fails this test too, so an id missing from the layout is searched again on
        // each call.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Holds only constructors; the static block builds one instance when the class is initialised.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
