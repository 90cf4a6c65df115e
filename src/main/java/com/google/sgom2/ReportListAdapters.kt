/*
 * Each adapter supplies two lambdas to the shared base: one picks the row's TransactionCommonInfo,
 * the other stores the row in ReportDataHolder. The base builds a two-line label from that info:
 * the date, then the amount formatted by toman. A tap clears the holder, stores the row, then
 * launches ReportDetailActivity, in that order. The holder is a process-wide object, so the detail
 * screen gets its row through shared state rather than the Intent.
 */
package com.google.sgom2

import kotlin.Unit
import android.app.Activity
import android.content.Intent
import ir.velvarex.etc.model.ChargeList
import ir.velvarex.etc.model.InternetChargeList
import ir.velvarex.etc.model.PaymentReport
import ir.velvarex.etc.model.PhoneChargeList
import ir.velvarex.etc.model.RclList
import ir.velvarex.etc.model.ReceiveReport
import ir.velvarex.etc.model.SettlementList
import ir.velvarex.etc.model.TollPaymentList
import ir.velvarex.etc.model.TrafficPlanPaymentList
import ir.velvarex.etc.model.TransactionCommonInfo
import ir.velvarex.etc.ui.report.detail.ReportDetailActivity

/**
 * The lists of the old report screen, one per report tab: each row shows the transaction's date
 * and amount; a tap keeps the row in ReportDataHolder and opens the report's detail screen.
 */
open class ReportListAdapter<T>(activity: Activity, items: List<T>, info: (T) -> TransactionCommonInfo, hold: (T) -> Unit) :
    OldRowsAdapter<T>(activity, items,
        { info(it).transactionDate + "\n" + toman(info(it).requestedAmount) },
        {
            // Clearing first means that, with the subclasses' hold lambdas, only reportType and
            // one matching field are set, so a row kept from another tab cannot remain beside the
            // new one.
            ReportDataHolder.clearReport()
            // hold runs before startActivity, so the holder is already filled when the detail
            // screen is launched.
            hold(it)
            activity.startActivity(Intent(activity, ReportDetailActivity::class.java))
        })

/**
 * Each subclass pairs a reportType number with its holder field, following the table in
 * ReportDataHolder; the number and the field must stay in step with that table.
 */
class SettlementListAdapter(activity: Activity, items: List<SettlementList>) :
    ReportListAdapter<SettlementList>(activity, items, { it.transactionCommonInfo }, { ReportDataHolder.reportType = 0; ReportDataHolder.settlementList = it })

class RclListAdapter(activity: Activity, items: List<RclList>) :
    ReportListAdapter<RclList>(activity, items, { it.transactionCommonInfo }, { ReportDataHolder.reportType = 1; ReportDataHolder.rclList = it })

class ChargeListAdapter(activity: Activity, items: List<ChargeList>) :
    ReportListAdapter<ChargeList>(activity, items, { it.transactionCommonInfo }, { ReportDataHolder.reportType = 2; ReportDataHolder.chargeList = it })

class TollPaymentListAdapter(activity: Activity, items: List<TollPaymentList>) :
    ReportListAdapter<TollPaymentList>(activity, items, { it.transactionCommonInfo }, { ReportDataHolder.reportType = 3; ReportDataHolder.tollPaymentList = it })

class PaymentReportAdapter(activity: Activity, items: List<PaymentReport>) :
    ReportListAdapter<PaymentReport>(activity, items, { it.transactionCommonInfo }, { ReportDataHolder.reportType = 4; ReportDataHolder.paymentReport = it })

class ReceiveReportAdapter(activity: Activity, items: List<ReceiveReport>) :
    ReportListAdapter<ReceiveReport>(activity, items, { it.transactionCommonInfo }, { ReportDataHolder.reportType = 5; ReportDataHolder.receiveReport = it })

class TrafficPlanPaymentListAdapter(activity: Activity, items: List<TrafficPlanPaymentList>) :
    ReportListAdapter<TrafficPlanPaymentList>(activity, items, { it.transactionCommonInfo }, { ReportDataHolder.reportType = 6; ReportDataHolder.trafficPlanPaymentList = it })

class PhoneChargeListAdapter(activity: Activity, items: List<PhoneChargeList>) :
    ReportListAdapter<PhoneChargeList>(activity, items, { it.transactionCommonInfo }, { ReportDataHolder.reportType = 7; ReportDataHolder.phoneChargeList = it })

/**
 * clearReport resets every holder field one by one, so a new report kind's field must also be
 * reset there.
 */
class InternetChargeListAdapter(activity: Activity, items: List<InternetChargeList>) :
    ReportListAdapter<InternetChargeList>(activity, items, { it.transactionCommonInfo }, { ReportDataHolder.reportType = 8; ReportDataHolder.internetChargeList = it })
