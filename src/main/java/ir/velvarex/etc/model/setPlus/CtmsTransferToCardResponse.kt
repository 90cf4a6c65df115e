/*
 * Holds a card transfer reply; errorMessages may be null, while data is required.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsTransferToCardResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: CtmsTransferToCardData
) {

}
