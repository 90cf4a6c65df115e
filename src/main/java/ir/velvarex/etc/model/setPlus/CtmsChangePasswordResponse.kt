/*
 * Holds an action code and message, optional errors, reference and trace numbers, and untyped
 * nullable data.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsChangePasswordResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?
)
