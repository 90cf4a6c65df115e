/*
 * Sends a gift code to the server on a background thread and reports the outcome in an alert on
 * the UI thread. redeem shows the shared loading dialog first; every path (success, server refusal
 * or exception) ends in show, which dismisses that dialog before alerting.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.PsmsGiftUseRequest;
import ir.velvarex.etc.model.setPlus.PsmsGiftUseResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.Objects;

/**
 * Redeems a gift card code (psmsGiftUse) off the UI thread. The server credits the wallet; on
 * success the wallet balance is refreshed and the server's message is shown, otherwise its
 * refusal.
 */
public final class GiftController {
    public final Activity activity;
    public final SetLoadingDialog loadingDialog;

    public GiftController(Activity activity) {
        this.activity = activity;
        this.loadingDialog = new SetLoadingDialog(activity);
    }

    /** The older gift screen submits its code the same way. */
    public final void submit(String code) {
        redeem(code);
    }

    public final void redeem(String code) {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(() -> {
            try {
                GeneralResponse<PsmsGiftUseResponse> response = (GeneralResponse) SetPlusUtilsKt.psmsGiftUse(activity, new PsmsGiftUseRequest(code));
                // Only code "00000" counts as success; any other code becomes the alert title,
                // with the server's message as its text.
                if (Objects.equals(response.getCode(), "00000")) {
                    // A success with no result throws here, so the user sees the generic error
                    // instead of a success message.
                    PsmsGiftUseResponse result = Objects.requireNonNull(response.getResult());
                    ApiRequests.fetchReportingBalance(activity);
                    show("", result.getActionMessage());
                } else {
                    show(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                }
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", "GiftController redeem", e, null, 8, null);
                show("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
            }
        });
    }

    private void show(String title, String message) {
        activity.runOnUiThread(() -> {
            loadingDialog.dismissLoading();
            // Skips the alert once the activity is finishing; the loading dialog is dismissed
            // either way.
            if (!activity.isFinishing()) {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, activity, title, message, null, null, 24, null);
            }
        });
    }
}
