/*
 * Immutable value holder for one claim: an Int id plus type and value strings.
 */
package ir.velvarex.etc.model.setPlus

data class ReminderClaimResponse(
    val id: Int,
    val claimType: String,
    val claimValue: String
)
