/*
 * Shows a Sayad check receipt whose buttons and info text depend on the flow named in hostName.
 * onCreate sets the layout and then calls loadConfig, readArguments and initUi. readArguments has
 * to come before initUi, because updateButtonsForAction reads hostName, which comes from the
 * intent bundle. initUi builds the toolbar, picks which receipt buttons are visible and what they
 * say, and fills tvInfo with two coloured strings joined by a space. Each step catches and logs
 * its own exceptions through AppLogger, so one failing step does not stop the later ones, and
 * every method reads views through one lazily created HashMap cache.
 */
package ir.velvarex.etc.ui.sayadCheck.receipt;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.AppUtils2;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.HashMap;
import java.util.Objects;

public final class SayadCheckReceiptActivity extends AppCompatActivity {
    /**
     * Maps view ids to views; it stays null until the first call to _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    // Flow that opened this receipt; decides which buttons are shown.
    public String hostName = "";

    // Looks up a view by id and caches it for later calls.
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A stored null is not a hit, so an id missing from the layout is looked up again on each
        // call.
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
        setContentView(R.layout.activity_sayad_check_receipt);
        loadConfig();
        // This order matters: readArguments sets hostName before initUi uses it to choose the
        // buttons; swapping them would leave hostName empty and the layout defaults in place.
        readArguments();
        initUi();
    }

    public static final class Companion {
        public Companion() {
        }
    }

    static {
        new Companion();
    }

    /**
     * The casts expect the toolbar views to be an ImageView and SetTextViews; any failure is
     * logged and skips the remaining toolbar steps.
     */
    public final void initViews() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_sayad_check);
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            setTextView.setText(getString(R.string.sayad_check_receipt_activity_init_views_label));
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    onBackPressed();
                }
            });
            SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            ActivityHelper.bindWalletDeposit(this, setTextView2);
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.SayadCheckReceiptActivity_bindToolbar_Exception), e);
        }
    }

    public final void loadConfig() {
        try {
            loadAdditionalData();
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.SayadCheckReceiptActivity_initial_Exception), e);
        }
    }

    public final void loadAdditionalData() {
    }

    public final void readArguments() {
        String str;
        String str2;
        try {
            // Keys carry the class name as a prefix; a missing bundle or hostName key leaves
            // hostName as the empty string, which matches no case in updateButtonsForAction.
            if (getIntent().getBundleExtra("SayadCheckReceiptActivity_BUNDLE_KEY") != null) {
                Bundle bundleExtra = getIntent().getBundleExtra("SayadCheckReceiptActivity_BUNDLE_KEY");
                if (bundleExtra != null) {
                    // If the JSON key holds null, requireNonNull throws here, the hostName key is
                    // never read, and the catch logs the error.
                    if (bundleExtra.containsKey("SayadCheckReceiptActivity_json")) {
                        str2 = bundleExtra.getString("SayadCheckReceiptActivity_json");
                        Objects.requireNonNull(str2);
                    }
                    // A present hostName key with a null value throws before assignment, so
                    // hostName keeps its earlier value.
                    if (bundleExtra.containsKey("SayadCheckReceiptActivity_hostName")) {
                        str = bundleExtra.getString("SayadCheckReceiptActivity_hostName");
                        Objects.requireNonNull(str);
                        this.hostName = str;
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.SayadCheckReceiptActivity_extractIntentData_Exception), e);
        }
    }

    public final void initUi() {
        try {
            initViews();
            updateButtonsForAction();
            // tvInfo is cleared first so the appended pieces replace old text rather than adding
            // to it if initUi runs again.
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvInfo);
            setTextView.setText("");
            ((SetTextView) _$_findCachedViewById(R.id.tvInfo)).append(AppUtils2.colorSpannable(AppUtils.INSTANCE.getString(R.string.sayad_check_receipt_activity_init_ui_text), AppUtils.INSTANCE.getColor(this, R.color.color_sayad_check_receipt_1)));
            ((SetTextView) _$_findCachedViewById(R.id.tvInfo)).append(" ");
            ((SetTextView) _$_findCachedViewById(R.id.tvInfo)).append(AppUtils2.colorSpannable(AppUtils.INSTANCE.getString(R.string.sayad_check_receipt_activity_init_ui_text_2), AppUtils.INSTANCE.getColor(this, R.color.color_sayad_check_receipt_2)));
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.SayadCheckReceiptActivity_updateUI_Exception), e);
        }
    }

    public final void updateButtonsForAction() {
        try {
            // The switch first matches hashCode and then confirms with equals, so another string
            // that shares a hash ends at the inner return and changes nothing.
            String str = this.hostName;
            switch (str.hashCode()) {
                // Accept_Reject shows tvInfo and the pair btnReceipt1 and btnReceipt2, hides
                // btnReceipt, and gives btnReceipt2 the same label that Register_Check gives
                // btnReceipt.
                case -1585865034:
                    if (str.equals("Accept_Reject")) {
                        ExtensionsKt.visible((SetTextView) _$_findCachedViewById(R.id.tvInfo));
                        ExtensionsKt.gone((SetButton) _$_findCachedViewById(R.id.btnReceipt));
                        ExtensionsKt.visible((SetButton) _$_findCachedViewById(R.id.btnReceipt1));
                        ExtensionsKt.visible((SetButton) _$_findCachedViewById(R.id.btnReceipt2));
                        ((SetButton) _$_findCachedViewById(R.id.btnReceipt1)).setMainString2(AppUtils.INSTANCE.getString(R.string.sayad_check_receipt_activity_update_buttons_for_action_button_4));
                        ((SetButton) _$_findCachedViewById(R.id.btnReceipt2)).setMainString2(AppUtils.INSTANCE.getString(R.string.sayad_check_receipt_activity_update_buttons_for_action_button));
                        return;
                    }
                    return;
                case -1185051540:
                    // Register_Check hides tvInfo and the button pair and shows only btnReceipt.
                    if (str.equals("Register_Check")) {
                        ExtensionsKt.gone((SetTextView) _$_findCachedViewById(R.id.tvInfo));
                        ExtensionsKt.visible((SetButton) _$_findCachedViewById(R.id.btnReceipt));
                        ExtensionsKt.gone((SetButton) _$_findCachedViewById(R.id.btnReceipt1));
                        ExtensionsKt.gone((SetButton) _$_findCachedViewById(R.id.btnReceipt2));
                        ((SetButton) _$_findCachedViewById(R.id.btnReceipt)).setMainString2(AppUtils.INSTANCE.getString(R.string.sayad_check_receipt_activity_update_buttons_for_action_button));
                        return;
                    }
                    return;
                case -491147235:
                    // Check_History makes no changes either way, so views keep the visibility and
                    // labels the layout gives them.
                    if (!str.equals("Check_History")) {
                        return;
                    }
                    return;
                case -483605509:
                    // Check_Transmission and Check_Inquiry set up the screen the same way, with
                    // btnReceipt using the button_2 label.
                    if (str.equals("Check_Transmission")) {
                        ExtensionsKt.gone((SetTextView) _$_findCachedViewById(R.id.tvInfo));
                        ExtensionsKt.visible((SetButton) _$_findCachedViewById(R.id.btnReceipt));
                        ExtensionsKt.gone((SetButton) _$_findCachedViewById(R.id.btnReceipt1));
                        ExtensionsKt.gone((SetButton) _$_findCachedViewById(R.id.btnReceipt2));
                        ((SetButton) _$_findCachedViewById(R.id.btnReceipt)).setMainString2(AppUtils.INSTANCE.getString(R.string.sayad_check_receipt_activity_update_buttons_for_action_button_2));
                        return;
                    }
                    return;
                case 537679184:
                    if (str.equals("Check_Inquiry")) {
                        ExtensionsKt.gone((SetTextView) _$_findCachedViewById(R.id.tvInfo));
                        ExtensionsKt.visible((SetButton) _$_findCachedViewById(R.id.btnReceipt));
                        ExtensionsKt.gone((SetButton) _$_findCachedViewById(R.id.btnReceipt1));
                        ExtensionsKt.gone((SetButton) _$_findCachedViewById(R.id.btnReceipt2));
                        ((SetButton) _$_findCachedViewById(R.id.btnReceipt)).setMainString2(AppUtils.INSTANCE.getString(R.string.sayad_check_receipt_activity_update_buttons_for_action_button_2));
                        return;
                    }
                    return;
                case 1967418468:
                    // Status_Tracking has the same single-button setup, but its label comes from
                    // the button_3 string.
                    if (str.equals("Status_Tracking")) {
                        ExtensionsKt.gone((SetTextView) _$_findCachedViewById(R.id.tvInfo));
                        ExtensionsKt.visible((SetButton) _$_findCachedViewById(R.id.btnReceipt));
                        ExtensionsKt.gone((SetButton) _$_findCachedViewById(R.id.btnReceipt1));
                        ExtensionsKt.gone((SetButton) _$_findCachedViewById(R.id.btnReceipt2));
                        ((SetButton) _$_findCachedViewById(R.id.btnReceipt)).setMainString2(AppUtils.INSTANCE.getString(R.string.sayad_check_receipt_activity_update_buttons_for_action_button_3));
                        return;
                    }
                    return;
                // Any other hostName, including the default empty string, leaves the layout
                // untouched.
                default:
                    return;
            }
        } catch (Exception e) {
            // Covers a failed cast or a view missing from the layout; views changed before the
            // failure keep their new state.
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.SayadCheckReceiptActivity_checkHostName_Exception), e);
        }
    }

    /**
     * Takes a View so it can act as a click handler; this and the two handlers below only write a
     * debug log.
     */
    public final void sayadCheckReceiptClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("SayadCheckReceiptActivity sayadCheckReceiptClicked.");
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.SayadCheckReceiptActivity_sayadCheckReceiptClicked_Exception), e);
        }
    }

    public final void sayadCheckReceipt1Clicked(View view) {
        try {
            AppLogger.INSTANCE.debug("SayadCheckReceiptActivity sayadCheckReceipt1Clicked.");
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.SayadCheckReceiptActivity_sayadCheckReceipt1Clicked_Exception), e);
        }
    }

    public final void sayadCheckReceipt2Clicked(View view) {
        try {
            AppLogger.INSTANCE.debug("SayadCheckReceiptActivity sayadCheckReceipt2Clicked.");
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.SayadCheckReceiptActivity_sayadCheckReceipt2Clicked_Exception), e);
        }
    }
}
