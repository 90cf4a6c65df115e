/*
 * Runs two server calls off the main thread: a profile fetch that yields an invitation code and a
 * game payment. Each call first shows the shared loading dialog, then hands results back on the UI
 * thread, where the loading dialog is dismissed and GameViewModel is updated. A response code of
 * "00000" counts as success; any other code, or an exception, ends in one of two dialogs.
 * showAlertDialog offers a retry of fetchProfile or closing the activity, while showErrorDialog
 * only shows the message.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.G;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.GetProfileResponse;
import ir.velvarex.etc.model.setPlus.GetProfileResponseData;
import ir.velvarex.etc.model.setPlus.MacsGamePaymentRequest;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class GameController {
    public final Activity activity;
    /**
     * Created once in the constructor and reused by every call; each success and dialog path
     * dismisses it on the UI thread.
     */
    public SetLoadingDialog loadingDialog;
    public final GameViewModel viewModel;

    public GameController(Activity activity, GameViewModel vm) {
        this.activity = activity;
        this.viewModel = vm;
        this.loadingDialog = new SetLoadingDialog(this.activity);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final GameViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Shows the loading dialog, fetches the profile in the background and, on success with an
     * invitation code, stores the code in preferences before posting it to the view model. A
     * success without a code, a non-success code or an exception all end in showAlertDialog, whose
     * confirm button calls this method again.
     */
    public final void fetchProfile() {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse profile = SetPlusUtilsKt.getProfile(GameController.this.getActivity());
                    // areEqual also handles a null code, which compares unequal and takes the
                    // error path.
                    if (Intrinsics.areEqual(profile.getCode(), "00000")) {
                        GetProfileResponse getProfileResponse = (GetProfileResponse) profile.getResult();
                        final GetProfileResponseData data = getProfileResponse != null ? getProfileResponse.getData() : null;
                        // Throws if the result or its data is missing, which lands in the catch
                        // and shows the generic alert.
                        Intrinsics.checkNotNull(data);
                        if (data.getInvitationCode() != null) {
                            // The preference is written on the background thread before the UI
                            // update is posted.
                            G.Companion.getPreferenceHelper().setInvitationCode(data.getInvitationCode());
                            GameController.this.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    loadingDialog.dismissLoading();
                                    GameController.this.getViewModel().setCode(data.getInvitationCode());
                                }
                            });
                            return;
                        }
                        GameController presenter = GameController.this;
                        String errorMessage = AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception);
                        presenter.showAlertDialog("", errorMessage);
                        return;
                    }
                    // The title is a prefix label, a space and the server code, e.g. prefix + " "
                    // + "12345"; the server message becomes the body.
                    GameController.this.showAlertDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + ' ' + profile.getCode(), profile.getMessage());
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfilePresenter_run2_Exception), e, null, 8, null);
                    GameController presenter = GameController.this;
                    String errorMessage = AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception);
                    presenter.showAlertDialog("", errorMessage);
                }
            }
        });
    }

    /**
     * Wraps the six arguments in one MacsGamePaymentRequest and sends it in the background. On
     * "00000" it records analytics and then sets success true on the UI thread; otherwise it sets
     * success false and shows an error dialog, which also dismisses the loading dialog.
     */
    public final void payGame(final String traceNumber, final long amount, final String gameName, final int paymentType, final String transactionNumber, final int serviceType) {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse macsGamePayment = SetPlusUtilsKt.macsGamePayment(GameController.this.getActivity(), new MacsGamePaymentRequest(traceNumber, amount, gameName, paymentType, transactionNumber, serviceType));
                    if (Intrinsics.areEqual(macsGamePayment.getCode(), "00000")) {
                        // Runs on the background thread before the UI post; its own catch keeps an
                        // analytics failure from stopping setSuccess(true).
                        GameController.this.buildIntroDialogs();
                        GameController.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                                GameController.this.getViewModel().setSuccess(true);
                            }
                        });
                        return;
                    }
                    // Both this post and the error dialog's post go to the main thread queue in
                    // this order, so observers see false before the dialog appears.
                    GameController.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            GameController.this.getViewModel().setSuccess(false);
                        }
                    });
                    GameController.this.showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + ' ' + macsGamePayment.getCode(), macsGamePayment.getMessage());
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfilePresenter_run_Exception), e, null, 8, null);
                    GameController.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            GameController.this.getViewModel().setSuccess(false);
                        }
                    });
                    GameController.this.showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Sends five analytics events in a fixed order, the first four with 0 and the last with 1 as
     * the second argument; an exception logs and skips the events after it.
     */
    public final void buildIntroDialogs() {
        try {
            AnalyticsKt.dispatchEvent$default(this.activity, 0, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_4), null, null, 24, null);
            AnalyticsKt.dispatchEvent$default(this.activity, 0, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_5), null, null, 24, null);
            AnalyticsKt.dispatchEvent$default(this.activity, 0, AppUtils.INSTANCE.getString(R.string.digital_profile_presenter_build_intro_dialogs_event), null, null, 24, null);
            AnalyticsKt.dispatchEvent$default(this.activity, 0, AppUtils.INSTANCE.getString(R.string.digital_profile_presenter_build_intro_dialogs_event_2), null, null, 24, null);
            AnalyticsKt.dispatchEvent$default(this.activity, 1, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_2), null, null, 24, null);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfilePresenter_buildIntroDialogs_Exception), e, null, 8, null);
        }
    }

    /**
     * Does nothing while the activity is finishing, which also leaves the loading dialog as it is.
     * Otherwise, on the UI thread, it dismisses loading and builds an alert with two buttons:
     * confirm reruns fetchProfile and cancel finishes the activity. The model is set, views are
     * initialised and the model is applied before show.
     */
    public final void showAlertDialog(final String title, final String message) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    loadingDialog.dismissLoading();
                    DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ALERT, title, message, "", AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title_2), AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title), true);
                    SetDialog setDialog = new SetDialog(GameController.this.getActivity());
                    setDialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                        @Override
                        public final void onSetDialogConfirmClicked(SetDialog it) {
                            GameController.this.fetchProfile();
                        }
                    });
                    setDialog.setCancelListener(new SetDialog.CancelClickListener() {
                        @Override
                        public final void onSetDialogCancelClicked(SetDialog it) {
                            GameController.this.getActivity().finish();
                        }
                    });
                    setDialog.setModel(dialogModel);
                    setDialog.initViews();
                    setDialog.applyModel();
                    setDialog.show();
                }
            });
        }
    }

    /**
     * Same guard and UI-thread flow as showAlertDialog, but the model has no button labels, a
     * false final flag and no listeners, so closing it leaves the activity open.
     */
    public final void showErrorDialog(final String title, final String message) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    loadingDialog.dismissLoading();
                    DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", null, null, false);
                    SetDialog setDialog = new SetDialog(GameController.this.getActivity());
                    setDialog.setModel(dialogModel);
                    setDialog.initViews();
                    setDialog.applyModel();
                    setDialog.show();
                }
            });
        }
    }
}
