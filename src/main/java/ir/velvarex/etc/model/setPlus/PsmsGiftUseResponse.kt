/*
 * Holds the action code and message, nullable error messages, reference and trace numbers, and
 * untyped nullable data.
 */
package ir.velvarex.etc.model.setPlus

data class PsmsGiftUseResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?
)
