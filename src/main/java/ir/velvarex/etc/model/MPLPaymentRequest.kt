/*
 * Has the same fields as MPLBillPaymentRequest, plus a requested amount as Long and a mobile
 * number as String.
 */
package ir.velvarex.etc.model

data class MPLPaymentRequest(
    val data: String,
    val requestedAmount: Long,
    val deviceId: String,
    val mobile: String,
    val status: Int,
    val message: String
)
