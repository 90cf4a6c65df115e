/*
 * Immutable value holding five string identifiers and a Long amount, compared by all six fields.
 */
package ir.velvarex.etc.model

data class MplPaymentData(
    val referenceNumber: String,
    val traceNumber: String,
    val amount: Long,
    val bankRRN: String,
    val rrn: String,
    val ewalletTransactionNumber: String
)
