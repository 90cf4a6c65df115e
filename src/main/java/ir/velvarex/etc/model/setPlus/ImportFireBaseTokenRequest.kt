/*
 * Pairs a phone number with a token as one immutable request value.
 */
package ir.velvarex.etc.model.setPlus

data class ImportFireBaseTokenRequest(
    val PhoneNumber: String,
    val Token: String
)
