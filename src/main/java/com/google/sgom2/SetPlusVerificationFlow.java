/*
 * Drives the Set+ identity steps, each of which is a network call made through SetPlusUtilsKt and
 * handed to AppUtils.runInBackground. Each public step shows the shared loading dialog first, then
 * branches on the response code: "00000" is success, and any other code or any thrown exception
 * ends in an error dialog. Success either opens a success dialog, sets a step flag on the
 * SwitchViewModel, or calls VerificationState.postUpdate, depending on the step. Every UI change
 * goes back through runOnUiThread, and each outcome path dismisses the loading dialog.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.G;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.UidsCheckOtpRequest;
import ir.velvarex.etc.model.setPlus.UidsSendOtpRequest;
import ir.velvarex.etc.model.setPlus.UidsValidationTotpRequest;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;


/**
 * Runs the Set+ verification requests off the main thread and shows the
 * loading dialog and the result dialogs for them.
 */
public final class SetPlusVerificationFlow {
    /**
     * The host screen: it supplies context for the requests and dialogs, and it is finished when
     * the success dialog is confirmed.
     */
    public final Activity activity;
    public final SwitchViewModel viewModel;
    /**
     * A single instance is shared by all steps: each step shows it on the calling thread and
     * dismisses it on the UI thread when the step ends.
     */
    public SetLoadingDialog loadingDialog;

    /**
     * The loading dialog is built here from the activity, so the activity must already be usable
     * as a dialog context.
     */
    public SetPlusVerificationFlow(Activity activity, SwitchViewModel vm) {
        this.activity = activity;
        this.viewModel = vm;
        this.loadingDialog = new SetLoadingDialog(activity);
    }

    /**
     * Static accessor that the anonymous runnables use to reach the shared loading dialog.
     */
    public static final SetLoadingDialog getLoadingDialog(SetPlusVerificationFlow flow) {
        return flow.loadingDialog;
    }

    /**
     * Static bridge that lets background runnables open the error dialog; showErrorDialog handles
     * the switch to the UI thread itself.
     */
    public static final void forwardError(SetPlusVerificationFlow flow, String title, String message) {
        flow.showErrorDialog(title, message);
    }

    /**
     * Static bridge to showSuccessDialog, used only by the national-code step.
     */
    public static final void forwardSuccess(SetPlusVerificationFlow flow, String title, String message) {
        flow.showSuccessDialog(title, message);
    }

    public final Activity getActivity() {
        return activity;
    }

