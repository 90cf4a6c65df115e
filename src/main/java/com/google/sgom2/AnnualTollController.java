/*
 * Runs the two toll server steps on a background thread behind one loading dialog.
 * fetchVehicleDataDebtInformation asks for the debt, and startAnnualTollPayment pays that same
 * debt object. Code "00000" means success. Any other code, or any exception, ends in showDialog,
 * which dismisses the loader on the UI thread. On success the loader is dismissed first, and the
 * result is then posted for the screen to observe.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.AnnualTollReceipt;
import ir.velvarex.etc.model.setPlus.CarTollDebtInformationData;
import ir.velvarex.etc.model.setPlus.CarTollDebtInformationResponse;
import ir.velvarex.etc.model.setPlus.CustomerField;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.PayAnnualTollResponse;
import ir.velvarex.etc.model.setPlus.PayCarTollRequest;
import ir.velvarex.etc.model.setPlus.VehicleListByFilterData;
import ir.velvarex.etc.model.setPlus.dataCustom;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;


/**
 * Fetches a car's annual toll debt (annualToll, by plate, VIN, owner national code and engine
 * number) and pays it (payAnnualToll) off the main thread; results go to AnnualTollViewModel,
 * failures to a dialog.
 */
public final class AnnualTollController {
    private final Activity activity;
    private final AnnualTollViewModel viewModel;
    /**
     * Both requests share this loader: each shows it before starting, and every path through the
     * try or catch dismisses it.
     */
    private final SetLoadingDialog loadingDialog;

    public AnnualTollController(Activity activity, AnnualTollViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.loadingDialog = new SetLoadingDialog(activity);
    }

    public final void fetchVehicleDataDebtInformation(VehicleListByFilterData vehicle) {
        loadingDialog.showSetLoading();
        // The network call blocks, so it runs off the main thread, and UI work goes back through
        // runOnUiThread.
        AppUtils.INSTANCE.runInBackground(() -> {
            try {
                GeneralResponse response = SetPlusUtilsKt.annualToll(activity, vehicle.getPlateNo(), vehicle.getVin(),
                        vehicle.getOwnerNationalCode(), vehicle.getMotor());
                // The constant comes first, so a null code also counts as a failure and shows the
                // code text with the server message.
                if (!"00000".equals(response.getCode())) {
                    showDialog(DialogModel.DialogType.ALERT, AppUtils.INSTANCE.getString(R.string.amount_code) + " " + response.getCode(), response.getMessage());
                    return;
                }
                // The cast expects a debt response on success; any other type throws and ends in
                // the generic error dialog.
                CarTollDebtInformationData debt = ((CarTollDebtInformationResponse) response.getResult()).getData();
                activity.runOnUiThread(loadingDialog::dismissLoading);
                // postValue is used because this still runs on the background thread.
                viewModel.postAnnualTollData(debt);
            } catch (Exception e) {
                AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.fetchData_Exception), e);
                // The exception is logged first, and the dialog then shows only a generic message
                // with no title.
                showDialog(DialogModel.DialogType.ERROR, "", AppUtils.INSTANCE.getString(R.string.unznown_amount));
            }
        });
    }

    /** paymentType 0 pays from the wallet, 1 after a gateway payment whose number is transactionNumber. */
    public final void startAnnualTollPayment(VehicleListByFilterData vehicle, CarTollDebtInformationData debt, int paymentType, String transactionNumber) {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(() -> {
            try {
                // getCustomData and its data must be non-null; otherwise the catch below reports a
                // generic error.
                dataCustom custom = debt.getCustomData().getData();
                // The payer's mobile comes from stored preferences, while paymentType and
                // transactionNumber pass through unchanged.
                PayCarTollRequest request = new PayCarTollRequest(0, debt.getTotalAmount(), debt.getTotalAmount(), 0,
                        G.Companion.getPreferenceHelper().getMobile(), debt.getBarcodType(), debt.getNationalCode(),
                        debt.getNationalCode(), 0L, new CustomerField(custom.getBill(), custom.getBillId(), custom.getVehicleId(), custom.getBillId()),
                        debt.getInquiryId(), paymentType, transactionNumber);
                GeneralResponse response = SetPlusUtilsKt.payAnnualToll(activity, request);
                // Unlike the debt query, a refused payment shows an ERROR dialog rather than an
                // ALERT.
                if (!"00000".equals(response.getCode())) {
                    showDialog(DialogModel.DialogType.ERROR, AppUtils.INSTANCE.getString(R.string.amount_code) + " " + response.getCode(), response.getMessage());
                    return;
                }
                // The reference and trace numbers come from this payment result, and the plate
                // comes from the vehicle passed in.
                PayAnnualTollResponse result = (PayAnnualTollResponse) response.getResult();
                activity.runOnUiThread(loadingDialog::dismissLoading);
                viewModel.postAnnualTollReceipt(new AnnualTollReceipt(debt, (GeneralResponse<PayAnnualTollResponse>) response,
                        result.getReferenceNumber(), result.getTraceNumber(), vehicle.getPlateNo()));
            } catch (Exception e) {
                AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.startPayment_Exception), e);
                showDialog(DialogModel.DialogType.ERROR, "", AppUtils.INSTANCE.getString(R.string.unznown_amount));
            }
        });
    }

    private void showDialog(DialogModel.DialogType type, String title, String message) {
        activity.runOnUiThread(() -> {
            loadingDialog.dismissLoading();
            // A finishing activity gets no dialog, but the loader has already been dismissed
            // either way.
            if (activity.isFinishing()) {
                return;
            }
            SetDialog dialog = new SetDialog(activity);
            dialog.setModel(new DialogModel(type, title, message, "", AppUtils.INSTANCE.getString(R.string.accept), null, false));
            dialog.initViews();
            dialog.applyModel();
            dialog.show();
        });
    }
}
