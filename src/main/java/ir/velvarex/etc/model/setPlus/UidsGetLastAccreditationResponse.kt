/*
 * Wraps an accreditation record with action code, message, nullable error list and trace
 * identifiers.
 */
package ir.velvarex.etc.model.setPlus

data class UidsGetLastAccreditationResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: UidsGetLastAccreditationData,
)
