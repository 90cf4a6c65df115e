package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;

/**
 * The answer handling the credit controllers share (stores, store selected, facility plan,
 * statement): success, session expiry or an error dialog that also closes the loading dialog.
 */
public final class CreditResponseHandler {
    private CreditResponseHandler() {
    }

    /** True on "00000"; "35016" goes to the session handler, other codes to an error dialog. */
    public static boolean handled(Activity activity, SetLoadingDialog loadingDialog, GeneralResponse<?> response) {
        String code = response.getCode();
        if ("00000".equals(code)) {
            return true;
        }
        if ("35016".equals(code)) {
            PaymentEventBus.handleAuthError(activity);
        } else {
            showError(activity, loadingDialog, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + code, response.getMessage());
        }
        return false;
    }

    public static void showError(final Activity activity, final SetLoadingDialog loadingDialog, final String title, final String message) {
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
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
