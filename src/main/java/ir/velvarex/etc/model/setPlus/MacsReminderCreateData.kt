package ir.velvarex.etc.model.setPlus

/**
 * Reminder data in the API response.
 */
data class MacsReminderCreateData(
    val id: Int,
    val description: String,
    val eventDateTime: String,
    val type: Int,
    val repeat: Int,
    val repeatCount: Int,
    val dateOfWeek: List<Int>,
    val claims: List<ReminderClaimResponse>
)
