/*
 * Holds a registration outcome as an action code and its message.
 */
package ir.velvarex.etc.model

data class RegistrationResponse(
    val actionCode: String,
    val actionMessage: String
)
