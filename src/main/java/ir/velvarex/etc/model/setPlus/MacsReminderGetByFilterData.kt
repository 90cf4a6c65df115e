/*
 * Describes one reminder returned by a filter query, with its event time, type, repeat settings,
 * days and claims.
 */
package ir.velvarex.etc.model.setPlus

data class MacsReminderGetByFilterData(
    val id: Int,
    val description: String,
    val eventDateTime: String,
    val type: Int,
    val repeat: Int,
    val repeatCount: Int,
    val dateOfWeek: List<Int>,
    val claims: List<ReminderClaimResponse>
)
