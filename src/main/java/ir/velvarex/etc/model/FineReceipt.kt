/*
 * Immutable record tying a vehicle class id and plate number to bill, payment and reference
 * strings.
 */
package ir.velvarex.etc.model

data class FineReceipt(
    val vehicleClassId: Int,
    val plateNumber: String,
    val billId: String,
    val paymentId: String,
    val referenceNumber: String,
    val traceNumber: String,
    val rrn: String

)
