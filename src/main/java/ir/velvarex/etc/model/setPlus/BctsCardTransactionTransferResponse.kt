/*
 * Card transfer reply; unlike the report reply, data is an untyped, nullable Any?.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardTransactionTransferResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?
)
