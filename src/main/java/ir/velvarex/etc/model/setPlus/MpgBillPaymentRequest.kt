/*
 * Gathers thirteen non-null String fields, so amount stays text here, unlike the Long amount in
 * MpgBillPaymentData.
 */
package ir.velvarex.etc.model.setPlus

data class MpgBillPaymentRequest(
    val status: String,
    val hTTPCode: String,
    val token: String,
    val rrn: String,
    val invoice: String,
    val amount: String,
    val pan: String,
    val date: String,
    val message: String,
    val sessionId: String,
    val code: String,
    val paymentId: String,
    val BillId: String,
)
