/*
 * Same response shape as PayFreewayTollsResponse, carrying a PayMyTehranDetail payload; only
 * errorMessages may be null.
 */
package ir.velvarex.etc.model.setPlus

data class PayMyTehranTollResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: PayMyTehranDetail
)
