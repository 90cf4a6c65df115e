/*
 * Drives the freeway toll screen: it fetches a vehicle's toll summary and pays selected items,
 * each on a background thread through AppUtils.runInBackground, then hands the result to the
 * AvaarezViewModel on the UI thread. Both flows show the shared loading dialog first; it is
 * dismissed either in the UI runnable that posts the result or by one of the three dialog helpers.
 * Any server code other than "00000" counts as a failure and is reported to analytics. The
 * analytics helpers record payment start and success and swallow their own exceptions.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.Avaarez;
import ir.velvarex.etc.model.AvaarezReceipt;
import ir.velvarex.etc.model.setPlus.FreewayTollsSummary;
import ir.velvarex.etc.model.setPlus.FreewayTollsSummaryResponse;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.PayFreewayDetail;
import ir.velvarex.etc.model.setPlus.PayFreewayTollsRequest;
import ir.velvarex.etc.model.setPlus.PayFreewayTollsResponse;
import ir.velvarex.etc.model.setPlus.VehicleListByFilterData;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class FreewayTollPresenter {
    public final Activity activity;
    public final AvaarezViewModel viewModel;
    /**
     * Created in the constructor and shared by both flows and all three dialog helpers; shown
     * before background work and dismissed on the UI thread.
     */
    public SetLoadingDialog loadingDialog;

    public final Activity getActivity() {
        return this.activity;
    }

    public final AvaarezViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Outcomes: a non-"00000" code gives an alert with retry; null or empty details give a
     * zero-amount success dialog; otherwise the summary is posted to the view model; any exception
     * also gives the retry alert.
     */
    public final void loadFreewaySummary(VehicleListByFilterData vehicle) {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            public final void run() {
                try {
                    GeneralResponse response = SetPlusUtilsKt.freewayTollsSummary(getActivity(), vehicle.getPlateNo());

                    // Objects.equals tolerates a null code, which is treated as a failure.
                    if (!Objects.equals(response.getCode(), "00000")) {
                        AnalyticsKt.trackPayment(getActivity(), response.getCode());
                        showAlertDialog(AppUtils.INSTANCE.getString(R.string.amount_code) + " " + response.getCode(), response.getMessage(), vehicle);
                        return;
                    }

                    FreewayTollsSummaryResponse result = (FreewayTollsSummaryResponse) response.getResult();
                    FreewayTollsSummary summary = result != null ? result.getData() : null;

                    // A success response without data throws NullPointerException here, and the
                    // catch turns that into the retry alert.
                    Objects.requireNonNull(summary);
                    Collection details = summary.getDetails();

                    // Null and empty details are handled alike, as nothing to pay.
                    boolean isNullOrEmpty;
                    if (details != null && !details.isEmpty()) {
                        isNullOrEmpty = false;
                    } else {
                        isNullOrEmpty = true;
                    }

                    if (isNullOrEmpty) {
                        // Flag 0 with amount "0" marks a vehicle that owes nothing; the dialog
                        // title reuses the "00000" code.
                        logPaymentEvent(vehicle, 0, "0");
                        showSuccessDialog(AppUtils.INSTANCE.getString(R.string.amount_code) + " " + response.getCode(), AppUtils.INSTANCE.getString(R.string.total_amount_zero));
                        return;
                    }

                    // Flag 1 with the total as text marks a vehicle that owes something.
                    logPaymentEvent(vehicle, 1, String.valueOf(summary.getTotalAmount()));
                    // More than 100 items only adds an informational dialog; the flow carries on
                    // and still posts the summary, so both run on the UI thread.
                    if (summary.getDetails().size() > 100) {
                        showSuccessDialog("", AppUtils.INSTANCE.getString(R.string.more_than_100_avarez));
                    }

                    // Final copy so the inner Runnable can capture it.
                    final FreewayTollsSummary loadedSummary = summary;

                    // Posted to the UI thread so the dismissal and the view-model update happen
                    // there, in that order.
                    getActivity().runOnUiThread(new Runnable() {
                        public final void run() {
                            loadingDialog.dismissLoading();
                            getViewModel().setSummary(loadedSummary);
                        }
                    });
                } catch (Exception e) {
                    // Any failure, parsing or null errors included, is logged and leads to the
                    // same retry alert as a bad code.
                    AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.amount_code_unknown), e);
                    showAlertDialog("", AppUtils.INSTANCE.getString(R.string.unznown_amount), vehicle);
                }
            }
        });
    }

    /**
     * Failures show an error dialog that has only an accept button, so unlike the summary flow no
     * retry is offered.
     */
    public final void payFreewayTolls(final VehicleListByFilterData vehicle, final String enquiryId, final List<Avaarez> selectedItems, final int paymentType, final String transactionNumber) {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            public final void run() {
                try {
                    // Summed as a long; for example, items of 120000 and 80000 give 200000, which
                    // is sent as the total and logged as the success metric.
                    long totalAmount = 0L;
                    Iterator<Avaarez> amountIterator = selectedItems.iterator();

                    while (amountIterator.hasNext()) {
                        Avaarez it = amountIterator.next();
                        totalAmount += it.getDetail().getAmount();
                    }

                    // Bill IDs keep the order of selectedItems; an empty list gives total 0 and no
                    // IDs, and the request is still sent.
                    List<String> billIds = new ArrayList<>();
                    Iterator<Avaarez> billIterator = selectedItems.iterator();

                    while (billIterator.hasNext()) {
                        Avaarez item = billIterator.next();
                        billIds.add(item.getDetail().getBillId());
                    }

                    PayFreewayTollsRequest request = new PayFreewayTollsRequest(vehicle.getPlateNo(), enquiryId, totalAmount, billIds, paymentType, transactionNumber);
                    GeneralResponse response = SetPlusUtilsKt.payFreewayTolls(getActivity(), request);

                    if (!Objects.equals(response.getCode(), "00000")) {
                        AnalyticsKt.trackPayment(getActivity(), response.getCode());
                        showErrorDialog(AppUtils.INSTANCE.getString(R.string.amount_code) + " " + response.getCode(), response.getMessage());
                        return;
                    }

                    PayFreewayTollsResponse result = (PayFreewayTollsResponse) response.getResult();
                    PayFreewayDetail detail = result != null ? result.getData() : null;

                    // A null detail throws and lands in the error dialog, so a receipt without
                    // detail never reaches the view model.
                    Objects.requireNonNull(detail);
                    // Reference and trace numbers are read from the same response result, cast
                    // again.
                    final AvaarezReceipt receipt = new AvaarezReceipt(selectedItems, detail, ((PayFreewayTollsResponse) response.getResult()).getReferenceNumber(), ((PayFreewayTollsResponse) response.getResult()).getTraceNumber());
                    // Success analytics go out before the receipt is posted; logFreewayEvent
                    // catches its own errors, so it cannot block the receipt.
                    logFreewayEvent(vehicle, totalAmount);
                    getActivity().runOnUiThread(new Runnable() {
                        public final void run() {
                            loadingDialog.dismissLoading();
                            getViewModel().setReceipt(receipt);
                        }
                    });
                } catch (Exception e) {
                    AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.amount_code_reference), e);
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.unznown_amount));
                }
            }
        });
    }

    /**
     * Sends a payment-start event with plate, flag and amount text, then three more events that
     * share one attribute map holding the invitation code from preferences; exceptions are only
     * logged.
     */
    public final void logPaymentEvent(VehicleListByFilterData vehicle, int flag, String shouldPay) {
        try {
            HashMap attributes = new HashMap();
            attributes.put("plateString", vehicle.getPlateNo());
            attributes.put("flag", String.valueOf(flag));
            attributes.put("shouldPay", shouldPay);
            AnalyticsKt.dispatchEvent(this.activity, 1, AppUtils.INSTANCE.getString(R.string.payment_start), attributes);
            HashMap attributesMetrix = new HashMap();
            attributesMetrix.put("inviter id", G.Companion.getPreferenceHelper().getInvitationCode());
            AnalyticsKt.dispatchEvent(this.activity, 0, AppUtils.INSTANCE.getString(R.string.inviteFriend_click), attributesMetrix);
            AnalyticsKt.dispatchEvent(this.activity, 0, AppUtils.INSTANCE.getString(R.string.liost_click), attributesMetrix);
            AnalyticsKt.dispatchEvent(this.activity, 0, AppUtils.INSTANCE.getString(R.string.import_myDr_click), attributesMetrix);
        }
        catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.amount_shoulpay), e);
        }
    }

    /**
     * Records success as an event with plate, vehicle class and plate type plus the amount as a
     * double metric, then a user property and several events without attributes; exceptions are
     * only logged.
     */
    public final void logFreewayEvent(VehicleListByFilterData vehicle, long totalAmount) {
        try {
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("plateString", vehicle.getPlateNo());
            attributes.put("class", String.valueOf(vehicle.getVehicleClassTypeId()));
            attributes.put("plateType", String.valueOf(vehicle.getPlateTypeId()));
            HashMap<String, Double> metrics = new HashMap<>();
            metrics.put("amount", (double) totalAmount);
            AnalyticsKt.dispatchEvent(this.activity, 1, AppUtils.INSTANCE.getString(R.string.payment_success), attributes, metrics);
            AnalyticsKt.setFirebaseUserProperty(this.activity, AppUtils.INSTANCE.getString(R.string.server_value), AppUtils.INSTANCE.getString(R.string.payment_success));
            AnalyticsKt.dispatchEvent(this.activity, 0, AppUtils.INSTANCE.getString(R.string.serivice_taxi));
            AnalyticsKt.dispatchEvent(this.activity, 0, AppUtils.INSTANCE.getString(R.string.serivice_eventTicket));
            AnalyticsKt.dispatchEvent(this.activity, 0, AppUtils.INSTANCE.getString(R.string.serivice_xxx));
            AnalyticsKt.dispatchEvent(this.activity, 0, AppUtils.INSTANCE.getString(R.string.serivice_zzz));
            AnalyticsKt.dispatchEvent(this.activity, 1, AppUtils.INSTANCE.getString(R.string.app_open));
        }
        catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.amount_add_current_table), e);
        }
    }

    /**
     * Every dialog helper does nothing, not even dismiss the loading dialog, while the activity is
     * finishing; otherwise it dismisses the loader and builds the dialog on the UI thread, so it
     * can be called from background threads.
     */
    public final void showSuccessDialog(final String title, final String message) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                public final void run() {
                    loadingDialog.dismissLoading();
                    DialogModel model = new DialogModel(DialogModel.DialogType.SUCCESS, title, message, "", AppUtils.INSTANCE.getString(R.string.accept), null, false);
                    SetDialog dialog = new SetDialog(getActivity());
                    dialog.setModel(model);
                    // All three helpers call setModel, initViews, applyModel and show in this same
                    // order.
                    dialog.initViews();
                    dialog.applyModel();
                    dialog.show();
                }
            });
        }

    }

    /**
     * Confirm reruns loadFreewaySummary for the same vehicle, which shows the loader again; cancel
     * finishes the activity.
     */
    public final void showAlertDialog(final String title, final String message, final VehicleListByFilterData vehicle) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                public final void run() {
                    loadingDialog.dismissLoading();
                    DialogModel model = new DialogModel(DialogModel.DialogType.ALERT, title, message, "", AppUtils.INSTANCE.getString(R.string.unknow_year_of_make), AppUtils.INSTANCE.getString(R.string.cancel), true);
                    SetDialog dialog = new SetDialog(getActivity());
                    dialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                        public void onSetDialogConfirmClicked(SetDialog setDialog) {
                            loadFreewaySummary(vehicle);
                        }
                    });
                    dialog.setCancelListener(new SetDialog.CancelClickListener() {
                        public void onSetDialogCancelClicked(SetDialog setDialog) {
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

    /**
     * Matches showSuccessDialog except for the ERROR type.
     */
    public final void showErrorDialog(final String title, final String message) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                public final void run() {
                    loadingDialog.dismissLoading();
                    DialogModel model = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", AppUtils.INSTANCE.getString(R.string.accept), null, false);
                    SetDialog dialog = new SetDialog(getActivity());
                    dialog.setModel(model);
                    dialog.initViews();
                    dialog.applyModel();
                    dialog.show();
                }
            });
        }

    }

    /**
     * The loading dialog is bound to the same activity that is used for UI-thread posting and for
     * dialogs.
     */
    public FreewayTollPresenter(Activity activity, AvaarezViewModel vm) {
        this.activity = activity;
        this.viewModel = vm;
        loadingDialog = new SetLoadingDialog(activity);
    }
}
