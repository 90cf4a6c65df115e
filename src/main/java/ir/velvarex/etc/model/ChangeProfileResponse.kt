/*
 * Holds an action code, action message and integer assigned point count as one immutable value.
 */
package ir.velvarex.etc.model

data class ChangeProfileResponse (
   val actionCode: String,
   val actionMessage: String,
   val pointAssigned: Int,
)
