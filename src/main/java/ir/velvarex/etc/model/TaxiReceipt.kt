/*
 * Immutable value holding a Long amount, a trace number and a merchant name.
 */
package ir.velvarex.etc.model

data class TaxiReceipt(
    val amount: Long,
    val traceNumber: String,
    val merchantName: String
)
