/*
 * Runs three bill operations off the main thread through AppUtils.runInBackground: loading the
 * user's saved bills, deactivating one bill, and looking up the amount due on one bill. Each
 * operation first shows the shared loading dialog. A response code of "00000" counts as success,
 * and on success the operation posts back to the UI thread, dismisses the loading dialog and
 * pushes its data into the view model held by BillCache. Any other code, an empty result, or an
 * exception goes through one of the three dialog helpers, which also dismiss the loading dialog.
 * The retry dialog is only used when loading fails; its confirm button calls fetchUserBills again.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.G;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.InquiryBillResponse;
import ir.velvarex.etc.model.setPlus.InquiryPhoneResponse;
import ir.velvarex.etc.model.setPlus.PhoneBillResponse;
import ir.velvarex.etc.model.setPlus.UserBillGetAllData;
import ir.velvarex.etc.model.setPlus.UserBillGetAllResponse;
import ir.velvarex.etc.model.setPlus.UserBillUpdateRequest;
import ir.velvarex.etc.model.setPlus.UtilityBillResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class BillInquiryPresenter {

    /**
     * Used as the context for every network call, as the thread to post UI work to, and as the
     * owner of every dialog.
     */
    public final Activity activity;
    /**
     * Shared by all operations: it is shown when each one starts and dismissed either by its
     * success callback or by the dialog helper that ends it. The helpers leave it showing when the
     * activity is already finishing.
     */
    public SetLoadingDialog loadingDialog;

    public BillInquiryPresenter(Activity activity) {
        super();
        this.activity = activity;
        this.loadingDialog = new SetLoadingDialog(this.activity);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * Loads every saved bill and hands the list to the view model. If the code is not "00000", or
     * anything throws, the retry dialog opens instead of the error dialog, so the user can try the
     * load again or leave the screen.
     */
    public final void fetchUserBills() {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            public final void run() {
                try {
                    GeneralResponse response = SetPlusUtilsKt.bpmsUserBillGetAll(getActivity());
                    if (Objects.equals(response.getCode(), "00000")) {
                        UserBillGetAllResponse result = (UserBillGetAllResponse) response.getResult();
                        // A null result or null data makes requireNonNull throw. The catch block
                        // below turns that into the generic retry message.
                        final List list = (List) (result != null ? result.getData() : null);
                        Objects.requireNonNull(list);
                        getActivity().runOnUiThread(new Runnable() {
                            public final void run() {
                                loadingDialog.dismissLoading();
                                // If no view model is registered, the list is dropped, but the
                                // loading dialog is still dismissed.
                                UserBillsViewModel viewModel = BillCache.getViewModel();
                                if (viewModel != null) {
                                    viewModel.setUserBills(list);
                                }
                            }
                        });
                    } else {
                        // The title is the localized prefix, a space and the server code. For
                        // example, code "12345" gives "<prefix> 12345"; the server's own message
                        // becomes the body.
                        showRetryDialog((AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode()), response.getMessage());
                    }
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillInquiryPresenter_run2_Exception), e, null, 8, null);
                    showRetryDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Tells the server the bill is inactive and, on success, publishes the cached list without
     * that bill. The list is prepared before the network call but only published if the update
     * succeeds. Failures show the error dialog, not the retry dialog.
     */
    public final void deactivateUserBill(final UserBillGetAllData userBillGetAllData) {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            public final void run() {
                try {
                    // Works on a copy, so BillCache's own list is not changed here. remove matches
                    // by equals and drops only the first match; if the bill is not cached, the
                    // copy is published unchanged.
                    final List newUserBills = new ArrayList<Object>();
                    newUserBills.addAll(BillCache.getBills());
                    newUserBills.remove(userBillGetAllData);
                    int id = userBillGetAllData.getId();
                    String title = userBillGetAllData.getTitle();
                    boolean isActive = false;
                    String code = userBillGetAllData.getCode();
                    int type = userBillGetAllData.getType();
                    boolean automaticInquiry = userBillGetAllData.getAutomaticInquiry();
                    // Sends every field of the bill back unchanged except the active flag, which
                    // is always false.
                    UserBillUpdateRequest data = new UserBillUpdateRequest(id, title, isActive, code, type, automaticInquiry);
                    GeneralResponse response = SetPlusUtilsKt.bpmsUserBillUpdate(getActivity(), data);
                    if (Objects.equals(response.getCode(),
                            "00000")) {
                        getActivity().runOnUiThread(new Runnable() {
                            public final void run() {
                                loadingDialog.dismissLoading();
                                UserBillsViewModel viewModel = BillCache.getViewModel();
                                if (viewModel != null) {
                                    viewModel.setUserBills(newUserBills);
                                }
                            }
                        });
                    } else {
                        showErrorDialog((AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode()), response.getMessage());
                    }
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillInquiryPresenter_run_Exception), e, null, 8, null);
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Picks the lookup call from the bill type: 1 water, 2 electricity, 3 gas, 4 fixed line, 5
     * mobile. Any other type ends in the error dialog. The type is also kept in value as a string
     * for the analytics event.
     */
    public final void inquireBill(final UserBillGetAllData userBillGetAllData) {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            public final void run() {
                int value = 0;
                try {
                    String id = userBillGetAllData.getCode();
                    String title = userBillGetAllData.getTitle();
                    int i = userBillGetAllData.getType();
                    // Because this check limits the type to 1 through 3, the switch's default
                    // branch can only be type 3.
                    if ((1 <= i ? i <= 3 : false)) {
                        GeneralResponse responseUtil = null;
                        switch (userBillGetAllData.getType()) {
                            case 1:
                                value = 1;
                                responseUtil = SetPlusUtilsKt.inquiryWater(getActivity(), id, title);
                                break;
                            case 2:
                                value = 2;
                                responseUtil = SetPlusUtilsKt.inquiryElectricity(getActivity(), id, title);
                                break;
                            default:
                                value = 3;
                                responseUtil = SetPlusUtilsKt.inquiryGas(getActivity(), id, title);
                                break;
                        }
                        if (Objects.equals(responseUtil.getCode(), "00000")) {
                            Object result = responseUtil.getResult();
                            // On success the result must be an InquiryBillResponse. A null result
                            // throws here, and a result of another class throws at the cast; the
                            // catch block turns both into the generic error dialog.
                            Objects.requireNonNull(result);
                            final UtilityBillResponse bill = ((InquiryBillResponse) result).getData();
                            // A success code with no bill data is logged with flag 0 and amount
                            // "0", then shown through the success dialog with the server's message
                            // rather than as an error.
                            if (bill != null) {
                                logBillInquiry(id, String.valueOf(value), 1, String.valueOf(bill.getAmount()));
                                getActivity().runOnUiThread(new Runnable() {
                                    public final void run() {
                                        loadingDialog.dismissLoading();
                                        UserBillsViewModel viewModel = BillCache.getViewModel();
                                        if (viewModel != null) {
                                            viewModel.setUtilityBill(bill);
                                        }
                                    }
                                });
                            } else {
                                logBillInquiry(id, String.valueOf(value), 0, "0");
                                showSuccessDialog((AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + responseUtil.getCode()), responseUtil.getMessage());
                            }
                        } else {
                            // Failed codes are recorded through trackPayment before the error
                            // dialog is shown.
                            AnalyticsKt.trackPayment(getActivity(), responseUtil.getCode());
                            showErrorDialog((AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + responseUtil.getCode()), responseUtil.getMessage());
                        }
                    } else {
                        if ((4 <= i ? i <= 5 : false)) {
                            GeneralResponse responseUtil2 = null;
                            if (userBillGetAllData.getType() == 4) {
                                value = 4;
                                responseUtil2 = SetPlusUtilsKt.inquiryFixedLine(getActivity(), id, title);
                            } else {
                                value = 5;
                                responseUtil2 = SetPlusUtilsKt.inquiryMobile(getActivity(), id, title);
                            }
                            if (Objects.equals(responseUtil2.getCode(), "00000")) {
                                Object result = responseUtil2.getResult();
                                Objects.requireNonNull(result);
                                final PhoneBillResponse bill2 = ((InquiryPhoneResponse) result).getData();
                                if (bill2 != null) {
                                    // For phone bills the amount logged is the mid-term amount. If
                                    // getMidTerm returns null this throws, and the catch block
                                    // shows the generic error.
                                    logBillInquiry(id, String.valueOf(value), 1, String.valueOf(bill2.getMidTerm().getAmount()));
                                    getActivity().runOnUiThread(new Runnable() {
                                        public final void run() {
                                            loadingDialog.dismissLoading();
                                            UserBillsViewModel viewModel = BillCache.getViewModel();
                                            if (viewModel != null) {
                                                viewModel.setPhoneBill(bill2);
                                            }
                                        }
                                    });
                                } else {
                                    logBillInquiry(id, String.valueOf(value), 0, "0");
                                    showSuccessDialog((AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + responseUtil2.getCode()), responseUtil2.getMessage());
                                }
                            } else {
                                AnalyticsKt.trackPayment(getActivity(), responseUtil2.getCode());
                                showErrorDialog((AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + responseUtil2.getCode()), responseUtil2.getMessage());
                            }
                        } else {
                            // Reached for any type outside 1 through 5, for example 0 or 6.
                            showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillEstelaamActivity_inquireBill4_Exception));
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillInquiryPresenter_run3_Exception), e, null, 8, null);
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Sends one event carrying the bill code, the type, the flag (1 when bill data came back, 0
     * otherwise) and the amount due. It then sends three more events that share one map holding
     * the stored invitation code. Every exception is logged and swallowed, so an analytics failure
     * never stops the inquiry that called it.
     */
    public final void logBillInquiry(final String code, final String type, final int flag, final String shouldPay) {
        try {
            HashMap attributes = new HashMap();
            attributes.put("code", code);
            attributes.put("type", type);
            attributes.put("flag", String.valueOf(flag));
            attributes.put("shouldPay", shouldPay);
            AnalyticsKt.dispatchEvent$default(activity, 1, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_track_inquiry_event), attributes, null, 16, null);

            // The same map instance is passed to all three following events.
            HashMap attributesMetrix = new HashMap();
            attributesMetrix.put("inviter id", G.Companion.getPreferenceHelper().getInvitationCode());
            AnalyticsKt.dispatchEvent$default(activity, 0, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_track_inquiry_event_4), attributesMetrix, null, 16, null);
            AnalyticsKt.dispatchEvent$default(activity, 0, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_track_inquiry_event_3), attributesMetrix, null, 16, null);
            AnalyticsKt.dispatchEvent$default(activity, 0, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_track_inquiry_event_2), attributesMetrix, null, 16, null);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillInquiryPresenter_logBillInquiry_Exception), e, null, 8, null);
        }
    }

    /**
     * Shows a one-button error dialog. It returns at once if the activity is finishing; otherwise
     * the work is posted to the UI thread, which is why the background runnables above can call it
     * directly.
     */
    public final void showErrorDialog(final String title, final String message) {
        if (activity.isFinishing()) {
            return;
        }
        this.activity.runOnUiThread(new Runnable() {
            public final void run() {
                loadingDialog.dismissLoading();
                final DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", AppUtils.INSTANCE.getString(R.string.app_logger_log_response_title), null, false);
                SetDialog dialog =
                        new SetDialog(getActivity());
                dialog.setModel(dialogModel);
                dialog.initViews();
                dialog.applyModel();
                dialog.show();
            }
        });
    }

    /**
     * Used only by fetchUserBills. Confirm starts the load again and cancel closes the activity,
     * so the user is never left on the screen without bill data.
     */
    public final void showRetryDialog(final String title, final String message) {
        if (activity.isFinishing()) {
            return;
        }
        this.activity.runOnUiThread(new Runnable() {
            public final void run() {
                loadingDialog.dismissLoading();
                final DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ALERT, title, message, "", AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title_2), AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title), true);
                SetDialog dialog =
                        new SetDialog(getActivity());
                dialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                    @Override
                    public void onSetDialogConfirmClicked(SetDialog it) {
                        // fetchUserBills shows the loading dialog again and starts a new
                        // background load. Another failure opens this dialog again.
                        fetchUserBills();
                    }
                });
                dialog.setCancelListener(new SetDialog.CancelClickListener() {
                    @Override
                    public void onSetDialogCancelClicked(SetDialog it) {
                        // Declining the retry closes the whole screen.
                        getActivity().finish();
                    }
                });
                dialog.setModel(dialogModel);
                dialog.initViews();
                dialog.applyModel();
                dialog.show();
            }
        });
    }

    /**
     * Used when an inquiry succeeds but returns no bill. It builds the dialog the same way as
     * showErrorDialog, with the SUCCESS type.
     */
    public final void showSuccessDialog(final String title, final String message) {
        if (activity.isFinishing()) {
            return;
        }
        this.activity.runOnUiThread(new Runnable() {
            public final void run() {
                loadingDialog.dismissLoading();
                final DialogModel dialogModel = new DialogModel(DialogModel.DialogType.SUCCESS, title, message, "", AppUtils.INSTANCE.getString(R.string.app_logger_log_response_title), null, false);
                SetDialog dialog = new SetDialog(
                        getActivity());
                dialog.setModel(dialogModel);
                dialog.initViews();
                dialog.applyModel();
                dialog.show();
            }
        });
    }
}
