/*
 * Response envelope with action code and message, reference and trace numbers, an error list that
 * may be null, and card holder name data.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardTransactionCardHolderResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: BctsCardTransactionCardHolderData
)
