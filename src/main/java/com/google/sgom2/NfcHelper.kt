package com.google.sgom2

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import ir.velvarex.etc.G
import ir.velvarex.etc.R

/**
 * The NFC checks of the old card screens: the user must be signed in, and NFC must be on
 * (status 0 on, 1 off, 2 not supported); a refused check can open the NFC settings.
 */
object NfcHelper {
    @JvmStatic
    fun isReady(activity: Activity): Boolean {
        if (G.preferenceHelper.getToken().isNotEmpty()) return true
        OldServices.showMessage(activity, AppUtils.getString(R.string.old_profile_required))
        return false
    }

    @JvmStatic
    fun status(activity: Activity): Int = ConnectivityHelper.getNfcState(activity)

    /** Opens the NFC settings. */
    @JvmStatic
    fun logout(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
    }
}

/** The same checks under the names the balance tab calls them by. */
object NfcUtils {
    @JvmStatic fun isLoggedIn(activity: Activity): Boolean = NfcHelper.isReady(activity)
    @JvmStatic fun checkNfc(activity: Activity): Int = NfcHelper.status(activity)
    @JvmStatic fun goToTurnOnNfc(activity: Activity) = NfcHelper.logout(activity)
}
