/*
 * Runs one wallet payment to a charity. payCharity shows the loading dialog on the calling thread
 * and sends the request in the background. Every outcome returns to the UI thread to dismiss that
 * dialog. A success builds a CharityReceipt from the given amount and name plus the trace number
 * in the server's result. Any other code, or any exception, goes through showError, which shows an
 * alert unless the activity is finishing.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.CharityReceipt;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.PsmsCharityPayRequest;
import ir.velvarex.etc.model.setPlus.PsmsCharityPayResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.Objects;

/**
 * Pays a charity from the wallet (psmsCharityPay) off the UI thread; on success the receipt
 * (amount, the server's trace number, the charity name) goes to the view model, which opens the
 * receipt screen. A refusal (e.g. a balance too low) shows the server's message.
 */
public final class CharityAmountController {
    public final Activity activity;
    public final CharityReceiptViewModel viewModel;
    public final SetLoadingDialog loadingDialog;

    public CharityAmountController(Activity activity, CharityReceiptViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.loadingDialog = new SetLoadingDialog(activity);
    }

    public final void payCharity(long amount, int code, String name, String description) {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(() -> {
            try {
                GeneralResponse<PsmsCharityPayResponse> response = (GeneralResponse) SetPlusUtilsKt.psmsCharityPay(activity, new PsmsCharityPayRequest(amount, code));
                // Only the code "00000" counts as success. Any other code puts that code after a
                // localized heading in the dialog title, with the server's message as its text.
                if (Objects.equals(response.getCode(), "00000")) {
                    // A success with no result throws here and ends in the generic error dialog
                    // through the catch below.
                    PsmsCharityPayResponse result = Objects.requireNonNull(response.getResult());
                    CharityReceipt receipt = new CharityReceipt(amount, result.getTraceNumber(), name);
                    activity.runOnUiThread(() -> {
                        loadingDialog.dismissLoading();
                        viewModel.setReceipt(receipt);
                    });
                } else {
                    showError(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                }
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", "CharityAmountController payCharity", e, null, 8, null);
                showError("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
            }
        });
    }

    private void showError(String title, String message) {
        activity.runOnUiThread(() -> {
            loadingDialog.dismissLoading();
            // The loading dialog is dismissed even when the alert is skipped.
            if (!activity.isFinishing()) {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, activity, title, message, null, null, 24, null);
            }
        });
    }
}
