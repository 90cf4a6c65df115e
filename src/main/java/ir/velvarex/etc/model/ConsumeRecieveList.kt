/*
 * Same shape as ConsumePaymentList: TransactionCommonInfo plus the other party's phone number.
 */
package ir.velvarex.etc.model

data class ConsumeRecieveList(
    val transactionCommonInfo : TransactionCommonInfo,
    val anotherPartPhoneNumber : String
)
