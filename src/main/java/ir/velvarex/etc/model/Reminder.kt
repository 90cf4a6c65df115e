/*
 * Reminder record whose fields are all var, so equals, hashCode and copy reflect current values.
 */
package ir.velvarex.etc.model

data class Reminder(
    var id: Int,
    var description: String,
    var eventDateTime: String,
    var type: Int,
    var repeat: Int,
    var repeatCount: Int,
    var dateOfWeek: List<Int>,
    var claims: List<ReminderClaim>
)
