/*
 * Token reply in which every field, tokens included, is nullable and needs checks.
 */
package ir.velvarex.etc.model.setPlus

data class TokenResponse(
    val actionCode: String?,
    val actionMessage: String?,
    val access_token: String?,
    val refresh_token: String?
)
