/*
 * Wraps required air pollution details with action status, reference numbers and nullable
 * errorMessages.
 */
package ir.velvarex.etc.model.setPlus

data class AirPollutionResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: AirPollutionDetails
)
