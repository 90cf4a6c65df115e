/*
 * Reply to a vehicle status change; errorMessages and the untyped data field may be null.
 */
package ir.velvarex.etc.model.setPlus

data class VehicleChangeStatusResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?
)
