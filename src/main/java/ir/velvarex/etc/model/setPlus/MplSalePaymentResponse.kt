/*
 * Same envelope fields as MplSaleTokenResponse, but nests MplSalePaymentData as data; only
 * errorMessages may be null.
 */
package ir.velvarex.etc.model.setPlus

data class MplSalePaymentResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: MplSalePaymentData
)
