/*
 * Response wrapper for a self-declaration payment. errorMessages may be null, while data is
 * declared non-null.
 */
package ir.velvarex.etc.model.setPlus

data class PaySelfDeclarationResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data : PaySelfDeclarationDetail,
)
