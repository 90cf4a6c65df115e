/*
 * Token reply: action code, message, nullable errors, reference and trace numbers, token payload.
 */
package ir.velvarex.etc.model.setPlus

data class MplCreditTokenResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: MplCreditTokenData
)
