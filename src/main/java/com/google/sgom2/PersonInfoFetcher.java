/*
 * Looks up personal information for the stored national code and a given birth date, showing a
 * loading dialog meanwhile. The request runs on a background thread; on the success code the view
 * model receives the data and verification state is updated, both on the UI thread. Any other
 * code, or any exception, ends in an error dialog that also dismisses the loading dialog.
 */
package com.google.sgom2;

import android.app.Activity;

import androidx.annotation.NonNull;

import ir.velvarex.etc.G;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.UidsPersonInfoData;
import ir.velvarex.etc.model.setPlus.UidsPersonInfoResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;
import kotlin.Pair;


public final class PersonInfoFetcher {

    private final Activity activity;

    private final UidsPersonInfoViewModel viewModel;
    private SetLoadingDialog loadingDialog;

    public PersonInfoFetcher(@NonNull Activity activity, @NonNull UidsPersonInfoViewModel vm) {
        this.activity = activity;
        this.viewModel = vm;

        // Created once per fetcher and reused, so each fetch shows and dismisses the same dialog.
        loadingDialog = new SetLoadingDialog(activity);
    }

    public Activity getActivity() {
        return activity;
    }

    public UidsPersonInfoViewModel getViewModel() {
        return viewModel;
    }

    public void fetchPersonInfo(@NonNull String birthDate) {
        loadingDialog.showSetLoading();

        // The network call runs off the main thread; every UI change below goes back through
        // runOnUiThread.
        AppUtils.INSTANCE.runInBackground(() -> {
            try {
                GeneralResponse response = SetPlusUtilsKt
                        .uidsPersonInfo(
                                getActivity(), G.Companion.getPreferenceHelper().getNationalCode(), birthDate);

                switch (response.getCode()) {
                    // "00000" is the success code
                    case "00000":

                        // Assumes a success response carries a UidsPersonInfoResponse; a failed
                        // cast lands in the catch and shows the generic error.
                        UidsPersonInfoData data = ((UidsPersonInfoResponse) response.getResult()).getData();
                        getActivity().runOnUiThread(() -> {
                            loadingDialog.dismissLoading();
                            getViewModel().setPersonInfo(new Pair<>(true, data));
                            VerificationState.postUpdate(true);
                        });
                        break;

                    default:
                        // The title is the localized prefix plus the code, so code "12" gives
                        // "<prefix> 12"; the server message becomes the body.
                        showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                        break;
                }
            } catch (Exception e) {
                // mask 8 leaves the fourth argument at its default
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PersonInfoFetcher_fetchPersonInfo_Exception), e, null, 8, null);
                showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));

            }
        });
    }

    private void showErrorDialog(String title, String message) {
        // When the activity is finishing this returns at once, so the loading dialog is not
        // dismissed here either.
        if (activity.isFinishing()) return;

        activity.runOnUiThread(() -> {
            loadingDialog.dismissLoading();

            DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", null, null, false);

            SetDialog dialog = new SetDialog(activity);
            dialog.setModel(dialogModel);
            dialog.initViews();
            dialog.applyModel();
            dialog.show();
        });
    }
}
