/*
 * Shows a bottom sheet in which the user picks services from a list and a Persian (Jalali) date
 * range, then reports the choice to the host activity. The host passes its name, the list as JSON
 * and a single-mode flag through arguments. onViewCreated builds the adapter, reads the arguments
 * (which also fills the default dates), wires the confirm button and expands the sheet. Each date
 * pick updates both the Jalali fields and a matching ISO string. confirmSelection validates the
 * Jalali fields and hands the selected items and ISO strings to the listener, which is the host
 * context.
 */
package com.google.sgom2

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetButton
import ir.velvarex.etc.customview.SetInputViewV2
import ir.velvarex.etc.customview.SetTextView
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar

class SetServiceFilterFragment : MarginBottomSheetDialogFragment(), DatePickerDialog.OnDateSetListener {

    companion object {
        /**
         * Packs the host name, the JSON-encoded item list and the selection mode into arguments;
         * setupAdapter and readArguments read them back under the same keys.
         */
        fun newInstance(
            hostName: String,
            adapterList: String,
            isSingleMode: Boolean
        ) = SetServiceFilterFragment().apply {
            this.arguments = Bundle().apply {
                putString("HOST_NAME", hostName)
                putString("ADAPTER_DATA_SET_KEY", adapterList)
                putBoolean("IS_SINGLE_MODE", isSingleMode)
            }
        }
    }

    /**
     * Implemented by the host activity; the from string is set to the start of its day and the to
     * string to the end of its day.
     */
    interface OnFiltersSelectedListener {
        fun onFiltersSelected(items: List<SelectableServiceItem>, fromDate: String, toDate: String)
    }

