/*
 * Digital-profile reply with the same status fields as the signature-creation reply, but a
 * required, typed payload.
 */
package ir.velvarex.etc.model.setPlus

data class UidsGetDigitalProfileResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: UidsGetDigitalProfileData
)
