/*
 * Immutable inquiry result in which billID and paymentID are the only nullable fields.
 */
package ir.velvarex.etc.model

data class BillEstelaamResult(
    val fullName: String,
    val address: String,
    val amount: Long,
    val billID: String?,
    val paymentID: String?,
    val paymentDate: String,
    val inquiryCode: String,
)
