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

import com.google.sgom2.av0;
import com.google.sgom2.bx0;
import com.google.sgom2.c61;
import com.google.sgom2.cv0;
import com.google.sgom2.fv0;
import com.google.sgom2.h61;
import com.google.sgom2.iw0;
import com.google.sgom2.jw0;
import com.google.sgom2.kw0;
import com.google.sgom2.l71;
import com.google.sgom2.lc1;
import com.google.sgom2.qw0;
import com.google.sgom2.ta1;
import com.google.sgom2.tu0;
import com.google.sgom2.tw0;
import com.google.sgom2.vu0;
import com.google.sgom2.wb1;
import com.google.sgom2.wu0;
import com.google.sgom2.z51;
import com.google.sgom2.zb1;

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
public final class BillEstelaamResultActivity extends AppCompatActivity implements bx0.b, wu0 {
    private static final String BILL_ESTELAAM_RESULT_BILL_ID = "BILL_ESTELAAM_RESULT_BILL_ID";
    private static final String BILL_ESTELAAM_RESULT_BILL_TYPE = "BILL_ESTELAAM_RESULT_BILL_TYPE";
    private static final String BILL_ESTELAAM_RESULT_BUNDLE_KEY = "BILL_ESTELAAM_RESULT_BUNDLE_KEY";
    private static final String BILL_ESTELAAM_RESULT_CODE = "BILL_ESTELAAM_RESULT_CODE";
    private static final String BILL_ESTELAAM_RESULT_TITLE = "BILL_ESTELAAM_RESULT_TITLE";
    private static final String BILL_ESTELAAM_RESULT_json = "BILL_ESTELAAM_RESULT_json";
    public static final Companion Companion = new Companion(null);
    public int billType;
    public int billId;
    public BillEstelaamResult billResult;
    public jw0 billController;
    public HashMap viewCache;
    public String json = "";
    public String code = "";
    public String title = "";
    public final l71 viewModel;
    public int paymentType;

