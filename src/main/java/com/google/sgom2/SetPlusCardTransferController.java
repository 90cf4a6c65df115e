/*
 * Runs two card-service requests, a card inquiry and a transfer to a card, off the UI thread and
 * reports each outcome back to the screen. Each request first shows the shared loading dialog,
 * then sends the call on a background thread through SetPlusUtilsKt and switches on the response
 * code. Code "00000" dismisses the dialog on the UI thread and pushes a state into the
 * LoadingViewModel. Code "35016" hands the activity to PaymentEventBus.handleAuthError. Any other
 * code, or any exception, ends in showErrorDialog. The activity, the view model and a single
 * loading dialog are fixed when the controller is built and are shared by both requests.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.CtmsCardInquiryData;
import ir.velvarex.etc.model.setPlus.CtmsCardInquiryResponse;
import ir.velvarex.etc.model.setPlus.CtmsTransferToCardRequest;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SetPlusCardTransferController {
    public final Activity activity;
    public final LoadingViewModel viewModel;
    /**
     * Built once in the constructor and reused by both requests; the success paths and the error
     * dialog dismiss this same instance.
     */
    public SetLoadingDialog loadingDialog;

    public SetPlusCardTransferController(Activity activity, LoadingViewModel vm) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(vm, "vm");
        this.activity = activity;
        this.viewModel = vm;
        // The dialog is created from the activity, so it is built only after that field is
        // assigned.
        loadingDialog = new SetLoadingDialog(this.activity);
    }

    /**
     * Static accessor that the anonymous Runnables use to reach the dialog of their outer
     * instance.
     */
    public static final SetLoadingDialog getLoadingDialog(SetPlusCardTransferController controller) {
        return controller.loadingDialog;
    }

    /**
     * Static bridge from the background Runnables to showErrorDialog, which moves its UI work onto
     * the UI thread, so it can be called from a worker thread.
     */
    public static final void showError(SetPlusCardTransferController controller, String title, String message) {
        controller.showErrorDialog(title, message);
    }

    /**
     * Shows the loading dialog on the caller's thread before the blocking request is handed to
     * AppUtils.runInBackground.
     */
    public final void inquireCard(String cardNumber) {
        Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");

        // Show loading dialog
        loadingDialog.showSetLoading();

        // Run the request on a background thread
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    // Blocking network call; the code in its response picks one of the three
                    // branches below.
                    GeneralResponse response = SetPlusUtilsKt.ctmsCardInquiry(
                            SetPlusCardTransferController.this.getActivity(),
                            cardNumber
                    );

                    switch (response.getCode()) {
                        case "00000":
                            // The result is cast to CtmsCardInquiryResponse; a result of another
                            // type throws and falls into the catch below, which shows the generic
                            // error. The data is held final so the UI Runnable can read it.
                            final CtmsCardInquiryData data = ((CtmsCardInquiryResponse) response.getResult()).getData();

                            // Dismiss the loading dialog on UI thread
                            SetPlusCardTransferController.this.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    getLoadingDialog(SetPlusCardTransferController.this).dismissLoading();
                                    // Runs after the dismissal and passes the inquiry's status
                                    // value, not a boolean, to the view model.
                                    SetPlusCardTransferController.this.getViewModel().setLoadingState(data.getStatus());
                                }
                            });
                            break;
                        case "35016":
                            // For this code no error dialog is built here; the activity goes to
                            // PaymentEventBus instead.
                            PaymentEventBus.handleAuthError(SetPlusCardTransferController.this.getActivity());
                            break;
                        default:
                            // Show error message with the API response
                            SetPlusCardTransferController.showError(
                                    SetPlusCardTransferController.this,
                                    AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(),
                                    response.getMessage()
                            );
                            break;
                    }
                } catch (Exception e) {
                    // Log error and show generic message
                    AppLogger.logError$default(AppLogger.INSTANCE, "",
                            AppUtils.INSTANCE.getString(R.string.SetPlusCardTransferController_run_Exception), e, null, 8, null);
                    SetPlusCardTransferController.showError(
                            SetPlusCardTransferController.this,
                            "",
                            AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception)
                    );
                }
            }
        });
    }

    /**
     * Amount and installment count are passed unchanged as strings into the request; no parsing or
     * range check happens here.
     */
    public final void transferToCard(String amount, String installmentCount) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(installmentCount, "installmentCount");

        // Show loading dialog
        loadingDialog.showSetLoading();

        // Run the request on a background thread
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    // Create the request body
                    CtmsTransferToCardRequest request = new CtmsTransferToCardRequest(
                            "585983",
                            "\u0627\u0646\u062a\u0642\u0627\u0644 \u0628\u0647 \u06a9\u0627\u0631\u062a \u0646\u0645\u0648\u0646\u0647",
                            amount,
                            installmentCount,
                            "TRANSFER_TO_CARD"
                    );

                    GeneralResponse response = SetPlusUtilsKt.ctmsTransferToCard(
                            SetPlusCardTransferController.this.getActivity(),
                            request
                    );

                    switch (response.getCode()) {
                        case "00000":
                            // Dismiss the loading dialog on UI thread
                            SetPlusCardTransferController.this.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    getLoadingDialog(SetPlusCardTransferController.this).dismissLoading();
                                    // Success is reported only as setResultState(true); failure
                                    // paths never set a false result and only show the error
                                    // dialog.
                                    SetPlusCardTransferController.this.getViewModel().setResultState(true);
                                }
                            });
                            break;
                        case "35016":
                            PaymentEventBus.handleAuthError(SetPlusCardTransferController.this.getActivity());
                            break;
                        default:
                            // Show error message with the API response
                            SetPlusCardTransferController.showError(
                                    SetPlusCardTransferController.this,
                                    AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(),
                                    response.getMessage()
                            );
                            break;
                    }
                } catch (Exception e) {
                    // Log error and show generic message
                    AppLogger.logError$default(AppLogger.INSTANCE, "",
                            AppUtils.INSTANCE.getString(R.string.SetPlusCardTransferController_run_Exception), e, null, 8, null);
                    SetPlusCardTransferController.showError(
                            SetPlusCardTransferController.this,
                            "",
                            AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception)
                    );
                }
            }
        });
    }

    public final void showErrorDialog(String title, String message) {
        // Once the activity is finishing nothing is posted, so neither the error dialog nor the
        // loading-dialog dismissal happens.
        if (activity.isFinishing()) return;
        // Posted to the UI thread because callers run on the background thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                getLoadingDialog(SetPlusCardTransferController.this).dismissLoading();
                // An error-type model carrying the given title and message; the other fields are
                // an empty string, two nulls and false.
                DialogModel dialogModel = new DialogModel(
                        DialogModel.DialogType.ERROR,
                        title,
                        message,
                        "",
                        null,
                        null,
                        false
                );
                SetDialog dialog2 = new SetDialog(SetPlusCardTransferController.this.getActivity());
                dialog2.setModel(dialogModel);
                dialog2.initViews();
                dialog2.applyModel();
                dialog2.show();
            }
        });
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final LoadingViewModel getViewModel() {
        return this.viewModel;
    }
}
