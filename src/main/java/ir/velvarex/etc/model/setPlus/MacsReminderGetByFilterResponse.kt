/*
 * Holds the reply to a filter query: status fields, optional error messages and a list of matching
 * reminders.
 */
package ir.velvarex.etc.model.setPlus

data class MacsReminderGetByFilterResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: List<MacsReminderGetByFilterData>
)
