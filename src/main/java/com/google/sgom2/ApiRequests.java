/*
 * Wraps calls to the SetPlus services and writes their results into the shared preference helper
 * and the screens' view models. Most methods hand their work to AppUtils.runInBackground and post
 * any UI change back with runOnUiThread. refreshTokenIfExpired instead runs on the caller's
 * thread. Every background call treats the response code "00000" as success. On other codes the
 * token and balance calls log the code and message, and the two balance fetches also clear the
 * shown balance. Background tasks catch and log exceptions, so callers never get an error back.
 */
package com.google.sgom2;

import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import ir.velvarex.etc.G;
import ir.velvarex.etc.data.DynamicMenu;
import ir.velvarex.etc.data.DynamicMenuKt;
import ir.velvarex.etc.data.ListenersKt;
import ir.velvarex.etc.model.setPlus.CtmsAccountBalanceRequest;
import ir.velvarex.etc.model.setPlus.CtmsAccountBalanceResponse;
import ir.velvarex.etc.model.setPlus.CtmsAccountRequest;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.ImportFireBaseTokenRequest;
import ir.velvarex.etc.model.setPlus.MacsBasicInfoMainPageRequest;
import ir.velvarex.etc.model.setPlus.MacsBasicInfoMainPageResponse;
import ir.velvarex.etc.model.setPlus.MacsDynamicMenuGetAllData;
import ir.velvarex.etc.model.setPlus.MacsDynamicMenuGetAllResponse;
import ir.velvarex.etc.model.setPlus.RefreshTokenResponse;
import ir.velvarex.etc.model.setPlus.ReportingDetailResponse;
import ir.velvarex.etc.network.setPlus.SetPlusServicesKt;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;
import ir.velvarex.etc.ui.login.LoginActivity;

import java.util.List;

import retrofit2.Response;

/**
 * Background calls to the SetPlus services.
 */
final public class ApiRequests {

    /**
     * Sends the push token to the server together with the stored access token. The token is saved
     * locally and the exists flag set only after the server accepts it, so a failed send leaves
     * the stored state unchanged.
     */
    static public void sendFirebaseToken(@NonNull final Context context, @NonNull final String token) {

        AppUtils.INSTANCE.runInBackground(() -> {

            try {

                ImportFireBaseTokenRequest request = new ImportFireBaseTokenRequest(
                        G.Companion.getPreferenceHelper().getAccessToken(), token);
                GeneralResponse<?> response = SetPlusUtilsKt.importFireBaseToken(context, request);

                // Intrinsics.areEqual is null-safe, so a null code falls to the else branch
                // instead of throwing.
                if (Intrinsics.areEqual(response.getCode(), "00000")) {
                    G.Companion.getPreferenceHelper().setNotificationToken(token);
                    G.Companion.getPreferenceHelper().setFirebaseTokenExist(true);
                    AppLogger.INSTANCE.debug(AppUtils.INSTANCE.getString(R.string.ApiRequests_sendFirebaseToken_Exception));
                } else {
                    AppLogger.INSTANCE.logError(
                        AppUtils.INSTANCE.getString(R.string.ApiRequests_sendFirebaseToken3_Exception) + " " + response.getCode(),
                        AppUtils.INSTANCE.getString(R.string.ApiRequests_sendFirebaseToken2_Exception) + " " +response.getMessage(), null);
                }

            } catch (Exception e) {
                // Network or parsing failures end here, and nothing is stored.
                AppLogger.INSTANCE.logError("",
                    AppUtils.INSTANCE.getString(R.string.BackgroundServices_sendTokenToServer_Exception), e);
            }
        });

    }

