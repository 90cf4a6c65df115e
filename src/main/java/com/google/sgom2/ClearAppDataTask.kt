/*
 * Runs off the UI thread: calls clear on G.preferenceHelper, asks the system to clear the app's
 * user data, then finishes the activity. A failure is logged, and the activity still finishes.
 */
package com.google.sgom2

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import ir.velvarex.etc.G
import ir.velvarex.etc.R

class ClearAppDataTask(private val activity: Activity): Runnable {
    override fun run() {
        try {
            G.preferenceHelper.clear()
            (G.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
            activity.finish()
        } catch(e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_err_clear_app_data), e)
            activity.finish()
        }
    }
}
