/*
 * Shows one payment receipt screen built from an intent that carries a type string and a JSON
 * payload. onCreate reads those into fields, and dispatchReceiptType compares the type against
 * string resources to pick one renderer. Each renderer parses the JSON into its model, sets the
 * header through setPageHeader, builds up to six description lines and passes them to
 * showInvoiceDetails, which sets the status, icon, price and visible text views. Renderers that
 * have a breakdown serialize it into moreDetailsJson and moreDetailsTitle, and
 * onSeeMoreDetailsClicked later hands both to the more-details screen. The report renderer then
 * applies event-specific metadata through showMetaDataDetails, so its lines and icon replace the
 * earlier ones. All view lookups go through a lazily built per-instance cache that maps ids to
 * views.
 */
package ir.velvarex.etc.ui.invoice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.sgom2.AppUtils;
import kotlin.text.StringsKt;
import com.google.sgom2.PanUtilsKt;
import com.google.sgom2.ActivityHelper;
import com.google.sgom2.SimorqCard;
import kotlin.Pair;
import kotlin.text.CharsKt;
import com.google.sgom2.AnalyticsKt;
import com.google.sgom2.VehicleHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.sgom2.PaymentValidator;
import com.google.sgom2.AppLogger;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.data.DataKt;
import ir.velvarex.etc.data.ReportEvenType;
import ir.velvarex.etc.model.AnnualTollMoreDetailsReceipt;
import ir.velvarex.etc.model.AnnualTollReceipt;
import ir.velvarex.etc.model.Avaarez;
import ir.velvarex.etc.model.AvaarezMoreDetailsReceipt;
import ir.velvarex.etc.model.AvaarezReceipt;
import ir.velvarex.etc.model.BaseWalletReceipt;
import ir.velvarex.etc.model.BillReceipt;
import ir.velvarex.etc.model.CardToCardReceipt;
import ir.velvarex.etc.model.CashOutReceipt;
import ir.velvarex.etc.model.CharityReceipt;
import ir.velvarex.etc.model.CitizenshipMoreDetailsReceipt;
import ir.velvarex.etc.model.CitizenshipReceipt;
import ir.velvarex.etc.model.FineReceipt;
import ir.velvarex.etc.model.InternetReceipt;
import ir.velvarex.etc.model.NewsPaperReceipt;
import ir.velvarex.etc.model.PhoneReceipt;
import ir.velvarex.etc.model.TarhTraffic;
import ir.velvarex.etc.model.TarhTraficMoreDetailsReceipt;
import ir.velvarex.etc.model.TarhTraficReceipt;
import ir.velvarex.etc.model.TaxiReceipt;
import ir.velvarex.etc.model.TransferPayReceipt;
import ir.velvarex.etc.model.setPlus.BctsCardTransactionReportData;
import ir.velvarex.etc.model.setPlus.FreewayTollsSummaryDateDetail;
import ir.velvarex.etc.model.setPlus.MyTehranTollsSummaryCustomer;
import ir.velvarex.etc.model.setPlus.Price;
import ir.velvarex.etc.model.setPlus.TransactionsDetailsData;
import ir.velvarex.etc.ui.home.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen state lives in public fields filled by readIntentExtras and the renderers. Only 1
 * (statusFailed) and 2 (statusPending) are compared by value in showInvoiceDetails, so every other
 * int, including statusSuccess's default 0, renders as success.
 */
