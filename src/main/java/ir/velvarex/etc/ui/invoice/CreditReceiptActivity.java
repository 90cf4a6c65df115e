/*
 * Shows a payment receipt in the credit section: it reads a receipt type and a JSON payload from
 * the launching intent, parses the payload into the matching receipt model, and fills a header and
 * one invoice card from it. onCreate calls loadArguments first, then showReceiptByType, which
 * picks one of six show methods; each show method calls setupHeader and then bindInvoiceItem,
 * mostly through bindInvoiceItemWithDefaults$default. The show methods have no try blocks of their
 * own, so a parse or split failure in any of them ends up in showReceiptByType's catch and is only
 * logged. Back navigation and sharing the card as an image are handled separately, reading the
 * clearActivityStack flag stored by loadArguments.
 */
package ir.velvarex.etc.ui.invoice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.ActivityHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.CashOutReceipt;
import ir.velvarex.etc.model.CreditInstallmentReceipt;
import ir.velvarex.etc.model.CreditReportReceipt;
import ir.velvarex.etc.model.CreditStatementReceipt;
import ir.velvarex.etc.model.CreditStoreSelectedReceipt;
import ir.velvarex.etc.model.SetPaymentData;
import ir.velvarex.etc.model.setPlus.AccountTransactionExposes;
import ir.velvarex.etc.model.setPlus.ExposeStatement;
import ir.velvarex.etc.model.setPlus.FacilityExpose;
import ir.velvarex.etc.ui.credit.main.CreditMainActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Screen for one credit receipt. It is meant to be started with an intent from
 * Companion.createIntent, so the bundle keys that loadArguments reads match the ones written
 * there.
 */
public final class CreditReceiptActivity extends AppCompatActivity {
   /**
    * Singleton used to build the launch intent; it holds no state.
    */
   public static final CreditReceiptActivity.Companion Companion = new CreditReceiptActivity.Companion((DefaultConstructorMarker)null);
   /**
    * Status code for a successful payment. It is never assigned, so it keeps the int default of 0,
    * which differs from the three final codes 1, 2 and 3 below. It is also what
    * bindInvoiceItemWithDefaults$default substitutes when mask bit 1 is set.
    */
   public int statusAdvice;
   /**
    * Read from the bundle in loadArguments. When true, going back closes the task's activities and
    * opens CreditMainActivity; when false it only finishes this screen.
    */
   public boolean clearActivityStack;
   /**
    * Lazily created map from view id to View, filled by _$_findCachedViewById.
    */
   public HashMap viewCache;
   /**
    * Status codes passed to bindInvoiceItem. 1 shows the warning state, 3 the primitive-advice
    * state, and 2, like any other unmatched value, falls through to the error state.
    */
   public final int statusReverse = 1;
   public final int statusOther = 2;
   public final int statusPrimitiveAdvice = 3;
   /**
    * Receipt kind taken from the bundle. It stays empty if the key is missing, and in that case
    * showReceiptByType shows nothing.
    */
   public String classType = "";
   /**
    * Raw JSON of the receipt model. Like classType, it stays empty if the key is missing, and then
    * nothing is bound.
    */
   public String receiptJson = "";

