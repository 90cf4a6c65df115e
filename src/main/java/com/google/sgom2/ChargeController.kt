package com.google.sgom2

import android.app.Activity
import android.content.Intent
import com.google.app.CardChargeHelper
import com.google.app.CardChargeViewModel
import ir.normebex.mpl.pecpayment.view.PaymentInitiator
import ir.velvarex.etc.G
import ir.velvarex.etc.R

/**
 * Tops the old wallet up by card ("IKC"): asks the server for a payment token of the amount
 * ("tmsChargeToken"), opens the gateway's payment screen with it, and has a paid payment credited
 * ("tmsChargeVerify"); the old home then checks the balance ("chargeIKC", "oldBalance").
 */
class ChargeController(private val activity: Activity) {

    /** gateway: 0 the first gateway tab, 1 the second. */
    fun charge(amount: Long, gateway: Int) {
        OldServices.post(activity, "tmsChargeToken", mapOf("mobile" to OldServices.mobile(), "amount" to amount, "gateway" to gateway), { json ->
            val intent = Intent(activity, PaymentInitiator::class.java)
                .putExtra("Type", "1")
                .putExtra("Token", json.get("token").asString)
            activity.startActivityForResult(intent, REQUEST_CHARGE)
        })
    }

    /** The gateway's answer: a paid token is credited to the wallet, anything else is reported. */
    fun handleResult(resultCode: Int, data: Intent) {
        if (resultCode != Activity.RESULT_OK || data.getIntExtra("status", -1) != 0) {
            OldServices.showMessage(activity, AppUtils.getString(R.string.old_payment_cancelled))
            return
        }
        OldServices.post(activity, "tmsChargeVerify", mapOf("token" to data.getStringExtra("enData")), { json ->
            G.preferences.edit().putBoolean("chargeIKC", true).putLong("oldBalance", G.preferences.getLong("BALANCE", 0)).apply()
            OldServices.showMessage(activity, OldServices.message(json))
            BalanceUpdater.update(activity)
        })
    }

    companion object {
        const val REQUEST_CHARGE = 4201

        /** The card charge screen's state, which takes the amount to put on the card. */
        @JvmStatic
        fun listener(): CardChargeViewModel? = CardChargeHelper.getViewModel()

        /** Marks which tab of the card charge screen is showing (0 balance, 1 charge). */
        @JvmStatic
        fun show(tab: Int) {
            CardChargeHelper.getViewModel()?.currentTab?.value = tab
        }
    }
}