    /**
     * The view model is looked up lazily through Koin with no parameters. It is resolved on the
     * first getValue in getViewModel.
     */
    public BillEstelaamResultActivity() {
        String key = null;
        ta1<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        viewModel = LifecycleOwnerExtKt.viewModelByClass(this, lc1.a(kw0.class), key, null, null, parameters);
        // -1 means no payment has been started.
        paymentType = -1;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(wb1 constructorMarker) {
            this();
        }

        /**
         * All values travel in one nested Bundle under BILL_ESTELAAM_RESULT_BUNDLE_KEY.
         * readArguments reads the same keys from that Bundle.
         */
        public final Intent createIntent(Context context, int billType, String json, int billId, String code, String title) {
            zb1.e(context, "context");
            zb1.e(json, "json");
            zb1.e(code, "code");
            zb1.e(title, "title");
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

    public final kw0 getViewModel() {
        return (kw0) this.viewModel.getValue();
    }

    @Override
    public void C(long amount, av0 setPaymentType) {
        zb1.e(setPaymentType, "setPaymentType");
        z51.b.b("BillEstelaamResultActivity onPayClicked = " + amount + " , " + setPaymentType);
        startPayment(amount, setPaymentType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results delivered without data are dropped and never reach fv0.c.
        if (data != null) {
            fv0.c(this, this, requestCode, resultCode, data, null, 32, null);
        }
    }

    @Override
    public void i(SetPaymentData response) {
        zb1.e(response, "response");
        // paymentType is only set by startPayment, so a response that arrives before any payment
        // was started carries -1 and handlePaymentResponse ignores it.
        handlePaymentResponse(this.paymentType, response);
    }

    /**
     * Each case records paymentType before contacting the payment side, so the later response in
     * i() can be routed. Cases not listed do nothing.
     */
    public final void startPayment(long amount, av0 setPaymentType) {
        try {
            switch (setPaymentType) {
                case Ewallet: {
                    this.paymentType = 0;
                    jw0 billController = this.billController;
                    if (billController != null) {
                        BillEstelaamResult billResult = this.billResult;
                        zb1.c(billResult);
                        String paymentID = billResult.getPaymentID();
                        zb1.c(paymentID);
                        BillEstelaamResult billResult1 = this.billResult;
                        zb1.c(billResult1);
                        String billID = billResult1.getBillID();
                        zb1.c(billID);
                        billController.f(paymentID, billID, this.code);
                        return;
                    }
                    // If zb1.t returns, throw null raises a NullPointerException that the catch
                    // below logs.
                    zb1.t("billEstelaamResultController");
                    throw null;
                }
                case Shaparaki: {
                    this.paymentType = 1;
                    cv0 gateway = new cv0(vu0.PelvoLor);
                    BillEstelaamResult billResult = this.billResult;
                    zb1.c(billResult);
                    String paymentID = billResult.getPaymentID();
                    zb1.c(paymentID);
                    BillEstelaamResult billResult1 = this.billResult;
                    zb1.c(billResult1);
                    String billID = billResult1.getBillID();
                    zb1.c(billID);
                    gateway.a(this, paymentID, billID, this.code, this);
                    return;
                }
                // Sets 0 rather than a value of its own, so the response after this gateway step
                // takes the same branch as Ewallet and settles the bill through billController.f.
                case EwalletRemainShaparaki:
                    this.paymentType = 0;
                    new cv0(vu0.PelvoLor).d(this, this.paymentType, amount, this);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131820656), e, null, 8, null);
        }
    }

    public final void handlePaymentResponse(int paymentType, SetPaymentData setPaymentData) {
        try {
            z51.b.b("BillEstelaamResultActivity observerSetPaymentHandlerResponse paymentType = " + paymentType);
            z51.b.b("BillEstelaamResultActivity observerSetPaymentHandlerResponse mplPaymentData = " + setPaymentData);
            // Only 0 and 1 are handled. 0 settles through billController.f. 1 records the gateway
            // payment and builds a receipt. Any other value, including the initial -1, returns
            // without action.
            if (paymentType != 0) {
                if (paymentType != 1) {
                    return;
                }
                BillEstelaamResult billResult = this.billResult;
                zb1.c(billResult);
                String paymentIdentity = billResult.getPaymentID();
                zb1.c(paymentIdentity);
                BillEstelaamResult billResult1 = this.billResult;
                zb1.c(billResult1);
                String billIdentity = billResult1.getBillID();
                zb1.c(billIdentity);
                // The amount passed on below is computed from the payment ID string, not read from
                // the bill's amount field.
                long amount = c61.a.m(paymentIdentity);
                jw0 billController = this.billController;
                if (billController != null) {
                    billController.e("withoutId", amount, billIdentity, paymentIdentity);
                    BillEstelaamResult billResult2 = this.billResult;
                    zb1.c(billResult2);
                    String billID = billResult2.getBillID();
                    zb1.c(billID);
                    BillEstelaamResult billResult3 = this.billResult;
                    zb1.c(billResult3);
                    String paymentID = billResult3.getPaymentID();
                    zb1.c(paymentID);
                    BillReceipt billReceipt = new BillReceipt(billID, paymentID, setPaymentData.getReferenceNumber(), setPaymentData.getTraceNumber(), setPaymentData.getBankRRN());
                    // Publishing the receipt here only opens ReceiptActivity because
                    // initController registered an observer on getViewModel().a(). That observer
                    // must exist before a payment completes.
                    getViewModel().b(billReceipt);
                    return;
                }
                // If zb1.t returns, throw null raises a NullPointerException, which the catch
                // below logs like any other failure.
                zb1.t("billEstelaamResultController");
                throw null;
            }
            jw0 billController = this.billController;
            if (billController != null) {
                BillEstelaamResult billResult = this.billResult;
                zb1.c(billResult);
                String paymentID = billResult.getPaymentID();
                zb1.c(paymentID);
                BillEstelaamResult billResult1 = this.billResult;
                zb1.c(billResult1);
                String billID = billResult1.getBillID();
                zb1.c(billID);
                billController.f(paymentID, billID, this.code);
                return;
            }
            zb1.t("billEstelaamResultController");
            throw null;
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131820655), e, null, 8, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. setContentView must come before any view lookup. readArguments fills
        // billType, json and code, which the later steps read. The receipt observer is registered
        // before any payment can start.
        super.onCreate(savedInstanceState);
        h61.a(this);
        setContentView(2131558437);
        readArguments();
        initController();
        applyBillTypeStyle();
        setupViews();
        loadBillResults();
    }

    @Override
    public void onBackPressed() {
        try {
            tw0 billState = qw0.b();
            if (billState != null) {
                billState.f(true);
            }
            finish();
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131820658), e, null, 8, null);
            super.onBackPressed();
        }
    }

