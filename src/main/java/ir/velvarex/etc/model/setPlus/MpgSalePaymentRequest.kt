/*
 * Carries the fields of a sale payment as one immutable record; every field, amount and codes
 * included, is a non-null String.
 */
package ir.velvarex.etc.model.setPlus

data class MpgSalePaymentRequest(
    val status: String,
    val hTTPCode: String,
    val token: String,
    val rrn: String,
    val invoice: String,
    val amount: String,
    val pan: String,
    val date: String,
    val message: String,
    val responseCode: String,
    val sessionId: String,
    val applicationType: String
)
