package com.google.sgom2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetButton
import ir.velvarex.etc.customview.SetInputViewV2
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.customview.SetTransparentGradientView
import ir.velvarex.etc.utlility.gone
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar

class ServiceFilterFragment : MarginBottomSheetDialogFragment(), DatePickerDialog.OnDateSetListener {

    interface SelectionListener {
        fun onSelectionSubmitted(items: List<SelectableServiceItem>, fromDate : String, toDate : String)
    }

    // region variable, objects declarations
    private var listener: SelectionListener? = null

    /**
     * Subclassing TypeToken keeps the List<SelectableServiceItem> element type at runtime, so Gson builds
     * SelectableServiceItem objects rather than generic maps.
     */
    private class ServiceFilterTypeToken : TypeToken<List<SelectableServiceItem>>()


    var hostName: String? = null

    /**
     * The date fields hold 1-based Jalali parts. Zero means the part was never set, and
     * validateDates rejects that.
     */
    private var fromYear = 0
    private var fromMonth = 0
    private var fromDay = 0
    private var toYear = 0
    private var toMonth = 0
    private var toDay = 0
    private val selectedItems = arrayListOf<SelectableServiceItem>()

    // ISO dates passed to the listener
    private var fromIsoDate = ""
    /**
     * Both strings stay empty unless the host is "ReportsFragment", because only that branch calls
     * initDefaultDates. Other hosts receive empty strings on submit.
     */
    private var toIsoDate = ""

    // Track whether current date selection is for from/to
    private var isFromSelection = true

    companion object Factory {
        /**
         * Creates a new instance of the ServiceFilterFragment with the supplied data set
         *
         * @param hostName Name of the host screen, e.g. HomeFragment or ReportsFragment
         * @param adapterList The list of [SelectableServiceItem] for the recycler view, as JSON
         * @return [ServiceFilterFragment]
         */
        fun newInstance(
            hostName: String,
            adapterList: String,
            isCardTransactionReports: Boolean = false
        ): ServiceFilterFragment {
            // These keys must match the ones read in setupTitleForHost, setupFilterList and
            // setupCardTransactionMode.
            val fragment = ServiceFilterFragment()
            val bundle = Bundle()
            // The name of the host
            bundle.putString("HOST_NAME", hostName)
            // The dataset for recycler view
            bundle.putString("ADAPTER_DATA_SET_KEY", adapterList)
            // card transaction reports will be a special case for this filter
            bundle.putBoolean("IS_CARD_TRANSACTION_REPORTS", isCardTransactionReports)

            fragment.arguments = bundle
            return fragment
        }
    }

    // endregion

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host context does not implement SelectionListener.
        // The exception is not caught here, so attaching fails.
        listener = context as SelectionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ActivityHelper.setupActivity(activity)
        return inflater.inflate(R.layout.fragment_set_service_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here. setupCardTransactionMode runs after setupTitleForHost, so in card
        // mode its title replaces the host title. Any exception is logged and the remaining steps
        // are skipped.
        try{
            // set up the filter list
            setupFilterList()
            // set up the fragment title
            setupTitleForHost()
            // for the submit button
            this.requireView().findViewById<SetButton>(R.id.setButtonSetServiceFilter)
                .setOnClickListener {
                    submitSelection()
                }

            // set up the bottom sheet
            setupBottomSheet(view)
            // adjust the layout for card transaction reports
            setupCardTransactionMode()
        }catch (e:Exception){
            AppLogger.logError("", AppUtils.getString( R.string.error_service_filter_fragment2), e)
        }
    }

