/*
 * Fetches the charity list once per fetchCharities call. The loading dialog shows on the calling
 * thread and the request runs in the background. The success and error paths both switch to the UI
 * thread to dismiss the dialog before they touch the view model or show an alert. The dialog
 * instance is created once and reused by every call.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.PsmsCharityGetAllResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.Objects;

/**
 * Loads the charities (psmsCharityGetAll) off the UI thread and hands the list to the view model
 * on the UI thread; a failure shows an error dialog.
 */
public final class CharityController {
    public final Activity activity;
    public final CharityViewModel viewModel;
    public final SetLoadingDialog loadingDialog;

    public CharityController(Activity activity, CharityViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.loadingDialog = new SetLoadingDialog(activity);
    }

    public final void fetchCharities() {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(() -> {
            try {
                GeneralResponse<PsmsCharityGetAllResponse> response = (GeneralResponse) SetPlusUtilsKt.psmsCharityGetAll(activity);
                // Any code other than "00000" shows an alert titled with that code. An exception
                // instead shows a generic message with an empty title.
                if (Objects.equals(response.getCode(), "00000")) {
                    PsmsCharityGetAllResponse result = Objects.requireNonNull(response.getResult());
                    activity.runOnUiThread(() -> {
                        loadingDialog.dismissLoading();
                        // getData is read on the background thread, and only its result is handed
                        // over on the UI thread.
                        viewModel.setCharityData(result.getData());
                    });
                } else {
                    showError(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                }
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", "CharityController fetchCharities", e, null, 8, null);
                showError("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
            }
        });
    }

    private void showError(String title, String message) {
        activity.runOnUiThread(() -> {
            loadingDialog.dismissLoading();
            if (!activity.isFinishing()) {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, activity, title, message, null, null, 24, null);
            }
        });
    }
}
