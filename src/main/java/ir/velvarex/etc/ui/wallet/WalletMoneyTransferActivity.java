/*
 * onCreate builds TransferViewModel through its own factory, hands it to PsmsTransferPresenter and
 * reuses the wallet top-up layout with its two inputs relabeled. transfer checks the typed values
 * and passes them to the presenter. The view model's receiverNumber fills the phone field, and its
 * transferReceipt opens the receipt and closes the screen.
 */
package ir.velvarex.etc.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.ApiRequests;
import com.google.sgom2.AppLogger;
import com.google.sgom2.PsmsTransferPresenter;
import com.google.sgom2.TransferViewModel;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.ui.invoice.ReceiptActivity;
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity;

/**
 * Transfers money from the wallet to another user's wallet by phone number: inquiry of the
 * receiver, confirmation, payment (PsmsTransferPresenter), then the receipt.
 */
public final class WalletMoneyTransferActivity extends BaseKeyboardActionsActivity {
    private TransferViewModel viewModel;
    private PsmsTransferPresenter presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, WalletMoneyTransferActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_transfer_account);
        // A custom factory is used because TransferViewModel is built with the application
        // context; ViewModelProvider still keeps the one instance across rotations.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
                return (T) new TransferViewModel(getApplicationContext());
            }
        }).get(TransferViewModel.class);
        presenter = new PsmsTransferPresenter(this, viewModel);
        ((ImageView) findViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_wallet_transfer_account);
        ((SetTextView) findViewById(R.id.tvPageName)).setText(getString(R.string.wallet_money_transfer));
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        ActivityHelper.bindWalletDeposit(this, (SetTextView) findViewById(R.id.tvWalletDeposit));
        ((SetTextView) findViewById(R.id.tvCodeLabel)).setText(getString(R.string.wallet_hint_amount));
        // The input that the top-up screen hides takes the receiver's number here; the amount
        // input keeps its place.
        phoneInput().setHint(getString(R.string.wallet_hint_receiver_mobile));
        amountInput().setHint(getString(R.string.wallet_hint_amount));
        viewModel.receiverNumber().observe(this, number -> phoneInput().getEditText().setText(number));
        viewModel.transferReceipt().observe(this, receipt -> {
            // On a receipt the balance request is started, the receipt opens and this screen
            // finishes, so back does not return to the form.
            ApiRequests.fetchReportingBalance(this);
            startActivity(ReceiptActivity.companion.createIntent(this, true,
                    getString(R.string.ReceiptActivity_classT_WalletMoneyTransferActivity), ActivityHelper.toJson(receipt)));
            finish();
        });
        ((SetButton) findViewById(R.id.setButtonAmountConfirm)).setOnClickListener(v -> transfer());
    }

    private SetInputViewV2 phoneInput() {
        return (SetInputViewV2) findViewById(R.id.setInputViewV2ShebaNumber);
    }

    private SetInputViewV2 amountInput() {
        return (SetInputViewV2) findViewById(R.id.setInputViewV2PazirandehCode);
    }

    /** Refuses a number that is not a mobile number and an amount under the wallet minimum. */
    private void transfer() {
        try {
            String phone = phoneInput().getEditText().getText().toString().trim();
            // Commas are removed as on the top-up screen. Parsing runs before both checks, so a
            // bad amount reports on the amount field even when the phone is wrong.
            String text = amountInput().getEditText().getText().toString().replace(",", "").trim();
            long amount = text.isEmpty() ? 0 : Long.parseLong(text);
            // Exactly 11 digits starting with 09, as in 09123456789; a +98 form or spaces inside
            // fail.
            if (!phone.matches("09\\d{9}")) {
                phoneInput().getEditText().setError(getString(R.string.wallet_hint_receiver_mobile));
                return;
            }
            // Only the minimum is checked here; MAX_AMOUNT is not applied.
            if (amount < BaseWalletActivity.MIN_AMOUNT) {
                amountInput().getEditText().setError(getString(R.string.BaseWalletActivity_amount_less_5000));
                return;
            }
            // Reached only when both checks pass.
            presenter.inquireTransfer(phone, amount);
        } catch (NumberFormatException e) {
            // Non-digits or an overflowing number show the amount hint as the error.
            amountInput().getEditText().setError(getString(R.string.wallet_hint_amount));
        } catch (Exception e) {
            AppLogger.logError("", getString(R.string.BaseWalletActivity_payHandler_Exception), e);
        }
    }
}
