/*
 * Collects a check amount on a screen that reformats the input with thousands separators as the
 * user types. onCreate calls setupContent, then setupAmountInput, which also sets up the toolbar,
 * and then readIntentData. The Keyboard callbacks hide the register button when onKeyboardVisible
 * runs and show it again on onKeyboardGone. sayadCheckAmountClicked reads the current text back
 * without separators and logs it at debug level. Every view lookup goes through the id cache in
 * _$_findViewCache.
 */
package ir.velvarex.etc.ui.sayadCheck.amount;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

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

import java.util.HashMap;

public final class SayadCheckAmountActivity extends BaseKeyboardActionsActivity implements Keyboard {
    public HashMap _$_findViewCache;

    static {
        new Companion(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_sayad_check_amount);
        // The layout must be inflated first, because both setup steps look up views in it.
        setupContent();
        setupAmountInput();
        readIntentData();
    }

    public final void setupViews() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_sayad_check);
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            Intrinsics.checkNotNullExpressionValue(setTextView, "tvPageName");
            setTextView.setText(getString(R.string.sayad_check_amount_activity_setup_views_label));
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    SayadCheckAmountActivity.this.onBackPressed();
                }
            });
            SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            Intrinsics.checkNotNullExpressionValue(setTextView2, "tvWalletDeposit");
            ActivityHelper.bindWalletDeposit(this, setTextView2);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckAmountActivity_bindToolbar_Exception), e, null, 8, null);
        }
    }

    /**
     * Wraps prepareContent so that an exception there is logged instead of ending onCreate before
     * the amount field is set up.
     */
    public final void setupContent() {
        try {
            prepareContent();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckAmountActivity_initial_Exception), e, null, 8, null);
        }
    }

    /**
     * Sets up the toolbar, aligns the amount text to the left, starts the Rial indicator and
     * attaches a watcher that formats the text. The watcher stays attached for the life of the
     * field.
     */
    public final void setupAmountInput() {
        try {
            // Header views are set up before the amount field. The field then gets Gravity.LEFT and
            // the Rial indicator.
            setupViews();
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2Amount)).setEditTextGravity(Gravity.LEFT);
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2Amount)).blinkRial();
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2Amount)).getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reformat the amount without re-triggering this watcher
                    try {
                        ((SetInputViewV2) SayadCheckAmountActivity.this._$_findCachedViewById(R.id.setInputViewV2Amount)).getEditText().removeTextChangedListener(this);
                        // Removing the separators and parsing to long lets "1234567" become
                        // 1234567, which is then shown again with separators. Empty text, a
                        // non-digit character or a value above Long.MAX_VALUE makes parseLong
                        // throw. The catch then leaves the text as typed.
                        String formatted = AppUtils.INSTANCE.formatWithThousandsSeparators(Long.parseLong(AppUtils.INSTANCE.removeThousandSeparators(String.valueOf(s))));
                        ((SetInputViewV2) SayadCheckAmountActivity.this._$_findCachedViewById(R.id.setInputViewV2Amount)).getEditText().setText(formatted);
                        ((SetInputViewV2) SayadCheckAmountActivity.this._$_findCachedViewById(R.id.setInputViewV2Amount)).getEditText().setSelection(((SetInputViewV2) SayadCheckAmountActivity.this._$_findCachedViewById(R.id.setInputViewV2Amount)).getEditText().getText().length());
                        ((SetInputViewV2) SayadCheckAmountActivity.this._$_findCachedViewById(R.id.setInputViewV2Amount)).getEditText().addTextChangedListener(this);
                    } catch (Exception e) {
                        AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckAmountActivity_setInputViewV2Amount_addTextChangedListener_afterTextChanged_Exception), e, null, 8, null);
                        ((SetInputViewV2) SayadCheckAmountActivity.this._$_findCachedViewById(R.id.setInputViewV2Amount)).getEditText().addTextChangedListener(this);
                    }
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckAmountActivity_updateUI_Exception), e, null, 8, null);
        }
    }

    /**
     * Hides the register button so it does not sit over the field while the keyboard is shown.
     */
    @Override
    public void onKeyboardVisible() {
        SetButton setButton = (SetButton) _$_findCachedViewById(R.id.btnAmountRegister);
        Intrinsics.checkNotNullExpressionValue(setButton, "btnAmountRegister");
        ExtensionsKt.gone(setButton);
    }

    @Override
    public void onKeyboardGone() {
        SetButton setButton = (SetButton) _$_findCachedViewById(R.id.btnAmountRegister);
        Intrinsics.checkNotNullExpressionValue(setButton, "btnAmountRegister");
        ExtensionsKt.visible(setButton);
    }

    /**
     * Checks only that the JSON value exists and is non-null, and keeps it in no field. A key that
     * holds null throws here and is logged.
     */
    public final void readIntentData() {
        try {
            if (getIntent().getBundleExtra("SayadCheckAmountActivity_BUNDLE_KEY") != null) {
                Bundle bundle = getIntent().getBundleExtra("SayadCheckAmountActivity_BUNDLE_KEY");
                if (bundle != null && bundle.containsKey("SayadCheckAmountActivity_json")) {
                    Intrinsics.checkNotNull(bundle.getString("SayadCheckAmountActivity_json"));
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckAmountActivity_extractIntentData_Exception), e, null, 8, null);
        }
    }

    public final void prepareContent() {
    }

    /**
     * Strips the separators so the amount is logged as plain digits, matching the form the text
     * watcher parses.
     */
    public final void sayadCheckAmountClicked(View view) {
        try {
            String amount = AppUtils.INSTANCE.removeThousandSeparators(((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2Amount)).getEditText().getText().toString());
            AppLogger.INSTANCE.debug("sayadCheckAmountClicked amount = " + amount);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckAmountActivity_sayadCheckAmountClicked_Exception), e, null, 8, null);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

}
