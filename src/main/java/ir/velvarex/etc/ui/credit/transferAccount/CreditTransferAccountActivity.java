/*
 * Shows the balance of the customer's default credit account and sends it to an IBAN the user
 * enters. onCreate sets the layout and runs setupScreen, which reads customer-info JSON from the
 * launching intent. It then builds a CashOutPresenter, flagged by whether the default account's
 * payment type is "FACILITIES", registers observers and fills in the balance. The view model's
 * IBAN value fills the input field, its facility signal opens the facility-plan screen, and its
 * receipt opens the receipt screen and closes this one. An amount with an installment count
 * arriving on PaymentEventBus.transferAccountEvents leads to a presenter confirmation, while the
 * submit button checks customer info, IBAN and amount before calling checkIbanAndTransfer.
 */
package ir.velvarex.etc.ui.credit.transferAccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.ApiRequests;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.CashOutPresenter;
import com.google.sgom2.CreditCashOutViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import com.google.sgom2.PaymentEventBus;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.CashOutReceipt;
import ir.velvarex.etc.model.setPlus.CreditAccountInfo;
import ir.velvarex.etc.model.setPlus.CtmsCustomerInfoData;
import ir.velvarex.etc.ui.credit.selectFacilityPlan.CreditSelectFacilityPlanActivity;
import ir.velvarex.etc.ui.invoice.CreditReceiptActivity;
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity;
import ir.velvarex.etc.ui.model.Keyboard;
import ir.velvarex.etc.utlility.ExtensionsKt;
import ir.velvarex.etc.utlility.Utils;

import java.util.HashMap;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;

public final class CreditTransferAccountActivity extends BaseKeyboardActionsActivity implements Keyboard {
    /**
     * Static instance used by callers to build launch intents; the marker constructor only
     * delegates to the no-argument one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Set in setupScreen; if setup throws before that, later uses reach
     * throwUninitializedPropertyAccessException and the surrounding catch logs it.
     */
    public CashOutPresenter controller;
    /**
     * Created on the first lookup by _$_findCachedViewById and emptied by _$_findCachedViewById's
     * sibling _$_clearFindViewByIdCache.
     */
    public HashMap<Integer, View> _$_findViewCache;
    /**
     * Koin resolves the activity-scoped CreditCashOutViewModel the first time getViewModel reads
     * the delegate, with an empty parameter list.
     */
    public final Lazy viewModel$delegate;
    /**
     * Stays "" unless the intent carries the JSON; showBalance treats "" as no customer info.
     */
    public String customerInfoJson;

    public CreditTransferAccountActivity() {
        Function0<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        viewModel$delegate = LifecycleOwnerExtKt.viewModelByClass(this,
                Reflection.getOrCreateKotlinClass(CreditCashOutViewModel.class), null, null, null, parameters);
        customerInfoJson = "";
    }

    @Override
    public void onKeyboardVisible() {
        // Hides the description and transfer button while the soft keyboard is shown;
        // onKeyboardGone shows them again.
        ExtensionsKt.gone((SetTextView) _$_findCachedViewById(R.id.tvCreditTransferAccountDescription));
        ExtensionsKt.gone((SetButton) _$_findCachedViewById(R.id.btnCreditTransferAccount));
    }

    @Override
    public void onKeyboardGone() {
        ExtensionsKt.visible((SetTextView) _$_findCachedViewById(R.id.tvCreditTransferAccountDescription));
        ExtensionsKt.visible((SetButton) _$_findCachedViewById(R.id.btnCreditTransferAccount));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        // The layout must be set before setupScreen, because every step looks views up by id.
        setContentView(R.layout.activity_credit_transfer_account);
        setupScreen();
    }

    /**
     * Order matters: the intent read must come before parsing, and showBalance needs the
     * controller built just above it.
     */
    public final void setupScreen() {
        try {
            setupHeader();
            readCustomerInfoFromIntent();
            CtmsCustomerInfoData ctmsCustomerInfoData = ActivityHelper.fromJson(customerInfoJson, CtmsCustomerInfoData.class);
            CreditAccountInfo defaultAccount = null;
            // If parsing yields null, no account is scanned, the tag stays null and the presenter
            // gets false.
            if (ctmsCustomerInfoData != null)
            for (CreditAccountInfo info : ctmsCustomerInfoData.getAccountInfos()) {
                if (info.isDefault()) {
                    defaultAccount = info;
                    break;
                }
            }
            // The first account flagged default decides the tag, e.g. payment type "FACILITIES"
            // gives true; any other type, or no default account, gives false.
            String tag = defaultAccount != null ? defaultAccount.getPaymentType() : null;
            // A default account of the facilities type routes the transfer through a facility plan
            controller = new CashOutPresenter(this, getViewModel(), Intrinsics.areEqual(tag, "FACILITIES"));
            observeViewModel();
            showBalance();
        } catch (Exception e) {
            // In the $default bridges the last int is Kotlin's default-argument mask: 8 here lets
            // the fourth argument take its declared default, and 24 in showAlertDialog$default
            // does so for the fourth and fifth.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.errorInSetupScreenTag), e, null, 8, null);
        }
    }

