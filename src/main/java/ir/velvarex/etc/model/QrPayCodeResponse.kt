/*
 * Immutable QR payment result holding the action code and message, merchant details, a Long
 * amount, assigned points and the trace number.
 */
package ir.velvarex.etc.model

data class QrPayCodeResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val transactionId: String,
    val merchantName: String,
    val avatarUrl: String,
    val amount: Long,
    val merchantId: String,
    val allowChangePrice: Boolean,
    val traceNumber: String
)
