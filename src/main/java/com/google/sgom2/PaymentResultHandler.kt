/*
 * Handles the result of an MPL payment screen. For GatewayPayment's three MPL request codes it
 * reads status, message and enData from the result Intent. If the payment did not return RESULT_OK
 * with status 0, it shows an error dialog; otherwise it sends the values to one of four
 * confirmation calls on a background thread, behind a loading dialog. The request code and
 * receiptData choose the call: sale, bill, credit installment (when receiptData has
 * facilityNumber) or credit statement. A reply with code "00000" and a result becomes a
 * SetPaymentData, delivered to the PaymentDataListener on the main thread. Any other reply, and
 * any exception, ends in an error dialog.
 */
package com.google.sgom2

import android.app.Activity
import android.content.Intent
import com.google.gson.JsonObject
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetLoadingDialog
import ir.velvarex.etc.model.SetPaymentData
import ir.velvarex.etc.model.setPlus.MplBillPaymentRequest
import ir.velvarex.etc.model.setPlus.MplCreditInstallmentPaymentRequest
import ir.velvarex.etc.model.setPlus.MplCreditPaymentRequest
import ir.velvarex.etc.model.setPlus.MplSalePaymentRequest
import ir.velvarex.etc.network.setPlus.mplBillPayment
import ir.velvarex.etc.network.setPlus.mplCreditInstallmentPayment
import ir.velvarex.etc.network.setPlus.mplCreditPayment
import ir.velvarex.etc.network.setPlus.mplSalePayment

/**
 * Takes the result of the MPL (PEC) payment screen that GatewayPayment opened, sends it to the
 * server to confirm, and hands the confirmed payment to the screen. Results of other requests are
 * left alone. receiptData carries the credit statement (statementNumber, customerId) or installment
 * (facilityNumber, customerId, actionStatus) a credit payment is for.
 */
object PaymentResultHandler {

    /**
     * Entry point for callers without receiptData. A credit result then goes to the statement call
     * with an empty statementNumber and customerId.
     */
    @JvmStatic
    fun handleActivityResult(activity: Activity, context: PaymentDataListener, requestCode: Int, resultCode: Int, data: Intent) =
        handleActivityResult(activity, context, requestCode, resultCode, data, null)

    /**
     * Bit 32 of mask stands for the sixth argument, receiptData. When that bit is set, receiptData
     * becomes null; otherwise it is passed through, and marker is ignored. For example, mask 32
     * gives null and mask 0 keeps receiptData.
     */
    @JvmStatic
    fun `handleActivityResult$default`(activity: Activity, context: PaymentDataListener, requestCode: Int, resultCode: Int, data: Intent, receiptData: JsonObject?, mask: Int, marker: Any?) =
        handleActivityResult(activity, context, requestCode, resultCode, data, if (mask and 32 != 0) null else receiptData)

