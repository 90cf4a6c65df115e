/*
 * Carries one request's device id, trace number, date, Long amount, reason and both parties'
 * details.
 */
package ir.velvarex.etc.model

data class CharityRequest(
   val deviceId: String,
   val traceNumber: String,
   val requestDate: String,
   val requestedAmount:Long,
   val reason: String,
   val debtorMobile: String,
   val creditorMobile: String,
   val debtorFullName: String,
)
