/*
 * Holds the reply to creating a reminder: status fields, optional error messages and the created
 * reminder's data.
 */
package ir.velvarex.etc.model.setPlus

data class MacsReminderCreateResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: MacsReminderCreateData
)
