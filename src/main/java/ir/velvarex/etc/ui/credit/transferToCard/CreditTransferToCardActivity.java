/*
 * Runs the screen that moves a credit account's balance to a bank card. It reads a customer-info
 * JSON from its launch intent, shows the default account's number and balance, and checks a typed
 * card number before asking SetPlusCardTransferController to inquire it. Three observers drive the
 * rest. A true loading state routes by payment type to the facility plan screen or to a
 * one-installment transfer. An installment count from PaymentEventBus starts a transfer of the
 * full balance, and a true result refreshes the balance and opens the confirm screen. Each handler
 * parses customerInfoJson again and uses the first account flagged default.
 */
package ir.velvarex.etc.ui.credit.transferToCard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.ApiRequests;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.LoadingViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import com.google.sgom2.PaymentEventBus;
import com.google.sgom2.PaymentValidator;
import kotlin.jvm.internal.Reflection;
import com.google.sgom2.SetPlusCardTransferController;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.setPlus.CreditAccountInfo;
import ir.velvarex.etc.model.setPlus.CtmsCustomerInfoData;
import ir.velvarex.etc.ui.credit.selectFacilityPlan.CreditSelectFacilityPlanActivity;
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity;
import ir.velvarex.etc.ui.model.Keyboard;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.HashMap;
import java.util.Iterator;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;

/**
 * Credit Transfer to Card Activity
 * Handles bank card transfer functionality
 */
public final class CreditTransferToCardActivity extends BaseKeyboardActionsActivity implements Keyboard {

    /**
     * Built in the constructor and read only through getViewModel, so the LoadingViewModel is not
     * resolved until that getter is first called.
     */
    public final Lazy viewModel$delegate;
    /**
     * Holds the raw customer-info JSON from the launch intent and stays empty when the extra is
     * missing. An empty value makes proceedWithPaymentType leave the info rows unfilled. Every
     * handler parses it again instead of keeping a parsed copy. It is passed on unchanged to the
     * facility plan and confirm screens.
     */
    public String customerInfoJson = "";
    /**
     * Assigned in initialize before the observers are attached, because both the click handler
     * (inquireCard) and the transfer paths (transferToCard) go through it.
     */
    public SetPlusCardTransferController controller;

    /**
     * Only prepares the lazy view-model delegate, with an empty Koin parameter list and no
     * qualifier. Nothing is resolved here; the first getViewModel call, made by initialize when it
     * builds the controller, does that.
     */
    public CreditTransferToCardActivity() {
        Function0<ParameterList> emptyParams = ParameterListKt.emptyParameterDefinition();
        this.viewModel$delegate = LifecycleOwnerExtKt.viewModelByClass(
                this, 
                Reflection.getOrCreateKotlinClass(LoadingViewModel.class), 
                (String)null, 
                null, 
                null, 
                emptyParams
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        this.setContentView(R.layout.activity_credit_transfer_to_card);
        // The layout must already be set, since every step in initialize looks views up by id.
        this.initialize();
    }

    /**
     * The order is needed. The controller exists before any observer could trigger a transfer, and
     * the JSON is read before proceedWithPaymentType inspects it. Each step catches and logs its
     * own exceptions, so a failing step does not stop the later ones. Only a throw from the
     * controller constructor skips them.
     */
    public final void initialize() {
        try {
            this.controller = new SetPlusCardTransferController(this, this.getViewModel());
            this.setupHeader();
            this.readCustomerInfoFromIntent();
            this.observeViewModels();
            this.proceedWithPaymentType();
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "", 
                    AppUtils.INSTANCE.getString(R.string.CreditTransferToCardActivity_initialize_Exception), 
                    e, 
                    null,
                    8,
                    null
            );
        }
    }

