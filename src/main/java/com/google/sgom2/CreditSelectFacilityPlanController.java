/*
 * Requests the installment plans for an amount. The ctmsCalculateFacility call runs inside
 * AppUtils.runInBackground, and CreditResponseHandler.handled decides whether the response
 * succeeded. On success the list of calculated facilities goes to CalculatedFacilitiesViewModel on
 * the UI thread. Failure codes and exceptions end in an error dialog from CreditResponseHandler.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.CtmsCalculateFacilityResponse;
import ir.velvarex.etc.model.setPlus.CtmsCalculatedFacility;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.List;

/** Asks the installment plans for an amount (ctmsCalculateFacility) for CreditSelectFacilityPlanActivity. */
public final class CreditSelectFacilityPlanController {
    public final Activity activity;
    public final CalculatedFacilitiesViewModel viewModel;
    public SetLoadingDialog loadingDialog;

    public CreditSelectFacilityPlanController(Activity activity, CalculatedFacilitiesViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.loadingDialog = new SetLoadingDialog(activity);
    }

    /**
     * The amount goes to the server unchanged; no range check is made here.
     */
    public final void requestFacilities(final long amount) {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse<CtmsCalculateFacilityResponse> response = SetPlusUtilsKt.ctmsCalculateFacility(activity, amount);
                    // handled is false for every code but "00000", and by then it has already
                    // routed code 35016 or shown the error dialog, so nothing more happens here in
                    // that case.
                    if (CreditResponseHandler.handled(activity, loadingDialog, response)) {
                        // Kept in a final local for the UI Runnable. A missing result or data
                        // throws and is caught below.
                        final List<CtmsCalculatedFacility> data = response.getResult().getData().getFacilityCalculats();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                                // Posted through runOnUiThread so the view model changes only on
                                // the main thread.
                                viewModel.setCalculatedFacilities(data);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Logs the exception, then shows a fixed localized message, because there is
                    // no server text to show.
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.TransactionListHandler_run_Exception), e, null, 8, null);
                    CreditResponseHandler.showError(activity, loadingDialog, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }
}
