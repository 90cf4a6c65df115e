/*
 * Drives the phone top-up screen's work outside the view model: reading a number picked from
 * contacts, guessing the operator from the number's prefix, and sending the top-up request.
 * sendTopUpCharge shows the loading dialog, calls the server on a background thread, and then
 * posts the result to the UI thread: a receipt into the view model on success, an alert for code
 * "21222", or an error dialog for anything else. The activity, view model and loading dialog are
 * shared by every callback. Analytics are dispatched only on success, and their failures are
 * swallowed so they cannot disturb the receipt.
 */
package com.google.sgom2;

import android.app.Activity;
import android.content.Intent;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.database.PreviousPhoneCharge;
import ir.velvarex.etc.model.PhoneReceipt;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.PhoneChargeProductsTopUpChargeRequest;
import ir.velvarex.etc.model.setPlus.PhoneChargeProductsTopUpChargeResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.HashMap;

// Handles phone contact selection and processing the charge transaction (top-up flow)
public final class PhoneChargeHandler {

    public final Activity activity;
    public final PhoneChargeViewModel viewModel;
    /**
     * Created once per handler and reused by every request; success, alert and error paths all
     * dismiss this same instance.
     */
    public SetLoadingDialog loadingDialog;

    public PhoneChargeHandler(Activity activity, PhoneChargeViewModel vm) {
        this.activity = activity;
        this.viewModel = vm;
        this.loadingDialog = new SetLoadingDialog(this.activity);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final PhoneChargeViewModel getViewModel() {
        return this.viewModel;
    }

    // Parses selected contact and sets a number in viewModel
    public final void handlePickedNumber(Intent data) {
        try {
            // A null result leaves the view model unchanged, and any exception from reading the
            // contact is logged and swallowed.
            String phoneNumber = ActivityHelper.getPhoneNumberFromContact(this.activity, data);
            AppLogger.INSTANCE.debug("selectMobileNumber: phoneNumber = " + phoneNumber);
            if (phoneNumber != null) {
                this.viewModel.setNumberTransition(phoneNumber, false);
            }
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PhoneChargeHandler_handlePickedNumber_Exception), ex, null, 8, null);
        }
    }

    // Guesses operator by 4-digit prefix
    public final int getOperatorCode(String chargeMobileNumber) {
        // Only the first four characters decide the operator; a number shorter than four
        // characters throws StringIndexOutOfBoundsException, which this method does not catch.
        String preNumber = chargeMobileNumber.substring(0, 4);
        return AppUtils.INSTANCE.getMobileOperatorIndex(preNumber);
    }

    // Sends top-up request to server api and shows the receipt
    public final void sendTopUpCharge(final PreviousPhoneCharge previousPhoneCharge, final int paymentType, final String transactionNumber) {
        // The loading dialog is dismissed by the success callback, the 21222 message or showErrorDialog.
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                try {
                    // All request fields except the timestamp, payment type and transaction number
                    // come from the stored charge record.
                    int productId = previousPhoneCharge.getProductId();
                    int productCode = previousPhoneCharge.getProductCode();
                    String chargedPhoneNumber = previousPhoneCharge.getChargedPhoneNumber();
                    String requestDate = AppUtils.INSTANCE.getUtcTimestamp();
                    PhoneChargeProductsTopUpChargeRequest phoneChargeProductsTopUpChargeRequest = new PhoneChargeProductsTopUpChargeRequest(productId, productCode, chargedPhoneNumber, requestDate, paymentType, transactionNumber);
                    // This call runs on the background thread started by runInBackground, so it
                    // can block without freezing the UI.
                    GeneralResponse generalResponse = SetPlusUtilsKt.phoneChargeProductsTopUpCharge(PhoneChargeHandler.this.getActivity(), phoneChargeProductsTopUpChargeRequest);
                    String response = generalResponse.getCode();
                    // The switch picks a case by the code's hash, and each case re-checks with
                    // equals, so any code other than "00000" or "21222" falls through to the error
                    // path below.
                    switch (response.hashCode()) {
                        case 45806640:
                            // Success
                            if (response.equals("00000")) {
                                Object result = generalResponse.getResult();
                                // The result is cast without a check, so a success response whose
                                // result has another type throws and reaches the catch block.
                                PhoneChargeProductsTopUpChargeResponse phoneChargeProductsTopUpChargeResponse = (PhoneChargeProductsTopUpChargeResponse)result;
                                PhoneReceipt receipt = new PhoneReceipt(previousPhoneCharge.getAmount(), phoneChargeProductsTopUpChargeResponse.getTraceNumber(), previousPhoneCharge.getOperatorPhoneChargeId(), previousPhoneCharge.getProductTypePhoneChargeName(), previousPhoneCharge.getChargedPhoneNumber());
                                // Analytics run on the background thread before the UI update, and
                                // any failure inside them is logged without blocking the receipt.
                                PhoneChargeHandler.this.logChargeAnalytics(previousPhoneCharge);
                                PhoneChargeHandler.this.getActivity().runOnUiThread(new Runnable() {
                                    public final void run() {
                                        PhoneChargeHandler.this.loadingDialog.dismissLoading();
                                        // Setting the receipt in the view model is the only
                                        // success signal; observers of the view model react to it.
                                        PhoneChargeHandler.this.getViewModel().setPhoneReceipt(receipt);
                                    }
                                });
                                return;
                            }
                            break;
                        case 47685459:
                            if (response.equals("21222")) {
                                PhoneChargeHandler.this.getActivity().runOnUiThread(new Runnable() {
                                    public final void run() {
                                        PhoneChargeHandler.this.loadingDialog.dismissLoading();
                                        // Unlike the generic error path, this alert does not
                                        // finish the activity, so the user stays on the screen.
                                        AppLogger.showAlertDialog(PhoneChargeHandler.this.getActivity(), AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + ' ' + generalResponse.getCode(), generalResponse.getMessage());
                                    }
                                });
                                return;
                            }
                            break;
                    }

                    // Only unrecognized codes are tracked as payment failures here; success and
                    // "21222" have already returned.
                    AnalyticsKt.trackPayment(PhoneChargeHandler.this.getActivity(), generalResponse.getCode());
                    PhoneChargeHandler.this.showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + ' ' + generalResponse.getCode(), generalResponse.getMessage());
                } catch (Exception ex) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PhoneChargeHandler_run_Exception), ex, null, 8, null);
                    // A null response or code also lands here, because calling a method on null
                    // throws inside the try; the dialog then has an empty title.
                    PhoneChargeHandler.this.showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    // Adds charge info to analytics for tracking
    public final void logChargeAnalytics(PreviousPhoneCharge previousPhoneCharge) {
        try {
            HashMap<String, String> attributes = new HashMap();
            // Ids go into the string attribute map and the amount is converted to a double metric,
            // because the two maps hold different value types.
            attributes.put("chargeType", String.valueOf(previousPhoneCharge.getProductTypePhoneChargeId()));
            attributes.put("operator", String.valueOf(previousPhoneCharge.getOperatorPhoneChargeId()));
            HashMap<String, Double> metrics = new HashMap();
            metrics.put("amount", Double.valueOf((double)previousPhoneCharge.getAmount()));
            AnalyticsKt.dispatchEvent(this.activity, 1, AppUtils.INSTANCE.getString(R.string.phone_charge_handler_log_charge_analytics_event), attributes, metrics);
            AnalyticsKt.setFirebaseUserProperty(this.activity, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event), AppUtils.INSTANCE.getString(R.string.phone_charge_handler_log_charge_analytics_event));
            AnalyticsKt.dispatchEvent$default(this.activity, 0, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_4), (HashMap)null, (HashMap)null, 24, (Object)null);
            AnalyticsKt.dispatchEvent$default(this.activity, 0, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_5), (HashMap)null, (HashMap)null, 24, (Object)null);
            AnalyticsKt.dispatchEvent$default(this.activity, 0, AppUtils.INSTANCE.getString(R.string.internet_charge_controller_track_charge_event_2), (HashMap)null, (HashMap)null, 24, (Object)null);
            AnalyticsKt.dispatchEvent$default(this.activity, 0, AppUtils.INSTANCE.getString(R.string.internet_charge_controller_track_charge_event_3), (HashMap)null, (HashMap)null, 24, (Object)null);
            AnalyticsKt.dispatchEvent$default(this.activity, 1, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_2), (HashMap)null, (HashMap)null, 24, (Object)null);
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PhoneChargeHandler_logChargeAnalytics_Exception), ex, null, 8, null);
        }
    }

    // Shows an error message on the UI thread (finishes the activity when confirm is clicked)
    public final void showErrorDialog(final String title, final String message) {
        // While the activity is finishing, nothing is posted, so the loading dialog is not
        // dismissed by this method either.
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    PhoneChargeHandler.this.loadingDialog.dismissLoading();
                    DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", AppUtils.INSTANCE.getString(R.string.app_logger_log_response_title), null, false);
                    SetDialog dialog = new SetDialog(PhoneChargeHandler.this.getActivity());

                    dialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                        @Override
                        public final void onSetDialogConfirmClicked(SetDialog it) {
                            // Confirming the error closes the whole activity rather than only the
                            // dialog.
                            PhoneChargeHandler.this.getActivity().finish();
                        }
                    });

                    // The model is set before initViews and applyModel, and show comes last, so
                    // the dialog is built from the model before it appears.
                    dialog.setModel(dialogModel);
                    dialog.initViews();
                    dialog.applyModel();
                    dialog.show();
                }
            });
        }
    }
}
