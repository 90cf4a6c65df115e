package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.R
import ir.velvarex.etc.data.ListenersKt
import ir.velvarex.etc.network.setPlus.pcmsAccountCampaignPoint

/**
 * Loads the user's campaign points (pcmsAccountPoint) in the background and hands them to the home
 * view model, whose campaignPoints the campaign tab observes.
 */
class CampaignViewModel(private val activity: Activity) {

    fun refresh() {
        Thread {
            try {
                val response = pcmsAccountCampaignPoint(activity)
                if (response.code == "00000" && response.result != null) {
                    val points = response.result.data
                    activity.runOnUiThread { ListenersKt.getMainViewModel()?.setCampaignPoints(points) }
                } else {
                    AppLogger.logError(response.code, response.message, null)
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_home_fragment_load), e)
            }
        }.start()
    }
}
