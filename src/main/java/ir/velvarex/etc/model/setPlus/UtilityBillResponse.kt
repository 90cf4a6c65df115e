/*
 * Holds one utility bill result; billID and paymentID are its only nullable fields, so they may be
 * absent.
 */
package ir.velvarex.etc.model.setPlus

data class UtilityBillResponse(
    val status: Int,
    val fullName: String,
    val address: String,
    val amount: Long,
    val billID: String?,
    val paymentID: String?,
    val previousDate: String,
    val currentDate: String,
    val paymentDate: String,
    val extraInfo: String
)
