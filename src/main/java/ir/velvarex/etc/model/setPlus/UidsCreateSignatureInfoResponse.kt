/*
 * Signature-creation reply with status fields, nullable error list, reference and trace numbers,
 * and an untyped nullable payload.
 */
package ir.velvarex.etc.model.setPlus

data class UidsCreateSignatureInfoResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?
)
