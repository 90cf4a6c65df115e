/*
 * Shows a Sayad check history receipt screen. onCreate sets the layout and then runs
 * setupDefaults, initUi and readArguments in that order, and each step catches and logs its own
 * exceptions through AppLogger. initUi builds the toolbar: page icon, title, back button and
 * wallet deposit. readArguments looks for a JSON string in the intent bundle. Views are fetched
 * through a per-activity HashMap cache that every method shares, and the two click handlers write
 * debug logs, the colors one also opening an ExplanationColorsDialog.
 */
package ir.velvarex.etc.ui.sayadCheck.receipt;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.shared.ExplanationColorsDialog;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;

import java.util.HashMap;
import java.util.Objects;

public final class SayadCheckHistoryReceiptActivity extends AppCompatActivity {
    /**
     * Maps view ids to views; it stays null until the first lookup creates it.
     */
    public HashMap _$_findViewCache;

    // Looks up a view by id and caches it for later calls.
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A cached null, meaning the id was not found, is not treated as a hit, so a missing id
        // calls findViewById again on each lookup.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setupActivity(this);
        // The layout must be set before initUi, since initViews finds its views by id in it;
        // readArguments runs last, after the toolbar is already built.
        setContentView(R.layout.activity_sayad_check_history_receipt);
        setupDefaults();
        initUi();
        readArguments();
    }

    public static final class Companion {
        public Companion() {
        }
    }

    static {
        new Companion();
    }

    /**
     * The casts expect ivPageIcon to be an ImageView and tvPageName and tvWalletDeposit to be
     * SetTextView; a wrong type or missing view throws, and the catch logs it, skipping the steps
     * after the failing one, such as the back listener.
     */
    public final void initViews() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_sayad_check);
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            setTextView.setText(getString(R.string.sayad_check_history_receipt_activity_init_views_label));
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    // The toolbar back icon acts the same as the system back action.
                    onBackPressed();
                }
            });
            SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            ActivityHelper.bindWalletDeposit(this, setTextView2);
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.SayadCheckHistoryReceiptActivity_bindToolbar_Exception), e);
        }
    }

    public final void setupDefaults() {
        try {
            prepareData();
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.SayadCheckHistoryReceiptActivity_initial_Exception), e);
        }
    }

    public final void prepareData() {
    }

    public final void readArguments() {
        String str;
        try {
            if (getIntent().getBundleExtra("SayadCheckHistoryReceiptActivity_BUNDLE_KEY") != null) {
                Bundle bundleExtra = getIntent().getBundleExtra("SayadCheckHistoryReceiptActivity_BUNDLE_KEY");
                if (bundleExtra != null) {
                    // If the key is present but its value is null, requireNonNull throws a
                    // NullPointerException, which the catch below logs.
                    if (bundleExtra.containsKey("SayadCheckHistoryReceiptActivity_json")) {
                        str = bundleExtra.getString("SayadCheckHistoryReceiptActivity_json");
                        Objects.requireNonNull(str);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.SayadCheckHistoryReceiptActivity_extractIntentData_Exception), e);
        }
    }

    public final void initUi() {
        try {
            initViews();
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.SayadCheckHistoryReceiptActivity_updateUI_Exception), e);
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it only writes a debug log.
     */
    public final void sayadCheckHistoryReceiptClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("SayadCheckHistoryReceiptActivity sayadCheckHistoryReceiptClicked.");
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.SayadCheckHistoryReceiptActivity_sayadCheckHistoryReceiptClicked_Exception), e);
        }
    }

    public final void sayadCheckExplanationColorsClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("SayadCheckHistoryReceiptActivity sayadCheckExplanationColorsClicked.");
            // The debug line is written before the dialog opens, so it is logged even when
            // building the dialog fails.
            showColorsDialog();
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.SayadCheckHistoryReceiptActivity_sayadCheckExplanationColorsClicked_Exception), e);
        }
    }

    public final void showColorsDialog() {
        try {
            // The dialog uses this activity as its context and is set up before it is shown.
            ExplanationColorsDialog dialog = new ExplanationColorsDialog(this);
            dialog.setupDialog();
            dialog.showDialog();
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.SayadCheckHistoryReceiptActivity_showSayadCheckExplanationColorsDialog_Exception), e);
        }
    }
}
