/*
 * Collects a donation amount for one charity and starts its payment. The charity's name, code and
 * description arrive in a nested intent bundle built by CharityAmountActivityLauncher and are read
 * during initController. On confirm, the typed amount is scaled and checked, stored in amount and
 * shown in a PreInvoiceBottomSheetFragment. When a PaymentType arrives through onPaymentConfirmed,
 * processPayment either hands the stored charity fields to CharityAmountController or starts a
 * GatewayPayment, and it records the choice in paymentType for onPaymentData to report. Each
 * receipt the view model emits opens ReceiptActivity.
 */
package ir.velvarex.etc.ui.charity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.google.sgom2.PaymentType;
import com.google.sgom2.PreInvoiceBottomSheetFragment;
import com.google.sgom2.AppUtils;
import com.google.sgom2.GatewayPayment;
import com.google.sgom2.PaymentResultHandler;
import com.google.sgom2.ActivityHelper;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import com.google.sgom2.ApiRequests;
import com.google.sgom2.PaymentGateway;
import com.google.sgom2.CharityAmountController;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.sgom2.PaymentDataListener;
import com.google.sgom2.CharityReceiptViewModel;
import com.google.sgom2.AppLogger;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.CharityReceipt;
import ir.velvarex.etc.model.SetPaymentData;
import ir.velvarex.etc.ui.invoice.ReceiptActivity;
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity;
import ir.velvarex.etc.ui.model.Keyboard;
import ir.velvarex.etc.utlility.ExtensionsKt;
import ir.velvarex.etc.utlility.Utils;

import java.util.HashMap;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

