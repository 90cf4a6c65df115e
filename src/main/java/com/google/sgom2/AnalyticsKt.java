/*
 * Routes app analytics to two back ends, Metrix and Firebase Analytics, through static helpers.
 * initMetrix configures the Metrix SDK with listeners that save the user id, session id and
 * attribution into the shared preference helper. sendAttribution later reads the saved
 * attribution, reports it to Firebase and clears it. dispatchEvent picks the back end from an
 * integer: 0 goes through sendMetrixEvent, which first pushes user attributes, and 1 goes through
 * logFirebaseEvent, which adds date, hour and mobile parameters. Methods that do the work catch
 * their exceptions and log them through AppLogger; only the null checks placed before a try can
 * throw to the caller.
 */
package com.google.sgom2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import ir.metrix.sdk.Metrix;
import ir.metrix.sdk.MetrixConfig;
import ir.metrix.sdk.network.model.AttributionModel;
import ir.velvarex.etc.G;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsKt {
    public static String cachedKey = "";

    public static final String getCachedKey() {
        return cachedKey;
    }

    /**
     * Builds a MetrixConfig for the application and starts the SDK with Metrix.onCreate. The other
     * Metrix calls in this class go through Metrix.getInstance(), so they rely on this setup
     * having run. A failure anywhere in the setup is only logged.
     */
    public static final void initMetrix(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        try {
            // The id passed to MetrixConfig is kept as ciphertext and decrypted at run time with
            // StringCipher's key. If decryption throws, the catch below logs it and Metrix is
            // never started.
            String key = StringCipher.INSTANCE.decrypt("VFMSMs1QgBiGl0oJP+StPQ", StringCipher.INSTANCE.getKey());
            MetrixConfig config = new MetrixConfig(application, key);
            config.enableLogging(false);
            config.setStore("APP_STORE_MYKET");
            // Metrix app secret: set the values issued for this app
            config.setAppSecret(0L, 0L, 0L, 0L, 0L);
            // The three listeners are singletons that write the received user id, session id and
            // attribution into the preference helper. sendUserAttributes and sendAttribution read
            // those stored values back later.
            config.setOnReceiveUserIdListener(UserIdListener.INSTANCE);
            config.setOnSessionIdListener(SessionIdListener.INSTANCE);
            config.setOnAttributionChangedListener(AttributionListener.INSTANCE);
            Metrix.onCreate(config);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AnalyticsKt_initMetrix_Exception), e, null, 8, null);
        }
    }

    /**
     * Sends one Metrix event named key, and refreshes the user attributes first on every call. The
     * one-argument newEvent is used only when both maps are null or empty. If either map has
     * entries, both maps are passed as given, so one of them may still be null or empty. Example:
     * attributes {a=1} with metrics null goes to the three-argument form with metrics null.
     */
    public static final void sendMetrixEvent(Context context, String key, HashMap<String, String> attributes, HashMap<String, Double> metrics) {
        try {
            // sendUserAttributes catches its own exceptions, so the event below is still sent when
            // gathering the attributes fails.
            sendUserAttributes(context);
            boolean isEmpty = true;
            if (attributes != null && !attributes.isEmpty()) {
                isEmpty = false;
            }
            if (isEmpty) {
                if (metrics != null && !metrics.isEmpty()) {
                    isEmpty = false;
                }
            }
            if (isEmpty) {
                Metrix.getInstance().newEvent(key);
            } else {
                Metrix.getInstance().newEvent(key, attributes, metrics);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AnalyticsKt_sendMetrixEvent_Exception), e, null, 8, null);
        }
    }

    /**
     * Collects five values under keys read from string resources and adds them as Metrix user
     * attributes. The values are the app version name, the device info, the Metrix user id stored
     * by UserIdListener, the current hour and the current Persian date text.
     */
    public static final void sendUserAttributes(Context context) {
        try {
            HashMap<String, String> attributes = new HashMap<String, String>();
            String p = AppUtils.INSTANCE.getString(R.string.analytics_kt_send_user_attributes_text_2);
            String versionName = AppUtils.INSTANCE.getVersionName(context);
            attributes.put(p, versionName);
            String p2 = AppUtils.INSTANCE.getString(R.string.analytics_kt_send_user_attributes_text);
            String androidVersion = AppUtils2.getDeviceInfo();
            // A null device info string throws here and is caught below. In that case no
            // attributes are sent for this call, because addUserAttributes is never reached.
            Intrinsics.checkNotNullExpressionValue(androidVersion, "AppUtils2.getDeviceInfo()");
            attributes.put(p2, androidVersion);
            String p3 = AppUtils.INSTANCE.getString(R.string.analytics_kt_send_user_attributes_text_5);
            String metrixUserId = G.Companion.getPreferenceHelper().getMetrixUserId();
            attributes.put(p3, metrixUserId);
            String p4 = AppUtils.INSTANCE.getString(R.string.analytics_kt_send_user_attributes_text_4);
            String currentHour = AppUtils.INSTANCE.getCurrentHour();
            attributes.put(p4, currentHour);
            String p5 = AppUtils.INSTANCE.getString(R.string.analytics_kt_send_user_attributes_text_3);
            String currentPersianDateText = AppUtils.INSTANCE.getCurrentPersianDateText();
            attributes.put(p5, currentPersianDateText);
            Metrix.getInstance().addUserAttributes(attributes);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AnalyticsKt_sendUserAttributes_Exception), e, null, 8, null);
        }
    }

    /**
     * Reports the attribution that AttributionListener stored, and runs only while its flag is
     * set. A non-empty saved JSON is parsed into an AttributionModel and sent to Firebase as two
     * user properties and one event. The flag and the JSON are then reset even when the JSON was
     * empty. After a run that reaches the reset, later calls do nothing until the listener saves a
     * new attribution.
     */
    public static final void sendAttribution(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            if (G.Companion.getPreferenceHelper().isMetrixAttributionListenerSet()) {
                String metrixAttributionModel = G.Companion.getPreferenceHelper().getMetrixAttributionModel();
                if (!Intrinsics.areEqual(metrixAttributionModel, "")) {
                    AttributionModel attributionModel = ActivityHelper.fromJson(metrixAttributionModel, AttributionModel.class);
                    // Joins source and campaign with a hyphen: source web and campaign spring give
                    // web-spring. A null part shows up as the text null, because Java string
                    // concatenation writes it that way.
                    String source_campaign = attributionModel.getAcquisitionSource() + "-" + attributionModel.getAcquisitionCampaign();
                    setFirebaseUserProperty(activity, AppUtils.INSTANCE.getString(R.string.analytics_kt_send_attribution_text_2), source_campaign);
                    String p = AppUtils.INSTANCE.getString(R.string.analytics_kt_send_attribution_text);
                    String acquisitionSource = attributionModel.getAcquisitionSource();
                    // A null acquisition source throws here and skips the reset below, so the same
                    // stored JSON is tried again on the next call.
                    Intrinsics.checkNotNullExpressionValue(acquisitionSource, "metrixAttributionModel.acquisitionSource");
                    setFirebaseUserProperty(activity, p, acquisitionSource);
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    String acquisitionSource2 = attributionModel.getAcquisitionSource();
                    Intrinsics.checkNotNullExpressionValue(acquisitionSource2, "metrixAttributionModel.acquisitionSource");
                    hashMap.put("source", acquisitionSource2);
                    // analyticType 1 sends this event through Firebase. Mask 16 turns the metrics
                    // argument into null.
                    dispatchEvent$default(activity, 1, AppUtils.INSTANCE.getString(R.string.analytics_kt_send_attribution_event), hashMap, null, 16, null);
                }
                G.Companion.getPreferenceHelper().setMetrixAttributionListenerSet(false);
                G.Companion.getPreferenceHelper().setMetrixAttributionModel("");
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AnalyticsKt_sendAttribution_Exception), e, null, 8, null);
        }
    }

    /**
     * Logs one Firebase event whose bundle always carries the stored mobile number, the Persian
     * date text, the Persian date, the current hour and the hour-minute. The caller's string
     * attributes and double metrics are added after them. Because caller entries go in last, a
     * caller key equal to one of those resource keys replaces its value. After logging, the method
     * sets default event parameters (mobile, Android id and current millis) on the Firebase
     * instance. Firebase applies those defaults to events logged later, not to this one.
     */
    public static final void logFirebaseEvent(Context context, String event, HashMap<String, String> attributes, HashMap<String, Double> metrics) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "FirebaseAnalytics.getInstance(context)");
            Bundle bundle = new Bundle();
            String p = AppUtils.INSTANCE.getString(R.string.analytics_kt_log_firebase_event_text_3);
            String mobile = G.Companion.getPreferenceHelper().getMobile();
            bundle.putString(p, mobile);
            String p2 = AppUtils.INSTANCE.getString(R.string.analytics_kt_send_user_attributes_text_3);
            String currentPersianDateText = AppUtils.INSTANCE.getCurrentPersianDateText();
            bundle.putString(p2, currentPersianDateText);
            String p3 = AppUtils.INSTANCE.getString(R.string.analytics_kt_log_firebase_event_text_2);
            String currentPersianDate = AppUtils.INSTANCE.getCurrentPersianDate();
            bundle.putString(p3, currentPersianDate);
            String p4 = AppUtils.INSTANCE.getString(R.string.analytics_kt_send_user_attributes_text_4);
            String currentHour = AppUtils.INSTANCE.getCurrentHour();
            bundle.putString(p4, currentHour);
            String p5 = AppUtils.INSTANCE.getString(R.string.analytics_kt_log_firebase_event_text_4);
            String currentHourMinute = AppUtils.INSTANCE.getCurrentHourMinute();
            bundle.putString(p5, currentHourMinute);
            // Null or empty maps add nothing to the bundle; only the fixed entries above are sent.
            boolean isEmpty = true;
            if (attributes != null && !attributes.isEmpty()) {
                isEmpty = false;
            }
            if (!isEmpty) {
                for (Map.Entry<String, String> entry : attributes.entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
            }
            if (metrics != null && !metrics.isEmpty()) {
                for (Map.Entry<String, Double> entry : metrics.entrySet()) {
                    // A null Double value throws on doubleValue(). The catch then drops the whole
                    // event, and the default parameters are not updated either.
                    bundle.putDouble(entry.getKey(), entry.getValue().doubleValue());
                }
            }
            firebaseAnalytics.logEvent(event, bundle);
            Bundle defaultEventsBundle = new Bundle();
            String p6 = AppUtils.INSTANCE.getString(R.string.analytics_kt_log_firebase_event_text_3);
            String mobile2 = G.Companion.getPreferenceHelper().getMobile();
            defaultEventsBundle.putString(p6, mobile2);
            String p7 = AppUtils.INSTANCE.getString(R.string.analytics_kt_log_firebase_event_text);
            String androidId = AppUtils.INSTANCE.getAndroidId(context);
            defaultEventsBundle.putString(p7, androidId);
            String p8 = AppUtils.INSTANCE.getString(R.string.analytics_kt_log_firebase_event_text_5);
            // Millisecond timestamp taken at the time of this call, stored as a string.
            String valueOf = String.valueOf(System.currentTimeMillis());
            defaultEventsBundle.putString(p8, valueOf);
            firebaseAnalytics.setDefaultEventParameters(defaultEventsBundle);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AnalyticsKt_logFirebaseEvent_Exception), e, null, 8, null);
        }
    }

    /**
     * Sets one Firebase user property on the activity's analytics instance. All three arguments
     * are null-checked before the try, so a null argument throws to the caller instead of being
     * logged.
     */
    public static final void setFirebaseUserProperty(Activity activity, String key, String value) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "FirebaseAnalytics.getInstance(activity)");
            firebaseAnalytics.setUserProperty(key, value);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AnalyticsKt_setFirebaseUserProperty_Exception), e, null, 8, null);
        }
    }

    // Replaces the maps flagged in mask (bit 8: attributes, bit 16: metrics) with null.
    public static void dispatchEvent$default(Context context, int analyticType, String event, HashMap attributes, HashMap metrics, int mask, Object marker) {
        // Mask 16, as sendAttribution passes it, keeps attributes and drops metrics. Mask 24 drops
        // both maps. marker is ignored.
        dispatchEvent(context, analyticType, event, (mask & 8) != 0 ? null : attributes, (mask & 0x10) != 0 ? null : metrics);
    }

    /**
     * dispatchEvent without metrics, or without both maps.
     */
    public static void dispatchEvent(Context context, int analyticType, String event) {
        dispatchEvent(context, analyticType, event, null, null);
    }

    public static void dispatchEvent(Context context, int analyticType, String event, HashMap<String, String> attributes) {
        dispatchEvent(context, analyticType, event, attributes, null);
    }

    /**
     * Chooses the back end by analyticType: 0 goes to sendMetrixEvent, 1 goes to logFirebaseEvent,
     * and any other value does nothing. context and event are null-checked before dispatch, so a
     * null value throws even for an unknown type.
     */
    public static final void dispatchEvent(Context context, int analyticType, String event, HashMap<String, String> attributes, HashMap<String, Double> metrics) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(event, "event");
        if (analyticType == 0) {
            try {
                sendMetrixEvent(context, event, attributes, metrics);
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AnalyticsKt_dispatchEvent_Exception), e, null, 8, null);
            }
        } else if (analyticType != 1) {
        } else {
            try {
                logFirebaseEvent(context, event, attributes, metrics);
            } catch (Exception e2) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AnalyticsKt_dispatchEvent_Exception), e2, null, 8, null);
            }
        }
    }

    /**
     * Delegates to trackPayment, so an error code is reported as the same Firebase event and user
     * property, with id as the value.
     */
    public static void logErrorCode(Activity activity, String id) {
        trackPayment(activity, id);
    }

    /**
     * Logs a Firebase event carrying the id and the device's local IP address, then stores
     * timestamp-id as a user property; for example, timestamp T and id 42 give T-42. If the IP
     * lookup returns null, the check throws, and neither the event nor the property is sent.
     */
    public static final void trackPayment(Activity activity, String id) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(id, "id");
        try {
            String event = AppUtils.INSTANCE.getString(R.string.analytics_kt_track_payment_text_2);
            HashMap<String, String> attributes = new HashMap<String, String>();
            attributes.put("id", id);
            String localIpAddress = new AppUtils2().getLocalIpAddress();
            Intrinsics.checkNotNullExpressionValue(localIpAddress, "AppUtils2().localIpAddress");
            attributes.put("ipAddress", localIpAddress);
            logFirebaseEvent(activity, event, attributes, null);
            AppUtils appUtils = AppUtils.INSTANCE;
            String dateTime = appUtils.getCurrentTimestamp();
            setFirebaseUserProperty(activity, appUtils.getString(R.string.analytics_kt_track_payment_text), dateTime + "-" + id);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AnalyticsKt_dispatchEvent_Exception), e, null, 8, null);
        }
    }

    /**
     * Configures ErrorReporter through its builder: local logging off, reporting and sending on,
     * two retries and level ERROR. init then registers the reporter with the application.
     */
    public static final void initSdk(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        try {
            ErrorReporter.Builder builder = new ErrorReporter.Builder();
            builder.setLogEnabled(false);
            builder.setReportEnabled(true);
            builder.setSendEnabled(true);
            builder.setRetryCount(2);
            builder.setLevel(ErrorReporter.Level.ERROR);
            builder.init(application, "YOUR_API_KEY");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AnalyticsKt_initSdk_Exception), e, null, 8, null);
        }
    }
}
