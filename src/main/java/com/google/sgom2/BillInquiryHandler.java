/*
 * Looks up a bill on a background thread and sends the result to a view model or a dialog on the
 * UI thread. inquireBill shows the shared loading dialog and picks an inquiry call by numeric
 * type. Types 1 to 3 return a utility bill and types 4 and 5 return a phone bill. On response code
 * "00000" with data, it records an analytics event and passes the data to the view model. Other
 * outcomes go through showSuccess or showError, which dismiss the loading dialog and open a dialog
 * unless the activity is finishing. trackInquiry sends the analytics events and swallows its own
 * failures.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.G;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.InquiryBillResponse;
import ir.velvarex.etc.model.setPlus.InquiryPhoneResponse;
import ir.velvarex.etc.model.setPlus.PhoneBillResponse;
import ir.velvarex.etc.model.setPlus.UtilityBillResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class BillInquiryHandler {
    public final Activity activity;
    public final BillViewModel viewModel;
    /**
     * Created once in the constructor and shared by every inquiry; it is shown at the start of
     * inquireBill and dismissed by the success runnables, showError and showSuccess.
     */
    public SetLoadingDialog loadingDialog;

    public BillInquiryHandler(Activity activity, BillViewModel vm) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(vm, "vm");
        this.activity = activity;
        this.viewModel = vm;
        this.loadingDialog = new SetLoadingDialog(this.activity);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final BillViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Returns as soon as the work is scheduled. code and title go unchanged to the chosen inquiry
     * call, and code is also recorded in analytics.
     */
    public final void inquireBill(final int type, final String code, final String title) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(title, "title");

        // Shown before the background work is queued, so it covers the whole request.
        loadingDialog.showSetLoading();

        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    AppLogger.INSTANCE.debug("code = " + code);
                    AppLogger.INSTANCE.debug("type = " + type);

                    // Same as 1 <= type && type < 4; for example, type 3 enters this branch, while
                    // 0 or 6 fall through to the final else.
                    if (1 <= type ? type < 4 : false) {
                        // Type 1 calls inquiryWater and 2 calls inquiryElectricity; the only other
                        // value that can reach here is 3, which calls inquiryGas.
                        GeneralResponse response = type == 1 ? SetPlusUtilsKt.inquiryWater(getActivity(), code, title)
                                : type == 2 ? SetPlusUtilsKt.inquiryElectricity(getActivity(), code, title)
                                : SetPlusUtilsKt.inquiryGas(getActivity(), code, title);

                        // Only the code "00000" reads the result. The cast assumes an
                        // InquiryBillResponse, and any other type throws into the catch below.
                        if (Intrinsics.areEqual(response.getCode(), "00000")) {
                            final UtilityBillResponse data = ((InquiryBillResponse) response.getResult()).getData();
                            if (data != null) {
                                // Flag 1 marks a returned bill, and the amount is recorded as its
                                // decimal string.
                                trackInquiry(code, String.valueOf(type), 1, String.valueOf(data.getAmount()));

                                // The view model and dialog are touched only from the UI thread,
                                // so this work is posted back there.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        loadingDialog.dismissLoading();
                                        getViewModel().setUtilityBill(data);
                                    }
                                });
                            } else {
                                // A success code without data is recorded with flag 0 and amount
                                // "0", then reported in a success-type dialog titled with the
                                // prefix and the code.
                                trackInquiry(code, String.valueOf(type), 0, "0");
                                showSuccess(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                            }
                        } else {
                            // Any other code is sent to payment analytics and shown as an error
                            // titled with the prefix string followed by the code.
                            AnalyticsKt.trackPayment(getActivity(), response.getCode());
                            showError(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                        }
                    } else if (4 <= type ? type < 6 : false) {
                        // Type 4 calls inquiryFixedLine and type 5 calls inquiryMobile.
                        GeneralResponse response = type == 4 ? SetPlusUtilsKt.inquiryFixedLine(getActivity(), code, title)
                                : SetPlusUtilsKt.inquiryMobile(getActivity(), code, title);

                        if (Intrinsics.areEqual(response.getCode(), "00000")) {
                            final PhoneBillResponse data = ((InquiryPhoneResponse) response.getResult()).getData();
                            if (data != null) {
                                // The amount recorded for a phone bill is its mid-term amount.
                                trackInquiry(code, String.valueOf(type), 1, String.valueOf(data.getMidTerm().getAmount()));

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        loadingDialog.dismissLoading();
                                        getViewModel().setPhoneBill(data);
                                    }
                                });
                            } else {
                                trackInquiry(code, String.valueOf(type), 0, "0");
                                showSuccess(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                            }
                        } else {
                            AnalyticsKt.trackPayment(getActivity(), response.getCode());
                            showError(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                        }
                    } else {
                        // Types outside 1 to 5 make no network call and show an error with an
                        // empty title.
                        showError("", AppUtils.INSTANCE.getString(R.string.BillEstelaamActivity_inquireBill4_Exception));
                    }
                } catch (Exception e) {
                    // Any exception from the branches above, such as from the inquiry calls or the
                    // result casts, is logged and replaced by a generic error dialog, which also
                    // dismisses the loading dialog.
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamController_inquiryUserBill_Exception), e, null, 8, null);
                    showError("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Sends one event with the inquiry details and three events carrying the stored invitation
     * code. The try block keeps any analytics failure out of the inquiry flow, where it is only
     * logged.
     */
    public final void trackInquiry(String code, String type, int flag, String shouldPay) {
        try {
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("code", code);
            attributes.put("type", type);
            // flag is stored as a string, which is "1" or "0" from the callers here.
            attributes.put("flag", String.valueOf(flag));
            attributes.put("shouldPay", shouldPay);
            // This event passes 1 as the second argument, while the three events below pass 0.
            AnalyticsKt.dispatchEvent$default(this.activity, 1, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_track_inquiry_event), attributes, null, 16, null);

            HashMap<String, String> attributesMetrix = new HashMap<>();
            // One map is reused for the three following events, so they all carry the same single
            // attribute.
            attributesMetrix.put("inviter id", G.Companion.getPreferenceHelper().getInvitationCode());
            AnalyticsKt.dispatchEvent$default(this.activity, 0, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_track_inquiry_event_4), attributesMetrix, null, 16, null);
            AnalyticsKt.dispatchEvent$default(this.activity, 0, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_track_inquiry_event_3), attributesMetrix, null, 16, null);
            AnalyticsKt.dispatchEvent$default(this.activity, 0, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_track_inquiry_event_2), attributesMetrix, null, 16, null);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamController_logSimorq_Exception), e, null, 8, null);
        }
    }

    /**
     * Builds an ERROR dialog from title and message. All UI work is posted to the UI thread, so
     * the background runnable can call this directly.
     */
    public final void showError(String title, String message) {
        // When the activity is finishing, everything is skipped, so the loading dialog is not
        // dismissed either.
        if (this.activity.isFinishing()) {
            return;
        }

        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                loadingDialog.dismissLoading();
                DialogModel dialogModel = new DialogModel(
                        DialogModel.DialogType.ERROR,
                        title,
                        message,
                        "",
                        AppUtils.INSTANCE.getString(R.string.app_logger_log_response_title),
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
     * Same flow as showError but with a SUCCESS dialog type; here it is used when a success code
     * comes back without bill data.
     */
    public final void showSuccess(String title, String message) {
        if (this.activity.isFinishing()) {
            return;
        }

        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                loadingDialog.dismissLoading();
                DialogModel dialogModel = new DialogModel(
                        DialogModel.DialogType.SUCCESS,
                        title,
                        message,
                        "",
                        AppUtils.INSTANCE.getString(R.string.app_logger_log_response_title),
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
}
