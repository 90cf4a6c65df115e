/*
 * Exposes two methods that WebView page script can call. Each method logs its arguments at debug
 * level and passes them to Firebase Analytics. An event's JSON parameters are first turned into a
 * Bundle by bundleFromJson.
 */
package com.google.sgom2;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

import java.util.Iterator;

import ir.velvarex.etc.R;

/**
 * JavaScript interface "AnalyticsWebInterface" of the in-app web pages: the page logs its events
 * and user properties into the app's analytics.
 */
public final class AnalyticsBridge {
    public final FirebaseAnalytics analytics;

    public AnalyticsBridge(Context context) {
        this.analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Only methods with this annotation can be reached from page script.
     */
    @JavascriptInterface
    public void logEvent(String name, String jsonParams) {
        try {
            AppLogger.INSTANCE.debug(AppUtils.INSTANCE.getString(R.string.AnalyticsWebInterface_logEvent_name) + " " + name
                    + " " + AppUtils.INSTANCE.getString(R.string.AnalyticsWebInterface_logEvent_jsonParams) + " " + jsonParams);
            // The event is still logged when the JSON is bad, just with an empty Bundle.
            analytics.logEvent(name, bundleFromJson(jsonParams));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AnalyticsWebInterface_logEvent_Exception), e, null, 8, null);
        }
    }

    @JavascriptInterface
    public void setUserProperty(String name, String value) {
        AppLogger.INSTANCE.debug(AppUtils.INSTANCE.getString(R.string.AnalyticsWebInterface_setUserProperty_name) + " " + name
                + " " + AppUtils.INSTANCE.getString(R.string.AnalyticsWebInterface_setUserProperty_value) + " " + value);
        analytics.setUserProperty(name, value);
    }

    public Bundle bundleFromJson(String json) {
        Bundle bundle = new Bundle();
        // Null or empty text gives an empty Bundle without any parsing.
        if (json == null || json.isEmpty()) return bundle;
        try {
            // Malformed JSON fails in this constructor, so the catch returns the Bundle still
            // empty.
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.get(key);
                // Bundle types follow the JSON value types: {"a":"x","n":3,"p":1.5,"b":true} gives
                // string a, int n, double p and the string "true" for b. A whole number too big
                // for an int takes the double branch.
                if (value instanceof String) bundle.putString(key, (String) value);
                else if (value instanceof Integer) bundle.putInt(key, (Integer) value);
                else if (value instanceof Number) bundle.putDouble(key, ((Number) value).doubleValue());
                else bundle.putString(key, String.valueOf(value));
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AnalyticsWebInterface_bundleFromJson_Exception), e, null, 8, null);
        }
        return bundle;
    }
}
