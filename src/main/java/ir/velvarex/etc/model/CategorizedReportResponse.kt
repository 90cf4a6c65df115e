/*
 * Report reply carrying a status code, message, awarded points and the grouped transactions.
 */
package ir.velvarex.etc.model

data class CategorizedReportResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val categorizedTransactionsDTO: CategorizedTransactionsDTO
)