public final class CharityAmountActivity extends BaseKeyboardActionsActivity implements Keyboard, PreInvoiceBottomSheetFragment.PaymentSelectionListener, PaymentDataListener {
    /**
     * Builds intents carrying the charity extras, and readIntentExtras reads them back under the
     * same keys.
     */
    public static final CharityAmountActivityLauncher launcher = new CharityAmountActivityLauncher((DefaultConstructorMarker) null);
    /**
     * Scaled amount set by validateAmount; it stays 0 until an entry passes the minimum, and it
     * feeds both the pre-invoice and the Ewallet payment.
     */
    public long amount;
    public CharityAmountController charityAmountController;
    /**
     * Empty until read from the intent; used in the pre-invoice label and in the e-wallet payment.
     */
    public String charityName = "";
    /**
     * Stays -1 unless readIntentExtras finds the code extra, and it is sent as is to payCharity.
     */
    public int charityCode = -1;
    public String charityDescription = "";
    /**
     * Lazily resolved view model whose receipt LiveData opens the receipt screen.
     */
    public final Lazy viewModel = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(CharityReceiptViewModel.class), (String) null, null, null, ParameterListKt.emptyParameterDefinition());

    public HashMap viewCache;

    /**
     * Stays -1 until processPayment picks a branch: 0 for Ewallet and EwalletRemainShaparaki, 1
     * for Shaparaki. onPaymentData forwards whatever value is current when the response arrives.
     */
    public int paymentType = -1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data intent goes only to super; every other result goes to
        // PaymentResultHandler, with this activity as its first two arguments.
        if (data != null) {
            PaymentResultHandler.handleActivityResult$default(this, this, requestCode, resultCode, data, null, 32, null);
        }
    }

    @Override
    public void onKeyboardVisible() {
        // On shorter screens the confirm button is hidden while the keyboard is up; onKeyboardGone
        // shows it again on every screen size.
        if (!isDeviceHeightHDOrHigher()) {
            SetButton setBtnConfirm = (SetButton) _$_findCachedViewById(R.id.setBtnConfirm);
            Intrinsics.checkNotNullExpressionValue(setBtnConfirm, "setBtnConfirm");
            ExtensionsKt.gone(setBtnConfirm);
        }
    }

    @Override
    public void onKeyboardGone() {
        SetButton setBtnConfirm = (SetButton) _$_findCachedViewById(R.id.setBtnConfirm);
        Intrinsics.checkNotNullExpressionValue(setBtnConfirm, "setBtnConfirm");
        ExtensionsKt.visible(setBtnConfirm);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_charity_amount);
        // initController reads the intent extras and binds the amount input, so it has to follow
        // setContentView.
        initController();
        setupToolbar();
    }

    // ── تولبار ───────────────────────────────────────────────────────
    public final void setupToolbar() {
        ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_charity);
        SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
        Intrinsics.checkNotNullExpressionValue(tvPageName, "tvPageName");
        tvPageName.setText(getString(R.string.charity_activity_setup_toolbar_title));

        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CharityAmountActivity.this.onBackPressed();
            }
        });

        SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
        Intrinsics.checkNotNullExpressionValue(tvWalletDeposit, "tvWalletDeposit");
        ActivityHelper.bindWalletDeposit(this, tvWalletDeposit);
    }

    public final void onConfirmClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Hides the keyboard, then reads the raw, untrimmed text of the amount field and leaves
        // every check to validateAmount.
        Utils.INSTANCE.hideSoftKeyBoard(view);
        String stringValue = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewCharityAmount)).getEditText().getText().toString();
        validateAmount(stringValue);
    }

    // ── مقداردهی اولیه کنترلر ────────────────────────────────────────
    public final void initController() {
        // The steps run in order inside one try, so a throw from the controller constructor skips
        // the receipt observer and the input setup; readIntentExtras catches its own errors and
        // does not stop the later steps.
        try {
            CharityAmountController controller = new CharityAmountController(this, getCharityAmountViewModel());
            this.charityAmountController = controller;

            readIntentExtras();

            // Each receipt emission opens the receipt screen; the null check runs on delivery,
            // outside this try.
            getCharityAmountViewModel().getReceipt().observe(this, new Observer<CharityReceipt>() {
                @Override
                public final void onChanged(CharityReceipt it) {
                    CharityAmountActivity charityAmountActivity = CharityAmountActivity.this;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    charityAmountActivity.openReceipt(it);
                }
            });

            setupAmountInput();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CharityAmountActivity_charityAmountInitial_Exception), e, null, 8, null);
        }
    }

    public final void setupAmountInput() {
        try {
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewCharityAmount)).setHint(AppUtils.INSTANCE.getString(R.string.charity_amount_activity_setup_amount_input_hint));
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewCharityAmount)).setEditTextGravity(Gravity.LEFT);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CharityAmountActivity_bindView_Exception), e, null, 8, null);
        }
    }


    public final void readIntentExtras() {
        try {
            // Each of the three keys is optional, and a missing key leaves its field at the
            // default. A key present with a null string fails checkNotNull, which stops the
            // remaining reads and is logged below.
            if (getIntent().getBundleExtra("Charity_Amount_BUNDLE_KEY") != null) {
                Bundle extras = getIntent().getBundleExtra("Charity_Amount_BUNDLE_KEY");
                if (extras != null) {
                    if (extras.containsKey("Charity_Amount_name")) {
                        String name = extras.getString("Charity_Amount_name");
                        Intrinsics.checkNotNull(name);
                        this.charityName = name;
                    }
                    if (extras.containsKey("Charity_Amount_code")) {
                        this.charityCode = extras.getInt("Charity_Amount_code");
                    }
                    if (extras.containsKey("Charity_Amount_description")) {
                        String description = extras.getString("Charity_Amount_description");
                        Intrinsics.checkNotNull(description);
                        this.charityDescription = description;
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CharityAmountActivity_extractIntentData_Exception), e, null, 8, null);
        }
    }

    public final void validateAmount(String str) {
        try {
            // Empty text gets its own alert and is never parsed.
            if (!Intrinsics.areEqual(str, "")) {
                // Input is multiplied by ten before the minimum check, so "500" gives 5000 and
                // passes, while "499" gives 4990 and shows the too-small alert. Text that is not a
                // whole number, including text with surrounding spaces, makes parseLong throw, and
                // the catch turns that into a log entry and a third alert.
                long parsedAmount = Long.parseLong(str) * 10;
                if (parsedAmount >= ((long) 5000)) {
                    this.amount = parsedAmount;
                    // amount is replaced only when the check passes, so a rejected entry keeps the
                    // previous value.
                    showPreInvoice();
                } else {
                    AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.CharityAmountActivity_validateAmount_Exception), null, null, 24, null);
                }
            } else {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.CharityAmountActivity_validateAmount2_Exception), null, null, 24, null);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CharityAmountActivity_checkAmount_Exception), e, null, 8, null);
            AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.CharityAmountActivity_validateAmount3_Exception), null, null, 24, null);
        }
    }

    public final void showPreInvoice() {
        try {
            // The sheet receives the stored scaled amount and a label made of a fixed prefix
            // followed by charityName.
            PreInvoiceBottomSheetFragment newInstance = PreInvoiceBottomSheetFragment.Companion.newInstance(AppUtils.INSTANCE.getString(R.string.charity_amount_activity_show_pre_invoice_text_2), "کمک به " + this.charityName, this.amount, AppUtils.INSTANCE.getString(R.string.charity_amount_activity_show_pre_invoice_text));
            newInstance.show(getSupportFragmentManager(), "PreInvoiceBottomSheetFragment");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CharityAmountActivity_pay_Exception), e, null, 8, null);
        }
    }

    public final void openReceipt(CharityReceipt receipt) {
        try {
            // Requests a balance refresh, then passes the receipt to ReceiptActivity as JSON,
            // together with a true flag and a string resource.
            ApiRequests.fetchReportingBalance(this);
            startActivity(ReceiptActivity.companion.createIntent(this, true, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_CharityAmountActivity), ActivityHelper.toJson(receipt)));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CharityAmountActivity_observerReceipt_Exception), e, null, 8, null);
        }
    }

    public final CharityReceiptViewModel getCharityAmountViewModel() {
        return (CharityReceiptViewModel) this.viewModel.getValue();
    }

    public static final class CharityAmountActivityLauncher {
        public CharityAmountActivityLauncher() {
        }

        public CharityAmountActivityLauncher(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final Intent newIntent(Context context, String name, int code, String description) {
            // name and description must be non-null, and this is checked before anything is built.
            // All three values go into a nested Bundle under Charity_Amount_BUNDLE_KEY rather than
            // as top-level extras, which matches how readIntentExtras reads them.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(description, "description");
            Bundle bundle = new Bundle();
            bundle.putString("Charity_Amount_name", name);
            bundle.putInt("Charity_Amount_code", code);
            bundle.putString("Charity_Amount_description", description);
            Intent intent = new Intent(context, CharityAmountActivity.class);
            intent.putExtra("Charity_Amount_BUNDLE_KEY", bundle);
            return intent;
        }
    }

    @Override
    public void onPaymentConfirmed(long paymentAmount, PaymentType setPaymentType) {
        // Routes the amount and payment type chosen for the pre-invoice through processPayment.
        Intrinsics.checkNotNullParameter(setPaymentType, "setPaymentType");
        AppLogger.INSTANCE.debug("CharityAmountActivity onPayClicked = " + paymentAmount + " , " + setPaymentType);
        processPayment(paymentAmount, setPaymentType);
    }

    public final void processPayment(long paymentAmount, PaymentType setPaymentType) {
        try {
            // The Ewallet branch pays the stored amount through the controller and does not use
            // paymentAmount, while both gateway branches charge paymentAmount; any other type does
            // nothing.
            switch (setPaymentType) {
                case Ewallet:
                    this.paymentType = 0;
                    CharityAmountController controller = this.charityAmountController;
                    if (controller != null) {
                        // Sends the values read from the intent and from validateAmount; if no
                        // code extra was present, charityCode is still -1.
                        controller.payCharity(this.amount, this.charityCode, this.charityName, this.charityDescription);
                        return;
                    } else {
                        // The controller is null only if its constructor threw in initController;
                        // the exception thrown here is caught below and logged.
                        Intrinsics.throwUninitializedPropertyAccessException("charityAmountController");
                        throw null;
                    }
                case Shaparaki:
                    this.paymentType = 1;
                    // This activity is passed as the context and again as the last argument, and
                    // it is the same object that implements PaymentDataListener.
                    new GatewayPayment(PaymentGateway.PelvoLor).pay(this, this.paymentType, paymentAmount, this);
                    return;
                case EwalletRemainShaparaki:
                    this.paymentType = 0;
                    // Same gateway call as the Shaparaki branch, but with type 0.
                    new GatewayPayment(PaymentGateway.PelvoLor).pay(this, this.paymentType, paymentAmount, this);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CharityAmountActivity_payHandler_Exception), e, null, 8, null);
        }
    }


    @Override
    public void onPaymentData(SetPaymentData setPaymentData) {
        Intrinsics.checkNotNullParameter(setPaymentData, "response");
        // Forwards the paymentType stored by the latest processPayment call, or -1 if none has
        // run.
        observePaymentResponse(this.paymentType, setPaymentData);
    }

    /**
     * Only logs the payment type and the response; nothing on this screen changes here.
     */
    public final void observePaymentResponse(int paymentType, SetPaymentData setPaymentData) {
        try {
            AppLogger.INSTANCE.debug("CharityAmountActivity observerSetPaymentHandlerResponse paymentType = " + paymentType);
            AppLogger.INSTANCE.debug("CharityAmountActivity observerSetPaymentHandlerResponse mplPaymentData = " + setPaymentData);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CharityAmountActivity_observerSetPaymentHandlerResponse_Exception), e, null, 8, null);
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cached = (View) this.viewCache.get(Integer.valueOf(i));
        if (cached != null) {
            return cached;
        }
        View view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Empties the cache so that later lookups call findViewById again; does nothing if no
        // lookup has created the cache yet.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
