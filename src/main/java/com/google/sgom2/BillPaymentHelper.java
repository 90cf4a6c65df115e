/*
 * Sends one bill payment to the server off the main thread, then either hands a receipt to the
 * view model or shows an error dialog. payBill shows the loading dialog, builds the request and
 * calls the network helper in the background. On the success code it builds a BillReceipt, records
 * analytics through logPaymentEvent and sets the receipt on the UI thread. Any other code, or any
 * exception, goes to showErrorDialog. Both paths use the one shared loading dialog and dismiss it
 * on the UI thread.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.BillReceipt;
import ir.velvarex.etc.model.setPlus.BpmsBillPaymentData;
import ir.velvarex.etc.model.setPlus.BpmsBillPaymentRequest;
import ir.velvarex.etc.model.setPlus.BpmsBillPaymentResponse;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class BillPaymentHelper {
    public final Activity activity;
    public final BillReceiptViewModel viewModel;
    /**
     * Created once in the constructor and reused by every payBill call. It is shown at the start
     * of the call and dismissed when the receipt is set or an error dialog opens.
     */
    public SetLoadingDialog loadingDialog;

    public BillPaymentHelper(Activity activity, BillReceiptViewModel vm) {
        super();
        this.activity = activity;
        this.viewModel = vm;
        this.loadingDialog = new SetLoadingDialog(this.activity);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final BillReceiptViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Returns at once, because the network call runs on a background thread and results arrive
     * later. The three identifiers go into the request unchanged. The bill and payment identifiers
     * are also copied into the receipt.
     */
    public final void payBill(final String paymentIdentity, final String billIdentity, final String inquiryIdentity) {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            public final void run() {
                try {
                    BpmsBillPaymentRequest request = new BpmsBillPaymentRequest(paymentIdentity, billIdentity, inquiryIdentity);
                    GeneralResponse bpmsBillPaymentResponse = SetPlusUtilsKt.bpmsBillPayment(activity, request);
                    String code = bpmsBillPaymentResponse.getCode();
                    // Only the exact string "00000" takes the success branch. Intrinsics.areEqual
                    // is null-safe, so a null code takes the error branch instead of throwing.
                    if (Intrinsics.areEqual(code, "00000")) {
                        Object result = bpmsBillPaymentResponse.getResult();
                        // Throws if a success reply carries no result, and the catch below turns
                        // that into the generic error dialog.
                        Intrinsics.checkNotNull(result);
                        BpmsBillPaymentData paidData = ((BpmsBillPaymentResponse) result).getData();
                        // The reference and trace numbers are read from the response result
                        // itself, and the rrn from its nested data object.
                        BillReceipt receipt = new BillReceipt(billIdentity, paymentIdentity, ((BpmsBillPaymentResponse) bpmsBillPaymentResponse.getResult()).getReferenceNumber(), ((BpmsBillPaymentResponse) bpmsBillPaymentResponse.getResult()).getTraceNumber(), paidData.getRrn());
                        // The value logged under the amount key below is whatever
                        // getPaymentTimeMillis derives from the payment identifier.
                        long amount = AppUtils.INSTANCE.getPaymentTimeMillis(paymentIdentity);
                        logPaymentEvent("withId", amount, billIdentity, paymentIdentity);
                        // This code runs on the background thread, so the view-model update and
                        // the dialog dismissal are posted to the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            public final void run() {
                                loadingDialog.dismissLoading();
                                viewModel.setReceipt(receipt);
                            }
                        });
                    } else {
                        // Failure codes are reported to analytics before the dialog opens. The
                        // dialog title is a localized message, a space, then the code, for example
                        // the message followed by " 12345".
                        AnalyticsKt.trackPayment(activity, bpmsBillPaymentResponse.getCode());
                        showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + bpmsBillPaymentResponse.getCode(), bpmsBillPaymentResponse.getMessage());
                    }
                } catch (Exception e) {
                    // Network, parsing and cast failures all end here. They are logged with a
                    // localized text and the user sees a generic error with an empty title.
                    AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.BillEstelaamWithIdController_payUserBill_Exception), e, null);
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Sends one event that carries the method and the two identifiers as string extras and the
     * amount as a double measurement. It then sets one user property and fires five more events
     * with no extras or measurements. Any exception is logged and swallowed, so an analytics
     * failure never reaches payBill's catch block or blocks the receipt.
     */
    public final void logPaymentEvent(String method, long amount, String billId, String paymentId) {
        try {
            HashMap<String, String> extras = new HashMap<>();
            extras.put("method", method);
            extras.put("billId", billId);
            extras.put("paymentId", paymentId);
            HashMap<String, Double> messurments = new HashMap<>();
            // The measurement map holds Double values, so the long is widened; for example, 1500
            // becomes 1500.0.
            messurments.put("amount", Double.valueOf((double)amount));
            AnalyticsKt.dispatchEvent(activity, 1, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_3), extras, messurments);
            AnalyticsKt.setFirebaseUserProperty(activity, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event), AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_3));
            AnalyticsKt.dispatchEvent(activity, 0, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_4), null, null);
            AnalyticsKt.dispatchEvent(activity, 0, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_5), null, null);
            AnalyticsKt.dispatchEvent(activity, 0, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_6), null, null);
            AnalyticsKt.dispatchEvent(activity, 0, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_7), null, null);
            AnalyticsKt.dispatchEvent(activity, 1, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_2), null, null);
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.BillEstelaamWithIdController_logSimorq_Exception), e, null);
        }
    }

    /**
     * Does nothing once the activity is finishing, so no dialog is opened on a closing screen. It
     * can be called from the background thread because the dialog work is posted with
     * runOnUiThread.
     */
    public final void showErrorDialog(String title, String message) {
        if (this.activity.isFinishing()) return;
        this.activity.runOnUiThread(new Runnable() {
            public final void run() {
                loadingDialog.dismissLoading();
                // An error-type model with the given title and message. The remaining arguments
                // are fixed, one of them being a localized string resource.
                DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", AppUtils.INSTANCE.getString(R.string.app_logger_log_response_title), null, false);
                // A new dialog is made per call. The model is set before initViews and applyModel,
                // and show comes last.
                SetDialog setDialog = new SetDialog(activity);
                setDialog.setModel(dialogModel);
                setDialog.initViews();
                setDialog.applyModel();
                setDialog.show();
            }
        });
    }
}
