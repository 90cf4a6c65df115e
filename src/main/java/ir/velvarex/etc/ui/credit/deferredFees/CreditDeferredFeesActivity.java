/*
 * Shows the deferred fee (wage amount) of a credit statement and turns the statement's debt into
 * installments, taking a gateway payment first when the fee is not zero. Companion.createIntent
 * packs three JSON strings into a nested bundle, and onCreate runs initialize to unpack them into
 * fields and fill in the amount and button label. A click with a zero wage calls
 * submitDeferredFees at once; otherwise a pre-invoice sheet is shown, onPaymentConfirmed leads to
 * startPayment, and the gateway's reply comes back through onActivityResult and onPaymentData. The
 * three JSON fields are parsed again on each use, and paymentType links the started payment to the
 * later submit.
 */
package ir.velvarex.etc.ui.credit.deferredFees;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.ActivityHelper;
import com.google.sgom2.CreditConvertController;
import com.google.sgom2.CreditDeferredFeesViewModel;
import com.google.sgom2.PaymentDataListener;
import com.google.sgom2.PaymentGateway;
import com.google.sgom2.PaymentGatewayHelper;
import com.google.sgom2.PaymentResultHandler;
import com.google.sgom2.PaymentType;
import com.google.sgom2.PreInvoiceBottomSheetFragment;
import com.google.sgom2.GatewayPayment;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.SetPaymentData;
import ir.velvarex.etc.model.setPlus.CreditAccountInfo;
import ir.velvarex.etc.model.setPlus.CtmsCalculatedFacility;
import ir.velvarex.etc.model.setPlus.CtmsCustomerInfoData;
import ir.velvarex.etc.model.setPlus.ExposeStatement;

import java.util.HashMap;
import java.util.Iterator;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

/**
 * Acts as the payment-data listener and as the pre-invoice sheet's selection listener, so gateway
 * replies and sheet choices both land in this activity.
 */
