/*
 * Pairs shared transaction info with the other party's phone number string.
 */
package ir.velvarex.etc.model

data class CharityPaymentList(
   val transactionCommonInfo: TransactionCommonInfo,
   val anotherPartPhoneNumber: String,
)
