/*
 * Runs the internet-package purchase screen for an activity: it loads the operators' package list
 * and buys a package for a phone number, handing results to the shared ChargeViewModel. Network
 * work runs through AppUtils.runInBackground, and results and dialogs are posted back with
 * runOnUiThread, where the shared loading dialog is dismissed. A purchase first stores the package
 * as a previous charge, then sends the top-up request and branches on the response code: success
 * posts a receipt and records analytics, "21222" shows a plain alert, and other codes show an
 * error dialog that closes the activity. Failures while loading packages show a retry dialog whose
 * confirm button loads them again.
 */
package com.google.sgom2;

import android.app.Activity;
import android.content.Intent;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.database.ObjectBox;
import ir.velvarex.etc.database.PreviousInternetCharge;
import ir.velvarex.etc.model.InternetCharge;
import ir.velvarex.etc.model.InternetReceipt;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.InternetPackagesResponse;
import ir.velvarex.etc.model.setPlus.InternetPackagesTopUpChargeRequest;
import ir.velvarex.etc.model.setPlus.InternetPackagesTopUpChargeResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InternetChargeController {
    public final Activity activity;
    /**
     * Created once per controller and shared by all requests: each request shows it before
     * starting background work, and the UI-thread code that handles the outcome dismisses it.
     */
    public SetLoadingDialog loadingDialog;
    public final ChargeViewModel viewModel;

    public InternetChargeController(Activity activity, ChargeViewModel vm) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(vm, "vm");
        this.activity = activity;
        this.viewModel = vm;
        this.loadingDialog = new SetLoadingDialog(activity);
    }

    public final Activity getActivity() {
        return activity;
    }

    public final ChargeViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Reads a phone number from the contact-picker result intent and hands it to the view model
     * with false as its second argument; a null number leaves the view model unchanged, and any
     * exception while reading the contact is logged rather than thrown.
     */
    public final void onMobileNumberPicked(Intent data) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            String phoneNumber = ActivityHelper.getPhoneNumberFromContact(this.activity, data);
            AppLogger.INSTANCE.debug("selectMobileNumber: phoneNumber = " + phoneNumber);
            if (phoneNumber != null) {
                ChargeViewModel.setPhoneNumber$default(this.viewModel, phoneNumber, false, 2, null);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InternetChargeController_onMobileNumberPicked_Exception), e, null, 8, null);
        }
    }

    /**
     * Looks the operator up by the first four characters, e.g. "09123456789" is looked up by
     * "0912"; a number shorter than four characters makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public final int getOperatorCode(String chargeMobileNumber) {
        Intrinsics.checkNotNullParameter(chargeMobileNumber, "chargeMobileNumber");
        String preNumber = chargeMobileNumber.substring(0, 4);
        Intrinsics.checkNotNullExpressionValue(preNumber, "(this as java.lang.String…ing(startIndex, endIndex)");
        return AppUtils.INSTANCE.getMobileOperatorIndex(preNumber);
    }

    /**
     * Loads the package list off the UI thread; the loading dialog stays up until the success
     * runnable or showRetryDialog dismisses it.
     */
    public final void fetchOperatorPacks() {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse response = SetPlusUtilsKt.internetPackagesApi(InternetChargeController.this.getActivity());
                    // Only the code "00000" counts as success and only then is the result payload
                    // read; any other code goes to the retry dialog with the code appended to the
                    // title.
                    if (Intrinsics.areEqual(response.getCode(), "00000")) {
                        Object result = response.getResult();
                        // A success response without a result makes checkNotNull throw, which
                        // lands in the catch block and so in the retry dialog.
                        Intrinsics.checkNotNull(result);
                        List operatorPhoneChargeList = ((InternetPackagesResponse) result).getData().getOperatorInternetPacks();
                        // The list arrives on the background thread, so the view model is updated
                        // from a UI-thread runnable.
                        InternetChargeController.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                                viewModel.setOperatorInternetPacks(operatorPhoneChargeList);
                            }
                        });
                    } else {
                        InternetChargeController.this.showRetryDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                    }
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InternetChargeController_run_Exception), e, null, 8, null);
                    InternetChargeController.this.showRetryDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /** Buys a package bought before again, for the same number. */
    public final void purchasePreviousPackage(PreviousInternetCharge previous, int paymentType, String transactionNumber) {
        Intrinsics.checkNotNullParameter(previous, "previous");
        // Rebuilds the package from the stored fields in the order InternetCharge's constructor
        // takes them; the stored phone number is passed separately below.
        InternetCharge internetCharge = new InternetCharge(previous.getOperatorId(), previous.getOperatorInternetPackName(), previous.getSimType(), previous.getSimTypeInternetPackName(), previous.getDurationType(), previous.getDurationInternetPackName(), previous.getProductId(), previous.getNameFa(), previous.getDurationHour(), previous.getAmount(), previous.getAmountMinusTax());
        // purchasePackage stores a fresh previous-charge record with id 0 for this purchase as
        // well.
        purchasePackage(internetCharge, previous.getChargedPhoneNumber(), paymentType, transactionNumber);
    }

    /**
     * Buys one package for chargedPhoneNumber on a background thread and reports the outcome on
     * the UI thread, through the view model on success or through a dialog otherwise.
     */
    public final void purchasePackage(InternetCharge internetCharge, String chargedPhoneNumber, int paymentType, String transactionNumber) {
        Intrinsics.checkNotNullParameter(internetCharge, "internetCharge");
        Intrinsics.checkNotNullParameter(chargedPhoneNumber, "chargedPhoneNumber");
        Intrinsics.checkNotNullParameter(transactionNumber, "transactionNumber");
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    int productId = internetCharge.getProductId();
                    String requestDate = AppUtils.INSTANCE.getUtcTimestamp();
                    // The package is saved as a previous charge, with id 0, before the top-up
                    // request is sent, so it is stored whatever the request later returns or
                    // throws.
                    PreviousInternetCharge previousInternetCharge = new PreviousInternetCharge(0L, chargedPhoneNumber, internetCharge.getOperatorId(), internetCharge.getOperatorInternetPackName(), internetCharge.getSimType(), internetCharge.getSimTypeInternetPackName(), internetCharge.getDurationType(), internetCharge.getDurationInternetPackName(), internetCharge.getProductId(), internetCharge.getNameFa(), internetCharge.getDurationHour(), internetCharge.getAmount(), internetCharge.getAmountMinusTax());
                    ObjectBox.INSTANCE.savePreviousInternetCharge(previousInternetCharge);
                    // The request carries the product id, the number, the UTC timestamp taken just
                    // above, and the caller's payment type and transaction number.
                    InternetPackagesTopUpChargeRequest request = new InternetPackagesTopUpChargeRequest(productId, chargedPhoneNumber, requestDate, paymentType, transactionNumber);
                    GeneralResponse response = SetPlusUtilsKt.internetPackagesTopUpCharge(InternetChargeController.this.getActivity(), request);
                    String code = response.getCode();
                    int hashCode = code.hashCode();
                    // The hash test only narrows the choice; each branch confirms the exact code
                    // with equals, and a code that fails both checks falls through to the generic
                    // error path below.
                    if (hashCode != 45806640) {
                        // Code "21222" shows a plain alert with the server message and returns
                        // without reporting the payment to analytics.
                        if (hashCode == 47685459 && code.equals("21222")) {
                            InternetChargeController.this.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    loadingDialog.dismissLoading();
                                    AppLogger.showAlertDialog(InternetChargeController.this.getActivity(), AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                                }
                            });
                            return;
                        }
                    } else if (code.equals("00000")) {
                        // On "00000" the result is cast to the top-up response, and its trace
                        // number goes into the receipt with the package amount, operator id,
                        // nameFa and the charged number.
                        Object result2 = response.getResult();
                        Intrinsics.checkNotNull(result2);
                        InternetPackagesTopUpChargeResponse result = (InternetPackagesTopUpChargeResponse) result2;
                        InternetReceipt receipt = new InternetReceipt(internetCharge.getAmount(), result.getTraceNumber(), internetCharge.getOperatorId(), internetCharge.getNameFa(), chargedPhoneNumber);
                        // Analytics run on this background thread before the receipt is posted;
                        // trackCharge catches its own exceptions, so a tracking failure cannot
                        // stop the receipt.
                        InternetChargeController.this.trackCharge(internetCharge);
                        InternetChargeController.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                                viewModel.setInternetReceipt(receipt);
                            }
                        });
                        return;
                    }
                    // Every other code is reported to payment analytics and shown in an error
                    // dialog whose confirm button finishes the activity.
                    AnalyticsKt.trackPayment(InternetChargeController.this.getActivity(), response.getCode());
                    InternetChargeController.this.showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InternetChargeController_run2_Exception), e, null, 8, null);
                    InternetChargeController.this.showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Sends analytics for a successful charge: one event carries sim type, pack type (taken from
     * the duration type) and operator as strings plus the amount as a double metric, a user
     * property is set, and five more events are sent without data. Any exception is logged and
     * swallowed so the purchase flow continues.
     */
    public final void trackCharge(InternetCharge internetCharge) {
        try {
            HashMap<String, String> attributes2 = new HashMap<>();
            attributes2.put("simType", String.valueOf(internetCharge.getSimType()));
            attributes2.put("packType", String.valueOf(internetCharge.getDurationType()));
            attributes2.put("operator", String.valueOf(internetCharge.getOperatorId()));
            HashMap<String, Double> metrics = new HashMap<>();
            metrics.put("amount", Double.valueOf((double) internetCharge.getAmount()));
            AnalyticsKt.dispatchEvent(this.activity, 1, AppUtils.INSTANCE.getString(R.string.internet_charge_controller_track_charge_event), attributes2, metrics);
            AnalyticsKt.setFirebaseUserProperty(this.activity, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event), AppUtils.INSTANCE.getString(R.string.internet_charge_controller_track_charge_event));
            AnalyticsKt.dispatchEvent$default(this.activity, 0, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_4), null, null, 24, null);
            AnalyticsKt.dispatchEvent$default(this.activity, 0, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_5), null, null, 24, null);
            AnalyticsKt.dispatchEvent$default(this.activity, 0, AppUtils.INSTANCE.getString(R.string.internet_charge_controller_track_charge_event_2), null, null, 24, null);
            AnalyticsKt.dispatchEvent$default(this.activity, 0, AppUtils.INSTANCE.getString(R.string.internet_charge_controller_track_charge_event_3), null, null, 24, null);
            AnalyticsKt.dispatchEvent$default(this.activity, 1, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_2), null, null, 24, null);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InternetChargeController_trackCharge_Exception), e, null, 8, null);
        }
    }

    /**
     * Shows an error dialog on the UI thread, dismissing the loading dialog first. While the
     * activity is finishing the call does nothing, so the loading dialog is left as it is.
     */
    public final void showErrorDialog(String title, String message) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    loadingDialog.dismissLoading();
                    DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", AppUtils.INSTANCE.getString(R.string.app_logger_log_response_title), null, false);
                    SetDialog dialog = new SetDialog(InternetChargeController.this.getActivity());
                    // Confirming closes the whole activity, so an error ends the purchase screen.
                    dialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                        @Override
                        public final void onSetDialogConfirmClicked(SetDialog it) {
                            InternetChargeController.this.getActivity().finish();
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

    /**
     * Same UI-thread handling as showErrorDialog, but confirm calls fetchOperatorPacks again,
     * which shows the loading dialog anew, and cancel finishes the activity.
     */
    public final void showRetryDialog(String title, String message) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    loadingDialog.dismissLoading();
                    DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ALERT, title, message, "", AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title_2), AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title), true);
                    SetDialog dialog = new SetDialog(InternetChargeController.this.getActivity());
                    dialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                        @Override
                        public final void onSetDialogConfirmClicked(SetDialog it) {
                            InternetChargeController.this.fetchOperatorPacks();
                        }
                    });
                    dialog.setCancelListener(new SetDialog.CancelClickListener() {
                        @Override
                        public final void onSetDialogCancelClicked(SetDialog it) {
                            InternetChargeController.this.getActivity().finish();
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
}
