/*
 * payHandler reads the amount through checkAmount and, for a positive result, starts the card
 * gateway with this activity as the listener. The gateway's answer comes back through
 * onActivityResult to PaymentResultHandler, which calls onPaymentData. onPaymentData builds the
 * receipt, opens ReceiptActivity and closes this screen.
 */
package ir.velvarex.etc.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.ApiRequests;
import com.google.sgom2.AppLogger;
import com.google.sgom2.GatewayPayment;
import com.google.sgom2.PaymentDataListener;
import com.google.sgom2.PaymentGateway;
import com.google.sgom2.PaymentResultHandler;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.BaseWalletReceipt;
import ir.velvarex.etc.model.SetPaymentData;
import ir.velvarex.etc.ui.invoice.ReceiptActivity;
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity;

/**
 * Tops the wallet up by card: an amount between 5,000 and 5,000,000 rials goes through the card
 * gateway as a wallet payment (type 0), and the confirmed payment ends in the receipt.
 */
public class BaseWalletActivity extends BaseKeyboardActionsActivity implements PaymentDataListener {
    /**
     * Both bounds are inclusive: 5000 and 5000000 pass checkAmount; WalletMoneyTransferActivity
     * reuses the minimum.
     */
    public static final long MIN_AMOUNT = 5000L;
    public static final long MAX_AMOUNT = 5000000L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the money transfer screen, which is why the second input and
        // its label are hidden below.
        setContentView(R.layout.activity_wallet_transfer_account);
        baseWalletInitial();
    }

    public void baseWalletInitial() {
        try {
            ((ImageView) findViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_wallet_transfer_account);
            ((SetTextView) findViewById(R.id.tvPageName)).setText(getString(R.string.wallet_top_up));
            findViewById(R.id.ivBack).setOnClickListener(v -> finish());
            ActivityHelper.bindWalletDeposit(this, (SetTextView) findViewById(R.id.tvWalletDeposit));
            findViewById(R.id.setInputViewV2ShebaNumber).setVisibility(View.GONE);
            findViewById(R.id.tvCodeLabel).setVisibility(View.GONE);
            amountInput().setHint(getString(R.string.BaseWalletActivity_setInputViewV2CreditAmount_hint));
            ((SetButton) findViewById(R.id.setButtonAmountConfirm)).setOnClickListener(v -> payHandler());
        } catch (Exception e) {
            // A failure here is logged and leaves the rest of the setup undone.
            AppLogger.logError("", getString(R.string.BaseWalletActivity_baseWalletInitial_Exception), e);
        }
    }

    public SetInputViewV2 amountInput() {
        // The amount lives in the input with this id in the shared layout.
        return (SetInputViewV2) findViewById(R.id.setInputViewV2PazirandehCode);
    }

    /** The amount typed, or -1 with the reason shown when it is out of range. */
    public long checkAmount() {
        try {
            // Commas are stripped first, so 1,500,000 parses to 1500000; an empty field counts as
            // 0 and so fails the minimum.
            String text = amountInput().getEditText().getText().toString().replace(",", "").trim();
            long amount = text.isEmpty() ? 0 : Long.parseLong(text);
            if (amount < MIN_AMOUNT) {
                amountInput().getEditText().setError(getString(R.string.BaseWalletActivity_amount_less_5000));
                return -1;
            }
            if (amount > MAX_AMOUNT) {
                amountInput().getEditText().setError(getString(R.string.BaseWalletActivity_amount_over_5000000));
                return -1;
            }
            return amount;
        } catch (NumberFormatException e) {
            amountInput().getEditText().setError(getString(R.string.wallet_hint_amount));
            return -1;
        } catch (Exception e) {
            AppLogger.logError("", getString(R.string.BaseWalletActivity_checkAmount_Exception), e);
            return -1;
        }
    }

    public void payHandler() {
        try {
            long amount = checkAmount();
            // -1 from checkAmount means the error is already on the field, so nothing else is
            // done.
            if (amount > 0) {
                // Type 0 marks a wallet payment; the checked amount is passed on unchanged.
                new GatewayPayment(PaymentGateway.PelvoLor).pay(this, 0, amount, this);
            }
        } catch (Exception e) {
            AppLogger.logError("", getString(R.string.BaseWalletActivity_payHandler_Exception), e);
        }
    }

    @Override
    public void onPaymentData(SetPaymentData data) {
        try {
            BaseWalletReceipt receipt = new BaseWalletReceipt(data.getAmount(), data.getTraceNumber(), data.getBankRRN());
            ApiRequests.fetchReportingBalance(this);
            startActivity(ReceiptActivity.companion.createIntent(this, true,
                    getString(R.string.ReceiptActivity_classT_BaseWalletActivity), ActivityHelper.toJson(receipt)));
            // Finishing keeps the back key from returning to a paid form.
            finish();
        } catch (Exception e) {
            AppLogger.logError("", getString(R.string.BaseWalletActivity_observerSetPaymentHandlerResponse_Exception), e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with data is handed over; a null intent is ignored.
        if (data != null) PaymentResultHandler.handleActivityResult(this, this, requestCode, resultCode, data);
    }
}
