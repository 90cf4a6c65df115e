/*
 * Shows a transaction report filtered by a date range and split into tabs. The user picks start
 * and end dates from a Persian date picker, and onDateSet stores them as year, month and day
 * fields. loadReport checks those fields, then passes them to ReportController, which shares the
 * view model. The view model's report LiveData, observed in initReport, caches the result in
 * categorizedTransactions. showReport then builds the adapter for the selected tab from that
 * cache, so switching tabs never reloads. customizeOnCreate must run initReport first, because it
 * creates reportController and sets the default dates that loadReport relies on.
 */
package ir.velvarex.etc.ui.report

import android.annotation.SuppressLint
import android.text.InputType
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.sgom2.AppResources
import com.google.sgom2.AppUtils
import com.google.sgom2.ErrorReporter
import com.google.sgom2.InternetChargeListAdapter
import com.google.sgom2.ConnectivityHelper
import com.google.sgom2.PaymentReportAdapter
import com.google.sgom2.PhoneChargeListAdapter
import com.google.sgom2.RclListAdapter
import com.google.sgom2.ReceiveReportAdapter
import com.google.sgom2.ReportController
import com.google.sgom2.ReportViewModel
import com.google.sgom2.SettlementListAdapter
import com.google.sgom2.TollPaymentListAdapter
import com.google.sgom2.TrafficPlanPaymentListAdapter
import com.google.sgom2.ChargeListAdapter
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity
import ir.velvarex.etc.base.LinearLayoutManagerWrapper
import ir.velvarex.etc.model.CategorizedTransactionsDTO
import ir.velvarex.etc.model.PaymentReport
import ir.velvarex.etc.model.ReceiveReport
import kotlinx.android.synthetic.main.report_page.*
import org.koin.android.viewmodel.ext.android.viewModel

class ReportActivity : BaseActivity(), DatePickerDialog.OnDateSetListener {

    /**
     * Koin's viewModel delegate resolves ReportViewModel lazily on first access, and
     * ReportController receives this same instance.
     */
    private val vm by viewModel<ReportViewModel>()
    /**
     * Holds the most recent report emitted by the view model. It is null until the first emission,
     * and showReport shows nothing while it is null.
     */
    private var categorizedTransactions: CategorizedTransactionsDTO? = null

    /**
     * All six date fields use 1-based months, and 0 in any of them means the date is unset, which
     * loadReport rejects.
     */
    private var startYear: Int = 0
    private var startMonth: Int = 0
    private var startDay: Int = 0
    private var endYear: Int = 0
    private var endMonth: Int = 0
    private var endDay: Int = 0

    // true while the start date is being picked, false for the end date
    private var startDateSelected: Boolean = true

    /**
     * Created in initReport. loadReport uses it, so the OK button only works after initReport has
     * run.
     */
    private lateinit var reportController: ReportController

