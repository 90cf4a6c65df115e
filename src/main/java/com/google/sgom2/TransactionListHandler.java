/*
 * Loads one page of account transactions on a background thread and hands them to a view model on
 * the UI thread. loadTransactions shows the shared loading dialog, then builds a request for the
 * given dates, page and type. It switches on the response code: "00000" posts the request together
 * with the returned list, and "35016" is passed to PaymentEventBus.handleAuthError. Any other
 * code, and any exception, goes through showError.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.CtmsAccountRequest;
import ir.velvarex.etc.model.setPlus.CtmsTransactionListRequest;
import ir.velvarex.etc.model.setPlus.CtmsTransactionListResponse;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionListHandler {
    public final Activity activity;
    public final TransactionListViewModel viewModel;
    /**
     * Shown at the start of loadTransactions and dismissed by the success runnable or by
     * showError.
     */
    public SetLoadingDialog loadingDialog;

    public TransactionListHandler(Activity activity, TransactionListViewModel vm) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(vm, "vm");
        this.activity = activity;
        this.viewModel = vm;
        this.loadingDialog = new SetLoadingDialog(this.activity);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final TransactionListViewModel getViewModel() {
        return this.viewModel;
    }

    public final void loadTransactions(String fromDate, String toDate, int page, String transactionType) {
        Intrinsics.checkNotNullParameter(fromDate, "fromDate");
        Intrinsics.checkNotNullParameter(toDate, "toDate");
        Intrinsics.checkNotNullParameter(transactionType, "transactionType");

        loadingDialog.showSetLoading();

        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    // The account request is built with an empty first value and "DEFAULT", and
                    // the caller cannot change either.
                    CtmsAccountRequest accountRequest = new CtmsAccountRequest("", "DEFAULT");
                    // Page size is fixed at 100, while fromDate, toDate, page and transactionType
                    // pass through unchanged.
                    CtmsTransactionListRequest request = new CtmsTransactionListRequest(accountRequest, fromDate, toDate, page, 100, transactionType);

                    GeneralResponse response = SetPlusUtilsKt.ctmsTransactionList(getActivity(), request);

                    // Switching on a String throws NullPointerException if the code is null, and
                    // the catch below turns that into the generic error dialog.
                    switch (response.getCode()) {
                        case "00000":
                            // Assumes the result is a CtmsTransactionListResponse with non-null
                            // data; otherwise the exception lands in the catch.
                            final List data = ((CtmsTransactionListResponse) response.getResult())
                                    .getData().getAccountTransactionExposes();

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    loadingDialog.dismissLoading();
                                    // Posting the request together with the rows lets the view
                                    // model see which dates, page and type the list belongs to.
                                    getViewModel().postTransactions(new kotlin.Pair<>(request, data));
                                }
                            });
                            break;
                        case "35016":
                            // This code gets no error dialog here; only handleAuthError is called.
                            PaymentEventBus.handleAuthError(getActivity());
                            break;
                        default:
                            // Titled with the shared prefix string followed by the code.
                            showError(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                    }
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.TransactionListHandler_run_Exception), e, null, 8, null);
                    showError("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Dismisses the loading dialog and shows an ERROR dialog on the UI thread, and does nothing
     * when the activity is finishing. Unlike the bill handler, the fifth DialogModel value is null
     * here.
     */
    public final void showError(String title, String message) {
        if (this.activity.isFinishing()) {
            return;
        }

        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                loadingDialog.dismissLoading();
                DialogModel dialogModel = new DialogModel(
                        DialogModel.DialogType.ERROR,
                        title,
                        message,
                        "",
                        null,
                        null,
                        false
                );
                SetDialog dialog = new SetDialog(getActivity());
                dialog.setModel(dialogModel);
                dialog.initViews();
                dialog.applyModel();
                dialog.show();
            }
        });
    }
}
