/*
 * Request to buy an issue, with its date, payment type and transaction number.
 */
package ir.velvarex.etc.model.setPlus

data class NpmsBuyIssueRequest(
    val issueId: Int,
    val date: String,
    val paymentType: Int,
    val transactionNumber: String
)
