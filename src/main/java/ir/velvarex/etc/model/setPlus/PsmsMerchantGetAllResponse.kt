/*
 * Has the same status fields as the other responses, with data as a non-null list of
 * PsmsMerchantData entries.
 */
package ir.velvarex.etc.model.setPlus

data class PsmsMerchantGetAllResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: List<PsmsMerchantData>
)
