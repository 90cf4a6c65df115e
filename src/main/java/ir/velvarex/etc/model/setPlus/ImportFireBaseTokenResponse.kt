/*
 * Response envelope with an untyped `Any?` data payload and a nullable error list.
 */
package ir.velvarex.etc.model.setPlus

data class ImportFireBaseTokenResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?
)
