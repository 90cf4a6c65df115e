/*
 * Sends a request to convert a customer's credit debt into installments and reports the outcome in
 * dialogs. convertCreditDebt shows a loading dialog, runs the network call through
 * AppUtils.runInBackground, and routes on the response code: success, auth error, or anything
 * else. showSuccessDialog and showErrorDialog post to the UI thread, dismiss the shared loading
 * dialog and show a SetDialog. The error dialog's confirm button calls convertCreditDebt again
 * with the same three arguments, which forms a retry loop until success or cancel. Confirming
 * success and cancelling an error both finish the activity.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.CtmsConvertCreditDebtFacilityRequest;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CreditConvertController {

    public final Activity activity;

    /**
     * One loading dialog is shared across retries: each convertCreditDebt call shows it, and each
     * dialog method dismisses it before showing its own dialog.
     */
    public SetLoadingDialog loadingDialog;

    public CreditConvertController(Activity activity, CreditDeferredFeesViewModel vm) {
        Intrinsics.checkNotNullParameter((Object) activity, "activity");
        Intrinsics.checkNotNullParameter((Object) vm, "vm");
        this.activity = activity;
        this.loadingDialog = new SetLoadingDialog(this.activity);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final void convertCreditDebt(final String customerId, final String installmentCount, final String statementNumber) {
        Intrinsics.checkNotNullParameter((Object) customerId, "customerId");
        Intrinsics.checkNotNullParameter((Object) installmentCount, "installmentCount");
        Intrinsics.checkNotNullParameter((Object) statementNumber, "statementNumber");
        // Shown before the background work starts, so convertCreditDebt must be called on the UI
        // thread.
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse ctmsConvertCreditDebtFacility = SetPlusUtilsKt.ctmsConvertCreditDebtFacility(CreditConvertController.this.getActivity(), new CtmsConvertCreditDebtFacilityRequest(customerId, installmentCount, statementNumber));
                    String code = ctmsConvertCreditDebtFacility.getCode();
                    // Each hash check is confirmed by equals, so only the exact codes "00000" and
                    // "35016" take their branches. Every other code, including one with a matching
                    // hash, falls through to the error dialog.
                    int hashCode = code.hashCode();
                    if (hashCode != 45806640) {
                        if (hashCode == 48726195 && code.equals("35016")) {
                            // Auth errors are handed to PaymentEventBus, and this controller shows
                            // no dialog for them.
                            PaymentEventBus.handleAuthError(CreditConvertController.this.getActivity());
                            return;
                        }
                    } else if (code.equals("00000")) {
                        CreditConvertController.this.showSuccessDialog("", ctmsConvertCreditDebtFacility.getMessage());
                        return;
                    }
                    AppUtils appUtils = AppUtils.INSTANCE;
                    // The title is a fixed prefix plus the server code, and the retry carries the
                    // original arguments so that the same request is sent again.
                    CreditConvertController.this.showErrorDialog(appUtils.getString(R.string.bill_inquiry_handler_run_message) + " " + ctmsConvertCreditDebtFacility.getCode(), ctmsConvertCreditDebtFacility.getMessage(), customerId, installmentCount, statementNumber);
                } catch (Exception e) {
                    AppLogger appLogger = AppLogger.INSTANCE;
                    AppUtils appUtils = AppUtils.INSTANCE;
                    AppLogger.logError$default(appLogger, "", appUtils.getString(R.string.CreditConvertController_run_Exception), e, null, 8, (Object) null);
                    // Exceptions from the call, or from a null response code, lead to the same
                    // retry dialog with an empty title and a generic message.
                    CreditConvertController.this.showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception), customerId, installmentCount, statementNumber);
                }
            }
        });
    }

    public final void showSuccessDialog(final String title, final String message) {
        // Nothing is posted once the activity is finishing, so neither the dialog nor the loading
        // dismissal happens then.
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    CreditConvertController.this.loadingDialog.dismissLoading();
                    DialogModel dialogModel = new DialogModel(DialogModel.DialogType.SUCCESS, title, message, "", (String) null, (String) null, false);
                    SetDialog setDialog = new SetDialog(CreditConvertController.this.getActivity());
                    setDialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                        @Override
                        public final void onSetDialogConfirmClicked(SetDialog it) {
                            // The flag is set before finish, so it is already set by the time the
                            // activity closes.
                            PaymentEventBus.setDataChanged(true);
                            CreditConvertController.this.getActivity().finish();
                        }
                    });
                    setDialog.setModel(dialogModel);
                    setDialog.initViews();
                    setDialog.applyModel();
                    setDialog.show();
                }
            });
        }
    }

    public final void showErrorDialog(final String title, final String message, final String customerId, final String installmentCount, final String statementNumber) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    CreditConvertController.this.loadingDialog.dismissLoading();
                    // Unlike the success model, this one passes two button titles and true.
                    // Confirm is wired to a retry and cancel to finishing the activity.
                    DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ALERT, title, message, "", AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title_2), AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title), true);
                    SetDialog setDialog = new SetDialog(CreditConvertController.this.getActivity());
                    setDialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                        @Override
                        public final void onSetDialogConfirmClicked(SetDialog it) {
                            // Retrying re-enters convertCreditDebt, which shows the loading dialog
                            // again and starts a new background request.
                            CreditConvertController.this.convertCreditDebt(customerId, installmentCount, statementNumber);
                        }
                    });
                    setDialog.setCancelListener(new SetDialog.CancelClickListener() {
                        @Override
                        public final void onSetDialogCancelClicked(SetDialog it) {
                            CreditConvertController.this.getActivity().finish();
                        }
                    });
                    setDialog.setModel(dialogModel);
                    setDialog.initViews();
                    setDialog.applyModel();
                    setDialog.show();
                }
            });
        }
    }
}
