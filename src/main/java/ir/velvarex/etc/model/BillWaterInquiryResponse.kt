/*
 * Holds the result of a water bill inquiry: action code and message, customer and reading-period
 * details, payment date, amount, and bill and payment IDs.
 */
package ir.velvarex.etc.model

data class BillWaterInquiryResponse(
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
