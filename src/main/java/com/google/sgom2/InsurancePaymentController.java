/*
 * Runs the insurance token and payment requests off the UI thread and reports the outcome back
 * through the view model. Each request first shows the shared loading dialog, and the background
 * task calls the network helper. On code "00000" the task posts the result to the view model on
 * the UI thread, where the dialog is also dismissed. Other codes and exceptions end in a dialog:
 * the token request gets a retry dialog that can resend the request or finish the activity. The
 * payment gets a plain error dialog, after the view model is told the payment failed, and a
 * successful payment also dispatches analytics events from the background thread.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.MacsInsuranceGetTokenData;
import ir.velvarex.etc.model.setPlus.MacsInsuranceGetTokenRequest;
import ir.velvarex.etc.model.setPlus.MacsInsuranceGetTokenResponse;
import ir.velvarex.etc.model.setPlus.MacsInsurancePaymentRequest;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class InsurancePaymentController {
    public final Activity activity;
    public final InsuranceBimeDotComViewModel viewModel;
    /**
     * One loading dialog, created for the activity in the constructor, is shared by both requests.
     * It is dismissed on the UI thread by the success handlers and by the two dialog methods.
     */
    public SetLoadingDialog loadingDialog;

    public InsurancePaymentController(Activity activity, InsuranceBimeDotComViewModel vm) {
        this.activity = activity;
        this.viewModel = vm;
        this.loadingDialog = new SetLoadingDialog(this.activity);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final InsuranceBimeDotComViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Shows the loading dialog on the calling thread, which must be the UI thread because it shows
     * a dialog, then fetches the token in the background for the given service type.
     */
    public final void requestInsuranceToken(final int serviceType) {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            public final void run() {
                try {
                    GeneralResponse macsInsuranceGetToken = SetPlusUtilsKt.macsInsuranceGetToken(InsurancePaymentController.this.getActivity(), new MacsInsuranceGetTokenRequest(serviceType));
                    // "00000" marks a successful response
                    if (Intrinsics.areEqual((Object) macsInsuranceGetToken.getCode(), (Object) "00000")) {
                        MacsInsuranceGetTokenResponse macsInsuranceGetTokenResponse = (MacsInsuranceGetTokenResponse) macsInsuranceGetToken.getResult();
                        final MacsInsuranceGetTokenData data = macsInsuranceGetTokenResponse != null ? macsInsuranceGetTokenResponse.getData() : null;
                        // A success response without data makes checkNotNull throw a
                        // NullPointerException, which the catch below turns into the generic retry
                        // dialog.
                        Intrinsics.checkNotNull(data);
                        InsurancePaymentController.this.getActivity().runOnUiThread(new Runnable() {
                            public final void run() {
                                InsurancePaymentController.this.loadingDialog.dismissLoading();
                                // The token data is handed to the view model only on the UI
                                // thread, after the loading dialog is dismissed.
                                InsurancePaymentController.this.getViewModel().setTokenData(data);
                            }
                        });
                        // Returning here keeps a successful call from falling through to the retry
                        // dialog.
                        return;
                    }
                    // For an error code, the title joins the localized prefix, a space and the
                    // code, and the server message becomes the body. The same service type is kept
                    // so a retry resends an identical request.
                    InsurancePaymentController.this.showRetryDialog(AppUtils.INSTANCE.getString(R.string.error_dataObjectCode_title) + " " + macsInsuranceGetToken.getCode(), macsInsuranceGetToken.getMessage(), serviceType);
                } catch (Exception e) {
                    // Any exception, such as a network failure or missing data, is logged and then
                    // shown with the generic retry message and an empty title.
                    AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.error_insuranceTokenRequest), e, null);
                    InsurancePaymentController insurancePaymentController = InsurancePaymentController.this;
                    String retryMessage = AppUtils.INSTANCE.getString(R.string.error_retryMessage);
                    insurancePaymentController.showRetryDialog("", retryMessage, serviceType);
                }
            }
        });
    }

    /**
     * Sends one payment request built from all six caller values, using the same loading dialog
     * and background pattern as the token request.
     */
    public final void payInsurance(final String traceNumber, final long amount, final String insuranceName, final int paymentType, final String transactionNumber, final int serviceType) {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            public final void run() {
                try {
                    GeneralResponse macsInsurancePayment = SetPlusUtilsKt.macsInsurancePayment(InsurancePaymentController.this.getActivity(), new MacsInsurancePaymentRequest(traceNumber, amount, insuranceName, paymentType, transactionNumber, serviceType));
                    if (Intrinsics.areEqual(macsInsurancePayment.getCode(), (Object) "00000")) {
                        // Analytics run on the background thread before the UI update. Because
                        // trackPayment catches its own exceptions, a tracking failure cannot turn
                        // a paid request into the error path.
                        InsurancePaymentController.trackPaymentFromTask(InsurancePaymentController.this, amount, serviceType);
                        InsurancePaymentController.this.getActivity().runOnUiThread(new Runnable() {
                            public final void run() {
                                InsurancePaymentController.this.loadingDialog.dismissLoading();
                                InsurancePaymentController.this.getViewModel().setPaymentResult(true);
                            }
                        });
                        return;
                    }
                    // The failure flag and the error dialog are both queued to the UI thread from
                    // the same thread, so the view model receives false before the dialog is
                    // built.
                    InsurancePaymentController.this.getActivity().runOnUiThread(new Runnable() {
                        public final void run() {
                            InsurancePaymentController.this.getViewModel().setPaymentResult(false);
                        }
                    });
                    // Unlike the token flow, this path offers no retry: the error dialog only
                    // shows the code and message and dismisses the loading dialog.
                    InsurancePaymentController.showErrorFromTask(InsurancePaymentController.this, AppUtils.INSTANCE.getString(R.string.error_dataObjectCode_title) + " " + macsInsurancePayment.getCode(), macsInsurancePayment.getMessage());
                } catch (Exception e) {
                    AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.error_insuranceRequest), e, null);
                    InsurancePaymentController.this.getActivity().runOnUiThread(new Runnable() {
                        public final void run() {
                            InsurancePaymentController.this.getViewModel().setPaymentResult(false);
                        }
                    });
                    InsurancePaymentController.showErrorFromTask(InsurancePaymentController.this, "", AppUtils.INSTANCE.getString(R.string.error_retryMessage));
                }
            }
        });
    }

    /**
     * Dispatches six analytics events. The two success events carry the amount as a double metric,
     * the two end events and the pay-success event carry no data, and the single-product event
     * carries both the metric and the service type as a string. For example, amount 150000 and
     * type 3 give amount=150000.0 and type="3".
     */
    public final void trackPayment(long amount, int serviceType) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("type", String.valueOf(serviceType));
            HashMap<String, Double> metricData = new HashMap<>();
            metricData.put("amount", Double.valueOf((double) amount));
            AnalyticsKt.dispatchEvent(this.activity, 0, AppUtils.INSTANCE.getString(R.string.analytics_serviceSuccessTitle), null, metricData);
            AnalyticsKt.dispatchEvent(this.activity, 0, AppUtils.INSTANCE.getString(R.string.analytics_serviceSuccessConfirm), null, metricData);
            AnalyticsKt.dispatchEvent(this.activity, 0, AppUtils.INSTANCE.getString(R.string.analytics_serviceEndTitle), null, null);
            AnalyticsKt.dispatchEvent(this.activity, 0, AppUtils.INSTANCE.getString(R.string.analytics_serviceEndConfirm), null, null);
            AnalyticsKt.dispatchEvent(this.activity, 1, AppUtils.INSTANCE.getString(R.string.analytics_servicePaySuccess), null, null);
            AnalyticsKt.dispatchEvent(this.activity, 1, AppUtils.INSTANCE.getString(R.string.analytics_productPaySingleTitle), eventData, metricData);
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.error_insuranceTrack), e, null);
        }
    }

    /**
     * Does nothing if the activity is finishing, so in that case the loading dialog is not
     * dismissed here either. Otherwise it builds an alert on the UI thread whose confirm button
     * resends the token request for the same service type and whose cancel button finishes the
     * activity.
     */
    public final void showRetryDialog(final String title, final String message, final int serviceType) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                public final void run() {
                    InsurancePaymentController.this.loadingDialog.dismissLoading();
                    DialogModel model = new DialogModel(DialogModel.DialogType.ALERT, title, message, "", AppUtils.INSTANCE.getString(R.string.btn_retry), AppUtils.INSTANCE.getString(R.string.btn_cancel), true);
                    SetDialog dialog = new SetDialog(InsurancePaymentController.this.getActivity());
                    dialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                        public void onSetDialogConfirmClicked(SetDialog dialog) {
                            InsurancePaymentController.this.requestInsuranceToken(serviceType);
                        }
                    });
                    dialog.setCancelListener(new SetDialog.CancelClickListener() {
                        public void onSetDialogCancelClicked(SetDialog dialog) {
                            InsurancePaymentController.this.getActivity().finish();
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
     * Uses the same finishing check and UI-thread build as the retry dialog, but shows an ERROR
     * dialog with no button labels and no listeners.
     */
    public final void showErrorDialog(final String title, final String message) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                public final void run() {
                    InsurancePaymentController.this.loadingDialog.dismissLoading();
                    DialogModel model = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", null, null, false);
                    SetDialog dialog = new SetDialog(InsurancePaymentController.this.getActivity());
                    dialog.setModel(model);
                    dialog.initViews();
                    dialog.applyModel();
                    dialog.show();
                }
            });
        }
    }

    /**
     * These static helpers take the controller explicitly and forward to the instance methods. The
     * payment task calls trackPaymentFromTask and showErrorFromTask, while the token task calls
     * showRetryDialog directly.
     */
    public static final SetLoadingDialog getLoadingDialog(InsurancePaymentController $this) {
        return $this.loadingDialog;
    }

    public static final void trackPaymentFromTask(InsurancePaymentController $this, long amount, int serviceType) {
        $this.trackPayment(amount, serviceType);
    }

    public static final void showErrorFromTask(InsurancePaymentController $this, String title, String message) {
        $this.showErrorDialog(title, message);
    }

    public static final void showRetryFromTask(InsurancePaymentController $this, String title, String message, int serviceType) {
        $this.showRetryDialog(title, message, serviceType);
    }
}
