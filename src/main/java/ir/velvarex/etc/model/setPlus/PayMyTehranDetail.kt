/*
 * Immutable payment result with two success flags, the plate, the total paid, the paid toll count
 * and two reference strings.
 */
package ir.velvarex.etc.model.setPlus

data class PayMyTehranDetail(
    val success: Boolean,
    val myTehranSuccess: Boolean,
    val plateNo: String,
    val totalPaidAmount: Long,
    val paidTollNumber: Int,
    val ReferenceNumber: String,
    val RRN: String
)
