/*
 * Runs merchant lookup and payment submission for one activity. Each action shows the loading
 * dialog, calls SetPlusUtilsKt on a background thread through AppUtils.runInBackground, and on the
 * response code "00000" hands the result to the SearchViewModel on the UI thread. Other codes and
 * exceptions end in a dialog, posted to the UI thread, that also dismisses the loading dialog.
 * Search failures offer a retry that repeats the same search, or a cancel that finishes the
 * activity. Successful searches and payments send analytics through trackPayment, tagged with
 * lastAction, which a successful search sets just before tracking.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.TaxiReceipt;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.PsmsSearchData;
import ir.velvarex.etc.model.setPlus.PsmsSearchResponse;
import ir.velvarex.etc.model.setPlus.PsmsTransactionRequest;
import ir.velvarex.etc.model.setPlus.PsmsTransactionResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.HashMap;
import java.util.Objects;

public final class PsmsPaymentController {

    public final Activity activity;
    public final SearchViewModel viewModel;
    /**
     * Shown at the start of each action and dismissed by the UI runnable that ends it; the dialog
     * methods return before dismissing it if the activity is finishing.
     */
    public SetLoadingDialog loadingDialog;
    // Origin of the current search, sent as the "type" attribute of analytics events
    public String lastAction;

    public PsmsPaymentController(Activity activity, SearchViewModel vm) {
        this.activity = activity;
        this.viewModel = vm;
        this.loadingDialog = new SetLoadingDialog(activity);
        // Starts empty, so a payment tracked before any successful search sends an empty type.
        this.lastAction = "";
    }

    /**
     * Returns at once; the result or failure comes later through the view model or a dialog.
     */
    public void searchByMerchantId(final int serviceProvider, final String merchantId) {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    GeneralResponse response = SetPlusUtilsKt.psmsSearchByMerchantId(activity, serviceProvider, merchantId);
                    // Only "00000" counts as success; any other code shows a retry dialog whose
                    // title has the code appended.
                    if (Objects.equals(response.getCode(), "00000")) {
                        PsmsSearchResponse result = (PsmsSearchResponse) response.getResult();
                        PsmsSearchData data = result != null ? result.getData() : null;
                        // A success response without data throws here and lands in the catch, so
                        // it is handled like a failed call.
                        Objects.requireNonNull(data);
                        // Set before tracking so the search event's type names this lookup.
                        lastAction = "searchByMerchantId";
                        // Mask 2 forces the amount to 0, which makes trackPayment send the search
                        // event.
                        trackPayment$default(PsmsPaymentController.this, data.getMerchantId(), 0L, 2, null);
                        final PsmsSearchData data1 = data;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                                // Runs on the UI thread, after the loading dialog is dismissed.
                                viewModel.setSearchResult(data1);
                            }
                        });
                    } else {
                        String message = AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode();
                        showRetryDialog(message, response.getMessage(), serviceProvider, merchantId);
                    }
                } catch (Exception e) {
                    AppLogger logger = AppLogger.INSTANCE;
                    String tag = "";
                    String message2 = AppUtils.INSTANCE.getString(R.string.PsmsPaymentController_run_Exception);
                    // The exception is logged, then a retry dialog appears with an empty title and
                    // a generic message.
                    AppLogger.logError$default(logger, tag, message2, e, null, 8, null);
                    showRetryDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception), serviceProvider, merchantId);
                }
            }
        });
    }

    /**
     * Same flow as searchByMerchantId but keyed by a QR string, with a retry that resends that
     * same string.
     */
    public void searchByQrCode(final String qrCode) {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    GeneralResponse response = SetPlusUtilsKt.psmsSearchByQRCode(activity, qrCode);
                    if (Objects.equals(response.getCode(), "00000")) {
                        PsmsSearchResponse result = (PsmsSearchResponse) response.getResult();
                        PsmsSearchData data = result != null ? result.getData() : null;
                        Objects.requireNonNull(data);
                        // Marks the coming search event as a QR lookup.
                        lastAction = "searchByQRCode";
                        trackPayment$default(PsmsPaymentController.this, data.getMerchantId(), 0L, 2, null);
                        final PsmsSearchData data2 = data;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                                viewModel.setSearchResult(data2);
                            }
                        });
                    } else {
                        String message = AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode();
                        showQrRetryDialog(message, response.getMessage(), qrCode);
                    }
                } catch (Exception e) {
                    AppLogger logger = AppLogger.INSTANCE;
                    String tag = "";
                    String message2 = AppUtils.INSTANCE.getString(R.string.PsmsPaymentController_run2_Exception);
                    AppLogger.logError$default(logger, tag, message2, e, null, 8, null);
                    showQrRetryDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception), qrCode);
                }
            }
        });
    }

    /**
     * The amount, merchant id and merchant name passed in, not values from the response, fill the
     * receipt and the analytics.
     */
    public void submitPsmsTransaction(final String enquiryId, final long amount, final String merchantId, final String merchantName, final int paymentType, final String transactionNumber) {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    PsmsTransactionRequest request = new PsmsTransactionRequest(enquiryId, amount, merchantId, merchantName, paymentType, transactionNumber);
                    GeneralResponse response = SetPlusUtilsKt.psmsTransaction(activity, request);
                    if (Objects.equals(response.getCode(), "00000")) {
                        Object result = response.getResult();
                        // A success response with no result, or a result of another type, throws
                        // and is reported as a generic failure.
                        Objects.requireNonNull(result);
                        PsmsTransactionResponse data = (PsmsTransactionResponse) result;
                        // The receipt combines the submitted amount and merchant name with the
                        // trace number from the server.
                        TaxiReceipt receipt = new TaxiReceipt(amount, data.getTraceNumber(), merchantName);
                        // A non-zero amount sends the payment events; an amount of 0 would send
                        // the search event instead.
                        trackPayment(merchantId, amount);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                                viewModel.setReceipt(receipt);
                            }
                        });
                    } else {
                        // Failure codes are reported to analytics before the error dialog, which
                        // has no retry.
                        AnalyticsKt.trackPayment(activity, response.getCode());
                        String message = AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode();
                        showErrorDialog(message, response.getMessage());
                    }
                } catch (Exception e) {
                    AppLogger logger = AppLogger.INSTANCE;
                    String tag = "";
                    String message2 = AppUtils.INSTANCE.getString(R.string.PsmsPaymentController_run3_Exception);
                    AppLogger.logError$default(logger, tag, message2, e, null, 8, null);
                    // Exceptions also end in the plain error dialog, so the payment is never
                    // resent from here.
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    // Uses an amount of 0 when bit 2 of the mask is set
    public static void trackPayment$default(PsmsPaymentController controller, String receiverId, long amount, int mask, Object marker) {
        // Any mask with the 2 bit set, such as 2 or 3, zeroes the amount, which always selects the
        // search branch of trackPayment.
        if ((mask & 2) != 0)
            amount = 0;
        controller.trackPayment(receiverId, amount);
    }

    public final void trackPayment(String receiverId, long amount) {
        // Zero means a search event with type and receiver attributes. Any other amount sends a
        // payment event with an amount metric, sets a user property and sends one more event.
        if (amount == 0) {
            HashMap attributes = new HashMap();
            attributes.put("type", this.lastAction);
            attributes.put("receiverId", receiverId);
            AnalyticsKt.dispatchEvent$default(activity, 1, AppUtils.INSTANCE.getString(R.string.psms_payment_controller_track_payment_event), attributes, null, 16, null);
        } else {
            HashMap<String, String> attributes2 = new HashMap<>();
            attributes2.put("type", this.lastAction);
            attributes2.put("receiverId", receiverId);
            HashMap<String, Double> metrics2 = new HashMap<>();
            // Sent as a double metric; e.g. 25000 becomes 25000.0.
            metrics2.put("amount", (double) amount);
            AnalyticsKt.dispatchEvent(activity, 1, AppUtils.INSTANCE.getString(R.string.psms_payment_controller_track_payment_event_2), attributes2, metrics2);
            AnalyticsKt.setFirebaseUserProperty(activity, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event), AppUtils.INSTANCE.getString(R.string.psms_payment_controller_track_payment_event_2));
            AnalyticsKt.dispatchEvent$default(activity, 1, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_2), null, null, 24, null);
        }
    }

    public final void showErrorDialog(final String title, final String message) {
        // Checked on the calling thread, before the dialog is posted; a finishing activity gets no
        // dialog.
        if (activity.isFinishing())
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                loadingDialog.dismissLoading();
                // No confirm or cancel listener is attached, unlike the retry dialogs.
                DialogModel model = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", AppUtils.INSTANCE.getString(R.string.app_logger_log_response_title), null, false);
                SetDialog dialog = new SetDialog(activity);
                dialog.setModel(model);
                dialog.initViews();
                dialog.applyModel();
                dialog.show();
            }
        });
    }

    public final void showRetryDialog(final String title, final String message, final int serviceProvider, final String merchantId) {
        if (activity.isFinishing())
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                loadingDialog.dismissLoading();
                DialogModel model = new DialogModel(DialogModel.DialogType.ALERT, title, message, "", AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title_2), AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title), true);
                SetDialog dialog = new SetDialog(activity);
                dialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                    @Override
                    public void onSetDialogConfirmClicked(SetDialog setDialog) {
                        // Confirm runs the whole lookup again, loading dialog included.
                        searchByMerchantId(serviceProvider, merchantId);
                    }
                });
                dialog.setCancelListener(new SetDialog.CancelClickListener() {
                    @Override
                    public void onSetDialogCancelClicked(SetDialog setDialog) {
                        // Cancel closes the activity instead of staying on a failed search.
                        activity.finish();
                    }
                });
                // The model is set before initViews and applyModel, then the dialog is shown, in
                // the same order as every dialog in this class.
                dialog.setModel(model);
                dialog.initViews();
                dialog.applyModel();
                dialog.show();
            }
        });
    }

    public final void showQrRetryDialog(final String title, final String message, final String qrCode) {
        if (activity.isFinishing())
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                loadingDialog.dismissLoading();
                DialogModel model = new DialogModel(DialogModel.DialogType.ALERT, title, message, "", AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title_2), AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title), true);
                SetDialog dialog = new SetDialog(activity);
                dialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                    @Override
                    public void onSetDialogConfirmClicked(SetDialog setDialog) {
                        // Retries with the same QR string.
                        searchByQrCode(qrCode);
                    }
                });
                dialog.setCancelListener(new SetDialog.CancelClickListener() {
                    @Override
                    public void onSetDialogCancelClicked(SetDialog setDialog) {
                        // Cancel closes the activity here too.
                        activity.finish();
                    }
                });
                dialog.setModel(model);
                dialog.initViews();
                dialog.applyModel();
                dialog.show();
            }
        });
    }

    public final Activity getActivity() { return activity; }

    public final SearchViewModel getViewModel() { return viewModel; }
}
