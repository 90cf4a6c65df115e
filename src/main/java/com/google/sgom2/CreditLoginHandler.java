/*
 * Runs a credit-section login off the main thread. It reads the stored mobile number as the user
 * name, sends it with the given password through ctmsUserLogin, and branches on the response code.
 * On success it posts (isFirstLogin, password) to CreditLoginViewModel on the UI thread. Code
 * 35016 closes the loading dialog and calls PaymentEventBus.handleAuthError. Any other code, and
 * any thrown exception, shows an error dialog through CreditResponseHandler.showError.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.G;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.CtmsUserLoginRequest;
import ir.velvarex.etc.model.setPlus.CtmsUserLoginResponse;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;
import kotlin.Pair;


/**
 * Logs in to the credit section with the stored user name and the entered password
 * (ctmsUserLogin) and posts (isFirstLogin, password) to the login screen's view model.
 */
public final class CreditLoginHandler {
    public final Activity activity;
    public final CreditLoginViewModel viewModel;
    /**
     * Created with the activity and reused for every login call: shown when the request starts and
     * dismissed once its outcome is known.
     */
    public SetLoadingDialog loadingDialog;

    public CreditLoginHandler(Activity activity, CreditLoginViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.loadingDialog = new SetLoadingDialog(activity);
    }

    public final void login(final String password) {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    String userName = G.Companion.getPreferenceHelper().getMobile();
                    GeneralResponse<CtmsUserLoginResponse> response = SetPlusUtilsKt.ctmsUserLogin(activity, new CtmsUserLoginRequest(userName, password));
                    String code = response.getCode();
                    // Written as "00000".equals(code), so a null code falls through to the error
                    // branch instead of throwing.
                    if ("00000".equals(code)) {
                        // Read on the background thread and kept in a final local so the UI
                        // Runnable can use it. A missing result or data throws here and ends in
                        // the catch, which shows the generic error.
                        final boolean isFirstLogin = response.getResult().getData().isFirstLogin();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                                // setResult uses LiveData.setValue, which needs the main thread,
                                // hence runOnUiThread. The observer receives the entered password
                                // together with the flag.
                                viewModel.setResult(new Pair<Boolean, String>(isFirstLogin, password));
                            }
                        });
                    } else if ("35016".equals(code)) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                            }
                        });
                        // Runs on the background thread right after the dismissal has been posted,
                        // so handleAuthError may start before the dialog is actually closed.
                        PaymentEventBus.handleAuthError(activity);
                    } else {
                        // The title is the localized message, a space and the code, for example
                        // "<message> 40001" for code 40001. The body is the server's own message.
                        showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + code, response.getMessage());
                    }
                } catch (Exception e) {
                    // No response is available here, so after logging, the user sees a fixed
                    // localized message instead of server text.
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PasswordController_run_Exception), e, null, 8, null);
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Delegates so that login errors look like the other credit controllers' errors; that call
     * does nothing once the activity is finishing.
     */
    public final void showErrorDialog(final String title, final String message) {
        CreditResponseHandler.showError(activity, loadingDialog, title, message);
    }
}
