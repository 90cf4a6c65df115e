package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.G
import ir.velvarex.etc.data.ListenersKt

/**
 * Refreshes the wallet balance of the old home: asks the server ("tmsBalance"), keeps the last
 * figure in "OLD_BALANCE" and the new one in "BALANCE", and publishes it (null on failure) through
 * the shared main view model.
 */
object BalanceUpdater {
    @JvmStatic
    fun update(activity: Activity) {
        OldServices.get(activity, "tmsBalance", { json ->
            val balance = json.get("balance")?.asLong
            if (balance != null) {
                G.preferences.edit()
                    .putLong("OLD_BALANCE", G.preferences.getLong("BALANCE", 0))
                    .putLong("BALANCE", balance).apply()
            }
            ListenersKt.mainViewModel?.setBalance(balance)
        }, { ListenersKt.mainViewModel?.setBalance(null) })
    }
}