public final class CreditDeferredFeesActivity extends AppCompatActivity implements PaymentDataListener, PreInvoiceBottomSheetFragment.PaymentSelectionListener {
    public static final Companion Companion = new Companion();
    /**
     * The first three keys name entries in an inner Bundle, and that Bundle is stored in the
     * intent under KEY_BUNDLE. createIntent and restoreArguments must use the same keys.
     */
    private static final String KEY_CUSTOMER_INFO_JSON = "CreditDeferredFeesActivity_customerInfoJson";
    private static final String KEY_CALCULATED_FACILITY_JSON = "CreditDeferredFeesActivity_calculatedFacilityJson";
    private static final String KEY_EXPOSE_STATEMENT_JSON = "CreditDeferredFeesActivity_exposeStatementJson";
    private static final String KEY_BUNDLE = "CreditDeferredFeesActivity_BUNDLE_KEY";
    /**
     * Created in initialize. If it is still null when submitDeferredFees runs, an
     * uninitialized-property exception is thrown there and caught.
     */
    public CreditConvertController creditDeferredFeesController;
    /**
     * Created on the first _$_findCachedViewById call.
     */
    public HashMap _$_findViewCache;
    /**
     * Koin resolves the view model on the first getValue, which initialize triggers when it builds
     * the controller.
     */
    public final Lazy viewModel$delegate = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(CreditDeferredFeesViewModel.class), null, null, null, ParameterListKt.emptyParameterDefinition());

    /**
     * Each of these three JSON fields keeps its empty default if the launch bundle lacks its key.
     */
    public String customerInfoJson = "";

    public String calculatedFacilityJson = "";

    public String exposeStatementJson = "";

    // 2 marks a Shaparak payment; -1 means none has been started
    public int paymentType = -1;

    /**
     * Logs the amount and gateway type, then hands them to startPayment. Any exception is logged,
     * not thrown.
     */
    @Override
    public void onPaymentConfirmed(long amount, PaymentType setPaymentType) {
        try {
            AppLogger appLogger = AppLogger.INSTANCE;
            StringBuilder sb = new StringBuilder();
            sb.append("CreditDeferredFeesActivity onPayClicked: amount = ");
            sb.append(amount);
            sb.append(", ipgType = ");
            String name = setPaymentType.name();
            sb.append(name);
            appLogger.debug(sb.toString());
            startPayment(amount, setPaymentType);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditDeferredFeesActivity_onPaymentConfirmed_Exception), e, null, 8, null);
        }
    }

    /**
     * Only the Shaparaki case does anything. Any other type leaves paymentType unchanged and
     * starts no payment.
     */
    public final void startPayment(long amount, PaymentType setPaymentType) {
        try {
            final String additionalData;
            switch (setPaymentType) {
                case Shaparaki:
                    // Set before the gateway sheet opens, so handleSetPaymentResponse can tell
                    // later that this screen started a payment.
                    paymentType = 2;
                    ExposeStatement exposeStatement = ActivityHelper.fromJson(exposeStatementJson, ExposeStatement.class);
                    // The statement's payment id goes to the gateway as extra data together with
                    // the amount.
                    additionalData = exposeStatement.getPaymentId();
                    // The lambda receives the gateway picked on the sheet, pays through it with
                    // the captured amount and payment id, and returns Unit as the Kotlin function
                    // type requires.
                    new PaymentGatewayHelper(this, it -> {
                        new GatewayPayment(it).pay(CreditDeferredFeesActivity.this, amount, additionalData);
                        return Unit.INSTANCE;
                    }).showPaymentGatewaySheet(getSupportFragmentManager());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditDeferredFeesActivity_startPayment_Exception), e, null, 8, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent are ignored.
        if (data != null) {
            CreditDeferredFeesActivity ctx = this;
            // Passes this activity for both of the handler's first two parameters, plus a freshly
            // built statement JSON. That JSON can be null if building it failed.
            PaymentResultHandler.handleActivityResult(ctx, ctx, requestCode, resultCode, data, buildStatementJson());
        }
    }

    /**
     * Picks the first account marked default, then combines its customer id with the statement
     * number. Both are stored as strings: customerId 345 and statementNumber 12 give
     * {"statementNumber":"12","customerId":"345"}. Any exception is logged and the method returns
     * null.
     */
    public final JsonObject buildStatementJson() {
        JsonObject jsonObject = null;
        try {
            CtmsCustomerInfoData customerInfo = ActivityHelper.fromJson(this.customerInfoJson, CtmsCustomerInfoData.class);
            CreditAccountInfo creditAccountInfo = null;
            Iterator<CreditAccountInfo> it = customerInfo.getAccountInfos().iterator();
            while (it.hasNext()) {
                CreditAccountInfo next = it.next();
                if (next.isDefault()) {
                    creditAccountInfo = next;
                    break;
                }
            }
            // Throws when no account is marked default. The catch turns that into a null result.
            Intrinsics.checkNotNull(creditAccountInfo);
            int customerId = creditAccountInfo.getCustomerId();
            ExposeStatement exposeStatement = ActivityHelper.fromJson(this.exposeStatementJson, ExposeStatement.class);
            jsonObject = new JsonObject();
            jsonObject.addProperty("statementNumber", String.valueOf(exposeStatement.getStatementNumber()));
            jsonObject.addProperty("customerId", String.valueOf(customerId));
            return jsonObject;
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditDeferredFeesActivity_buildStatementJson_Exception), e, null, 8, null);
        }
        return jsonObject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setupActivity runs before the layout is set, and initialize runs after it so that view
        // lookups find the inflated views.
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_credit_deferred_fees);
        initialize();
    }

    /**
     * The order matters: restoreArguments must fill exposeStatementJson before updateAmountViews
     * parses it. All steps share one try, so an exception skips the steps after it.
     */
    public final void initialize() {
        try {
            this.creditDeferredFeesController = new CreditConvertController(this, getViewModel());
            setupViews();
            restoreArguments();
            updateAmountViews();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditDeferredFeesActivity_initialize_Exception), e, null, 8, null);
        }
    }

    /**
     * Sets the header icon and title, wires the back arrow to onBackPressed, and binds the wallet
     * deposit text. A failure is logged.
     */
    public final void setupViews() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_credit_deferred_fees);
            SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            tvPageName.setText(getString(R.string.credit_deferred_fees_activity_setup_views_title));
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CreditDeferredFeesActivity.this.onBackPressed();
                }
            });
            SetTextView tv_wallet_deposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            ActivityHelper.bindWalletDeposit(this, tv_wallet_deposit);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditDeferredFeesActivity_onClick_Exception), e, null, 8, null);
        }
    }

    /**
     * Copies each JSON string found in the launch bundle into its field, and leaves absent keys at
     * their defaults.
     */
    public final void restoreArguments() {
        try {
            if (getIntent().getBundleExtra(KEY_BUNDLE) != null) {
                Bundle bundle = getIntent().getBundleExtra(KEY_BUNDLE);
                if (bundle != null) {
                    if (bundle.containsKey(KEY_CUSTOMER_INFO_JSON)) {
                        String string = bundle.getString(KEY_CUSTOMER_INFO_JSON);
                        // A key that is present but mapped to null throws here, so the keys after
                        // it are not read.
                        Intrinsics.checkNotNull(string);
                        this.customerInfoJson = string;
                    }
                    if (bundle.containsKey(KEY_CALCULATED_FACILITY_JSON)) {
                        String string2 = bundle.getString(KEY_CALCULATED_FACILITY_JSON);
                        Intrinsics.checkNotNull(string2);
                        this.calculatedFacilityJson = string2;
                    }
                    if (bundle.containsKey(KEY_EXPOSE_STATEMENT_JSON)) {
                        String string3 = bundle.getString(KEY_EXPOSE_STATEMENT_JSON);
                        Intrinsics.checkNotNull(string3);
                        this.exposeStatementJson = string3;
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditDeferredFeesActivity_restoreArguments_Exception), e, null, 8, null);
        }
    }

    /**
     * The button label depends on whether the wage is zero, matching the two paths in
     * creditPaymentDeferredFeesClicked. The wage is also formatted into the amount text.
     */
    public final void updateAmountViews() {
        try {
            ExposeStatement exposeStatement = ActivityHelper.fromJson(this.exposeStatementJson, ExposeStatement.class);
            if (exposeStatement.getWageAmount() == 0) {
                ((SetButton) _$_findCachedViewById(R.id.btnPaymentDeferredFees)).setText(AppUtils.INSTANCE.getString(R.string.credit_deferred_fees_activity_update_amount_views_button));
            } else {
                ((SetButton) _$_findCachedViewById(R.id.btnPaymentDeferredFees)).setText(AppUtils.INSTANCE.getString(R.string.credit_deferred_fees_activity_update_amount_views_button_2));
            }
            SetTextView tvCreditDeferredFeesAmount = (SetTextView) _$_findCachedViewById(R.id.tvCreditDeferredFeesAmount);
            tvCreditDeferredFeesAmount.setText(ActivityHelper.formatAmount$default(exposeStatement.getWageAmount(), false, 2, null));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditDeferredFeesActivity_updateAmountViews_Exception), e, null, 8, null);
        }
    }

    /**
     * Takes a View, the shape of a click handler. A zero wage means there is nothing to pay, so
     * the debt is converted straight away; any other wage first shows the pre-invoice sheet.
     */
    public final void creditPaymentDeferredFeesClicked(View view) {
        try {
            ExposeStatement exposeStatement = ActivityHelper.fromJson(this.exposeStatementJson, ExposeStatement.class);
            AppLogger appLogger = AppLogger.INSTANCE;
            StringBuilder sb = new StringBuilder();
            sb.append("creditPaymentDeferredFeesClicked exposeStatement.wageAmount = ");
            sb.append(exposeStatement.getWageAmount());
            appLogger.debug(sb.toString());
            if (exposeStatement.getWageAmount() == 0) {
                submitDeferredFees();
            } else {
                showPreInvoiceSheet();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditDeferredFeesActivity_creditPaymentDeferredFeesClicked_Exception), e, null, 8, null);
        }
    }

    /**
     * Builds the sheet from two string resources, an installment-count line and the wage amount,
     * then shows it under a fixed tag. This activity implements the sheet's selection listener,
     * and onPaymentConfirmed is where a confirmed amount and type arrive.
     */
    public final void showPreInvoiceSheet() {
        try {
            ExposeStatement exposeStatement = ActivityHelper.fromJson(this.exposeStatementJson, ExposeStatement.class);
            CtmsCalculatedFacility item = ActivityHelper.fromJson(this.calculatedFacilityJson, CtmsCalculatedFacility.class);
            String string = AppUtils.INSTANCE.getString(R.string.credit_deferred_fees_activity_show_pre_invoice_sheet_text_2);
            // The label is joined with the facility's installment count, so a count of "6" yields
            // the label, a space, then 6.
            String str = "تعداد اقساط " + item.getInstallmentCount();
            long wageAmount = exposeStatement.getWageAmount();
            String string2 = AppUtils.INSTANCE.getString(R.string.credit_deferred_fees_activity_show_pre_invoice_sheet_text);
            PreInvoiceBottomSheetFragment newInstance = PreInvoiceBottomSheetFragment.Companion.newInstance(string, str, wageAmount, string2);
            newInstance.show(getSupportFragmentManager(), "PreInvoiceBottomSheetFragment");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditDeferredFeesActivity_showPreInvoiceSheet_Exception), e, null, 8, null);
        }
    }

    /**
     * Reached directly when the wage is zero, or from handleSetPaymentResponse after a Shaparaki
     * payment. It collects the default account's customer id, the facility's installment count and
     * the statement number, and sends all three as strings to convertCreditDebt.
     */
    public final void submitDeferredFees() {
        try {
            CtmsCustomerInfoData customerInfo = ActivityHelper.fromJson(this.customerInfoJson, CtmsCustomerInfoData.class);
            CreditAccountInfo creditAccountInfo = null;
            Iterator<CreditAccountInfo> it = customerInfo.getAccountInfos().iterator();
            while (it.hasNext()) {
                CreditAccountInfo next = it.next();
                if (next.isDefault()) {
                    creditAccountInfo = next;
                    break;
                }
            }
            // With no default account this throws; the catch logs it and nothing is submitted.
            Intrinsics.checkNotNull(creditAccountInfo);
            int customerId = creditAccountInfo.getCustomerId();
            CtmsCalculatedFacility calculatedFacility = ActivityHelper.fromJson(this.calculatedFacilityJson, CtmsCalculatedFacility.class);
            String installmentCount = calculatedFacility.getInstallmentCount();
            ExposeStatement exposeStatement = ActivityHelper.fromJson(this.exposeStatementJson, ExposeStatement.class);
            int statementNumber = exposeStatement.getStatementNumber();
            CreditConvertController controller = this.creditDeferredFeesController;
            // A null controller means initialize did not get past its first step. The Kotlin
            // helper throws, so the following throw is never reached.
            if (controller != null) {
                controller.convertCreditDebt(String.valueOf(customerId), installmentCount, String.valueOf(statementNumber));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("creditDeferredFeesController");
                throw null;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditDeferredFeesActivity_submitDeferredFees_Exception), e, null, 8, null);
        }
    }

    @Override
    public void onPaymentData(SetPaymentData setPaymentData) {
        // Called with the gateway's payment data. The handling is kept in
        // handleSetPaymentResponse.
        handleSetPaymentResponse(setPaymentData);
    }

    /**
     * Logs the current paymentType and the data received. Only a value of 2, set by startPayment,
     * leads to submitDeferredFees; at -1 nothing is submitted.
     */
    public final void handleSetPaymentResponse(SetPaymentData mplPaymentData) {
        try {
            AppLogger appLogger = AppLogger.INSTANCE;
            StringBuilder sb = new StringBuilder();
            sb.append("CreditDeferredFeesActivity observerSetPaymentHandlerResponse paymentType = ");
            sb.append(this.paymentType);
            appLogger.debug(sb.toString());
            AppLogger appLogger2 = AppLogger.INSTANCE;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("CreditDeferredFeesActivity observerSetPaymentHandlerResponse mplPaymentData = ");
            sb2.append(mplPaymentData);
            appLogger2.debug(sb2.toString());
            if (this.paymentType == 2) {
                submitDeferredFees();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditDeferredFeesActivity_handleSetPaymentResponse_Exception), e, null, 8, null);
        }
    }

    public final CreditDeferredFeesViewModel getViewModel() {
        // Resolves the lazy delegate, so the first call creates the view model.
        return (CreditDeferredFeesViewModel) this.viewModel$delegate.getValue();
    }

    // Caches looked-up views by id
    public View _$_findCachedViewById(int i) {
        // The map is created on the first lookup. A miss calls findViewById and stores the result.
        // A stored null reads back as a miss, so a missing id is searched again on each call.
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

    /**
     * Exposes createIntent statically, so callers can build the launch intent without an instance.
     */
    public static final class Companion {
        public Companion() {}

        /**
         * The three strings go into an inner Bundle, and that Bundle is put into the intent under
         * KEY_BUNDLE. restoreArguments reads them back from there by the same keys.
         */
        public final Intent createIntent(Context context, String customerInfoJson, String calculatedFacilityJson, String exposeStatementJson) {
            Bundle extras = new Bundle();
            extras.putString(CreditDeferredFeesActivity.KEY_CUSTOMER_INFO_JSON, customerInfoJson);
            extras.putString(CreditDeferredFeesActivity.KEY_CALCULATED_FACILITY_JSON, calculatedFacilityJson);
            extras.putString(CreditDeferredFeesActivity.KEY_EXPOSE_STATEMENT_JSON, exposeStatementJson);
            Intent intent = new Intent(context, CreditDeferredFeesActivity.class);
            intent.putExtra(CreditDeferredFeesActivity.KEY_BUNDLE, extras);
            return intent;
        }
    }
}
