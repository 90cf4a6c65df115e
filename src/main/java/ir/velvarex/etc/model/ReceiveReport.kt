/*
 * Pairs a TransactionCommonInfo with the other party's phone number; both are non-null.
 */
package ir.velvarex.etc.model

data class ReceiveReport(
    val transactionCommonInfo: ir.velvarex.etc.model.TransactionCommonInfo,
    val anotherPartPhoneNumber: String
)
