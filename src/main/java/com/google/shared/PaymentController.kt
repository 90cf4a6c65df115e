package com.google.shared

import android.app.Activity
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.sgom2.AppUtils
import com.google.sgom2.BalanceUpdater
import com.google.sgom2.EtcController
import com.google.sgom2.OldServices
import ir.velvarex.etc.R
import ir.velvarex.etc.data.SELECTED_HIGHWAY_TOLL
import ir.velvarex.etc.data.etcViewModel
import ir.velvarex.etc.model.MerchantInfoRequest
import ir.velvarex.etc.model.MerchantInfoResponse
import ir.velvarex.etc.model.TollPaymentRequest
import ir.velvarex.etc.model.VehicleCard
import ir.velvarex.etc.ui.payment.verify.PaymentVerifyActivity

/**
 * Payments of the old version (not the Behamrah controller of the same name in sgom2): freeway
 * tolls of the ETC screen from the wallet ("tmsTollPayment"), and paying a merchant found by its
 * code, typed, scanned or read over NFC ("tmsMerchantInfo"), confirmed on PaymentVerifyActivity.
 */
class PaymentController(private val activity: Activity) {

    /** Loads the freeway tolls when the ETC payment tab has none yet. */
    fun show() {
        EtcController.loadHighwayTolls(activity) { etcViewModel?.loadTolls() }
    }

    fun pay(card: VehicleCard, totalAmount: Long) {
        val request = TollPaymentRequest(OldServices.traceNumber(), OldServices.requestDate(), "ETC", OldServices.plate(card),
            card.vehicleClass.vehicleClassId, SELECTED_HIGHWAY_TOLL.map { it.tollStationId.toLong() })
        OldServices.post(activity, "tmsTollPayment", request, { json ->
            OldServices.showMessage(activity, OldServices.message(json))
            BalanceUpdater.update(activity)
        })
    }

    fun startMerchantCodePayment() {
        val input = EditText(activity)
        input.hint = AppUtils.getString(R.string.old_merchant_code_hint)
        AlertDialog.Builder(activity)
            .setView(input)
            .setPositiveButton("تایید") { dialog, _ ->
                dialog.dismiss()
                val code = input.text.toString().trim()
                if (code.isNotEmpty()) processCode(code)
            }
            .setNegativeButton("بازگشت", null)
            .show()
    }

    /** Looks the merchant code up and opens the payment confirmation with its answer. */
    fun processCode(code: String) {
        OldServices.post(activity, "tmsMerchantInfo", MerchantInfoRequest(OldServices.mobile(), code), { json ->
            val merchant = OldServices.read(json, MerchantInfoResponse::class.java)
            activity.startActivity(Intent(activity, PaymentVerifyActivity::class.java)
                .putExtra("price", merchant.price.toString())
                .putExtra("firstName", merchant.firstName)
                .putExtra("lastName", merchant.lastName)
                .putExtra("mobile", merchant.mobile)
                .putExtra("merchantToken", merchant.merchantToken)
                .putExtra("description", merchant.description ?: ""))
        })
    }

    fun showMessage(message: String) = OldServices.showMessage(activity, message)

    /** Reads the payee's merchant code from the phone held against this one (NFC, IsoDep). */
    fun startNfcPayment() {
        val adapter = NfcAdapter.getDefaultAdapter(activity) ?: return
        showMessage(AppUtils.getString(R.string.old_nfc_hold))
        adapter.enableReaderMode(activity, { tag ->
            val isoDep = IsoDep.get(tag) ?: return@enableReaderMode
            try {
                isoDep.connect()
                val answer = isoDep.transceive(SELECT_PAYEE)
                // the answer is the merchant code followed by the status word 90 00
                if (answer.size > 2) {
                    val code = String(answer, 0, answer.size - 2, Charsets.UTF_8)
                    activity.runOnUiThread {
                        adapter.disableReaderMode(activity)
                        processCode(code)
                    }
                }
            } catch (e: Exception) {
                activity.runOnUiThread { showMessage(AppUtils.getString(R.string.old_payment_cancelled)) }
            } finally {
                runCatching { isoDep.close() }
            }
        }, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null)
    }

    companion object {
        /** SELECT of the payee application (AID F0 01 02 03 04 05 06). */
        private val SELECT_PAYEE = byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00, 0x07,
            0xF0.toByte(), 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x00)
    }
}
