/*
 * Immutable value pairing a data string and device id with a numeric status and message.
 */
package ir.velvarex.etc.model

data class MPLBillPaymentRequest(
    val data: String,
    val deviceId: String,
    val status: Int,
    val message: String
)