    public final SwitchViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Registers the national code with the service. On success it saves the code, shows a success
     * dialog and posts a step update. On failure it shows the code-tagged error dialog.
     */
    public final void verifyNationalCode(final String nationalCode) {
        loadingDialog.showSetLoading();

        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    // A null response, or a null code from it, throws inside the try. The switch
                    // on a String rejects null, so either case ends in the generic error dialog.
                    ir.velvarex.etc.model.setPlus.GeneralResponse response = SetPlusUtilsKt.uidsShahkarSet(getActivity(), nationalCode);
                    switch (response.getCode()) {
                        case "00000":
                            // The code is saved to preferences only after the service accepts it,
                            // so a rejected code never replaces a stored one.
                            G.Companion.getPreferenceHelper().setNationalCode(nationalCode);
                            // The success dialog dismisses the loading dialog, and its confirm
                            // button finishes the activity.
                            forwardSuccess(SetPlusVerificationFlow.this, "", response.getMessage());
                            // When called off the UI thread, this runnable is queued after the
                            // dialog runnable from forwardSuccess. The dialog is therefore built
                            // before VerificationState.postUpdate(true) runs.
                            getActivity().runOnUiThread(SetPlusSuccessRunnable.INSTANCE);
                            break;
                        default:
                            // The title is the localized prefix, a space, then the raw code. For
                            // example, code "1001" gives "<prefix> 1001", and the server's message
                            // becomes the body.
                            forwardError(SetPlusVerificationFlow.this,
                                    AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(),
                                    response.getMessage());
                            break;
                    }
                } catch (Exception e) {
                    // The exception is logged with a step-specific string, so each step's failures
                    // can be told apart in the log. The user only sees the shared generic message.
                    AppLogger.INSTANCE.logError(
                            "",
                            AppUtils.INSTANCE.getString(R.string.SetPlusVerificationFlow_run4_Exception),
                            e
                    );
                    forwardError(SetPlusVerificationFlow.this,
                            "",
                            AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Asks the service to send a one-time code for the given national code. Success opens no
     * dialog: it only records the SMS step and raises the view model's second flag.
     */
    public final void sendOtp(final String nationalCode) {
        loadingDialog.showSetLoading();

        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    String str = nationalCode;
                    ir.velvarex.etc.model.setPlus.UidsSendOtpRequest uidsSendOtpRequest = new ir.velvarex.etc.model.setPlus.UidsSendOtpRequest(str);
                    ir.velvarex.etc.model.setPlus.GeneralResponse response = SetPlusUtilsKt.uidsSendOtp(getActivity(), uidsSendOtpRequest);
                    switch (response.getCode()) {
                        case "00000":
                            // The preference is written on the background thread before the UI
                            // update is posted.
                            G.Companion.getPreferenceHelper().setVerifySMS(true);
                            // Success shows no dialog, so this runnable must dismiss the loading
                            // dialog itself, or it stays on screen.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    SetLoadingDialog loadingDialog = getLoadingDialog(SetPlusVerificationFlow.this);
                                    loadingDialog.dismissLoading();
                                    SetPlusVerificationFlow vm = SetPlusVerificationFlow.this;
                                    // Raising the second flag is how the view model learns that a
                                    // one-time code is now expected.
                                    vm.getViewModel().setSecondFlag(true);
                                }
                            });
                            break;
                        default:
                            forwardError(SetPlusVerificationFlow.this,
                                    AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(),
                                    response.getMessage());
                            break;
                    }
                } catch (Exception e) {
                    AppLogger.INSTANCE.logError(
                            "",
                            AppUtils.INSTANCE.getString(R.string.SetPlusVerificationFlow_run3_Exception),
                            e);
                    forwardError(SetPlusVerificationFlow.this,
                            "",
                            AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Checks the one-time code the user entered. On "00000" it raises the third flag and posts a
     * verification update. Other codes and exceptions end in an error dialog.
     */
    public final void checkOtp(final String code) {
        loadingDialog.showSetLoading();

        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    UidsCheckOtpRequest uidsCheckOtpRequest = new UidsCheckOtpRequest(code);

                    GeneralResponse generalResponse = SetPlusUtilsKt.uidsCheckOtp(getActivity(), uidsCheckOtpRequest);
                    switch (generalResponse.getCode()) {
                        case "00000":
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    SetLoadingDialog loadingDialog2 = getLoadingDialog(SetPlusVerificationFlow.this);
                                    loadingDialog2.dismissLoading();
                                    // The flag is set before postUpdate, so anything that reacts
                                    // to the update already sees the third step as done.
                                    getViewModel().setThirdFlag(true);
                                    VerificationState.postUpdate(true);
                                }
                            });
                            break;
                        default:
                            forwardError(SetPlusVerificationFlow.this,
                                    AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + generalResponse.getCode(),
                                    generalResponse.getMessage());
                    }
                } catch (Exception e) {
                    AppLogger.INSTANCE.logError("",
                            AppUtils.INSTANCE.getString(R.string.SetPlusVerificationFlow_run2_Exception),
                            e);
                    forwardError(SetPlusVerificationFlow.this,
                            "",AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Starts the accreditation request with no user input. Its success path is the same as
     * sendOtp's: it sets the SMS preference, dismisses the loading dialog and raises the second
     * flag.
     */
    public final void requestAccreditation() {
        loadingDialog.showSetLoading();

        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    ir.velvarex.etc.model.setPlus.GeneralResponse response = SetPlusUtilsKt.uidsAccreditationRequest(getActivity());
                    switch (response.getCode()) {
                        case "00000":
                            G.Companion.getPreferenceHelper().setVerifySMS(true);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    SetLoadingDialog loadingDialog2 = getLoadingDialog(SetPlusVerificationFlow.this);
                                    loadingDialog2.dismissLoading();
                                    SetPlusVerificationFlow vm = SetPlusVerificationFlow.this;
                                    vm.getViewModel().setSecondFlag(true);
                                }
                            });
                            break;
                        default:
                            forwardError(SetPlusVerificationFlow.this,
                                    AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(),
                                    response.getMessage());
                            break;
                    }
                } catch (Exception e) {
                    AppLogger.INSTANCE.logError("",
                            AppUtils.INSTANCE.getString(R.string.SetPlusVerificationFlow_run_Exception),
                            e);
                    forwardError(SetPlusVerificationFlow.this,
                            "",
                            AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Validates a time-based code. Its outcome handling is the same as checkOtp's: on success it
     * raises the third flag and calls VerificationState.postUpdate(true).
     */
    public final void validateTotp(final String totpCode) {
        loadingDialog.showSetLoading();

        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    String str = totpCode;
                    UidsValidationTotpRequest uidsValidationTotpRequest = new UidsValidationTotpRequest(str);
                    GeneralResponse response = SetPlusUtilsKt.uidsValidationTotp(getActivity(), uidsValidationTotpRequest);
                    switch (response.getCode()) {
                        case "00000":
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    SetLoadingDialog loadingDialog2 = getLoadingDialog(SetPlusVerificationFlow.this);
                                    loadingDialog2.dismissLoading();
                                    SetPlusVerificationFlow vm = SetPlusVerificationFlow.this;
                                    vm.getViewModel().setThirdFlag(true);
                                    VerificationState.postUpdate(true);
                                }
                            });
                            break;
                        default:
                            forwardError(SetPlusVerificationFlow.this,
                                    AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(),
                                    response.getMessage());
                            break;
                    }
                } catch (Exception e) {
                    AppLogger.INSTANCE.logError("",
                            AppUtils.INSTANCE.getString(R.string.SetPlusVerificationFlow_run5_Exception),
                            e);
                    forwardError(SetPlusVerificationFlow.this,
                            "",
                            AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Shows a success dialog that closes the activity when confirmed. It may be called from any
     * thread, because the dialog work is posted with runOnUiThread.
     */
    public final void showSuccessDialog(final String title, final String message) {
        // If the activity is already finishing, nothing is posted, so neither the loading dialog
        // nor a new dialog is touched.
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // The loading dialog is dismissed before the new dialog is shown, so the two never
                // stack.
                SetLoadingDialog loadingDialog2 = getLoadingDialog(SetPlusVerificationFlow.this);
                loadingDialog2.dismissLoading();
                // The trailing arguments are an empty string, two nulls and false. The dialog
                // carries only its type, title and message.
                DialogModel model = new DialogModel(
                        DialogModel.DialogType.SUCCESS,
                        title,
                        message,
                        "",
                        null,
                        null,
                        false
                );
                SetDialog dialog = new SetDialog(getActivity());
                // Confirming finishes the host activity, which ends the flow after a successful
                // step.
                dialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                    @Override
                    public final void onSetDialogConfirmClicked(SetDialog it) {
                        getActivity().finish();
                    }
                });
                dialog.setModel(model);
                dialog.initViews();
                dialog.applyModel();
                dialog.show();
            }
        });
    }

    /**
     * Shows an error dialog that leaves the activity open, so the user can retry the step. It
     * shares the finishing check and the UI-thread handling of showSuccessDialog.
     */
    public final void showErrorDialog(final String title, final String text) {
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                SetLoadingDialog loadingDialog2 = getLoadingDialog(SetPlusVerificationFlow.this);
                loadingDialog2.dismissLoading();
                DialogModel model = new DialogModel(
                        DialogModel.DialogType.ERROR,
                        title,
                        text,
                        "",
                        null,
                        null,
                        false
                );
                // No confirm listener is set here, unlike the success dialog, so confirming does
                // not finish the activity.
                SetDialog dialog = new SetDialog(getActivity());
                dialog.setModel(model);
                dialog.initViews();
                dialog.applyModel();
                dialog.show();
            }
        });
    }
}
