/*
 * Pairs a TransactionCommonInfo with a pan string; neither may be null.
 */
package ir.velvarex.etc.model

data class RclList(
    val transactionCommonInfo: ir.velvarex.etc.model.TransactionCommonInfo,
    val pan: String
)
