/*
 * Carries a success flag, plate number, a Long paid total and two reference strings.
 */
package ir.velvarex.etc.model.setPlus

data class PayAnnualTollDetail (
    val success: Boolean,
    val plateNo: String,
    val totalPaidAmount: Long,
    val referenceNumber: String,
    val RRN: String
)
