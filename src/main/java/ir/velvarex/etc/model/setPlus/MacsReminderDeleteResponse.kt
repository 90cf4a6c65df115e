/*
 * Holds the reply to a delete, with status fields and a data payload that is untyped and may be
 * null.
 */
package ir.velvarex.etc.model.setPlus

data class MacsReminderDeleteResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?
)
