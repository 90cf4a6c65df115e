/*
 * Pairs TransactionCommonInfo with the other party's phone number, held as a String.
 */
package ir.velvarex.etc.model

data class ConsumePaymentList(
    val transactionCommonInfo : TransactionCommonInfo,
    val anotherPartPhoneNumber : String
)
