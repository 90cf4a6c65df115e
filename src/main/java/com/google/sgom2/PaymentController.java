/*
 * Runs two payment network calls off the main thread and brings their outcome back to the screen.
 * Each flow shows the shared loading dialog, performs the request through
 * AppUtils.runInBackground, then uses runOnUiThread to dismiss the dialog and publish to the view
 * model. A response code of "00000" counts as success; any other code or a thrown exception ends
 * in a dialog instead. A failed link fetch shows an alert whose confirm retries the fetch, while a
 * failed payment first publishes a false result and then shows a plain error dialog.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.MacsBehamrahGetLinkData;
import ir.velvarex.etc.model.setPlus.MacsBehamrahGetLinkResponse;
import ir.velvarex.etc.model.setPlus.MacsBehamrahPaymentRequest;
import ir.velvarex.etc.model.setPlus.MacsBehamrahPaymentResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.Objects;
import kotlin.Pair;

/**
 * Controller for the SetPlus Behamrah payment flow.
 *
 * It owns its own {@link ir.velvarex.etc.customview.SetLoadingDialog}, runs network work on a background
 * executor, and reports results back through the {@link BehamrahViewModel}.
 *
 * Two flows:
 *  - {@link #fetchPaymentLink()}    — loads the payment link.
 *  - {@link #submitPayment(String,long,int,String)} — submits a payment request.
 */
public final class PaymentController {
    public final Activity activity;
    public final BehamrahViewModel viewModel;
    /**
     * Created once in the constructor and shared by both flows and both dialog helpers.
     * showSetLoading runs on whatever thread starts a flow, while every dismiss is posted to the
     * UI thread.
     */
    public SetLoadingDialog loadingDialog;


    public PaymentController(Activity activity, BehamrahViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.loadingDialog = new SetLoadingDialog(this.activity);

    }

    public Activity getActivity() {
        return activity;
    }

    public BehamrahViewModel getViewModel() {
        return viewModel;
    }

    /** Loads the payment link. On success the link is published through the view model. */
    public void fetchPaymentLink() {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(() -> {
            try {
                GeneralResponse<MacsBehamrahGetLinkResponse> result =
                        SetPlusUtilsKt.macsBehamrahGetLink(activity);
                // Comparing from the literal side means a null code counts as failure instead of
                // throwing.
                if ("00000".equals(result.getCode())) {
                    MacsBehamrahGetLinkResponse linkResponse = result.getResult();
                    // requireNonNull throws when the result or its data is missing, even with a
                    // success code; the catch below then logs it, shows the generic message and
                    // publishes no link.
                    MacsBehamrahGetLinkData data =
                            Objects.requireNonNull(linkResponse != null ? linkResponse.getData() : null);
                    activity.runOnUiThread(() -> {
                        loadingDialog.dismissLoading();
                        viewModel.setPaymentLink(data.getLink());
                    });
                } else {
                    // The title is the localized prefix, a space and the server code, for example
                    // the prefix followed by " 12345"; the helper dismisses the loading dialog
                    // itself.
                    showAlertDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + result.getCode(), result.getMessage());
                }
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BehamrahController_getLink_Exception), e, null, 8, null);
                showAlertDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
            }
        });
    }

    /** Submits the payment request. The outcome and its trace number are published through the view model. */
    public void submitPayment(String traceNumber, long amount, int paymentType, String transactionNumber) {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(() -> {
            try {
                MacsBehamrahPaymentRequest req = new MacsBehamrahPaymentRequest(
                        traceNumber, amount, transactionNumber, paymentType);
                GeneralResponse<MacsBehamrahPaymentResponse> result =
                        SetPlusUtilsKt.macsBehamrahPayment(activity, req);
                // The trace is read before the code check, so a response with no result throws
                // even on a failure code and takes the exception path, which publishes an empty
                // trace.
                String trace = Objects.requireNonNull(result.getResult()).getTraceNumber();
                if ("00000".equals(result.getCode())) {
                    activity.runOnUiThread(() -> {
                        loadingDialog.dismissLoading();
                        viewModel.setPaymentResult(new Pair<>(true, trace));
                    });
                } else {
                    // The false result is posted before the error dialog, and both go through
                    // runOnUiThread, so observers see the result first; it still arrives when the
                    // activity is finishing and no dialog is shown.
                    activity.runOnUiThread(() -> {
                        viewModel.setPaymentResult(new Pair<>(false, trace));
                    });
                    showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + result.getCode(), result.getMessage());
                }
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BehamrahController_payment_Exception), e, null, 8, null);
                // No trace is available on this path, so the failure is published with an empty
                // string.
                activity.runOnUiThread(() -> viewModel.setPaymentResult(new Pair<>(false, "")));
                showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
            }
        });
    }



    // ------ Plumbing ------

    public void showAlertDialog(String title, String message) {
        // Checked on the calling background thread before posting; if the activity is finishing,
        // nothing is shown and the loading dialog is not dismissed here.
        if (activity.isFinishing()) return;
        activity.runOnUiThread(() -> {
            loadingDialog.dismissLoading();
            DialogModel model = new DialogModel(
                    DialogModel.DialogType.ALERT, title, message, "",
                    AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title_2),
                    AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title),
                    true
            );
            SetDialog dialog = new SetDialog(activity);
            // Confirming re-runs fetchPaymentLink, which shows the loading dialog again;
            // cancelling finishes the activity.
            dialog.setConfirmListener(it -> fetchPaymentLink());
            dialog.setCancelListener(it -> activity.finish());
            dialog.setModel(model);
            dialog.initViews();
            dialog.applyModel();
            dialog.show();
        });
    }

    public void showErrorDialog(String title, String message) {
        if (activity.isFinishing()) return;
        activity.runOnUiThread(() -> {
            loadingDialog.dismissLoading();
            DialogModel model = new DialogModel(
                    DialogModel.DialogType.ERROR, title, message, "", null, null, false
            );
            SetDialog dialog = new SetDialog(activity);
            dialog.setModel(model);
            dialog.initViews();
            dialog.applyModel();
            dialog.show();
        });
    }
}
