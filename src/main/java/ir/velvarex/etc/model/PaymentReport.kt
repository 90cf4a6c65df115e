/*
 * Pairs a TransactionCommonInfo with anotherPartPhoneNumber as one immutable report value.
 */
package ir.velvarex.etc.model

data class PaymentReport(
    val transactionCommonInfo: TransactionCommonInfo,
    val anotherPartPhoneNumber: String
)
