package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.data.DeepLinksKt
import ir.velvarex.etc.ui.webview.InAppWebViewActivity

/**
 * A typed push message that opened the launcher: it is kept in the inbox and shown as a
 * notification whose tap opens the message's screen.
 */
fun showNotification(title: String, message: String, date: String, time: String, link: String, type: Int) {
    NotificationHelper.saveAndShowTypedMessage(G.appContext, title, message, date, time, link, type)
}

/**
 * A link push message that opened the launcher: the event is logged with its audience, and the
 * links are kept for the home screen, which opens them in checkDeepLink.
 */
fun handleNotificationLink(activity: Activity, event: String, internalLink: String?, externalLink: String?, goto: String?, audiencesKey: String?) {
    val attributes = HashMap<String, Any?>()
    attributes["audiencesKey"] = audiencesKey
    sendFirebaseEvent(activity, 1, event, attributes)
    internalLink?.let { DeepLinksKt.setInternalLinkKey(it) }
    externalLink?.let { DeepLinksKt.setExternalLinkKey(it) }
    goto?.let { DeepLinksKt.setDeepLinkKey(it) }
}

/** The "support" deep link: the support page in the in-app browser, as the drawer's support row. */
fun openSettings(activity: Activity) {
    activity.startActivity(InAppWebViewActivity.companion.createIntent(activity, AppUtils.getString(R.string.whatsappUrl)))
}
