/*
 * Shows one selected credit store, built from a merchant JSON, a transfer type and a customer-info
 * JSON passed in the launch Intent, and drives a purchase from it. onCreate runs initialize, which
 * creates the controller, binds the header, copies the extras into fields, fills the merchant
 * card, labels the two buttons by transfer type and starts observing LiveData. For PURCHASE, the
 * buy button opens an amount panel, and increaseCreditClicked then follows the customer's default
 * account type either straight to the pre-invoice sheet or to the facility-plan screen. A later
 * non-empty value on PaymentEventBus.purchaseEvents() sets the installment count and opens the
 * sheet. Confirming charges the merchant through the controller, and a non-null receipt from the
 * view model opens the receipt screen and closes this one. Most methods catch and log their own
 * exceptions, so a failing step leaves the screen partly set up rather than crashing it.
 */
package ir.velvarex.etc.ui.credit.stores.selected;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.ApiRequests;
import com.google.sgom2.AmountInputDialog;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.CreditAmountAdapter;
import com.google.sgom2.CreditStoreSelectedController;
import com.google.sgom2.CreditStoreSelectedViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import com.google.sgom2.PaymentEventBus;
import com.google.sgom2.PreInvoiceCreditBottomSheetFragment;
import kotlin.jvm.internal.Reflection;
import com.google.sgom2.WalletCreditModel;
import com.google.sgom2.ActivityHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.customview.SetTransparentGradientView;
import ir.velvarex.etc.model.CreditStoreSelectedReceipt;
import ir.velvarex.etc.model.setPlus.CreditAccountInfo;
import ir.velvarex.etc.model.setPlus.CtmsCustomerInfoData;
import ir.velvarex.etc.model.setPlus.PsmsMerchantData;
import ir.velvarex.etc.ui.credit.selectFacilityPlan.CreditSelectFacilityPlanActivity;
import ir.velvarex.etc.ui.invoice.CreditReceiptActivity;
import ir.velvarex.etc.utlility.ExtensionsKt;
import ir.velvarex.etc.utlility.Utils;

import java.util.HashMap;
import java.util.Iterator;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

/**
 * Implements two listener interfaces: onAmountSubmitted writes a typed amount into the amount
 * field, and onAmountConfirmed starts the merchant charge.
 */
public final class CreditStoreSelectedActivity extends AppCompatActivity implements AmountInputDialog.AmountConfirmListener, PreInvoiceCreditBottomSheetFragment.CreditListener {
    /**
     * Shared instance of the nested Launcher, which builds the Intent that readIntentExtras later
     * unpacks.
     */
    public static final Launcher companion = new Launcher(null);
    /**
     * Lazily created by _$_findCachedViewById and keyed by view id.
     */
    public HashMap _$_findViewCache;
    /**
     * Set once in initialize. It stays null if its construction throws, and payMerchant then fails
     * and logs instead of charging.
     */
    public CreditStoreSelectedController controller;
    /**
     * Stays 1 unless a non-empty count arrives on PaymentEventBus.purchaseEvents(). payMerchant
     * forwards whatever value is current.
     */
    public int installmentCount = 1;
    /**
     * Holds "" until readIntentExtras copies the extra. showMerchantInfo and openMerchantWebsite
     * treat "" as "nothing to show" and return early.
     */
    public String merchantDataJson = "";
    /**
     * Expected to be "PURCHASE" or "TRANSFER_TO_CARD". Any other value, including the default "",
     * leaves the button labels from the layout and makes both click handlers do nothing.
     */
    public String creditStoreTransferType = "";
    /**
     * Parsed as CtmsCustomerInfoData by checkDefaultPaymentType. It is also passed unparsed to
     * PaymentEventBus.isCustomerInfoValid and to the facility-plan screen.
     */
    public String customerInfoJson = "";
    /**
     * Koin-backed lazy value. The view model is resolved on the first getViewModel call, which
     * happens while initialize builds the controller.
     */
    public final Lazy viewModel$delegate;

