package ir.velvarex.etc.ui.charity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.google.sgom2.av0;
import com.google.sgom2.bx0;
import com.google.sgom2.c61;
import com.google.sgom2.cv0;
import com.google.sgom2.fv0;
import com.google.sgom2.h61;
import com.google.sgom2.l71;
import com.google.sgom2.lc1;
import com.google.sgom2.tu0;
import com.google.sgom2.vu0;
import com.google.sgom2.vx0;
import com.google.sgom2.wb1;
import com.google.sgom2.wu0;
import com.google.sgom2.wx0;
import com.google.sgom2.z51;
import com.google.sgom2.zb1;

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

public final class CharityAmountActivity extends BaseKeyboardActionsActivity implements Keyboard, bx0.b, wu0 {
    public static final CharityAmountActivityLauncher launcher = new CharityAmountActivityLauncher((wb1) null);
    public long amount;
    public vx0 charityAmountController;
    public String charityName = "";
    public int charityCode = -1;
    public String charityDescription = "";
    public final l71 viewModel = LifecycleOwnerExtKt.viewModelByClass(this, lc1.a(wx0.class), (String) null, null, null, ParameterListKt.emptyParameterDefinition());

    public HashMap viewCache;

    public int paymentType = -1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent are dropped and never forwarded.
        if (data != null) {
            fv0.c(this, this, requestCode, resultCode, data, null, 32, null);
        }
    }

    @Override
    public void onKeyboardVisible() {
        // The confirm button is hidden only on shorter screens. onKeyboardGone always shows it
        // again, whatever the screen height.
        if (!isDeviceHeightHDOrHigher()) {
            SetButton setBtnConfirm = (SetButton) _$_findCachedViewById(R.id.setBtnConfirm);
            zb1.d(setBtnConfirm, "setBtnConfirm");
            ExtensionsKt.gone(setBtnConfirm);
        }
    }

    @Override
    public void onKeyboardGone() {
        SetButton setBtnConfirm = (SetButton) _$_findCachedViewById(R.id.setBtnConfirm);
        zb1.d(setBtnConfirm, "setBtnConfirm");
        ExtensionsKt.visible(setBtnConfirm);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h61.a(this);
        setContentView(2131558447);
        initController();
        setupToolbar();
    }

    // ── تولبار ───────────────────────────────────────────────────────
    public final void setupToolbar() {
        ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(2131231331);
        SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
        zb1.d(tvPageName, "tvPageName");
        tvPageName.setText(getString(2131822735));

        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CharityAmountActivity.this.onBackPressed();
            }
        });

        SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
        zb1.d(tvWalletDeposit, "tvWalletDeposit");
        h61.l(this, tvWalletDeposit);
    }

    public final void onConfirmClicked(View view) {
        zb1.e(view, "view");
        Utils.INSTANCE.hideSoftKeyBoard(view);
        String stringValue = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewCharityAmount)).getEditText().getText().toString();
        validateAmount(stringValue);
    }

    // ── مقداردهی اولیه کنترلر ────────────────────────────────────────
    public final void initController() {
        try {
            vx0 controller = new vx0(this, getCharityAmountViewModel());
            this.charityAmountController = controller;

            // Extras are read before the observer and input are set up, so charityName,
            // charityCode and charityDescription hold the caller's values before any payment or
            // pre-invoice uses them.
            readIntentExtras();

            getCharityAmountViewModel().a().observe(this, new Observer<CharityReceipt>() {
                @Override
                public final void onChanged(CharityReceipt it) {
                    CharityAmountActivity charityAmountActivity = CharityAmountActivity.this;
                    zb1.d(it, "it");
                    charityAmountActivity.openReceipt(it);
                }
            });

            setupAmountInput();
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131820782), e, null, 8, null);
        }
    }

    public final void setupAmountInput() {
        try {
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewCharityAmount)).setHint(c61.a.E(2131822533));
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewCharityAmount)).setEditTextGravity(3);
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131820781), e, null, 8, null);
        }
    }


    public final void readIntentExtras() {
        try {
            // The keys must match those written by CharityAmountActivityLauncher.newIntent. A
            // missing bundle or key leaves the defaults: "" for the name and description, -1 for
            // the code.
            if (getIntent().getBundleExtra("Charity_Amount_BUNDLE_KEY") != null) {
                Bundle extras = getIntent().getBundleExtra("Charity_Amount_BUNDLE_KEY");
                if (extras != null) {
                    if (extras.containsKey("Charity_Amount_name")) {
                        String name = extras.getString("Charity_Amount_name");
                        zb1.c(name);
                        this.charityName = name;
                    }
                    if (extras.containsKey("Charity_Amount_code")) {
                        this.charityCode = extras.getInt("Charity_Amount_code");
                    }
                    if (extras.containsKey("Charity_Amount_description")) {
                        String description = extras.getString("Charity_Amount_description");
                        zb1.c(description);
                        this.charityDescription = description;
                    }
                }
            }
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131820784), e, null, 8, null);
        }
    }

    /**
     * The entered value is multiplied by 10 before the minimum check. For example, "500" becomes
     * 5000 and is accepted, while "499" becomes 4990 and is rejected. Empty input gets its own
     * message. Non-numeric input makes parseLong throw, which is caught below and shown as a
     * separate message.
     */
    public final void validateAmount(String str) {
        try {
            if (!zb1.a(str, "")) {
                long parsedAmount = Long.parseLong(str) * 10;
                if (parsedAmount >= ((long) 5000)) {
                    // amount is set only when the check passes, so showPreInvoice and the Ewallet
                    // payment always use the last accepted value.
                    this.amount = parsedAmount;
                    showPreInvoice();
                } else {
                    z51.d(z51.b, this, "", c61.a.E(2131822728), null, null, 24, null);
                }
            } else {
                z51.d(z51.b, this, "", c61.a.E(2131823194), null, null, 24, null);
            }
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131820783), e, null, 8, null);
            z51.d(z51.b, this, "", c61.a.E(2131823195), null, null, 24, null);
        }
    }

    public final void showPreInvoice() {
        try {
            // The title is the fixed Persian prefix followed by the charity name taken from the
            // extras.
            bx0 newInstance = bx0.m.a(c61.a.E(2131821764), "کمک به " + this.charityName, this.amount, c61.a.E(2131821754));
            newInstance.show(getSupportFragmentManager(), "PreInvoiceBottomSheetFragment");
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131820788), e, null, 8, null);
        }
    }

    public final void openReceipt(CharityReceipt receipt) {
        try {
            tu0.e(this);
            startActivity(ReceiptActivity.companion.newIntent(this, true, c61.a.E(2131821850), h61.e(receipt)));
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131820785), e, null, 8, null);
        }
    }

    public final wx0 getCharityAmountViewModel() {
        return (wx0) this.viewModel.getValue();
    }

    public static final class CharityAmountActivityLauncher {
        public CharityAmountActivityLauncher() {
        }

        public CharityAmountActivityLauncher(wb1 constructorMarker) {
            this();
        }

        public final Intent newIntent(Context context, String name, int code, String description) {
            zb1.e(context, "context");
            zb1.e(name, "name");
            zb1.e(description, "description");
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
    public void C(long paymentAmount, av0 setPaymentType) {
        zb1.e(setPaymentType, "setPaymentType");
        z51.b.b("CharityAmountActivity onPayClicked = " + paymentAmount + " , " + setPaymentType);
        processPayment(paymentAmount, setPaymentType);
    }

    public final void processPayment(long paymentAmount, av0 setPaymentType) {
        try {
            // paymentType is saved here so that i() can later report which path started the
            // payment. It is 0 for both wallet paths and 1 for Shaparaki.
            switch (setPaymentType) {
                case Ewallet:
                    this.paymentType = 0;
                    vx0 controller = this.charityAmountController;
                    if (controller != null) {
                        // This path sends the stored amount and charity details; the other paths
                        // pass paymentAmount from the callback instead.
                        controller.g(this.amount, this.charityCode, this.charityName, this.charityDescription);
                        return;
                    } else {
                        zb1.t("charityAmountController");
                        throw null;
                    }
                case Shaparaki:
                    this.paymentType = 1;
                    new cv0(vu0.PelvoLor).d(this, this.paymentType, paymentAmount, this);
                    return;
                case EwalletRemainShaparaki:
                    this.paymentType = 0;
                    new cv0(vu0.PelvoLor).d(this, this.paymentType, paymentAmount, this);
                    return;
                // Any other payment type does nothing.
                default:
                    return;
            }
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131820787), e, null, 8, null);
        }
    }


    @Override
    public void i(SetPaymentData setPaymentData) {
        zb1.e(setPaymentData, "response");
        // Uses the paymentType saved by processPayment; if no payment was started first, it is
        // still -1.
        observePaymentResponse(this.paymentType, setPaymentData);
    }

    public final void observePaymentResponse(int paymentType, SetPaymentData setPaymentData) {
        try {
            z51.b.b("CharityAmountActivity observerSetPaymentHandlerResponse paymentType = " + paymentType);
            z51.b.b("CharityAmountActivity observerSetPaymentHandlerResponse mplPaymentData = " + setPaymentData);
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131820786), e, null, 8, null);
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

    /**
     * Safe to call before any lookup, because the map is created lazily.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
