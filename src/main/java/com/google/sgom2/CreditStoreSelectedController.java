/*
 * Charges a merchant. It builds a PsmsMerchantChargeRequest from the merchant code, the amount and
 * the installment count, and sends it through psmsMerchantCharge off the main thread. On code
 * "00000" it turns the response into a CreditStoreSelectedReceipt that goes to
 * CreditStoreSelectedViewModel on the UI thread. Other codes and exceptions are handled by
 * CreditResponseHandler.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.CreditStoreSelectedReceipt;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.PsmsMerchantChargeRequest;
import ir.velvarex.etc.model.setPlus.PsmsMerchantChargeResponse;
import ir.velvarex.etc.model.setPlus.PsmsMerchantData;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;


/**
 * Pays a merchant with credit (psmsMerchantCharge) in one payment or in installments and posts
 * the receipt for CreditStoreSelectedActivity.
 */
public final class CreditStoreSelectedController {
    public final Activity activity;
    public final CreditStoreSelectedViewModel viewModel;
    public SetLoadingDialog loadingDialog;

    public CreditStoreSelectedController(Activity activity, CreditStoreSelectedViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.loadingDialog = new SetLoadingDialog(activity);
    }

    /**
     * merchant is first read inside the background task, so a null merchant throws there and ends
     * in the generic error dialog. amount and installmentCount are sent unchanged.
     */
    public final void chargeMerchant(final PsmsMerchantData merchant, final long amount, final int installmentCount) {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse<PsmsMerchantChargeResponse> response = SetPlusUtilsKt.psmsMerchantCharge(activity, new PsmsMerchantChargeRequest(merchant.getCode(), amount, installmentCount));
                    if (CreditResponseHandler.handled(activity, loadingDialog, response)) {
                        PsmsMerchantChargeResponse result = response.getResult();
                        // getCreditRRN can be null; the next line turns null into "", so the
                        // receipt's RRN field is never null.
                        String rrn = result.getData().getCreditRRN();
                        // Uses the amount the caller asked for, not an amount from the response,
                        // together with the result's reference and trace numbers and the original
                        // merchant object.
                        final CreditStoreSelectedReceipt receipt = new CreditStoreSelectedReceipt(amount, result.getReferenceNumber(), result.getTraceNumber(), rrn == null ? "" : rrn, merchant);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                                // loadReceipt uses setValue, so it runs here on the UI thread
                                // after the dialog is closed.
                                viewModel.loadReceipt(receipt);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception, from the network call or from reading the result, is logged
                    // and replaced by the fixed localized message.
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.TransactionListHandler_run_Exception), e, null, 8, null);
                    CreditResponseHandler.showError(activity, loadingDialog, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }
}
