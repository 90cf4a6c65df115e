/*
 * Both inquiry entry points share inquire, whose flag picks the car or the motorcycle call with
 * the same card barcode. Every server call runs through AppUtils.runInBackground. Results reach
 * the view model only inside runOnUiThread, and failures go through showDialog, which may be
 * called from the worker thread. The loading dialog is shown when a request starts and dismissed
 * on the UI thread by whichever ending runs. A paid fine is also sent to the analytics before its
 * receipt is posted.
 */
package com.google.sgom2;

import android.app.Activity;

import java.util.HashMap;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.FineReceipt;
import ir.velvarex.etc.model.setPlus.BpmsBillPaymentRequest;
import ir.velvarex.etc.model.setPlus.BpmsBillPaymentResponse;
import ir.velvarex.etc.model.setPlus.FineBillResponse;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.InquiryFineResponse;
import ir.velvarex.etc.model.setPlus.VehicleListByFilterData;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

/**
 * Inquires a vehicle's traffic fines by its card barcode (inquiryCarFine, inquiryMotorCycleFine)
 * and pays a fine as a bill from the wallet (bpmsBillPayment), off the main thread. The fines and
 * the receipt go to FineViewModel, failures to a dialog.
 */
public final class EstelaamKhalaafiController {
    private final Activity activity;
    private final FineViewModel viewModel;
    private final SetLoadingDialog loadingDialog;

    public EstelaamKhalaafiController(Activity activity, FineViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.loadingDialog = new SetLoadingDialog(activity);
    }

    public final void inquireSavaariFines(VehicleListByFilterData vehicle) {
        inquire(vehicle, true);
    }

    public final void inquireMotoriFines(VehicleListByFilterData vehicle) {
        inquire(vehicle, false);
    }

    private void inquire(VehicleListByFilterData vehicle, boolean car) {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(() -> {
            try {
                GeneralResponse response = car
                        ? SetPlusUtilsKt.inquiryCarFine(activity, vehicle.getCardBarcode())
                        : SetPlusUtilsKt.inquiryMotorCycleFine(activity, vehicle.getCardBarcode());
                // A result of another type throws ClassCastException here, and the catch below
                // turns it into the generic error dialog.
                InquiryFineResponse result = (InquiryFineResponse) response.getResult();
                // Any of the three checks failing gives the same alert, so a "00000" answer
                // without data still shows an alert, titled with the prefix plus " 00000".
                if (!"00000".equals(response.getCode()) || result == null || result.getData() == null) {
                    showDialog(DialogModel.DialogType.ALERT, AppUtils.INSTANCE.getString(R.string.amount_code) + " " + response.getCode(), response.getMessage());
                    return;
                }
                FineBillResponse fines = result.getData();
                activity.runOnUiThread(() -> {
                    loadingDialog.dismissLoading();
                    // An empty details list shows a success dialog for a zero total, and the empty
                    // bill is still published just after.
                    if (fines.getDetails().isEmpty()) {
                        showDialog(DialogModel.DialogType.SUCCESS, "", AppUtils.INSTANCE.getString(R.string.total_amount_zero));
                    }
                    viewModel.setFineBill(fines);
                });
            } catch (Exception e) {
                AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.error_in_msg_two), e);
                showDialog(DialogModel.DialogType.ERROR, "", AppUtils.INSTANCE.getString(R.string.unznown_amount));
            }
        });
    }

    /** Pays the fine from the wallet; barcode is the vehicle card's, sent as the inquiry identity. */
    public final void payFineWithWallet(VehicleListByFilterData vehicle, String paymentId, String billId, String barcode) {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(() -> {
            try {
                GeneralResponse response = SetPlusUtilsKt.bpmsBillPayment(activity, new BpmsBillPaymentRequest(paymentId, billId, barcode));
                if (!"00000".equals(response.getCode())) {
                    showDialog(DialogModel.DialogType.ERROR, AppUtils.INSTANCE.getString(R.string.amount_code) + " " + response.getCode(), response.getMessage());
                    return;
                }
                // The result and its data are read without null checks; an exception here goes to
                // the catch below, which shows the generic error and posts no receipt.
                BpmsBillPaymentResponse result = (BpmsBillPaymentResponse) response.getResult();
                // The receipt takes the vehicle class and plate, the two ids, and the server's
                // reference, trace and RRN numbers.
                FineReceipt receipt = new FineReceipt(vehicle.getVehicleClassTypeId(), vehicle.getPlateNo(), billId, paymentId,
                        result.getReferenceNumber(), result.getTraceNumber(), result.getData().getRrn());
                // Runs on the worker thread before the receipt is posted; its own exceptions are
                // caught inside, so an analytics failure never reaches the catch below.
                registerShaparakPayment(vehicle, paymentId);
                activity.runOnUiThread(() -> {
                    loadingDialog.dismissLoading();
                    viewModel.setFineReceipt(receipt);
                });
            } catch (Exception e) {
                AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.error_on_start_payment), e);
                showDialog(DialogModel.DialogType.ERROR, "", AppUtils.INSTANCE.getString(R.string.unznown_amount));
            }
        });
    }

    /** Records a paid fine in the analytics, as the other payments do. */
    public final void registerShaparakPayment(VehicleListByFilterData vehicle, String paymentId) {
        try {
            // Only the plate and the payment id go with the event.
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("plateString", vehicle.getPlateNo());
            attributes.put("paymentId", paymentId);
            AnalyticsKt.dispatchEvent(activity, 1, AppUtils.INSTANCE.getString(R.string.payment_success), attributes);
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.error_on_start_payment), e);
        }
    }

    /**
     * Everything is posted to the UI thread, so worker threads can call this directly.
     */
    private void showDialog(DialogModel.DialogType type, String title, String message) {
        activity.runOnUiThread(() -> {
            // Dismissed before the finishing check, so the loading dialog closes even when the
            // activity is finishing and no dialog is shown.
            loadingDialog.dismissLoading();
            if (activity.isFinishing()) {
                return;
            }
            SetDialog dialog = new SetDialog(activity);
            // Only the accept label is set, with no cancel text and no listener, so closing the
            // dialog starts nothing.
            dialog.setModel(new DialogModel(type, title, message, "", AppUtils.INSTANCE.getString(R.string.accept), null, false));
            dialog.initViews();
            dialog.applyModel();
            dialog.show();
        });
    }
}