    @JvmStatic
    fun handleActivityResult(activity: Activity, context: PaymentDataListener, requestCode: Int, resultCode: Int, data: Intent, receiptData: JsonObject?) {
        // Any other request code returns at once, so this method can be called from every
        // onActivityResult.
        if (requestCode != GatewayPayment.REQUEST_MPL_SALE && requestCode != GatewayPayment.REQUEST_MPL_BILL &&
            requestCode != GatewayPayment.REQUEST_MPL_CREDIT) return
        // A missing status extra reads as -1, which fails the status check below.
        val status = data.getIntExtra("status", -1)
        val message = data.getStringExtra("message") ?: ""
        val enData = data.getStringExtra("enData") ?: ""
        AppLogger.debug("PaymentResultHandler requestCode = $requestCode, resultCode = $resultCode, status = $status")
        // A payment the user did not complete is not sent for confirmation.
        if (resultCode != Activity.RESULT_OK || status != 0) {
            // The dialog title ends with the status number, for example -1 when the extra is
            // absent.
            MpgPaymentUtils.showErrorDialog(activity, AppUtils.getString(R.string.mpg_payment_utils_handle_bill_result_title) + status, message)
            return
        }
        val loading = SetLoadingDialog(activity)
        loading.showSetLoading()
        // The confirmation calls block, so they run off the main thread. The loading dialog and
        // the listener are reached again through runOnUiThread.
        AppUtils.runInBackground {
            try {
                val paymentData: SetPaymentData?
                val code: String
                val responseMessage: String
                when {
                    requestCode == GatewayPayment.REQUEST_MPL_SALE -> {
                        val response = mplSalePayment(activity, MplSalePaymentRequest(status, message, enData))
                        code = response.code; responseMessage = response.message
                        paymentData = response.result?.let {
                            SetPaymentData(it.referenceNumber, it.traceNumber, it.data.amount, it.data.bankRRN ?: "", it.data.rrn ?: "", it.data.ewalletTransactionNumber ?: "")
                        }
                    }
                    requestCode == GatewayPayment.REQUEST_MPL_BILL -> {
                        val response = mplBillPayment(activity, MplBillPaymentRequest(status, message, enData))
                        code = response.code; responseMessage = response.message
                        paymentData = response.result?.let {
                            SetPaymentData(it.referenceNumber, it.traceNumber, it.data.amount, it.data.bankRRN ?: "", it.data.rrn ?: "", it.data.ewalletTransactionNumber ?: "")
                        }
                    }
                    // An installment payment is recognised by facilityNumber. In that case
                    // customerId and actionStatus must also be present: Gson's get returns null
                    // for a missing key, so the asString or asInt call throws and control goes to
                    // the catch.
                    receiptData != null && receiptData.has("facilityNumber") -> {
                        val response = mplCreditInstallmentPayment(activity, MplCreditInstallmentPaymentRequest(status, message, enData,
                            receiptData.get("facilityNumber").asString, receiptData.get("customerId").asString, receiptData.get("actionStatus").asInt))
                        code = response.code; responseMessage = response.message
                        paymentData = response.result?.let {
                            // Credit replies supply no rrn or wallet transaction number here, so
                            // those two fields are empty strings.
                            SetPaymentData(it.referenceNumber, it.traceNumber, it.data.amount, it.data.bankRRN ?: "", "", "")
                        }
                    }
                    else -> {
                        // Here every receipt field falls back to an empty string, so the request
                        // is still sent when receiptData is null.
                        val response = mplCreditPayment(activity, MplCreditPaymentRequest(status, message, enData,
                            receiptData?.get("statementNumber")?.asString ?: "", receiptData?.get("customerId")?.asString ?: ""))
                        code = response.code; responseMessage = response.message
                        paymentData = response.result?.let {
                            SetPaymentData(it.referenceNumber, it.traceNumber, it.data.amount, it.data.bankRRN ?: "", "", "")
                        }
                    }
                }
                activity.runOnUiThread { loading.dismissLoading() }
                // Success needs both code "00000" and a parsed result. A success code with a null
                // result still shows the error dialog, whose title carries the code.
                if (code == "00000" && paymentData != null) {
                    activity.runOnUiThread { context.onPaymentData(paymentData) }
                } else {
                    MpgPaymentUtils.showErrorDialog(activity, AppUtils.getString(R.string.bill_inquiry_handler_run_message) + " " + code, responseMessage)
                }
            } catch (e: Exception) {
                // Any exception, such as a network failure or a missing installment field,
                // dismisses the loading dialog, logs the error and shows the generic
                // server-connect error.
                activity.runOnUiThread { loading.dismissLoading() }
                AppLogger.logError("", AppUtils.getString(R.string.MpgPaymentUtils_submitBillResult_Exception), e)
                MpgPaymentUtils.showErrorDialog(activity, "", AppUtils.getString(R.string.server_connect_error))
            }
        }
    }
}
