/*
 * Shows the bills found by an inquiry, passed in through an intent bundle, and runs the payment
 * for the bill the user picks. onCreate reads the bundle into billType, json, billId, code and
 * title, builds the payment helper and the receipt observer, styles the header by bill type, then
 * parses json into one or two BillEstelaamResult rows shown in a RecyclerView. Picking a row with
 * a positive amount stores it in billResult and opens a pre-invoice sheet, and the confirmed
 * payment type sets paymentType before paying through BillPaymentHelper or a GatewayPayment.
 * Gateway replies come back through onPaymentData, which uses the stored paymentType either to pay
 * the bill or to publish a BillReceipt that opens ReceiptActivity. billResult, billController,
 * code and paymentType are state shared across these steps, so readArguments and initController
 * must run before any payment.
 */
package ir.velvarex.etc.ui.bills;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.PaymentType;
import com.google.sgom2.PreInvoiceBottomSheetFragment;
import com.google.sgom2.AppUtils;
import com.google.sgom2.GatewayPayment;
import com.google.sgom2.PaymentResultHandler;
import com.google.sgom2.ActivityHelper;
import com.google.sgom2.BillEstelaamAdapter;
import com.google.sgom2.BillPaymentHelper;
import com.google.sgom2.BillReceiptViewModel;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import com.google.sgom2.BillCache;
import kotlin.jvm.functions.Function0;
import com.google.sgom2.ApiRequests;
import com.google.sgom2.UserBillsViewModel;
import com.google.sgom2.PaymentGateway;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.sgom2.PaymentDataListener;
import com.google.sgom2.AppLogger;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.BillEstelaamResult;
import ir.velvarex.etc.model.BillReceipt;
import ir.velvarex.etc.model.SetPaymentData;
import ir.velvarex.etc.model.setPlus.PhoneBillResponse;
import ir.velvarex.etc.model.setPlus.UtilityBillResponse;
import ir.velvarex.etc.ui.invoice.ReceiptActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;

/**
 * Lists bill inquiry results and starts the payment flow for a selected bill.
 */
public final class BillEstelaamResultActivity extends AppCompatActivity implements PreInvoiceBottomSheetFragment.PaymentSelectionListener, PaymentDataListener {
    /**
     * createIntent writes these keys and readArguments reads them back, so both sides must use the
     * same constants.
     */
    private static final String BILL_ESTELAAM_RESULT_BILL_ID = "BILL_ESTELAAM_RESULT_BILL_ID";
    private static final String BILL_ESTELAAM_RESULT_BILL_TYPE = "BILL_ESTELAAM_RESULT_BILL_TYPE";
    /**
     * Outer extra under which the whole argument bundle is stored; readArguments reads nothing
     * unless this extra is present.
     */
    private static final String BILL_ESTELAAM_RESULT_BUNDLE_KEY = "BILL_ESTELAAM_RESULT_BUNDLE_KEY";
    private static final String BILL_ESTELAAM_RESULT_CODE = "BILL_ESTELAAM_RESULT_CODE";
    private static final String BILL_ESTELAAM_RESULT_TITLE = "BILL_ESTELAAM_RESULT_TITLE";
    private static final String BILL_ESTELAAM_RESULT_json = "BILL_ESTELAAM_RESULT_json";
    /**
     * Holds the intent factory that callers use to open this screen.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Holds a string resource id, which applyBillTypeStyle compares against R.string.bill_type_1
     * to bill_type_5. It stays 0 when the bundle lacks it, and 0 matches none of those cases.
     */
    public int billType;
    /**
     * Selects the parsing in loadBillResults: 1 to 3 read json as a UtilityBillResponse, 4 to 5 as
     * a PhoneBillResponse, and any other value yields no rows.
     */
    public int billId;
    /**
     * Row the user chose. Only handleBillResult sets it, after checking that the amount is
     * positive and both ids are non-null. startPayment and handlePaymentResponse read it, and
     * their null checks throw if it was never set.
     */
    public BillEstelaamResult billResult;
    /**
     * Created in initController and null before that; the payment paths take the
     * uninitialized-property branch while it is still null.
     */
    public BillPaymentHelper billController;
    /**
     * Created on first use by _$_findCachedViewById and keyed by view id.
     */
    public HashMap viewCache;
    /**
     * json, code and title start as empty strings, and readArguments replaces each one only when
     * its key is present. code is shown as the bill id and is passed to every payBill call.
     */
    public String json = "";
    public String code = "";
    public String title = "";
    /**
     * Koin resolves the view model on the first getValue, so nothing is created until getViewModel
     * is first called, which happens in initController.
     */
    public final Lazy viewModel;
    /**
     * Starts at -1 until a payment begins; startPayment sets 0 or 1, and handlePaymentResponse
     * ignores any other value, so data arriving before a payment type is chosen is dropped.
     */
    public int paymentType;

