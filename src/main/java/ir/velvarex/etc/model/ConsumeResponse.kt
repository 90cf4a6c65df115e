/*
 * Consume result holding an action code and message, an Int pointAssigned and a hostRRN String.
 */
package ir.velvarex.etc.model

data class ConsumeResponse(
    val actionCode : String,
    val actionMessage : String,
    val pointAssigned : Int,
    val hostRRN : String
)