    public final void setupHeader() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_cash_out);
            TextView pageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            pageName.setText(getString(R.string.trans_money));

            // The header back arrow behaves like the system back action.
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(it -> onBackPressed());

            SetTextView walletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            ActivityHelper.bindWalletDeposit(this, walletDeposit);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.errorInSetupHeaderTag), e, null, 8, null);
        }
    }

    public final void readCustomerInfoFromIntent() {
        try {
            // customerInfoJson is replaced only when the bundle exists and has the key; otherwise
            // it keeps its previous value.
            if (getIntent().getBundleExtra("CreditTransferAccountActivity_BUNDLE_KEY") != null) {
                Bundle bundle = getIntent().getBundleExtra("CreditTransferAccountActivity_BUNDLE_KEY");
                if (bundle != null && bundle.containsKey("CreditTransferAccountActivity_customerInfoJson")) {
                    String string = bundle.getString("CreditTransferAccountActivity_customerInfoJson");
                    // A key present with a null value throws here; the catch logs it and
                    // customerInfoJson keeps its previous value.
                    Intrinsics.checkNotNull(string);
                    customerInfoJson = string;
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.errorInReadCustomerInfoTag), e, null, 8, null);
        }
    }

    public final void showBalance() {
        try {
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2ShebaNumber)).setEditTextGravity(Gravity.LEFT);
            CashOutPresenter presenter = controller;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("creditTransferAccountController");
            }
            // Runs before the empty-JSON check, so the reporting detail is fetched even without
            // customer info.
            presenter.fetchReportingDetail();
            // With no customer info the amount view keeps whatever the layout gives it.
            if (Intrinsics.areEqual(customerInfoJson, "")) {
                return;
            }
            CtmsCustomerInfoData ctmsCustomerInfoData = ActivityHelper.fromJson(customerInfoJson, CtmsCustomerInfoData.class);
            CreditAccountInfo defaultAccount = null;
            for (CreditAccountInfo info : ctmsCustomerInfoData.getAccountInfos()) {
                if (info.isDefault()) {
                    defaultAccount = info;
                    break;
                }
            }
            // The first default account's balance is shown; with none the amount is 0.
            long amount = defaultAccount != null ? defaultAccount.getAccountBalance() : 0L;

            TextView amountView = (SetTextView) _$_findCachedViewById(R.id.tvCreditTransferAccountAmount);
            amountView.setText(ActivityHelper.formatAmount(amount, false));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.errorInShowBalanceTag), e, null, 8, null);
        }
    }

    public final void observeViewModel() {
        try {
            getViewModel().getMessageData().observe(this, it -> observerIban(it));
            getViewModel().getTimerData().observe(this, it -> observerIsFacility(it));
            // LiveData hands its current value to a new observer, so seeding (false, 0) makes that
            // first delivery a no-op in observerIsFacility rather than replaying an earlier
            // signal.
            getViewModel().setTimerData(new Pair<>(false, 0L));
            getViewModel().getReceiptData().observe(this, it -> observerReceipt(it));
            // A null receipt is ignored by observerReceipt, so this reset keeps the first delivery
            // from opening the receipt screen.
            getViewModel().setReceiptData(null);
            PaymentEventBus.transferAccountEvents().observe(this,
                    it -> observerCreditSelectFacilityPlanHostNameTransferToAccount(it));
            // The empty second value makes
            // observerCreditSelectFacilityPlanHostNameTransferToAccount return at once on
            // registration.
            PaymentEventBus.transferAccountEvents().setValue(new Pair<>(0L, ""));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.exceptionInObserveViewModelTag), e, null, 8, null);
        }
    }

    /**
     * Copies whatever IBAN the view model posts into the IBAN field.
     */
    public final void observerIban(String iban) {
        try {
            AppLogger.INSTANCE.debug("observerIban iban = " + iban);
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2ShebaNumber)).getEditText().setText(iban);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditTransferAccountActivity_observerIban_Exception), e, null, 8, null);
        }
    }

    public final void observerIsFacility(Pair<Boolean, Long> isFacility) {
        try {
            AppLogger.INSTANCE.debug("observerIsFacility isFacility = " + isFacility);
            // Example: (true, 250000) opens the facility-plan screen for 250000; any pair with
            // false does nothing.
            if (!isFacility.getFirst().booleanValue()) {
                return;
            }
            openFacilityPlan(isFacility.getSecond().longValue());
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.errorInObserveTimerTag), e, null, 8, null);
        }
    }

    public final void observerReceipt(CashOutReceipt cashOutReceipt) {
        if (cashOutReceipt == null) {
            return;
        }
        try {
            // Requests a fresh balance before leaving; finish then removes this screen so back
            // does not return to it.
            ApiRequests.fetchCtmsBalance(this, "");
            Intent createIntent = CreditReceiptActivity.Companion.createIntent(this, false,
                    AppUtils.INSTANCE.getString(R.string.invoice_submit_ctms), ActivityHelper.toJson(cashOutReceipt));
            startActivity(createIntent);
            finish();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.errorInObserveReceiptTag), e, null, 8, null);
        }
    }

    public final void openFacilityPlan(long amount) {
        try {
            // Mask 4 marks the third argument, passed as null, as taking its declared default; the
            // customer JSON, "TRANSFER_ACCOUNT" and the amount are passed through.
            startActivity(CreditSelectFacilityPlanActivity.IntentFactory.createIntent$default(
                    CreditSelectFacilityPlanActivity.Companion, this, customerInfoJson, null, "TRANSFER_ACCOUNT", amount, 4, null));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.errorInOpenFacilityPlanTag), e, null, 8, null);
        }
    }

    public final void observerCreditSelectFacilityPlanHostNameTransferToAccount(Pair<Long, String> data) {
        try {
            AppLogger.INSTANCE.debug("observerCreditSelectFacilityPlanHostNameTransferToAccount data = " + data);
            // An empty second value is the reset sent by observeViewModel and is skipped.
            if (Intrinsics.areEqual(data.getSecond(), "")) {
                return;
            }
            long amount = data.getFirst().longValue();
            // The second value carries the chosen installment count
            int installmentCount = Integer.parseInt(data.getSecond());
            CashOutPresenter presenter = controller;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("creditTransferAccountController");
            }
            String accountOwner = presenter.getLastAccountOwner();
            // Example: (300000, "12") asks the presenter to confirm 300000 with 12 installments,
            // using its last stored owner and IBAN.
            presenter.showConfirmation(amount, accountOwner, presenter.getLastIban(), installmentCount);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.errorInObservePaymentEventTag), e, null, 8, null);
        }
    }

    public final void creditTransferAccountClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("CreditTransferAccountActivity creditTransferAccountClicked ...");
            Utils.INSTANCE.hideSoftKeyBoard(view);
            // Without valid customer info an alert is shown and no transfer is attempted.
            if (!PaymentEventBus.isCustomerInfoValid(customerInfoJson)) {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.invalidDataError), null, null, 24, null);
                return;
            }
            submitTransfer();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.errorInCreditTransferAccountClickedTag), e, null, 8, null);
        }
    }

    public final void submitTransfer() {
        try {
            String iban = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2ShebaNumber)).getEditText()
                    .getText().toString();
            // The amount sent is the whole default-account balance, picked the same way as in
            // showBalance, not a typed value.
            CtmsCustomerInfoData ctmsCustomerInfoData = ActivityHelper.fromJson(customerInfoJson, CtmsCustomerInfoData.class);
            CreditAccountInfo defaultAccount = null;
            for (CreditAccountInfo info : ctmsCustomerInfoData.getAccountInfos()) {
                if (info.isDefault()) {
                    defaultAccount = info;
                    break;
                }
            }
            long amount = defaultAccount != null ? defaultAccount.getAccountBalance() : 0L;

            // Only an empty IBAN is rejected here; anything else goes to the presenter.
            if (Intrinsics.areEqual(iban, "")) {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.invalidIban), null, null, 24, null);
                return;
            }
            if (!isAmountValid(amount)) {
                return;
            }
            CashOutPresenter presenter = controller;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("creditTransferAccountController");
            }
            // Reached only after both checks pass, with the balance and the raw field text.
            presenter.checkIbanAndTransfer(amount, iban);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.errorInSubmitTransferTag), e, null, 8, null);
        }
    }

    public final boolean isAmountValid(long amount) {
        // Example: 9999 shows the alert and returns false; 10000 returns true with no dialog.
        if (amount < 10000) {
            AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.ValueCannotBeLessThanTenThousand), null, null, 24, null);
            return false;
        }
        return true;
    }

    /**
     * The first call triggers the Koin lookup; later calls return the same instance.
     */
    public final CreditCashOutViewModel getViewModel() {
        return (CreditCashOutViewModel) viewModel$delegate.getValue();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap<Integer, View> cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // The map is created on first use; on a miss findViewById's result is stored, and a stored
        // null is looked up again next time because get returns null.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Wraps the JSON in a bundle stored under the same two keys that
         * readCustomerInfoFromIntent reads back.
         */
        public final Intent createIntent(Context context, String customerInfoJson) {
            Bundle bundle = new Bundle();
            bundle.putString("CreditTransferAccountActivity_customerInfoJson", customerInfoJson);
            Intent intent = new Intent(context, CreditTransferAccountActivity.class);
            intent.putExtra("CreditTransferAccountActivity_BUNDLE_KEY", bundle);
            return intent;
        }
    }
}
