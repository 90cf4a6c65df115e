/*
 * Immutable reply holding an action code and message, optional error list, reference and trace
 * numbers, and an untyped payload.
 */
package ir.velvarex.etc.model.setPlus

data class TransferPayResponse(

    public val actionCode: String,
    public val actionMessage: String,
    public val errorMessages: List<String>?,
    public val referenceNumber: String,
    public val traceNumber: String,
    public val data: Any?,

    )
