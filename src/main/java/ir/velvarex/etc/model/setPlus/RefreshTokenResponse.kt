/*
 * Holds both tokens and expires_in; every field is nullable, so callers must null-check each.
 */
package ir.velvarex.etc.model.setPlus

data class RefreshTokenResponse(
    val access_token: String?,
    val refresh_token: String?,
    val expires_in: Long?
)