    /**
     * Only sets up the lazy view model delegate, with no key and an empty parameter definition;
     * the view model is resolved later, once the activity exists.
     */
    public BillEstelaamResultActivity() {
        String key = null;
        Function0<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        viewModel = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(BillReceiptViewModel.class), key, null, null, parameters);
        paymentType = -1;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Packs the five values into a Bundle nested under BILL_ESTELAAM_RESULT_BUNDLE_KEY instead
         * of top-level extras. A null context, json, code or title throws at its check before
         * anything is built. Example: createIntent(ctx, R.string.bill_type_2, json, 2, code,
         * title) later styles the header with bill_type_2 and parses json as a utility bill.
         */
        public final Intent createIntent(Context context, int billType, String json, int billId, String code, String title) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(json, "json");
            Intrinsics.checkNotNullParameter(code, "code");
            Intrinsics.checkNotNullParameter(title, "title");
            Bundle bundle = new Bundle();
            bundle.putInt(BILL_ESTELAAM_RESULT_BILL_TYPE, billType);
            bundle.putString(BILL_ESTELAAM_RESULT_json, json);
            bundle.putInt(BILL_ESTELAAM_RESULT_BILL_ID, billId);
            bundle.putString(BILL_ESTELAAM_RESULT_CODE, code);
            bundle.putString(BILL_ESTELAAM_RESULT_TITLE, title);
            Intent intent = new Intent(context, BillEstelaamResultActivity.class);
            intent.putExtra(BILL_ESTELAAM_RESULT_BUNDLE_KEY, bundle);
            return intent;
        }
    }

    /**
     * Kotlin Lazy computes its value once, so every call returns the same BillReceiptViewModel
     * instance that initController observes.
     */
    public final BillReceiptViewModel getViewModel() {
        return (BillReceiptViewModel) this.viewModel.getValue();
    }

    /**
     * Forwards the amount and the chosen type unchanged to startPayment; a null type throws at the
     * check before logging.
     */
    @Override
    public void onPaymentConfirmed(long amount, PaymentType setPaymentType) {
        Intrinsics.checkNotNullParameter(setPaymentType, "setPaymentType");
        AppLogger.INSTANCE.debug("BillEstelaamResultActivity onPayClicked = " + amount + " , " + setPaymentType);
        startPayment(amount, setPaymentType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results delivered without data are dropped and never reach PaymentResultHandler.handleActivityResult$default.
        if (data != null) {
            PaymentResultHandler.handleActivityResult$default(this, this, requestCode, resultCode, data, null, 32, null);
        }
    }

    /**
     * Routes the gateway data by the paymentType stored when the payment started, so the handling
     * matches the case taken in startPayment.
     */
    @Override
    public void onPaymentData(SetPaymentData response) {
        Intrinsics.checkNotNullParameter(response, "response");
        handlePaymentResponse(this.paymentType, response);
    }

    /**
     * Records paymentType before starting each payment so that a later onPaymentData can be
     * routed. Ewallet pays the stored bill directly through billController. Shaparaki gives
     * paymentID, billID and code to a gateway, with this activity as listener.
     * EwalletRemainShaparaki starts a gateway charge for amount alone, and any other type does
     * nothing. Every case except EwalletRemainShaparaki needs billResult set with both ids
     * non-null.
     */
    public final void startPayment(long amount, PaymentType setPaymentType) {
        try {
            switch (setPaymentType) {
                case Ewallet: {
                    this.paymentType = 0;
                    BillPaymentHelper billController = this.billController;
                    if (billController != null) {
                        BillEstelaamResult billResult = this.billResult;
                        Intrinsics.checkNotNull(billResult);
                        String paymentID = billResult.getPaymentID();
                        Intrinsics.checkNotNull(paymentID);
                        BillEstelaamResult billResult1 = this.billResult;
                        Intrinsics.checkNotNull(billResult1);
                        String billID = billResult1.getBillID();
                        Intrinsics.checkNotNull(billID);
                        billController.payBill(paymentID, billID, this.code);
                        return;
                    }
                    // If Intrinsics.throwUninitializedPropertyAccessException returns, throw null raises a NullPointerException that the catch
                    // below logs.
                    Intrinsics.throwUninitializedPropertyAccessException("billEstelaamResultController");
                    throw null;
                }
                case Shaparaki: {
                    this.paymentType = 1;
                    // This activity is passed as both context and listener, and paymentType is
                    // already 1, so the reply goes through handlePaymentResponse's receipt branch.
                    GatewayPayment gateway = new GatewayPayment(PaymentGateway.PelvoLor);
                    BillEstelaamResult billResult = this.billResult;
                    Intrinsics.checkNotNull(billResult);
                    String paymentID = billResult.getPaymentID();
                    Intrinsics.checkNotNull(paymentID);
                    BillEstelaamResult billResult1 = this.billResult;
                    Intrinsics.checkNotNull(billResult1);
                    String billID = billResult1.getBillID();
                    Intrinsics.checkNotNull(billID);
                    gateway.pay(this, paymentID, billID, this.code, this);
                    return;
                }
                case EwalletRemainShaparaki:
                    this.paymentType = 0;
                    // Passes paymentType 0 with the amount, so the listener's reply takes the
                    // paymentType 0 branch of handlePaymentResponse, which pays the stored bill
                    // through billController.
                    new GatewayPayment(PaymentGateway.PelvoLor).pay(this, this.paymentType, amount, this);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamResultActivity_payHandler_Exception), e, null, 8, null);
        }
    }

    /**
     * Type 0 pays the stored bill through billController. Type 1 logs a payment event and
     * publishes a BillReceipt built from the stored ids plus the reference, trace and bank RRN
     * numbers of setPaymentData. Any other type, such as the initial -1, returns without doing
     * anything. Exceptions from the null checks are logged, not rethrown.
     */
    public final void handlePaymentResponse(int paymentType, SetPaymentData setPaymentData) {
        try {
            AppLogger.INSTANCE.debug("BillEstelaamResultActivity observerSetPaymentHandlerResponse paymentType = " + paymentType);
            AppLogger.INSTANCE.debug("BillEstelaamResultActivity observerSetPaymentHandlerResponse mplPaymentData = " + setPaymentData);
            if (paymentType != 0) {
                if (paymentType != 1) {
                    return;
                }
                BillEstelaamResult billResult = this.billResult;
                Intrinsics.checkNotNull(billResult);
                String paymentIdentity = billResult.getPaymentID();
                Intrinsics.checkNotNull(paymentIdentity);
                BillEstelaamResult billResult1 = this.billResult;
                Intrinsics.checkNotNull(billResult1);
                String billIdentity = billResult1.getBillID();
                Intrinsics.checkNotNull(billIdentity);
                // The long passed as the event's amount argument is computed from paymentIdentity
                // by AppUtils.getPaymentTimeMillis. It is not taken from the bill row or from the
                // gateway data.
                long amount = AppUtils.INSTANCE.getPaymentTimeMillis(paymentIdentity);
                BillPaymentHelper billController = this.billController;
                if (billController != null) {
                    billController.logPaymentEvent("withoutId", amount, billIdentity, paymentIdentity);
                    BillEstelaamResult billResult2 = this.billResult;
                    Intrinsics.checkNotNull(billResult2);
                    String billID = billResult2.getBillID();
                    Intrinsics.checkNotNull(billID);
                    BillEstelaamResult billResult3 = this.billResult;
                    Intrinsics.checkNotNull(billResult3);
                    String paymentID = billResult3.getPaymentID();
                    Intrinsics.checkNotNull(paymentID);
                    BillReceipt billReceipt = new BillReceipt(billID, paymentID, setPaymentData.getReferenceNumber(), setPaymentData.getTraceNumber(), setPaymentData.getBankRRN());
                    // Publishing the receipt here only opens ReceiptActivity because
                    // initController registered an observer on getViewModel().getReceipt(). That observer
                    // must exist before a payment completes.
                    getViewModel().setReceipt(billReceipt);
                    return;
                }
                // If Intrinsics.throwUninitializedPropertyAccessException returns, throw null raises a NullPointerException, which the catch
                // below logs like any other failure.
                Intrinsics.throwUninitializedPropertyAccessException("billEstelaamResultController");
                throw null;
            }
            // Both Ewallet and EwalletRemainShaparaki set paymentType 0, so replies for either
            // land here and make the same payBill call as the Ewallet case of startPayment.
            BillPaymentHelper billController = this.billController;
            if (billController != null) {
                BillEstelaamResult billResult = this.billResult;
                Intrinsics.checkNotNull(billResult);
                String paymentID = billResult.getPaymentID();
                Intrinsics.checkNotNull(paymentID);
                BillEstelaamResult billResult1 = this.billResult;
                Intrinsics.checkNotNull(billResult1);
                String billID = billResult1.getBillID();
                Intrinsics.checkNotNull(billID);
                billController.payBill(paymentID, billID, this.code);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("billEstelaamResultController");
            throw null;
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamResultActivity_observerSetPaymentHandlerResponse_Exception), e, null, 8, null);
        }
    }

    /**
     * Order matters. setContentView must come before any _$_findCachedViewById lookup so that
     * findViewById finds the layout's views. readArguments fills the fields that the later steps
     * read. initController runs before the list is shown, so the receipt observer exists before
     * any payment can finish.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_bill_estelaam_result);
        readArguments();
        initController();
        applyBillTypeStyle();
        setupViews();
        loadBillResults();
    }

    /**
     * Flags the UserBillsViewModel held by BillCache as refreshing, then finishes; if BillCache
     * returns null, it just finishes. On an exception it logs and falls back to the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        try {
            UserBillsViewModel billState = BillCache.getViewModel();
            if (billState != null) {
                billState.setIsRefreshing(true);
            }
            finish();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamResultAdapter_onBackPressed_Exception), e, null, 8, null);
            super.onBackPressed();
        }
    }

    /**
     * Copies each value only when its key is present, so missing keys keep the field defaults of 0
     * or an empty string. Keys are read in the order type, json, id, code, title. A present key
     * holding a null string fails its check, and the catch logs it; for example, a null json
     * leaves billId, code and title unread.
     */
    public final void readArguments() {
        try {
            if (getIntent().getBundleExtra(BILL_ESTELAAM_RESULT_BUNDLE_KEY) != null) {
                Bundle bundleExtra = getIntent().getBundleExtra(BILL_ESTELAAM_RESULT_BUNDLE_KEY);
                if (bundleExtra != null) {
                    if (bundleExtra.containsKey(BILL_ESTELAAM_RESULT_BILL_TYPE)) {
                        this.billType = bundleExtra.getInt(BILL_ESTELAAM_RESULT_BILL_TYPE);
                    }
                    if (bundleExtra.containsKey(BILL_ESTELAAM_RESULT_json)) {
                        String string = bundleExtra.getString(BILL_ESTELAAM_RESULT_json);
                        Intrinsics.checkNotNull(string);
                        this.json = string;
                    }
                    if (bundleExtra.containsKey(BILL_ESTELAAM_RESULT_BILL_ID)) {
                        this.billId = bundleExtra.getInt(BILL_ESTELAAM_RESULT_BILL_ID);
                    }
                    if (bundleExtra.containsKey(BILL_ESTELAAM_RESULT_CODE)) {
                        String string2 = bundleExtra.getString(BILL_ESTELAAM_RESULT_CODE);
                        Intrinsics.checkNotNull(string2);
                        this.code = string2;
                    }
                    if (bundleExtra.containsKey(BILL_ESTELAAM_RESULT_TITLE)) {
                        String string3 = bundleExtra.getString(BILL_ESTELAAM_RESULT_TITLE);
                        Intrinsics.checkNotNull(string3);
                        this.title = string3;
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamResultActivity_extractIntentData_Exception), e, null, 8, null);
        }
    }

    /**
     * Creates billController with the shared view model and observes getReceipt for this
     * activity's lifecycle, so every receipt published, including those from
     * handlePaymentResponse, reaches openReceipt. If the helper's construction throws,
     * billController stays null and later payments take the uninitialized-property branch.
     */
    public final void initController() {
        try {
            this.billController = new BillPaymentHelper(this, getViewModel());
            AppLogger.INSTANCE.debug("BillEstelaamResultActivity billType = " + this.billType);
            AppLogger.INSTANCE.debug("BillEstelaamResultActivity json = " + this.json);
            getViewModel().getReceipt().observe(this, new Observer<BillReceipt>() {
                @Override
                public final void onChanged(BillReceipt it) {
                    BillEstelaamResultActivity activity = BillEstelaamResultActivity.this;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    BillEstelaamResultActivity.onReceiptReceived(activity, it);
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamResultActivity_billEstelaamResultInitial_Exception), e, null, 8, null);
        }
    }

    // The bill type is the string resource id of the bill's name.
    public final void applyBillTypeStyle() {
        // Each of bill_type_1 to bill_type_5 sets the same four views: the title and type text to
        // that type's string, the matching icon and the header background. Any other value,
        // including the default 0, leaves the layout as inflated.
        int type = this.billType;
        if (type != R.string.bill_type_1) {
            if (type != R.string.bill_type_5) {
                switch (type) {
                    case R.string.bill_type_2:
                        ((SetTextView) _$_findCachedViewById(R.id.tvBillTitle)).setText(AppUtils.INSTANCE.getString(R.string.bill_type_2));
                        ((SetTextView) _$_findCachedViewById(R.id.tvBillType)).setText(AppUtils.INSTANCE.getString(R.string.bill_type_2));
                        ((ImageView) _$_findCachedViewById(R.id.ivBillIcon)).setImageResource(R.drawable.ic_bill_estelaam_result_2);
                        ((RelativeLayout) _$_findCachedViewById(R.id.vHeader)).setBackgroundResource(R.drawable.bg_bill_estelaam_result_2);
                        break;
                    case R.string.bill_type_3:
                        ((SetTextView) _$_findCachedViewById(R.id.tvBillTitle)).setText(AppUtils.INSTANCE.getString(R.string.bill_type_3));
                        ((SetTextView) _$_findCachedViewById(R.id.tvBillType)).setText(AppUtils.INSTANCE.getString(R.string.bill_type_3));
                        ((ImageView) _$_findCachedViewById(R.id.ivBillIcon)).setImageResource(R.drawable.ic_bill_estelaam_result_3);
                        ((RelativeLayout) _$_findCachedViewById(R.id.vHeader)).setBackgroundResource(R.drawable.bg_bill_estelaam_result_3);
                        break;
                    case R.string.bill_type_4:
                        ((SetTextView) _$_findCachedViewById(R.id.tvBillTitle)).setText(AppUtils.INSTANCE.getString(R.string.bill_type_4));
                        ((SetTextView) _$_findCachedViewById(R.id.tvBillType)).setText(AppUtils.INSTANCE.getString(R.string.bill_type_4));
                        ((ImageView) _$_findCachedViewById(R.id.ivBillIcon)).setImageResource(R.drawable.ic_bill_estelaam_result_4);
                        ((RelativeLayout) _$_findCachedViewById(R.id.vHeader)).setBackgroundResource(R.drawable.bg_bill_estelaam_result_4);
                        break;
                    default:
                        break;
                }
            } else {
                ((SetTextView) _$_findCachedViewById(R.id.tvBillTitle)).setText(AppUtils.INSTANCE.getString(R.string.bill_type_5));
                ((SetTextView) _$_findCachedViewById(R.id.tvBillType)).setText(AppUtils.INSTANCE.getString(R.string.bill_type_5));
                ((ImageView) _$_findCachedViewById(R.id.ivBillIcon)).setImageResource(R.drawable.ic_bill_estelaam_result_5);
                ((RelativeLayout) _$_findCachedViewById(R.id.vHeader)).setBackgroundResource(R.drawable.bg_bill_estelaam_result_5);
            }
        } else {
            ((SetTextView) _$_findCachedViewById(R.id.tvBillTitle)).setText(AppUtils.INSTANCE.getString(R.string.bill_type_1));
            ((SetTextView) _$_findCachedViewById(R.id.tvBillType)).setText(AppUtils.INSTANCE.getString(R.string.bill_type_1));
            ((ImageView) _$_findCachedViewById(R.id.ivBillIcon)).setImageResource(R.drawable.ic_bill_estelaam_result_1);
            ((RelativeLayout) _$_findCachedViewById(R.id.vHeader)).setBackgroundResource(R.drawable.bg_bill_estelaam_result_1);
        }
    }

    /**
     * Sets the toolbar icon and title, makes the back arrow call onBackPressed so it also flags
     * BillCache as refreshing, and hands the wallet-deposit text view to
     * ActivityHelper.bindWalletDeposit.
     */
    public final void setupViews() {
        ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_bill_addition);
        TextView textView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
        Intrinsics.checkNotNullExpressionValue(textView, "tvPageName");
        textView.setText(getString(R.string.bill_addition_activity_setup_toolbar_title));
        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BillEstelaamResultActivity.this.onBackPressed();
            }
        });
        SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
        Intrinsics.checkNotNullExpressionValue(setTextView, "tvWalletDeposit");
        ActivityHelper.bindWalletDeposit(this, setTextView);
    }

    /**
     * Runs after applyBillTypeStyle, so a non-empty title replaces the type name in tvBillTitle.
     * billId 1 to 3 parses json into one utility row, and 4 to 5 parses a phone bill into two
     * rows, one from getMidTerm and one from getFinalTerm, each with a fixed label. For example,
     * billId 4 yields two rows. A parse or getter failure is logged, and no list is shown.
     */
    public final void loadBillResults() {
        try {
            if (!Intrinsics.areEqual(this.title, "")) {
                ((SetTextView) _$_findCachedViewById(R.id.tvBillTitle)).setText(this.title);
            }
            ((SetTextView) _$_findCachedViewById(R.id.tvBillId)).setText(this.code);
            List<BillEstelaamResult> billEstelaamResultList = new ArrayList<>();
            int id = this.billId;
            // True outside 1 to 3; for example, billId 7 passes here, fails the 4 to 5 check and
            // adds no rows.
            if (1 > id || 3 < id) {
                int phoneId = this.billId;
                if (4 <= phoneId && 5 >= phoneId) {
                    PhoneBillResponse phoneBillResponse = ActivityHelper.fromJson(this.json, PhoneBillResponse.class);
                    AppLogger.INSTANCE.debug("data = " + phoneBillResponse);
                    // Phone rows get an empty address and an empty payment date, and each row
                    // carries code.
                    billEstelaamResultList.add(new BillEstelaamResult("\u0645\u06cc\u0627\u0646 \u062f\u0648\u0631\u0647", "", phoneBillResponse.getMidTerm().getAmount(), phoneBillResponse.getMidTerm().getBillID(), phoneBillResponse.getMidTerm().getPaymentID(), "", this.code));
                    billEstelaamResultList.add(new BillEstelaamResult("\u067e\u0627\u06cc\u0627\u0646 \u062f\u0648\u0631\u0647", "", phoneBillResponse.getFinalTerm().getAmount(), phoneBillResponse.getFinalTerm().getBillID(), phoneBillResponse.getFinalTerm().getPaymentID(), "", this.code));
                }
            } else {
                UtilityBillResponse utilityBillResponse = ActivityHelper.fromJson(this.json, UtilityBillResponse.class);
                AppLogger.INSTANCE.debug("data = " + utilityBillResponse);
                billEstelaamResultList.add(new BillEstelaamResult(utilityBillResponse.getFullName(), utilityBillResponse.getAddress(), utilityBillResponse.getAmount(), utilityBillResponse.getBillID(), utilityBillResponse.getPaymentID(), utilityBillResponse.getPaymentDate(), this.code));
            }
            // The adapter is attached only when rows exist, so an unknown billId leaves the
            // RecyclerView without an adapter.
            if (!billEstelaamResultList.isEmpty()) {
                showBillList(billEstelaamResultList);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamResultActivity_updateUI_Exception), e, null, 8, null);
        }
    }

    /**
     * Decides what selecting a row does, by its amount. Zero shows a fixed alert. A negative
     * amount shows a message built around the absolute value divided by 10 with integer division
     * and grouped by formatWithThousandsSeparators; for example, -125005 becomes 12500 before
     * grouping. A positive amount with both ids stores the row and opens the pre-invoice sheet.
     */
    public final void handleBillResult(BillEstelaamResult billEstelaamResult) {
        try {
            AppLogger.INSTANCE.debug("observerBillEstelaamLiveData billEstelaamResult = " + billEstelaamResult);
            long amount = billEstelaamResult.getAmount();
            if (amount == 0L) {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamResultActivity_handleBillResult_Exception), null, null, 24, null);
            } else if (amount < 0L) {
                String message = AppUtils.INSTANCE.getString(R.string.BillEstelaamResultActivity_handleBillResult2_Exception) + " " + AppUtils.INSTANCE.formatWithThousandsSeparators(Math.abs(billEstelaamResult.getAmount()) / 10) + " " + AppUtils.INSTANCE.getString(R.string.BillEstelaamResultActivity_handleBillResult3_Exception);
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", message, null, null, 24, null);
            } else if (amount > 0L) {
                // A positive amount with a null bill id or payment id only shows an alert and
                // leaves the previous billResult in place.
                if (billEstelaamResult.getBillID() == null || billEstelaamResult.getPaymentID() == null) {
                    AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamResultActivity_handleBillResult4_Exception), null, null, 24, null);
                    return;
                }
                // Must be stored before showPreInvoice, because the sheet and the later payment
                // calls read the row from billResult rather than from a parameter.
                this.billResult = billEstelaamResult;
                showPreInvoice();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamResultActivity_observerBillEstelaamLiveData_Exception), e, null, 8, null);
        }
    }

    /**
     * Builds the sheet from the stored row: the full name as title, a fixed prefix plus the bill
     * id as description, and the amount as price. This activity implements
     * PaymentSelectionListener, whose onPaymentConfirmed starts the payment.
     */
    public final void showPreInvoice() {
        BillEstelaamResult billResult = this.billResult;
        Intrinsics.checkNotNull(billResult);
        String title = billResult.getFullName();
        BillEstelaamResult billResult1 = this.billResult;
        Intrinsics.checkNotNull(billResult1);
        String description = "\u0634\u0646\u0627\u0633\u0647 \u0642\u0628\u0636: " + billResult1.getBillID();
        BillEstelaamResult billResult2 = this.billResult;
        Intrinsics.checkNotNull(billResult2);
        long servicePrice = billResult2.getAmount();
        String classT = AppUtils.INSTANCE.getString(R.string.bill_estelaam_result_activity_show_pre_invoice_type);
        PreInvoiceBottomSheetFragment preInvoiceSheet = PreInvoiceBottomSheetFragment.Companion.newInstance(title, description, servicePrice, classT);
        preInvoiceSheet.show(getSupportFragmentManager(), "PreInvoiceBottomSheetFragment");
    }

    /**
     * Runs for each receipt the view model publishes. It calls ApiRequests.fetchReportingBalance,
     * then starts ReceiptActivity with clearActivityStack true, a class tag string and the receipt
     * serialized to JSON. Errors are logged, and this screen stays open.
     */
    public final void openReceipt(BillReceipt billReceipt) {
        try {
            ApiRequests.fetchReportingBalance(this);
            boolean clearActivityStack = true;
            String classT = AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_BillEstelaamResultActivity);
            String json = ActivityHelper.toJson(billReceipt);
            startActivity(ReceiptActivity.companion.createIntent(this, clearActivityStack, classT, json));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamResultActivity_observerReceipt_Exception), e, null, 8, null);
        }
    }

    /**
     * Creates a new adapter on each call and observes its getSelectedBill for this activity's
     * lifecycle, so each selection reaches handleBillResult through onBillSelected.
     */
    public final void showBillList(List<BillEstelaamResult> list) {
        BillEstelaamAdapter billEstelaamAdapter = new BillEstelaamAdapter(this);
        billEstelaamAdapter.getSelectedBill().observe(this, new Observer<BillEstelaamResult>() {
            @Override
            public final void onChanged(BillEstelaamResult it) {
                BillEstelaamResultActivity activity = BillEstelaamResultActivity.this;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                BillEstelaamResultActivity.onBillSelected(activity, it);
            }
        });
        billEstelaamAdapter.updateData(list);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rcvBillEstelaamResult);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rcvBillEstelaamResult");
        recyclerView.setAdapter(billEstelaamAdapter);
    }

    /**
     * Looks up each id with findViewById once and caches the view. HashMap.get returns null both
     * for a stored null and for a missing key, so an id absent from the layout is looked up again
     * on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    /**
     * Static bridge called by the adapter's selection observer in showBillList.
     */
    public static final void onBillSelected(BillEstelaamResultActivity billEstelaamResultActivity, BillEstelaamResult billEstelaamResult) {
        billEstelaamResultActivity.handleBillResult(billEstelaamResult);
    }

    /**
     * Static bridge called by the receipt observer registered in initController.
     */
    public static final void onReceiptReceived(BillEstelaamResultActivity billEstelaamResultActivity, BillReceipt billReceipt) {
        billEstelaamResultActivity.openReceipt(billReceipt);
    }
}
