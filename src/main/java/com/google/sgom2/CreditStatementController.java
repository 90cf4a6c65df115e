/*
 * Runs two independent loads that share one loading dialog. loadStatements fetches credit
 * statements for a request through ctmsStatement. loadCustomerStatements fetches a customer's
 * facilities through ctmsFacilityList. Each load shows the dialog, makes its call inside
 * AppUtils.runInBackground, lets CreditResponseHandler.handled sort the response code, and on
 * success posts the list to CreditStatementViewModel on the UI thread. loadStatements$default
 * builds a default request for callers that pass none.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.CtmsAccountRequest;
import ir.velvarex.etc.model.setPlus.CtmsFacilityListResponse;
import ir.velvarex.etc.model.setPlus.CtmsStatementRequest;
import ir.velvarex.etc.model.setPlus.CtmsStatementResponse;
import ir.velvarex.etc.model.setPlus.ExposeStatement;
import ir.velvarex.etc.model.setPlus.FacilityExpose;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.List;

/**
 * Loads the credit statements of the default account (ctmsStatement) and the facilities of a
 * customer (ctmsFacilityList) for CreditStatementActivity.
 */
public final class CreditStatementController {
    public final Activity activity;
    public final CreditStatementViewModel viewModel;
    /**
     * Created once per controller and used by both loads and by CreditResponseHandler's error
     * path.
     */
    public SetLoadingDialog loadingDialog;

    public CreditStatementController(Activity activity, CreditStatementViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.loadingDialog = new SetLoadingDialog(activity);
    }

    /** Mask 1 asks for the statements of the default account. */
    public static void loadStatements$default(CreditStatementController controller, CtmsStatementRequest request, int mask, Object marker) {
        // Only bit 1 of mask matters. Mask 1 (or any odd value) drops the passed request and
        // builds one for account "DEFAULT" with an empty first field. Mask 0 passes the caller's
        // request on as it is, without a null check.
        if ((mask & 1) != 0) {
            request = new CtmsStatementRequest(new CtmsAccountRequest("", "DEFAULT"));
        }
        controller.loadStatements(request);
    }

    public final void loadStatements(final CtmsStatementRequest request) {
        // Shown on the calling thread before the background work is queued, so it covers the whole
        // request.
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse<CtmsStatementResponse> response = SetPlusUtilsKt.ctmsStatement(activity, request);
                    // handled is true only for "00000". For any other code it has already called
                    // handleAuthError or shown the error dialog, so this task simply ends.
                    if (CreditResponseHandler.handled(activity, loadingDialog, response)) {
                        // Kept in a final local for the UI Runnable. A missing result or data
                        // throws and ends in the catch.
                        final List<ExposeStatement> data = response.getResult().getData().getExposeStatements();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                                // CreditStatementViewModel.loadStatements uses setValue, which
                                // needs the main thread, hence runOnUiThread.
                                viewModel.loadStatements(data);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Logs the exception, then shows the fixed localized message; the same
                    // handling covers network failures and malformed responses.
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.TransactionListHandler_run_Exception), e, null, 8, null);
                    CreditResponseHandler.showError(activity, loadingDialog, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Fetches the facility list of the given customer through ctmsFacilityList and posts it to the
     * view model's facilities LiveData, not to its statements.
     */
    public final void loadCustomerStatements(final String customerId) {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse<CtmsFacilityListResponse> response = SetPlusUtilsKt.ctmsFacilityList(activity, customerId);
                    if (CreditResponseHandler.handled(activity, loadingDialog, response)) {
                        // Same pattern as the statement load: read on the background thread, final
                        // for the Runnable, and a null result or data throws into the catch.
                        final List<FacilityExpose> data = response.getResult().getData().getFacilityExposes();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                                // loadFacilities also uses setValue, so it must run here on the UI
                                // thread.
                                viewModel.loadFacilities(data);
                            }
                        });
                    }
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.TransactionListHandler_run_Exception), e, null, 8, null);
                    CreditResponseHandler.showError(activity, loadingDialog, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }
}
