/*
 * Claim payload with a type and a value but no id field.
 */
package ir.velvarex.etc.model.setPlus

data class ReminderCreateClaimRequest(
    val claimType: String,
    val claimValue: String
)
