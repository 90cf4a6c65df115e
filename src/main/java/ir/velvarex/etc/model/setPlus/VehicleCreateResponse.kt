/*
 * Reply to vehicle creation, with the same fields as VehicleChangeStatusResponse; errorMessages
 * and data may be null.
 */
package ir.velvarex.etc.model.setPlus

data class VehicleCreateResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?
)
