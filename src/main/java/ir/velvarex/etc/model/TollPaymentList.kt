/*
 * Groups a TransactionCommonInfo and a pelakNo with that entry's TollDetailList items.
 */
package ir.velvarex.etc.model

data class TollPaymentList(
    val transactionCommonInfo: TransactionCommonInfo,
    val pelakNo:String,
    val tollDetailList: List<TollDetailList>
)
