/*
 * Bundles a transaction type string with its account transaction exposures for one receipt.
 */
package ir.velvarex.etc.model

import ir.velvarex.etc.model.setPlus.AccountTransactionExposes

data class CreditReportReceipt(
    val transactionType: String,
    val accountTransactionExposes: AccountTransactionExposes
)
