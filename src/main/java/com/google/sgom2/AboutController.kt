package com.google.sgom2

import android.app.Activity

/** Actions of the old about screen: close it, or open the company's Telegram or Instagram page. */
class AboutController(private val activity: Activity) {
    private val links = SocialLinkOpener(activity)

    fun onOkClick() = activity.finish()

    fun openTelegram() = links.openTelegram()

    fun openInstagram() = links.openInstagram()
}
