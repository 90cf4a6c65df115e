/*
 * Registers a national code with uidsRegister on a background task. On code "00000" it hands the
 * returned UID register id to DigitalProfileAuthenticationViewModel on the UI thread. It checks
 * the code itself rather than through CreditResponseHandler, so every other code, 35016 included,
 * goes straight to its own error dialog. showErrorDialog repeats the steps of
 * CreditResponseHandler.showError.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.UidsRegisterRequest;
import ir.velvarex.etc.model.setPlus.UidsRegisterResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;


/**
 * Registers the national code for identity authentication (uidsRegister) and hands the returned
 * UID register id to the view model, whose observer opens the liveness SDK.
 */
public final class DigitalProfileController {
    public final Activity activity;
    public final DigitalProfileAuthenticationViewModel viewModel;
    public SetLoadingDialog loadingDialog;

    public DigitalProfileController(Activity activity, DigitalProfileAuthenticationViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.loadingDialog = new SetLoadingDialog(activity);
    }

    public final Activity getActivity() {
        return activity;
    }

    public final DigitalProfileAuthenticationViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Only the national code is sent; the request carries no signature data.
     */
    public final void submitSignature(final String nationalCode) {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    // The response is a raw GeneralResponse, so the result is cast below. A result
                    // of another type throws ClassCastException and ends in the catch.
                    GeneralResponse response = SetPlusUtilsKt.uidsRegister(getActivity(), new UidsRegisterRequest(nationalCode));
                    if ("00000".equals(response.getCode())) {
                        // Kept in a final local for the UI Runnable. A null result or data throws
                        // and is caught below.
                        final String uidRegisterId = ((UidsRegisterResponse) response.getResult()).getData().getUidRegisterId();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                                // loadUidRegisterId uses setValue, so it must run here on the main
                                // thread.
                                viewModel.loadUidRegisterId(uidRegisterId);
                            }
                        });
                    } else {
                        // The title is the localized message, a space and the code; the body is
                        // the server's message.
                        showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                    }
                } catch (Exception e) {
                    // Logs through logError directly, with its own localized tag, and then shows
                    // the fixed message.
                    AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.DigitalProfileAuthenticationActivity_confirmSignatureInformation_Exception), e);
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    public final void showErrorDialog(final String title, final String text) {
        // Once the activity is finishing, nothing is shown or dismissed.
        if (activity.isFinishing()) {
            return;
        }
        // Posted to the UI thread because callers reach this from the background task.
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // The loading dialog is closed before the error dialog is built and shown.
                loadingDialog.dismissLoading();
                DialogModel model = new DialogModel(DialogModel.DialogType.ERROR, title, text, "", null, null, false);
                SetDialog dialog = new SetDialog(activity);
                // Same sequence as CreditResponseHandler.showError: set the model, initialise the
                // views, apply the model, then show.
                dialog.setModel(model);
                dialog.initViews();
                dialog.applyModel();
                dialog.show();
            }
        });
    }
}
