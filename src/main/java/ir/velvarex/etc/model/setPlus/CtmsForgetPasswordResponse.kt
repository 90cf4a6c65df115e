/*
 * Forget-password reply with the same envelope fields; here data is untyped and may be null.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsForgetPasswordResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?
)
