/*
 * Card transaction report reply with status fields, a nullable error list and a non-null list of
 * report rows.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardTransactionReportResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: List<BctsCardTransactionReportData>
)
