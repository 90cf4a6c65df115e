/*
 * Drives a profile edit screen. Each of the four request methods shows the shared loading dialog,
 * then runs a network call on a background thread. On response code "00000" the result goes to the
 * view model on the UI thread; any other code or thrown exception ends in a dialog. A profile
 * fetch failure shows a retry-or-close alert, while update, province and city failures show a
 * plain error dialog. A successful update also sends analytics events and finishes the screen once
 * the success dialog is confirmed. The static post helpers let the background runnables reach the
 * instance's dialog and tracking methods.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.G;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.ChangeProfileRequest;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.GetProfileResponse;
import ir.velvarex.etc.model.setPlus.GetProfileResponseData;
import ir.velvarex.etc.model.setPlus.MacsCitiesResponse;
import ir.velvarex.etc.model.setPlus.MacsProvincesResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileEditPresenter {

    public final Activity activity;
    public final ProfileViewModel viewModel;
    /**
     * One dialog is shared by all requests, so when two requests overlap, the first to finish
     * dismisses it for both.
     */
    public SetLoadingDialog loadingDialog;

    public ProfileEditPresenter(Activity activity, ProfileViewModel vm) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(vm, "vm");
        this.activity = activity;
        this.viewModel = vm;
        this.loadingDialog = new SetLoadingDialog(this.activity);
    }

    /**
     * Static accessors and forwarders that take the presenter as an argument; the anonymous
     * runnables below call these instead of the instance members.
     */
    public static final SetLoadingDialog getLoadingDialog(ProfileEditPresenter $this) {
        return $this.loadingDialog;
    }

    public static final void postTrackProfileChange(ProfileEditPresenter $this, String firstName, String lastName, String email, String gender, String nationalCode, Integer provinceId) {
        $this.trackProfileChange(firstName, lastName, email, gender, nationalCode, provinceId);
    }

    public static final void postError(ProfileEditPresenter $this, String str, String str2) {
        $this.showErrorDialog(str, str2);
    }

    public static final void postSuccess(ProfileEditPresenter $this, String str, String str2) {
        $this.showSuccessDialog(str, str2);
    }

    public static final void postAlert(ProfileEditPresenter $this, String str, String str2) {
        $this.showAlertDialog(str, str2);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final ProfileViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * The loading dialog is shown on the calling thread; only the network call moves to the
     * background.
     */
    public final void fetchProfile() {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse response = SetPlusUtilsKt.getProfile(ProfileEditPresenter.this.getActivity());
                    if (Intrinsics.areEqual(response.getCode(), "00000")) {
                        GetProfileResponse result = (GetProfileResponse) response.getResult();
                        GetProfileResponseData data;
                        if (result != null) {
                            data = result.getData();
                        } else {
                            data = null;
                        }
                        // A missing result or data throws here, and the catch below turns that
                        // into the generic alert, so the view model never receives null.
                        Intrinsics.checkNotNull(data);
                        // The invitation code is saved before the UI update and only when present,
                        // so an absent code leaves any stored one unchanged.
                        if (data.getInvitationCode() != null) {
                            G.Companion.getPreferenceHelper().setInvitationCode(data.getInvitationCode());
                        }
                        // Copied to a final local so the UI-thread runnable can capture it.
                        final GetProfileResponseData profileData = data;
                        ProfileEditPresenter.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                // Dismissal and the view model update run together on the UI
                                // thread.
                                ProfileEditPresenter.getLoadingDialog(ProfileEditPresenter.this).dismissLoading();
                                ProfileEditPresenter.this.getViewModel().setProfile(profileData);
                            }
                        });
                    } else {
                        // For response code "123" the alert title is the resource text, a space,
                        // then "123", and the server message becomes the body; the alert offers
                        // retry or close.
                        ProfileEditPresenter.postAlert(ProfileEditPresenter.this, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                    }
                } catch (Exception e) {
                    // Any exception, including a failed cast of the result, is logged, and the
                    // user gets a generic message with an empty title.
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ProfileController_getUserProfile_Exception), e, null, 8, null);
                    ProfileEditPresenter.postAlert(ProfileEditPresenter.this, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Bits of the mask i choose which optional arguments become null: 32 provinceId, 64
     * provinceName, 128 cityId, 256 cityName; other bits are ignored. For i = 96, provinceId and
     * provinceName become null while cityId and cityName pass through unchanged.
     */
    public static void updateProfile$default(ProfileEditPresenter profileEditPresenter, String str, String str2, String str3, String str4, String str5, Integer num, String str6, Integer num2, String str7, int i, Object obj) {
        profileEditPresenter.updateProfile(str, str2, str3, str4, str5, (i & 32) != 0 ? null : num, (i & 64) != 0 ? null : str6, (i & 128) != 0 ? null : num2, (i & 256) != 0 ? null : str7);
    }

    /**
     * The five string arguments must be non-null and are checked before the loading dialog
     * appears. The province and city arguments may be null and go into the request as given.
     */
    public final void updateProfile(String firstName, String lastName, String nationalCode, String email, String gender, Integer provinceId, String provinceName, Integer cityId, String cityName) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(nationalCode, "nationalCode");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(gender, "gender");
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    ChangeProfileRequest request = new ChangeProfileRequest(firstName, lastName, nationalCode, email,
                            gender, provinceId, provinceName, cityId, cityName);
                    GeneralResponse response = SetPlusUtilsKt.changeProfile(ProfileEditPresenter.this.getActivity(), request);
                    if (Intrinsics.areEqual(response.getCode(), "00000")) {
                        // On success, two analytics events are sent and the profile attributes are
                        // tracked, all still on the background thread, before any dialog work.
                        AnalyticsKt.dispatchEvent$default(ProfileEditPresenter.this.getActivity(), 0, AppUtils.INSTANCE.getString(R.string.profile_edit_presenter_run_event), null, null, 24, null);
                        AnalyticsKt.dispatchEvent$default(ProfileEditPresenter.this.getActivity(), 0, AppUtils.INSTANCE.getString(R.string.profile_edit_presenter_run_event_2), null, null, 24, null);
                        ProfileEditPresenter.postTrackProfileChange(ProfileEditPresenter.this, firstName, lastName, email, gender, nationalCode, provinceId);
                        // This dismiss is posted, and showSuccessDialog posts another dismiss
                        // before building its dialog, so the loading dialog is dismissed twice on
                        // this path.
                        ProfileEditPresenter.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                ProfileEditPresenter.getLoadingDialog(ProfileEditPresenter.this).dismissLoading();
                            }
                        });
                        // The success dialog has an empty title and the server's message.
                        ProfileEditPresenter.postSuccess(ProfileEditPresenter.this, "", response.getMessage());
                    } else {
                        // A failing code shows an error dialog with no confirm listener, so unlike
                        // success it does not close the screen.
                        ProfileEditPresenter.postError(ProfileEditPresenter.this, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                    }
                } catch (Exception e) {
                    // Exceptions log a set-profile message and show the same generic text with an
                    // empty title.
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ProfileController_setUserProfile_Exception), e, null, 8, null);
                    ProfileEditPresenter.postError(ProfileEditPresenter.this, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Loads the province list into the view model; unlike the profile fetch, failures show an
     * error dialog without retry.
     */
    public final void fetchProvinces() {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse response = SetPlusUtilsKt.macsProvinces(ProfileEditPresenter.this.getActivity());
                    if (Intrinsics.areEqual(response.getCode(), "00000")) {
                        Object result = response.getResult();
                        // A success code with no result throws here and ends in the generic error
                        // dialog.
                        Intrinsics.checkNotNull(result);
                        List data = ((MacsProvincesResponse) result).getData();
                        ProfileEditPresenter.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                ProfileEditPresenter.getLoadingDialog(ProfileEditPresenter.this).dismissLoading();
                                ProfileEditPresenter.this.getViewModel().setProvinces(data);
                            }
                        });
                    } else {
                        ProfileEditPresenter.postError(ProfileEditPresenter.this, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                    }
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ProfileController_getProvinces_Exception), e, null, 8, null);
                    ProfileEditPresenter.postError(ProfileEditPresenter.this, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Same flow as fetchProvinces, but the request depends on provinceId and the list goes to
     * setCities.
     */
    public final void fetchCities(int provinceId) {
        this.loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse response = SetPlusUtilsKt.macsCities(ProfileEditPresenter.this.getActivity(), provinceId);
                    if (Intrinsics.areEqual(response.getCode(), "00000")) {
                        Object result = response.getResult();
                        Intrinsics.checkNotNull(result);
                        List data = ((MacsCitiesResponse) result).getData();
                        ProfileEditPresenter.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                ProfileEditPresenter.getLoadingDialog(ProfileEditPresenter.this).dismissLoading();
                                ProfileEditPresenter.this.getViewModel().setCities(data);
                            }
                        });
                    } else {
                        ProfileEditPresenter.postError(ProfileEditPresenter.this, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                    }
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ProfileController_getCities_Exception), e, null, 8, null);
                    ProfileEditPresenter.postError(ProfileEditPresenter.this, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Within this file it runs only after a successful update, on the background thread.
     */
    public final void trackProfileChange(String firstName, String lastName, String email, String gender, String nationalCode, Integer provinceId) {
        HashMap attributes = new HashMap();
        attributes.put("name", firstName);
        attributes.put("surname", lastName);
        attributes.put("email", email);
        attributes.put("sex", gender);
        attributes.put("nationalId", nationalCode);
        // Province is sent as a decimal string only when present; provinceId 12 puts "province" ->
        // "12", and a null id leaves the key out.
        if (provinceId != null) {
            attributes.put("province", String.valueOf(provinceId.intValue()));
        }
        // Unlike the two events in updateProfile, this dispatch passes 1 as its second argument
        // and carries the attribute map.
        AnalyticsKt.dispatchEvent$default(this.activity, 1, AppUtils.INSTANCE.getString(R.string.profile_edit_presenter_track_profile_change_event), attributes, null, 16, null);
    }

    /**
     * The finishing check runs on the caller's thread before posting. When the activity is already
     * finishing, nothing happens, not even the loading dismissal.
     */
    public final void showSuccessDialog(String title, String message) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    ProfileEditPresenter.getLoadingDialog(ProfileEditPresenter.this).dismissLoading();
                    // Success type, null button labels and false as the last flag; the error
                    // dialog below differs only in type and in having no confirm listener.
                    DialogModel dialogModel = new DialogModel(DialogModel.DialogType.SUCCESS, title, message, "", null, null, false);
                    SetDialog dialog = new SetDialog(ProfileEditPresenter.this.getActivity());
                    // Confirming closes the activity, ending the edit screen after a successful
                    // update.
                    dialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                        @Override
                        public final void onSetDialogConfirmClicked(SetDialog it) {
                            ProfileEditPresenter.this.getActivity().finish();
                        }
                    });
                    // All three dialog methods use the same sequence: set listeners, set the
                    // model, initViews, applyModel, then show.
                    dialog.setModel(dialogModel);
                    dialog.initViews();
                    dialog.applyModel();
                    dialog.show();
                }
            });
        }
    }

    /**
     * Same finishing guard and loading dismissal as showSuccessDialog.
     */
    public final void showErrorDialog(String title, String message) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    ProfileEditPresenter.getLoadingDialog(ProfileEditPresenter.this).dismissLoading();
                    DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", null, null, false);
                    SetDialog dialog = new SetDialog(ProfileEditPresenter.this.getActivity());
                    dialog.setModel(dialogModel);
                    dialog.initViews();
                    dialog.applyModel();
                    dialog.show();
                }
            });
        }
    }

    /**
     * Called only from fetchProfile in this file. It is the one dialog with two button labels from
     * resources, true as the last flag, and a cancel listener.
     */
    public final void showAlertDialog(String title, String message) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    ProfileEditPresenter.getLoadingDialog(ProfileEditPresenter.this).dismissLoading();
                    DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ALERT, title, message, "",
                            AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title_2), AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title), true);
                    SetDialog dialog = new SetDialog(ProfileEditPresenter.this.getActivity());
                    // Confirm retries the profile request, cancel closes the screen.
                    dialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                        @Override
                        public final void onSetDialogConfirmClicked(SetDialog it) {
                            // Retry re-runs the whole fetch, including the loading dialog and a
                            // new background request.
                            ProfileEditPresenter.this.fetchProfile();
                        }
                    });
                    dialog.setCancelListener(new SetDialog.CancelClickListener() {
                        @Override
                        public final void onSetDialogCancelClicked(SetDialog it) {
                            ProfileEditPresenter.this.getActivity().finish();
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
