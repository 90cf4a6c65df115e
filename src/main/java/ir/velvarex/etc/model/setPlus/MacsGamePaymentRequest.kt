/*
 * Immutable request for a named game payment, with a Long amount and two Int type codes.
 */
package ir.velvarex.etc.model.setPlus

data class MacsGamePaymentRequest(
    val traceNumber: String,
    val amount: Long,
    val gameName: String,
    val paymentType: Int,
    val transactionNumber: String,
    val serviceType: Int,
)
