/*
 * Holds the fields for updating one reminder by id, including the weekday list and nested claim
 * update entries.
 */
package ir.velvarex.etc.model.setPlus

data class MacsReminderUpdateRequest(
    val id: Int,
    val description: String,
    val eventDateTime: String,
    val type: Int,
    val repeat: Int,
    val repeatCount: Int,
    val dateOfWeek: List<Int>,
    val claims: List<ReminderUpdateClaimRequest>
)
