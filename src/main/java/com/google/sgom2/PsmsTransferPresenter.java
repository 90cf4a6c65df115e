/*
 * Runs a transfer to a mobile number in two steps through SetPlusUtilsKt. inquireTransfer looks up
 * the number and shows a confirm dialog with the formatted amount and, when both names are
 * present, the holder's name. Confirming calls payTransfer, and cancelling finishes the activity.
 * Both calls run through AppUtils.runInBackground, and all dialogs and view-model updates are
 * posted back with runOnUiThread. A response code other than "00000" becomes an error dialog
 * showing the code and server message, while a paid transfer produces a receipt, success analytics
 * and a call to the view model's onTransferPaid.
 */
package com.google.sgom2;

import android.app.Activity;
import android.content.Intent;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.TransferPayReceipt;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.TransferInquiryData;
import ir.velvarex.etc.model.setPlus.TransferInquiryResponse;
import ir.velvarex.etc.model.setPlus.TransferPayRequest;
import ir.velvarex.etc.model.setPlus.TransferPayResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PsmsTransferPresenter {
    public final Activity activity;
    public final TransferViewModel viewModel;
    /**
     * One loading dialog per presenter, shown at the start of each background call and dismissed
     * on the UI thread by the dialog or callback that ends the flow.
     */
    public SetLoadingDialog loadingDialog;

    public PsmsTransferPresenter(Activity activity, TransferViewModel viewModel) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(viewModel, "vm");
        this.activity = activity;
        this.viewModel = viewModel;
        this.loadingDialog = new SetLoadingDialog(activity);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final TransferViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Passes a phone number read from the picked contact to the view model; a null number is
     * ignored, and any exception is logged instead of being rethrown.
     */
    public final void onContactPicked(Intent data) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            String phoneNumber = ActivityHelper.getPhoneNumberFromContact(this.activity, data);
            AppLogger.INSTANCE.debug("selectMobileNumber: phoneNumber = " + phoneNumber);
            if (phoneNumber != null) {
                this.viewModel.onPhoneNumberSelected(phoneNumber);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PsmsTransferPresenter_onContactPicked_Exception), e, null, 8, null);
        }
    }

    /**
     * Looks up the operator by the first four characters; e.g. "09121234567" is looked up as
     * "0912". A string shorter than four characters makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public final int getOperatorCode(String chargeMobileNumber) {
        Intrinsics.checkNotNullParameter(chargeMobileNumber, "chargeMobileNumber");
        String preNumber = chargeMobileNumber.substring(0, 4);
        Intrinsics.checkNotNullExpressionValue(preNumber, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        return AppUtils.INSTANCE.getMobileOperatorIndex(preNumber);
    }

    /**
     * The background task ends either in showConfirmDialog or in showErrorDialog, and both post
     * their work to the UI thread.
     */
    public final void inquireTransfer(final String phoneNumber, final long amount) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse response = SetPlusUtilsKt.psmsTransferInquiry(getActivity(), phoneNumber);
                    // "00000" marks a successful response
                    if (!Intrinsics.areEqual(response.getCode(), "00000")) {
                        StringBuilder sb = new StringBuilder();
                        // The error title is a localized prefix, a space and the server code, and
                        // the server message becomes the dialog body.
                        sb.append(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message)).append(" ").append(response.getCode());
                        showErrorDialog(sb.toString(), response.getMessage());
                        return;
                    }
                    TransferInquiryResponse result = (TransferInquiryResponse) response.getResult();
                    TransferInquiryData data = result != null ? result.getData() : null;
                    // A success response without result data throws here and is handled by the
                    // catch below, which shows the generic error.
                    Intrinsics.checkNotNull(data);
                    String firstName = data.getFirstName();
                    String lastName = data.getLastName();
                    String message;
                    // The recipient name is added only when both first and last name differ from
                    // the empty string.
                    if (Intrinsics.areEqual(firstName, "") || Intrinsics.areEqual(lastName, "")) {
                        message = "آیا مبلغ " + ActivityHelper.formatAmount$default(amount, false, 2, null) + " به شماره موبایل " + phoneNumber + " واریز گردد؟";
                    } else {
                        message = "آیا مبلغ " + ActivityHelper.formatAmount$default(amount, false, 2, null) + " به شماره موبایل " + phoneNumber + " به نام " + firstName + " " + lastName + " واریز گردد؟";
                    }
                    // Phone number and amount travel with the dialog so that confirming can pay
                    // without asking again.
                    showConfirmDialog("", message, phoneNumber, amount);
                } catch (Exception e) {
                    // Any exception from the call, the cast or the null check is logged and shown
                    // with one generic message.
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PsmsTransferPresenter_run_Exception), e, null, 8, null);
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Sends the payment. On "00000", the trace number from the result goes into a receipt for the
     * view model; otherwise the code is tracked and an error dialog is shown.
     */
    public final void payTransfer(final String phoneNumber, final long amount) {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    TransferPayRequest pkg = new TransferPayRequest(phoneNumber, amount);
                    GeneralResponse response = SetPlusUtilsKt.psmsTransferPay(getActivity(), pkg);
                    if (Intrinsics.areEqual(response.getCode(), "00000")) {
                        TransferPayResponse payResponse = (TransferPayResponse) response.getResult();
                        // A success response with no result throws and falls into the generic
                        // error path, so no receipt or success analytics are produced.
                        Intrinsics.checkNotNull(payResponse);
                        final TransferPayReceipt receipt = new TransferPayReceipt(amount, payResponse.getTraceNumber(), phoneNumber);
                        // Success analytics run on the background thread before the UI update is
                        // posted.
                        trackTransferSuccess(phoneNumber, amount);
                        // The loading dialog is dismissed and the receipt delivered together on
                        // the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                                getViewModel().onTransferPaid(receipt);
                            }
                        });
                    } else {
                        // Only failure codes are sent through trackPayment; success goes through
                        // trackTransferSuccess instead.
                        AnalyticsKt.trackPayment(getActivity(), response.getCode());
                        StringBuilder sb = new StringBuilder();
                        sb.append(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message)).append(" ").append(response.getCode());
                        showErrorDialog(sb.toString(), response.getMessage());
                    }
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PsmsTransferPresenter_run2_Exception), e, null, 8, null);
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Dispatches one success event with the phone number as an attribute and the amount as a
     * double metric, and sets a user property to that event's name. It then dispatches a second
     * event with defaults for attributes and metrics.
     */
    public final void trackTransferSuccess(String phoneNumber, long amount) {
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("uPhoneNumber", phoneNumber);
        HashMap<String, Double> metrics = new HashMap<>();
        metrics.put("amount", Double.valueOf(amount));
        AnalyticsKt.dispatchEvent(this.activity, 1, AppUtils.INSTANCE.getString(R.string.psms_transfer_presenter_track_transfer_success_event), attributes, metrics);
        AnalyticsKt.setFirebaseUserProperty(this.activity, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event), AppUtils.INSTANCE.getString(R.string.psms_transfer_presenter_track_transfer_success_event));
        AnalyticsKt.dispatchEvent$default(this.activity, 1, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_2), null, null, 24, null);
    }

    public final void showErrorDialog(final String title, final String message) {
        // When the activity is finishing nothing is posted, so the loading dialog is also left as
        // it is.
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                loadingDialog.dismissLoading();
                // The dialog is configured with setModel, initViews, applyModel and show in this
                // order, the same sequence the confirm dialog uses.
                DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", AppUtils.INSTANCE.getString(R.string.app_logger_log_response_title), null, false);
                SetDialog setDialog = new SetDialog(getActivity());
                setDialog.setModel(dialogModel);
                setDialog.initViews();
                setDialog.applyModel();
                setDialog.show();
            }
        });
    }

    /**
     * Applies the same finishing check as showErrorDialog and hands the dialog work to
     * ShowTransferDialogTask on the UI thread.
     */
    public final void showConfirmDialog(String title, String message, String phoneNumber, long amount) {
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.runOnUiThread(new ShowTransferDialogTask(this, title, message, phoneNumber, amount));
    }

    /**
     * UI-thread task that keeps the presenter and the transfer values; its two listeners read them
     * back through the task reference.
     */
    private static final class ShowTransferDialogTask implements Runnable {
        private final String title;
        private final String message;
        private final String phoneNumber;
        private final long amount;
        private final PsmsTransferPresenter presenter;

        public ShowTransferDialogTask(PsmsTransferPresenter presenter, String title, String message, String phoneNumber, long amount) {
            this.presenter = presenter;
            this.title = title;
            this.message = message;
            this.phoneNumber = phoneNumber;
            this.amount = amount;
        }

        @Override
        public void run() {
            presenter.loadingDialog.dismissLoading();
            DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ALERT, title, message, "", null, null, true);
            SetDialog setDialog = new SetDialog(presenter.getActivity());
            // Confirming calls payTransfer with the captured number and amount, which shows
            // loading again and starts the payment in the background.
            setDialog.setConfirmListener(new TransferConfirmListener(this));
            // Cancelling finishes the activity itself, not just the dialog.
            setDialog.setCancelListener(new TransferCancelListener(this));
            setDialog.setModel(dialogModel);
            setDialog.initViews();
            setDialog.applyModel();
            setDialog.show();
        }

        private static final class TransferCancelListener implements SetDialog.CancelClickListener {
            private final ShowTransferDialogTask task;

            TransferCancelListener(ShowTransferDialogTask task) {
                this.task = task;
            }

            @Override
            public void onSetDialogCancelClicked(SetDialog dialog) {
                task.presenter.getActivity().finish();
            }
        }

        private static final class TransferConfirmListener implements SetDialog.ConfirmClickListener {
            private final ShowTransferDialogTask task;

            TransferConfirmListener(ShowTransferDialogTask task) {
                this.task = task;
            }

            @Override
            public void onSetDialogConfirmClicked(SetDialog dialog) {
                PsmsTransferPresenter presenter = task.presenter;
                presenter.payTransfer(task.phoneNumber, task.amount);
            }
        }
    }
}
