/*
 * Immutable reply with the same six fields as the other responses here: action code and message,
 * nullable errors, reference, trace and untyped data.
 */
package ir.velvarex.etc.model.setPlus

data class UidsAccreditationRequestResponse(

    public val actionCode: String,
    public val actionMessage: String,
    public val errorMessages: List<String>?,
    public val referenceNumber: String,
    public val traceNumber: String,
    public val data: Any?,

)
