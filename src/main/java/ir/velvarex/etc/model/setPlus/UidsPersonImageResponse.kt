/*
 * Pairs a person-image payload with action code, message, nullable errors and trace identifiers.
 */
package ir.velvarex.etc.model.setPlus

data class UidsPersonImageResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: UidsPersonImageData,
)
