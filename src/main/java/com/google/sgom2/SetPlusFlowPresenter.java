/*
 * Drives a sign-up flow against remote services. Each request method shows the shared loading
 * dialog, runs the network call on a background thread via AppUtils.runInBackground, and on code
 * "00000" switches to the UI thread to dismiss the loader and push the result into the view model.
 * Other codes and exceptions end in a dialog instead: an error dialog for signature info,
 * provinces and cities, and a retryable alert for the nonce and registration calls. The alert's
 * confirm button calls requestDsmsNonce or registerDevice again.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.G;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.DsmsNonceData;
import ir.velvarex.etc.model.setPlus.DsmsNonceResponse;
import ir.velvarex.etc.model.setPlus.DsmsRegisterRequest;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.MacsCitiesResponse;
import ir.velvarex.etc.model.setPlus.MacsProvincesResponse;
import ir.velvarex.etc.model.setPlus.UidsCreateSignatureInfoRequest;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SetPlusFlowPresenter {
    public final Activity activity;
    public final SetPlusViewModel viewModel;
    /**
     * A single loading dialog is created in the constructor and shared by every request, so
     * overlapping requests show and dismiss the same instance.
     */
    public SetLoadingDialog loadingDialog;

    public SetPlusFlowPresenter(Activity activity, SetPlusViewModel viewModel) {
        // These checks throw at construction if either argument is null.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(viewModel, "vm");
        this.activity = activity;
        this.viewModel = viewModel;
        this.loadingDialog = new SetLoadingDialog(this.activity);
    }

    // Static bridges used by the background tasks and dialog callbacks.
    public static final SetLoadingDialog getLoadingDialog(SetPlusFlowPresenter presenter) {
        return presenter.loadingDialog;
    }

    /**
     * The show methods these bridges forward to post their own work to the UI thread, so
     * background runnables can call the bridges directly.
     */
    public static final void postErrorDialog(SetPlusFlowPresenter presenter, String title, String message) {
        presenter.showErrorDialog(title, message);
    }

    public static final void postSuccessDialog(SetPlusFlowPresenter presenter, String title, String message) {
        presenter.showSuccessDialog(title, message);
    }

    public static final void postAlertDialog(SetPlusFlowPresenter presenter, String title, String message, String deviceUUid) {
        presenter.showAlertDialog(title, message, deviceUUid);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final SetPlusViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Sends the signature details together with the national code read from preferences; on
     * success it only marks the signature as submitted in the view model.
     */
    public final void submitSignatureInfo(final String firstNameEn, final String lastNameEn, final String email, final String stateName, final String localityName, final String address, final String postalCode, final String telephoneNumber, final String jobTitle, final int cityCode, final int stateCode) {
        Intrinsics.checkNotNullParameter(firstNameEn, "firstNameEn");
        Intrinsics.checkNotNullParameter(lastNameEn, "lastNameEn");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(stateName, "stateName");
        Intrinsics.checkNotNullParameter(localityName, "localityName");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        Intrinsics.checkNotNullParameter(telephoneNumber, "telephoneNumber");
        Intrinsics.checkNotNullParameter(jobTitle, "jobTitle");
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    String nationalCode = G.Companion.getPreferenceHelper().getNationalCode();
                    // The literal 0 fills the request slot between jobTitle and cityCode.
                    UidsCreateSignatureInfoRequest uidsCreateSignatureInfoRequest = new UidsCreateSignatureInfoRequest(nationalCode, firstNameEn, lastNameEn, email, stateName, localityName, address, postalCode, telephoneNumber, jobTitle, 0, cityCode, stateCode);
                    GeneralResponse uidsCreateSignatureInfo = SetPlusUtilsKt.uidsCreateSignatureInfo(SetPlusFlowPresenter.this.getActivity(), uidsCreateSignatureInfoRequest);
                    String code = uidsCreateSignatureInfo.getCode();
                    // The switch on hashCode narrows the match and equals confirms it, since
                    // different strings can share a hash; any code other than "00000" falls
                    // through to the error dialog.
                    switch (code.hashCode()) {
                        case 45806640:
                            if (code.equals("00000")) {
                                SetPlusFlowPresenter.this.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        SetPlusFlowPresenter.getLoadingDialog(SetPlusFlowPresenter.this).dismissLoading();
                                        SetPlusFlowPresenter.this.getViewModel().setSignatureSubmitted(true);
                                    }
                                });
                                // Returning here keeps the error dialog below from also showing
                                // after a success.
                                return;
                            }
                            break;
                    }
                    // The error title is a resource string, a space and the server code; a code
                    // "12" would give the prefix followed by " 12", with the server message as the
                    // body.
                    SetPlusFlowPresenter.postErrorDialog(SetPlusFlowPresenter.this, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + ' ' + uidsCreateSignatureInfo.getCode(), uidsCreateSignatureInfo.getMessage());
                } catch (Exception e) {
                    // Any exception from the request, or a null field in the response, is logged
                    // and shown as a generic error with an empty title.
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SetPlusFlowPresenter_run_Exception), e, null, 8, null);
                    SetPlusFlowPresenter.postErrorDialog(SetPlusFlowPresenter.this, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Fetches the province list and hands it to the view model, or shows an error dialog.
     */
    public final void loadProvinces() {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse macsProvinces = SetPlusUtilsKt.macsProvinces(SetPlusFlowPresenter.this.getActivity());
                    if (Intrinsics.areEqual(macsProvinces.getCode(), "00000")) {
                        Object result = macsProvinces.getResult();
                        // A success response without a result throws here, which lands in the
                        // catch and shows the generic error.
                        Intrinsics.checkNotNull(result);
                        // The list is captured in a final local so the UI-thread runnable can read
                        // it after this background run returns.
                        final List data = ((MacsProvincesResponse) result).getData();
                        SetPlusFlowPresenter.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                SetPlusFlowPresenter.getLoadingDialog(SetPlusFlowPresenter.this).dismissLoading();
                                SetPlusFlowPresenter.this.getViewModel().setProvinces(data);
                            }
                        });
                        return;
                    }
                    SetPlusFlowPresenter.postErrorDialog(SetPlusFlowPresenter.this, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + ' ' + macsProvinces.getCode(), macsProvinces.getMessage());
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SetPlusFlowPresenter_run4_Exception), e, null, 8, null);
                    SetPlusFlowPresenter.postErrorDialog(SetPlusFlowPresenter.this, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Same flow as loadProvinces but for the cities of provinceId, delivered through setCities.
     */
    public final void loadCities(final int provinceId) {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse macsCities = SetPlusUtilsKt.macsCities(SetPlusFlowPresenter.this.getActivity(), provinceId);
                    if (Intrinsics.areEqual(macsCities.getCode(), "00000")) {
                        Object result = macsCities.getResult();
                        Intrinsics.checkNotNull(result);
                        final List data = ((MacsCitiesResponse) result).getData();
                        SetPlusFlowPresenter.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                SetPlusFlowPresenter.getLoadingDialog(SetPlusFlowPresenter.this).dismissLoading();
                                SetPlusFlowPresenter.this.getViewModel().setCities(data);
                            }
                        });
                        return;
                    }
                    SetPlusFlowPresenter.postErrorDialog(SetPlusFlowPresenter.this, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + ' ' + macsCities.getCode(), macsCities.getMessage());
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SetPlusFlowPresenter_run2_Exception), e, null, 8, null);
                    SetPlusFlowPresenter.postErrorDialog(SetPlusFlowPresenter.this, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Requests a nonce for the user's mobile number from preferences, converted by toFormat0098,
     * and passes the nonce data to the view model.
     */
    public final void requestDsmsNonce() {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    String format0098 = AppUtils.INSTANCE.toFormat0098(G.Companion.getPreferenceHelper().getMobile());
                    GeneralResponse dsmsNonce = SetPlusUtilsKt.dsmsNonce(SetPlusFlowPresenter.this.getActivity(), format0098);
                    String code = dsmsNonce.getCode();
                    if (code.hashCode() == 45806640 && code.equals("00000")) {
                        Object result = dsmsNonce.getResult();
                        Intrinsics.checkNotNull(result);
                        final DsmsNonceData data = ((DsmsNonceResponse) result).getData();
                        SetPlusFlowPresenter.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                SetPlusFlowPresenter.getLoadingDialog(SetPlusFlowPresenter.this).dismissLoading();
                                SetPlusFlowPresenter.this.getViewModel().setNonceData(data);
                            }
                        });
                        return;
                    }
                    // The alert gets a null device UUID, so its confirm button requests a new
                    // nonce rather than a registration.
                    SetPlusFlowPresenter.this.showAlertDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + ' ' + dsmsNonce.getCode(), dsmsNonce.getMessage(), null);
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SetPlusFlowPresenter_run3_Exception), e, null, 8, null);
                    SetPlusFlowPresenter.this.showAlertDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception), null);
                }
            }
        });
    }

    /**
     * Registers this device under deviceUUid with the device model name; success shows a success
     * dialog, and failure shows an alert that keeps the UUID so confirm retries registration with
     * it.
     */
    public final void registerDevice(final String deviceUUid) {
        Intrinsics.checkNotNullParameter(deviceUUid, "deviceUUid");
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    String deviceModel = AppUtils.INSTANCE.getDeviceModel();
                    DsmsRegisterRequest dsmsRegisterRequest = new DsmsRegisterRequest(deviceModel, deviceUUid);
                    GeneralResponse dsmsRegister = SetPlusUtilsKt.dsmsRegister(SetPlusFlowPresenter.this.getActivity(), dsmsRegisterRequest);
                    String code = dsmsRegister.getCode();
                    if (code.hashCode() == 45806640 && code.equals("00000")) {
                        // The loader is not dismissed on this thread; showSuccessDialog does that
                        // on the UI thread before showing the dialog.
                        SetPlusFlowPresenter.postSuccessDialog(SetPlusFlowPresenter.this, "", dsmsRegister.getMessage());
                        return;
                    }
                    SetPlusFlowPresenter.postAlertDialog(SetPlusFlowPresenter.this, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + ' ' + dsmsRegister.getCode(), dsmsRegister.getMessage(), deviceUUid);
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SetPlusFlowPresenter_run5_Exception), e, null, 8, null);
                    SetPlusFlowPresenter.postAlertDialog(SetPlusFlowPresenter.this, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception), deviceUUid);
                }
            }
        });
    }

    public final void showSuccessDialog(final String title, final String message) {
        // The finishing check runs on the calling thread before posting, so an activity that is
        // already closing gets no dialog and the loading dialog is left as it is.
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                SetPlusFlowPresenter.getLoadingDialog(SetPlusFlowPresenter.this).dismissLoading();
                DialogModel dialogModel = new DialogModel(DialogModel.DialogType.SUCCESS, title, message, "", null, null, false);
                SetDialog setDialog = new SetDialog(SetPlusFlowPresenter.this.getActivity());
                // Confirming the success dialog finishes the activity, closing the flow.
                setDialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                    @Override
                    public final void onSetDialogConfirmClicked(SetDialog it) {
                        SetPlusFlowPresenter.this.getActivity().finish();
                    }
                });
                setDialog.setModel(dialogModel);
                setDialog.initViews();
                setDialog.applyModel();
                setDialog.show();
            }
        });
    }

    public final void showErrorDialog(final String title, final String message) {
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                SetPlusFlowPresenter.getLoadingDialog(SetPlusFlowPresenter.this).dismissLoading();
                // No listeners are attached, so the error dialog leaves the user on the current
                // screen.
                DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", null, null, false);
                SetDialog setDialog = new SetDialog(SetPlusFlowPresenter.this.getActivity());
                setDialog.setModel(dialogModel);
                setDialog.initViews();
                setDialog.applyModel();
                setDialog.show();
            }
        });
    }

    // Shows a retry/cancel alert; a non-null deviceUUid retries registration, otherwise a new nonce is requested.
    public final void showAlertDialog(String title, String message, String deviceUUid) {
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.runOnUiThread(new AlertDialogTask(this, title, message, deviceUUid));
    }
}
