/*
 * Carries an action code and message, assigned points, a token and an ikcGateway string.
 */
package ir.velvarex.etc.model

data class IKCTokenResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val token: String,
    val ikcGateway: String
)
