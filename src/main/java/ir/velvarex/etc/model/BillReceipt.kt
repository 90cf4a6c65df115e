/*
 * Pairs the bill and payment IDs with the reference, trace and rrn values.
 */
package ir.velvarex.etc.model

data class BillReceipt(
    val billId: String,
    val paymentId: String,
    val referenceNumber: String,
    val traceNumber: String,
    val rrn: String
)
