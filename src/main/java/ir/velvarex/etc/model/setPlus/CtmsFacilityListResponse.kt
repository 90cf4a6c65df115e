/*
 * Facility-list reply with the same envelope fields as the customer-info reply; errorMessages may
 * be null, data may not.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsFacilityListResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: CtmsFacilityListData
)
