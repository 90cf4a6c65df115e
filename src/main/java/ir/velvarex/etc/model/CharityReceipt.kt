/*
 * Holds an amount, trace number and name; data-class equality compares all three.
 */
package ir.velvarex.etc.model

data class CharityReceipt(
   val amount: Long,
   val traceNumber: String,
   val name: String,
)
