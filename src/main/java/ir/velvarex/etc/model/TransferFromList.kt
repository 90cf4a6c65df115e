/*
 * Pairs shared transaction fields with the other party's phone number.
 */
package ir.velvarex.etc.model

data class TransferFromList(
    val transactionCommonInfo: TransactionCommonInfo,
    val anotherPartPhoneNumber: String
)
