/*
 * Pairs the shared transaction info with a merchant code string.
 */
package ir.velvarex.etc.model

data class MerchantPaymentList(
    val transactionCommonInfo: TransactionCommonInfo,
    val merchantCode: String

)
