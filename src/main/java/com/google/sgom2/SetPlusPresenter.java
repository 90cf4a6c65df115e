/*
 * Fetches an image for a serial code on a background thread and reports it to the UI.
 * requestPersonImage shows the loading dialog and calls uidsPersonImage with the value from
 * getNationalCode. On code "00000" it returns to the UI thread to dismiss the dialog, post (true,
 * image) to the view model and post a verification update. Any other code, or any exception, goes
 * through showError, which dismisses the dialog and shows an error dialog unless the activity is
 * finishing.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.G;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.UidsPersonImageData;
import ir.velvarex.etc.model.setPlus.UidsPersonImageResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SetPlusPresenter {
    
    public final Activity activity;
    public final ResultViewModel viewModel;
    public SetLoadingDialog loadingDialog;

    public SetPlusPresenter(Activity activity, ResultViewModel vm) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(vm, "vm");

        this.activity = activity;
        this.viewModel = vm;
        // One dialog per presenter, shown by requestPersonImage and dismissed on the success path
        // and in showError.
        loadingDialog = new SetLoadingDialog(this.activity);
    }

    public final Activity getActivity() {
        return activity;
    }

    public final ResultViewModel getViewModel() {
        return viewModel;
    }

    public final void requestPersonImage(final String serialCode) {
        Intrinsics.checkNotNullParameter(serialCode, "serialCode");

        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    String uid = G.Companion.getPreferenceHelper().getNationalCode();
                    String str = serialCode;
                    GeneralResponse response = SetPlusUtilsKt.uidsPersonImage(activity, uid, str);

                    final String code = response.getCode();
                    // Only the exact string "00000" counts as success; a null code throws here and
                    // is reported by the catch block.
                    if (code.equals("00000")) {
                        Object result = response.getResult();
                        // A null result throws here and ends in the generic error dialog from the
                        // catch block.
                        Intrinsics.checkNotNull(result);
                        final UidsPersonImageData data = ((UidsPersonImageResponse) result).getData();
                        // Dialog and UI updates must run on the UI thread; data is final so this
                        // inner Runnable can read it.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                                viewModel.postResult(new Pair<Boolean, String>(true, data.getImage()));
                                VerificationState.postUpdate(true);
                            }
                        });
                    }
                    else {

                        // The title joins a localized prefix and the response code, and the
                        // response's own message is the body.
                        showError(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                    }
                }
                catch (Exception e) {
                    // Logs the exception before the generic error dialog is shown.
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SetPlusPresenter_run_Exception), e, null, 8, null);
                    showError( "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    public final void showError(final String title, final String message) {
        // When the activity is finishing, this returns early and leaves the loading dialog as it
        // is.
        if (activity.isFinishing())
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                loadingDialog.dismissLoading();
                DialogModel model = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", null, null, false);
                SetDialog dialog = new SetDialog(activity);
                dialog.setModel(model);
                dialog.initViews();
                dialog.applyModel();
                dialog.show();
            }
        });
    }
}