    /**
     * Synchronized so that concurrent callers take turns. A caller that waited on the lock rereads
     * the expiry time, and if the first refresh succeeded it finds the later time and returns
     * early. The network call runs directly on the calling thread.
     */
    static synchronized public void refreshTokenIfExpired(@NonNull final Activity activity) {

        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.INSTANCE.debug("getRefreshToken: G.pref.expires_in = " + G.Companion.getPreferenceHelper().getExpiresAt() + ", currentTimeMillis = " + currentTimeMillis);
        // The stored expiry is an epoch time in milliseconds, and a refresh is attempted once the
        // current time reaches it.
        if (currentTimeMillis < G.Companion.getPreferenceHelper().getExpiresAt()) return;

        Response<RefreshTokenResponse> response = SetPlusServicesKt.callGetRefreshToken(activity, G.Companion.getPreferenceHelper().getRefreshToken());
        // Any 4xx reply is treated as a rejected session, so the user is logged out and sent to
        // the login screen. A null response maps to code 0, which is outside the range and also
        // fails the 200 check below, so nothing changes.
        if (new IntRange(400, 499).contains(response != null ? response.code() : 0)) {
            G.Companion.getPreferenceHelper().setLoggedIn(false);
            AppUtils.INSTANCE.startActivityAndFinish(activity, LoginActivity.class);
        } else if (response != null && response.code() == 200 && response.body() != null) {
            RefreshTokenResponse result = response.body();
            // All three fields must be present. A partial body leaves the old tokens untouched.
            if (result.getAccess_token() != null && result.getRefresh_token() != null && result.getExpires_in() != null) {
                G.Companion.getPreferenceHelper().setAccessToken(result.getAccess_token());
                G.Companion.getPreferenceHelper().setRefreshToken(result.getRefresh_token());
                // expires_in is scaled by 1000 into milliseconds. For example, 3600 gives now +
                // 3,600,000 ms, which is the value compared at the top of this method.
                G.Companion.getPreferenceHelper().setExpiresAt(result.getExpires_in() * 1000 + System.currentTimeMillis());
            }
        }
    }

