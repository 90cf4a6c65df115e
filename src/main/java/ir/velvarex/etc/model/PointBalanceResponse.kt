/*
 * Immutable result carrying an action code, its message and a Long balance.
 */
package ir.velvarex.etc.model

data class PointBalanceResponse(
    val actionCode: String,
    val actionMessage: String,
    val balance: Long
)
