/*
 * Has the same status fields as the other responses, but data is typed, non-null
 * PsmsMerchantChargeData.
 */
package ir.velvarex.etc.model.setPlus

data class PsmsMerchantChargeResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: PsmsMerchantChargeData
)
