/*
 * Pairs a TransactionCommonInfo with the other party's phone number string.
 */
package ir.velvarex.etc.model

data class TransferToList(
    val transactionCommonInfo: TransactionCommonInfo,
    val anotherPartPhoneNumber: String
)
