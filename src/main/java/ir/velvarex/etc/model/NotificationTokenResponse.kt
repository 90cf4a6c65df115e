/*
 * Carries an action code and action message, both plain strings, as one immutable value.
 */
package ir.velvarex.etc.model

data class NotificationTokenResponse(
    val actionCode: String,
    val actionMessage: String
)
