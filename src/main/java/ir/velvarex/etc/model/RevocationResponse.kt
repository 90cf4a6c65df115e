/*
 * Holds a revocation result: an action code, its message and the points assigned.
 */
package ir.velvarex.etc.model

data class RevocationResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int
)
