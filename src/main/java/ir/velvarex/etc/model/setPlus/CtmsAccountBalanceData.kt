/*
 * Carries one remaining balance as a Long.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsAccountBalanceData(
    val remain: Long,
)
