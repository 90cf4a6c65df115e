/*
 * Same envelope fields as MplSalePaymentResponse, with MplSaleTokenData nested as data; only
 * errorMessages is nullable.
 */
package ir.velvarex.etc.model.setPlus

data class MplSaleTokenResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: MplSaleTokenData
)
