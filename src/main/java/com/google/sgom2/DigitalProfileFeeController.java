/*
 * Both submit methods show the loading dialog, run their network call through
 * AppUtils.runInBackground and hand the GeneralResponse to handleResponse on that worker thread.
 * Screen work happens only in runOnUiThread posts, and each of them dismisses the loading dialog.
 * An exception from the call or from handleResponse is logged under a message of its own per
 * method and ends in the same generic error dialog.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.G;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.UidsSendOtpRequest;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;


/**
 * Sends the request that starts the paid step of DigitalProfileFeeActivity: the accreditation
 * request for "validation", the one-time code for "signature_information". On success the view
 * model's send flag is raised, which opens the mobile/code screen; otherwise an error dialog shows.
 */
public final class DigitalProfileFeeController {
    public final Activity activity;
    public final DigitalProfileFeeViewModel viewModel;
    public SetLoadingDialog loadingDialog;

    public DigitalProfileFeeController(Activity activity, DigitalProfileFeeViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.loadingDialog = new SetLoadingDialog(activity);
    }

    public final Activity getActivity() {
        return activity;
    }

    public final DigitalProfileFeeViewModel getViewModel() {
        return viewModel;
    }

    public final void submitValidation() {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    // The accreditation request needs only the activity; its response takes the
                    // same path as the one-time code request's.
                    handleResponse(SetPlusUtilsKt.uidsAccreditationRequest(getActivity()));
                } catch (Exception e) {
                    AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.SetPlusVerificationFlow_run_Exception), e);
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    public final void submitSignature(final String nationalCode) {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    // The national code goes out as it came; nothing here checks its length or its
                    // digits.
                    handleResponse(SetPlusUtilsKt.uidsSendOtp(getActivity(), new UidsSendOtpRequest(nationalCode)));
                } catch (Exception e) {
                    AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.SetPlusVerificationFlow_run3_Exception), e);
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Runs on the worker thread: "00000" marks the code as sent and raises the send flag on the UI
     * thread; any other code shows the server's message under the code.
     */
    public final void handleResponse(GeneralResponse response) {
        if ("00000".equals(response.getCode())) {
            // Stored on the worker thread, before the UI update is posted.
            G.Companion.getPreferenceHelper().setVerifySMS(true);
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    loadingDialog.dismissLoading();
                    // LiveData setValue has to run on the main thread, which is why this sits
                    // inside runOnUiThread.
                    viewModel.setSend(true);
                }
            });
        } else {
            // The title joins the prefix string and the server code with a space, so a code of
            // 12345 gives the prefix plus " 12345", with the server message as the body.
            showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
        }
    }

    public final void showErrorDialog(final String title, final String text) {
        // A finishing activity gets no post at all, so on this path the loading dialog is not
        // dismissed.
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                loadingDialog.dismissLoading();
                // ERROR type with no button labels and no listeners, so nothing reruns the request
                // from this dialog.
                DialogModel model = new DialogModel(DialogModel.DialogType.ERROR, title, text, "", null, null, false);
                SetDialog dialog = new SetDialog(activity);
                dialog.setModel(model);
                dialog.initViews();
                dialog.applyModel();
                dialog.show();
            }
        });
    }
}
