/*
 * Response envelope whose data payload is nullable and untyped; errorMessages may also be null.
 */
package ir.velvarex.etc.model.setPlus

data class EwmsIbanResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?
)
