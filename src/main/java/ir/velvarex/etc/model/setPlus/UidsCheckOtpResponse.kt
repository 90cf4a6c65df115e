/*
 * Immutable reply shaped like the other responses, where only errorMessages and data may be null.
 */
package ir.velvarex.etc.model.setPlus

data class UidsCheckOtpResponse(
    public val actionCode: String,
    public val actionMessage: String,
    public val errorMessages: List<String>?,
    public val referenceNumber: String,
    public val traceNumber: String,
    public val data: Any?,
)
