/*
 * Turns the id of a scanned NFC tag into hex text and sends it through OldServices.run, with the
 * stored token as a bearer header. A charge ends in a message dialog and a balance refresh. A
 * report ends in the view model that CardChargeHelper holds.
 */
package com.google.app

import android.app.Activity
import android.nfc.Tag
import com.google.sgom2.AppUtils
import com.google.sgom2.BalanceUpdater
import com.google.sgom2.OldServices
import cn.pedant.SweetAlert.SweetAlertDialog
import ir.velvarex.etc.G
import ir.velvarex.etc.network.WebServices

/**
 * The old card charge screen's card work: the card held to the phone is named by its tag id; the
 * card server (RCL) puts an amount from the wallet on it ("rclCharge") or tells its balance and
 * history ("rclReport").
 */
class CardChargeController(private val activity: Activity) {
    /**
     * showWaitDialog reuses this one progress dialog and changes only its text.
     */
    val dialog = SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE)

    fun showWaitDialog(message: String) {
        dialog.setTitleText("")
        dialog.setContentText(message)
        dialog.setCancelable(true)
        dialog.show()
    }

    fun showMessageDialog(title: String, message: String) {
        val alert = SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE)
        alert.setTitleText(title)
        alert.setContentText(message)
        alert.setConfirmText("تایید")
        alert.setConfirmClickListener { alert.dismiss() }
        alert.show()
    }

    fun chargeWithTag(tag: Tag?, amount: Long) {
        // A null tag, or a tag without an id, yields null here, so the charge is dropped with no
        // call and no message.
        val uid = uid(tag) ?: return
        OldServices.run(activity, { WebServices.Companion().callRCLService(activity, "rclCharge", token(), "CREDIT", mapOf("uid" to uid, "amount" to amount)) }, { json ->
            showMessageDialog("", OldServices.message(json))
            BalanceUpdater.update(activity)
        }, null)
    }

    fun readTag(tag: Tag?) {
        val uid = uid(tag) ?: return
        // The result is set only when CardChargeHelper holds a view model, and a missing report
        // array gives an empty history.
        OldServices.run(activity, { WebServices.Companion().callRCLService(activity, "rclReport", token(), "REPORT", mapOf("uid" to uid)) }, { json ->
            CardChargeHelper.getViewModel()?.resultReportBalance?.value =
                CardBalance(json.get("balance").asLong, json.getAsJsonArray("report")?.map { it.asString } ?: emptyList())
        }, null)
    }

    private fun token(): String = "Bearer " + G.preferenceHelper.getToken()

    /**
     * Each id byte becomes two upper-case hex digits, read as unsigned, so bytes 0x04 and 0xA1
     * give "04A1".
     */
    private fun uid(tag: Tag?): String? = tag?.id?.joinToString("") { "%02X".format(it) }
}
