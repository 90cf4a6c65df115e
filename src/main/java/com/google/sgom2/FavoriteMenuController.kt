package com.google.sgom2

import android.app.Activity
import android.view.View
import ir.velvarex.etc.R
import ir.velvarex.etc.data.FAVORITE_CLASSES
import ir.velvarex.etc.data.selectedFavoriteClasses

/**
 * Shows on the old home only the service buttons the user keeps as favorites (all of them while
 * none is picked); the buttons follow FAVORITE_CLASSES' ids.
 */
class FavoriteMenuController(private val activity: Activity) {
    private val buttons = mapOf(
        1 to R.id.fabTransfer, 2 to R.id.fabPayment, 3 to R.id.fabCharge, 4 to R.id.fabTrafficPlan, 5 to R.id.fabETC,
        6 to R.id.fabReceive, 7 to R.id.fabSimorqCard, 8 to R.id.fabMobileCharge, 9 to R.id.fabInternetCharge
    )

    fun update(ids: List<Int>?) {
        val kept = ids.orEmpty()
        selectedFavoriteClasses = FAVORITE_CLASSES.filter { it.favoriteId in kept }.toMutableList()
        for ((id, button) in buttons) {
            activity.findViewById<View>(button)?.visibility = if (kept.isEmpty() || id in kept) View.VISIBLE else View.GONE
        }
    }
}
