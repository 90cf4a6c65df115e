/*
 * Sends a password-reset request through a background runner and turns the reply code into a UI
 * outcome. That outcome is a success flag in the view model, a hand-off to the auth-error handler,
 * or an error dialog. requestPasswordReset shows the shared loading dialog first. The shown code
 * dismisses it only in the success branch and inside showErrorDialog, both on the UI thread.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.G;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordHandler {
    public final Activity activity;
    public final ForgetViewModel viewModel;
    /**
     * One dialog is created per handler and reused across requests, so show and dismiss calls from
     * different runs act on the same instance.
     */
    public SetLoadingDialog loadingDialog;

    public ForgotPasswordHandler(Activity activity, ForgetViewModel vm) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(vm, "vm");
        
        this.activity = activity;
        this.viewModel = vm;
        this.loadingDialog = new SetLoadingDialog(this.activity);
    }

    public final Activity getActivity() {
        return activity;
    }

    public final ForgetViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The request runs inside AppUtils.runInBackground. All UI work in it is posted back with
     * runOnUiThread.
     */
    public final void requestPasswordReset() {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    // A null response or a null code makes the switch below throw. That lands in
                    // the catch, which logs it and shows the generic error dialog.
                    final GeneralResponse response = SetPlusUtilsKt.ctmsForgetPassword(activity);
                    
                    switch (response.getCode()) {
                        // The reset flag is stored in preferences before the UI update is posted,
                        // so it is kept even if the activity is going away.
                        case "00000":
                            // Success
                            G.Companion.getPreferenceHelper().setPasswordResetRequested(true);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    loadingDialog.dismissLoading();
                                    viewModel.setResetSuccess(true);
                                }
                            });
                            break;
                        // This code goes to PaymentEventBus.handleAuthError with the activity, and
                        // no dialog is shown from this method.
                        case "35016":
                            PaymentEventBus.handleAuthError(activity);
                            break;
                        // Any other code builds the title as a fixed string plus a space and the
                        // code. For example, code "12345" gives "<text> 12345", and the server
                        // message becomes the body.
                        default:
                            // Other errors
                            showErrorDialog(
                                AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), 
                                response.getMessage()
                            );
                            break;
                    }
                } catch (Exception exception) {
                    // Logs the exception with an empty tag, then shows a generic message under an
                    // empty title.
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ForgotPasswordHandler_run_Exception), exception, null, 8, null);
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    public final void showErrorDialog(String title, String message) {
        // When the activity is finishing no dialog is posted, and the loading dialog is left
        // untouched.
        if (activity.isFinishing()) {
            return;
        }
        // This is posted to the UI thread because it is called from the background runnable. It
        // dismisses the loading dialog before the error dialog appears.
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                loadingDialog.dismissLoading();
                
                DialogModel dialogModel = new DialogModel(
                    DialogModel.DialogType.ERROR, 
                    title, 
                    message, 
                    "", 
                    null, 
                    null, 
                    false
                );
                
                // The dialog gets its model, builds its views, applies the model and is only then
                // shown.
                SetDialog dialog = new SetDialog(activity);
                dialog.setModel(dialogModel);
                dialog.initViews();
                dialog.applyModel();
                dialog.show();
            }
        });
    }
}