    public CreditStoreSelectedActivity() {
        this.viewModel$delegate = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(CreditStoreSelectedViewModel.class), null, null, null, ParameterListKt.emptyParameterDefinition());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_credit_store_selected);
        initialize();
    }

    /**
     * Runs the setup steps in a fixed order. readIntentExtras must run before showMerchantInfo and
     * updateButtonLabels, because both read the fields it fills. observeViewModel runs last, so a
     * receipt can only arrive once the screen is populated. Each step except the controller
     * construction catches its own exceptions, so only a failure there skips the remaining steps.
     */
    public final void initialize() {
        try {
            // Getting the view model here is what first triggers the lazy Koin lookup.
            this.controller = new CreditStoreSelectedController(this, getViewModel());
            setupViews();
            readIntentExtras();
            showMerchantInfo();
            updateButtonLabels();
            observeViewModel();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_initialize_Exception), e, null, 8, null);
        }
    }

    /**
     * Fills the shared header with a fixed icon and title, makes the back arrow behave like the
     * system back key, and binds the wallet-deposit text view through ActivityHelper.
     */
    public final void setupViews() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_credit_receipt_5);
            SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            Intrinsics.checkExpressionValueIsNotNull(tvPageName, "tvPageName");
            tvPageName.setText(getString(R.string.credit_receipt_activity_show_store_selected_receipt_title));
            // Routing through onBackPressed means the back arrow also closes the amount panel
            // first when it is open.
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    CreditStoreSelectedActivity.this.onBackPressed();
                }
            });
            SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            Intrinsics.checkExpressionValueIsNotNull(tvWalletDeposit, "tvWalletDeposit");
            ActivityHelper.bindWalletDeposit(this, tvWalletDeposit);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_onClick_Exception), e, null, 8, null);
        }
    }

    /**
     * Copies up to three strings from the nested Bundle into fields. If the bundle is absent,
     * every field keeps its "" default. A key that is missing leaves its field untouched.
     */
    public final void readIntentExtras() {
        Bundle bundleExtra;
        try {
            // Fetches the bundle twice. The second fetch is the one kept, and either being null
            // ends the method.
            if (getIntent().getBundleExtra("CreditStoreSelectedActivity_BUNDLE_KEY") == null || (bundleExtra = getIntent().getBundleExtra("CreditStoreSelectedActivity_BUNDLE_KEY")) == null) {
                return;
            }
            if (bundleExtra.containsKey("CreditStoreSelectedActivity_merchantDataJson")) {
                String string = bundleExtra.getString("CreditStoreSelectedActivity_merchantDataJson");
                // A key that is present but maps to null throws here. The catch logs it, and the
                // extras checked after this one are then not read.
                Intrinsics.checkNotNull(string);
                this.merchantDataJson = string;
            }
            if (bundleExtra.containsKey("CreditStoreSelectedActivity_creditStoreTransferType")) {
                String string = bundleExtra.getString("CreditStoreSelectedActivity_creditStoreTransferType");
                Intrinsics.checkNotNull(string);
                this.creditStoreTransferType = string;
            }
            if (bundleExtra.containsKey("CreditStoreSelectedActivity_customerInfoJson")) {
                String string = bundleExtra.getString("CreditStoreSelectedActivity_customerInfoJson");
                Intrinsics.checkNotNull(string);
                this.customerInfoJson = string;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_readIntentExtras_Exception), e, null, 8, null);
        }
    }

    /**
     * Parses the merchant JSON and fills the name, subtitle, description, a banner image and a
     * logo. With an empty JSON string every view keeps its layout content.
     */
    public final void showMerchantInfo() {
        try {
            AppLogger.INSTANCE.debug("CreditStoreSelectedActivity updateUI merchantDataJson = " + this.merchantDataJson);
            if (Intrinsics.areEqual(this.merchantDataJson, "")) {
                return;
            }
            PsmsMerchantData merchantData = ActivityHelper.fromJson(this.merchantDataJson, PsmsMerchantData.class);
            SetTextView tvCreditStoreName = (SetTextView) _$_findCachedViewById(R.id.tvCreditStoreName);
            tvCreditStoreName.setText(merchantData.getName());
            SetTextView tvCreditStoreSubTitle = (SetTextView) _$_findCachedViewById(R.id.tvCreditStoreSubTitle);
            tvCreditStoreSubTitle.setText(merchantData.getSubTitle());
            SetTextView tvCreditStoreDescription = (SetTextView) _$_findCachedViewById(R.id.tvCreditStoreDescription);
            tvCreditStoreDescription.setText(merchantData.getDescription());
            // Glide loads the banner asynchronously from the merchant's image value. The logo
            // below is decoded synchronously from a Base64 string instead.
            Glide.with(this).load(merchantData.getImage()).into((ImageView) _$_findCachedViewById(R.id.ivCreditStoreSelected));
            Bitmap bitmap = AppUtils.INSTANCE.decodeBase64Image(merchantData.getLogo());
            ((RoundedImageView) _$_findCachedViewById(R.id.ivCreditStoreIcon)).setImageBitmap(bitmap);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_showMerchantInfo_Exception), e, null, 8, null);
        }
    }

    /**
     * Sets both button labels from the transfer type. Label button_3 always goes on whichever
     * button opens the merchant website: btnBuyCredit for TRANSFER_TO_CARD and btnWebsite for
     * PURCHASE, matching creditStoreBuy and creditStoreWebsite.
     */
    public final void updateButtonLabels() {
        try {
            AppLogger.INSTANCE.debug("checkCreditStoreTransferType creditStoreTransferType = " + this.creditStoreTransferType);
            String str = this.creditStoreTransferType;
            int hashCode = str.hashCode();
            // String dispatch: the hash comparison narrows the choice and equals confirms it, so a
            // different string with a colliding hash still matches neither branch.
            if (hashCode != -1769016063) {
                if (hashCode == -797070848 && str.equals("TRANSFER_TO_CARD")) {
                    ((SetButton) _$_findCachedViewById(R.id.btnBuyCredit)).setText(AppUtils.INSTANCE.getString(R.string.credit_store_selected_activity_update_button_labels_button_3));
                    ((SetButton) _$_findCachedViewById(R.id.btnWebsite)).setText(AppUtils.INSTANCE.getString(R.string.credit_store_selected_activity_update_button_labels_button_2));
                }
            } else if (str.equals("PURCHASE")) {
                ((SetButton) _$_findCachedViewById(R.id.btnBuyCredit)).setText(AppUtils.INSTANCE.getString(R.string.credit_store_selected_activity_update_button_labels_button));
                ((SetButton) _$_findCachedViewById(R.id.btnWebsite)).setText(AppUtils.INSTANCE.getString(R.string.credit_store_selected_activity_update_button_labels_button_3));
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_updateButtonLabels_Exception), e, null, 8, null);
        }
    }

    /**
     * Registers two observers with this activity as lifecycle owner, so callbacks run only while
     * the screen is started and stop when it is destroyed.
     */
    public final void observeViewModel() {
        try {
            // Every receipt value goes to handleMerchantCharge, which ignores null.
            getViewModel().getReceiptLiveData().observe(this, new Observer<CreditStoreSelectedReceipt>() {
                @Override
                public final void onChanged(CreditStoreSelectedReceipt t) {
                    CreditStoreSelectedActivity.this.handleMerchantCharge(t);
                }
            });
            getViewModel().loadReceipt(null);
            // purchaseEvents() is a shared holder outside this activity, so it may still carry a
            // value set before this screen existed.
            PaymentEventBus.purchaseEvents().observe(this, new Observer<String>() {
                @Override
                public final void onChanged(String t) {
                    CreditStoreSelectedActivity creditStoreSelectedActivity = CreditStoreSelectedActivity.this;
                    Intrinsics.checkExpressionValueIsNotNull(t, "it");
                    creditStoreSelectedActivity.setInstallmentCount(t);
                }
            });
            // Replaces any held value with "", which setInstallmentCount ignores. Without this, a
            // stale count could open the pre-invoice sheet as soon as the observer becomes active.
            PaymentEventBus.purchaseEvents().setValue("");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_onChanged2_Exception), e, null, 8, null);
        }
    }

    /**
     * A null receipt is logged and dropped. Any other value leads to the receipt page and closes
     * this screen.
     */
    public final void handleMerchantCharge(CreditStoreSelectedReceipt creditStoreSelectedReceipt) {
        try {
            AppLogger.INSTANCE.debug("observerIsSuccessMerchantCharge data = " + creditStoreSelectedReceipt);
            if (creditStoreSelectedReceipt == null) {
                return;
            }
            openReceiptPage(creditStoreSelectedReceipt);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_handleMerchantCharge_Exception), e, null, 8, null);
        }
    }

    /**
     * Requests a fresh balance, opens the receipt screen with the receipt as JSON, and signals
     * success on PaymentEventBus.chargeResult().
     */
    public final void openReceiptPage(CreditStoreSelectedReceipt creditStoreSelectedReceipt) {
        try {
            ApiRequests.fetchCtmsBalance(this, "");
            startActivity(CreditReceiptActivity.Companion.createIntent(this, false, AppUtils.INSTANCE.getString(R.string.credit_receipt_activity_show_receipt_by_type_type_5), ActivityHelper.toJson(creditStoreSelectedReceipt)));
            PaymentEventBus.chargeResult().setValue(true);
            // Finishing removes this screen from the back stack, so leaving the receipt screen
            // does not land back on a completed purchase.
            finish();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditReportsActivity_openReceipt_Exception), e, null, 8, null);
        }
    }

    /**
     * Called with each value from purchaseEvents(). An empty string means no plan was chosen and
     * is skipped.
     */
    public final void setInstallmentCount(String purchaseInstallmentCount) {
        try {
            AppLogger.INSTANCE.debug("observerCreditSelectFacilityPlanHostNamePurchase purchaseInstallmentCount = " + purchaseInstallmentCount);
            if (Intrinsics.areEqual(purchaseInstallmentCount, "")) {
                return;
            }
            // A non-numeric string throws NumberFormatException here. The catch logs it, the count
            // keeps its previous value, and the sheet is not shown.
            this.installmentCount = Integer.parseInt(purchaseInstallmentCount);
            // Reaching the sheet here reuses the amount still held in the amount field. Example:
            // the field shows "25000" and the event is "6", so the sheet opens for 250000 and a
            // later payment uses 6 installments.
            showPreInvoiceSheet();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_setInstallmentCount_Exception), e, null, 8, null);
        }
    }

    /**
     * Takes the clicked View, which it does not use. TRANSFER_TO_CARD closes the screen and
     * PURCHASE opens the merchant link. The two transfer types get opposite actions from the ones
     * in creditStoreBuy.
     */
    public final void creditStoreWebsite(View view) {
        try {
            AppLogger.INSTANCE.debug("CreditStoreSelectedActivity creditStoreWebsite creditStoreTransferType = " + this.creditStoreTransferType);
            String str = this.creditStoreTransferType;
            int hashCode = str.hashCode();
            if (hashCode != -1769016063) {
                if (hashCode == -797070848 && str.equals("TRANSFER_TO_CARD")) {
                    finish();
                }
            } else if (str.equals("PURCHASE")) {
                openMerchantWebsite();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_creditStoreWebsite_Exception), e, null, 8, null);
        }
    }

    /**
     * Takes the clicked View, which it does not use. TRANSFER_TO_CARD opens the merchant link.
     * PURCHASE opens the amount panel only when PaymentEventBus accepts the customer-info JSON;
     * otherwise it shows an alert and changes nothing.
     */
    public final void creditStoreBuy(View view) {
        try {
            AppLogger.INSTANCE.debug("CreditStoreSelectedActivity creditStoreBuy creditStoreTransferType = " + this.creditStoreTransferType);
            String str = this.creditStoreTransferType;
            int hashCode = str.hashCode();
            if (hashCode != -1769016063) {
                if (hashCode == -797070848 && str.equals("TRANSFER_TO_CARD")) {
                    openMerchantWebsite();
                }
            } else if (str.equals("PURCHASE")) {
                if (!PaymentEventBus.isCustomerInfoValid(this.customerInfoJson)) {
                    AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_creditStoreBuy2_Exception), null, null, 24, null);
                } else {
                    setIncreaseCreditVisible(true);
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_creditStoreBuy_Exception), e, null, 8, null);
        }
    }

    /**
     * Launches an ACTION_VIEW Intent on the merchant's link. If no installed app can handle the
     * URI, startActivity throws, and the catch only logs it.
     */
    public final void openMerchantWebsite() {
        try {
            if (Intrinsics.areEqual(this.merchantDataJson, "")) {
                return;
            }
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ActivityHelper.fromJson(this.merchantDataJson, PsmsMerchantData.class).getLink())));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_openMerchantWebsite_Exception), e, null, 8, null);
        }
    }

    /**
     * Uses the visibility of clIncreaseCreditParent as the only record of whether the amount panel
     * is open.
     */
    @Override
    public void onBackPressed() {
        try {
            AppLogger.INSTANCE.debug("CreditStoreSelectedActivity onBackPressed...");
            ConstraintLayout clIncreaseCreditParent = (ConstraintLayout) _$_findCachedViewById(R.id.clIncreaseCreditParent);
            Intrinsics.checkExpressionValueIsNotNull(clIncreaseCreditParent, "clIncreaseCreditParent");
            // While the amount panel is open, the first back press closes the panel instead of
            // leaving the screen.
            if (clIncreaseCreditParent.getVisibility() == View.VISIBLE) {
                setIncreaseCreditVisible(false);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_onBackPressed_Exception), e, null, 8, null);
        }
    }

    /**
     * Has no try/catch of its own, so a failing view lookup reaches the caller's catch. true shows
     * the amount panel and hides the merchant views; false reverses exactly the same seven views.
     */
    public final void setIncreaseCreditVisible(boolean z) {
        if (z) {
            // Runs on every opening, so each opening builds a new adapter and adds one more
            // selection observer tied to this activity.
            setupAmountAdapter();
            SetTransparentGradientView setTransparentGradientViewBottom = (SetTransparentGradientView) _$_findCachedViewById(R.id.setTransparentGradientViewBottom);
            Intrinsics.checkExpressionValueIsNotNull(setTransparentGradientViewBottom, "setTransparentGradientViewBottom");
            ExtensionsKt.gone(setTransparentGradientViewBottom);
            CardView rvCreditStores = (CardView) _$_findCachedViewById(R.id.rvCreditStores);
            Intrinsics.checkExpressionValueIsNotNull(rvCreditStores, "rvCreditStores");
            ExtensionsKt.gone(rvCreditStores);
            ScrollView svCreditStoreDescription = (ScrollView) _$_findCachedViewById(R.id.svCreditStoreDescription);
            Intrinsics.checkExpressionValueIsNotNull(svCreditStoreDescription, "svCreditStoreDescription");
            ExtensionsKt.gone(svCreditStoreDescription);
            SetTextView tvCreditStoreDescription = (SetTextView) _$_findCachedViewById(R.id.tvCreditStoreDescription);
            Intrinsics.checkExpressionValueIsNotNull(tvCreditStoreDescription, "tvCreditStoreDescription");
            ExtensionsKt.gone(tvCreditStoreDescription);
            SetButton btnBuyCredit = (SetButton) _$_findCachedViewById(R.id.btnBuyCredit);
            Intrinsics.checkExpressionValueIsNotNull(btnBuyCredit, "btnBuyCredit");
            ExtensionsKt.gone(btnBuyCredit);
            SetButton btnWebsite = (SetButton) _$_findCachedViewById(R.id.btnWebsite);
            Intrinsics.checkExpressionValueIsNotNull(btnWebsite, "btnWebsite");
            ExtensionsKt.gone(btnWebsite);
            ConstraintLayout clIncreaseCreditParent = (ConstraintLayout) _$_findCachedViewById(R.id.clIncreaseCreditParent);
            Intrinsics.checkExpressionValueIsNotNull(clIncreaseCreditParent, "clIncreaseCreditParent");
            ExtensionsKt.visible(clIncreaseCreditParent);
            return;
        }
        SetTransparentGradientView setTransparentGradientViewBottom2 = (SetTransparentGradientView) _$_findCachedViewById(R.id.setTransparentGradientViewBottom);
        Intrinsics.checkExpressionValueIsNotNull(setTransparentGradientViewBottom2, "setTransparentGradientViewBottom");
        ExtensionsKt.visible(setTransparentGradientViewBottom2);
        CardView rvCreditStores2 = (CardView) _$_findCachedViewById(R.id.rvCreditStores);
        Intrinsics.checkExpressionValueIsNotNull(rvCreditStores2, "rvCreditStores");
        ExtensionsKt.visible(rvCreditStores2);
        ScrollView svCreditStoreDescription2 = (ScrollView) _$_findCachedViewById(R.id.svCreditStoreDescription);
        Intrinsics.checkExpressionValueIsNotNull(svCreditStoreDescription2, "svCreditStoreDescription");
        ExtensionsKt.visible(svCreditStoreDescription2);
        SetTextView tvCreditStoreDescription2 = (SetTextView) _$_findCachedViewById(R.id.tvCreditStoreDescription);
        Intrinsics.checkExpressionValueIsNotNull(tvCreditStoreDescription2, "tvCreditStoreDescription");
        ExtensionsKt.visible(tvCreditStoreDescription2);
        SetButton btnBuyCredit2 = (SetButton) _$_findCachedViewById(R.id.btnBuyCredit);
        Intrinsics.checkExpressionValueIsNotNull(btnBuyCredit2, "btnBuyCredit");
        ExtensionsKt.visible(btnBuyCredit2);
        SetButton btnWebsite2 = (SetButton) _$_findCachedViewById(R.id.btnWebsite);
        Intrinsics.checkExpressionValueIsNotNull(btnWebsite2, "btnWebsite");
        ExtensionsKt.visible(btnWebsite2);
        ConstraintLayout clIncreaseCreditParent2 = (ConstraintLayout) _$_findCachedViewById(R.id.clIncreaseCreditParent);
        Intrinsics.checkExpressionValueIsNotNull(clIncreaseCreditParent2, "clIncreaseCreditParent");
        ExtensionsKt.gone(clIncreaseCreditParent2);
    }

    /**
     * Opens the amount dialog prefilled with the current amount in display units. Example: the
     * field holds "1500", readCreditAmount returns 15000, and the prefill is 15000 / 10 = "1500".
     * An empty or unparsable field gives 0 and an empty prefill.
     */
    public final void creditStoreAmountClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("CreditStoreSelectedActivity creditStoreAmountClicked");
            long readCreditAmount = readCreditAmount();
            String string = readCreditAmount != 0 ? String.valueOf(readCreditAmount / 10) : "";
            // The value 9 is passed through to the dialog unchanged.
            AmountInputDialog newInstance = AmountInputDialog.Companion.newInstance(string, 9);
            newInstance.show(getSupportFragmentManager(), "EditAmountBottomSheetFragment");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_creditStoreAmountClicked_Exception), e, null, 8, null);
        }
    }

    /**
     * Attaches a fresh adapter to rvCredits, fills it from Utils' preset amount list, and writes a
     * chosen preset into the amount field.
     */
    public final void setupAmountAdapter() {
        try {
            CreditAmountAdapter creditAmountAdapter = new CreditAmountAdapter(this);
            // Maps the chosen preset's string resource to a stored amount, then writes one tenth
            // of it into the field. Example: two_thousand gives 2000000, and the field shows
            // "200000". An unmatched resource gives 0, the field shows "0", and
            // showPreInvoiceSheet later rejects it.
            creditAmountAdapter.getAmountSelection().observe(this, new Observer<WalletCreditModel>() {
                @Override
                public final void onChanged(WalletCreditModel t) {
                    long j;
                    int creditName = t.getCreditName();
                    if (creditName != R.string.credit_store_amount_thousand) {
                        switch (creditName) {
                            case R.string.credit_store_amount_two_thousand:
                                j = 2000000;
                                break;
                            case R.string.credit_store_amount_two_thousand_more:
                                j = 3000000;
                                break;
                            case R.string.credit_store_amount_more_than_five:
                                j = 4000000;
                                break;
                            case R.string.credit_store_amount_five_hundred:
                                j = 500000;
                                break;
                            default:
                                j = 0;
                                break;
                        }
                    } else {
                        j = 1000000;
                    }
                    ((SetInputViewV2) CreditStoreSelectedActivity.this._$_findCachedViewById(R.id.setInputViewV2CreditAmount)).setText(String.valueOf(j / 10));
                }
            });
            RecyclerView rvCredits = (RecyclerView) _$_findCachedViewById(R.id.rvCredits);
            Intrinsics.checkExpressionValueIsNotNull(rvCredits, "rvCredits");
            rvCredits.setAdapter(creditAmountAdapter);
            creditAmountAdapter.submitAmounts(Utils.INSTANCE.createAndReturnCreditStoreAmountDataSet());
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_onChanged_Exception), e, null, 8, null);
        }
    }

    /**
     * Takes the clicked View, which it does not use. The payment path depends entirely on
     * checkDefaultPaymentType.
     */
    public final void increaseCreditClicked(View view) {
        try {
            checkDefaultPaymentType();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_increaseCreditClicked_Exception), e, null, 8, null);
        }
    }

    /**
     * Reached from checkDefaultPaymentType for the NORMAL types and from setInstallmentCount after
     * a plan is chosen. It rejects amounts below 100000 with an alert. Otherwise it builds the
     * pre-invoice sheet from the merchant name, the stored mobile number, the formatted amount and
     * the stored account balance.
     */
    public final void showPreInvoiceSheet() {
        try {
            long readCreditAmount = readCreditAmount();
            AppLogger.INSTANCE.debug("CreditStoreSelectedActivity onEditAmountBottomSheetConfirmClicked servicePrice = " + readCreditAmount);
            // The check uses the stored value, which is ten times the typed one. Example: typing
            // "9000" gives 90000 and the alert shows, while typing "10000" gives exactly 100000
            // and passes.
            if (readCreditAmount < 100000) {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_showPreInvoiceSheet2_Exception), null, null, 24, null);
                return;
            }
            // This method does not check the merchant JSON for "". When it is empty, parsing can
            // fail, and the catch logs the error instead of showing the sheet.
            PsmsMerchantData psmsMerchantData = ActivityHelper.fromJson(this.merchantDataJson, PsmsMerchantData.class);
            String string = "\u062e\u0644\u0627\u0635\u0647 \u062a\u0648\u0636\u06cc\u062d\u0627\u062a \u062e\u0631\u06cc\u062f";
            String name = psmsMerchantData.getName();
            String string2 = "\u0628\u0631\u0627\u06cc \u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 " + G.Companion.getPreferenceHelper().getMobile();
            String string3 = "\u0645\u06cc\u0632\u0627\u0646 \u0634\u0627\u0631\u0698: " + ActivityHelper.formatAmount$default(readCreditAmount, false, 2, null);
            long creditBalance = G.Companion.getPreferenceHelper().getAccountBalance();
            // Receives the amount both as formatted text and as a raw long, together with the
            // balance.
            PreInvoiceCreditBottomSheetFragment newInstance = PreInvoiceCreditBottomSheetFragment.Companion.newInstance(string, name, string2, string3, readCreditAmount, creditBalance);
            newInstance.show(getSupportFragmentManager(), "PreInvoiceCreditBottomSheetFragment");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_showPreInvoiceSheet_Exception), e, null, 8, null);
        }
    }

    /**
     * Returns ten times the number typed in the amount field. Any parse failure, including an
     * empty field, gives 0 instead of throwing, and callers treat 0 as "no amount".
     */
    public final long readCreditAmount() {
        try {
            return Long.parseLong(((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2CreditAmount)).getText()) * 10;
        } catch (Exception ignored) {
            return 0L;
        }
    }

    /**
     * Stores the dialog's text as typed, in display units, without scaling; readCreditAmount
     * applies the factor of ten when it reads the field back.
     */
    @Override
    public void onAmountSubmitted(String taxiPayment) {
        Intrinsics.checkParameterIsNotNull(taxiPayment, "taxiPayment");
        try {
            AppLogger.INSTANCE.debug("CreditStoreSelectedActivity onEditAmountBottomSheetConfirmClicked taxiPayment = " + taxiPayment);
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2CreditAmount)).setText(taxiPayment);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_onAmountSubmitted_Exception), e, null, 8, null);
        }
    }

    /**
     * The only place a charge starts. The amount comes from the caller and is not checked again
     * here.
     */
    @Override
    public void onAmountConfirmed(long j) {
        try {
            AppLogger.INSTANCE.debug("CreditStoreSelectedActivity onCreditPayClicked creditAmount = " + j);
            payMerchant(j);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_onAmountConfirmed_Exception), e, null, 8, null);
        }
    }

    /**
     * Takes the first account whose isDefault is true and acts on its payment type. FACILITIES
     * opens the plan picker, NORMAL and NORMAL_CONVERTIBLE open the pre-invoice sheet, and any
     * other type, a missing default, or a null type does nothing.
     */
    public final void checkDefaultPaymentType() {
        Object obj;
        String paymentType;
        try {
            CtmsCustomerInfoData ctmsCustomerInfoData = ActivityHelper.fromJson(this.customerInfoJson, CtmsCustomerInfoData.class);
            // The loop stops at the first default account, so when several are flagged, later ones
            // are never looked at.
            Iterator<CreditAccountInfo> it = ctmsCustomerInfoData.getAccountInfos().iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (((CreditAccountInfo) obj).isDefault()) {
                    break;
                }
            }
            CreditAccountInfo creditAccountInfo = (CreditAccountInfo) obj;
            if (creditAccountInfo == null || (paymentType = creditAccountInfo.getPaymentType()) == null) {
                return;
            }
            // The FACILITIES branch returns on its own. Only NORMAL and NORMAL_CONVERTIBLE fall
            // through to the shared showPreInvoiceSheet call below.
            int hashCode = paymentType.hashCode();
            if (hashCode != -1986416409) {
                if (hashCode == 1021775489) {
                    if (paymentType.equals("FACILITIES")) {
                        openFacilityPlan();
                    }
                    return;
                }
                if (hashCode != 1400489229 || !paymentType.equals("NORMAL_CONVERTIBLE")) {
                    return;
                }
            } else if (!paymentType.equals("NORMAL")) {
                return;
            }
            showPreInvoiceSheet();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_checkDefaultPaymentType_Exception), e, null, 8, null);
        }
    }

    /**
     * Parses the merchant again and passes it to the controller with the confirmed amount and the
     * current installment count. That count is 1 unless a plan value has arrived.
     */
    public final void payMerchant(long j) {
        try {
            PsmsMerchantData psmsMerchantData = ActivityHelper.fromJson(this.merchantDataJson, PsmsMerchantData.class);
            CreditStoreSelectedController creditStoreSelectedController = this.controller;
            if (creditStoreSelectedController != null) {
                creditStoreSelectedController.chargeMerchant(psmsMerchantData, j, this.installmentCount);
            } else {
                // The thrown exception is caught by this method's own catch, so a missing
                // controller only produces a log entry.
                Intrinsics.throwUninitializedPropertyAccessException("creditStoreSelectedController");
                throw null;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_payMerchant_Exception), e, null, 8, null);
        }
    }

    /**
     * Opens the facility-plan screen with the raw customer JSON, the fixed type "PURCHASE" and the
     * stored amount, ten times the typed value. This screen stays open underneath it.
     */
    public final void openFacilityPlan() {
        try {
            startActivity(CreditSelectFacilityPlanActivity.Companion.createIntent$default(CreditSelectFacilityPlanActivity.Companion, this, this.customerInfoJson, null, "PURCHASE", readCreditAmount(), 4, null));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_openFacilityPlan_Exception), e, null, 8, null);
        }
    }

    public final CreditStoreSelectedViewModel getViewModel() {
        return (CreditStoreSelectedViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Looks each id up once and caches the result. A null result is stored too, but reads as a
     * miss, so missing ids are searched again each time.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(i, findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Holds the Intent builder. The no-argument constructor and the marker constructor produce the
     * same empty object.
     */
    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Rejects null arguments and stores all three strings in a nested Bundle under the exact
         * keys readIntentExtras checks. Empty strings pass through and later count as "not
         * provided" for the merchant JSON.
         */
        public final Intent createIntent(Context context, String merchantDataJson, String creditStoreTransferType, String customerInfoJson) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(merchantDataJson, "merchantDataJson");
            Intrinsics.checkParameterIsNotNull(creditStoreTransferType, "creditStoreTransferType");
            Intrinsics.checkParameterIsNotNull(customerInfoJson, "customerInfoJson");
            Bundle bundle = new Bundle();
            Bundle receiver = bundle;
            receiver.putString("CreditStoreSelectedActivity_merchantDataJson", merchantDataJson);
            receiver.putString("CreditStoreSelectedActivity_creditStoreTransferType", creditStoreTransferType);
            receiver.putString("CreditStoreSelectedActivity_customerInfoJson", customerInfoJson);
            Intent createIntent = new Intent(context, CreditStoreSelectedActivity.class);
            createIntent.putExtra("CreditStoreSelectedActivity_BUNDLE_KEY", bundle);
            return createIntent;
        }
    }
}
