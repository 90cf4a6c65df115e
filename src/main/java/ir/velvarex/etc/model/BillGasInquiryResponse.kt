/*
 * Holds a gas bill inquiry result as one immutable value, with dates kept as strings and the
 * amount as a Long.
 */
package ir.velvarex.etc.model

data class BillGasInquiryResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val address: String,
    val currentDate: String,
    val extraInfo: String,
    val fullName: String,
    val paymentDate: String,
    val previousDate: String,
    val amount: Long,
    val billID: String,
    val paymentID: String
)
