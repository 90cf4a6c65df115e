/*
 * Immutable value holding a Long amount, reference and trace numbers, and plateNo.
 */
package ir.velvarex.etc.model

data class TarhTraficReceipt(
    val amount: Long,
    val referenceNumber: String,
    val traceNumber: String,
    val plateNo: String
)