    private fun setupCardTransactionMode(){
        val bundle = arguments?: return
        runCatching {
            val isCardTransactionReports: Boolean =
                bundle.getBoolean("IS_CARD_TRANSACTION_REPORTS")

            // Without the flag, the layout keeps its inflated height, gradients and title.
            if (isCardTransactionReports == false) return@runCatching

            try {
                // set height of parent
                val setServiceParent = this.requireView()
                    .findViewById<ConstraintLayout>(R.id.setServiceParent)
                val params = setServiceParent.layoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                this.requireView().findViewById<ConstraintLayout>(R.id.setServiceParent)
                    .layoutParams = params

                // set up visibility of gradient
                this.requireView().findViewById<SetTransparentGradientView>(R.id.setTransparentGradientView1).gone()
                this.requireView().findViewById<SetTransparentGradientView>(R.id.setTransparentGradientView2).gone()

                this.requireView().findViewById<SetTextView>(R.id.tvSetServiceFragmentTitle).text = this.getString(R.string.card_transaction_title)
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString( R.string.error_service_filter_fragment1), e)
            }
        }

    }

    /**
     * Sets the title of the fragment based on hostName
     * */
    private fun setupTitleForHost() {
        val bundle = arguments
        runCatching {
            hostName = bundle?.getString("HOST_NAME") // e.g. HomeFragment or ReportsFragment


            // A null host name, or one that is neither of the two below, leaves the title and date
            // views as inflated and the dates uninitialized.
            hostName?.let { name ->
                try {
                    when (name) {
                        "HomeFragment" -> {
                            // The date inputs are hidden and no default dates are set, so
                            // submitting passes empty date strings.
                            hideDateViews()
                            this.requireView().findViewById<SetTextView>(R.id.tvSetServiceFragmentTitle).text = this.getString(R.string.SetServiceFilterFragment_title_home)
                        }

                        "ReportsFragment" -> {
                            setupDateInputClicks()
                            this.requireView().findViewById<SetTextView>(R.id.tvSetServiceFragmentTitle).text = this.getString(R.string.reports_filter_title)
                        }

                        else -> {}
                    }
                } catch (e: Exception) {
                    AppLogger.logError("", AppUtils.getString( R.string.error_service_filter_fragment3), e)
                }
            }
        }
    }

    /**
     * Hides the date views when hosted by the home screen
     * */
    private fun hideDateViews() {

        this.requireView().findViewById<SetTextView>(R.id.tvFromDate).gone()
        this.requireView().findViewById<SetTextView>(R.id.tvToDate).gone()
        this.requireView().findViewById<SetInputViewV2>(R.id.setInputViewV2From).gone()
        this.requireView().findViewById<SetInputViewV2>(R.id.setInputViewV2To).gone()
    }

    // set up bottom sheet
    private fun setupBottomSheet(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    // Throws if the dialog is null or the sheet is not a FrameLayout. Either case
                    // is caught and logged below.
                    val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                    val behavior = BottomSheetBehavior.from<View>(bottomSheet)

                    behavior.apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        // With a peek height of 0, a collapsed sheet shows nothing, so the
                        // callback below dismisses the dialog instead.
                        peekHeight = 0

                        // close the dialog once it collapses
                        addBottomSheetCallback(object :
                            BottomSheetBehavior.BottomSheetCallback() {
                            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            }

                            override fun onStateChanged(bottomSheet: View, newState: Int) {
                                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                                    dismiss()
                                }
                            }
                        })
                    }
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } catch (e: Exception) {
                    AppLogger.logError("", AppUtils.getString( R.string.error_service_filter_fragment4), e)
                }
            }
        })
    }

    /**
     * Sets up the date picker controls with listeners and default dates
     * */
    private fun setupDateInputClicks() {
        try {
            // Set default dates: both today
            initDefaultDates()

            // isFromSelection is set before the picker opens because onDateSet has no other way to
            // tell which field the date belongs to.
            this.requireView().findViewById<SetInputViewV2>(R.id.setInputViewV2From).setOnClickListener {
                isFromSelection = true
                showDatePicker()
            }
            this.requireView().findViewById<SetInputViewV2>(R.id.setInputViewV2To).setOnClickListener {
                isFromSelection = false
                showDatePicker()
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString( R.string.error_service_filter_fragment5), e)
        }
    }

    /**
     * Sets up the filter list from the data set passed in the arguments
     * */
    private fun setupFilterList() {
        try {
            val serviceAdapter = ServiceListAdapter(this.requireActivity(), false)

            // observe selected item
            serviceAdapter.selectedItem.observe(this, NoOpFilterObserver)
            // Observe selected items
            serviceAdapter.selectedItems.observe(this) { list ->

                updateSelectedItems(list)

            }
            this.requireView().findViewById<RecyclerView>(R.id.rcvSetServiceFilterItems).adapter =
                serviceAdapter

            val bundle = arguments
            if (bundle != null) {
                runCatching {
                    // unpack the adapter datasource as string from the arguments
                    val adapterStringDataSet: String? =
                        bundle.getString("ADAPTER_DATA_SET_KEY")

                    // convert from string to Type<List<SelectableServiceItem>>
                    val serviceModelType = ServiceFilterTypeToken().type

                    // Gson returns null for a null string, and the cast then throws. runCatching
                    // swallows that failure, and the same happens for malformed JSON, so the list
                    // stays empty.
                    val mappedAdapterDS = Gson().fromJson<List<SelectableServiceItem>>(
                        adapterStringDataSet,
                        serviceModelType
                    ) as List<SelectableServiceItem>

                    // pass the datasource to the recycler
                    serviceAdapter.submitItems(mappedAdapterDS)
                }
            }

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString( R.string.error_service_filter_fragment6), e)
        }
    }

    private fun updateSelectedItems(list: ArrayList<SelectableServiceItem>) {
        try {
            // Sync new selections with local selectedItems
            selectedItems.clear()
            // Clearing before addAll replaces the local copy with the adapter's latest list rather
            // than accumulating selections.
            selectedItems.addAll(list)

            // Log each selected item
            selectedItems.forEach { item ->
                AppLogger.debug("observerSelectedItemsLiveData selectedItems = ${getString(item.titleRes)}")
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString( R.string.error_service_filter_fragment7), e)
        }
    }

    private fun showDatePicker() {
        try {
            // Create a Persian calendar instance with the current date
            val initialDate = PersianCalendar()

            // Create DatePickerDialog instance with the Persian calendar date
            val datePickerDialog = DatePickerDialog.newInstance(
                this,
                initialDate.getPersianYear(),  // Persian year
                initialDate.getPersianMonth(), // Persian month (0-based)
                initialDate.getPersianDay()        // Persian date
            )

            val minDate = PersianCalendar()
            // Months are 0-based here, so the earliest selectable date is the first day of the
            // first month of 1398.
            minDate.setPersianDate(1398, 0, 1)
            datePickerDialog.setMinDate(minDate)

            // Show dialog
            datePickerDialog.show(requireActivity().fragmentManager, "PersianDatePickerDialog")


        } catch (e: Exception) {

            AppLogger.logError("", AppUtils.getString( R.string.error_service_filter_fragment8), e)
        }
    }

    override fun onDateSet(view: DatePickerDialog, year: Int, month: Int, dayOfMonth: Int) {
        try {
            // The picker reports 0-based months, while the text and stored fields use 1-based
            // months. For example, picking the third month of 1403 on day 5 gives "1403/3/5".
            val dateText = "$year/${month + 1}/$dayOfMonth"

            // A From date starts at 00:00:00 and a To date ends at 23:59:59, so the range covers
            // both whole days. Both strings carry a Z suffix after the Gregorian conversion.
            if (isFromSelection) {
                this.requireView().findViewById<SetInputViewV2>(R.id.setInputViewV2From).setText(dateText)
                fromYear = year
                fromMonth = month + 1
                fromDay = dayOfMonth
                // Convert From date to ISO format
                fromIsoDate = formatIsoDate(fromYear, fromMonth, fromDay) + "T00:00:00.000Z"
            } else {
                this.requireView().findViewById<SetInputViewV2>(R.id.setInputViewV2To).setText(dateText)
                toYear = year
                toMonth = month + 1
                toDay = dayOfMonth
                // Convert To date to ISO format
                toIsoDate = formatIsoDate(toYear, toMonth, toDay) + "T23:59:59.000Z"
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString( R.string.error_service_filter_fragment9), e)
        }
    }

    private fun initDefaultDates() {
        try {
            val currentDate = AppUtils.getCurrentPersianDate()  // e.g. 1404/6/17
            this.requireView().findViewById<SetInputViewV2>(R.id.setInputViewV2From).setText(currentDate)
            this.requireView().findViewById<SetInputViewV2>(R.id.setInputViewV2To).setText(currentDate)

            // Destructuring needs at least three parts, and toInt throws on non-digits. On either
            // failure nothing below is assigned and the fields stay 0, so validateDates blocks
            // submission even though the inputs show today.
            val (cy, cm, cd) = currentDate.split("/").map { it.toInt() }

            // From date: today
            fromYear = cy
            fromMonth = cm
            fromDay = cd
            fromIsoDate = formatIsoDate(fromYear, fromMonth, fromDay) + "T00:00:00.000Z"

            toYear = cy
            toMonth = cm
            toDay = cd
            toIsoDate = formatIsoDate(toYear, toMonth, toDay) + "T23:59:59.000Z"
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString( R.string.error_service_filter_fragment10), e)
        }
    }

    /**
     * The checks run in order: unset From, unset To, any date after today, then From after To.
     * Only the first failing check shows its alert.
     */
    private fun validateDates(): Boolean {
        try {
            // Basic checks
            if (fromYear == 0 || fromMonth == 0 || fromDay == 0) {

                AppLogger.showAlertDialog(requireActivity(), "", AppUtils.getString( R.string.error_service_filter_fragment11))
                return false
            }
            if (toYear == 0 || toMonth == 0 || toDay == 0) {

                AppLogger.showAlertDialog(requireActivity(),"", AppUtils.getString( R.string.error_service_filter_fragment12))
                return false
            }

            // Dates must not be after today
            if (!isNotBeforeFromDate()) {
                AppLogger.showAlertDialog(requireActivity(),"", AppUtils.getString( R.string.error_service_filter_fragment13))

                return false
            }

            // From date not after To date
            if (toYear < fromYear) {
                AppLogger.showAlertDialog(requireActivity(),"", AppUtils.getString( R.string.error_service_filter_fragment14))

                return false
            }
            // Dates are compared by year, then month, then day. For example, From 1403/5/10 and To
            // 1403/5/9 fail on the day check.
            if (toYear == fromYear) {
                if (toMonth < fromMonth) {
                    AppLogger.showAlertDialog(requireActivity(),"", AppUtils.getString( R.string.error_service_filter_fragment14))
                    return false
                } else if (toMonth == fromMonth && toDay < fromDay) {
                    AppLogger.showAlertDialog(requireActivity(),"", AppUtils.getString( R.string.error_service_filter_fragment14))

                    return false
                }
            }

            // Valid interval
            return true
        }catch (e:Exception){
            AppLogger.logError("", AppUtils.getString( R.string.error_service_filter_fragment15), e)
            AppLogger.showAlertDialog(requireActivity(),"", AppUtils.getString( R.string.error_service_filter_fragment16))

            return false
        }
    }

    // Checks that neither the From date nor the To date is after today
    private fun isNotBeforeFromDate(): Boolean {
        // Today arrives as "y/m/d" with unpadded parts, so each part is compared as an integer
        // rather than as a string.
        val today = AppUtils.getCurrentPersianDate()
        val (ty, tm, td) = today.split("/").map { it.toInt() }
        if (ty < fromYear) return false
        if (ty == fromYear) {
            if (tm < fromMonth) return false
            if (tm == fromMonth && td < fromDay) return false
        }
        if(ty < toYear) return false
        if(ty == toYear){
            if(tm < toMonth) return false
            if(tm == toMonth){
                if(td < toDay) return false
            }
        }
        return true
    }

    // Converts a Jalali date to a Gregorian yyyy-MM-dd string
    private fun formatIsoDate(jalaliYear: Int, jalaliMonth: Int, jalaliDay: Int): String {
        val calendarTool = CalendarTool()
        calendarTool.setPersianDate(jalaliYear, jalaliMonth, jalaliDay)
        val gy = calendarTool.getGregorianYear().toString()
        // Month and day are padded to two digits. For example, Gregorian year 2024, month 3, day 7
        // gives "2024-03-07".
        val gm = if (calendarTool.getGregorianMonth() > 9) calendarTool.getGregorianMonth().toString() else "0${calendarTool.getGregorianMonth()}"
        val gd = if (calendarTool.getGregorianDay() > 9) calendarTool.getGregorianDay().toString() else "0${calendarTool.getGregorianDay()}"
        return "$gy-$gm-$gd"
    }

    /**
     * Handles the submission of selected filter items.
     *
     * - If the current host is "ReportsFragment", it first validates the selected date range (via `validateDates()`).
     * - If valid, it returns the selected items along with the from/to ISO date strings through the listener and dismisses the dialog.
     * - For all other hosts, it simply passes the selected items and date strings (fromIsoDate, toIsoDate) back to the listener and closes the dialog.
     */
    private fun submitSelection() {
        try {
            // Only the reports host validates dates. Other hosts submit at once, with empty date
            // strings unless dates were set.
            if (hostName == "ReportsFragment") {
                if (validateDates()) {
                    // dismiss runs only after a successful callback. A failed validation keeps the
                    // sheet open with an alert shown.
                    listener?.onSelectionSubmitted(selectedItems, fromIsoDate, toIsoDate)
                    dismiss()
                }
            } else {
                listener?.onSelectionSubmitted(selectedItems, fromIsoDate, toIsoDate)
                dismiss()
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString( R.string.error_service_filter_fragment17), e)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }




}

val NoOpFilterObserver = Observer<SelectableServiceItem> { /* do nothing */ }
