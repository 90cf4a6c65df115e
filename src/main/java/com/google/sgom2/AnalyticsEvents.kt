package com.google.sgom2

import android.app.Activity
import android.content.Context

// AnalyticsKt is a Java class, so Kotlin can't import its statics as top-level functions. These
// are those functions, under the names the Kotlin callers import; each hands over to AnalyticsKt.

/**
 * analyticType 0 sends to Metrix and 1 to Firebase. Attribute values are sent as text.
 */
fun dispatchEvent(
    context: Context,
    analyticType: Int,
    event: String,
    attributes: Map<String, Any?>? = null,
    metrics: HashMap<String, Double>? = null
) {
    AnalyticsKt.dispatchEvent(context, analyticType, event, attributes?.toTextMap(), metrics)
}

/**
 * The same event sent from a screen: action is the analyticType and message the event.
 */
fun Context.dispatchEvent(action: Int, message: String) {
    AnalyticsKt.dispatchEvent(this, action, message, null, null)
}

fun trackEvent(context: Context, analyticType: Int, event: String, attributes: Map<String, Any?>? = null) {
    dispatchEvent(context, analyticType, event, attributes)
}

fun sendFirebaseEvent(context: Context, analyticType: Int, event: String, attributes: Map<String, Any?>? = null) {
    dispatchEvent(context, analyticType, event, attributes)
}

fun setFirebaseUserProperty(activity: Activity, key: String, value: String) {
    AnalyticsKt.setFirebaseUserProperty(activity, key, value)
}

fun getCachedKey(): String = AnalyticsKt.getCachedKey()

private fun Map<String, Any?>.toTextMap(): HashMap<String, String> {
    val map = HashMap<String, String>()
    for ((key, value) in this) map[key] = value?.toString() ?: ""
    return map
}
