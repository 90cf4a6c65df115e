/*
 * Holds a mobile number and a from/to date range, both dates as unchecked strings.
 */
package ir.velvarex.etc.model

data class AccountChargeRequest(
    val mobile: String,
    val fromDate: String,
    val toDate: String
)
