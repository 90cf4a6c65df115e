/*
 * Holds a pelakNo and from and to date bounds, all three kept as plain strings.
 */
package ir.velvarex.etc.model

data class TollPaymentReportRequest(
    val pelakNo:String,
    val fromDate:String,
    val toDate:String
)
