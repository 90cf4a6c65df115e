/*
 * Describes one fine record: amount is a `Long`, status an `Int`, and only `paymentID` and
 * `billID` may be null.
 */
package ir.velvarex.etc.model.setPlus

data class InquiryFineDetail(
    val status: Int,
    val amount: Long,
    val city: String,
    val dateTime: String,
    val delivery: String,
    val location: String,
    val paymentID: String?,
    val billID: String?,
    val type: String
)
