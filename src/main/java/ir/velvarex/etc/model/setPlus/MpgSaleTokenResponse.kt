/*
 * Sale token reply, shaped like the sale payment reply but carrying MpgSaleTokenData, with a
 * nullable error list.
 */
package ir.velvarex.etc.model.setPlus

data class MpgSaleTokenResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: MpgSaleTokenData
)
