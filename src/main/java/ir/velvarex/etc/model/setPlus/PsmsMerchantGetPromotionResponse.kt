/*
 * Carries status and trace fields plus a list of PsmsMerchantGetPromotionData promotion entries.
 */
package ir.velvarex.etc.model.setPlus

data class PsmsMerchantGetPromotionResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: List<PsmsMerchantGetPromotionData>
)
