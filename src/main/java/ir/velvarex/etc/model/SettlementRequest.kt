/*
 * Groups the fields of a settlement request; the requested amount and date are kept as strings.
 */
package ir.velvarex.etc.model

data class SettlementRequest(
    val deviceId: String,
    val traceNumber: String,
    val requestDate: String,
    val requestedAmount: String,
    val reason: String,
    val debtorMobile: String
)
