/*
 * Immutable holder for a toll payment report: an action code and message, assigned points, and a
 * list of TransactionDTO.
 */
package ir.velvarex.etc.model

data class TollPaymentReportResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val transactionDTOS: List<TransactionDTO>
)
