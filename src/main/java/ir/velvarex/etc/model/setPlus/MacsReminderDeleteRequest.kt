/*
 * Carries only the numeric id of the reminder to delete.
 */
package ir.velvarex.etc.model.setPlus

data class MacsReminderDeleteRequest(
    val id: Int
)
