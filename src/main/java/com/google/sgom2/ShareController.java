/*
 * fetchProfile shows the loading dialog and runs the request through AppUtils.runInBackground.
 * Success dismisses the dialog on the UI thread and hands the code to the view model. A
 * non-success code or an exception goes through showError, which dismisses the dialog unless the
 * activity is finishing. One loading dialog is created per controller and reused across fetches.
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

/**
 * The invite screen's fetch: when no invitation code is kept, the profile is fetched (getProfile)
 * on a worker thread; its invitation code is stored in the preferences and handed to the screen
 * through the view model. A failure shows the error and leaves the code as it was.
 */
public final class ShareController {

    public final Activity activity;
    public final ProfileViewModel viewModel;
    public final SetLoadingDialog loadingDialog;

    public ShareController(Activity activity, ProfileViewModel viewModel) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.activity = activity;
        this.viewModel = viewModel;
        this.loadingDialog = new SetLoadingDialog(activity);
    }

    public final void fetchProfile() {
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse response = SetPlusUtilsKt.getProfile(activity);
                    if (Intrinsics.areEqual(response.getCode(), "00000")) {
                        GetProfileResponse result = (GetProfileResponse) response.getResult();
                        GetProfileResponseData data = result != null ? result.getData() : null;
                        // A success code with a null result or null data fails checkNotNull, which
                        // throws into the catch, so the user sees the generic error.
                        Intrinsics.checkNotNull(data);
                        // A null invitation code becomes "", which is not stored, so an earlier
                        // stored code is kept; the empty value is still posted to the view model.
                        final String code = data.getInvitationCode() != null ? data.getInvitationCode() : "";
                        if (!code.isEmpty()) {
                            G.Companion.getPreferenceHelper().setInvitationCode(code);
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                                // setValue is called inside runOnUiThread because LiveData rejects
                                // setValue from a worker thread.
                                viewModel.getInvitationCodeLiveDataUpdated().setValue(code);
                            }
                        });
                    } else {
                        showError(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                    }
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ShareActivity_onChanged_Exception), e, null, 8, null);
                    showError("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    public final void showError(final String title, final String message) {
        // A finishing activity gets no error dialog, and its loading dialog is left as it is.
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                loadingDialog.dismissLoading();
                SetDialog dialog = new SetDialog(activity);
                dialog.setModel(new DialogModel(DialogModel.DialogType.ERROR, title, message, "", null, null, false));
                // initViews builds the views and applyModel fills them; show then calls applyModel
                // again, which rewrites the same model without rebuilding, since tvTitle is
                // already set.
                dialog.initViews();
                dialog.applyModel();
                dialog.show();
            }
        });
    }
}
