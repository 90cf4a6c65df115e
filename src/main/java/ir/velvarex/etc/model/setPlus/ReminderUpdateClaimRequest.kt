/*
 * Pairs an Int id with a claimValue; unlike the other claim classes, it has no claimType.
 */
package ir.velvarex.etc.model.setPlus

data class ReminderUpdateClaimRequest(
    val id: Int,
    val claimValue: String
)
