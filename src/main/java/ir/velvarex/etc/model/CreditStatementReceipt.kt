/*
 * Pairs an exposure statement with its payment data as one immutable receipt value.
 */
package ir.velvarex.etc.model

import ir.velvarex.etc.model.setPlus.ExposeStatement

data class CreditStatementReceipt(
    val exposeStatement: ExposeStatement,
    val setPaymentData: SetPaymentData
)
