/*
 * Carries an action code and message next to a balance held as a Long.
 */
package ir.velvarex.etc.model

data class BalanceResponse (

	val actionCode: String,
    val actionMessage: String,
    val balance: Long
)