    public final void setupHeader() {
        try {
            ((ImageView)this._$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_credit_transfer_to_card);
            SetTextView pageName = (SetTextView)this._$_findCachedViewById(R.id.tvPageName);
            pageName.setText(this.getString(R.string.credit_transfer_to_card_activity_setup_header_label));
            // The back arrow acts like the system back button.
            this._$_findCachedViewById(R.id.ivBack).setOnClickListener(view -> {
                this.onBackPressed();
            });
            SetTextView walletDeposit = (SetTextView)this._$_findCachedViewById(R.id.tvWalletDeposit);
            ActivityHelper.bindWalletDeposit(this, walletDeposit);
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "", 
                    AppUtils.INSTANCE.getString(R.string.CreditTransferToCardActivity_setupHeader_Exception), 
                    e, 
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * Copies the JSON out of the two-level bundle written by Companion.createIntent, so both key
     * strings must match that method. When either key is absent, the field keeps its empty
     * default.
     */
    public final void readCustomerInfoFromIntent() {
        try {
            Bundle bundle = null;
            if (this.getIntent().getBundleExtra("CreditTransferToCardActivity_BUNDLE_KEY") != null) {
                bundle = this.getIntent().getBundleExtra("CreditTransferToCardActivity_BUNDLE_KEY");
                if (bundle != null && bundle.containsKey("CreditTransferToCardActivity_customerInfoJson")) {
                    String customerInfo = bundle.getString("CreditTransferToCardActivity_customerInfoJson");
                    // A key that is present but holds null makes checkNotNull throw. The catch
                    // logs it, and customerInfoJson stays empty.
                    Intrinsics.checkNotNull(customerInfo);
                    this.customerInfoJson = customerInfo;
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "", 
                    AppUtils.INSTANCE.getString(R.string.CreditTransferToCardActivity_readCustomerInfoFromIntent_Exception), 
                    e, 
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * Fills the two info rows: tvValue1 gets the default account's number and tvValue2 its
     * formatted balance.
     */
    public final void proceedWithPaymentType() {
        try {
            ((SetInputViewV2)this._$_findCachedViewById(R.id.setInputViewV2CardNumber)).setEditTextGravity(Gravity.LEFT);
            // Without customer info, both rows keep their layout text.
            if (Intrinsics.areEqual(this.customerInfoJson, "")) {
                return;
            }

            CtmsCustomerInfoData customerInfoData = ActivityHelper.fromJson(
                    this.customerInfoJson, 
                    CtmsCustomerInfoData.class
            );

            // The first account with isDefault true wins and later ones are ignored. With no
            // default account, the account number stays empty.
            Object defaultAccount = null;
            CreditAccountInfo candidate;
            Iterator iterator = customerInfoData.getAccountInfos().iterator();
            while (iterator.hasNext()) {
                candidate = (CreditAccountInfo)iterator.next();
                if (candidate.isDefault()) {
                    defaultAccount = candidate;
                    break;
                }
            }

            CreditAccountInfo accountInfo = (CreditAccountInfo)defaultAccount;
            String accountNumber = "";
            if (accountInfo != null && accountInfo.getAccountNumber() != null) {
                accountNumber = accountInfo.getAccountNumber();
            }

            String balance = "";
            // This rescan finds the same first default entry as the loop above. When there is
            // none, defaultAccount is still null from that earlier scan.
            iterator = customerInfoData.getAccountInfos().iterator();
            while (iterator.hasNext()) {
                candidate = (CreditAccountInfo)iterator.next();
                if (candidate.isDefault()) {
                    defaultAccount = candidate;
                    break;
                }
            }

            CreditAccountInfo defaultAccountInfo = (CreditAccountInfo)defaultAccount;
            // -1 marks a missing default account and leaves the balance row empty. A real balance
            // of 0 differs from -1, so it is still formatted and shown.
            long balanceValue = -1L;
            if (defaultAccountInfo != null) {
                balanceValue = defaultAccountInfo.getAccountBalance();
            }

            if (balanceValue != -1L) {
                balance = ActivityHelper.formatAmount$default(balanceValue, false, 2, (Object)null);
            }

            SetTextView valueView = (SetTextView)this._$_findCachedViewById(R.id.tvValue1);
            valueView.setText(accountNumber);
            valueView = (SetTextView)this._$_findCachedViewById(R.id.tvValue2);
            valueView.setText(balance);
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "", 
                    AppUtils.INSTANCE.getString(R.string.CreditTransferToCardActivity_proceedWithPaymentType_Exception), 
                    e, 
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * Each observer is bound to this activity's lifecycle, and its source is reset right after
     * attaching. LiveData hands its latest value to a new observer once the activity starts, so a
     * leftover value could otherwise start a transfer or open a screen. The reset values (null
     * status, false result, empty count) are each ignored by their handlers.
     */
    public final void observeViewModels() {
        try {
            this.getViewModel().getLoadingState().observe(this, new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean it) {
                    CreditTransferToCardActivity.dispatchStatus(CreditTransferToCardActivity.this, it);
                }
            });
            this.getViewModel().setLoadingState((Boolean)null);

            this.getViewModel().getResultState().observe(this, new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean it) {
                    CreditTransferToCardActivity.dispatchTransferSuccess(
                            CreditTransferToCardActivity.this, 
                            it
                    );
                }
            });
            // The reset uses false rather than null because dispatchTransferSuccess takes a
            // primitive boolean, and unboxing null would throw.
            this.getViewModel().setResultState(false);

            PaymentEventBus.transferToCardEvents().observe(this, new Observer<String>() {
                @Override
                public final void onChanged(String it) {
                    CreditTransferToCardActivity.dispatchInstallmentCount(
                            CreditTransferToCardActivity.this, 
                            it
                    );
                }
            });
            PaymentEventBus.transferToCardEvents().setValue("");
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "", 
                    AppUtils.INSTANCE.getString(R.string.CreditTransferToCardActivity_onChanged_Exception), 
                    e, 
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * true continues to proceedWithPaymentTypeInternal. false shows an alert with the same message
     * string used for an invalid card number in creditTransferToCardClicked. null, the reset
     * value, is ignored.
     */
    public final void onStatusChanged(Boolean status) {
        try {
            AppLogger.INSTANCE.debug("observerStatus status = " + status);
            if (status == null) {
                return;
            }

            if (status) {
                this.proceedWithPaymentTypeInternal();
            } else {
                AppLogger.showAlertDialog$default(
                        AppLogger.INSTANCE,
                        this, 
                        "", 
                        AppUtils.INSTANCE.getString(R.string.CreditTransferToCardActivity_onStatusChanged2_Exception), 
                        null, 
                        null,
                        24,
                        null
                );
            }
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "", 
                    AppUtils.INSTANCE.getString(R.string.CreditTransferToCardActivity_onStatusChanged_Exception), 
                    e, 
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * On success, it requests a fresh balance with an empty second argument and then opens the
     * confirm screen, which finishes this activity. false does nothing.
     */
    public final void onTransferToCardSuccess(boolean isSuccess) {
        try {
            AppLogger.INSTANCE.debug("observerIsTransferToCardSuccess isTransferToCardSuccess = " + isSuccess);
            if (isSuccess) {
                ApiRequests.fetchCtmsBalance(this, "");
                this.openConfirmScreen();
            }
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "", 
                    AppUtils.INSTANCE.getString(R.string.CreditTransferToCardActivity_onTransferToCardSuccess_Exception), 
                    e, 
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * Ignores the empty reset value. Otherwise it transfers the default account's whole balance
     * with the received count, both passed as strings. For example, a balance of 5000000 and count
     * "6" call transferToCard("5000000", "6").
     */
    public final void onInstallmentCountReceived(String installmentCount) {
        try {
            AppLogger.INSTANCE.debug("observerCreditSelectFacilityPlanHostNameTransferToCard installmentCount = " + installmentCount);
            if (Intrinsics.areEqual(installmentCount, "")) {
                return;
            }

            CtmsCustomerInfoData customerInfoData = ActivityHelper.fromJson(
                    this.customerInfoJson, 
                    CtmsCustomerInfoData.class
            );

            Object defaultAccount = null;
            Long amount;
            Iterator iterator = customerInfoData.getAccountInfos().iterator();
            while (iterator.hasNext()) {
                CreditAccountInfo accountInfo = (CreditAccountInfo)iterator.next();
                if (accountInfo.isDefault()) {
                    defaultAccount = accountInfo;
                    break;
                }
            }

            CreditAccountInfo selectedAccount = (CreditAccountInfo)defaultAccount;
            if (selectedAccount != null) {
                amount = selectedAccount.getAccountBalance();
            } else {
                amount = null;
            }

            // With no default account, amount is null and unboxing throws. The catch logs it and
            // no transfer is made.
            long amountValue = amount.longValue();
            this.controller.transferToCard(String.valueOf(amountValue), installmentCount);
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "", 
                    AppUtils.INSTANCE.getString(R.string.CreditTransferToCardActivity_onInstallmentCountReceived_Exception), 
                    e, 
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * Hides the transfer button and both info rows while the soft keyboard is shown.
     */
    @Override
    public void onKeyboardVisible() {
        SetButton button = (SetButton)this._$_findCachedViewById(R.id.btnCreditTransferToCard);
        ExtensionsKt.gone(button);
        ConstraintLayout layout = (ConstraintLayout)this._$_findCachedViewById(R.id.clInfo1);
        ExtensionsKt.gone(layout);
        layout = (ConstraintLayout)this._$_findCachedViewById(R.id.clInfo2);
        ExtensionsKt.gone(layout);
    }

    /**
     * Restores exactly the three views hidden in onKeyboardVisible; the two methods must be
     * changed together.
     */
    @Override
    public void onKeyboardGone() {
        SetButton button = (SetButton)this._$_findCachedViewById(R.id.btnCreditTransferToCard);
        ExtensionsKt.visible(button);
        ConstraintLayout layout = (ConstraintLayout)this._$_findCachedViewById(R.id.clInfo1);
        ExtensionsKt.visible(layout);
        layout = (ConstraintLayout)this._$_findCachedViewById(R.id.clInfo2);
        ExtensionsKt.visible(layout);
    }

    /**
     * Checks four things in order: the customer info is valid, the card number is non-empty, it
     * passes PaymentValidator, and the default balance is positive. The first failure shows an
     * alert and stops. Only when all pass is the card inquired; the flow then continues through
     * the observers.
     */
    public final void creditTransferToCardClicked(View view) {
        try {
            // This alert reuses a message string keyed under CreditStoreSelectedActivity.
            if (!PaymentEventBus.isCustomerInfoValid(this.customerInfoJson)) {
                AppLogger.showAlertDialog$default(
                        AppLogger.INSTANCE,
                        this, 
                        "", 
                        AppUtils.INSTANCE.getString(R.string.CreditStoreSelectedActivity_creditStoreBuy2_Exception), 
                        null, 
                        null,
                        24,
                        null
                );
                return;
            }

            CharSequence cardNumberText = ((SetInputViewV2)this._$_findCachedViewById(R.id.setInputViewV2CardNumber))
                    .getEditText().getText();
            String cardNumber = cardNumberText.toString();

            // Only the last digits of the card number are logged
            String maskedCardNumber = cardNumber.length() > 4
                    ? "****" + cardNumber.substring(cardNumber.length() - 4)
                    : "****";
            // For example, "1234567812345678" is logged as "****5678". A number of four or fewer
            // characters is logged as just "****".
            AppLogger.INSTANCE.debug("creditTransferToCardClicked cardNumber = " + maskedCardNumber);
            if (Intrinsics.areEqual(cardNumber, "")) {
                AppLogger.showAlertDialog$default(
                        AppLogger.INSTANCE,
                        this, 
                        "", 
                        AppUtils.INSTANCE.getString(R.string.CreditTransferToCardActivity_creditTransferToCardClicked3_Exception), 
                        null, 
                        null,
                        24,
                        null
                );
                return;
            }

            if (!PaymentValidator.isValidCardNumber(cardNumber)) {
                AppLogger.showAlertDialog$default(
                        AppLogger.INSTANCE,
                        this, 
                        "", 
                        AppUtils.INSTANCE.getString(R.string.CreditTransferToCardActivity_onStatusChanged2_Exception), 
                        null, 
                        null,
                        24,
                        null
                );
                return;
            }

            CtmsCustomerInfoData customerInfoData = ActivityHelper.fromJson(
                    this.customerInfoJson, 
                    CtmsCustomerInfoData.class
            );

            Object defaultAccount = null;
            Long accountBalance;
            Iterator iterator = customerInfoData.getAccountInfos().iterator();
            while (iterator.hasNext()) {
                CreditAccountInfo accountInfo = (CreditAccountInfo)iterator.next();
                if (accountInfo.isDefault()) {
                    defaultAccount = accountInfo;
                    break;
                }
            }

            CreditAccountInfo selectedAccount = (CreditAccountInfo)defaultAccount;
            if (selectedAccount != null) {
                accountBalance = selectedAccount.getAccountBalance();
            } else {
                accountBalance = null;
            }

            AppLogger.INSTANCE.debug("creditTransferToCardClicked accountBalance = " + accountBalance);
            // A zero, negative or missing balance blocks the inquiry. For example, balance 0 shows
            // the alert, while balance 1 calls inquireCard.
            if (accountBalance != null && accountBalance > 0L) {
                this.controller.inquireCard(cardNumber);
            } else {
                AppLogger.showAlertDialog$default(
                        AppLogger.INSTANCE,
                        this, 
                        "", 
                        AppUtils.INSTANCE.getString(R.string.CreditTransferToCardActivity_creditTransferToCardClicked2_Exception), 
                        null, 
                        null,
                        24,
                        null
                );
            }
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "", 
                    AppUtils.INSTANCE.getString(R.string.CreditTransferToCardActivity_creditTransferToCardClicked_Exception), 
                    e, 
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * Reached when the loading state turns true. A missing payment type, or any value other than
     * the three handled cases, does nothing.
     */
    public final void proceedWithPaymentTypeInternal() {
        try {
            CtmsCustomerInfoData customerInfoData = ActivityHelper.fromJson(
                    this.customerInfoJson, 
                    CtmsCustomerInfoData.class
            );

            Object defaultAccount = null;
            Long accountBalance;
            Iterator iterator = customerInfoData.getAccountInfos().iterator();
            while (iterator.hasNext()) {
                CreditAccountInfo accountInfo = (CreditAccountInfo)iterator.next();
                if (accountInfo.isDefault()) {
                    defaultAccount = accountInfo;
                    break;
                }
            }

            CreditAccountInfo selectedAccount = (CreditAccountInfo)defaultAccount;
            if (selectedAccount != null) {
                accountBalance = selectedAccount.getAccountBalance();
            } else {
                accountBalance = null;
            }

            // The balance is unboxed before the payment type is checked. With no default account
            // it throws here and is logged, whatever the payment type.
            long balanceValue = accountBalance.longValue();

            defaultAccount = null;
            iterator = customerInfoData.getAccountInfos().iterator();
            while (iterator.hasNext()) {
                CreditAccountInfo accountInfo = (CreditAccountInfo)iterator.next();
                if (accountInfo.isDefault()) {
                    defaultAccount = accountInfo;
                    break;
                }
            }

            CreditAccountInfo paymentAccount = (CreditAccountInfo)defaultAccount;
            String paymentType;
            if (paymentAccount != null) {
                paymentType = paymentAccount.getPaymentType();
            } else {
                paymentType = null;
            }

            if (paymentType == null) {
                return;
            }

            // Facility accounts choose an installment plan first; normal accounts transfer in a single installment
            switch (paymentType) {
                case "FACILITIES":
                    this.openFacilityPlanScreen();
                    break;
                case "NORMAL":
                case "NORMAL_CONVERTIBLE":
                    // For example, a balance of 2500000 calls transferToCard("2500000", "1").
                    this.controller.transferToCard(String.valueOf(balanceValue), "1");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "", 
                    AppUtils.INSTANCE.getString(R.string.CreditTransferToCardActivity_proceedWithPaymentTypeInternal_Exception), 
                    e, 
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * Passes the JSON, the flow tag "TRANSFER_TO_CARD" and the default account's balance to the
     * plan screen, leaving the third argument at the factory default. Unlike openConfirmScreen,
     * this activity is not finished, so its PaymentEventBus observer is still registered when it
     * comes back to the foreground.
     */
    public final void openFacilityPlanScreen() {
        try {
            CtmsCustomerInfoData customerInfoData = ActivityHelper.fromJson(
                    this.customerInfoJson, 
                    CtmsCustomerInfoData.class
            );

            Object defaultAccount = null;
            Long accountBalance;
            Iterator iterator = customerInfoData.getAccountInfos().iterator();
            while (iterator.hasNext()) {
                CreditAccountInfo accountInfo = (CreditAccountInfo)iterator.next();
                if (accountInfo.isDefault()) {
                    defaultAccount = accountInfo;
                    break;
                }
            }

            CreditAccountInfo selectedAccount = (CreditAccountInfo)defaultAccount;
            if (selectedAccount != null) {
                accountBalance = selectedAccount.getAccountBalance();
            } else {
                accountBalance = null;
            }

            long balanceValue = accountBalance.longValue();
            Intent intent = CreditSelectFacilityPlanActivity.IntentFactory.createIntent$default(
                    CreditSelectFacilityPlanActivity.Companion,
                    this,
                    this.customerInfoJson,
                    null,
                    "TRANSFER_TO_CARD",
                    balanceValue,
                    4,
                    null
            );
            this.startActivity(intent);
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "", 
                    AppUtils.INSTANCE.getString(R.string.CreditTransferToCardActivity_openFacilityPlanScreen_Exception), 
                    e, 
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * Forwards the same JSON to the confirm screen and finishes this one, so going back from
     * confirmation does not return to the transfer form.
     */
    public final void openConfirmScreen() {
        try {
            Intent intent = CreditTransferToCardConfirmActivity.launcher.createIntent(
                    this, 
                    this.customerInfoJson
            );
            this.startActivity(intent);
            this.finish();
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "", 
                    AppUtils.INSTANCE.getString(R.string.CreditTransferToCardActivity_openConfirmScreen_Exception), 
                    e, 
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * Resolves the Koin-provided LoadingViewModel on the first call through the Lazy delegate;
     * later calls return that same instance.
     */
    public final LoadingViewModel getViewModel() {
        return (LoadingViewModel)this.viewModel$delegate.getValue();
    }

    /**
     * These static dispatchers let the anonymous observers reach the instance handlers. This one
     * takes a primitive boolean, so it unboxes the observed Boolean.
     */
    public static final void dispatchTransferSuccess(CreditTransferToCardActivity $receiver, boolean isSuccess) {
        $receiver.onTransferToCardSuccess(isSuccess);
    }

    public static final void dispatchStatus(CreditTransferToCardActivity $receiver, Boolean status) {
        $receiver.onStatusChanged(status);
    }

    public static final void dispatchInstallmentCount(CreditTransferToCardActivity $receiver, String count) {
        $receiver.onInstallmentCountReceived(count);
    }

    /**
     * Empties the view cache so the next lookup calls findViewById again.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Memoizes findViewById per id in a HashMap created on first use. A stored null is not treated
     * as a hit, so a missing view is searched for again on every call.
     */
    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View next = (View)this._$_findViewCache.get(viewId);
        if (next == null) {
            next = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, next);
        }

        return next;
    }

    public HashMap _$_findViewCache;
    /**
     * Static entry that callers use to build this screen's launch intent.
     */
    public static final CreditTransferToCardActivity.Companion launcher = new CreditTransferToCardActivity.Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        /**
         * Wraps the JSON in an inner Bundle stored under the bundle key.
         * readCustomerInfoFromIntent expects exactly this two-level layout and these key strings.
         */
        public final Intent createIntent(Context context, String customerInfoJson) {
            Bundle bundle = new Bundle();
            bundle.putString("CreditTransferToCardActivity_customerInfoJson", customerInfoJson);
            
            Intent intent = new Intent(context, CreditTransferToCardActivity.class);
            intent.putExtra("CreditTransferToCardActivity_BUNDLE_KEY", bundle);
            return intent;
        }

        public Companion() {
        }

        /**
         * Delegates to the no-argument constructor and ignores the marker.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
