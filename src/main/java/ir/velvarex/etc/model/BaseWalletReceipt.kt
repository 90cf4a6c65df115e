/*
 * Holds an amount as a Long with trace and BankRRN strings.
 */
package ir.velvarex.etc.model

data class BaseWalletReceipt (
	val amount: Long,
	val traceNumber: String,
	val BankRRN: String,
)
