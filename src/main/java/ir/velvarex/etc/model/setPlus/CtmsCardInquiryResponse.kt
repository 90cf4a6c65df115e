/*
 * Uses the same envelope fields as the other replies, carrying a card inquiry status payload.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsCardInquiryResponse(
    val actionCode: String,
    val actionMessage : String,
    val errorMessages : List<String>?,
    val referenceNumber : String,
    val traceNumber : String,

    val data : CtmsCardInquiryData
)