   /**
    * Order matters here: arguments must be loaded before showReceiptByType reads classType and
    * receiptJson. The back listener set here is replaced when a show method calls setupHeader, but
    * both routes end in onBackToCreditHomeClicked.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ActivityHelper.setupActivity(this);
      this.setContentView(R.layout.activity_credit_receipt);
      this.loadArguments();
      this._$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            CreditReceiptActivity.this.onBackToCreditHomeClicked(null);
         }
      });
      this.showReceiptByType();
   }

   /**
    * Copies the three optional values from the nested bundle into fields. A key that is absent
    * leaves the field at its default.
    */
   public final void loadArguments() {
      try {
         if (this.getIntent().getBundleExtra("CREDIT_RECEIPT_ACTIVITY_BUNDLE_KEY") != null) {
            Bundle bundle = this.getIntent().getBundleExtra("CREDIT_RECEIPT_ACTIVITY_BUNDLE_KEY");
            if (bundle != null) {
               if (bundle.containsKey("CLEAR_ACTIVITY_STACK_KEY")) {
                  this.clearActivityStack = bundle.getBoolean("CLEAR_ACTIVITY_STACK_KEY");
               }

               if (bundle.containsKey("CREDIT_RECEIPT_ACTIVITY_CLASS_T")) {
                  String classT = bundle.getString("CREDIT_RECEIPT_ACTIVITY_CLASS_T");
                  // A key that is present but holds a null string fails this check. The exception
                  // is caught below and logged, and any fields set before it keep their new
                  // values.
                  Intrinsics.checkNotNull(classT);
                  this.classType = classT;
               }

               if (bundle.containsKey("CREDIT_RECEIPT_ACTIVITY_JSON")) {
                  String json = bundle.getString("CREDIT_RECEIPT_ACTIVITY_JSON");
                  Intrinsics.checkNotNull(json);
                  this.receiptJson = json;
               }
            }
         }
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditReceiptActivity_loadArguments_Exception), e, (String)null, 8, (Object)null);
      }

   }

   /**
    * Fills the shared header. Every show method calls it before binding the card, and it also
    * binds the wallet deposit text via ActivityHelper.
    */
   public final void setupHeader(@DrawableRes int pageIcon, String pageName) {
      // A zero icon id leaves whatever image the layout already shows in ivPageIcon.
      if (pageIcon != 0) {
         ((ImageView)this._$_findCachedViewById(R.id.ivPageIcon)).setImageResource(pageIcon);
      }

      SetTextView pageNameView = (SetTextView)this._$_findCachedViewById(R.id.tvPageName);
      Intrinsics.checkNotNullExpressionValue(pageNameView, "tvPageName");
      pageNameView.setText(pageName);
      // Replaces the back listener from onCreate. onBackPressed is overridden to call
      // onBackToCreditHomeClicked, so the outcome is the same.
      this._$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            CreditReceiptActivity.this.onBackPressed();
         }
      });
      SetTextView walletDepositView = (SetTextView)this._$_findCachedViewById(R.id.tvWalletDeposit);
      Intrinsics.checkNotNullExpressionValue(walletDepositView, "tvWalletDeposit");
      ActivityHelper.bindWalletDeposit(this, walletDepositView);
   }

   /**
    * Click handler for the share control; the view argument must be non-null. Any error from the
    * capture or share is caught and logged here.
    */
   public final void onInvoiceShareClicked(View view) {
      Intrinsics.checkNotNullParameter(view, "view");

      try {
         AppLogger.INSTANCE.debug("CreditReceiptActivity onInvoiceShareClicked ...");
         this.shareInvoiceAsImage();
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditReceiptActivity_onInvoiceShareClicked_Exception), e, (String)null, 8, (Object)null);
      }

   }

   /**
    * Handles both the header back arrow and the system back button. With clearActivityStack set,
    * finishAffinity closes this activity and the ones below it in the task that share its
    * affinity, and a new CreditMainActivity is started in their place.
    */
   public final void onBackToCreditHomeClicked(View view) {
      try {
         AppLogger.INSTANCE.debug("CreditReceiptActivity onBackToCreditHomeClicked ...");
         if (this.clearActivityStack) {
            ActivityCompat.finishAffinity(this);
            this.startActivity(new Intent((Context)this, CreditMainActivity.class));
         } else {
            this.finish();
         }
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditReceiptActivity_onBackToCreditHomeClicked_Exception), e, (String)null, 8, (Object)null);
      }

   }

   /**
    * Sends system back through the same logic, so a stack-clearing launch never returns to a stale
    * screen.
    */
   @Override
   public void onBackPressed() {
      this.onBackToCreditHomeClicked(null);
   }

   /**
    * Click handler that only writes a debug line; it starts no screen and changes no view.
    */
   public final void onSeeMoreDetailsClicked(View view) {
      Intrinsics.checkNotNullParameter(view, "view");

      try {
         AppLogger.INSTANCE.debug("CreditReceiptActivity onSeeMoreDetailsClicked");
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditReceiptActivity_onSeeMoreDetailsClicked_Exception), e, (String)null, 8, (Object)null);
      }

   }

   /**
    * Renders cardInvoiceSummary into a bitmap, passes that bitmap to AppUtils.shareBitmap, and
    * then shows the same bitmap in the shareImage view.
    */
   public final void shareInvoiceAsImage() {
      try {
         Integer backgroundColor = null;
         // In night mode a fixed color is passed as the capture background. Otherwise null is
         // passed, and captureViewBitmap decides the background.
         if (G.Companion.getPreferenceHelper().isNightMode()) {
            backgroundColor = Color.parseColor("#162C4D");
         }

         AppUtils appUtils = AppUtils.INSTANCE;
         ConstraintLayout summaryCard = (ConstraintLayout)this._$_findCachedViewById(R.id.cardInvoiceSummary);
         Intrinsics.checkNotNullExpressionValue(summaryCard, "cardInvoiceSummary");
         Bitmap bitmap = appUtils.captureViewBitmap(summaryCard, backgroundColor);
         AppUtils.INSTANCE.shareBitmap(this, "ست", bitmap);
         ImageView shareImageView = (ImageView)this._$_findCachedViewById(R.id.shareImage);
         Intrinsics.checkNotNullExpressionValue(shareImageView, "shareImage");
         shareImageView.setVisibility(View.VISIBLE);
         ((ImageView)this._$_findCachedViewById(R.id.shareImage)).setImageBitmap(bitmap);
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditReceiptActivity_shareInvoiceAsImage_Exception), e, (String)null, 8, (Object)null);
      }

   }

   /**
    * Success look for the status row. The four status methods below differ only in their label,
    * color resource and icon.
    */
   public final void showSuccessStatus() {
      SetTextView statusText = (SetTextView)this._$_findCachedViewById(R.id.tvInvoiceStatusText);
      Intrinsics.checkNotNullExpressionValue(statusText, "tvInvoiceStatusText");
      statusText.setText(AppUtils.INSTANCE.getString(R.string.credit_receipt_activity_show_success_status_label));
      ((SetTextView)this._$_findCachedViewById(R.id.tvInvoiceStatusText)).setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_credit_receipt_2));
      ((ImageView)this._$_findCachedViewById(R.id.ivInvoiceStatusIcon)).setImageResource(R.drawable.ic_credit_receipt_8);
   }

   public final void showWarningStatus() {
      SetTextView statusText = (SetTextView)this._$_findCachedViewById(R.id.tvInvoiceStatusText);
      Intrinsics.checkNotNullExpressionValue(statusText, "tvInvoiceStatusText");
      statusText.setText(AppUtils.INSTANCE.getString(R.string.credit_receipt_activity_show_warning_status_label));
      ((SetTextView)this._$_findCachedViewById(R.id.tvInvoiceStatusText)).setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_credit_receipt_1));
      ((ImageView)this._$_findCachedViewById(R.id.ivInvoiceStatusIcon)).setImageResource(R.drawable.ic_credit_receipt_7);
   }

   public final void showErrorStatus() {
      SetTextView statusText = (SetTextView)this._$_findCachedViewById(R.id.tvInvoiceStatusText);
      Intrinsics.checkNotNullExpressionValue(statusText, "tvInvoiceStatusText");
      statusText.setText(AppUtils.INSTANCE.getString(R.string.credit_receipt_activity_show_error_status_label));
      ((SetTextView)this._$_findCachedViewById(R.id.tvInvoiceStatusText)).setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_credit_receipt_3));
      ((ImageView)this._$_findCachedViewById(R.id.ivInvoiceStatusIcon)).setImageResource(R.drawable.ic_credit_receipt_9);
   }

   /**
    * Primitive-advice state. It uses its own label but the same color and icon as showErrorStatus.
    */
   public final void showPrimitiveAdviceStatus() {
      SetTextView statusText = (SetTextView)this._$_findCachedViewById(R.id.tvInvoiceStatusText);
      Intrinsics.checkNotNullExpressionValue(statusText, "tvInvoiceStatusText");
      statusText.setText(AppUtils.INSTANCE.getString(R.string.credit_receipt_activity_show_primitive_advice_status_label));
      ((SetTextView)this._$_findCachedViewById(R.id.tvInvoiceStatusText)).setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_credit_receipt_3));
      ((ImageView)this._$_findCachedViewById(R.id.ivInvoiceStatusIcon)).setImageResource(R.drawable.ic_credit_receipt_9);
   }

   // Each set bit in mask replaces the matching argument with its default value.
   public static void bindInvoiceItemWithDefaults$default(CreditReceiptActivity activity, int paymentStatus, boolean showMoreDetails, int icon, long amount, String purchaseDesc1, String purchaseDesc2, String purchaseDesc3, String purchaseDesc4, String purchaseDesc5, String purchaseDesc6, int mask, Object marker) {
      // Bit 1 set means the status falls back to the instance's statusAdvice, so a receipt bound
      // this way always shows the success state.
      if ((mask & 1) != 0) {
         paymentStatus = activity.statusAdvice;
      }

      if ((mask & 2) != 0) {
         showMoreDetails = false;
      }

      if ((mask & 4) != 0) {
         icon = 0;
      }

      if ((mask & 8) != 0) {
         amount = 0L;
      }

      if ((mask & 16) != 0) {
         purchaseDesc1 = null;
      }

      if ((mask & 32) != 0) {
         purchaseDesc2 = null;
      }

      if ((mask & 64) != 0) {
         purchaseDesc3 = null;
      }

      if ((mask & 128) != 0) {
         purchaseDesc4 = null;
      }

      if ((mask & 256) != 0) {
         purchaseDesc5 = null;
      }

      if ((mask & 512) != 0) {
         purchaseDesc6 = null;
      }

      activity.bindInvoiceItem(paymentStatus, showMoreDetails, icon, amount, purchaseDesc1, purchaseDesc2, purchaseDesc3, purchaseDesc4, purchaseDesc5, purchaseDesc6);
   }

   /**
    * Binds the invoice card. Views are only ever made visible or given content, never hidden. A
    * null description or a zero amount leaves its view as the layout defines it, so the layout is
    * expected to hide them by default.
    */
   @SuppressLint({"SetTextI18n"})
   public final void bindInvoiceItem(int paymentStatus, boolean showMoreDetails, @DrawableRes int icon, long amount, String purchaseDesc1, String purchaseDesc2, String purchaseDesc3, String purchaseDesc4, String purchaseDesc5, String purchaseDesc6) {
      // Matching is on the value and is checked in order; with statusAdvice at 0, passing 0 shows
      // success, and any code not in {0, 1, 3} shows the error state.
      if (paymentStatus == this.statusAdvice) {
         this.showSuccessStatus();
      } else if (paymentStatus == this.statusReverse) {
         this.showWarningStatus();
      } else if (paymentStatus == this.statusPrimitiveAdvice) {
         this.showPrimitiveAdviceStatus();
      } else {
         this.showErrorStatus();
      }

      // False leaves tvMoreDetails untouched rather than hiding it.
      if (showMoreDetails) {
         SetTextView moreDetailsView = (SetTextView)this._$_findCachedViewById(R.id.tvMoreDetails);
         Intrinsics.checkNotNullExpressionValue(moreDetailsView, "tvMoreDetails");
         moreDetailsView.setVisibility(View.VISIBLE);
      }

      Drawable drawableIcon = null;
      // A zero icon sets a null drawable, which clears any image in ivInvoiceItemIcon instead of
      // keeping it.
      if (icon != 0) {
         drawableIcon = AppUtils.INSTANCE.getDrawableById(this, icon);
         ((ImageView)this._$_findCachedViewById(R.id.ivInvoiceItemIcon)).setImageDrawable(drawableIcon);
      } else {
         ((ImageView)this._$_findCachedViewById(R.id.ivInvoiceItemIcon)).setImageDrawable(drawableIcon);
      }

      // Zero means no amount: the price line is neither set nor shown.
      if (amount != 0L) {
         SetTextView priceView = (SetTextView)this._$_findCachedViewById(R.id.tvPackagePrice);
         Intrinsics.checkNotNullExpressionValue(priceView, "tvPackagePrice");
         // The amount is divided by 10 with integer division before formatting, then a fixed
         // prefix and suffix are added. For example, 125009 becomes 12500 before it is passed to
         // formatWithThousandsSeparators.
         priceView.setText("مبلغ: " + AppUtils.INSTANCE.formatWithThousandsSeparators(amount / (long)10) + " تومان");
         priceView = (SetTextView)this._$_findCachedViewById(R.id.tvPackagePrice);
         Intrinsics.checkNotNullExpressionValue(priceView, "tvPackagePrice");
         priceView.setVisibility(View.VISIBLE);
      }

      SetTextView descView;
      // Each of the six description slots is filled and shown only when non-null. Callers pass
      // null, directly or through the mask, to skip a slot.
      if (purchaseDesc1 != null) {
         descView = (SetTextView)this._$_findCachedViewById(R.id.tvInvoicePurchaseDesc1);
         Intrinsics.checkNotNullExpressionValue(descView, "tvInvoicePurchaseDesc1");
         descView.setText(purchaseDesc1);
         descView = (SetTextView)this._$_findCachedViewById(R.id.tvInvoicePurchaseDesc1);
         Intrinsics.checkNotNullExpressionValue(descView, "tvInvoicePurchaseDesc1");
         descView.setVisibility(View.VISIBLE);
      }

      if (purchaseDesc2 != null) {
         descView = (SetTextView)this._$_findCachedViewById(R.id.tvInvoicePurchaseDesc2);
         Intrinsics.checkNotNullExpressionValue(descView, "tvInvoicePurchaseDesc2");
         descView.setText(purchaseDesc2);
         descView = (SetTextView)this._$_findCachedViewById(R.id.tvInvoicePurchaseDesc2);
         Intrinsics.checkNotNullExpressionValue(descView, "tvInvoicePurchaseDesc2");
         descView.setVisibility(View.VISIBLE);
      }

      if (purchaseDesc3 != null) {
         descView = (SetTextView)this._$_findCachedViewById(R.id.tvInvoicePurchaseDesc3);
         Intrinsics.checkNotNullExpressionValue(descView, "tvInvoicePurchaseDesc3");
         descView.setText(purchaseDesc3);
         descView = (SetTextView)this._$_findCachedViewById(R.id.tvInvoicePurchaseDesc3);
         Intrinsics.checkNotNullExpressionValue(descView, "tvInvoicePurchaseDesc3");
         descView.setVisibility(View.VISIBLE);
      }

      if (purchaseDesc4 != null) {
         descView = (SetTextView)this._$_findCachedViewById(R.id.tvInvoicePurchaseDesc4);
         Intrinsics.checkNotNullExpressionValue(descView, "tvInvoicePurchaseDesc4");
         descView.setText(purchaseDesc4);
         descView = (SetTextView)this._$_findCachedViewById(R.id.tvInvoicePurchaseDesc4);
         Intrinsics.checkNotNullExpressionValue(descView, "tvInvoicePurchaseDesc4");
         descView.setVisibility(View.VISIBLE);
      }

      if (purchaseDesc5 != null) {
         descView = (SetTextView)this._$_findCachedViewById(R.id.tvInvoicePurchaseDesc5);
         Intrinsics.checkNotNullExpressionValue(descView, "tvInvoicePurchaseDesc5");
         descView.setText(purchaseDesc5);
         descView = (SetTextView)this._$_findCachedViewById(R.id.tvInvoicePurchaseDesc5);
         Intrinsics.checkNotNullExpressionValue(descView, "tvInvoicePurchaseDesc5");
         descView.setVisibility(View.VISIBLE);
      }

      if (purchaseDesc6 != null) {
         descView = (SetTextView)this._$_findCachedViewById(R.id.tvInvoicePurchaseDesc6);
         Intrinsics.checkNotNullExpressionValue(descView, "tvInvoicePurchaseDesc6");
         descView.setText(purchaseDesc6);
         descView = (SetTextView)this._$_findCachedViewById(R.id.tvInvoicePurchaseDesc6);
         Intrinsics.checkNotNullExpressionValue(descView, "tvInvoicePurchaseDesc6");
         descView.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Picks one show method by comparing classType with localized string resources. A caller must
    * therefore pass the text of the same resource as classT. No match, or an empty classType or
    * receiptJson, leaves the screen unbound.
    */
   public final void showReceiptByType() {
      try {
         // Both arguments must be present; an empty JSON would make every parser below fail.
         if (!Intrinsics.areEqual(this.classType, "") && !Intrinsics.areEqual(this.receiptJson, "")) {
            String type = this.classType;
            // The comparisons run in this order, and only the first match runs.
            if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.credit_receipt_activity_show_receipt_by_type_type_5))) {
               this.showStoreSelectedReceipt();
            } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.credit_receipt_activity_show_receipt_by_type_type_6))) {
               this.showCreditTransferAccountReceipt();
            } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.credit_receipt_activity_show_receipt_by_type_type_3))) {
               this.showCreditFacilityTransferAccountReceipt();
            } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.credit_receipt_activity_show_receipt_by_type_type_4))) {
               this.showCreditStatementReceipt();
            } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.log_label_INSTALLMENT))) {
               this.showCreditInstallmentReceipt();
            } else if (Intrinsics.areEqual(type, AppUtils.INSTANCE.getString(R.string.credit_receipt_activity_show_receipt_by_type_type_2))) {
               this.showReportsReceipt();
            }
         }
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditReceiptActivity_showReceiptByType_Exception), e, (String)null, 8, (Object)null);
      }

   }

   /**
    * Receipt for a store purchase. The lines show the merchant subtitle, trace number, current
    * date and time, merchant name and rrn.
    */
   public final void showStoreSelectedReceipt() {
      String pageTitle = this.getString(R.string.credit_receipt_activity_show_store_selected_receipt_title);
      Intrinsics.checkNotNullExpressionValue(pageTitle, "getString(R.string.credi…tore_selected_page_title)");
      this.setupHeader(R.drawable.ic_credit_receipt_5, pageTitle);
      // Parses receiptJson into the model. A malformed payload or a null merchantData makes this
      // method throw, and the error is logged by showReceiptByType.
      CreditStoreSelectedReceipt receipt = ActivityHelper.fromJson(this.receiptJson, CreditStoreSelectedReceipt.class);
      AppLogger.INSTANCE.debug("CreditReceiptActivity showStoreSelected receipt = " + receipt);
      long amount = receipt.getAmount();
      String purchaseDesc1 = receipt.getMerchantData().getSubTitle();
      String purchaseDesc2 = "شماره پیگیری: " + receipt.getTraceNumber();
      // Takes the time part of the current UTC timestamp. It splits once on T and keeps element 1,
      // then splits that on colons; for a time part of 09:41:07Z the list starts with 09 and 41. A
      // timestamp without T throws on get(1).
      List dateList = (List)StringsKt.split((CharSequence)StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
      // The printed date and time are those of when the screen opens, not a time taken from the
      // receipt.
      String purchaseDesc3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String)dateList.get(0) + ":" + (String)dateList.get(1);
      String purchaseDesc4 = "به نام: " + receipt.getMerchantData().getName();
      String purchaseDesc5 = "شماره مرجع: " + receipt.getRrn();
      // Mask 519 is 1+2+4+512: status becomes statusAdvice (success), showMoreDetails false, icon
      // 0, and desc6 null. The explicit 0, false and 0 values are overridden anyway.
      bindInvoiceItemWithDefaults$default(this, 0, false, 0, amount, purchaseDesc1, purchaseDesc2, purchaseDesc3, purchaseDesc4, purchaseDesc5, (String)null, 519, (Object)null);
   }

   /**
    * Receipt for a transfer to an account. It fills all six lines: title, trace number, current
    * date and time, name, iban and rrn.
    */
   public final void showCreditTransferAccountReceipt() {
      String pageTitle = this.getString(R.string.credit_receipt_activity_show_credit_transfer_account_receipt_title);
      Intrinsics.checkNotNullExpressionValue(pageTitle, "getString(R.string.credi…nsfer_account_page_title)");
      this.setupHeader(R.drawable.ic_credit_receipt_6, pageTitle);
      CashOutReceipt receipt = ActivityHelper.fromJson(this.receiptJson, CashOutReceipt.class);
      AppLogger.INSTANCE.debug("CreditReceiptActivity showCreditTransferAccount receipt = " + receipt);
      long amount = receipt.getAmount();
      String purchaseDesc1 = this.getString(R.string.credit_receipt_activity_show_credit_transfer_account_receipt_title);
      Intrinsics.checkNotNullExpressionValue(purchaseDesc1, "getString(R.string.credi…nsfer_account_page_title)");
      String purchaseDesc2 = "شماره پیگیری: " + receipt.getTraceNumber();
      List dateList = (List)StringsKt.split((CharSequence)StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
      String purchaseDesc3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String)dateList.get(0) + ":" + (String)dateList.get(1);
      String purchaseDesc4 = "به نام: " + receipt.getName();
      String purchaseDesc5 = "شماره شبا: " + receipt.getIban();
      String purchaseDesc6 = "شماره مرجع: " + receipt.getRrn();
      // Mask 7 is 1+2+4: success status, no details link and no item icon, while desc6 keeps the
      // rrn line.
      bindInvoiceItemWithDefaults$default(this, 0, false, 0, amount, purchaseDesc1, purchaseDesc2, purchaseDesc3, purchaseDesc4, purchaseDesc5, purchaseDesc6, 7, (Object)null);
   }

   /**
    * Builds the same header, model type and lines as showCreditTransferAccountReceipt; only the
    * debug text differs.
    */
   public final void showCreditFacilityTransferAccountReceipt() {
      String pageTitle = this.getString(R.string.credit_receipt_activity_show_credit_transfer_account_receipt_title);
      Intrinsics.checkNotNullExpressionValue(pageTitle, "getString(R.string.credi…nsfer_account_page_title)");
      this.setupHeader(R.drawable.ic_credit_receipt_6, pageTitle);
      CashOutReceipt receipt = ActivityHelper.fromJson(this.receiptJson, CashOutReceipt.class);
      AppLogger.INSTANCE.debug("CreditReceiptActivity showCreditSelectFacilityPlanTransferAccount receipt = " + receipt);
      long amount = receipt.getAmount();
      String purchaseDesc1 = this.getString(R.string.credit_receipt_activity_show_credit_transfer_account_receipt_title);
      Intrinsics.checkNotNullExpressionValue(purchaseDesc1, "getString(R.string.credi…nsfer_account_page_title)");
      String purchaseDesc2 = "شماره پیگیری: " + receipt.getTraceNumber();
      List dateList = (List)StringsKt.split((CharSequence)StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
      String purchaseDesc3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String)dateList.get(0) + ":" + (String)dateList.get(1);
      String purchaseDesc4 = "به نام: " + receipt.getName();
      String purchaseDesc5 = "شماره شبا: " + receipt.getIban();
      String purchaseDesc6 = "شماره مرجع: " + receipt.getRrn();
      bindInvoiceItemWithDefaults$default(this, 0, false, 0, amount, purchaseDesc1, purchaseDesc2, purchaseDesc3, purchaseDesc4, purchaseDesc5, purchaseDesc6, 7, (Object)null);
   }

   /**
    * Statement payment receipt. It reads the amount, trace number and bank RRN from SetPaymentData
    * and the period number from ExposeStatement.
    */
   public final void showCreditStatementReceipt() {
      String pageTitle = this.getString(R.string.credit_statement_page_title);
      Intrinsics.checkNotNullExpressionValue(pageTitle, "getString(R.string.credit_statement_page_title)");
      this.setupHeader(R.drawable.ic_credit_receipt_4, pageTitle);
      CreditStatementReceipt receipt = ActivityHelper.fromJson(this.receiptJson, CreditStatementReceipt.class);
      AppLogger.INSTANCE.debug("CreditReceiptActivity showCreditStatement receipt = " + receipt);
      ExposeStatement exposeStatement = receipt.getExposeStatement();
      SetPaymentData setPaymentData = receipt.getSetPaymentData();
      long amount = setPaymentData.getAmount();
      String purchaseDesc1 = this.getString(R.string.credit_statement_page_title);
      Intrinsics.checkNotNullExpressionValue(purchaseDesc1, "getString(R.string.credit_statement_page_title)");
      String purchaseDesc2 = "شماره پیگیری: " + setPaymentData.getTraceNumber();
      List dateList = (List)StringsKt.split((CharSequence)StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
      String purchaseDesc3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String)dateList.get(0) + ":" + (String)dateList.get(1);
      // If either nested object is null, the earlier getters throw before this line, and the card
      // stays unbound.
      String purchaseDesc4 = "دوره شماره: " + exposeStatement.getStatementNumber();
      String purchaseDesc5 = "شماره مرجع: " + setPaymentData.getBankRRN();
      // Mask 519: success status and no sixth line, since only five lines are built.
      bindInvoiceItemWithDefaults$default(this, 0, false, 0, amount, purchaseDesc1, purchaseDesc2, purchaseDesc3, purchaseDesc4, purchaseDesc5, (String)null, 519, (Object)null);
   }

   /**
    * Installment payment receipt. It has the same structure as the statement receipt, but the
    * fourth line is built from FacilityExpose's facility number.
    */
   public final void showCreditInstallmentReceipt() {
      String pageTitle = this.getString(R.string.credit_installment_page_title);
      Intrinsics.checkNotNullExpressionValue(pageTitle, "getString(R.string.credit_installment_page_title)");
      this.setupHeader(R.drawable.ic_credit_receipt_4, pageTitle);
      // The fourth line depends on getFacilityExpose being non-null; otherwise the exception
      // reaches showReceiptByType.
      CreditInstallmentReceipt receipt = ActivityHelper.fromJson(this.receiptJson, CreditInstallmentReceipt.class);
      AppLogger.INSTANCE.debug("CreditReceiptActivity showCreditInstallment receipt = " + receipt);
      FacilityExpose facilityExpose = receipt.getFacilityExpose();
      SetPaymentData setPaymentData = receipt.getSetPaymentData();
      long amount = setPaymentData.getAmount();
      String purchaseDesc1 = this.getString(R.string.credit_statement_page_title);
      Intrinsics.checkNotNullExpressionValue(purchaseDesc1, "getString(R.string.credit_statement_page_title)");
      String purchaseDesc2 = "شماره پیگیری: " + setPaymentData.getTraceNumber();
      List dateList = (List)StringsKt.split((CharSequence)StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
      String purchaseDesc3 = AppUtils.INSTANCE.getCurrentPersianDate() + " " + (String)dateList.get(0) + ":" + (String)dateList.get(1);
      String purchaseDesc4 = "تسهیلات شماره: " + facilityExpose.getFacilityNumber();
      String purchaseDesc5 = "شماره مرجع: " + setPaymentData.getBankRRN();
      bindInvoiceItemWithDefaults$default(this, 0, false, 0, amount, purchaseDesc1, purchaseDesc2, purchaseDesc3, purchaseDesc4, purchaseDesc5, (String)null, 519, (Object)null);
   }

   /**
    * Report entry receipt. Unlike the other show methods, it takes its status and time from the
    * transaction itself and picks the header from the transaction type.
    */
   public final void showReportsReceipt() {
      CreditReportReceipt receipt = ActivityHelper.fromJson(this.receiptJson, CreditReportReceipt.class);
      AppLogger.INSTANCE.debug("CreditReceiptActivity showReports receipt = " + receipt);
      AccountTransactionExposes accountTransactionExposes = receipt.getAccountTransactionExposes();
      String clarifiedStatus = accountTransactionExposes.getClarifiedStatus();
      // Map the transaction's clarified status to an invoice status
      int state;
      // The hash code only narrows the candidates, and equals confirms the match. A status that
      // collides on hash but differs in text, or is unknown, becomes statusOther and shows as an
      // error. A null status throws here.
      switch(clarifiedStatus.hashCode()) {
      case 68727664:
         if (clarifiedStatus.equals("PRIMITIVE_ADVICE")) {
            state = this.statusPrimitiveAdvice;
         } else {
            state = this.statusOther;
         }
         break;
      case 1817829058:
         if (clarifiedStatus.equals("REVERSE")) {
            state = this.statusReverse;
         } else {
            state = this.statusOther;
         }
         break;
      case 1926328568:
         if (clarifiedStatus.equals("ADVICE")) {
            state = this.statusAdvice;
         } else {
            state = this.statusOther;
         }
         break;
      default:
         state = this.statusOther;
      }

      // Only three lines are used here: acceptor name, reference number and transaction date and
      // time.
      long amount = accountTransactionExposes.getAmount();
      String acceptorName = accountTransactionExposes.getAcceptorName();
      String referenceNum = "شماره مرجع: " + accountTransactionExposes.getReferenceNumber();
      // Same T/colon split as the other receipts, but applied to the transaction's own date. It
      // keeps hour and minute, and a date without T throws on get(1).
      List turDt = (List)StringsKt.split((CharSequence)StringsKt.split(accountTransactionExposes.getTransactionDate(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
      // The date part is converted by isoDateToPersian from the same transaction string, so the
      // date and the time come from one source.
      String persianDate = AppUtils.INSTANCE.isoDateToPersian(accountTransactionExposes.getTransactionDate());
      String purchaseDate = persianDate + " " + (String)turDt.get(0) + ":" + (String)turDt.get(1);
      String transactionType = receipt.getTransactionType();
      String pageTitle;
      // SETTLE, PURCHASE and CHARGE each get their own title and icon. Any other type, including a
      // hash collision that fails equals, gets the generic reports title with ic_credit_receipt_3.
      switch(transactionType.hashCode()) {
      case -1852439221:
         if (transactionType.equals("SETTLE")) {
            pageTitle = this.getString(R.string.credit_filter_services_item_2);
            Intrinsics.checkNotNullExpressionValue(pageTitle, "getString(R.string.credit_filter_services_item_2)");
            this.setupHeader(R.drawable.ic_credit_receipt_4, pageTitle);
         } else {
            pageTitle = this.getString(R.string.credit_reports_page_title);
            Intrinsics.checkNotNullExpressionValue(pageTitle, "getString(R.string.credit_reports_page_title)");
            this.setupHeader(R.drawable.ic_credit_receipt_3, pageTitle);
         }
         break;
      case -1769016063:
         if (transactionType.equals("PURCHASE")) {
            pageTitle = this.getString(R.string.credit_filter_services_item_3);
            Intrinsics.checkNotNullExpressionValue(pageTitle, "getString(R.string.credit_filter_services_item_3)");
            this.setupHeader(R.drawable.ic_credit_receipt_1, pageTitle);
         } else {
            pageTitle = this.getString(R.string.credit_reports_page_title);
            Intrinsics.checkNotNullExpressionValue(pageTitle, "getString(R.string.credit_reports_page_title)");
            this.setupHeader(R.drawable.ic_credit_receipt_3, pageTitle);
         }
         break;
      case 1986664116:
         if (transactionType.equals("CHARGE")) {
            pageTitle = this.getString(R.string.credit_filter_services_item_1);
            Intrinsics.checkNotNullExpressionValue(pageTitle, "getString(R.string.credit_filter_services_item_1)");
            this.setupHeader(R.drawable.ic_credit_receipt_2, pageTitle);
         } else {
            pageTitle = this.getString(R.string.credit_reports_page_title);
            Intrinsics.checkNotNullExpressionValue(pageTitle, "getString(R.string.credit_reports_page_title)");
            this.setupHeader(R.drawable.ic_credit_receipt_3, pageTitle);
         }
         break;
      default:
         pageTitle = this.getString(R.string.credit_reports_page_title);
         Intrinsics.checkNotNullExpressionValue(pageTitle, "getString(R.string.credit_reports_page_title)");
         this.setupHeader(R.drawable.ic_credit_receipt_3, pageTitle);
      }

      // Mask 902 is 2+4+128+256+512. Bit 1 is clear, so the computed state is kept, while
      // showMoreDetails becomes false, the icon 0, and desc4 to desc6 null.
      bindInvoiceItemWithDefaults$default(this, state, false, 0, amount, acceptorName, referenceNum, purchaseDate, (String)null, (String)null, (String)null, 902, (Object)null);
   }

   /**
    * Returns the view for an id, looking it up at most once while it exists. The map is created on
    * first use.
    */
   public View _$_findCachedViewById(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // A lookup that found nothing stores null. The next call reads null again and repeats
      // findViewById, so misses are retried rather than remembered.
      View cachedView = (View)this.viewCache.get(viewId);
      View view;
      if (cachedView == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(viewId, view);
      } else {
         view = cachedView;
      }

      return view;
   }

   /**
    * Holds the intent builder. The constructor with DefaultConstructorMarker is the one used by
    * the static Companion field.
    */
   public static final class Companion {
      /**
       * Builds the launch intent. All three string and context arguments must be non-null, and the
       * keys written here are exactly those read by loadArguments.
       */
      public final Intent createIntent(Context context, boolean clearActivityStack, String classT, String json) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(classT, "classT");
         Intrinsics.checkNotNullParameter(json, "json");
         Intent intent = new Intent(context, CreditReceiptActivity.class);
         Bundle bundle = new Bundle();
         bundle.putBoolean("CLEAR_ACTIVITY_STACK_KEY", clearActivityStack);
         bundle.putString("CREDIT_RECEIPT_ACTIVITY_CLASS_T", classT);
         bundle.putString("CREDIT_RECEIPT_ACTIVITY_JSON", json);
         // The values travel as one nested bundle under a single extra key. loadArguments reads
         // them through getBundleExtra and not as top-level extras.
         intent.putExtra("CREDIT_RECEIPT_ACTIVITY_BUNDLE_KEY", bundle);
         return intent;
      }

      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
