/*
 * Holds a merchant lookup reply: status and trace fields plus one PsmsMerchantData payload.
 */
package ir.velvarex.etc.model.setPlus

data class PsmsMerchantGetByCodeResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: PsmsMerchantData
)
