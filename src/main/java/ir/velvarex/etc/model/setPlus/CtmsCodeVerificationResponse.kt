/*
 * Holds action codes, messages and trace numbers; unlike the sibling responses here, data is
 * declared as non-nullable CtmsCodeVerificationData.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsCodeVerificationResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: CtmsCodeVerificationData
)
