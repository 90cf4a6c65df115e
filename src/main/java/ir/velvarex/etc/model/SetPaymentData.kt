/*
 * Carries a payment's reference, trace and RRN identifiers with its amount as a Long.
 */
package ir.velvarex.etc.model

data class SetPaymentData(
    val referenceNumber: String,
    val traceNumber: String,
    val amount: Long,
    val bankRRN: String,
    val rrn: String,
    val ewalletTransactionNumber: String
)