    /**
     * Every key is optional. Missing keys leave the defaults of 0 and "". If any step throws, the
     * catch logs it and the fields not yet read keep their defaults.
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
                        zb1.c(string);
                        this.json = string;
                    }
                    if (bundleExtra.containsKey(BILL_ESTELAAM_RESULT_BILL_ID)) {
                        this.billId = bundleExtra.getInt(BILL_ESTELAAM_RESULT_BILL_ID);
                    }
                    if (bundleExtra.containsKey(BILL_ESTELAAM_RESULT_CODE)) {
                        String string2 = bundleExtra.getString(BILL_ESTELAAM_RESULT_CODE);
                        zb1.c(string2);
                        this.code = string2;
                    }
                    if (bundleExtra.containsKey(BILL_ESTELAAM_RESULT_TITLE)) {
                        String string3 = bundleExtra.getString(BILL_ESTELAAM_RESULT_TITLE);
                        zb1.c(string3);
                        this.title = string3;
                    }
                }
            }
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131820652), e, null, 8, null);
        }
    }

    public final void initController() {
        try {
            this.billController = new jw0(this, getViewModel());
            z51.b.b("BillEstelaamResultActivity billType = " + this.billType);
            z51.b.b("BillEstelaamResultActivity json = " + this.json);
            // The observer is tied to this activity's lifecycle, so receipts only open while it is
            // started.
            getViewModel().a().observe(this, new Observer<BillReceipt>() {
                @Override
                public final void onChanged(BillReceipt it) {
                    BillEstelaamResultActivity activity = BillEstelaamResultActivity.this;
                    zb1.d(it, "it");
                    BillEstelaamResultActivity.onReceiptReceived(activity, it);
                }
            });
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131820651), e, null, 8, null);
        }
    }

    // The bill type is the string resource id of the bill's name.
    public final void applyBillTypeStyle() {
        int type = this.billType;
        // A type that matches none of the known resource ids leaves the header as the layout
        // defines it.
        if (type != 2131822584) {
            if (type != 2131822595) {
                switch (type) {
                    case 2131822586:
                        ((SetTextView) _$_findCachedViewById(R.id.tvBillTitle)).setText(c61.a.E(2131822586));
                        ((SetTextView) _$_findCachedViewById(R.id.tvBillType)).setText(c61.a.E(2131822586));
                        ((ImageView) _$_findCachedViewById(R.id.ivBillIcon)).setImageResource(2131231311);
                        ((RelativeLayout) _$_findCachedViewById(R.id.vHeader)).setBackgroundResource(2131230917);
                        break;
                    case 2131822587:
                        ((SetTextView) _$_findCachedViewById(R.id.tvBillTitle)).setText(c61.a.E(2131822587));
                        ((SetTextView) _$_findCachedViewById(R.id.tvBillType)).setText(c61.a.E(2131822587));
                        ((ImageView) _$_findCachedViewById(R.id.ivBillIcon)).setImageResource(2131231312);
                        ((RelativeLayout) _$_findCachedViewById(R.id.vHeader)).setBackgroundResource(2131230919);
                        break;
                    case 2131822588:
                        ((SetTextView) _$_findCachedViewById(R.id.tvBillTitle)).setText(c61.a.E(2131822588));
                        ((SetTextView) _$_findCachedViewById(R.id.tvBillType)).setText(c61.a.E(2131822588));
                        ((ImageView) _$_findCachedViewById(R.id.ivBillIcon)).setImageResource(2131231313);
                        ((RelativeLayout) _$_findCachedViewById(R.id.vHeader)).setBackgroundResource(2131230920);
                        break;
                    default:
                        break;
                }
            } else {
                ((SetTextView) _$_findCachedViewById(R.id.tvBillTitle)).setText(c61.a.E(2131822595));
                ((SetTextView) _$_findCachedViewById(R.id.tvBillType)).setText(c61.a.E(2131822595));
                ((ImageView) _$_findCachedViewById(R.id.ivBillIcon)).setImageResource(2131231314);
                ((RelativeLayout) _$_findCachedViewById(R.id.vHeader)).setBackgroundResource(2131230923);
            }
        } else {
            ((SetTextView) _$_findCachedViewById(R.id.tvBillTitle)).setText(c61.a.E(2131822584));
            ((SetTextView) _$_findCachedViewById(R.id.tvBillType)).setText(c61.a.E(2131822584));
            ((ImageView) _$_findCachedViewById(R.id.ivBillIcon)).setImageResource(2131231310);
            ((RelativeLayout) _$_findCachedViewById(R.id.vHeader)).setBackgroundResource(2131230916);
        }
    }

    public final void setupViews() {
        ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(2131231316);
        TextView textView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
        zb1.d(textView, "tvPageName");
        textView.setText(getString(2131822596));
        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BillEstelaamResultActivity.this.onBackPressed();
            }
        });
        SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
        zb1.d(setTextView, "tvWalletDeposit");
        // This needs setContentView to have run, since the wallet deposit view is looked up from
        // the current layout.
        h61.l(this, setTextView);
    }

    public final void loadBillResults() {
        try {
            // Runs after applyBillTypeStyle, so a non-empty title passed in the intent replaces
            // the type name in tvBillTitle.
            if (!zb1.a(this.title, "")) {
                ((SetTextView) _$_findCachedViewById(R.id.tvBillTitle)).setText(this.title);
            }
            ((SetTextView) _$_findCachedViewById(R.id.tvBillId)).setText(this.code);
            List<BillEstelaamResult> billEstelaamResultList = new ArrayList<>();
            int id = this.billId;
            // billId 1 to 3 parses the JSON as one utility bill. 4 to 5 parses it as a phone bill
            // and adds two entries, mid term first and final term second. Any other id leaves the
            // list empty, so no adapter is set.
            if (1 > id || 3 < id) {
                int phoneId = this.billId;
                if (4 <= phoneId && 5 >= phoneId) {
                    PhoneBillResponse phoneBillResponse = h61.f(this.json, PhoneBillResponse.class);
                    z51.b.b("data = " + phoneBillResponse);
                    billEstelaamResultList.add(new BillEstelaamResult("\u0645\u06cc\u0627\u0646 \u062f\u0648\u0631\u0647", "", phoneBillResponse.getMidTerm().getAmount(), phoneBillResponse.getMidTerm().getBillID(), phoneBillResponse.getMidTerm().getPaymentID(), "", this.code));
                    billEstelaamResultList.add(new BillEstelaamResult("\u067e\u0627\u06cc\u0627\u0646 \u062f\u0648\u0631\u0647", "", phoneBillResponse.getFinalTerm().getAmount(), phoneBillResponse.getFinalTerm().getBillID(), phoneBillResponse.getFinalTerm().getPaymentID(), "", this.code));
                }
            } else {
                UtilityBillResponse utilityBillResponse = h61.f(this.json, UtilityBillResponse.class);
                z51.b.b("data = " + utilityBillResponse);
                billEstelaamResultList.add(new BillEstelaamResult(utilityBillResponse.getFullName(), utilityBillResponse.getAddress(), utilityBillResponse.getAmount(), utilityBillResponse.getBillID(), utilityBillResponse.getPaymentID(), utilityBillResponse.getPaymentDate(), this.code));
            }
            // With an empty list the RecyclerView keeps no adapter at all.
            if (!billEstelaamResultList.isEmpty()) {
                showBillList(billEstelaamResultList);
            }
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131820657), e, null, 8, null);
        }
    }

    public final void handleBillResult(BillEstelaamResult billEstelaamResult) {
        try {
            z51.b.b("observerBillEstelaamLiveData billEstelaamResult = " + billEstelaamResult);
            long amount = billEstelaamResult.getAmount();
            // Zero and negative amounts only show a message and never store billResult, so the
            // payment flow cannot start for them.
            if (amount == 0L) {
                z51.d(z51.b, this, "", c61.a.E(2131822553), null, null, 24, null);
            } else if (amount < 0L) {
                // The absolute amount is divided by 10 with integer division before formatting.
                // For example, -125000 shows 12500 and -125005 also shows 12500.
                String message = c61.a.E(2131822554) + " " + c61.a.N(Math.abs(billEstelaamResult.getAmount()) / 10) + " " + c61.a.E(2131822555);
                z51.d(z51.b, this, "", message, null, null, 24, null);
            } else if (amount > 0L) {
                // Both IDs are required because every payment path reads them from billResult.
                if (billEstelaamResult.getBillID() == null || billEstelaamResult.getPaymentID() == null) {
                    z51.d(z51.b, this, "", c61.a.E(2131823197), null, null, 24, null);
                    return;
                }
                // This is the only place billResult is assigned. startPayment and
                // handlePaymentResponse depend on a bill having been accepted here first.
                this.billResult = billEstelaamResult;
                showPreInvoice();
            }
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131820653), e, null, 8, null);
        }
    }

    public final void showPreInvoice() {
        BillEstelaamResult billResult = this.billResult;
        zb1.c(billResult);
        String title = billResult.getFullName();
        BillEstelaamResult billResult1 = this.billResult;
        zb1.c(billResult1);
        String description = "\u0634\u0646\u0627\u0633\u0647 \u0642\u0628\u0636: " + billResult1.getBillID();
        BillEstelaamResult billResult2 = this.billResult;
        zb1.c(billResult2);
        long servicePrice = billResult2.getAmount();
        String classT = c61.a.E(2131821753);
        // The sheet shows the stored bill's name, its bill ID and its amount. Its callback comes
        // back through C.
        bx0 preInvoiceSheet = bx0.m.a(title, description, servicePrice, classT);
        preInvoiceSheet.show(getSupportFragmentManager(), "PreInvoiceBottomSheetFragment");
    }

    public final void openReceipt(BillReceipt billReceipt) {
        try {
            // clearActivityStack is passed as true to ReceiptActivity.
            tu0.e(this);
            boolean clearActivityStack = true;
            String classT = c61.a.E(2131821847);
            String json = h61.e(billReceipt);
            startActivity(ReceiptActivity.Companion.createIntent(this, clearActivityStack, classT, json));
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131820654), e, null, 8, null);
        }
    }

    public final void showBillList(List<BillEstelaamResult> list) {
        // A new adapter and a new selection observer are created on each call. A selected row goes
        // to handleBillResult.
        iw0 billEstelaamAdapter = new iw0(this);
        billEstelaamAdapter.a().observe(this, new Observer<BillEstelaamResult>() {
            @Override
            public final void onChanged(BillEstelaamResult it) {
                BillEstelaamResultActivity activity = BillEstelaamResultActivity.this;
                zb1.d(it, "it");
                BillEstelaamResultActivity.onBillSelected(activity, it);
            }
        });
        billEstelaamAdapter.d(list);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rcvBillEstelaamResult);
        zb1.d(recyclerView, "rcvBillEstelaamResult");
        recyclerView.setAdapter(billEstelaamAdapter);
    }

    public View _$_findCachedViewById(int i) {
        // The map is created on the first lookup. A null result from findViewById is stored, but a
        // null read from the map triggers a fresh lookup, so missing views are searched again each
        // time.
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
     * Static bridges are used by the anonymous observers so the handlers run on the given
     * activity.
     */
    public static final void onBillSelected(BillEstelaamResultActivity billEstelaamResultActivity, BillEstelaamResult billEstelaamResult) {
        billEstelaamResultActivity.handleBillResult(billEstelaamResult);
    }

    public static final void onReceiptReceived(BillEstelaamResultActivity billEstelaamResultActivity, BillReceipt billReceipt) {
        billEstelaamResultActivity.openReceipt(billReceipt);
    }
}
