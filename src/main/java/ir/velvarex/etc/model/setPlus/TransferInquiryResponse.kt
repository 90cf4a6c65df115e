/*
 * Uses the same envelope fields as TransactionsDetailsResponse, with TransferInquiryData's first
 * and last name as the payload.
 */
package ir.velvarex.etc.model.setPlus

data class TransferInquiryResponse(
        val actionCode: String,
        val actionMessage: String,
        val errorMessages: MutableList<String>?,
        val referenceNumber: String,
        val traceNumber: String,
        val data: TransferInquiryData
)
