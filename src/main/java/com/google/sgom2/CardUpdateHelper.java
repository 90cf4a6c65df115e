/*
 * Sends edits of saved cards to the server in the background. One method sends an id, default
 * flag, title and expiry for a source card; the other sends an id and title for a destination
 * card. On the success code, each method clears the matching card list kept by ExpiryParser,
 * refills it with the list the server returns and sets its updated flag. It then shows a success
 * dialog whose confirm button finishes the activity. Other codes and exceptions open an error
 * dialog, and both dialogs dismiss the shared loading dialog on the UI thread.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.BctsCardDestination;
import ir.velvarex.etc.model.setPlus.BctsCardDestinationUpdateRequest;
import ir.velvarex.etc.model.setPlus.BctsCardDestinationUpdateResponse;
import ir.velvarex.etc.model.setPlus.BctsCardOrigin;
import ir.velvarex.etc.model.setPlus.BctsCardOriginUpdateRequest;
import ir.velvarex.etc.model.setPlus.BctsCardOriginUpdateResponse;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.List;

public final class CardUpdateHelper {
    public final Activity activity;
    /**
     * Created once in the constructor and shared by both update methods. Each call shows it, and
     * the success or error dialog dismisses it.
     */
    public SetLoadingDialog loadingDialog;

    public CardUpdateHelper(Activity activity) {
        super();
        this.activity = activity;
        this.loadingDialog = new SetLoadingDialog(this.activity);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * Returns at once, and the request runs on a background thread. All four arguments are placed
     * in the request as given.
     */
    public final void updateCardOrigin(int id, boolean isDefault, final String title, String exp) {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            public final void run() {
                try {
                    BctsCardOriginUpdateRequest request = new BctsCardOriginUpdateRequest(id, isDefault, title, exp);
                    GeneralResponse response = SetPlusUtilsKt.bctsCardOriginUpdate(activity, request);
                    String code = response.getCode();
                    // A null code raises an exception here, which the catch below reports as the
                    // generic error.
                    if (code.equals("00000")) {
                        Object result = response.getResult();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(result);
                        List<BctsCardOrigin> data = ((BctsCardOriginUpdateResponse) result).getData();
                        // The origin list is emptied and refilled with the server's cards before
                        // the updated flag is set to true. This work happens on the background
                        // thread, before the success dialog is posted.
                        ExpiryParser.getOrigins().clear();
                        ExpiryParser.getOrigins().addAll(data);
                        ExpiryParser.setOriginsUpdated(true);
                        showSuccessDialog("", response.getMessage());
                    } else {
                        // The title is a localized message, a space and the server code, and the
                        // body is the server's message.
                        showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                    }
                } catch (Exception e) {
                    AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardEditController_updateSourceCard_Exception), e, null);
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Follows the same flow as updateCardOrigin, but only the id and title are sent, and the
     * destination list and flag are the ones refreshed.
     */
    public final void updateCardDestination(int id, final String title) {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            public final void run() {
                try {
                    BctsCardDestinationUpdateRequest request = new BctsCardDestinationUpdateRequest(id, title);
                    GeneralResponse response = SetPlusUtilsKt.bctsCardDestinationUpdate(activity, request);
                    String code = response.getCode();
                    if (code.equals("00000")) {
                        Object result = response.getResult();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(result);
                        List<BctsCardDestination> data = ((BctsCardDestinationUpdateResponse) result).getData();
                        // Replaced in the same order as the origins: clear, then add the server's
                        // list, then set the flag.
                        ExpiryParser.getDestinations().clear();
                        ExpiryParser.getDestinations().addAll(data);
                        ExpiryParser.setDestinationsUpdated(true);
                        showSuccessDialog("", response.getMessage());
                    } else {
                        showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                    }
                } catch (Exception e) {
                    AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardEditController_updateDestinationCard_Exception), e, null);
                    // Both update methods fall back to the same generic error text; only the
                    // logged message differs.
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Skipped while the activity is finishing. Otherwise it is posted to the UI thread, where it
     * dismisses the loading dialog before showing a success-type dialog with the server's message.
     */
    public final void showSuccessDialog(String title, String message) {
        if (this.activity.isFinishing()) return;
        this.activity.runOnUiThread(new Runnable() {
            public final void run() {
                loadingDialog.dismissLoading();
                DialogModel dialogModel = new DialogModel(DialogModel.DialogType.SUCCESS, title, message, "", null, null, false);
                SetDialog setDialog = new SetDialog(getActivity());
                // confirming the success dialog closes the screen
                setDialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                    public final void onSetDialogConfirmClicked(SetDialog it) {
                        getActivity().finish();
                    }
                });
                setDialog.setModel(dialogModel);
                setDialog.initViews();
                setDialog.applyModel();
                setDialog.show();
            }
        });
    }

    /**
     * Works like showSuccessDialog but builds an error-type model and sets no confirm listener, so
     * confirming does not call finish.
     */
    public final void showErrorDialog(String title, String message) {
        if (this.activity.isFinishing()) return;
        this.activity.runOnUiThread(new Runnable() {
            public final void run() {
                loadingDialog.dismissLoading();
                DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", null, null, false);
                SetDialog setDialog1 = new SetDialog(getActivity());
                setDialog1.setModel(dialogModel);
                setDialog1.initViews();
                setDialog1.applyModel();
                setDialog1.show();
            }
        });
    }
}
