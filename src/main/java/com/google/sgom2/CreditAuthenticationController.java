/*
 * Sends the national code for registration in the background while the loading dialog shows, then
 * branches on the response code. On "00000" the dialog is dismissed and the register id from the
 * result is set on the view model, both on the UI thread. The code 35016 goes to
 * PaymentEventBus.handleAuthError. Other codes and any exception go to showError.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.UidsRegisterRequest;
import ir.velvarex.etc.model.setPlus.UidsRegisterResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;


/**
 * Registers the credit customer for identity authentication (uidsRegister) and posts the register
 * id, with which CreditAuthenticationActivity starts the identity (liveness) SDK.
 */
public final class CreditAuthenticationController {
    public final Activity activity;
    public final SelectedIdViewModel viewModel;
    public SetLoadingDialog loadingDialog;

    public CreditAuthenticationController(Activity activity, SelectedIdViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.loadingDialog = new SetLoadingDialog(activity);
    }

    public final void authenticate(final String nationalCode) {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse<UidsRegisterResponse> response = SetPlusUtilsKt.uidsRegister(activity, new UidsRegisterRequest(nationalCode));
                    String code = response.getCode();
                    if ("00000".equals(code)) {
                        // A null result or data throws here, and the catch below handles it by
                        // showing the generic error.
                        final String id = response.getResult().getData().getUidRegisterId();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                                viewModel.setId(id);
                            }
                        });
                    } else if ("35016".equals(code)) {
                        PaymentEventBus.handleAuthError(activity);
                    } else {
                        // Other codes give a dialog titled with a localized heading and the code,
                        // with the server's message as its text.
                        showError(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + code, response.getMessage());
                    }
                } catch (Exception e) {
                    // The log tag comes from a string resource, while the user sees only the
                    // generic exception message with an empty title.
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.TransactionListHandler_run_Exception), e, null, 8, null);
                    showError("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    public final void showError(final String title, final String message) {
        // Error display is delegated to CreditResponseHandler, which receives this controller's
        // loading dialog along with the title and message.
        CreditResponseHandler.showError(activity, loadingDialog, title, message);
    }
}
