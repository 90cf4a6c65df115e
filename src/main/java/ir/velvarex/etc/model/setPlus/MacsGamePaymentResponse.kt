/*
 * Reply with action code and message, reference and trace numbers, a nullable error list and
 * untyped nullable data.
 */
package ir.velvarex.etc.model.setPlus

data class MacsGamePaymentResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?,
)
