package com.google.shared

import android.app.Activity
import com.google.sgom2.AppUtils
import com.google.sgom2.BalanceUpdater
import com.google.sgom2.OldServices
import ir.velvarex.etc.R
import ir.velvarex.etc.model.TransferRequest
import ir.velvarex.etc.ui.menu.profile.ProfileActivity

/**
 * Confirms a merchant payment of the old version: the amount goes from the user's wallet to the
 * merchant's mobile number ("tmsMerchantPayment").
 */
class PaymentVerifyController(private val activity: Activity) {

    fun startPayment(amount: Long, merchantMobile: String) {
        val request = TransferRequest(AppUtils.getAndroidId(activity), OldServices.traceNumber().toString(), OldServices.requestDate(),
            amount, "MERCHANT", OldServices.mobile(), merchantMobile, "")
        OldServices.post(activity, "tmsMerchantPayment", request, { json ->
            OldServices.showMessage(activity, OldServices.message(json))
            BalanceUpdater.update(activity)
        })
    }

    /** Payments need the user's profile: says so and opens the profile screen. */
    fun onProfileMissing() {
        OldServices.showMessage(activity, AppUtils.getString(R.string.old_profile_required))
        activity.startActivity(android.content.Intent(activity, ProfileActivity::class.java))
    }
}
