/*
 * Runs a signature-creation request for a national code. It shows a loading dialog, makes the
 * request on a background thread, and then reports the outcome in a success or error dialog posted
 * to the UI thread. The loading dialog is built once in the constructor and dismissed by whichever
 * result dialog runs. Confirming the success dialog sets the view model's signature result to
 * true, while the error dialog has no confirm listener. Both dialog methods return at once if the
 * activity is already finishing.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.UidsSignatureCreateRequest;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SetPlusSignaturePresenter {
    public final Activity activity;
    public final SetPlusViewModel viewModel;
    /**
     * Shared state: createUidsSignature shows it, and each dialog method dismisses it on the UI
     * thread before showing its own dialog.
     */
    public SetLoadingDialog loadingDialog;

    public SetPlusSignaturePresenter(Activity activity, SetPlusViewModel vm) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(vm, "vm");
        this.activity = activity;
        this.viewModel = vm;
        loadingDialog = new SetLoadingDialog(this.activity);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final SetPlusViewModel getViewModel() {
        return this.viewModel;
    }

    public final void createUidsSignature(final String nationalCode) {
        Intrinsics.checkNotNullParameter(nationalCode, "nationalCode");
        // Shown before the background work is queued, so it covers the whole request until a
        // result dialog dismisses it.
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE
                .runInBackground(
                        new Runnable() {
                            @Override
                            public final void run() {
                                try {
                                    UidsSignatureCreateRequest model =
                                            new UidsSignatureCreateRequest(nationalCode);
                                    // The request call runs on the background thread, and any
                                    // exception from it or from the lines after it lands in the
                                    // catch below.
                                    GeneralResponse response =
                                            SetPlusUtilsKt.uidsSignatureCreate(
                                                    getActivity(), model);
                                    // Only the code "00000" counts as success. Any other code,
                                    // including null, goes into the error title after a localized
                                    // prefix, so code "12345" gives "<prefix> 12345" and a null
                                    // code gives "<prefix> null".
                                    if (Intrinsics.areEqual(response.getCode(), "00000"))
                                        showSuccessDialog("", response.getMessage());
                                    else
                                        showErrorDialog(
                                                AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message)
                                                        + " "
                                                        + response.getCode(),
                                                response.getMessage());
                                } catch (Exception e) {
                                    // mask 8: the fourth argument takes its default value
                                    AppLogger.logError$default(
                                            AppLogger.INSTANCE,
                                            "",
                                            AppUtils.INSTANCE.getString(R.string.SetPlusSignaturePresenter_run_Exception),
                                            e,
                                            null,
                                            8,
                                            null);
                                    // After logging, the failure still becomes an error dialog, so
                                    // the loading dialog is dismissed on this path too.
                                    showErrorDialog(
                                            "",
                                            AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                                }
                            }
                        });
    }

    public final void showSuccessDialog(final String title, final String message) {
        if (activity.isFinishing())
            return;
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public final void run() {
                        // The loading dialog is dismissed first so it does not stay over the
                        // result dialog.
                        loadingDialog.dismissLoading();
                        DialogModel dialogModel =
                                new DialogModel(
                                        DialogModel.DialogType.SUCCESS, title, message, "", null, null, false);
                        SetDialog dialog = new SetDialog(getActivity());
                        // Confirming the dialog is the only path that updates the view model. It
                        // happens when the user confirms, not when the dialog appears.
                        dialog.setConfirmListener(
                                new SetDialog.ConfirmClickListener() {
                                    @Override
                                    public final void onSetDialogConfirmClicked(SetDialog dialog) {
                                        getViewModel().setSignatureResult(true);
                                    }
                                });
                        // The model is set before initViews and applyModel, and show comes last,
                        // so the views are filled before the dialog is displayed.
                        dialog.setModel(dialogModel);
                        dialog.initViews();
                        dialog.applyModel();
                        dialog.show();
                    }
                });
    }

    public final void showErrorDialog(final String title, final String message) {
        if (activity.isFinishing())
            return;
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public final void run() {
                        // Same steps as showSuccessDialog but with no confirm listener, so a
                        // failure never changes the view model.
                        loadingDialog.dismissLoading();
                        DialogModel dialogModel =
                                new DialogModel(
                                        DialogModel.DialogType.ERROR, title, message, "", null, null, false);
                        SetDialog dialog = new SetDialog(getActivity());
                        dialog.setModel(dialogModel);
                        dialog.initViews();
                        dialog.applyModel();
                        dialog.show();
                    }
                });
    }
}
