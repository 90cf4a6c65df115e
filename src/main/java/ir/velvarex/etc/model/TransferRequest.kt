/*
 * Holds one transfer request as an immutable value; requestedAmount is a Long, every other field
 * is a String.
 */
package ir.velvarex.etc.model

data class TransferRequest(
    val deviceId: String,
    val traceNumber: String,
    val requestDate: String,
    val requestedAmount: Long,
    val reason: String,
    val debtorMobile: String,
    val creditorMobile: String,
    val debtorFullName: String
)
