/*
 * Same envelope fields as the other responses, with errorMessages nullable and data left as Any?.
 */
package ir.velvarex.etc.model.setPlus

data class UidsSignatureCreateResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?
)
