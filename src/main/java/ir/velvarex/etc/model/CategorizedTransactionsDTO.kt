/*
 * Sorts one report's transactions into fifteen lists, each with its own element type, so callers
 * read a category directly instead of filtering a mixed list; every list is declared non-nullable,
 * so a category with no entries is represented by an empty list.
 */
package ir.velvarex.etc.model

data class CategorizedTransactionsDTO(
    val chargeList: List<ChargeList>,
    val tollPaymentList: List<TollPaymentList>,
    val consumeRecieveList: List<ConsumeRecieveList>,
    val consumePaymentList: List<ConsumePaymentList>,
    val transferToList: List<TransferToList>,
    val transferFromList: List<TransferFromList>,
    val phoneChargeList: List<PhoneChargeList>,
    val internetChargeList: List<InternetChargeList>,
    val rclList: List<RclList>,
    val settlementList: List<SettlementList>,
    val awardList: List<AwardList>,
    val trafficPlanPaymentList: List<TrafficPlanPaymentList>,
    val utilityTransactionList: List<UtilityTransactionList>,
    val charityPaymentList: List<CharityPaymentList>,
    val merchantPaymentList: List<MerchantPaymentList>
)
