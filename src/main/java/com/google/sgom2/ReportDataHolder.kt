package com.google.sgom2

import ir.velvarex.etc.model.ChargeList
import ir.velvarex.etc.model.InternetChargeList
import ir.velvarex.etc.model.PaymentReport
import ir.velvarex.etc.model.PhoneChargeList
import ir.velvarex.etc.model.RclList
import ir.velvarex.etc.model.ReceiveReport
import ir.velvarex.etc.model.SettlementList
import ir.velvarex.etc.model.TollPaymentList
import ir.velvarex.etc.model.TrafficPlanPaymentList

/**
 * The report row the old report screen opened, for its detail screen: reportType says which
 * field holds it (0 cash-out, 1 card charge, 2 wallet charge, 3 freeway toll, 4 payment, 5 receive,
 * 6 traffic plan, 7 SIM charge, 8 internet package).
 */
object ReportDataHolder {
    @JvmStatic var reportType = -1
    @JvmStatic var settlementList: SettlementList? = null
    @JvmStatic var rclList: RclList? = null
    @JvmStatic var chargeList: ChargeList? = null
    @JvmStatic var tollPaymentList: TollPaymentList? = null
    @JvmStatic var paymentReport: PaymentReport? = null
    @JvmStatic var receiveReport: ReceiveReport? = null
    @JvmStatic var trafficPlanPaymentList: TrafficPlanPaymentList? = null
    @JvmStatic var phoneChargeList: PhoneChargeList? = null
    @JvmStatic var internetChargeList: InternetChargeList? = null

    @JvmStatic
    fun clearReport() {
        reportType = -1
        settlementList = null
        rclList = null
        chargeList = null
        tollPaymentList = null
        paymentReport = null
        receiveReport = null
        trafficPlanPaymentList = null
        phoneChargeList = null
        internetChargeList = null
    }
}
