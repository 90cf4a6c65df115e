/*
 * Runs the credit screen's network requests off the main thread and routes their results back to
 * the UI. Each request goes through AppUtils.runInBackground to a synchronous SetPlusUtilsKt call.
 * On code "00000" it hops to the UI thread, dismisses the loading dialog and pushes the data into
 * the PaymentViewModel from ListenersKt, when one is registered. fetchCustomerInfo and
 * setDefaultAccount send code "35016" to PaymentEventBus.handleAuthError. Other codes and
 * exceptions end in an error dialog, a retry alert or the AlertDialogRunnable force alert.
 * fetchPromotions is the exception: it only logs.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.data.ListenersKt;
import ir.velvarex.etc.model.setPlus.CreditAccountInfo;
import ir.velvarex.etc.model.setPlus.CtmsCustomerInfoData;
import ir.velvarex.etc.model.setPlus.CtmsCustomerInfoResponse;
import ir.velvarex.etc.model.setPlus.CtmsSetDefaultAccountRequest;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.PsmsMerchantData;
import ir.velvarex.etc.model.setPlus.PsmsMerchantGetByCodeResponse;
import ir.velvarex.etc.model.setPlus.PsmsMerchantGetPromotionData;
import ir.velvarex.etc.model.setPlus.PsmsMerchantGetPromotionResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CreditRequestHelper {
    public final Activity activity;
    /**
     * Created once per helper and shared by every request. Most requests call showSetLoading on
     * it, and it is dismissed in the UI-thread success handlers and by each dialog this class
     * shows.
     */
    public SetLoadingDialog loadingDialog;

    public CreditRequestHelper(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.loadingDialog = new SetLoadingDialog(this.activity);
    }

    /**
     * This and the accessors below are static pass-throughs with no logic. The anonymous runnables
     * and AlertDialogRunnable use them to reach the helper.
     */
    public static final SetLoadingDialog accessLoadingDialog(CreditRequestHelper helper) {
        return helper.loadingDialog;
    }

    public static final void accessShowError(CreditRequestHelper helper, String title, String message) {
        helper.showError(title, message);
    }

    public static final void accessShowAlert(CreditRequestHelper helper, String title, String message) {
        helper.showAlert(title, message);
    }

    public static final void accessShowForceAlert(CreditRequestHelper helper, String title, String message, CreditAccountInfo creditAccountInfo) {
        helper.showForceAlert(title, message, creditAccountInfo);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * Loads the customer's info and delivers it to the view model's setCustomerInfo. On a failure
     * it shows a retry alert whose confirm button runs this method again.
     */
    public final void fetchCustomerInfo() {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    // Runs on the worker thread and returns the full response synchronously, so
                    // the code is read right after.
                    GeneralResponse response = SetPlusUtilsKt.ctmsCustomerInfo(CreditRequestHelper.this.getActivity());
                    String code = response.getCode();
                    if (code.equals("00000")) {
                        Object result = response.getResult();
                        // A null result throws here, which lands in the catch and shows the
                        // generic retry alert.
                        Intrinsics.checkNotNull(result);
                        CtmsCustomerInfoData data = ((CtmsCustomerInfoResponse) result).getData();
                        CreditRequestHelper.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                accessLoadingDialog(CreditRequestHelper.this).dismissLoading();
                                PaymentViewModel creditMainViewModel = ListenersKt.getCreditMainViewModel();
                                // When ListenersKt has no view model, the data is dropped, but the
                                // spinner is still dismissed.
                                if (creditMainViewModel != null) {
                                    creditMainViewModel.setCustomerInfo(data);
                                }
                            }
                        });
                        // The returns on both branches skip the retry alert at the end of the try.
                        return;
                    } else if (code.equals("35016")) {
                        // This branch returns without showing any dialog of its own.
                        PaymentEventBus.handleAuthError(CreditRequestHelper.this.getActivity());
                        return;
                    }
                    // The title is a string resource, a space and the code; for example, code
                    // "12345" becomes that resource text followed by " 12345".
                    accessShowAlert(CreditRequestHelper.this, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                } catch (Exception e) {
                    // With mask 8, the fourth argument, passed as null, takes its default value in
                    // the Kotlin default-argument bridge.
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditRequestHelper_run_Exception), e, null, 8, null);
                    accessShowAlert(CreditRequestHelper.this, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Loads merchant data for the given code into setMerchantData. Unlike fetchCustomerInfo, it
     * has no "35016" branch, and failures show a plain error dialog with no retry.
     */
    public final void fetchMerchantByCode(int code) {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse response = SetPlusUtilsKt.psmsMerchantGetByCode(CreditRequestHelper.this.getActivity(), code);
                    if (Intrinsics.areEqual(response.getCode(), "00000")) {
                        Object result = response.getResult();
                        Intrinsics.checkNotNull(result);
                        PsmsMerchantData data = ((PsmsMerchantGetByCodeResponse) result).getData();
                        CreditRequestHelper.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                accessLoadingDialog(CreditRequestHelper.this).dismissLoading();
                                PaymentViewModel creditMainViewModel = ListenersKt.getCreditMainViewModel();
                                if (creditMainViewModel != null) {
                                    creditMainViewModel.setMerchantData(data);
                                }
                            }
                        });
                    } else {
                        accessShowError(CreditRequestHelper.this, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                    }
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditRequestHelper_run2_Exception), e, null, 8, null);
                    accessShowError(CreditRequestHelper.this, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Loads promotions without showing the loading dialog. Codes other than "00000" are ignored
     * silently, and exceptions are only logged, so the user sees no failure.
     */
    public final void fetchPromotions() {
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse<PsmsMerchantGetPromotionResponse> response = SetPlusUtilsKt.psmsMerchantGetPromotion(CreditRequestHelper.this.getActivity());
                    if (Intrinsics.areEqual(response.getCode(), "00000")) {
                        Object result = response.getResult();
                        Intrinsics.checkNotNull(result);
                        List<PsmsMerchantGetPromotionData> data = ((PsmsMerchantGetPromotionResponse) result).getData();
                        // PromotionRunnable hands the list to the view model on the UI thread.
                        CreditRequestHelper.this.getActivity().runOnUiThread(new PromotionRunnable(data));
                    }
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditRequestHelper_run3_Exception), e, null, 8, null);
                }
            }
        });
    }

    // Default-argument bridge: isForce falls back to false when bit 2 of the mask is set.
    public static void setDefaultAccount$default(CreditRequestHelper creditRequestHelper, CreditAccountInfo creditAccountInfo, boolean isForce, int mask, Object marker) {
        // For example, mask 2 makes isForce false whatever value was passed, while mask 0 keeps
        // the caller's value.
        if ((mask & 2) != 0) {
            isForce = false;
        }
        creditRequestHelper.setDefaultAccount(creditAccountInfo, isForce);
    }

    /**
     * Makes the given account the default one. On success it stores the account's balance and
     * pushes both the account and the balance to the view model. The isForce flag decides whether
     * a failure offers a retry of this same account or only shows an error.
     */
    public final void setDefaultAccount(CreditAccountInfo creditAccountInfo, boolean isForce) {
        Intrinsics.checkNotNullParameter(creditAccountInfo, "creditAccountInfo");
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    // The customer id is sent as its decimal string, for example 42 becomes "42".
                    CtmsSetDefaultAccountRequest request = new CtmsSetDefaultAccountRequest(creditAccountInfo.getAccountNumber(),
                            String.valueOf(creditAccountInfo.getCustomerId()));
                    GeneralResponse response = SetPlusUtilsKt.ctmsSetDefaultAccount(CreditRequestHelper.this.getActivity(), request);
                    String code = response.getCode();
                    if (code.equals("00000")) {
                        // The balance is saved to preferences on the worker thread before the UI
                        // hop, so the setBalance call below reads back the value just written.
                        G.Companion.getPreferenceHelper().setAccountBalance(creditAccountInfo.getAccountBalance());
                        CreditRequestHelper.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                accessLoadingDialog(CreditRequestHelper.this).dismissLoading();
                                PaymentViewModel creditMainViewModel = ListenersKt.getCreditMainViewModel();
                                if (creditMainViewModel != null) {
                                    creditMainViewModel.setCreditAccount(creditAccountInfo);
                                }
                                // The view model is looked up a second time here; each update is
                                // skipped on its own if none is registered.
                                PaymentViewModel creditMainViewModel1 = ListenersKt.getCreditMainViewModel();
                                if (creditMainViewModel1 != null) {
                                    creditMainViewModel1.setBalance(G.Companion.getPreferenceHelper().getAccountBalance());
                                }
                            }
                        });
                        return;
                    } else if (code.equals("35016")) {
                        PaymentEventBus.handleAuthError(CreditRequestHelper.this.getActivity());
                        return;
                    }
                    // With isForce, the failure shows the force alert, where retry calls this
                    // method again for the same account and cancel finishes the activity; without
                    // it, a plain error dialog is shown.
                    if (isForce) {
                        accessShowForceAlert(CreditRequestHelper.this, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage(),
                                creditAccountInfo);
                    } else {
                        accessShowError(CreditRequestHelper.this, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                    }
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditRequestHelper_run4_Exception), e, null, 8, null);
                    // The exception path makes the same choice, with an empty title and a generic
                    // message.
                    if (isForce) {
                        accessShowForceAlert(CreditRequestHelper.this, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception), creditAccountInfo);
                    } else {
                        accessShowError(CreditRequestHelper.this, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                    }
                }
            }
        });
    }

    /**
     * Nothing is shown while the activity is finishing, so no dialog is attached to a closing
     * window.
     */
    public final void showError(String title, String message) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    accessLoadingDialog(CreditRequestHelper.this).dismissLoading();
                    // The ERROR model gets null button texts and false, unlike the ALERT models,
                    // which get retry and back labels and true.
                    DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", null, null, false);
                    SetDialog dialog = new SetDialog(CreditRequestHelper.this.getActivity());
                    dialog.setModel(dialogModel);
                    dialog.initViews();
                    dialog.applyModel();
                    dialog.show();
                }
            });
        }
    }

    /**
     * Shows a two-button alert. Confirm reruns fetchCustomerInfo, and cancel finishes the
     * activity; in the code shown, only fetchCustomerInfo calls this method.
     */
    public final void showAlert(String title, String message) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    accessLoadingDialog(CreditRequestHelper.this).dismissLoading();
                    DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ALERT, title, message, "", AppUtils.INSTANCE.getString(R.string.retry),
                            AppUtils.INSTANCE.getString(R.string.language_setting_back_button), true);
                    SetDialog dialog = new SetDialog(CreditRequestHelper.this.getActivity());
                    dialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                        @Override
                        public final void onSetDialogConfirmClicked(SetDialog it) {
                            CreditRequestHelper.this.fetchCustomerInfo();
                        }
                    });
                    dialog.setCancelListener(new SetDialog.CancelClickListener() {
                        @Override
                        public final void onSetDialogCancelClicked(SetDialog it) {
                            CreditRequestHelper.this.getActivity().finish();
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
     * Defers all dialog work to AlertDialogRunnable, which keeps the account so its retry button
     * can resend it.
     */
    public final void showForceAlert(String title, String message, CreditAccountInfo creditAccountInfo) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new AlertDialogRunnable(this, title, message, creditAccountInfo));
        }
    }
}
