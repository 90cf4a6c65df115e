/*
 * Pairs an account request with from and to date strings, page and size numbers, and a transaction
 * type string, none of them checked here.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsTransactionListRequest(
    val accountRequest: CtmsAccountRequest,
    val fromDate: String,
    val toDate: String,
    val page: Int,
    val size: Int,
    val transactionType: String
)
