/*
 * Loads the user's digital profile off the main thread and hands it to a DigitalProfileViewModel.
 * fetchDigitalProfile shows the loading dialog, runs the request through AppUtils.runInBackground,
 * and on success switches to the UI thread to dismiss the dialog and publish the data. Any other
 * response code, or an exception, goes to showAlertDialog. That dialog's retry button calls
 * fetchDigitalProfile again, and its cancel button finishes the activity. The loading dialog is
 * created once in the constructor and used by both paths.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.UidsGetDigitalProfileData;
import ir.velvarex.etc.model.setPlus.UidsGetDigitalProfileResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileFetchController {
    public final Activity activity;
    public final DigitalProfileViewModel viewModel;
    public SetLoadingDialog loadingDialog;

    public ProfileFetchController(Activity activity, DigitalProfileViewModel viewModel) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(viewModel, "vm");
        this.activity = activity;
        this.viewModel = viewModel;
        this.loadingDialog = new SetLoadingDialog(this.activity);
    }

    /**
     * Static accessors through which the anonymous Runnables below reach the dialog and the alert
     * helper.
     */
    public static final SetLoadingDialog getLoadingDialog(ProfileFetchController controller) {
        return controller.loadingDialog;
    }

    public static final void showMessage(ProfileFetchController controller, String title, String message) {
        controller.showAlertDialog(title, message);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final DigitalProfileViewModel getViewModel() {
        return this.viewModel;
    }

    public final void fetchDigitalProfile() {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            public final void run() {
                try {
                    GeneralResponse response = SetPlusUtilsKt.uidsGetDigitalProfile(ProfileFetchController.this.getActivity());
                    String code = response.getCode();
                    // "00000" is the success code
                    if (code.hashCode() == 45806640 && code.equals("00000")) {
                        Object result = response.getResult();
                        // Throws if a success response carries no result. The catch below handles
                        // that case and shows the generic error.
                        Intrinsics.checkNotNull(result);
                        UidsGetDigitalProfileData data = ((UidsGetDigitalProfileResponse) result).getData();
                        // The national code is saved to preferences only when the nested pass flag
                        // is set; the profile data is published in either case.
                        if (data.getShahkar().isPass()) {
                            G.Companion.getPreferenceHelper().setNationalCode(data.getNationalCode());
                        }
                        // The view model and dialog updates must run on the UI thread, not on the
                        // background thread.
                        ProfileFetchController.this.getActivity().runOnUiThread(new Runnable() {
                            public final void run() {
                                ProfileFetchController.getLoadingDialog(ProfileFetchController.this).dismissLoading();
                                ProfileFetchController.this.getViewModel().setProfileData(data);
                            }
                        });
                        return;
                    }
                    // For a non-success code, the title is the client error text followed by the
                    // code, and the body is the server message.
                    ProfileFetchController.showMessage(ProfileFetchController.this, AppUtils.INSTANCE.getString(R.string.err_client) + " " + response.getCode(), response.getMessage());
                } catch (Exception e) {
                    // The exception is logged, then the user sees the generic error text with an
                    // empty title.
                    AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.action_login), e, (GeneralResponse) null);
                    ProfileFetchController.showMessage(ProfileFetchController.this, "", AppUtils.INSTANCE.getString(R.string.ERROR_TEXT));
                }
            }
        });
    }

    public final void showAlertDialog(String title, String message) {
        // Does nothing once the activity is finishing, so no dialog is attached to it.
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                public final void run() {
                    // Closes the loading dialog opened by fetchDigitalProfile before the alert
                    // appears.
                    ProfileFetchController.getLoadingDialog(ProfileFetchController.this).dismissLoading();
                    DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ALERT, title, message, "", AppUtils.INSTANCE.getString(R.string.txt_retry), AppUtils.INSTANCE.getString(R.string.UNKNOWN_ERROR), true);
                    SetDialog dialog = new SetDialog(ProfileFetchController.this.getActivity());
                    dialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                        public void onSetDialogConfirmClicked(SetDialog it) {
                            // Retry runs the whole fetch again, including showing the loading
                            // dialog.
                            ProfileFetchController.this.fetchDigitalProfile();
                        }
                    });
                    dialog.setCancelListener(new SetDialog.CancelClickListener() {
                        public void onSetDialogCancelClicked(SetDialog it) {
                            ProfileFetchController.this.getActivity().finish();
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
