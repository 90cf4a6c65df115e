/*
 * Holds the update result with the same action and trace fields as the list response, but untyped,
 * nullable data.
 */
package ir.velvarex.etc.model.setPlus

data class VehicleUpdateResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?
)
