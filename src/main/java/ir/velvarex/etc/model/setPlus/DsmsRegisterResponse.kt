/*
 * Same envelope as the nonce response, except data is nullable and untyped.
 */
package ir.velvarex.etc.model.setPlus

data class DsmsRegisterResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?
)
