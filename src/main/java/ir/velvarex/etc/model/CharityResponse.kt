/*
 * Holds an action code, message, assigned point count and host RRN together.
 */
package ir.velvarex.etc.model

data class CharityResponse(
   val actionCode: String,
   val actionMessage: String,
   val pointAssigned: Int,
   val hostRRN: String,
)
