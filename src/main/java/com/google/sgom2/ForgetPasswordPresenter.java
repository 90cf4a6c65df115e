/*
 * Drives a forgot-password flow: one call asks the server to start a reset, and another verifies
 * the code the user typed. Each call shows the loading dialog, runs its network request on a
 * background thread, and reports success to the ResultViewModel on the UI thread. Response code
 * "00000" counts as success, and "35016" is handed to PaymentEventBus's auth-error handler. Any
 * other code, or a thrown exception, ends in an error dialog through showDialog, which runs on the
 * UI thread and dismisses the loading dialog first.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.G;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.CtmsCodeVerificationRequest;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import kotlin.Pair;

public final class ForgetPasswordPresenter {
    public final Activity activity;
    public final ResultViewModel viewModel;
    /**
     * Created once with the activity and reused by both requests. It is shown at the start of each
     * request and dismissed on success or in showDialog.
     */
    public SetLoadingDialog loadingDialog;

    public ForgetPasswordPresenter(Activity activity2, ResultViewModel resultViewModel) {
        this.activity = activity2;
        this.viewModel = resultViewModel;
        this.loadingDialog = new SetLoadingDialog(this.activity);
    }

    /**
     * Static accessor that the nested Runnables use to reach the loading dialog.
     */
    public static final SetLoadingDialog access$getLoadingDialog$p(ForgetPasswordPresenter $this) {
        return $this.loadingDialog;
    }

    public static final void access$showDialog(ForgetPasswordPresenter $this, String title, String message) {
        $this.showDialog(title, message);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final ResultViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Sends otpCode together with the stored mobile number and the "FORGET_PASSWORD" key type. On
     * success the view model receives Pair(true, otpCode), so observers know which code passed.
     */
    public final void verifyOtp(final String otpCode) {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    String key = G.Companion.getPreferenceHelper().getMobile();
                    String keyType = "FORGET_PASSWORD";
                    CtmsCodeVerificationRequest request = new CtmsCodeVerificationRequest(key, keyType, otpCode);
                    // Blocking network call, which is why it runs inside runInBackground. If
                    // getCode returns null, code.equals throws a NullPointerException, and the
                    // catch below shows the generic error dialog.
                    GeneralResponse response = SetPlusUtilsKt.ctmsCodeVerification(ForgetPasswordPresenter.this.getActivity(), request);
                    String code = response.getCode();
                    if (code.equals("00000")) {
                        // This Runnable runs on a background thread, so dismissing the dialog and
                        // updating the view model are posted to the UI thread.
                        ForgetPasswordPresenter.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                ForgetPasswordPresenter.access$getLoadingDialog$p(ForgetPasswordPresenter.this).dismissLoading();
                                ForgetPasswordPresenter.this.getViewModel().setOtpVerification(new Pair<>(true, otpCode));
                            }
                        });
                        return;
                    } else if (code.equals("35016")) {
                        // Returning here skips the error dialog and leaves the response to the
                        // auth-error handler.
                        PaymentEventBus.handleAuthError(ForgetPasswordPresenter.this.getActivity());
                        return;
                    }
                    // For example, code "12345" with message m gives the title "<prefix> 12345"
                    // and the body m.
                    ForgetPasswordPresenter.access$showDialog(ForgetPasswordPresenter.this, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ForgetPasswordPresenter_run2_Exception), e, null, 8, null);
                    ForgetPasswordPresenter.access$showDialog(ForgetPasswordPresenter.this, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    public final void requestPasswordReset() {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse response = SetPlusUtilsKt.ctmsForgetPassword(ForgetPasswordPresenter.this.getActivity());
                    String code = response.getCode();
                    if (code.equals("00000")) {
                        // The flag is saved on the background thread before the UI is notified.
                        G.Companion.getPreferenceHelper().setPasswordResetRequested(true);
                        ForgetPasswordPresenter.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                ForgetPasswordPresenter.access$getLoadingDialog$p(ForgetPasswordPresenter.this).dismissLoading();
                                ForgetPasswordPresenter.this.getViewModel().setPasswordResetSent(true);
                            }
                        });
                        return;
                    } else if (code.equals("35016")) {
                        PaymentEventBus.handleAuthError(ForgetPasswordPresenter.this.getActivity());
                        return;
                    }
                    ForgetPasswordPresenter.access$showDialog(ForgetPasswordPresenter.this, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ForgetPasswordPresenter_run_Exception), e, null, 8, null);
                    ForgetPasswordPresenter.access$showDialog(ForgetPasswordPresenter.this, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Can be called from any thread. It returns silently when the activity is finishing, so no
     * dialog is attached to a closing window.
     */
    public final void showDialog(final String title, final String message) {
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ForgetPasswordPresenter.access$getLoadingDialog$p(ForgetPasswordPresenter.this).dismissLoading();
                DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", null, null, false);
                SetDialog dialog = new SetDialog(ForgetPasswordPresenter.this.getActivity());
                dialog.setModel(dialogModel);
                dialog.initViews();
                dialog.initListeners();
                dialog.show();
            }
        });
    }
}
