/*
 * Holds one mutable token string, carried as the payload of AuthorizingResponse.
 */
package ir.velvarex.etc.dcas.response

data class AuthorizingData (
    var token: String
)
