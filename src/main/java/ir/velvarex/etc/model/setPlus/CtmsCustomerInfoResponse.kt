/*
 * Customer-info reply carrying an action code and message, a nullable error list, reference and
 * trace numbers, and the payload.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsCustomerInfoResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: CtmsCustomerInfoData
)
