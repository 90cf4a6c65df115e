/*
 * Password reset reply with status fields and nullable errors; its data is untyped and nullable.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsResetPasswordResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?
)
