/*
 * Carries a card transaction report request: a fromDate to toDate string range plus page and count
 * integers.
 */
package ir.velvarex.etc.model

data class CardTransactionReportRequestData (
    val fromDate:String,
    val toDate: String,
    val page: Int,
    val count: Int
)
