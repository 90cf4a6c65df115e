/*
 * Mutable claim with an id and type/value strings, held in Reminder.claims.
 */
package ir.velvarex.etc.model

data class ReminderClaim(
    var id: Int,
    var claimType: String,
    var claimValue: String
)
