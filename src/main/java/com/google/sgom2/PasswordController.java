/*
 * Sends password change and reset requests through AppUtils.runInBackground and reports their
 * outcome to the UI. Each request first shows the shared loading dialog, then branches on the
 * response code in the background task. Code "00000" dismisses the dialog on the UI thread and
 * raises a flag on the PasswordViewModel, which is how observers learn of success. Code "35016"
 * goes to PaymentEventBus.handleAuthError, and any other code or any exception is shown through
 * showErrorDialog, which also dismisses the loading dialog.
 */
package com.google.sgom2;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import ir.velvarex.etc.G;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.CtmsChangePasswordRequest;
import ir.velvarex.etc.model.setPlus.CtmsResetPasswordRequest;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;


public final class PasswordController {
    public final Activity activity;
    /**
     * Created in the constructor and shared by both requests: shown when a request starts,
     * dismissed on success or inside showErrorDialog.
     */
    public SetLoadingDialog loadingDialog;
    public final PasswordViewModel viewModel;

    public PasswordController(Activity activity, PasswordViewModel vm) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(vm, "vm");
        this.activity = activity;
        this.viewModel = vm;
        this.loadingDialog = new SetLoadingDialog(activity);
    }

    /**
     * Safe to call from the background tasks because all dialog work is posted to the UI thread
     * with runOnUiThread.
     */
    public final void showErrorDialog(final String title, final String message) {
        // Checked before posting, so no dialog is attached to an activity that is already closing.
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    loadingDialog.dismissLoading();
                    DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", null, null, false);
                    SetDialog setDialog = new SetDialog(activity);
                    setDialog.setModel(dialogModel);
                    setDialog.initViews();
                    setDialog.applyModel();
                    setDialog.show();
                }
            });
        }
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final PasswordViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Both arguments are checked non-null before the loading dialog appears; the result arrives
     * later, through the view model or a dialog.
     */
    public final void changePassword(final String newPassword, final String oldPassword) {
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        Intrinsics.checkNotNullParameter(oldPassword, "oldPassword");
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    // Any exception from this call or from reading its code lands in the catch
                    // below; a null code would throw at hashCode and be reported the same way.
                    GeneralResponse ctmsChangePassword = SetPlusUtilsKt.ctmsChangePassword(activity, new CtmsChangePasswordRequest(newPassword, oldPassword));
                    String code = ctmsChangePassword.getCode();
                    // "00000" is success, "35016" is handled separately, anything else is shown as an error
                    if (code.hashCode() != 45806640 || !code.equals("00000")) {
                        if (code.hashCode() != 48726195 || !code.equals("35016")) {
                            showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + ctmsChangePassword.getCode(), ctmsChangePassword.getMessage());
                        } else {
                            // For this code no error dialog is shown; the activity is handed to
                            // the auth error handler instead.
                            PaymentEventBus.handleAuthError(activity);
                        }
                    } else {
                        // The loading dialog is touched only on the UI thread, so dismissal and
                        // the view model flag are posted together.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                                viewModel.setPasswordChanged(true);
                            }
                        });
                    }
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PasswordController_run_Exception), e, null, 8, null);
                    // The user sees a generic resource message, not the exception text;
                    // showErrorDialog also clears the loading dialog.
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Follows the same flow as changePassword, but the request also carries the stored mobile
     * number as user name, and success sets the reset flag instead of the changed flag.
     */
    public final void resetPassword(final String newPassword, final String verifyCode) {
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        Intrinsics.checkNotNullParameter(verifyCode, "verifyCode");
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    // Read inside the background task, so a failure here is caught and reported
                    // like a failed request.
                    String userName = G.Companion.getPreferenceHelper().getMobile();
                    GeneralResponse ctmsResetPassword = SetPlusUtilsKt.ctmsResetPassword(activity, new CtmsResetPasswordRequest(newPassword, userName, verifyCode));
                    String code = ctmsResetPassword.getCode();
                    // "00000" is success, "35016" is handled separately, anything else is shown as an error
                    if (code.hashCode() != 45806640 || !code.equals("00000")) {
                        if (code.hashCode() != 48726195 || !code.equals("35016")) {
                            showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + ctmsResetPassword.getCode(), ctmsResetPassword.getMessage());
                        } else {
                            PaymentEventBus.handleAuthError(activity);
                        }
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                                viewModel.setPasswordReset(true);
                            }
                        });
                    }
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PasswordController_run2_Exception), e, null, 8, null);
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }
}
