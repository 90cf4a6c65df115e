/*
 * Charity payment reply with status fields; data is typed Any? and may be null.
 */
package ir.velvarex.etc.model.setPlus

data class PsmsCharityPayResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?
)
