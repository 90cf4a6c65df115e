/*
 * Immutable reply to an electricity bill inquiry, pairing a status code and message with customer,
 * date, amount and payment details.
 */
package ir.velvarex.etc.model

data class BillElectricityInquiryResponse(
    val actionCode : String,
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
