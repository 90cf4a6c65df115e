/*
 * Runs the startup update check for an activity and reacts to the result. startUpdateCheck fetches
 * the latest version directly when a build flag skips device checks. Otherwise it first turns away
 * emulators and insecure devices with a dialog that finishes the activity. fetchLatestVersion does
 * its network work on a background thread and posts dialogs and view model changes to the UI
 * thread. A matching reply saves the change list and version to preferences and opens a
 * StoreSelectionDialog with this presenter as its listener. Its callbacks either open the chosen
 * store link and finish, or, depending on whether the update is forced, finish or report the skip
 * flag.
 */
package com.google.sgom2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import ir.velvarex.etc.G;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.GetLatestData;
import ir.velvarex.etc.model.setPlus.GetLatestLink;
import ir.velvarex.etc.model.setPlus.GetLatestResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;
import ir.velvarex.etc.ui.model.Store;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.Pair;

public final class UpdateCheckPresenter implements StoreSelectionDialog.Listener {

    public final Activity activity;
    public final UpdateCheckViewModel viewModel;

    public UpdateCheckPresenter(Activity activity, UpdateCheckViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final UpdateCheckViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Callers include the background worker in fetchLatestVersion, so the preference is read and
     * handed to the view model on the UI thread.
     */
    public final void notifySkipState() {
        activity.runOnUiThread(new Runnable() {
            public final void run() {
                boolean skipUpdate = G.Companion.getPreferenceHelper().isSkip();
                getViewModel().setSkipUpdate(skipUpdate);
            }
        });
    }

    public final void fetchLatestVersion() {
        // The work runs off the UI thread because macsGetLatest returns its response directly
        // rather than through a callback.
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            public final void run() {
                try {
                    if (!ConnectivityHelper.INSTANCE.isNetworkConnected(getActivity())) {
                        getActivity().runOnUiThread(new Runnable() {
                            public final void run() {
                                // Offline: the dialog's callback calls fetchLatestVersion again,
                                // which starts a new background run and rechecks connectivity;
                                // retries are not limited.
                                AppLogger.showAlertDialog$default(
                                        AppLogger.INSTANCE,
                                        getActivity(),
                                        "",
                                        AppUtils.INSTANCE.getString(R.string.update_check_presenter_run_text_2),
                                        null,
                                        new Function0() {
                                            public Object invoke() {
                                                retry();
                                                return Unit.INSTANCE;
                                            }

                                            public final void retry() {
                                                fetchLatestVersion();
                                            }
                                        }, 8, null);
                            }
                        });
                    } else {
                        GeneralResponse response = SetPlusUtilsKt.macsGetLatest(getActivity());
                        // Intrinsics.areEqual is null-safe, so a null code simply fails the test;
                        // only this exact code string leads to the update dialog.
                        if (Intrinsics.areEqual(response.getCode(), "00000")) {
                            // The result is cast without a check; a wrong type or a null field
                            // throws, which the outer catch logs before reporting the skip state.
                            GetLatestResponse latestResponse = (GetLatestResponse) response.getResult();
                            GetLatestData latestData = latestResponse.getData();
                            boolean isForce = latestData.isForce();
                            String latestVersion = latestData.getVersionName();
                            List changeList = latestData.getChanges();
                            List links = latestData.getLinks();
                            String title;
                            if (isForce) {
                                title = AppUtils.INSTANCE.getString(R.string.update_check_presenter_retry_title);
                            } else {
                                title = AppUtils.INSTANCE.getString(R.string.update_check_presenter_retry_title_2);
                            }

                            // Called from the background thread; showUpdateDialog itself posts the
                            // dialog to the UI thread.
                            showUpdateDialog(
                                    title,
                                    isForce,
                                    links,
                                    latestVersion,
                                    changeList);
                        } else {
                            AppLogger appLogger = AppLogger.INSTANCE;
                            String errorCode = AppUtils.INSTANCE.getString(R.string.NfcTransactionHandler_performCredit_Exception);
                            // The logged text joins one resource prefix with the raw code and
                            // another with the server message.
                            String from = errorCode + response.getCode();
                            String errorMsg = AppUtils.INSTANCE.getString(R.string.NfcTransactionHandler_performCredit2_Exception);
                            String to = errorMsg + response.getMessage();
                            AppLogger.logError$default(appLogger, from, to, null, null, 8, null);
                            // A non-matching code ends with the skip flag pushed, the same view
                            // model state as a cancelled optional update.
                            notifySkipState();
                        }
                    }
                } catch (Exception ex) {
                    // Any failure, network or parsing, is logged and the skip flag is still pushed
                    // to the view model.
                    AppLogger appLogger = AppLogger.INSTANCE;
                    String from = "";
                    String to = AppUtils.INSTANCE.getString(R.string.update_check_presenter_retry_text);
                    Throwable exception = ex;
                    AppLogger.logError$default(appLogger, from, to, exception, null, 8, null);
                    notifySkipState();
                }

            }
        });
    }

    public final void saveChanges(String currentVersion, List<String> changeList) {
        try {
            // The list is copied into a HashSet, so duplicate entries collapse and order is lost;
            // a null list throws here and nothing is saved. If setChangesList throws, the version
            // name is not saved either.
            Set changeSet = new HashSet(changeList);
            G.Companion.getPreferenceHelper().setChangesList(changeSet);
            G.Companion.getPreferenceHelper().setVersionName(currentVersion);
        } catch (Exception ex) {
            AppLogger appLogger = AppLogger.INSTANCE;
            String from = "";
            String to = AppUtils.INSTANCE.getString(R.string.update_check_presenter_save_changes_text);
            Throwable exception = ex;
            AppLogger.logError$default(appLogger, from, to, exception, null, 8, null);
        }

    }

    public final void showUpdateDialog(String title, boolean isForce, List<GetLatestLink> links,
                                  String currentVersion, List<String> changeList) {
        // When the activity is finishing, the changes are not saved and no dialog is shown.
        if (!activity.isFinishing()) {
            saveChanges(currentVersion, changeList);
            activity.runOnUiThread(new Runnable() {
                public final void run() {
                    try {
                        StoreSelectionDialog selectionDialog =
                                new StoreSelectionDialog(getActivity(), isForce, links);
                        // Registers this presenter, so the dialog's choice arrives in
                        // onStoreSelected or onCancelled.
                        selectionDialog.setListener(
                                UpdateCheckPresenter.this);
                        selectionDialog.show();
                    } catch (Exception ex) {
                        AppLogger appLogger = AppLogger.INSTANCE;
                        String from = "";
                        String to = AppUtils.INSTANCE.getString(R.string.update_check_presenter_run_text);
                        Throwable exception = ex;
                        AppLogger.logError$default(appLogger, from, to, exception, null, 8, null);
                    }

                }
            });
        }
    }

    @Override
    public void onStoreSelected(Pair<? extends Store, String> storeWithLink) {
        try {
            AppLogger appLogger = AppLogger.INSTANCE;
            String message = "onStoreClicked storeWithLink = " + storeWithLink;
            appLogger.debug(message);
            Store store = (Store) storeWithLink.getFirst();
            String storeLink = storeWithLink.getSecond();
            // The link opens with an ACTION_VIEW intent; if startActivity throws, for example when
            // no app handles it, the failure is only logged and the activity stays open.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(storeLink));
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception ex) {
            AppLogger appLogger = AppLogger.INSTANCE;
            String from = "";
            String to = AppUtils.INSTANCE.getString(R.string.update_check_presenter_on_store_selected_text);
            Throwable exception = ex;
            AppLogger.logError$default(appLogger, from, to, exception, null, 8, null);
        }
    }

    @Override
    public void onCancelled(boolean isForce) {
        try {
            AppLogger appLogger = AppLogger.INSTANCE;
            String message = "onCloseClicked isForce = " + isForce;
            appLogger.debug(message);
            // A forced update finishes the activity on cancel; an optional one only refreshes the
            // skip flag.
            if (isForce) {
                activity.finish();
            } else {
                notifySkipState();
            }
        } catch (Exception ex) {
            AppLogger appLogger = AppLogger.INSTANCE;
            String from = "";
            String to = AppUtils.INSTANCE.getString(R.string.update_check_presenter_on_cancelled_text);
            Throwable exception = ex;
            AppLogger.logError$default(appLogger, from, to, exception, null, 8, null);
        }

    }

    public void startUpdateCheck() {

        // The emulator check comes before the insecure-device check, and either one stops the
        // flow: its dialog's action finishes the activity and no version fetch happens.
        if (BuildFlags.skipDeviceChecks) {
            fetchLatestVersion();
        } else if (ConnectivityHelper.INSTANCE.isEmulator()) {
            // This dialog is shown on the calling thread, unlike the offline dialog, which is
            // posted to the UI thread.
            AppLogger.showAlertDialog$default(
                    AppLogger.INSTANCE, activity, "",
                    AppUtils.INSTANCE.getString(R.string.update_check_presenter_start_update_check_text), null,
                    new Function0() {
                        public Object invoke() {
                            finishActivity();
                            return Unit.INSTANCE;
                        }

                        public final void finishActivity() {
                            getActivity().finish();
                        }
                    }, 8, null);
        } else if (DeviceUtils.INSTANCE.isInsecureDevice()) {
            AppLogger.showAlertDialog$default(
                    AppLogger.INSTANCE, activity, "",
                    AppUtils.INSTANCE.getString(R.string.update_check_presenter_finish_activity_text), null,
                    new Function0() {
                    public Object invoke() {
                        finishActivity();
                        return Unit.INSTANCE;
                    }

                    public final void finishActivity() {
                        getActivity().finish();
                    }
                }, 8, null);
        } else {
            fetchLatestVersion();
        }
    }

}
