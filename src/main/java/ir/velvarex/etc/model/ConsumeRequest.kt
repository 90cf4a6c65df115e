/*
 * Fields of a consume request; the date and both mobiles are Strings, and only requestedAmount is
 * a Long.
 */
package ir.velvarex.etc.model

data class ConsumeRequest(
    val deviceId : String,
    val traceNumber : String,
    val requestDate : String,
    val requestedAmount : Long,
    val reason : String,
    val debtorMobile : String,
    val creditorMobile : String,
    val debtorFullName : String
)
