/*
 * Response envelope with nullable errorMessages; data is Any?, so readers get no compile-time type
 * for it.
 */
package ir.velvarex.etc.model.setPlus

data class UidsValidationTotpResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?
)
