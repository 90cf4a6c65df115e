package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.database.ObjectBox

/** Moves an amount (rials) from the user's wallet to the user's bank account (IBAN) ("tmsCashOut"). */
class CashOutController(private val activity: Activity) {
    fun requestCashOut(amount: Long) {
        val request = mapOf("mobile" to OldServices.mobile(), "amount" to amount, "shebaCode" to ObjectBox.getShebaCode(),
            "traceNumber" to OldServices.traceNumber(), "requestDate" to OldServices.requestDate())
        OldServices.post(activity, "tmsCashOut", request, { json ->
            OldServices.showMessage(activity, OldServices.message(json))
            BalanceUpdater.update(activity)
        })
    }
}
