/*
 * Reports a freeway payment result: success flag, plate, total paid, count of paid tolls and RRN.
 */
package ir.velvarex.etc.model.setPlus

data class PayFreewayDetail(
    val success : Boolean,
    val plateNo : String,
    val totalPaidAmount : Long,
    val paidTollNumber : Int,
    val RRN : String
)