public final class ReceiptActivity extends AppCompatActivity {
    /**
     * Static holder for createIntent, which writes the same bundle keys that readIntentExtras
     * reads back.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Id-to-view map created on the first call to _$_findCachedViewById; it stays null until then.
     */
    public HashMap _$_findViewCache;
    /**
     * When true, leaving the screen clears the task and starts the home screen instead of only
     * finishing. It stays false unless the bundle carries the flag.
     */
    public boolean clearActivityStack;
    /**
     * Selector compared against string resources in dispatchReceiptType; while it is empty,
     * dispatch renders nothing.
     */
    public String receiptType = "";
    /**
     * Raw receipt JSON that each renderer parses into its own model class; an empty value also
     * stops dispatch.
     */
    public String receiptJson = "";
    /**
     * Written only by renderers that have a breakdown and read when the more-details link is
     * tapped. It holds the last value written, or an empty string if no renderer wrote one.
     */
    public String moreDetailsJson = "";
    /**
     * Title sent with moreDetailsJson to the more-details screen; some renderers set it without
     * setting the JSON.
     */
    public String moreDetailsTitle = "";
    public final int statusFailed = 1;
    public final int statusPending = 2;
    // Default status; any value other than failed or pending shows success
    public int statusSuccess;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Order matters here: the layout must be inflated before any cached lookup, and the extras
        // must be read before dispatch, because dispatch returns early while the type or JSON is
        // still empty.
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_receipt);
        readIntentExtras();
        // Back listener used when no renderer runs. setPageHeader replaces it with one that calls
        // onBackPressed, and that also ends in onBackToHomeClicked, so both listeners leave the
        // screen the same way.
        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReceiptActivity.this.onBackToHomeClicked(null);
            }
        });
        // Runs last, once the fields are filled. An exception inside any renderer is caught and
        // logged there, which can leave the screen partly filled.
        dispatchReceiptType();
    }

    /**
     * Copies the three extras written by Companion.createIntent into fields, each only when its
     * key is present, so a missing key keeps the field's default. A present key with a null value
     * stores null, and the null-safe comparisons in dispatchReceiptType then match no type.
     */
    public final void readIntentExtras() {
        try {
            // The nested bundle is fetched twice, once as an existence check and again for use;
            // both calls read the same extra.
            if (getIntent().getBundleExtra("RECEIPT_ACTIVITY_BUNDLE_KEY") != null) {
                Bundle bundleExtra = getIntent().getBundleExtra("RECEIPT_ACTIVITY_BUNDLE_KEY");
                if (bundleExtra != null) {
                    if (bundleExtra.containsKey("CLEAR_ACTIVITY_STACK_KEY")) {
                        this.clearActivityStack = bundleExtra.getBoolean("CLEAR_ACTIVITY_STACK_KEY");
                    }
                    if (bundleExtra.containsKey("RECEIPT_ACTIVITY_CLASS_T")) {
                        String classT = bundleExtra.getString("RECEIPT_ACTIVITY_CLASS_T");
                        this.receiptType = classT;
                    }
                    if (bundleExtra.containsKey("RECEIPT_ACTIVITY_JSON")) {
                        String json = bundleExtra.getString("RECEIPT_ACTIVITY_JSON");
                        this.receiptJson = json;
                    }
                }
            }
        } catch (Exception e) {
            // A failure while reading extras is logged and swallowed, and any fields already
            // assigned keep their values.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReceiptActivity_extractIntentData_Exception), e, null, 8, null);
        }
    }

    /**
     * Sets the header icon and title, rebinds the back button and fills the wallet balance view. A
     * resId of 0 leaves the icon the view already shows, which is what showReports relies on for
     * unknown event types.
     */
    public final void setPageHeader(@DrawableRes int resId, String text) {
        if (resId != 0) {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(resId);
        }
        SetTextView pageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
        pageName.setText(text);
        // Replaces the listener installed in onCreate; onBackPressed routes to
        // onBackToHomeClicked, so the stack flag still applies.
        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReceiptActivity.this.onBackPressed();
            }
        });
        SetTextView walletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
        // Runs on every header setup, so every renderer refreshes the wallet deposit view.
        ActivityHelper.bindWalletDeposit(this, walletDeposit);
    }

    public final void onShareClicked(View view) {
        AppLogger.INSTANCE.debug("ReceiptActivity onShareClicked ...");
        // The clicked view plays no part; the capture and share steps are in
        // captureAndShareInvoice.
        captureAndShareInvoice();
    }

    /**
     * Called with null from both back listeners and from onBackPressed. With clearActivityStack
     * set, finishAffinity ends this task's activities and MainActivity starts fresh. The early
     * return keeps finish from running after that.
     */
    public final void onBackToHomeClicked(View view) {
        Log.d("ReceiptActivity", "onBackToHomeClicked: ");
        if (this.clearActivityStack) {
            ActivityCompat.finishAffinity(this);
            startActivity(new Intent(this, MainActivity.class));
            return;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Sends the system back action through the same exit logic, so the clear-stack flag
        // applies to both the button and the system back action.
        onBackToHomeClicked(null);
    }

    public final void onSeeMoreDetailsClicked(View view) {
        AppLogger.INSTANCE.debug("onSeeMoreDetailsClicked");
        // Passes whatever moreDetailsJson and moreDetailsTitle the current renderer stored. For
        // types that store nothing, both are empty strings.
        startActivity(InvoiceMoreDetailsActivity.factory.createIntent(this, this.moreDetailsJson, this.moreDetailsTitle));
    }

    /**
     * Draws the summary card into a bitmap, shares it, and then shows the same bitmap in the
     * shareImage view. Any exception is logged. If it is thrown before the last step, the preview
     * stays hidden.
     */
    public final void captureAndShareInvoice() {
        Integer color;
        try {
            // Night mode passes a fixed dark color to captureViewBitmap; day mode passes null.
            if (G.Companion.getPreferenceHelper().isNightMode()) {
                color = Integer.valueOf(Color.parseColor("#162C4D"));
            } else {
                color = null;
            }
            AppUtils utils = AppUtils.INSTANCE;
            ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.cardInvoiceSummary);
            Bitmap bitmap = utils.captureViewBitmap(constraintLayout, color);
            // Sharing runs before the preview is made visible, so an exception thrown here also
            // skips the preview.
            AppUtils.INSTANCE.shareBitmap(this, "ست", bitmap);
            ImageView shareImage = (ImageView) _$_findCachedViewById(R.id.shareImage);
            shareImage.setVisibility(View.VISIBLE);
            ((ImageView) _$_findCachedViewById(R.id.shareImage)).setImageBitmap(bitmap);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReceiptActivity_share_Exception), e, null, 8, null);
        }
    }

    /**
     * The three status methods each write the same three things: the status text, its color and
     * the status icon. Whichever runs last decides what the screen shows.
     */
    public final void showSuccessStatus() {
        SetTextView statusText = (SetTextView) _$_findCachedViewById(R.id.tvInvoiceStatusText);
        statusText.setText(AppUtils.INSTANCE.getString(R.string.credit_receipt_activity_show_success_status_label));
        ((SetTextView) _$_findCachedViewById(R.id.tvInvoiceStatusText)).setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_credit_receipt_2));
        ((ImageView) _$_findCachedViewById(R.id.ivInvoiceStatusIcon)).setImageResource(R.drawable.ic_credit_receipt_8);
    }

    /**
     * Chosen by showInvoiceDetails when the status equals statusFailed (1).
     */
    public final void showFailedStatus() {
        SetTextView statusText = (SetTextView) _$_findCachedViewById(R.id.tvInvoiceStatusText);
        statusText.setText(AppUtils.INSTANCE.getString(R.string.credit_receipt_activity_show_warning_status_label));
        ((SetTextView) _$_findCachedViewById(R.id.tvInvoiceStatusText)).setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_credit_receipt_1));
        ((ImageView) _$_findCachedViewById(R.id.ivInvoiceStatusIcon)).setImageResource(R.drawable.ic_credit_receipt_7);
    }

    /**
     * Chosen by showInvoiceDetails when the status equals statusPending (2).
     */
    public final void showPendingStatus() {
        SetTextView statusText = (SetTextView) _$_findCachedViewById(R.id.tvInvoiceStatusText);
        statusText.setText(AppUtils.INSTANCE.getString(R.string.credit_receipt_activity_show_error_status_label));
        ((SetTextView) _$_findCachedViewById(R.id.tvInvoiceStatusText)).setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_credit_receipt_3));
        ((ImageView) _$_findCachedViewById(R.id.ivInvoiceStatusIcon)).setImageResource(R.drawable.ic_credit_receipt_9);
    }

    // Each set bit in the mask replaces the matching argument with its default value
    public static void showInvoiceDetails$default(ReceiptActivity activity, int status, boolean isMoreDetails, int serviceImage, long amount, String description1, String description2, String description3, String description4, String description5, String description6, int mask, Object marker) {
        // Worked example: a mask of 775 is 512+256+4+2+1. Description6, description5,
        // serviceImage, isMoreDetails and status take their defaults (null, null, 0, false,
        // statusSuccess), and only amount and descriptions 1 to 4 come from the caller. The marker
        // argument is never read.
        activity.showInvoiceDetails((mask & 1) != 0 ? activity.statusSuccess : status, (mask & 2) != 0 ? false : isMoreDetails, (mask & 4) != 0 ? 0 : serviceImage, (mask & 8) != 0 ? 0L : amount, (mask & 16) != 0 ? null : description1, (mask & 32) != 0 ? null : description2, (mask & 64) != 0 ? null : description3, (mask & 128) != 0 ? null : description4, (mask & 256) != 0 ? null : description5, (mask & 512) != 0 ? null : description6);
    }

    /**
     * Sets the status, the optional more-details link, the item icon, the price and up to six
     * description lines. Views are only ever made visible, never hidden, so a null description or
     * a zero amount leaves that view as the layout or an earlier call left it.
     */
    @SuppressLint({"SetTextI18n"})
    public final void showInvoiceDetails(int status, boolean isMoreDetails, @DrawableRes int serviceImage, long amount, String description1, String description2, String description3, String description4, String description5, String description6) {
        // Only 1 and 2 are special cases; any other value, including statusSuccess's 0, falls
        // through to success.
        if (status == this.statusFailed) {
            showFailedStatus();
        } else if (status == this.statusPending) {
            showPendingStatus();
        } else {
            showSuccessStatus();
        }
        // With false the link view is left as it is; nothing here hides it.
        if (isMoreDetails) {
            ((SetTextView) _$_findCachedViewById(R.id.tvMoreDetails)).setVisibility(View.VISIBLE);
        }
        // A 0 resource id clears the icon rather than keeping the previous one.
        if (serviceImage == 0) {
            ((ImageView) _$_findCachedViewById(R.id.ivInvoiceItemIcon)).setImageDrawable(null);
        } else {
            Drawable icon = AppUtils.INSTANCE.getDrawableById(this, serviceImage);
            ((ImageView) _$_findCachedViewById(R.id.ivInvoiceItemIcon)).setImageDrawable(icon);
        }
        // The amount is divided by 10 with integer division before it is formatted and labelled in
        // tomans. For example, 125000 becomes 12500 before separators are added, and 15 becomes 1,
        // dropping the remainder. A zero amount leaves the price line untouched.
        if (amount != 0L) {
            ((SetTextView) _$_findCachedViewById(R.id.tvPackagePrice)).setText("مبلغ: " + AppUtils.INSTANCE.formatWithThousandsSeparators(amount / 10) + " تومان");
            ((SetTextView) _$_findCachedViewById(R.id.tvPackagePrice)).setVisibility(View.VISIBLE);
        }
        // Each description has its own fixed view slot; for reports, showMetaDataDetails writes
        // slots 4 and 5 again after this.
        if (description1 != null) {
            ((SetTextView) _$_findCachedViewById(R.id.tvInvoicePurchaseDesc1)).setText(description1);
            ((SetTextView) _$_findCachedViewById(R.id.tvInvoicePurchaseDesc1)).setVisibility(View.VISIBLE);
        }
        if (description2 != null) {
            ((SetTextView) _$_findCachedViewById(R.id.tvInvoicePurchaseDesc2)).setText(description2);
            ((SetTextView) _$_findCachedViewById(R.id.tvInvoicePurchaseDesc2)).setVisibility(View.VISIBLE);
        }
        if (description3 != null) {
            ((SetTextView) _$_findCachedViewById(R.id.tvInvoicePurchaseDesc3)).setText(description3);
            ((SetTextView) _$_findCachedViewById(R.id.tvInvoicePurchaseDesc3)).setVisibility(View.VISIBLE);
        }
        if (description4 != null) {
            ((SetTextView) _$_findCachedViewById(R.id.tvInvoicePurchaseDesc4)).setText(description4);
            ((SetTextView) _$_findCachedViewById(R.id.tvInvoicePurchaseDesc4)).setVisibility(View.VISIBLE);
        }
        if (description5 != null) {
            ((SetTextView) _$_findCachedViewById(R.id.tvInvoicePurchaseDesc5)).setText(description5);
            ((SetTextView) _$_findCachedViewById(R.id.tvInvoicePurchaseDesc5)).setVisibility(View.VISIBLE);
        }
        if (description6 != null) {
            ((SetTextView) _$_findCachedViewById(R.id.tvInvoicePurchaseDesc6)).setText(description6);
            ((SetTextView) _$_findCachedViewById(R.id.tvInvoicePurchaseDesc6)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only when both the type and the JSON are non-empty. It compares the type against string
     * resources in order and runs the first match, so an unknown type leaves the layout as
     * inflated. The single catch covers every renderer, so parse errors, null fields or malformed
     * timestamps in any of them are logged instead of crashing the screen.
     */
    public final void dispatchReceiptType() {
        try {
            if (!Intrinsics.areEqual(this.receiptType, "") && !Intrinsics.areEqual(this.receiptJson, "")) {
                String type = this.receiptType;
                // Matching is exact string equality with the resource text, so a sender must pass
                // exactly that resource string as classT.
                if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_TaxiDriver))) {
                    showTaxiReceipt();
                } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_PreviousInternetPackage))) {
                    showPreviousInternetPackage();
                } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_InternetPurchase))) {
                    showInternetPurchase();
                } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_PreviousSimChargePurchase))) {
                    showPreviousSimChargePurchase();
                } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_SimcardPurchase))) {
                    showSimChargePurchase();
                } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_WalletTransferAccount))) {
                    showWalletTransferAccount();
                } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_WalletMoneyTransferActivity))) {
                    showWalletMoneyTransfer();
                } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_BaseWalletActivity))) {
                    showBaseWallet();
                } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_BillEstelaamResultActivity))) {
                    showBillEstelaamResult();
                } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_BillEstelaamWithIdActivity))) {
                    showBillEstelaamDetails();
                } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_CitizenshipActivity))) {
                    showCitizenship();
                } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_CharityAmountActivity))) {
                    showCharity();
                } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_EstelaamKhalaafiActivity))) {
                    showEstelaamKhalaafi();
                } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_TarhTrafficActivity))) {
                    showTarhTraffic();
                } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_AvaarezActivity))) {
                    showAvaarez();
                } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_PurchaseNewsPaperActivity))) {
                    showPurchaseNewsPaper();
                } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_AnnualTollActivity))) {
                    showAnnualToll();
                } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_CardToCardTransferActivity))) {
                    showCardToCardTransfer();
                } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_ReportsFragment))) {
                    showReports();
                } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_ReportsFragment_CardTransaction))) {
                    showCardTransactionReports();
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReceiptActivity_updateUI_Exception), e, null, 8, null);
        }
    }

    /**
     * Taxi payment receipt with the page title, trace number, current date and time, and merchant
     * name. Mask 775 leaves the status as success, with no icon and no details link.
     */
    public final void showTaxiReceipt() {
        String string = getString(R.string.taxi_page_title);
        setPageHeader(R.drawable.ic_data_23, string);
        TaxiReceipt receipt = ActivityHelper.fromJson(this.receiptJson, TaxiReceipt.class);
        AppLogger.INSTANCE.debug("ReceiptActivity showTaxiDriver receipt = " + receipt);
        // The receipt is dereferenced without a null check, so JSON that parses to null throws
        // here and is caught by dispatchReceiptType.
        long amount = receipt.getAmount();
        String description1 = getString(R.string.taxi_page_title);
        String description2 = "شماره پیگیری: " + receipt.getTraceNumber();
        // The time of day comes from the UTC timestamp: the part after "T" is split on ":" and the
        // first two pieces are joined, so a time part of 14:05:33 gives 14:05. A timestamp without
        // "T" makes get(1) throw after the header is already set.
        List time = StringsKt.split((CharSequence) StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
        // The date half comes from getCurrentPersianDate, a separate call from the UTC timestamp
        // used for the time.
        String description3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String) time.get(0) + ":" + (String) time.get(1);
        String description4 = "به نام: " + receipt.getMerchantName();
        // Descriptions 5 and 6 are passed as null, and their mask bits default them to null
        // anyway.
        showInvoiceDetails$default(this, 0, false, 0, amount, description1, description2, description3, description4, null, null, 775, null);
    }

    /**
     * Internet package receipt with an operator icon, read from InternetReceipt. Its output is
     * identical to showInternetPurchase.
     */
    public final void showPreviousInternetPackage() {
        String string = getString(R.string.internet_package_page_title);
        setPageHeader(R.drawable.ic_data_17, string);
        InternetReceipt receipt = ActivityHelper.fromJson(this.receiptJson, InternetReceipt.class);
        AppLogger.INSTANCE.debug("ReceiptActivity showPreviousInternetPackage receipt = " + receipt);
        long amount = receipt.getAmount();
        String description1 = getString(R.string.internet_package_page_title);
        String description2 = "شماره پیگیری: " + receipt.getTraceNumber();
        List time = StringsKt.split((CharSequence) StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
        String description3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String) time.get(0) + ":" + (String) time.get(1);
        String description4 = receipt.getName();
        String description5 = "شماره موبایل: " + receipt.getPhoneNumber();
        int operatorId = receipt.getOperatorId();
        // The operator id picks the icon: 1 gives ic_internet_purchase_3, 2 gives _8, 3 gives _2,
        // 4 gives _7, and any other id gives 0, which clears the icon. For example, operatorId 3
        // fails the first two tests and matches the third.
        int serviceImage = operatorId != 1 ? operatorId != 2 ? operatorId != 3 ? operatorId != 4 ? 0 : R.drawable.ic_internet_purchase_7 : R.drawable.ic_internet_purchase_2 : R.drawable.ic_internet_purchase_8 : R.drawable.ic_internet_purchase_3;
        // Mask 515 defaults the status, the details link and description6; the icon and five
        // descriptions come from this method.
        showInvoiceDetails$default(this, 0, false, serviceImage, amount, description1, description2, description3, description4, description5, null, 515, null);
    }

    /**
     * Same parsing and lines as showPreviousInternetPackage; only the debug text differs.
     */
    public final void showInternetPurchase() {
        String string = getString(R.string.internet_package_page_title);
        setPageHeader(R.drawable.ic_data_17, string);
        InternetReceipt receipt = ActivityHelper.fromJson(this.receiptJson, InternetReceipt.class);
        AppLogger.INSTANCE.debug("ReceiptActivity showInternetPurchase receipt = " + receipt);
        long amount = receipt.getAmount();
        String description1 = getString(R.string.internet_package_page_title);
        String description2 = "شماره پیگیری: " + receipt.getTraceNumber();
        List time = StringsKt.split((CharSequence) StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
        String description3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String) time.get(0) + ":" + (String) time.get(1);
        String description4 = receipt.getName();
        String description5 = "شماره موبایل: " + receipt.getPhoneNumber();
        int operatorId = receipt.getOperatorId();
        // This operator-to-icon table appears in all four phone renderers, and showMetaDataDetails
        // uses a matching event-code table, so a mapping change has to be made in each place to
        // stay consistent.
        int serviceImage = operatorId != 1 ? operatorId != 2 ? operatorId != 3 ? operatorId != 4 ? 0 : R.drawable.ic_internet_purchase_7 : R.drawable.ic_internet_purchase_2 : R.drawable.ic_internet_purchase_8 : R.drawable.ic_internet_purchase_3;
        showInvoiceDetails$default(this, 0, false, serviceImage, amount, description1, description2, description3, description4, description5, null, 515, null);
    }

    /**
     * SIM charge receipt read from PhoneReceipt, with the same operator icon table as the internet
     * renderers.
     */
    public final void showPreviousSimChargePurchase() {
        String string = getString(R.string.simcard_charge_page_title);
        setPageHeader(R.drawable.ic_data_20, string);
        PhoneReceipt receipt = ActivityHelper.fromJson(this.receiptJson, PhoneReceipt.class);
        AppLogger.INSTANCE.debug("ReceiptActivity showPreviousSimChargePurchase receipt = " + receipt);
        long amount = receipt.getAmount();
        String description1 = getString(R.string.simcard_charge_page_title);
        String description2 = "شماره پیگیری: " + receipt.getTraceNumber();
        List time = StringsKt.split((CharSequence) StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
        String description3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String) time.get(0) + ":" + (String) time.get(1);
        String description4 = receipt.getName();
        String description5 = "شماره موبایل: " + receipt.getPhoneNumber();
        int operatorId = receipt.getOperatorId();
        int serviceImage = operatorId != 1 ? operatorId != 2 ? operatorId != 3 ? operatorId != 4 ? 0 : R.drawable.ic_internet_purchase_7 : R.drawable.ic_internet_purchase_2 : R.drawable.ic_internet_purchase_8 : R.drawable.ic_internet_purchase_3;
        showInvoiceDetails$default(this, 0, false, serviceImage, amount, description1, description2, description3, description4, description5, null, 515, null);
    }

    /**
     * Produces the same output as showPreviousSimChargePurchase; its debug line also carries that
     * method's name.
     */
    public final void showSimChargePurchase() {
        String string = getString(R.string.simcard_charge_page_title);
        setPageHeader(R.drawable.ic_data_20, string);
        PhoneReceipt receipt = ActivityHelper.fromJson(this.receiptJson, PhoneReceipt.class);
        AppLogger.INSTANCE.debug("ReceiptActivity showPreviousSimChargePurchase receipt = " + receipt);
        long amount = receipt.getAmount();
        String description1 = getString(R.string.simcard_charge_page_title);
        String description2 = "شماره پیگیری: " + receipt.getTraceNumber();
        List time = StringsKt.split((CharSequence) StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
        String description3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String) time.get(0) + ":" + (String) time.get(1);
        String description4 = receipt.getName();
        String description5 = "شماره موبایل: " + receipt.getPhoneNumber();
        int operatorId = receipt.getOperatorId();
        int serviceImage = operatorId != 1 ? operatorId != 2 ? operatorId != 3 ? operatorId != 4 ? 0 : R.drawable.ic_internet_purchase_7 : R.drawable.ic_internet_purchase_2 : R.drawable.ic_internet_purchase_8 : R.drawable.ic_internet_purchase_3;
        showInvoiceDetails$default(this, 0, false, serviceImage, amount, description1, description2, description3, description4, description5, null, 515, null);
    }

    /**
     * Account cash-out receipt with name and IBAN lines and no icon.
     */
    public final void showWalletTransferAccount() {
        String string = getString(R.string.receipt_activity_show_wallet_transfer_account_text);
        setPageHeader(R.drawable.ic_data_26, string);
        CashOutReceipt receipt = ActivityHelper.fromJson(this.receiptJson, CashOutReceipt.class);
        AppLogger.INSTANCE.debug("ReceiptActivity showWalletTransferAccount receipt = " + receipt);
        long amount = receipt.getAmount();
        String description1 = getString(R.string.receipt_activity_show_wallet_transfer_account_text);
        String description2 = "شماره پیگیری: " + receipt.getTraceNumber();
        List time = StringsKt.split((CharSequence) StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
        String description3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String) time.get(0) + ":" + (String) time.get(1);
        String description4 = "به نام: " + receipt.getName();
        String description5 = "شماره شبا: " + receipt.getIban();
        // Mask 519 defaults the status, the details link, the icon and description6, so the 0
        // passed for the icon is overridden by the same value.
        showInvoiceDetails$default(this, 0, false, 0, amount, description1, description2, description3, description4, description5, null, 519, null);
    }

    /**
     * Wallet transfer receipt; the fourth line shows the phone number stored in the receipt.
     */
    public final void showWalletMoneyTransfer() {
        String string = getString(R.string.general_string_transfer);
        setPageHeader(R.drawable.ic_data_25, string);
        TransferPayReceipt receipt = ActivityHelper.fromJson(this.receiptJson, TransferPayReceipt.class);
        AppLogger.INSTANCE.debug("ReceiptActivity showWalletMoneyTransfer receipt = " + receipt);
        long amount = receipt.getAmount();
        String description1 = getString(R.string.general_string_transfer);
        String description2 = "شماره پیگیری: " + receipt.getTraceNumber();
        List time = StringsKt.split((CharSequence) StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
        String description3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String) time.get(0) + ":" + (String) time.get(1);
        String description4 = "شماره موبایل: " + receipt.getPhoneNumber();
        // Mask 775 keeps the amount and four lines and defaults everything else.
        showInvoiceDetails$default(this, 0, false, 0, amount, description1, description2, description3, description4, null, null, 775, null);
    }

    /**
     * Wallet receipt whose fourth line is the bank reference number from getBankRRN.
     */
    public final void showBaseWallet() {
        String string = getString(R.string.base_wallet_receipt_title);
        setPageHeader(R.drawable.ic_receipt, string);
        BaseWalletReceipt receipt = ActivityHelper.fromJson(this.receiptJson, BaseWalletReceipt.class);
        AppLogger.INSTANCE.debug("ReceiptActivity showBaseWallet receipt = " + receipt);
        long amount = receipt.getAmount();
        String description1 = getString(R.string.base_wallet_receipt_title);
        String description2 = "شماره پیگیری: " + receipt.getTraceNumber();
        List time = StringsKt.split((CharSequence) StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
        String description3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String) time.get(0) + ":" + (String) time.get(1);
        String description4 = "شماره مرجع بانکی: " + receipt.getBankRRN();
        showInvoiceDetails$default(this, 0, false, 0, amount, description1, description2, description3, description4, null, null, 775, null);
    }

    /**
     * Bill receipt. The displayed amount comes from AppUtils.getPaymentTimeMillis applied to the
     * payment id, and the first line is a bill-type title rather than the page title.
     */
    public final void showBillEstelaamResult() {
        String string = getString(R.string.bills_page_title);
        setPageHeader(R.drawable.ic_page_bill_addition, string);
        BillReceipt receipt = ActivityHelper.fromJson(this.receiptJson, BillReceipt.class);
        AppLogger.INSTANCE.debug("ReceiptActivity showBillEstelaamResult receipt = " + receipt);
        long amount = AppUtils.INSTANCE.getPaymentTimeMillis(receipt.getPaymentId());
        String description2 = "شماره پیگیری: " + receipt.getTraceNumber();
        List time = StringsKt.split((CharSequence) StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
        String description3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String) time.get(0) + ":" + (String) time.get(1);
        String description4 = "شناسه قبض: " + receipt.getBillId();
        String description5 = "شماره مرجع بانکی: " + receipt.getRrn();
        // The bill type id is derived from the bill id. Types 1 to 5 each select their own icon
        // and title; null or any other id keeps icon 0 and the generic bills title. For example,
        // type 3 fails the first two tests and takes ic_bill_estelaam_result_3 with
        // bills_page_gaz_bill_type.
        Integer type = PaymentValidator.getBillTypeId(receipt.getBillId());
        int serviceImage = 0;
        String title = getString(R.string.bills_page_title);
        if (type == null || type.intValue() != 1) {
            if (type == null || type.intValue() != 2) {
                if (type == null || type.intValue() != 3) {
                    if (type == null || type.intValue() != 4) {
                        if (type != null && type.intValue() == 5) {
                            serviceImage = R.drawable.ic_bill_estelaam_result_5;
                            title = getString(R.string.bills_page_simcard_type);
                        }
                    } else {
                        serviceImage = R.drawable.ic_bill_estelaam_result_4;
                        title = getString(R.string.bill_type_4);
                    }
                } else {
                    serviceImage = R.drawable.ic_bill_estelaam_result_3;
                    title = getString(R.string.bills_page_gaz_bill_type);
                }
            } else {
                serviceImage = R.drawable.ic_bill_estelaam_result_2;
                title = getString(R.string.bills_page_bargh_type);
            }
        } else {
            serviceImage = R.drawable.ic_bill_estelaam_result_1;
            title = getString(R.string.bills_page_aab_type);
        }
        // Mask 515 defaults the status and the details link; description6 is null.
        showInvoiceDetails$default(this, 0, false, serviceImage, amount, title, description2, description3, description4, description5, null, 515, null);
    }

    /**
     * Same as showBillEstelaamResult, including its log text; both build the same lines from
     * BillReceipt.
     */
    public final void showBillEstelaamDetails() {
        String string = getString(R.string.bills_page_title);
        setPageHeader(R.drawable.ic_page_bill_addition, string);
        BillReceipt receipt = ActivityHelper.fromJson(this.receiptJson, BillReceipt.class);
        AppLogger.INSTANCE.debug("ReceiptActivity showBillEstelaamResult receipt = " + receipt);
        long amount = AppUtils.INSTANCE.getPaymentTimeMillis(receipt.getPaymentId());
        String description2 = "شماره پیگیری: " + receipt.getTraceNumber();
        List time = StringsKt.split((CharSequence) StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
        String description3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String) time.get(0) + ":" + (String) time.get(1);
        String description4 = "شناسه قبض: " + receipt.getBillId();
        String description5 = "شماره مرجع بانکی: " + receipt.getRrn();
        Integer type = PaymentValidator.getBillTypeId(receipt.getBillId());
        int serviceImage = 0;
        String title = getString(R.string.bills_page_title);
        if (type == null || type.intValue() != 1) {
            if (type == null || type.intValue() != 2) {
                if (type == null || type.intValue() != 3) {
                    if (type == null || type.intValue() != 4) {
                        if (type != null && type.intValue() == 5) {
                            serviceImage = R.drawable.ic_bill_estelaam_result_5;
                            title = getString(R.string.bills_page_simcard_type);
                        }
                    } else {
                        serviceImage = R.drawable.ic_bill_estelaam_result_4;
                        title = getString(R.string.bill_type_4);
                    }
                } else {
                    serviceImage = R.drawable.ic_bill_estelaam_result_3;
                    title = getString(R.string.bills_page_gaz_bill_type);
                }
            } else {
                serviceImage = R.drawable.ic_bill_estelaam_result_2;
                title = getString(R.string.bills_page_bargh_type);
            }
        } else {
            serviceImage = R.drawable.ic_bill_estelaam_result_1;
            title = getString(R.string.bills_page_aab_type);
        }
        showInvoiceDetails$default(this, 0, false, serviceImage, amount, title, description2, description3, description4, description5, null, 515, null);
    }

    /**
     * Card receipt with two modes chosen by serviceType. "CREDIT" shows the balance after the
     * credit and no breakdown. Any other value, including null, shows the current balance and
     * stores the whole receipt for the more-details screen.
     */
    public final void showCitizenship() {
        String string = getString(R.string.citizenship_page_title);
        setPageHeader(R.drawable.ic_data_4, string);
        CitizenshipReceipt receipt = ActivityHelper.fromJson(this.receiptJson, CitizenshipReceipt.class);
        AppLogger.INSTANCE.debug("ReceiptActivity showCitizenship receipt = " + receipt);
        // simorqCard is dereferenced in both branches, so a receipt without it throws and
        // dispatchReceiptType's catch stops rendering.
        SimorqCard simorqCard = receipt.getSimorqCard();
        boolean isMoreDetails;
        long balance;
        String title;
        if (Intrinsics.areEqual(receipt.getServiceType(), "CREDIT")) {
            isMoreDetails = false;
            balance = simorqCard.getBalanceAfterCredit();
            title = "شارژ کارت";
        } else {
            isMoreDetails = true;
            balance = simorqCard.getBalance();
            title = "مانده حساب کارت";
            String pageTitle = getString(R.string.citizenship_page_title);
            // Wraps the icon, the page title and the full receipt, so the details screen gets
            // everything it shows from moreDetailsJson.
            CitizenshipMoreDetailsReceipt moreDetailsReceipt = new CitizenshipMoreDetailsReceipt(R.drawable.ic_data_4, pageTitle, receipt);
            this.moreDetailsJson = ActivityHelper.toJson(moreDetailsReceipt);
            // The details title reuses the class-type resource string that dispatch matched for
            // this screen.
            this.moreDetailsTitle = AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_CitizenshipActivity);
        }
        String description2 = "شماره پیگیری: " + receipt.getTraceNumber();
        List time = StringsKt.split((CharSequence) StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
        String description3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String) time.get(0) + ":" + (String) time.get(1);
        // The balance is formatted with ActivityHelper.formatAmount$default; the other arguments
        // take defaults selected by its mask.
        String description4 = "موجودی کارت: " + ActivityHelper.formatAmount$default(balance, false, 2, null);
        String description5 = null;
        try {
            // The card UID is copied into a 7-byte buffer and shown as a decimal number
            byte[] uid = {0, 0, 0, 0, 0, 0, 0};
            // A UID longer than seven bytes overruns the buffer and throws; the catch then leaves
            // description5 null, so no card number line appears. A shorter UID fills from the
            // start and the trailing bytes stay zero, so {1, 2} is read as if followed by five
            // zero bytes.
            byte[] cardUid = simorqCard.getUid();
            int index = 0;
            for (byte value : cardUid) {
                uid[index] = value;
                index++;
            }
            String hexCardUid = ActivityHelper.toHex(uid);
            CharsKt.checkRadix(16);
            // The hex text is parsed in radix 16; checkRadix only confirms that 16 is a valid
            // radix.
            long decimalCardUid = Long.parseLong(hexCardUid, 16);
            description5 = "شماره کارت: " + decimalCardUid;
        } catch (Exception ignored) {
        }
        // Mask 525 defaults the status, the icon, the amount and description6. The zero amount
        // means no price line, and isMoreDetails keeps the value chosen above.
        showInvoiceDetails$default(this, 0, isMoreDetails, 0, 0L, title, description2, description3, description4, description5, null, 525, null);
    }

    /**
     * Charity payment receipt whose fourth line names the recipient taken from the receipt.
     */
    public final void showCharity() {
        String string = getString(R.string.charity_service_title);
        setPageHeader(R.drawable.ic_page_charity, string);
        CharityReceipt receipt = ActivityHelper.fromJson(this.receiptJson, CharityReceipt.class);
        AppLogger.INSTANCE.debug("ReceiptActivity showCharityAmount receipt = " + receipt);
        long amount = receipt.getAmount();
        String description1 = getString(R.string.charity_service_title);
        String description2 = "شماره پیگیری: " + receipt.getTraceNumber();
        List time = StringsKt.split((CharSequence) StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
        String description3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String) time.get(0) + ":" + (String) time.get(1);
        String description4 = "کمک به " + receipt.getName();
        // Only the amount and four lines come from here; mask 775 defaults the rest.
        showInvoiceDetails$default(this, 0, false, 0, amount, description1, description2, description3, description4, null, null, 775, null);
    }

    /**
     * Fine payment receipt. The amount comes from getPaymentTimeMillis on the payment id, the
     * plate goes in slot 4, and the bill id and bank reference go in slots 5 and 6.
     */
    public final void showEstelaamKhalaafi() {
        String string = getString(R.string.estelaam_khalaafi_page_title);
        setPageHeader(R.drawable.ic_data_14, string);
        FineReceipt receipt = ActivityHelper.fromJson(this.receiptJson, FineReceipt.class);
        AppLogger.INSTANCE.debug("ReceiptActivity showEstelaamKhalaafi receipt = " + receipt);
        long amount = AppUtils.INSTANCE.getPaymentTimeMillis(receipt.getPaymentId());
        String description2 = "شماره پیگیری: " + receipt.getTraceNumber();
        List time = StringsKt.split((CharSequence) StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
        String description3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String) time.get(0) + ":" + (String) time.get(1);
        String description5 = "شناسه قبض: " + receipt.getBillId();
        String description6 = "شماره مرجع بانکی: " + receipt.getRrn();
        String title;
        String plateNumber;
        // Vehicle class 10 uses parseMotoriPlate and prints the second part, a "-", then the first
        // part. Every other class prints only the second part of splitSavaariPlate.
        if (receipt.getVehicleClassId() == 10) {
            title = "پرداخت خلافی موتور";
            Pair motoriPlate = VehicleHelper.INSTANCE.parseMotoriPlate(receipt.getPlateNumber());
            plateNumber = "شماره پلاک: " + (String) motoriPlate.getSecond() + "-" + (String) motoriPlate.getFirst();
        } else {
            title = "پرداخت خلافی خودرو";
            plateNumber = "شماره پلاک: " + VehicleHelper.INSTANCE.splitSavaariPlate(receipt.getPlateNumber()).getSecond();
        }
        // Mask 7 defaults the status, the details link and the icon; all six descriptions are
        // passed.
        showInvoiceDetails$default(this, 0, false, 0, amount, title, description2, description3, plateNumber, description5, description6, 7, null);
    }

    /**
     * Traffic plan payment receipt. It sets moreDetailsTitle but leaves moreDetailsJson as it was
     * and passes isMoreDetails as false, so the details link stays hidden.
     */
    public final void showTarhTraffic() {
        String string = getString(R.string.tarh_traffic_page_title);
        setPageHeader(R.drawable.ic_data_24, string);
        TarhTraficReceipt receipt = ActivityHelper.fromJson(this.receiptJson, TarhTraficReceipt.class);
        AppLogger.INSTANCE.debug("ReceiptActivity showTarhTraffic receipt = " + receipt);
        long amount = receipt.getAmount();
        String description1 = "پرداخت طرح ترافیک";
        String description2 = "شماره پیگیری: " + receipt.getTraceNumber();
        List time = StringsKt.split((CharSequence) StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
        String description3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String) time.get(0) + ":" + (String) time.get(1);
        String description4 = "شماره پلاک: " + VehicleHelper.INSTANCE.splitSavaariPlate(receipt.getPlateNo()).getSecond();
        this.moreDetailsTitle = AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_TarhTrafficActivity);
        // Mask 773 defaults the status, the icon, description5 and description6; isMoreDetails is
        // passed through.
        showInvoiceDetails$default(this, 0, false, 0, amount, description1, description2, description3, description4, null, null, 773, null);
    }

    /**
     * Freeway toll receipt. The amount and plate come from payFreewayDetail, and the selected toll
     * items are serialized for the details screen with the link shown.
     */
    public final void showAvaarez() {
        String string = getString(R.string.avaarez_aazaadraahi_page_title);
        setPageHeader(R.drawable.ic_data_2, string);
        AvaarezReceipt receipt = ActivityHelper.fromJson(this.receiptJson, AvaarezReceipt.class);
        AppLogger.INSTANCE.debug("ReceiptActivity showAvaarez receipt = " + receipt);
        // The amount is the total paid from payFreewayDetail, not a sum over selectedItems.
        long amount = receipt.getPayFreewayDetail().getTotalPaidAmount();
        String description1 = "پرداخت عوارض آزادراه";
        String description2 = "شماره پیگیری: " + receipt.getTraceNumber();
        List time = StringsKt.split((CharSequence) StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
        String description3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String) time.get(0) + ":" + (String) time.get(1);
        String description4 = "شماره پلاک: " + VehicleHelper.INSTANCE.splitSavaariPlate(receipt.getPayFreewayDetail().getPlateNo()).getSecond();
        String pageTitle = getString(R.string.avaarez_aazaadraahi_page_title);
        List<Avaarez> selectedItems = receipt.getSelectedItems();
        AvaarezMoreDetailsReceipt moreDetailsReceipt = new AvaarezMoreDetailsReceipt(R.drawable.ic_data_2, pageTitle, selectedItems);
        this.moreDetailsJson = ActivityHelper.toJson(moreDetailsReceipt);
        // The title stored here is the TarhTraffic class-type string, the same one showTarhTraffic
        // uses.
        this.moreDetailsTitle = AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_TarhTrafficActivity);
        showInvoiceDetails$default(this, 0, true, 0, amount, description1, description2, description3, description4, null, null, 773, null);
    }

    public final void showPurchaseNewsPaper() {
        String string = getString(R.string.news_paper_service_title);
        setPageHeader(R.drawable.ic_data_19, string);
        NewsPaperReceipt receipt = ActivityHelper.fromJson(this.receiptJson, NewsPaperReceipt.class);
        AppLogger.INSTANCE.debug("ReceiptActivity showPurchaseNewsPaper receipt = " + receipt);
        long amount = receipt.getAmount();
        String description1 = getString(R.string.news_paper_service_title);
        String description2 = "شماره پیگیری: " + receipt.getTraceNumber();
        List time = StringsKt.split((CharSequence) StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
        String description3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String) time.get(0) + ":" + (String) time.get(1);
        String description4 = "نام روزنامه : " + receipt.getBuyIssueData().getTitle();
        showInvoiceDetails$default(this, 0, false, 0, amount, description1, description2, description3, description4, null, null, 775, null);
    }

    /**
     * Annual toll receipt with the plate from the receipt; the price list is serialized for the
     * details screen and the link is shown.
     */
    public final void showAnnualToll() {
        String string = getString(R.string.annual_toll_page_title);
        setPageHeader(R.drawable.ic_data_1, string);
        AnnualTollReceipt receipt = ActivityHelper.fromJson(this.receiptJson, AnnualTollReceipt.class);
        AppLogger.INSTANCE.debug("ReceiptActivity showAnnualToll receipt = " + receipt);
        // The displayed amount is the debt's total, the sum the pre-invoice charged. The whole
        // list is passed to the more-details screen.
        long amount = receipt.getAnnualTollData().getTotalAmount();
        String description1 = "پرداخت عوارض سالیانه";
        String description2 = "شماره پیگیری: " + receipt.getTraceNumber();
        List time = StringsKt.split((CharSequence) StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
        String description3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String) time.get(0) + ":" + (String) time.get(1);
        String description4 = "شماره پلاک: " + VehicleHelper.INSTANCE.splitSavaariPlate(receipt.getPlateNo()).getSecond();
        String pageTitle = getString(R.string.annual_toll_page_title);
        List<Price> price = receipt.getAnnualTollData().getPrice();
        AnnualTollMoreDetailsReceipt moreDetailsReceipt = new AnnualTollMoreDetailsReceipt(R.drawable.ic_data_1, pageTitle, price);
        this.moreDetailsJson = ActivityHelper.toJson(moreDetailsReceipt);
        this.moreDetailsTitle = AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_AnnualTollActivity);
        showInvoiceDetails$default(this, 0, true, 0, amount, description1, description2, description3, description4, null, null, 773, null);
    }

    /**
     * Card-to-card receipt. Both card numbers go through maskPan and are prefixed with U+202A, the
     * Unicode left-to-right embedding mark, so the digits keep their order inside right-to-left
     * text.
     */
    public final void showCardToCardTransfer() {
        String string = getString(R.string.card_to_card_transfer_activity_setup_header_title);
        setPageHeader(R.drawable.ic_page_card_to_card_destination_cards, string);
        CardToCardReceipt receipt = ActivityHelper.fromJson(this.receiptJson, CardToCardReceipt.class);
        AppLogger.INSTANCE.debug("ReceiptActivity showCardToCardTransfer receipt = " + receipt);
        long amount = receipt.getAmount();
        String description1 = "کارت به کارت";
        String description2 = "شماره پیگیری: " + receipt.getTraceNumber();
        List time = StringsKt.split((CharSequence) StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
        String description3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String) time.get(0) + ":" + (String) time.get(1);
        String description4 = "انتقال از مبدا: \u202a" + PanUtilsKt.maskPan(receipt.getPanOrigin());
        String description5 = "به مقصد: \u202a" + PanUtilsKt.maskPan(receipt.getPanDestination());
        String description6 = "به نام: " + receipt.getNameDestination();
        // Mask 7 defaults the status, the details link and the icon, so all six lines are shown.
        showInvoiceDetails$default(this, 0, false, 0, amount, description1, description2, description3, description4, description5, description6, 7, null);
    }

    /**
     * Historical card transaction. Unlike the live receipts, the status and the date come from the
     * data itself, and a nonzero error code marks it failed.
     */
    public final void showCardTransactionReports() {
        String string = getString(R.string.card_to_card_transfer_activity_setup_header_title);
        setPageHeader(R.drawable.ic_page_card_to_card_destination_cards, string);
        BctsCardTransactionReportData data = ActivityHelper.fromJson(this.receiptJson, BctsCardTransactionReportData.class);
        AppLogger.INSTANCE.debug("ReceiptActivity showCardTransactionReports data = " + data);
        int status = data.getErrorCode() != 0 ? this.statusFailed : this.statusSuccess;
        long amount = data.getAmount();
        String description1 = "کارت به کارت";
        String description2 = "شماره پیگیری: " + data.getTraceNumber();
        // The time comes from creationDate, split first on "T" and then on ":"; the date half goes
        // through isoDateToPersian.
        List time = StringsKt.split((CharSequence) StringsKt.split(data.getCreationDate(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
        String date = AppUtils.INSTANCE.isoDateToPersian(data.getCreationDate());
        String description3 = date + " " + (String) time.get(0) + ":" + (String) time.get(1);
        String description4 = "انتقال از مبدا: \u202a" + PanUtilsKt.maskPan(data.getPanOrigin());
        // Only this destination line closes its embedding with U+202C, the pop directional
        // formatting mark; the origin line leaves its embedding open to the end of the string.
        String description5 = "به مقصد: \u202a" + PanUtilsKt.maskPan(data.getPanDestination()) + "\u202c";
        String description6 = "به نام: " + data.getNameDestination();
        // Mask 6 defaults only isMoreDetails and the icon, so the computed status is kept.
        showInvoiceDetails$default(this, status, false, 0, amount, description1, description2, description3, description4, description5, description6, 6, null);
    }

    /**
     * Generic transaction report. The status comes from transactionState and the header from the
     * event type, then the three base lines are shown. Event-specific metadata is applied
     * afterwards and an analytics event is sent. Because the metadata step runs after
     * showInvoiceDetails, its icon and its fourth and fifth lines replace what that call set.
     */
    public final void showReports() {
        TransactionsDetailsData data = ActivityHelper.fromJson(this.receiptJson, TransactionsDetailsData.class);
        AppLogger.INSTANCE.debug("ReceiptActivity showReports data = " + data);
        int status = this.statusSuccess;
        String transactionState = data.getTransactionState();
        // String switch written as a hash test narrowed by equals. "FAILED" gives statusFailed,
        // "INITIAL" gives statusPending, and every other state stays success. A null state throws
        // here and is caught in dispatch.
        int hashCode = transactionState.hashCode();
        if (hashCode != -1628642524) {
            if (hashCode == 2066319421 && transactionState.equals("FAILED")) {
                status = this.statusFailed;
            }
        } else if (transactionState.equals("INITIAL")) {
            status = this.statusPending;
        }
        long amount = data.getAmount();
        // The first line is the server-supplied event description, not a resource title.
        String description1 = data.getEventDesc();
        String description2 = "شماره پیگیری: " + data.getTraceNumber();
        List time = StringsKt.split((CharSequence) StringsKt.split(data.getDate(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
        String date = AppUtils.INSTANCE.isoDateToPersian(data.getDate());
        String description3 = date + " " + (String) time.get(0) + ":" + (String) time.get(1);
        ReportEvenType reportEvenType = DataKt.getReportEvenType(data.getEventType());
        Pair toolbarData;
        // An unknown event type yields icon 0 and an empty title; setPageHeader then keeps the
        // current icon and shows blank header text.
        if (reportEvenType == null) {
            toolbarData = new Pair<>(Integer.valueOf(0), "");
        } else {
            toolbarData = new Pair<>(Integer.valueOf(reportEvenType.getServiceImage()), getString(reportEvenType.getServiceTitle()));
        }
        int serviceImage = ((Number) toolbarData.getFirst()).intValue();
        String title = (String) toolbarData.getSecond();
        setPageHeader(serviceImage, title);
        // Mask 902 defaults isMoreDetails, the icon and descriptions 4 to 6, leaving those for
        // showMetaDataDetails to fill.
        showInvoiceDetails$default(this, status, false, 0, amount, description1, description2, description3, null, null, null, 902, null);
        JsonObject metaData = data.getMetaData();
        // Without metadata the report shows only the three base lines.
        if (metaData != null) {
            showMetaDataDetails(data.getEventType(), metaData);
        }
        // Sent for every report that gets this far, with the event type as the service attribute.
        logInvoiceEvent(data.getEventType());
    }

    /**
     * Works in two phases. The switch reads the fields for the event type into locals, and the
     * views are updated only if that whole phase succeeds. A missing key makes JsonObject.get
     * return null and the next getAs call throw, which logs and returns with no view changed.
     * Unlisted event types reach default and only clear the icon.
     */
    public final void showMetaDataDetails(String eventType, JsonObject metaData) {
        boolean isMoreDetails = false;
        int serviceImage = 0;
        String description4 = null;
        String description5 = null;
        try {
            // A null eventType throws from the string switch and is handled by the catch below.
            switch (eventType) {
                case "220012":
                case "330044": {
                    // Card events show the card number that the server already sent in decimal,
                    // with no UID conversion as in showCitizenship.
                    JsonElement element = metaData.get("decimalUID");
                    long decimalUID = element.getAsLong();
                    description4 = "شماره کارت: " + decimalUID;
                    break;
                }
                case "220023": {
                    JsonElement element = metaData.get("destName");
                    String destName = element.getAsString();
                    JsonElement element1 = metaData.get("destIban");
                    String destIban = element1.getAsString();
                    description4 = "به نام: " + destName;
                    description5 = "شماره شبا: " + destIban;
                    break;
                }
                case "330033": {
                    JsonElement element = metaData.get("phoneNumberOrigin");
                    String phoneNumberOrigin = element.getAsString();
                    JsonElement element1 = metaData.get("phoneNumberDestination");
                    String phoneNumberDestination = element1.getAsString();
                    // Outgoing when the current user is the origin, incoming otherwise
                    description4 = Intrinsics.areEqual(G.Companion.getPreferenceHelper().getMobile(), phoneNumberOrigin)
                            ? "انتقال به " + phoneNumberDestination
                            : "انتقال از " + phoneNumberOrigin;
                    break;
                }
                case "330051":
                case "330052":
                case "330053":
                case "330054":
                case "330056":
                case "330057":
                case "330058":
                case "330059": {
                    // All eight charge codes show the product name and the charged number; only
                    // the icon differs between them.
                    JsonElement element = metaData.get("chargedPhoneNumber");
                    String chargedPhoneNumber = element.getAsString();
                    JsonElement element1 = metaData.get("productName");
                    String productName = element1.getAsString();
                    description4 = productName;
                    description5 = "شماره موبایل: " + chargedPhoneNumber;
                    // Maps the same eight codes to icons in pairs: 330051 and 330052 give _3,
                    // 330053 and 330054 give _2, 330056 and 330057 give _7, 330058 and 330059 give
                    // _8.
                    switch (eventType) {
                        case "330051":
                        case "330052":
                            serviceImage = R.drawable.ic_internet_purchase_3;
                            break;
                        case "330053":
                        case "330054":
                            serviceImage = R.drawable.ic_internet_purchase_2;
                            break;
                        case "330056":
                        case "330057":
                            serviceImage = R.drawable.ic_internet_purchase_7;
                            break;
                        case "330058":
                        case "330059":
                            serviceImage = R.drawable.ic_internet_purchase_8;
                            break;
                        default:
                            serviceImage = 0;
                            break;
                    }
                    break;
                }
                case "440021":
                case "440022":
                case "440023":
                case "440024":
                case "440025":
                case "440026":
                case "440027": {
                    JsonElement element = metaData.get("billIdentity");
                    String billIdentity = element.getAsString();
                    // Uses the same bill type to icon mapping as showBillEstelaamResult; null or
                    // an id outside 1 to 5 leaves icon 0.
                    Integer type = PaymentValidator.getBillTypeId(billIdentity);
                    if (type != null && type.intValue() == 1) {
                        serviceImage = R.drawable.ic_bill_estelaam_result_1;
                    } else if (type != null && type.intValue() == 2) {
                        serviceImage = R.drawable.ic_bill_estelaam_result_2;
                    } else if (type != null && type.intValue() == 3) {
                        serviceImage = R.drawable.ic_bill_estelaam_result_3;
                    } else if (type != null && type.intValue() == 4) {
                        serviceImage = R.drawable.ic_bill_estelaam_result_4;
                    } else if (type != null && type.intValue() == 5) {
                        serviceImage = R.drawable.ic_bill_estelaam_result_5;
                    }
                    description4 = "شناسه قبض: " + billIdentity;
                    break;
                }
                // 440028 shows the bill id without choosing an icon.
                case "440028": {
                    JsonElement element = metaData.get("billIdentity");
                    String billIdentity = element.getAsString();
                    description4 = "شناسه قبض: " + billIdentity;
                    break;
                }
                case "550012": {
                    JsonElement element = metaData.get("plateNo");
                    String plateNo = element.getAsString();
                    // The plate line is set before the details parse, so it survives a failure in
                    // the inner try.
                    description4 = "شماره پلاک: " + VehicleHelper.INSTANCE.splitSavaariPlate(plateNo).getSecond();
                    // A malformed details list only leaves the more-details link hidden
                    try {
                        JsonElement detailsElement = metaData.get("details");
                        JsonArray details = detailsElement.getAsJsonArray();
                        // Each detail becomes a TarhTraffic wrapping a summary record built from
                        // its date and amount, with 0L, 0L and false for the other constructor
                        // arguments.
                        List<TarhTraffic> selectedItems = new ArrayList<>();
                        for (JsonElement item : details) {
                            JsonElement dateElement = item.getAsJsonObject().get("date");
                            String date = dateElement.getAsString();
                            JsonElement amountElement = item.getAsJsonObject().get("amount");
                            long amount = amountElement.getAsLong();
                            MyTehranTollsSummaryCustomer customer = new MyTehranTollsSummaryCustomer(0L, 0L, date, amount, false);
                            selectedItems.add(new TarhTraffic(false, customer));
                        }
                        // An empty array writes nothing, so moreDetailsJson keeps any earlier
                        // value and the link stays hidden.
                        if (!selectedItems.isEmpty()) {
                            isMoreDetails = true;
                            String pageTitle = getString(R.string.tarh_traffic_page_title);
                            TarhTraficMoreDetailsReceipt moreDetailsReceipt = new TarhTraficMoreDetailsReceipt(R.drawable.ic_data_24, pageTitle, selectedItems);
                            this.moreDetailsJson = ActivityHelper.toJson(moreDetailsReceipt);
                            this.moreDetailsTitle = AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_TarhTrafficActivity);
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                }
                case "550014": {
                    JsonElement element = metaData.get("plateNo");
                    String plateNo = element.getAsString();
                    description4 = "شماره پلاک: " + VehicleHelper.INSTANCE.splitSavaariPlate(plateNo).getSecond();
                    try {
                        JsonElement detailsElement = metaData.get("details");
                        JsonArray details = detailsElement.getAsJsonArray();
                        List<Avaarez> selectedItems = new ArrayList<>();
                        for (JsonElement item : details) {
                            JsonElement dateElement = item.getAsJsonObject().get("date");
                            String date = dateElement.getAsString();
                            JsonElement amountElement = item.getAsJsonObject().get("amount");
                            long amount = amountElement.getAsLong();
                            // Empty strings fill the two trailing constructor fields, since the
                            // metadata entries carry only a date and an amount.
                            FreewayTollsSummaryDateDetail detail = new FreewayTollsSummaryDateDetail(date, amount, "", "");
                            selectedItems.add(new Avaarez(true, detail));
                        }
                        if (!selectedItems.isEmpty()) {
                            isMoreDetails = true;
                            String pageTitle = getString(R.string.avaarez_aazaadraahi_page_title);
                            AvaarezMoreDetailsReceipt moreDetailsReceipt = new AvaarezMoreDetailsReceipt(R.drawable.ic_data_2, pageTitle, selectedItems);
                            this.moreDetailsJson = ActivityHelper.toJson(moreDetailsReceipt);
                            this.moreDetailsTitle = AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_TarhTrafficActivity);
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                }
                // Same item parsing as 550014, but the icon, page title and details title come
                // from the annual toll resources.
                case "550015": {
                    JsonElement element = metaData.get("plateNo");
                    String plateNo = element.getAsString();
                    description4 = "شماره پلاک: " + VehicleHelper.INSTANCE.splitSavaariPlate(plateNo).getSecond();
                    try {
                        JsonElement detailsElement = metaData.get("details");
                        JsonArray details = detailsElement.getAsJsonArray();
                        List<Avaarez> selectedItems = new ArrayList<>();
                        for (JsonElement item : details) {
                            JsonElement dateElement = item.getAsJsonObject().get("date");
                            String date = dateElement.getAsString();
                            JsonElement amountElement = item.getAsJsonObject().get("amount");
                            long amount = amountElement.getAsLong();
                            FreewayTollsSummaryDateDetail detail = new FreewayTollsSummaryDateDetail(date, amount, "", "");
                            selectedItems.add(new Avaarez(true, detail));
                        }
                        if (!selectedItems.isEmpty()) {
                            isMoreDetails = true;
                            String pageTitle = getString(R.string.annual_toll_page_title);
                            AvaarezMoreDetailsReceipt moreDetailsReceipt = new AvaarezMoreDetailsReceipt(R.drawable.ic_data_1, pageTitle, selectedItems);
                            this.moreDetailsJson = ActivityHelper.toJson(moreDetailsReceipt);
                            this.moreDetailsTitle = AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_AnnualTollActivity);
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                }
                case "660011": {
                    JsonElement element = metaData.get("charityName");
                    String charityName = element.getAsString();
                    description4 = "کمک به " + charityName;
                    break;
                }
                case "770011": {
                    JsonElement element = metaData.get("merchantName");
                    String merchantName = element.getAsString();
                    description4 = "به نام: " + merchantName;
                    break;
                }
                case "770050": {
                    JsonElement element = metaData.get("issueTitle");
                    String issueTitle = element.getAsString();
                    description4 = "نام روزنامه: " + issueTitle;
                    break;
                }
                case "770059":
                case "770060": {
                    JsonElement element = metaData.get("gameName");
                    String gameName = element.getAsString();
                    // 770059 and 770060 label the game name as a content title; 770061 labels it
                    // as a game name.
                    description4 = "عنوان محتوا: " + gameName;
                    break;
                }
                case "770061": {
                    JsonElement element = metaData.get("gameName");
                    String gameName = element.getAsString();
                    description4 = "نام بازی: " + gameName;
                    break;
                }
                case "770063":
                case "770064":
                case "770065":
                case "770066":
                case "770067":
                case "770068":
                case "770069":
                case "770070":
                case "770071":
                case "770072": {
                    JsonElement element = metaData.get("insuranceName");
                    String insuranceName = element.getAsString();
                    // Ten consecutive codes share this single insurance name line.
                    description4 = "نوع بیمه: " + insuranceName;
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReceiptActivity_showMetaData_Exception), e, null, 8, null);
            return;
        }
        try {
            // Second phase: the link, the icon and slots 4 and 5 are updated, and any null value
            // leaves its view untouched.
            if (isMoreDetails) {
                ((SetTextView) _$_findCachedViewById(R.id.tvMoreDetails)).setVisibility(View.VISIBLE);
            }
            // Runs for every event type, so codes without an icon clear any icon set before.
            if (serviceImage == 0) {
                ((ImageView) _$_findCachedViewById(R.id.ivInvoiceItemIcon)).setImageDrawable(null);
            } else {
                Drawable icon = AppUtils.INSTANCE.getDrawableById(this, serviceImage);
                ((ImageView) _$_findCachedViewById(R.id.ivInvoiceItemIcon)).setImageDrawable(icon);
            }
            if (description4 != null) {
                ((SetTextView) _$_findCachedViewById(R.id.tvInvoicePurchaseDesc4)).setText(description4);
                ((SetTextView) _$_findCachedViewById(R.id.tvInvoicePurchaseDesc4)).setVisibility(View.VISIBLE);
            }
            if (description5 != null) {
                ((SetTextView) _$_findCachedViewById(R.id.tvInvoicePurchaseDesc5)).setText(description5);
                ((SetTextView) _$_findCachedViewById(R.id.tvInvoicePurchaseDesc5)).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // View errors are logged here and not rethrown, so showReports still goes on to send
            // its analytics event.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReceiptActivity_showMetaData_Exception), e, null, 8, null);
        }
    }

    /**
     * Sends one analytics event whose only attribute is the report's event type, under the key
     * "service".
     */
    public final void logInvoiceEvent(String service) {
        HashMap attributes = new HashMap<>();
        attributes.put("service", service);
        AnalyticsKt.dispatchEvent$default(this, 1, AppUtils.INSTANCE.getString(R.string.receipt_activity_log_invoice_event_event), attributes, null, 16, null);
    }

    /**
     * Looks up a view once and reuses it afterwards; the map is created on the first call. A null
     * result is stored but reads back as null, so that id is searched again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Builds intents for this screen. Its keys must match readIntentExtras exactly, or the screen
     * renders nothing.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Constructor taking a marker that it ignores, used by the static field initializer; it
         * delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * All three values go into one nested bundle under RECEIPT_ACTIVITY_BUNDLE_KEY rather than
         * as top-level extras, because that is where readIntentExtras looks. A null classT or json
         * is stored as null and matches no type on arrival.
         */
        public final Intent createIntent(Context context, boolean clearActivityStack, String classT, String json) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("CLEAR_ACTIVITY_STACK_KEY", clearActivityStack);
            bundle.putString("RECEIPT_ACTIVITY_CLASS_T", classT);
            bundle.putString("RECEIPT_ACTIVITY_JSON", json);
            Intent intent = new Intent(context, ReceiptActivity.class);
            intent.putExtra("RECEIPT_ACTIVITY_BUNDLE_KEY", bundle);
            return intent;
        }
    }
}
