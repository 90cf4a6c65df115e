/*
 * Shows the details of one selected transaction report on a single screen. The report kind and its
 * data are read from the shared ReportDataHolder, which must be filled before the screen is
 * created. customizeOnCreate inflates the layout, then initReportDetail hides every optional
 * section and picks one show method by reportType. Each show method fills the common header fields
 * (title, date, time, amount, host RRN and result icon) and then reveals the one section its
 * report kind needs. Pressing back, by the system key or by fabBack, clears the holder.
 */
package ir.velvarex.etc.ui.report.detail

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.sgom2.AppResources
import com.google.sgom2.AppUtils
import com.google.sgom2.AppLogger
import com.google.sgom2.PriceDateAdapter
import com.google.sgom2.ReportDataHolder
import com.google.sgom2.TollDetailAdapter
import com.google.sgom2.VehicleHelper
import com.google.sgom2.maskPan
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity
import ir.velvarex.etc.base.LinearLayoutManagerWrapper
import ir.velvarex.etc.data.VehicleClass
import ir.velvarex.etc.model.ChargeList
import ir.velvarex.etc.model.InternetChargeList
import ir.velvarex.etc.model.PaymentReport
import ir.velvarex.etc.model.PhoneChargeList
import ir.velvarex.etc.model.RclList
import ir.velvarex.etc.model.ReceiveReport
import ir.velvarex.etc.model.SettlementList
import ir.velvarex.etc.model.TollPaymentList
import ir.velvarex.etc.model.TrafficPlanPaymentList
import ir.velvarex.etc.model.VehicleCard
import kotlinx.android.synthetic.main.report_detail_page.*

class ReportDetailActivity : BaseActivity() {

    // Every optional section is hidden first, so only the section chosen below ends up visible.
    // reportType values 0 through 8 each pick one show method. Any other value matches no branch,
    // so the title and fields keep their layout defaults and all optional sections stay hidden.
    private fun initReportDetail() {
        try {

            hideAllReportLayouts()

            when (ReportDataHolder.reportType) {
                0 -> showCashOutReport()
                1 -> showCardChargeReport()
                2 -> showChargeReport()
                3 -> showEtcReport()
                4 -> showPaymentReport()
                5 -> showReceiveReport()
                6 -> showTrafficPlanReport()
                7 -> showPhoneChargeReport()
                8 -> showInternetChargeReport()
            }
        } catch (e: Exception) {
            // Each show method catches its own errors, so this catch only sees failures from
            // hiding the sections or reading reportType; they are logged, not rethrown.
            AppLogger.logError(
                    "",
                    AppUtils.getString(R.string.ReportDetailActivity_reportDetailInitial_Exception), e)
        }
    }


    // The floating back button goes through onBackPressed, so the holder is cleared the same way
    // as for the system back key.
    private fun setupBackButton() {

        fabBack.setOnClickListener {
            onBackPressed()
        }
    }


    // GONE collapses the four optional sections so they take no space. Each show method re-enables
    // at most one of them, and cash-out reports enable none.
    private fun hideAllReportLayouts() {
        rlChargeReport.visibility = View.GONE
        rlETCReport.visibility = View.GONE
        rlMobile.visibility = View.GONE
        rlSimorqCard.visibility = View.GONE
    }

