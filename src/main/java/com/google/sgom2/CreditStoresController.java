/*
 * Loads the merchant list. The psmsMerchantGetAll call runs inside AppUtils.runInBackground, and
 * CreditResponseHandler.handled checks the response code. On success the list goes to
 * CreditStoresViewModel on the UI thread; failures show an error dialog.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.PsmsMerchantData;
import ir.velvarex.etc.model.setPlus.PsmsMerchantGetAllResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.List;

/** Loads the merchants that accept credit (psmsMerchantGetAll) for CreditStoresActivity. */
public final class CreditStoresController {
    public final Activity activity;
    public final CreditStoresViewModel viewModel;
    public SetLoadingDialog loadingDialog;

    public CreditStoresController(Activity activity, CreditStoresViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.loadingDialog = new SetLoadingDialog(activity);
    }

    /**
     * Each call sends a new request, and the answer posted last replaces the earlier list in the
     * view model.
     */
    public final void load() {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse<PsmsMerchantGetAllResponse> response = SetPlusUtilsKt.psmsMerchantGetAll(activity);
                    if (CreditResponseHandler.handled(activity, loadingDialog, response)) {
                        // Here the result's data is itself the list, with no wrapper object. A
                        // null list is passed on to the view model unchanged.
                        final List<PsmsMerchantData> data = response.getResult().getData();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                                // loadMerchants uses setValue, hence this runs through
                                // runOnUiThread.
                                viewModel.loadMerchants(data);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Logs the exception, then shows the fixed localized message, because there is
                    // no server text.
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.TransactionListHandler_run_Exception), e, null, 8, null);
                    CreditResponseHandler.showError(activity, loadingDialog, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }
}
