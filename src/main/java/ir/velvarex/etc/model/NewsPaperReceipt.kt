/*
 * Bundles a Long amount and trace number with a BuyIssueData value.
 */
package ir.velvarex.etc.model

import ir.velvarex.etc.model.setPlus.BuyIssueData

data class NewsPaperReceipt(
    val amount: Long,
    val traceNumber: String,
    val buyIssueData: BuyIssueData
)
