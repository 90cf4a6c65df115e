/*
 * Runs a phone top-up screen: it loads the operator charge list and submits a charge for a number.
 * Each network call is handed to AppUtils.runInBackground behind a loading dialog, and outcomes
 * reach the view model through runOnUiThread. Service codes pick the path: success feeds
 * PhoneChargeViewModel setters, and other codes open one of two dialogs. The alert dialog's
 * confirm button reloads the list, while its cancel button and the error dialog's button finish
 * the activity. A successful charge also sends analytics through logPhoneCharge.
 */
package com.google.sgom2;

import android.app.Activity;
import android.content.Intent;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.database.ObjectBox;
import ir.velvarex.etc.database.PreviousPhoneCharge;
import ir.velvarex.etc.model.PhoneCharge;
import ir.velvarex.etc.model.PhoneReceipt;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.PhoneChargeProductsResponse;
import ir.velvarex.etc.model.setPlus.PhoneChargeProductsTopUpChargeRequest;
import ir.velvarex.etc.model.setPlus.PhoneChargeProductsTopUpChargeResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneChargePresenter {

    public final Activity activity;
    public final PhoneChargeViewModel viewModel;

    /**
     * Shown at the start of each request and dismissed on the UI thread by the success paths and
     * by both dialog helpers.
     */
    public SetLoadingDialog loadingDialog;

    public PhoneChargePresenter(Activity activity, PhoneChargeViewModel vm) {
        this.activity = activity;
        this.viewModel = vm;

        loadingDialog = new SetLoadingDialog(activity);
    }

    public final Activity getActivity() {
        return activity;
    }

    public final PhoneChargeViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Takes the number picked from a contacts result. A null number is ignored, and any exception
     * is only logged, so the screen stays open with no dialog.
     */
    public final void handleContactResult(Intent data) {
        try {
            String phoneNumber = ActivityHelper.getPhoneNumberFromContact(activity, data);
            AppLogger.INSTANCE.debug("selectMobileNumber: phoneNumber = " + phoneNumber);
            // mask 2: the second argument takes its default value
            if (phoneNumber != null) PhoneChargeViewModel.setNumberTransition$default(viewModel, phoneNumber, false, 2, null);
        } catch (Exception e) {
            // Mask 8: the fourth parameter takes its default value.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.phone_charge_contact_error), e, null, 8, null);
        }
    }

    /**
     * The operator is looked up from the first four characters. A number shorter than that throws
     * StringIndexOutOfBoundsException.
     */
    public final int getOperatorId(String chargeMobileNumber) {
        String preNumber = chargeMobileNumber.substring(0, 4);
        return AppUtils.INSTANCE.getMobileOperatorIndex(preNumber);
    }

    public final void fetchPhoneChargeProducts() {
        // Shown before the work is queued, so the user sees the loader while the request runs.
        loadingDialog.showSetLoading();

        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    GeneralResponse response = SetPlusUtilsKt.phoneChargeProducts(activity);
                    // The string "00000" is the only success code here. Any other code shows the
                    // retry alert with the code appended to its title.
                    if (Intrinsics.areEqual(response.getCode(), "00000")) {
                        Object result = response.getResult();
                        // A null result throws here, and the catch below turns that into the
                        // connection-error alert.
                        Intrinsics.checkNotNull(result);
                        List operatorPhoneChargeList = ((PhoneChargeProductsResponse) result).getData().getOperatorPhoneCharge();
                        // The list is handed over on the UI thread because setOperatorCharges
                        // updates view-model state that observers read there.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismissLoading();
                                getViewModel().setOperatorCharges(operatorPhoneChargeList);
                            }
                        });
                    } else {
                        showAlertDialog(AppUtils.INSTANCE.getString(R.string.alert_message) + " " + response.getCode(), response.getMessage());
                    }
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.phone_charge_fetch_charge_list_error), e, null, 8, null);
                    // Any exception from the request or parsing lands here. It is reported as a
                    // connection error, and the alert still offers a retry.
                    showAlertDialog("", AppUtils.INSTANCE.getString(R.string.connection_error_message));
                }
            }
        });
    }

    /**
     * The charge data, phone number, payment type and transaction number go unchanged into the
     * top-up request.
     */
    public final void chargePhoneNumber(final PhoneCharge phoneCharge, final String chargedPhoneNumber, final int paymentType, final String transactionNumber) {
        loadingDialog.showSetLoading();

        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    int productId = phoneCharge.getProductId();
                    int productCode = phoneCharge.getProductCode();
                    // The UTC timestamp is taken once and sent as the request date.
                    String requestDate = AppUtils.INSTANCE.getUtcTimestamp();

                    PreviousPhoneCharge previousPhoneCharge = new PreviousPhoneCharge(0L,
                            chargedPhoneNumber, phoneCharge.getOperatorPhoneChargeId(), phoneCharge.getOperatorPhoneChargeName(),
                            phoneCharge.getProductTypePhoneChargeId(), phoneCharge.getProductTypePhoneChargeName(), phoneCharge.getProductId(),
                            phoneCharge.getProductCode(), phoneCharge.getAmount(), phoneCharge.getAmountMinusTax());
                    // The record is saved before the request is sent, so it exists whether or not
                    // the charge succeeds. If saving throws, no request is made and the error
                    // dialog appears.
                    ObjectBox.INSTANCE.savePreviousPhoneCharge(previousPhoneCharge);

                    PhoneChargeProductsTopUpChargeRequest request = new PhoneChargeProductsTopUpChargeRequest(productId,
                            productCode, chargedPhoneNumber, requestDate, paymentType, transactionNumber);

                    // A null code would make the String switch below throw NullPointerException,
                    // which is caught as a connection error.
                    GeneralResponse response = SetPlusUtilsKt.phoneChargeProductsTopUpCharge(activity, request);
                    switch (response.getCode()) {
                        case "00000":
                            Object result = response.getResult();
                            Intrinsics.checkNotNull(result);
                            PhoneChargeProductsTopUpChargeResponse data = (PhoneChargeProductsTopUpChargeResponse) result;
                            // The receipt combines the saved record's amount, operator, type name
                            // and number with the trace number from the service.
                            PhoneReceipt receipt = new PhoneReceipt(previousPhoneCharge.getAmount(), data.getTraceNumber(),
                                    previousPhoneCharge.getOperatorPhoneChargeId(), previousPhoneCharge.getProductTypePhoneChargeName(),
                                    previousPhoneCharge.getChargedPhoneNumber());

                            // Analytics runs on this background thread before the UI update. Its
                            // own catch keeps any analytics failure from reaching this method's
                            // catch.
                            logPhoneCharge(phoneCharge);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismissLoading();
                                    getViewModel().setPhoneReceipt(receipt);
                                }
                            });
                            break;
                        // This code dismisses the loader and shows AppLogger's alert. That alert
                        // skips this class's retry and finish listeners and its isFinishing check.
                        case "21222":
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismissLoading();
                                    AppLogger.showAlertDialog(activity, AppUtils.INSTANCE.getString(R.string.alert_message) + " " + response.getCode(), response.getMessage());
                                }
                            });
                            break;
                        default:
                            // Other codes are reported to payment tracking and then shown in the
                            // error dialog, whose only button closes the activity.
                            AnalyticsKt.trackPayment(activity, response.getCode());
                            showErrorDialog(AppUtils.INSTANCE.getString(R.string.alert_message) + " " + response.getCode(), response.getMessage());
                            break;
                    }
                } catch (Exception e) {
                    // Failures anywhere in the flow, including after the record was saved, end in
                    // the error dialog, which closes the screen.
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.phone_charge_charge_error), e, null, 8, null);
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.connection_error_message));
                }
            }
        });
    }

    /**
     * Charge type and operator are sent as string attributes, and the amount as a double metric.
     * Any exception is logged and swallowed, so a failed event does not disturb the charge result.
     */
    public final void logPhoneCharge(PhoneCharge phoneCharge) {
        try {
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("chargeType", String.valueOf(phoneCharge.getProductTypePhoneChargeId()));
            attributes.put("operator", String.valueOf(phoneCharge.getOperatorPhoneChargeId()));

            HashMap<String, Double> metrics = new HashMap<>();
            metrics.put("amount", (double) phoneCharge.getAmount());

            AnalyticsKt.dispatchEvent(activity, 1, AppUtils.INSTANCE.getString(R.string.event_charge_phone_number), attributes, metrics);
            // Records the same event name as the user's transaction type property.
            AnalyticsKt.setFirebaseUserProperty(activity, AppUtils.INSTANCE.getString(R.string.user_pref_transaction_type), AppUtils.INSTANCE.getString(R.string.event_charge_phone_number));

            // mask 24: attributes and metrics take their default values
            AnalyticsKt.dispatchEvent$default(activity, 0, AppUtils.INSTANCE.getString(R.string.event_days_since_install_1), null, null, 24, null);
            AnalyticsKt.dispatchEvent$default(activity, 0, AppUtils.INSTANCE.getString(R.string.event_days_since_install_2), null, null, 24, null);
            AnalyticsKt.dispatchEvent$default(activity, 0, AppUtils.INSTANCE.getString(R.string.event_days_since_install_3), null, null, 24, null);
            AnalyticsKt.dispatchEvent$default(activity, 0, AppUtils.INSTANCE.getString(R.string.event_days_since_install_4), null, null, 24, null);

            AnalyticsKt.dispatchEvent$default(activity, 1, AppUtils.INSTANCE.getString(R.string.event_ecommerce_purchase), null, null, 24, null);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.phone_charge_analytics_error), e, null, 8, null);
        }
    }

    /**
     * Safe to call from a background thread because the dialog is built inside runOnUiThread. If
     * the activity is already finishing, the method returns at once and the loader stays as it is.
     */
    public final void showErrorDialog(final String title, final String message) {
        if (activity.isFinishing()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismissLoading();

                final DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", AppUtils.INSTANCE.getString(R.string.alert_btn_default), null, false);
                final SetDialog dialog = new SetDialog(getActivity());
                dialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                    @Override
                    public void onSetDialogConfirmClicked(SetDialog setDialog) {
                        // Confirming closes the screen, so an error here ends the top-up flow.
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
     * Used only when the product list fails to load. It offers a choice between trying again and
     * leaving the screen.
     */
    public final void showAlertDialog(final String title, final String message) {
        if (activity.isFinishing()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismissLoading();

                final DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ALERT, title, message, "", AppUtils.INSTANCE.getString(R.string.alert_btn_positive), AppUtils.INSTANCE.getString(R.string.alert_btn_negative), true);
                final SetDialog dialog = new SetDialog(getActivity());
                dialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                    @Override
                    public void onSetDialogConfirmClicked(SetDialog setDialog) {
                        // Retrying re-runs the whole load, which shows the loader again.
                        fetchPhoneChargeProducts();
                    }
                });
                dialog.setCancelListener(new SetDialog.CancelClickListener() {
                    @Override
                    public void onSetDialogCancelClicked(SetDialog setDialog) {
                        // Cancelling leaves the screen instead of showing an empty list.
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
}
