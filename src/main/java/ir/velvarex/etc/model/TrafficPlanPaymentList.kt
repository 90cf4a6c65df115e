/*
 * Pairs shared transaction fields with a pelakNo and its PriceDateList entries.
 */
package ir.velvarex.etc.model

data class TrafficPlanPaymentList (
    val transactionCommonInfo: TransactionCommonInfo,
    val pelakNo: String,
    val priceDateList: List<PriceDateList>
)
