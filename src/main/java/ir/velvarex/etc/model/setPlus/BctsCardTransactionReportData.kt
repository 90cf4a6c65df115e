/*
 * One card transaction report entry: a Long amount, bank, both pans, destination name, creation
 * date and error details.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardTransactionReportData(
    val amount: Long,
    val bankId: Int,
    val bankName: String,
    val panOrigin: String,
    val panDestination: String,
    val nameDestination: String,
    val creationDate: String,
    val errorCode: Int,
    val errorMessage: String?,
    val traceNumber: String,
    val switchResponseRrn: String?
)
