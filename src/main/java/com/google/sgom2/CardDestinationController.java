/*
 * Loads and deletes saved card destinations for one screen, showing one shared loading dialog
 * while each request runs. Each operation shows that dialog and hands the network call to
 * AppUtils.runInBackground. On result code "00000" it dismisses the dialog and passes the returned
 * list to the view model on the UI thread. Any other code or any exception ends in a dialog that
 * also dismisses the loading dialog: a failed list load offers a retry or closes the activity,
 * while a failed delete only shows an error.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.BctsCardDestinationDeleteResponse;
import ir.velvarex.etc.model.setPlus.BctsCardDestinationGetListResponse;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CardDestinationController {

    /**
     * Serves as the context for the network calls, the target for runOnUiThread, and the host of
     * both dialogs.
     */
    public final Activity activity;

    public final DestinationViewModel viewModel;
    /**
     * Created once per controller and shared by both operations, so every result path has to
     * dismiss it.
     */
    public SetLoadingDialog loadingDialog;

    public CardDestinationController(Activity activity, DestinationViewModel vm) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(vm, "vm");
        this.activity = activity;
        this.viewModel = vm;
        loadingDialog = new SetLoadingDialog(activity);
    }

    public final Activity getActivity() {
        return this.activity;
    }


    public final DestinationViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * page and count are passed unchanged to the list request and captured so that a retry from
     * the alert dialog repeats exactly the same request.
     */
    public final void loadCardDestinations(final int page, final int count) {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse response = SetPlusUtilsKt.bctsCardDestinationGetList(getActivity(), page, count);
                    String code = response.getCode();
                    switch (code) {
                        case "00000":

                            Object result = response.getResult();
                            // A null result throws here and lands in the catch below, which logs
                            // it and shows the retry dialog instead of updating the list.
                            Intrinsics.checkNotNull(result);
                            List data = ((BctsCardDestinationGetListResponse) result).getData();
                            // Dismissing the dialog and updating the view model are posted to the
                            // UI thread rather than run inside the runnable given to
                            // runInBackground.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    loadingDialog.dismissLoading();

                                    getViewModel().setCardDestinations(data);
                                }
                            });
                            return;
                        default:
                            // The title is a fixed message plus the server code, e.g. code "10001"
                            // gives that message, a space, then 10001; the server message becomes
                            // the body.
                            showAlertDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage(), page, count);
                            return;
                    }
                } catch (Exception ex) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardDestinationController_getAllDestinationCards_Exception), ex, null, 8, null);
                    showAlertDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception), page, count);
                }
            }
        });
    }

    /**
     * On success, the list carried by the delete response replaces the view model's list, so no
     * separate reload request is made.
     */
    public final void deleteCardDestination(final int id) {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse response = SetPlusUtilsKt.bctsCardDestinationDelete(getActivity(),id);
                    String code = response.getCode();
                    switch (code) {
                        case "00000":

                            Object result = response.getResult();
                            Intrinsics.checkNotNull(result);
                            List data = ((BctsCardDestinationDeleteResponse) result).getData();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    loadingDialog.dismissLoading();
                                    getViewModel().setCardDestinations(data);
                                }
                            });
                            return;
                        default:
                            // Unlike the list load, a failed delete shows only an error dialog
                            // with no retry, and the activity stays open.
                            showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                            return;
                    }
                } catch (Exception ex) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardDestinationController_deleteDestinationCard_Exception), ex, null, 8, null);
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Does nothing once the activity is finishing; otherwise, on the UI thread, it dismisses the
     * loading dialog and shows an error dialog with no button listeners.
     */
    public final void showErrorDialog(final String title, final String message) {
        if(activity.isFinishing())
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                loadingDialog.dismissLoading();
                DialogModel model = new DialogModel(
                        DialogModel.DialogType.ERROR,
                        title,
                        message,
                        "",
                        null,
                        null,
                        false
                );
                SetDialog dialog = new SetDialog(getActivity());
                dialog.setModel(model);
                dialog.initViews();
                dialog.applyModel();
                dialog.show();
            }
        });
    }

    /**
     * Has the same guard as showErrorDialog, but the model carries two strings and true where the
     * error dialog passes null, null and false, and its buttons are wired to retry or leave.
     */
    public final void showAlertDialog(final String title, final String message,final int page,final int count) {
        if(activity.isFinishing())
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                loadingDialog.dismissLoading();
                DialogModel model = new DialogModel(
                        DialogModel.DialogType.ALERT,
                        title,
                        message,
                        "",
                        AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title_2),
                        AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title),
                        true
                );
                SetDialog dialog = new SetDialog(getActivity());
                dialog.setConfirmListener(new SetDialog.ConfirmClickListener(){
                    @Override
                    public final void onSetDialogConfirmClicked(SetDialog it) {
                        // Retrying calls loadCardDestinations again, which shows the loading
                        // dialog anew and can end back in this dialog on another failure.
                        loadCardDestinations(page,count);
                    }
                });
                dialog.setCancelListener(new SetDialog.CancelClickListener(){
                    @Override
                    public final void onSetDialogCancelClicked(SetDialog it) {
                        // Cancel closes the whole activity, not just the dialog.
                        getActivity().finish();
                    }
                });
                dialog.setModel(model);
                dialog.initViews();
                dialog.applyModel();
                dialog.show();
            }
        });
    }


}