    /**
     * The picker's month is zero-based, so it is shifted by one. For example, monthOfYear 0 is
     * stored and shown as month 1, which matches the 1-based values parsed in initDefaultDates.
     * startDateSelected, set by the field that opened the picker, decides which pair of text and
     * fields is updated.
     */
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        try {
            val date = "$year/${monthOfYear + 1}/$dayOfMonth"


            if (startDateSelected) {
                etStart.setText(date)
                startYear = year
                startMonth = monthOfYear + 1
                startDay = dayOfMonth
            } else {
                etEnd.setText(date)
                endYear = year
                endMonth = monthOfYear + 1
                endDay = dayOfMonth
            }
        } catch (e: Exception) {
            ErrorReporter.report("", AppUtils.getString(R.string.ReportActivity_onDateSet_Exception), e)
        }
    }

    override fun customizeOnCreate() {
        setContentView(R.layout.report_page)
        initReport()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        fabBack.setOnClickListener { onBackPressed() }

        bOk.setOnClickListener {
            loadReport()
        }

        // Focus and click both open the picker. The click listener covers taps on a field that
        // already has focus, when no focus change fires. Both listeners clear the error messages
        // on both fields, so a stale range error disappears once the user starts picking again.
        etStart.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                startDateSelected = true
                tilStart.error = null
                tilEnd.error = null
                showDatePicker()
            }
        }

        etStart.setOnClickListener {
            startDateSelected = true
            tilStart.error = null
            tilEnd.error = null
            showDatePicker()
        }

        etEnd.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                startDateSelected = false
                tilStart.error = null
                tilEnd.error = null
                showDatePicker()
            }
        }

        etEnd.setOnClickListener {
            startDateSelected = false
            tilStart.error = null
            tilEnd.error = null
            showDatePicker()
        }

    }

    private fun initReport() {
        try {
            // dates are entered only through the date picker
            etStart.inputType = InputType.TYPE_NULL
            etEnd.inputType = InputType.TYPE_NULL

            reportController = ReportController(this, vm)

            initReportTabs()

            initDefaultDates()

            // Observed with this activity's lifecycle. Each emission replaces the cached report
            // and redraws the current tab. vmInitialized is set before showReport so that an empty
            // result shows the empty message.
            vm.report.observe(this, Observer {
                try {
                    vmInitialized = true
                    this.categorizedTransactions = it
                    showReport()
                } catch (e: Exception) {
                    ErrorReporter.report("", AppUtils.getString(R.string.ReportActivity_vm_report_observe_Exception), e)
                }
            })

        } catch (jsonException: Exception) {
            ErrorReporter.report("", AppUtils.getString(R.string.ReportActivity_reportInitial_Exception), jsonException)
        }
    }

    private fun initReportTabs() {
        try {
            tlReportType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                // Only selection triggers a redraw. The adapter is rebuilt from the cached report,
                // and no new request is made.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    try {
                        showReport()
                    } catch (e: Exception) {
                        ErrorReporter.report("", AppUtils.getString(R.string.ReportActivity_tlReportType_addOnTabSelectedListener_Exception), e)
                    }
                }
            })
        } catch (e: Exception) {
            ErrorReporter.report("", AppUtils.getString(R.string.ReportActivity_initialReportTabs_Exception), e)
        }
    }

    /**
     * AppUtils.getCurrentPersianDate() must return "year/month/day" with at least three numeric parts.
     * Otherwise parsing throws and is reported here. Any date value not yet assigned stays 0,
     * which loadReport then rejects as unset.
     */
    private fun initDefaultDates() {
        try {
            // Both fields start at today. A range that is left untouched therefore covers a single
            // day and passes loadReport's order check.
            val todayDate = AppUtils.getCurrentPersianDate()
            val datas = todayDate.split("/")
            etStart.setText(todayDate)
            etEnd.setText(todayDate)
            startYear = Integer.parseInt(datas[0])
            startMonth = Integer.parseInt(datas[1])
            startDay = Integer.parseInt(datas[2])
            endYear = Integer.parseInt(datas[0])
            endMonth = Integer.parseInt(datas[1])
            endDay = Integer.parseInt(datas[2])
        } catch (e: Exception) {
            ErrorReporter.report("", AppUtils.getString(R.string.ReportActivity_initialDate_Exception), e)
        }
    }

    private fun loadReport() {
        try {
            // If this check fails, nothing below runs, so the previous list and any errors stay on
            // screen.
            if (!ConnectivityHelper.checkNetworkOrPrompt(this))
                return


            AppResources.onButtonClick(this, bOk)
            tvReportEmpty.visibility = View.GONE
            // Clears the old list before validation. A rejected range therefore leaves an empty
            // list with an error on the field, not outdated results.
            rvReport.adapter = null

            // These zero checks only fire if initDefaultDates failed before filling every field
            // and the user has not picked a date since.
            if (startYear == 0 || startMonth == 0 || startDay == 0) {
                tilStart.error = AppUtils.getString(R.string.error_report_filter_start_date)
                return
            }

            if (endYear == 0 || endMonth == 0 || endDay == 0) {
                tilEnd.error = AppUtils.getString(R.string.error_report_filter_end_date)
                return
            }

            // Compares year, then month, then day, and rejects only an end date strictly before
            // the start. Example: start 5/10 and end 5/9 in the same year have equal months and 9
            // < 10, so this is an error, while equal dates pass.
            if (endYear < startYear) {
                tilEnd.error = AppUtils.getString(R.string.error_report_filter_end_start_date)
                return
            }

            if (endYear == startYear) {
                if (endMonth < startMonth) {
                    tilEnd.error = AppUtils.getString(R.string.error_report_filter_end_start_date)
                    return
                } else if (endMonth == startMonth) {
                    if (endDay < startDay) {
                        tilEnd.error = AppUtils.getString(R.string.error_report_filter_end_start_date)
                        return
                    }
                }
            }

            reportController.loadReport(startYear, startMonth, startDay, endYear, endMonth, endDay)
        } catch (e: Exception) {
            ErrorReporter.report("", AppUtils.getString(R.string.ReportActivity_report_Exception), e)
        }
    }

    /**
     * Becomes true on the first observed report. It lets showReport tell "not loaded yet", where
     * no empty message is shown, from "loaded but nothing in this tab".
     */
    private var vmInitialized = false

    private fun showDatePicker() {
        try {
            val persianCalendar = PersianCalendar()
            // The picker always opens on today, not on the date currently in the field.
            val persianPickerDialog = DatePickerDialog.newInstance(this, persianCalendar.persianYear, persianCalendar.persianMonth, persianCalendar.persianDay)

            // selectable range: from 1398/01/01 up to the first day of the next month
            val maxCalendar = PersianCalendar()
            maxCalendar.setPersianDate(persianCalendar.persianYear, persianCalendar.persianMonth + 1, 1)
            val minCalendar = PersianCalendar()
            // Month 0 here is the first month, using the same zero-based months the picker passes
            // to onDateSet.
            minCalendar.setPersianDate(1398, 0, 1)

            persianPickerDialog.maxDate = maxCalendar
            persianPickerDialog.minDate = minCalendar

            persianPickerDialog.show(fragmentManager, "PersianDatePickerDialog")
        } catch (e: Exception) {
            ErrorReporter.report("", AppUtils.getString(R.string.ReportActivity_persianPickerShowDialog2_Exception), e)
        }
    }

    @SuppressLint("WrongConstant")
    private fun showReport() {
        // Null is the "nothing to show" result. It stays null for an empty or null list, a tab
        // index outside 0 to 8, a missing report, or an exception while building, since that catch
        // does nothing.
        var adapter: RecyclerView.Adapter<*>? = null

        try {
            if (categorizedTransactions != null) {

                when (tlReportType.selectedTabPosition) {
                    0 -> {
                        if (categorizedTransactions!!.chargeList == null || categorizedTransactions!!.chargeList.isEmpty())
                            adapter = null
                        else
                            adapter = ChargeListAdapter(this, categorizedTransactions!!.chargeList)
                    }
                    1 -> {
                        if (categorizedTransactions!!.tollPaymentList == null || categorizedTransactions!!.tollPaymentList.isEmpty())
                            adapter = null
                        else
                            adapter = TollPaymentListAdapter(this, categorizedTransactions!!.tollPaymentList)
                    }
                    2 -> {
                        // Payments are consumePaymentList entries followed by transferToList
                        // entries, each wrapped as PaymentReport from its common info and the
                        // other party's phone number. The adapter is created only if the merged
                        // list has at least one item.
                        val paymentReportList = ArrayList<PaymentReport>()

                        if (categorizedTransactions!!.consumePaymentList != null && !categorizedTransactions!!.consumePaymentList.isEmpty()) {
                            for (list in categorizedTransactions!!.consumePaymentList) {
                                paymentReportList.add(PaymentReport(list.transactionCommonInfo, list.anotherPartPhoneNumber))
                            }
                        }

                        if (categorizedTransactions!!.transferToList != null && !categorizedTransactions!!.transferToList.isEmpty()) {
                            for (list in categorizedTransactions!!.transferToList) {
                                paymentReportList.add(PaymentReport(list.transactionCommonInfo, list.anotherPartPhoneNumber))
                            }
                        }

                        if (paymentReportList.isEmpty())
                            adapter = null
                        else
                            adapter = PaymentReportAdapter(this, paymentReportList)
                    }
                    3 -> {
                        // Receipts merge consumeRecieveList and then transferFromList in the same
                        // way. For example, two consume entries and zero transfers give a two-item
                        // list.
                        val receiveReportList = ArrayList<ReceiveReport>()

                        if (categorizedTransactions!!.consumeRecieveList != null && !categorizedTransactions!!.consumeRecieveList.isEmpty()) {
                            for (list in categorizedTransactions!!.consumeRecieveList) {
                                receiveReportList.add(ReceiveReport(list.transactionCommonInfo, list.anotherPartPhoneNumber))
                            }
                        }

                        if (categorizedTransactions!!.transferFromList != null && !categorizedTransactions!!.transferFromList.isEmpty()) {
                            for (list in categorizedTransactions!!.transferFromList) {
                                receiveReportList.add(ReceiveReport(list.transactionCommonInfo, list.anotherPartPhoneNumber))
                            }
                        }

                        if (receiveReportList.isEmpty())
                            adapter = null
                        else
                            adapter = ReceiveReportAdapter(this, receiveReportList)

                    }
                    4 -> {
                        if (categorizedTransactions!!.rclList == null || categorizedTransactions!!.rclList.isEmpty())
                            adapter = null
                        else
                            adapter = RclListAdapter(this, categorizedTransactions!!.rclList)
                    }
                    5 -> {
                        if (categorizedTransactions!!.settlementList == null || categorizedTransactions!!.settlementList.isEmpty())
                            adapter = null
                        else
                            adapter = SettlementListAdapter(this, categorizedTransactions!!.settlementList)
                    }
                    6 -> {
                        if (categorizedTransactions!!.trafficPlanPaymentList == null || categorizedTransactions!!.trafficPlanPaymentList.isEmpty())
                            adapter = null
                        else
                            adapter = TrafficPlanPaymentListAdapter(this, categorizedTransactions!!.trafficPlanPaymentList)
                    }
                    7 -> {
                        if (categorizedTransactions!!.phoneChargeList == null || categorizedTransactions!!.phoneChargeList.isEmpty())
                            adapter = null
                        else
                            adapter = PhoneChargeListAdapter(this, categorizedTransactions!!.phoneChargeList)
                    }
                    8 -> {
                        if (categorizedTransactions!!.internetChargeList == null || categorizedTransactions!!.internetChargeList.isEmpty())
                            adapter = null
                        else
                            adapter = InternetChargeListAdapter(this, categorizedTransactions!!.internetChargeList)
                    }
                }
            }
        } catch (e: Exception) {
        }

        try {
            // The empty message shows only when there is no adapter and a report has already
            // arrived. Before the first report, an empty tab stays blank.
            if (adapter == null && vmInitialized) {
                tvReportEmpty.visibility = View.VISIBLE
            } else {
                tvReportEmpty.visibility = View.GONE
            }
            rvReport.adapter = adapter
            // A new layout manager and layout animation are set on every call, so each redraw of a
            // tab replays the bottom-up animation.
            rvReport.layoutManager = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
            val layoutAnimationController = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom)
            rvReport.layoutAnimation = layoutAnimationController

        } catch (e: Exception) {
            ErrorReporter.report("", AppUtils.getString(R.string.ReportActivity_showReport_Exception), e)
        }
    }
}
