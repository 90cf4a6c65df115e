/*
 * Holds a transfer receipt: Long amount, trace number and phone number.
 */
package ir.velvarex.etc.model

data class TransferPayReceipt(
    val amount: Long, val traceNumber: String,
    val phoneNumber: String
)
