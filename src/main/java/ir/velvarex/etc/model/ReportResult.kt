/*
 * Gathers thirteen optional report sections into one result, and any subset of them can be
 * present.
 */
package ir.velvarex.etc.model

/**
 * Each property defaults to null, so a section that was not supplied stays null rather than empty,
 * and callers must null-check it.
 */
data class ReportResult(
    val chargeList: ChargeList? = null,
    val tollPaymentList: TollPaymentList? = null,
    val paymentReport: PaymentReport? = null,
    val receiveReport: ReceiveReport? = null,
    val phoneChargeList: PhoneChargeList? = null,
    val internetChargeList: InternetChargeList? = null,
    val rclList: RclList? = null,
    val settlementList: SettlementList? = null,
    val awardList: AwardList? = null,
    val trafficPlanPaymentList: TrafficPlanPaymentList? = null,
    val utilityTransactionList: UtilityTransactionList? = null,
    val charityPaymentList: CharityPaymentList? = null,
    val merchantPaymentList: MerchantPaymentList? = null
)
