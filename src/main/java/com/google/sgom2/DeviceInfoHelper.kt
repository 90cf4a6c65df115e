package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.G

/** Tells the server this device's push token (importFireBaseToken) until it has it. */
object DeviceInfoHelper {
    @JvmStatic
    fun reportDeviceInfo(activity: Activity) {
        val token = G.preferenceHelper.getNotificationToken()
        if (token.isNotEmpty() && !G.preferenceHelper.isFirebaseTokenExist()) {
            ApiRequests.sendFirebaseToken(activity, token)
        }
    }
}
