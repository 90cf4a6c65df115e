/*
 * Runs two server calls for an activity on a background thread: reading the profile's invitation
 * code and paying for a game. Each call first shows the shared loadingDialog, treats response code
 * "00000" as success, and passes results to CodeViewModel on the UI thread. Failures end in a
 * confirm or error dialog, which also dismisses the loading dialog. The confirm dialog's confirm
 * button calls fetchInvitationCode again, and its cancel button finishes the activity.
 */
package com.google.sgom2;

import android.app.Activity;
import android.app.Application;

import ir.velvarex.etc.G;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.GetProfileResponse;
import ir.velvarex.etc.model.setPlus.GetProfileResponseData;
import ir.velvarex.etc.model.setPlus.MacsGamePaymentRequest;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseFlow {

    public final Activity activity;

    public final CodeViewModel viewModel;
    /**
     * Shown before each background call. It is dismissed by the success path or by whichever
     * dialog method reports the failure.
     */
    public SetLoadingDialog loadingDialog;
    public PurchaseFlow(Activity activity, CodeViewModel vm){
        this.activity = activity;
        this.viewModel = vm;
        this.loadingDialog = new SetLoadingDialog(this.activity);
    }

    public final Activity getActivity() {
        return  activity;
    }


    public final CodeViewModel getViewModel() {
        return viewModel;
    }

    /**
     * On success the code is saved in preferences before the UI thread dismisses loading and
     * submits it, so the stored value is in place when submitCode runs. A null code, a non-success
     * response or an exception each lead to the retryable confirm dialog.
     */
    public final void fetchInvitationCode(){
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse response = SetPlusUtilsKt.getProfile(activity);
                    if (Intrinsics.areEqual(response.getCode(), "00000")) {
                        GetProfileResponseData data = ((GetProfileResponse) response.getResult()).getData();
                        if (data.getInvitationCode() != null) {
                            G.Companion.getPreferenceHelper().setInvitationCode(data.getInvitationCode());
                            GetProfileResponseData profileData = data;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    getLoadingDialog(PurchaseFlow.this).dismissLoading();
                                    getViewModel().submitCode(profileData.getInvitationCode());
                                }
                            });
                        }else{
                            // Reached when the profile request succeeds but carries no invitation
                            // code; the title is empty.
                            showConfirm(PurchaseFlow.this,"", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                        }

                    } else {
                        // The server's response code is appended after a space, so the user sees
                        // which code came back alongside the server's message.
                        String title = AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message)+" "+response.getCode();
                        String message = response.getMessage();

                        showConfirm(PurchaseFlow.this, title, message);
                    }
                } catch (Exception e) {
                    AppLogger.INSTANCE.logError("",AppUtils.INSTANCE.getString(R.string.PurchaseFlow_run_Exception), e, (Application)null);
                    showConfirm(PurchaseFlow.this,"", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }
    /**
     * The arguments go unchanged into MacsGamePaymentRequest, in the same order. On a non-success
     * code or an exception, postSuccess(false) is queued on the UI thread before the error dialog,
     * and the error dialog dismisses the loading dialog.
     */
    public final void payGame(String traceNumber, long amount, String gameName, int paymentType, String transactionNumber, int serviceType) {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {

                try {
                    MacsGamePaymentRequest request = new MacsGamePaymentRequest(traceNumber, amount, gameName, paymentType, transactionNumber, serviceType);
                    GeneralResponse response = SetPlusUtilsKt.macsGamePayment(activity, request);
                    if (Intrinsics.areEqual(response.getCode(), "00000")) {
                        // Analytics run on this background thread before the UI hears of success.
                        // showPurchaseSuccess catches its own exceptions, so an analytics failure
                        // cannot reach the catch below and report a completed payment as failed.
                        handlePurchaseSuccess(PurchaseFlow.this,amount);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                getLoadingDialog(PurchaseFlow.this).dismissLoading();
                                getViewModel().postSuccess(true);
                            }
                        });
                        
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                getViewModel().postSuccess(false);
                            }


                        });
                        
                        String title = AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message)+" "+response.getCode();
                        String message = response.getMessage();

                        showError(PurchaseFlow.this, title, message);
                    }
                } catch (Exception e) {
                    AppLogger.INSTANCE.logError("",AppUtils.INSTANCE.getString(R.string.PurchaseFlow_run2_Exception), e, (Application)null);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            getViewModel().postSuccess(false);
                        }
                    });
                    // Shows a generic message because an exception carries no server code or text.
                    showError(PurchaseFlow.this,"", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    // Reports the successful purchase to analytics.
    public final void showPurchaseSuccess( long amount) {
        try {
            // Only the last event carries metrics: the amount converted to double under the key
            // "amount", so 50000 becomes 50000.0.
            HashMap metrics = new HashMap();
            metrics.put("amount", (double)amount);
            AnalyticsKt.dispatchEvent(activity, 0, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_4), null, null);
            AnalyticsKt.dispatchEvent(activity, 0, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_5), null, null);
            AnalyticsKt.dispatchEvent(activity, 1, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_2), null, null);
            AnalyticsKt.dispatchEvent(activity, 1, AppUtils.INSTANCE.getString(R.string.purchase_flow_show_purchase_success_event), null, metrics);
        } catch (Exception e) {
            // Logged and swallowed so that the caller's success path carries on.
            AppLogger.INSTANCE.logError("",AppUtils.INSTANCE.getString(R.string.PurchaseFlow_showPurchaseSuccess_Exception), e, (Application)null);
        }

    }
    /**
     * These static helpers forward to the instance methods and let the anonymous Runnables reach
     * them through PurchaseFlow.this.
     */
    public static final void handlePurchaseSuccess(PurchaseFlow pf, long amount) {
        pf.showPurchaseSuccess(amount);
    }
    public static final void showError(PurchaseFlow pf, String title, String message) {
        pf.showErrorDialog(title, message);
    }

    public static final void showConfirm(PurchaseFlow pf, String title, String message) {
        pf.showConfirmDialog(title, message);
    }

    public static final SetLoadingDialog getLoadingDialog(PurchaseFlow pf){
        return pf.loadingDialog;
    }

    // Confirm retries the profile request, cancel closes the activity.
    public final void showConfirmDialog(String title, String message) {
        // Skips the dialog once the activity is finishing. Callers may be on a background thread,
        // so the dialog is built inside runOnUiThread.
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    loadingDialog.dismissLoading();
                    // ALERT model with two button titles taken from string resources, unlike the
                    // error dialog, which passes null for both.
                    DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ALERT, title, message, "",
                            AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title_2), AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title), true);
                    SetDialog dialog = new SetDialog(activity);
                    dialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                        @Override
                        public final void onSetDialogConfirmClicked(SetDialog it) {
                            // A retry starts a fresh fetch, which shows the loading dialog again,
                            // so repeated failures can pass through this dialog any number of
                            // times.
                            fetchInvitationCode();
                        }
                    });
                    dialog.setCancelListener(new SetDialog.CancelClickListener() {
                        @Override
                        public final void onSetDialogCancelClicked(SetDialog it) {
                            activity.finish();
                        }
                    });
                    SetDialog dialog2 = dialog;
                    // The model is set before initViews and applyModel run, and both run before
                    // show.
                    dialog2.setModel(dialogModel);
                    dialog2.initViews();
                    dialog2.applyModel();
                    dialog2.show();
                }
            });
        }

    }
    public final void showErrorDialog(String title, String message) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    loadingDialog.dismissLoading();
                    // ERROR model with no button titles and no listeners, so it only reports the
                    // failure; it neither retries nor closes the activity.
                    DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", (String)null, (String)null, false);
                    SetDialog dialog = new SetDialog(activity);
                    SetDialog dialog2 = dialog;
                    dialog2.setModel(dialogModel);
                    dialog2.initViews();
                    dialog2.applyModel();
                    dialog2.show();
                }
            });
        }

    }

}
