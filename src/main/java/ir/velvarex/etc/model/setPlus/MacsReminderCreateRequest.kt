package ir.velvarex.etc.model.setPlus

/**
 * Request body for creating MACS reminders.
 */
data class MacsReminderCreateRequest(
    val description: String,
    val eventDateTime: String,
    val type: Int,
    val repeat: Int,
    val repeatCount: Int,
    val dateOfWeek: List<Int>,
    val claims: List<ReminderCreateClaimRequest>
)
