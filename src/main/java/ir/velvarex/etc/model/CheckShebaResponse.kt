/*
 * Immutable result of a sheba check, with every field held as a String.
 */
package ir.velvarex.etc.model

data class CheckShebaResponse(
    val actionCode : String,
    val actionMessage : String,
    val status : String,
    val accountOwner : String,
)
