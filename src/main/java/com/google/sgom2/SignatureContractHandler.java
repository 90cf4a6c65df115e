/*
 * Fetches a contract text for a national code and submits the signed content, running each network
 * call through AppUtils.runInBackground and posting results back to the UI thread.
 * fetchSignatureContract hands the contract text to the view model's message, and signContract
 * shows a success or error dialog. A failed fetch shows an alert whose confirm button retries the
 * fetch and whose cancel button finishes the activity. One loading dialog is created in the
 * constructor, shown at the start of each call and dismissed on the UI thread by whichever result
 * path runs, except when the show methods return early because the activity is finishing.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.UidsSignatureContractResponse;
import ir.velvarex.etc.model.setPlus.UidsSignatureContractSignRequest;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SignatureContractHandler {
    public final Activity activity;
    public final CreditContractViewModel viewModel;
    /**
     * Created once per handler and reused by both calls; the fetch success path and every show
     * method dismiss it.
     */
    public SetLoadingDialog loadingDialog;

    public SignatureContractHandler(Activity activity, CreditContractViewModel viewModel) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(viewModel, "");
        this.activity = activity;
        this.viewModel = viewModel;
        this.loadingDialog = new SetLoadingDialog(this.activity);
    }

    public final Activity getActivity() {
        return activity;
    }

    public final CreditContractViewModel getViewModel() {
        return viewModel;
    }

    public final void fetchSignatureContract(final String nationalCode) {
        Intrinsics.checkNotNullParameter(nationalCode, "nationalCode");
        // Shown before the work is queued so it covers the whole request, including any retry
        // started from the alert.
        loadingDialog.showSetLoading();

        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    // --- API CALL ---
                    GeneralResponse response = SetPlusUtilsKt.uidsSignatureContract(getActivity(), nationalCode);
                    // A code of "00000" marks success; any other code, including null, goes to the
                    // retry alert with the code appended to an error prefix.
                    if (Intrinsics.areEqual(response.getCode(), "00000")) {
                        // response success
                        Object result = response.getResult();
                        // Throws if the result is null; the exception is caught below, so a
                        // success code with no body still ends in the connection-error alert.
                        Intrinsics.checkNotNull(result);
                        final String content = ((UidsSignatureContractResponse) result).getData().getContent();

                        // This runnable runs on a background thread, so the dismissal and the view
                        // model update are posted to the UI thread; unlike the show methods, this
                        // path does not check whether the activity is finishing.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                                getViewModel().setMessage(content);
                            }
                        });
                    } else {
                        // error show code and message of api
                        showAlert(AppUtils.INSTANCE.getString(R.string.salamatApiErrorPrefix) + " " + response.getCode(),
                                response.getMessage(),
                                nationalCode);
                    }
                } catch (Exception e) {
                    // Any exception lands here, whether from the network call, the null check or
                    // the cast; it is logged and then shown as a retry alert.
                    AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.salamatErrorConnectingToServer), e, null);
                    showAlert("", AppUtils.INSTANCE.getString(R.string.salamatErrorConnectingToServerExtra), nationalCode);
                }
            }
        });
    }

    /**
     * Sends the national code and the contract content; unlike fetching, failures end in a plain
     * error dialog with no retry.
     */
    public final void signContract(final String nationalCode, final String content) {
        Intrinsics.checkNotNullParameter(nationalCode, "nationalCode");
        Intrinsics.checkNotNullParameter(content, "content");
        loadingDialog.showSetLoading();

        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    UidsSignatureContractSignRequest request = new UidsSignatureContractSignRequest(nationalCode, content);

                    // --- API CALL ---
                    GeneralResponse response = SetPlusUtilsKt.uidsSignatureContractSign(getActivity(), request);

                    // Same success rule as the fetch: only "00000" counts, and other codes are
                    // shown with the error prefix.
                    if (Intrinsics.areEqual(response.getCode(), "00000")) {
                        // response success
                        showSuccess("", response.getMessage());
                    } else {
                        // error show code and message of api
                        showError(AppUtils.INSTANCE.getString(R.string.salamatApiErrorPrefix) + " " + response.getCode(), response.getMessage());
                    }
                } catch (Exception e) {
                    AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.salamatErrorConnectingToServer), e, null);
                    showError("", AppUtils.INSTANCE.getString(R.string.salamatErrorConnectingToServerExtra));
                }
            }
        });
    }

    /**
     * Can be called from a background thread because all dialog work is posted to the UI thread;
     * if the activity is finishing it does nothing, not even dismissing the loading dialog.
     */
    public final void showSuccess(final String title, final String message) {
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                loadingDialog.dismissLoading();
                DialogModel dialogModel = new DialogModel(
                        DialogModel.DialogType.SUCCESS,
                        title,
                        message,
                        "",
                        null,
                        null,
                        false
                );
                SetDialog dialog = new SetDialog(getActivity());
                dialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                    @Override
                    public final void onSetDialogConfirmClicked(SetDialog it) {
                        // Confirming the success dialog only sets the view model's loading flag;
                        // any further step is up to whatever observes the view model.
                        getViewModel().setLoading(true);
                    }
                });

                // All three show methods use the same sequence: set the model, init views, apply
                // the model, then show.
                dialog.setModel(dialogModel);
                dialog.initViews();
                dialog.applyModel();
                dialog.show();
            }
        });
    }

    /**
     * One-button error dialog with no listeners attached, so unlike the alert it neither retries
     * nor finishes the activity.
     */
    public final void showError(final String title, final String message) {
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                loadingDialog.dismissLoading();
                DialogModel dialogModel = new DialogModel(
                        DialogModel.DialogType.ERROR,
                        title,
                        message,
                        "",
                        null,
                        null,
                        false
                );
                SetDialog dialog = new SetDialog(getActivity());
                dialog.setModel(dialogModel);
                dialog.initViews();
                dialog.applyModel();
                dialog.show();
            }
        });
    }

    /**
     * Used only by the fetch path; nationalCode is captured so the try-again button can repeat the
     * same request.
     */
    public final void showAlert(final String title, final String message, final String nationalCode) {
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                loadingDialog.dismissLoading();
                DialogModel dialogModel = new DialogModel(
                        DialogModel.DialogType.ALERT,
                        title,
                        message,
                        "",
                        AppUtils.INSTANCE.getString(R.string.tryAgain),
                        AppUtils.INSTANCE.getString(R.string.cancel),
                        true
                );
                SetDialog dialog = new SetDialog(getActivity());
                dialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                    @Override
                    public final void onSetDialogConfirmClicked(SetDialog it) {
                        // Re-runs the whole fetch, which shows the loading dialog again; each
                        // further failure produces a new alert.
                        fetchSignatureContract(nationalCode);
                    }
                });
                dialog.setCancelListener(new SetDialog.CancelClickListener() {
                    @Override
                    public final void onSetDialogCancelClicked(SetDialog it) {
                        // Cancelling ends the whole activity, not just the dialog.
                        getActivity().finish();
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