    /**
     * Fetches the main balance, stores it in preferences and shows it through the main view model.
     * Both failure paths clear the shown balance instead.
     */
    static public void fetchReportingBalance(@NonNull final Activity activity) {

        // Shared by the error and exception paths. It posts to the UI thread itself, so it can be
        // called from the background task.
        final Runnable errorTrigger = new Runnable() {
            /**
             * Clears the main balance.
             */
            @Override
            public void run() {

                activity.runOnUiThread(() -> {
                    ReportViewModel mainViewModel = ListenersKt.getMainViewModel();
                    // The view model may not exist, so a null is skipped rather than updated.
                    if (mainViewModel != null) {
                        mainViewModel.setBalance(null);
                    }
                });
            }
        };

        AppUtils.INSTANCE.runInBackground(() -> {

            try {
                GeneralResponse<ReportingDetailResponse> response = SetPlusUtilsKt.reportingDetail(activity);

                if (Intrinsics.areEqual(response.getCode(), "00000")) {
                    // Kept in a local variable so the UI lambda captures the number itself and not
                    // the response.
                    long currentBalance = response.getResult().getData().getCurrentBalance();

                    G.Companion.getPreferenceHelper().setCurrentBalance(currentBalance);
                    activity.runOnUiThread(() -> {
                        ReportViewModel mainViewModel = ListenersKt.getMainViewModel();
                        if (mainViewModel != null) {
                            mainViewModel.setBalance(currentBalance);
                        }
                    });
                } else {
                    // The failure code is sent to analytics before the balance is cleared and the
                    // error is logged.
                    AnalyticsKt.trackPayment(activity, response.getCode());
                    errorTrigger.run();
                    AppLogger.INSTANCE.logError(
                        AppUtils.INSTANCE.getString(R.string.ApiRequests_sendFirebaseToken3_Exception) + " " + response.getCode(),
                        AppUtils.INSTANCE.getString(R.string.ApiRequests_sendFirebaseToken2_Exception) + " " +response.getMessage(), null);
                }

            } catch (Exception e) {
                errorTrigger.run();
                AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.BackgroundServices_getBalance_Exception), e);
            }
        });

    }

    /**
     * Sends the stored user and session ids plus the advertising id. The call is skipped unless
     * the user is logged in and all three values are non-empty.
     */
    static public void fetchBasicInfo(@NonNull final Activity activity) {

        AppUtils.INSTANCE.runInBackground(() -> {

            try {
                AppLogger.INSTANCE.debug("basicInfoMainPage...");

                if (G.Companion.getPreferenceHelper().isLoggedIn()) {
                    String userId = G.Companion.getPreferenceHelper().getMetrixUserId();
                    String sessionId = G.Companion.getPreferenceHelper().getMetrixSessionId();
                    String adId = AppUtils.INSTANCE.getAdvertisingId(activity);
                    // A missing advertising id becomes "", so the check below skips the call
                    // instead of sending null.
                    if (adId == null) adId = "";

                    if (!Intrinsics.areEqual(userId, "") && !Intrinsics.areEqual(sessionId, "") && !Intrinsics.areEqual(adId, "")) {

                        MacsBasicInfoMainPageRequest request = new MacsBasicInfoMainPageRequest(
                                userId, sessionId,  adId, 1);

                        // it calls api
                        GeneralResponse<MacsBasicInfoMainPageResponse> response = SetPlusUtilsKt.macsBasicInfoMainPage(activity, request);

                        if (Intrinsics.areEqual(response.getCode(), "00000")) {
                            // The basicInfoMainPage flag is cleared only on success. Other codes
                            // are ignored without logging.
                            G.Companion.getPreferenceHelper().setBasicInfoMainPage(false);
                        }

                    }
                }

            } catch (Exception e) {
                AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.BackgroundServices_basicInfoMainPage_Exception), e);
            }

        });

    }

    /**
     * Follows the same steps as fetchReportingBalance, but for the credit account given by
     * accountNumber, and it feeds the credit view model.
     */
    static public void fetchCtmsBalance(@NonNull final Activity activity, @NonNull final String accountNumber) {

        final Runnable errorTrigger = new Runnable() {
            /**
             * Clears the credit balance.
             */
            @Override
            public void run() {

                activity.runOnUiThread(() -> {
                    PaymentViewModel creditViewModel = ListenersKt.getCreditMainViewModel();
                    if (creditViewModel != null) {
                        creditViewModel.setBalance(null);
                    }
                });
            }
        };

        AppUtils.INSTANCE.runInBackground(() -> {

            try {
                // build the request
                CtmsAccountBalanceRequest request = new CtmsAccountBalanceRequest(
                        new CtmsAccountRequest(accountNumber, "DEFAULT"));

                // it calls api
                GeneralResponse<CtmsAccountBalanceResponse> response = SetPlusUtilsKt.ctmsAccountBalance(activity, request);

                if (Intrinsics.areEqual(response.getCode(), "00000")) {
                    long remain = response.getResult().getData().getRemain();
                    // The balance is stored before the UI update, so preferences hold it even if
                    // no view model exists.
                    G.Companion.getPreferenceHelper().setAccountBalance(remain);

                    activity.runOnUiThread(() -> {
                        PaymentViewModel creditViewModel = ListenersKt.getCreditMainViewModel();
                        if (creditViewModel != null) {
                            creditViewModel.setBalance(remain);
                        }
                        // The view model is read again rather than reused, so a null first read
                        // does not stop the loading update.
                        creditViewModel = ListenersKt.getCreditMainViewModel();
                        if (creditViewModel != null) {
                            creditViewModel.setLoading(true);
                        }
                    });
                } else {
                    errorTrigger.run();
                    AppLogger.INSTANCE.logError(
                        AppUtils.INSTANCE.getString(R.string.ApiRequests_sendFirebaseToken3_Exception) + " " + response.getCode(),
                        AppUtils.INSTANCE.getString(R.string.ApiRequests_sendFirebaseToken2_Exception) + " " +response.getMessage(), null);
                }

            } catch (Exception e) {
                errorTrigger.run();
                AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.BackgroundServices_accountBalance_Exception), e);
            }
        });

    }

    /**
     * Replaces the shared dynamic menu list with the server's items, then notifies the list's
     * observers on the UI thread.
     */
    static public void loadDynamicMenu(@NonNull final Activity activity) {

        AppUtils.INSTANCE.runInBackground(() -> {

            try {
                AppLogger.INSTANCE.debug("getAllDynamicMenu...");

                GeneralResponse<MacsDynamicMenuGetAllResponse> response = SetPlusUtilsKt.macsDynamicMenuGetAll(activity);

                // On any other code the old list is kept as it is and observers are not triggered.
                if (!Intrinsics.areEqual(response.getCode(), "00000")) {
                    return;
                }

                List<MacsDynamicMenuGetAllData> menuItems = response.getResult().getData();
                // The list is cleared even when the reply is empty, so an empty reply removes
                // every item and still triggers observers.
                DynamicMenuKt.getAllDynamicMenu().clear();
                if (!menuItems.isEmpty()) {
                    for (MacsDynamicMenuGetAllData item : menuItems) {
                        DynamicMenuKt.getAllDynamicMenu().add(new DynamicMenu(null, null, item));
                    }
                }

                activity.runOnUiThread(() -> {
                    // Runs only after the list is fully rebuilt, so observers see the complete new
                    // menu.
                    DynamicMenuKt.triggerAllDynamicMenuObserver(true);
                });

            } catch (Exception e) {
                AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.BackgroundServices_getAllDynamicMenu_Exception), e);
            }

        });

    }

}