    private var listener: OnFiltersSelectedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host context does not implement the listener, so this sheet can
        // only attach to such a host.
        listener = context as OnFiltersSelectedListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ActivityHelper.setupActivity(activity)
        return inflater.inflate(R.layout.set_service_filter_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {

            // Order matters: setupAdapter needs the inflated view, and readArguments sets hostName
            // before setupDateInputs picks default dates from it.
            setupAdapter()
            readArguments()
            requireView().findViewById<SetButton>(R.id.setButtonSetServiceFilter).setOnClickListener {
                confirmSelection()
            }
            setupBottomSheet(view)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.exception_fragment_service_filter_code_8), e)
        }

    }

    /**
     * Set in readArguments; initDefaultDates compares it to choose the default from date.
     */
    private var hostName: String? = null

    private fun readArguments() {
        try {
            hostName = arguments?.getString("HOST_NAME")
            try {
                setupDateInputs()
                val tvSetServiceFragmentTitle =
                    requireView().findViewById<SetTextView>(R.id.tvSetServiceFragmentTitle)
                tvSetServiceFragmentTitle.text = getString(R.string.page_title_filter)

            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.exception_fragment_service_filter_code_3), e)
            }
        } catch (_: Throwable) {
        }
    }

    private fun setupBottomSheet(view: View) {
        // Waits for the first layout pass, when the dialog's design_bottom_sheet container can be
        // found, and removes itself so the setup runs once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            try {
                val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout

                val behavior = BottomSheetBehavior.from<View>(bottomSheet)

                // Opens fully at once instead of stopping at peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = 0
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // With a peek height of zero, collapsing means the sheet was swiped away
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.exception_fragment_service_filter_code_9), e)
            }
            }
        })
    }

    private fun setupDateInputs() {
        try {
            initDefaultDates()
            requireView().findViewById<SetInputViewV2>(R.id.setInputViewV2From)
                .setOnClickListener {
                    // Both fields open the same picker and results come back to onDateSet, so this
                    // flag records which field the next result belongs to.
                    isFromPicker = true
                    showDatePicker()
                }
            requireView().findViewById<SetInputViewV2>(R.id.setInputViewV2To).setOnClickListener {
                isFromPicker = false
                showDatePicker()
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.exception_fragment_service_filter_code_1), e)
        }
    }

    /**
     * Read from arguments before the adapter is built, because the adapter takes the mode in its
     * constructor.
     */
    private var isSingleMode = false

    private fun setupAdapter() {
        try {
            arguments?.let {
                isSingleMode = it.getBoolean("IS_SINGLE_MODE")
            }
            val adapter = ServiceListAdapter(activity!!, isSingleMode)
            adapter.selectedItem.observe(this, Observer<SelectableServiceItem?> {})
            // Every emitted selection replaces selectedItems, which confirmSelection later sends
            // to the listener.
            adapter.selectedItems.observe(this, Observer<ArrayList<SelectableServiceItem>> {
                applySelectedItems(it)
            })
            requireView().findViewById<RecyclerView>(R.id.rcvSetServiceFilterItems).adapter = adapter
            arguments?.let { args ->

                try {

                    // Gson decodes the JSON list through a TypeToken so the element type is kept;
                    // any failure while decoding is swallowed and the adapter simply receives no
                    // items.
                    val dataSet: List<SelectableServiceItem> = Gson().fromJson(
                        args.getString("ADAPTER_DATA_SET_KEY"),
                        object : TypeToken<List<SelectableServiceItem>>() {}.type
                    )
                    adapter.submitItems(dataSet)
                } catch (_: Throwable) {
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.exception_fragment_service_filter_code_7), e)
        }
    }

    /**
     * Clears before adding, so selectedItems always mirrors the latest selection emitted by the
     * adapter instead of accumulating old ones.
     */
    private fun applySelectedItems(it: ArrayList<SelectableServiceItem>) {
        try {

            selectedItems.clear()
            selectedItems.addAll(it)
            for (item in selectedItems) {
                AppLogger.debug("observerSelectedItemsLiveData selectedItems = ${getString(item.titleRes)}")
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.exception_fragment_service_filter_code_4), e)
        }
    }

    private fun showDatePicker() {
        try {
            // The picker opens on today's Persian date, whichever field was tapped.
            val persianCalendar = PersianCalendar()
            val datePickerDialog = DatePickerDialog.newInstance(
                this,
                persianCalendar.getPersianYear(),
                persianCalendar.getPersianMonth(),
                persianCalendar.getPersianDay()
            )
            val defaultDate = PersianCalendar()
            // Dates before this fixed minimum cannot be picked in the dialog.
            defaultDate.setPersianDate(1398, 0, 1)
            datePickerDialog.minDate = defaultDate
            datePickerDialog.show(
                activity!!.fragmentManager,
                "PersianDatePickerDialog"
            )
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.exception_fragment_service_filter_code_6), e)
        }
    }

    private var isFromPicker = true

    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        try {
            // The picker reports a zero-based month, so 1 is added for the shown text and stored
            // fields; monthOfYear 0 is shown and stored as month 1.
            val date = "$year/${monthOfYear + 1}/$dayOfMonth"
            if (isFromPicker) {
                requireView().findViewById<SetInputViewV2>(R.id.setInputViewV2From).setText(date)
                fromYear = year
                fromMonth = monthOfYear + 1
                fromDay = dayOfMonth
                // The from bound starts at 00:00:00.000 and the to bound ends at 23:59:59.000, so
                // the range covers whole days; the time and Z suffix are appended to the converted
                // Gregorian date.
                fromDateIso = "${formatPersianDateAsIso(fromYear, fromMonth, fromDay)}T00:00:00.000Z"
            } else {
                requireView().findViewById<SetInputViewV2>(R.id.setInputViewV2To).setText(date)
                toYear = year
                toMonth = monthOfYear + 1
                toDay = dayOfMonth
                toDateIso = "${formatPersianDateAsIso(toYear, toMonth, toDay)}T23:59:59.000Z"
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.exception_fragment_service_filter_code_2), e)
        }
    }

    /**
     * Zero in any part means that bound was never set; validateDates rejects it before comparing.
     */
    private var fromYear: Int = 0
    private var fromMonth: Int = 0
    private var fromDay: Int = 0

    private var toYear: Int = 0
    private var toMonth: Int = 0
    private var toDay: Int = 0

    private val selectedItems: ArrayList<SelectableServiceItem> = arrayListOf()

    private fun initDefaultDates() {
        var from = ""
        var to = ""
        try {
            // For this host the range starts seven days back: the ISO date from AppUtils is split
            // at T and then at dashes into year, month and day, and converted to a Persian date;
            // every other host starts from today.
            if (hostName == "CreditReportsActivity") {
                val subtractZone: String = AppUtils.getIsoDateAfterDays(-7)
                val tempList = subtractZone.split("T")[0].split("-")
                val year = tempList[0].toInt()
                val month = tempList[1].toInt()
                val day = tempList[2].toInt()
                from = AppUtils.toPersianDate(year, month, day)
            } else {
                from = AppUtils.getCurrentPersianDate()
            }
        } catch (e: Exception) {
            // Falls back to today; if that also fails, the method returns early, so the date
            // fields keep their previous values, which are zero on first setup.
            try {
                from = AppUtils.getCurrentPersianDate()
            } catch (ex: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.exception_fragment_service_filter_code_5), ex)
                return
            }
        }
        try {
            to = AppUtils.getCurrentPersianDate()
            requireView().findViewById<SetInputViewV2>(R.id.setInputViewV2From).setText(from)
            requireView().findViewById<SetInputViewV2>(R.id.setInputViewV2To).setText(to)

            // Both strings are read as year/month/day with a one-based month, the same format
            // onDateSet writes into the inputs.
            val inPersianFrom = from.split("/")
            val inPersianTo = to.split("/")

            fromYear = inPersianFrom[0].toInt()
            fromMonth = inPersianFrom[1].toInt()
            fromDay = inPersianFrom[2].toInt()

            fromDateIso = "${formatPersianDateAsIso(fromYear, fromMonth, fromDay)}T00:00:00.000Z"

            toYear = inPersianTo[0].toInt()
            toMonth = inPersianTo[1].toInt()
            toDay = inPersianTo[2].toInt()

            toDateIso = "${formatPersianDateAsIso(toYear, toMonth, toDay)}T23:59:59.000Z"
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.exception_fragment_service_filter_code_5), e)
        }
    }

    /**
     * Checks in order: the from date is set, the to date is set, neither lies after today, then
     * from is not after to, comparing year, then month, then day. The first failing check shows
     * its alert and returns false, so equal from and to dates pass.
     */
    private fun validateDates(): Boolean {
        try {
            if (fromYear == 0 || fromMonth == 0 || fromDay == 0) {
                AppLogger.showAlertDialog(
                    activity!!,
                    "",
                    AppUtils.getString(R.string.exception_fragment_service_filter_code_12)
                )
                return false
            }

            if (toYear == 0 || toMonth == 0 || toDay == 0) {
                AppLogger.showAlertDialog(
                    activity!!,
                    "",
                    AppUtils.getString(R.string.exception_fragment_service_filter_code_11)
                )
                return false
            }

            if (!isAfterFromDate()) {
                AppLogger.showAlertDialog(activity!!, "", AppUtils.getString(R.string.exception_fragment_service_filter_code_10))
                return false
            }

            if (toYear < fromYear) {
                AppLogger.showAlertDialog(activity!!, "", AppUtils.getString(R.string.error_msg_from_is_greater_than_to))
                return false
            } else if (toYear == fromYear) {
                if (toMonth < fromMonth) {
                    AppLogger.showAlertDialog(activity!!, "", AppUtils.getString(R.string.error_msg_from_is_greater_than_to))
                    return false
                } else if (toMonth == fromMonth) {
                    if (toDay < fromDay) {
                        AppLogger.showAlertDialog(activity!!, "", AppUtils.getString(R.string.error_msg_from_is_greater_than_to))
                        return false
                    }
                }
            }
            return true
        } catch (e: Exception) {
            // Any parse or lookup failure is reported to the user as an invalid date format rather
            // than propagating to the click handler.
            AppLogger.logError("", AppUtils.getString(R.string.error_date_parsing), e)
            AppLogger.showAlertDialog(
                activity!!,
                "",
                AppUtils.getString(R.string.error_date_invalid_format)
            )
            return false
        }
    }

    // Neither the from date nor the to date may lie after today
    private fun isAfterFromDate(): Boolean {
        // Today's Persian date is parsed from the same slash format, and each bound is compared
        // field by field; e.g. with today in month 5 and fromMonth 6 of the same year, the method
        // returns false.
        val temp = AppUtils.getCurrentPersianDate().split("/")
        val currentPersianDateYear = temp[0].toInt()
        val currentPersianDateMonth = temp[1].toInt()
        val currentPersianDateDay = temp[2].toInt()
        if (currentPersianDateYear < fromYear) {
            return false
        } else if (currentPersianDateYear == fromYear) {
            if (currentPersianDateMonth < fromMonth) {
                return false
            } else if (currentPersianDateMonth == fromMonth) {
                if (currentPersianDateDay < fromDay) {
                    return false
                }
            }
        }
        if (currentPersianDateYear < toYear) {
            return false
        } else if (currentPersianDateYear == toYear) {
            if (currentPersianDateMonth < toMonth) {
                return false
            } else if (currentPersianDateMonth == toMonth) {
                if (currentPersianDateDay < toDay) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Converts a one-based Jalali date through CalendarTool and zero-pads the Gregorian month and
     * day to two digits, so month 3 and day 9 become 03 and 09 in the yyyy-MM-dd result.
     */
    private fun formatPersianDateAsIso(
        jalaliYear: Int, jalaliMonth: Int, jalaliDay: Int
    ): String {
        val temp = CalendarTool()
        temp.setPersianDate(jalaliYear, jalaliMonth, jalaliDay)
        return "${temp.getGregorianYear()}-${
            if (temp.getGregorianMonth() > 9) {
                temp.getGregorianMonth()
            } else {
                "0${temp.getGregorianMonth()}"
            }
        }-${
            if (temp.getGregorianDay() > 9) {
                temp.getGregorianDay()
            } else {
                "0${temp.getGregorianDay()}"
            }
        }"
    }

    /**
     * Updated together with the Jalali fields by initDefaultDates and onDateSet; they stay empty
     * if neither has run successfully.
     */
    private var fromDateIso = ""
    private var toDateIso = ""

    /**
     * The sheet is dismissed only after validation passes, so an invalid range keeps it open
     * behind the alert.
     */
    private fun confirmSelection() {
        try {
            if (validateDates()) {
                listener?.onFiltersSelected(selectedItems, fromDateIso, toDateIso)
                dismiss()
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.exception_fragment_service_filter_code_13), e)
        }
    }
}
