/*
 * Loads the user's profile and shows its invitation code. fetchProfile shows the loading dialog
 * and runs the request on a background task. A success code with an invitation code stores that
 * code in preferences, then dismisses the dialog and passes the code to the view model on the UI
 * thread. Every other outcome, including an exception, ends in showErrorDialog, which dismisses
 * the loading dialog and shows an error dialog on the UI thread. The one loading dialog is created
 * in the constructor and reused on every fetch.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.G;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.GetProfileResponse;
import ir.velvarex.etc.model.setPlus.GetProfileResponseData;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePresenter {
    public final Activity activity;
    public final ProfileViewModel3 viewModel;
    public SetLoadingDialog loadingDialog;
    /**
     * A static bridge to showErrorDialog, called from the background runnable, which may run off
     * the UI thread; showErrorDialog moves the UI work onto the UI thread itself.
     */
    public static final void showErrorFromCallback(ProfilePresenter this$0, String title, String message) {
        this$0.showErrorDialog(title, message);
    }

    public ProfilePresenter(Activity activity, ProfileViewModel3 vm) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(vm, "vm");
        this.activity = activity;
        this.viewModel = vm;
        SetLoadingDialog loadingDialog = new SetLoadingDialog(this.activity);
        this.loadingDialog = loadingDialog;
    }

    public final ProfileViewModel3 getViewModel() {
        return this.viewModel;
    }

    public final void fetchProfile() {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    Activity activity = ProfilePresenter.this.getActivity();
                    GeneralResponse profileResponse = SetPlusUtilsKt.getProfile(activity);
                    // "00000" is the only code treated as success. Any other code becomes part of
                    // the error title: a code "E1" gives the resource text, then a space, then
                    // "E1", with the server message as the body.
                    if (Intrinsics.areEqual(profileResponse.getCode(), "00000")) {
                        GetProfileResponse result = (GetProfileResponse) profileResponse.getResult();
                        final GetProfileResponseData data = result == null ? null : result.getData();
                        // When the result or its data is missing this throws a
                        // NullPointerException, which the catch below turns into the generic error
                        // dialog.
                        Intrinsics.checkNotNull(data);
                        if (data.getInvitationCode() != null) {
                            // The preference is written on the background thread, before the UI
                            // update is posted.
                            G.Companion.getPreferenceHelper().setInvitationCode(data.getInvitationCode());
                            ProfilePresenter.this.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    ProfilePresenter.getLoadingDialog(ProfilePresenter.this).dismissLoading();
                                    ProfilePresenter.this.getViewModel().showInvitationCode(data.getInvitationCode());
                                }
                            });
                        } else {
                            ProfilePresenter profilePresenter = ProfilePresenter.this;
                            String errorMessage = AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception);
                            profilePresenter.showErrorFromCallback(profilePresenter, "", errorMessage);
                        }
                    } else {
                        ProfilePresenter profilePresenter = ProfilePresenter.this;
                        String errorTitle = AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message);
                        // The cast to Object makes a null code print as "null" in the title
                        // instead of failing.
                        profilePresenter.showErrorFromCallback(profilePresenter, errorTitle + ' ' + ((Object) profileResponse.getCode()), profileResponse.getMessage());
                    }
                } catch (Exception e) {
                    // Any exception during the request or parsing is logged and then shown as the
                    // generic error message.
                    AppLogger appLogger = AppLogger.INSTANCE;
                    String logMessage = AppUtils.INSTANCE.getString(R.string.ProfilePresenter_run_Exception);
                    AppLogger.logError$default(appLogger, "", logMessage, e, null, 8, null);
                    ProfilePresenter profilePresenter = ProfilePresenter.this;
                    String errorMessage = AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception);
                    profilePresenter.showErrorFromCallback(profilePresenter, "", errorMessage);
                }
            }
        });
    }

    public final void showErrorDialog(final String title, final String message) {
        ProfilePresenter profilePresenter = this;
        // When the activity is finishing, it returns before touching the UI, so neither the
        // loading dialog nor the error dialog is handled.
        if (profilePresenter.activity.isFinishing()) {
            return;
        }
        profilePresenter.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ProfilePresenter.getLoadingDialog(ProfilePresenter.this).dismissLoading();
                DialogModel model$iv = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", null, null, false);
                SetDialog dialog = new SetDialog(ProfilePresenter.this.getActivity());
                SetDialog $this$show$iv = dialog;
                $this$show$iv.setModel(model$iv);
                $this$show$iv.initViews();
                $this$show$iv.applyModel();
                $this$show$iv.show();
            }
        });
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public static final SetLoadingDialog getLoadingDialog(ProfilePresenter $this) {
        return $this.loadingDialog;
    }
}
