/*
 * Holds a result with action code, messages, reference and trace numbers, and untyped data.
 */
package ir.velvarex.etc.model.setPlus

data class ChangeProfileResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?,
)