    // The title is set before the null check, so with no settlement data the screen shows only the
    // title and layout defaults. transactionDate is split on a space into date and time, and the
    // date is split on slashes. The segments reach toPersianDate in the order third, first,
    // second, so "03/21/2020 14:05" becomes toPersianDate(2020, 3, 21).
    @SuppressLint("SetTextI18n")
    private fun showCashOutReport() {
        try {
            tvTitle.text = AppUtils.getString(R.string.report_page_tiCashoutReport_string)

            if (ReportDataHolder.settlementList == null)
                return

            val report: SettlementList = ReportDataHolder.settlementList!!
            val dateTimeSplit = report.transactionCommonInfo.transactionDate.split(" ")
            val date = dateTimeSplit[0].split("/")

            // A date with no time part throws on dateTimeSplit[1] after the date is already shown,
            // and a non-numeric segment throws on toInt. Both land in the catch with the rest of
            // the fields unfilled.
            tvReportDate.text = AppUtils.toPersianDate(date[2].toInt(), date[0].toInt(), date[1].toInt())
            tvReportTime.text = dateTimeSplit[1]
            // The requested amount is divided by 10 before formatting and the Toman suffix is
            // appended, so 125000 is shown as 12500 followed by the suffix; every show method does
            // the same.
            tvAmount.text = "${AppResources.formatNumber(report.transactionCommonInfo.requestedAmount / 10)} تومان"
            tvReportHostRRN.text = report.transactionCommonInfo.hostRRN

            // Cash-out maps three outcomes, unlike the other report kinds. State 202 shows the
            // success icon and text, 201 shows the unknown icon and text, and every other value,
            // 200 included, shows the failure icon.
            if (report.transactionCommonInfo.transactionState == 202) {
                ivResultIcon.setImageResource(R.drawable.ic_ok_transaction)
                tvReportResult.text = AppUtils.getString(R.string.report_detail_success)
            } else if (report.transactionCommonInfo.transactionState == 201) {
                ivResultIcon.setImageResource(R.drawable.ic_unknow_transaction)
                tvReportResult.text = AppUtils.getString(R.string.report_detail_unknow)
            } else {
                ivResultIcon.setImageResource(R.drawable.ic_error_transaction)
                tvReportResult.text = AppUtils.getString(R.string.report_detail_fail)
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReportDetailActivity_cashOut_Exception), e)
        }
    }

    // Uses the same header steps as showCashOutReport, but only state 200 counts as success and
    // anything else as failure. It then reveals rlSimorqCard.
    @SuppressLint("SetTextI18n")
    private fun showCardChargeReport() {
        try {
            tvTitle.text = AppUtils.getString(R.string.report_detail_page_tvTitleCardCharge_string)

            if (ReportDataHolder.rclList == null)
                return

            val report: RclList = ReportDataHolder.rclList!!
            val dateTimeSplit = report.transactionCommonInfo.transactionDate.split(" ")
            val date = dateTimeSplit[0].split("/")

            tvReportDate.text = AppUtils.toPersianDate(date[2].toInt(), date[0].toInt(), date[1].toInt())
            tvReportTime.text = dateTimeSplit[1]
            tvAmount.text = "${AppResources.formatNumber(report.transactionCommonInfo.requestedAmount / 10)} تومان"
            tvReportHostRRN.text = report.transactionCommonInfo.hostRRN

            if (report.transactionCommonInfo.transactionState == 200) {
                ivResultIcon.setImageResource(R.drawable.ic_ok_transaction)
                tvReportResult.text = AppUtils.getString(R.string.report_detail_success)
            } else {
                ivResultIcon.setImageResource(R.drawable.ic_error_transaction)
                tvReportResult.text = AppUtils.getString(R.string.report_detail_fail)
            }

            rlSimorqCard.visibility = View.VISIBLE

            // The card number goes through maskPan before display instead of being shown as
            // stored.
            tvReportDesfireUid.text = report.pan.maskPan()

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReportDetailActivity_chargeCard_Exception), e)
        }
    }

    // Uses the same header steps, with success only on state 200, and then reveals rlChargeReport
    // with the agent bank RRN, the card number as stored and the payment gateway name.
    @SuppressLint("SetTextI18n")
    private fun showChargeReport() {
        try {
            tvTitle.text = AppUtils.getString(R.string.report_detail_page_tvTitleChargeReport_string)

            if (ReportDataHolder.chargeList == null)
                return

            val report: ChargeList = ReportDataHolder.chargeList!!
            val dateTimeSplit = report.transactionCommonInfo.transactionDate.split(" ")
            val date = dateTimeSplit[0].split("/")

            tvReportDate.text = AppUtils.toPersianDate(date[2].toInt(), date[0].toInt(), date[1].toInt())
            tvReportTime.text = dateTimeSplit[1]
            tvAmount.text = "${AppResources.formatNumber(report.transactionCommonInfo.requestedAmount / 10)} تومان"
            tvReportHostRRN.text = report.transactionCommonInfo.hostRRN

            if (report.transactionCommonInfo.transactionState == 200) {
                ivResultIcon.setImageResource(R.drawable.ic_ok_transaction)
                tvReportResult.text = AppUtils.getString(R.string.report_detail_success)
            } else {
                ivResultIcon.setImageResource(R.drawable.ic_error_transaction)
                tvReportResult.text = AppUtils.getString(R.string.report_detail_fail)
            }

            rlChargeReport.visibility = View.VISIBLE

            tvReportBankRRN.text = report.agentBankRRN
            tvReportPan.text = report.pan

            // Only gateway types 0 and 1 have a label. Any other value leaves tvReportGateway with
            // whatever text the layout gives it.
            when (report.paymentGatewayType) {
                0 -> tvReportGateway.text = AppUtils.getString(R.string.report_detail_ReportGateway_TejaratElectrionicParsian)
                1 -> tvReportGateway.text = AppUtils.getString(R.string.report_detail_ReportGateway_PelvoLor)
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReportDetailActivity_charge_Exception), e)
        }
    }

    // Uses the same header steps, with success only on state 200, and then reveals rlETCReport
    // with the vehicle plate and the toll detail list.
    @SuppressLint("SetTextI18n", "WrongConstant")
    private fun showEtcReport() {
        try {
            tvTitle.text = AppUtils.getString(R.string.report_detail_page_tvTitleETCReport_string)

            if (ReportDataHolder.tollPaymentList == null)
                return

            val report: TollPaymentList = ReportDataHolder.tollPaymentList!!
            val dateTimeSplit = report.transactionCommonInfo.transactionDate.split(" ")
            val date = dateTimeSplit[0].split("/")

            tvReportDate.text = AppUtils.toPersianDate(date[2].toInt(), date[0].toInt(), date[1].toInt())
            tvReportTime.text = dateTimeSplit[1]
            tvAmount.text = "${AppResources.formatNumber(report.transactionCommonInfo.requestedAmount / 10)} تومان"
            tvReportHostRRN.text = report.transactionCommonInfo.hostRRN

            if (report.transactionCommonInfo.transactionState == 200) {
                ivResultIcon.setImageResource(R.drawable.ic_ok_transaction)
                tvReportResult.text = AppUtils.getString(R.string.report_detail_success)
            } else {
                ivResultIcon.setImageResource(R.drawable.ic_error_transaction)
                tvReportResult.text = AppUtils.getString(R.string.report_detail_fail)
            }

            rlETCReport.visibility = View.VISIBLE

            // The plate string is parsed into parts, and these become the plate fields of a
            // VehicleCard passed to VehicleHelper.saveCard. Every other field is -1, an empty
            // string or null. If parsing or saving throws, the list below is never set up and the
            // error is logged.
            val plate = VehicleHelper.parsePlate(report.pelakNo)

            VehicleHelper.saveCard(this, VehicleCard(-1L, VehicleClass("", -1), "", null,
                    plate.plate2Num,
                    plate.plateLetter,
                    plate.plate3Num,
                    plate.plateIR, -1, "", null))

            // A missing or empty toll list yields a null adapter, so the RecyclerView draws no
            // rows.
            val etcAdapter = if (report.tollDetailList != null && report.tollDetailList.isNotEmpty())
                TollDetailAdapter(this, report.tollDetailList) else null

            rv_etc.adapter = etcAdapter
            // The wrapper is built as a vertical list that is not reversed.
            rv_etc.layoutManager = LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false)

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReportDetailActivity_etc_Exception), e)
        }
    }

    // Uses the same header steps, with success only on state 200, and then reveals rlMobile with
    // the other party's phone number.
    @SuppressLint("SetTextI18n")
    private fun showPaymentReport() {
        try {
            tvTitle.text = AppUtils.getString(R.string.report_detail_page_tvTitlePaymentReport_string)

            if (ReportDataHolder.paymentReport == null)
                return

            val report: PaymentReport = ReportDataHolder.paymentReport!!

            val dateTimeSplit = report.transactionCommonInfo.transactionDate.split(" ")
            val date = dateTimeSplit[0].split("/")

            tvReportDate.text = AppUtils.toPersianDate(date[2].toInt(), date[0].toInt(), date[1].toInt())
            tvReportTime.text = dateTimeSplit[1]
            // div(10) is the same division as the / 10 used in the other show methods.
            tvAmount.text = "${AppResources.formatNumber(report.transactionCommonInfo.requestedAmount.div(10))} تومان"
            tvReportHostRRN.text = report.transactionCommonInfo.hostRRN

            if (report.transactionCommonInfo.transactionState == 200) {
                ivResultIcon.setImageResource(R.drawable.ic_ok_transaction)
                tvReportResult.text = AppUtils.getString(R.string.report_detail_success)
            } else {
                ivResultIcon.setImageResource(R.drawable.ic_error_transaction)
                tvReportResult.text = AppUtils.getString(R.string.report_detail_fail)
            }

            // rlMobile is shared by the payment, receive, phone charge and internet charge
            // reports; only the number written into tvMobile differs.
            rlMobile.visibility = View.VISIBLE
            tvMobile.text = report.anotherPartPhoneNumber
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReportDetailActivity_payment_Exception), e)
        }
    }


    // Matches showPaymentReport except for the title string and reading receiveReport from the
    // holder instead of paymentReport.
    @SuppressLint("SetTextI18n")
    private fun showReceiveReport() {
        try {
            tvTitle.text = AppUtils.getString(R.string.report_detail_page_tvTitleReceiveReport_string)

            if (ReportDataHolder.receiveReport == null)
                return

            val report: ReceiveReport = ReportDataHolder.receiveReport!!

            val dateTimeSplit = report.transactionCommonInfo.transactionDate.split(" ")
            val date = dateTimeSplit[0].split("/")

            tvReportDate.text = AppUtils.toPersianDate(date[2].toInt(), date[0].toInt(), date[1].toInt())
            tvReportTime.text = dateTimeSplit[1]
            tvAmount.text = "${AppResources.formatNumber(report.transactionCommonInfo.requestedAmount.div(10))} تومان"
            tvReportHostRRN.text = report.transactionCommonInfo.hostRRN

            if (report.transactionCommonInfo.transactionState == 200) {
                ivResultIcon.setImageResource(R.drawable.ic_ok_transaction)
                tvReportResult.text = AppUtils.getString(R.string.report_detail_success)
            } else {
                ivResultIcon.setImageResource(R.drawable.ic_error_transaction)
                tvReportResult.text = AppUtils.getString(R.string.report_detail_fail)
            }

            rlMobile.visibility = View.VISIBLE
            tvMobile.text = report.anotherPartPhoneNumber
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReportDetailActivity_receive_Exception), e)
        }
    }

    // Reuses the ETC section, rlETCReport and rv_etc, for traffic plan payments. The caption is
    // replaced and the list is filled by PriceDateAdapter from priceDateList instead of toll
    // details. The parsed plate is saved the same way as in showEtcReport.
    @SuppressLint("SetTextI18n", "WrongConstant")
    private fun showTrafficPlanReport() {
        try {
            tvTitle.text = AppUtils.getString(R.string.report_page_tiTrafficPlan_string)

            if (ReportDataHolder.trafficPlanPaymentList == null)
                return

            val report: TrafficPlanPaymentList = ReportDataHolder.trafficPlanPaymentList!!

            val dateTimeSplit = report.transactionCommonInfo.transactionDate.split(" ")
            val date = dateTimeSplit[0].split("/")

            tvReportDate.text = AppUtils.toPersianDate(date[2].toInt(), date[0].toInt(), date[1].toInt())
            tvReportTime.text = dateTimeSplit[1]
            tvAmount.text = "${AppResources.formatNumber(report.transactionCommonInfo.requestedAmount / 10)} تومان"
            tvReportHostRRN.text = report.transactionCommonInfo.hostRRN

            if (report.transactionCommonInfo.transactionState == 200) {
                ivResultIcon.setImageResource(R.drawable.ic_ok_transaction)
                tvReportResult.text = AppUtils.getString(R.string.report_detail_success)
            } else {
                ivResultIcon.setImageResource(R.drawable.ic_error_transaction)
                tvReportResult.text = AppUtils.getString(R.string.report_detail_fail)
            }

            rlETCReport.visibility = View.VISIBLE

            val plate = VehicleHelper.parsePlate(report.pelakNo)

            VehicleHelper.saveCard(this, VehicleCard(-1L, VehicleClass("", -1), "", null,
                    plate.plate2Num,
                    plate.plateLetter,
                    plate.plate3Num,
                    plate.plateIR, -1, "", null))

            // The ETC section is shared, so the caption is set here; otherwise the layout's own
            // caption text would stay.
            tvETCCaption.text = AppUtils.getString(R.string.report_detail_tvETCCaption_traffic_string)

            // A missing or empty price list gives a null adapter and an empty list, the same as
            // the toll case.
            val etcAdapter = if (report.priceDateList != null && report.priceDateList.isNotEmpty())
                PriceDateAdapter(this, report.priceDateList) else null

            rv_etc.adapter = etcAdapter
            rv_etc.layoutManager = LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false)


        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReportDetailActivity_traffic_Exception), e)
        }
    }

    // Uses the same header steps, with success only on state 200, and fills rlMobile with the
    // charged phone number rather than another party's number.
    @SuppressLint("SetTextI18n")
    private fun showPhoneChargeReport() {
        try {
            tvTitle.text = AppUtils.getString(R.string.report_page_tiPhoneCharge_string)

            if (ReportDataHolder.phoneChargeList == null)
                return

            val report: PhoneChargeList = ReportDataHolder.phoneChargeList!!
            val dateTimeSplit = report.transactionCommonInfo.transactionDate.split(" ")
            val date = dateTimeSplit[0].split("/")

            tvReportDate.text = AppUtils.toPersianDate(date[2].toInt(), date[0].toInt(), date[1].toInt())
            tvReportTime.text = dateTimeSplit[1]
            tvAmount.text = "${AppResources.formatNumber(report.transactionCommonInfo.requestedAmount / 10)} تومان"
            tvReportHostRRN.text = report.transactionCommonInfo.hostRRN

            if (report.transactionCommonInfo.transactionState == 200) {
                ivResultIcon.setImageResource(R.drawable.ic_ok_transaction)
                tvReportResult.text = AppUtils.getString(R.string.report_detail_success)
            } else {
                ivResultIcon.setImageResource(R.drawable.ic_error_transaction)
                tvReportResult.text = AppUtils.getString(R.string.report_detail_fail)
            }

            rlMobile.visibility = View.VISIBLE
            tvMobile.text = report.chargedPhoneNumber

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReportDetailActivity_phoneCharge_Exception), e)
        }
    }

    // Matches showPhoneChargeReport except for the title string and reading internetChargeList
    // from the holder.
    @SuppressLint("SetTextI18n")
    private fun showInternetChargeReport() {
        try {
            tvTitle.text = AppUtils.getString(R.string.report_page_tiInternetCharge_string)

            if (ReportDataHolder.internetChargeList == null)
                return

            val report: InternetChargeList = ReportDataHolder.internetChargeList!!
            val dateTimeSplit = report.transactionCommonInfo.transactionDate.split(" ")
            val date = dateTimeSplit[0].split("/")

            tvReportDate.text = AppUtils.toPersianDate(date[2].toInt(), date[0].toInt(), date[1].toInt())
            tvReportTime.text = dateTimeSplit[1]
            tvAmount.text = "${AppResources.formatNumber(report.transactionCommonInfo.requestedAmount / 10)} تومان"
            tvReportHostRRN.text = report.transactionCommonInfo.hostRRN

            if (report.transactionCommonInfo.transactionState == 200) {
                ivResultIcon.setImageResource(R.drawable.ic_ok_transaction)
                tvReportResult.text = AppUtils.getString(R.string.report_detail_success)
            } else {
                ivResultIcon.setImageResource(R.drawable.ic_error_transaction)
                tvReportResult.text = AppUtils.getString(R.string.report_detail_fail)
            }

            rlMobile.visibility = View.VISIBLE
            tvMobile.text = report.chargedPhoneNumber

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReportDetailActivity_internetCharge_Exception), e)
        }
    }

    // setContentView must run before initReportDetail and setupBackButton, because the synthetic
    // view properties they use resolve against the inflated report_detail_page layout and would
    // fail before it exists.
    override fun customizeOnCreate() {
        setContentView(R.layout.report_detail_page)

        initReportDetail()

        setupBackButton()
    }

    // The base class handles back first, then the shared holder is cleared so this report's data
    // is not left behind for the next detail screen. A failure while clearing is only logged.
    override fun onBackPressed() {
        super.onBackPressed()
        try {
            ReportDataHolder.clearReport()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReportDetailActivity_onBackPressed_Exception), e)
        }
    }
}
