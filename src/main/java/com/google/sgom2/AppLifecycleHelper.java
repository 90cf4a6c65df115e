/*
 * Runs startup and exit tasks for one Activity. At startup it shows stored pending messages once,
 * posts a one-time date reminder, sends attribution and device-info analytics events, and starts
 * the basic-info and dynamic-menu requests. Each step catches its own exceptions and logs them
 * through AppLogger, so one failing step does not stop the others. Dialog work is posted to the UI
 * thread with runOnUiThread. exitApp runs the exit service call in the background, then dismisses
 * the loading dialog and finishes the activity whether the call succeeds or throws.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.G;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.DateTime;
import ir.velvarex.etc.network.setPlus.SetPlusServicesKt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class AppLifecycleHelper {

    public final Activity activity;

    public AppLifecycleHelper(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final Activity getActivity() {
        return activity;
    }

    /**
     * The steps run in a fixed order. The first three helper methods here catch their own
     * exceptions, so this outer catch only sees failures from sendAttribution and the two
     * ApiRequests calls.
     */
    public final void runStartupChecks() {
        try {
            showPendingMessages();
            showDateReminder();
            AnalyticsKt.sendAttribution(activity);
            reportDeviceInfo();
            ApiRequests.fetchBasicInfo(activity);
            ApiRequests.loadDynamicMenu(activity);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AppLifecycleHelper_runStartupChecks_Exception), e, null, 8, null);
        }
    }

    public final void showPendingMessages() {
        try {
            // Messages are shown only once, for the version they were stored for
            if (Intrinsics.areEqual(AppUtils.INSTANCE.getVersionName(activity), G.Companion.getPreferenceHelper().getVersionName())) {
                // The stored version name is cleared before anything is shown, so the dialog
                // appears once: a later call finds no matching version.
                G.Companion.getPreferenceHelper().setVersionName("");
                HashSet<String> set = new HashSet<>();
                // The old set is read before the empty set replaces it in preferences, so
                // messageList still holds the stored entries.
                Set<String> messageList = G.Companion.getPreferenceHelper().getChangesList();
                G.Companion.getPreferenceHelper().setChangesList(set);
                String title = AppUtils.INSTANCE.getString(R.string.app_lifecycle_helper_show_pending_messages_title);
                // Ref.ObjectRef holds the built text so the anonymous Runnable can read it after
                // the loop.
                Ref.ObjectRef<String> message = new Ref.ObjectRef<>();
                message.element = "";
                Intrinsics.checkNotNull(messageList);
                // Each entry is followed by a newline: entries A and B give "A\nB\n", and an empty
                // set gives an empty message.
                for (String item : messageList){
                    message.element = message.element + item + "\n";
                }
                AppLogger.INSTANCE.debug(message.element);
                // showInfoDialog creates and shows views, so it is posted to the UI thread instead
                // of being called directly.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        showInfoDialog(title, message.element);
                    }
                });
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AppLifecycleHelper_run_Exception), e, null, 8, null);
        }
    }

    public final void showDateReminder() {
        try {
            if (G.Companion.getPreferenceHelper().getShowDateReminder()) {
                // The flag is cleared before the reminder is built, so a later exception in this
                // block does not cause a retry on the next start.
                G.Companion.getPreferenceHelper().setShowDateReminder(false);
                DateTime dateTime = AppUtils.INSTANCE.getCurrentDateTime();
                // Year, month and day are parsed as integers. A non-numeric part throws
                // NumberFormatException, which the catch below logs.
                String date = AppUtils.INSTANCE.toPersianDate(Integer.parseInt(dateTime.getYear()), Integer.parseInt(dateTime.getMonth()), Integer.parseInt(dateTime.getDay()));
                // The parts are joined as they are, with no padding added here.
                String time = dateTime.getHour() + ":" + dateTime.getMinute() + ":" + dateTime.getSecond();
                String title = AppUtils.INSTANCE.getString(R.string.app_lifecycle_helper_show_date_reminder_title);
                String message = AppUtils.INSTANCE.getString(R.string.app_lifecycle_helper_show_date_reminder_message);
                NotificationHelper.Companion.saveAndShowLinkMessage(activity, title, message, null, date, time, null, null, null, null);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AppLifecycleHelper_showDateReminder_Exception), e, null, 8, null);
        }
    }

    /**
     * setModel comes before applyModel so the model is in place when it is applied to the
     * initialized views.
     */
    public final void showInfoDialog(String title, String message) {
        DialogModel dialogModel = new DialogModel(DialogModel.DialogType.INFORMATION, title, message, "", null, null, false);
        SetDialog dialog = new SetDialog(activity);
        dialog.setModel(dialogModel);
        dialog.initViews();
        dialog.applyModel();
        dialog.show();
    }

    /**
     * Sends two analytics events. The first carries the local IP address and the Android ID. The
     * second carries the stored mobile number, and its event name depends on the cached key. A key
     * that matches none of the five cases sends no second event.
     */
    public final void reportDeviceInfo() {
        try {
            HashMap params = new HashMap();
            AppUtils2 utility = new AppUtils2();
            String localIpAddress = utility.getLocalIpAddress();
            // If the IP lookup returns null this throws, and the catch logs it before either event
            // is sent.
            Intrinsics.checkNotNullExpressionValue(localIpAddress, "AppUtils2().localIpAddress");
            params.put("ipAddress", localIpAddress);
            String androidId = AppUtils.INSTANCE.getAndroidId(activity);
            params.put("androidId", androidId);
            AnalyticsKt.dispatchEvent$default(activity, 1, AppUtils.INSTANCE.getString(R.string.app_lifecycle_helper_report_device_info_event_5), params, null, 16, null);
            HashMap phoneNumber = new HashMap();
            String mobile = G.Companion.getPreferenceHelper().getMobile();
            phoneNumber.put("phoneNumber", mobile);
            // A switch on a null String throws NullPointerException. The catch logs it, but only
            // after the first event has already gone out.
            switch (AnalyticsKt.getCachedKey()) {
                case "direct":
                    AnalyticsKt.dispatchEvent$default(activity, 1, AppUtils.INSTANCE.getString(R.string.app_lifecycle_helper_report_device_info_event_2), phoneNumber, null, 16, null);
                    break;
                case "direct-cp":
                    AnalyticsKt.dispatchEvent$default(activity, 1, AppUtils.INSTANCE.getString(R.string.app_lifecycle_helper_report_device_info_event_3), phoneNumber, null, 16, null);
                    break;
                case "google play":
                    AnalyticsKt.dispatchEvent$default(activity, 1, AppUtils.INSTANCE.getString(R.string.app_lifecycle_helper_report_device_info_event_4), phoneNumber, null, 16, null);
                    break;
                case "myket":
                    AnalyticsKt.dispatchEvent$default(activity, 1, AppUtils.INSTANCE.getString(R.string.app_lifecycle_helper_report_device_info_event_6), phoneNumber, null, 16, null);
                    break;
                case "cafe bazaar":
                    AnalyticsKt.dispatchEvent$default(activity, 1, AppUtils.INSTANCE.getString(R.string.app_lifecycle_helper_report_device_info_event), phoneNumber, null, 16, null);
                    break;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AppLifecycleHelper_reportDeviceInfo_Exception), e, null, 8, null);
        }
    }

    /**
     * Sends the exit event with no parameters. A failure is only logged.
     */
    public final void logExitEvent() {
        try {
            AnalyticsKt.dispatchEvent$default(activity, 1, AppUtils.INSTANCE.getString(R.string.app_lifecycle_helper_log_exit_event_event), null, null, 24, null);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AppLifecycleHelper_logExitEvent_Exception), e, null, 8, null);
        }
    }

    public final void logBackEvent() {
        try {
            AnalyticsKt.dispatchEvent$default(activity, 1, AppUtils.INSTANCE.getString(R.string.app_lifecycle_helper_log_back_event_event), null, null, 24, null);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AppLifecycleHelper_logBackEvent_Exception), e, null, 8, null);
        }
    }

    /**
     * Shows a loading dialog, then calls the exit service off the UI thread.
     */
    public final void exitApp() {
        SetLoadingDialog loadingDialog = new SetLoadingDialog(activity);
        // The show is posted before the background work starts. Because of that, the dismiss
        // posted later runs after it on the UI thread.
        activity.runOnUiThread(new LoadingDialogShower(loadingDialog));

        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    SetPlusServicesKt.callExitApp(activity);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            loadingDialog.dismissLoading();
                        }
                    });
                    // The activity is finished on both the success path and the exception path, so
                    // leaving the screen does not depend on the service call.
                    com.google.sgom2.ActivityHelper.finishActivity(activity);
                } catch (Exception e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            loadingDialog.dismissLoading();
                        }
                    });
                    com.google.sgom2.ActivityHelper.finishActivity(activity);
                }
            }
        });
    }
}
