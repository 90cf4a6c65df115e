/*
 * Holds a cash-out receipt with amount, trace number, name, iban and rrn, all as read-only
 * properties.
 */
package ir.velvarex.etc.model

data class CashOutReceipt(
    val amount: Long,
    val traceNumber: String,
    val name: String,
    val iban: String,
    val rrn: String
)
