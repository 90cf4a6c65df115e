/*
 * Response envelope where errorMessages and data may be null, and data has no declared type beyond
 * Any?.
 */
package ir.velvarex.etc.model.setPlus

data class UidsSignatureContractSignResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?
)
