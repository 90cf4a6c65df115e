/*
 * Takes an edited bill and shows a loading dialog, then builds and sends the update request on a
 * background executor. The result is posted back to the UI thread, where the dialog is dismissed
 * and the outcome handled. An exception in the background step is logged and shown as a generic
 * error dialog.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.UserBillGetAllData;
import ir.velvarex.etc.model.setPlus.UserBillUpdateRequest;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Saves an edited bill (bpmsUserBillUpdate) off the UI thread. On success the saved-bills screen is
 * told to fetch its list again and the edition screen closes; a failure is shown in a dialog.
 */
public final class BillsEditionController {
    /**
     * Static and single-threaded, so saves from all controllers run one at a time, in the order
     * they were submitted.
     */
    private static final ExecutorService SAVE_EXECUTOR = Executors.newSingleThreadExecutor();
    public final Activity activity;
    public final SetLoadingDialog loadingDialog;

    public BillsEditionController(Activity activity) {
        this.activity = activity;
        this.loadingDialog = new SetLoadingDialog(activity);
    }

    public final void saveBill(final UserBillGetAllData bill) {
        loadingDialog.showSetLoading();
        SAVE_EXECUTOR.execute(new Runnable() {
            public final void run() {
                try {
                    // Copies the id, title, active flag, code, type and automatic-inquiry setting
                    // from the bill as it stands when the task runs.
                    UserBillUpdateRequest request = new UserBillUpdateRequest(bill.getId(), bill.getTitle(), bill.isActive(), bill.getCode(), bill.getType(), bill.getAutomaticInquiry());
                    final GeneralResponse response = SetPlusUtilsKt.bpmsUserBillUpdate(activity, request);
                    // Dismissing the dialog and touching the activity must happen on the UI
                    // thread, so the response is handed over here.
                    activity.runOnUiThread(new Runnable() {
                        public final void run() {
                            loadingDialog.dismissLoading();
                            // Only the code "00000" counts as success. A null or any other code
                            // goes to the error branch, whose title ends with the code.
                            if (Objects.equals(response.getCode(), "00000")) {
                                UserBillsViewModel viewModel = BillCache.getViewModel();
                                // The view model is absent when the saved-bills screen never
                                // registered one; the activity still closes.
                                if (viewModel != null) {
                                    viewModel.setIsRefreshing(true);
                                }
                                activity.finish();
                            } else {
                                showError(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                            }
                        }
                    });
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillsEditionActivity_updateUserBill_Exception), e, null, 8, null);
                    activity.runOnUiThread(new Runnable() {
                        public final void run() {
                            loadingDialog.dismissLoading();
                            showError("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                        }
                    });
                }
            }
        });
    }

    public final void showError(String title, String message) {
        // No dialog is built for an activity that is already finishing, such as one closed while
        // the save was running.
        if (activity.isFinishing()) {
            return;
        }
        DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", AppUtils.INSTANCE.getString(R.string.app_logger_log_response_title), null, false);
        SetDialog dialog = new SetDialog(activity);
        dialog.setModel(dialogModel);
        dialog.initViews();
        dialog.applyModel();
        dialog.show();
    }
}
