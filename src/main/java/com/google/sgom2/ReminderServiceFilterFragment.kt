/*
 * Shows a bottom sheet where the user picks services from a list and, in filter mode, a Persian
 * date range, then reports the choice through the host context's OnItemsSelectedListener.
 * newInstance puts the host name and a JSON list of services into the arguments. onViewCreated
 * fills the list and uses the host name to pick a mode: add-reminder hides the dates and the
 * button, filter-reminder shows date inputs that start at today. Selections reach selectedItems
 * through the adapter's LiveData, and picked dates reach the date fields through onDateSet.
 * notifyResult checks the range only in filter mode, then calls the listener and dismisses.
 */
package com.google.sgom2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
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
import ir.velvarex.etc.utlility.gone
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar

class ReminderServiceFilterFragment : MarginBottomSheetDialogFragment(),
    DatePickerDialog.OnDateSetListener {
    /**
     * Set in onAttach from the host context. When it is null, notifyResult still dismisses but
     * reports nothing.
     */
    var listener: OnItemsSelectedListener? = null
    var hostName: String? = null
    /**
     * Persian year, month (1-based) and day of each end of the range. A value of 0 means not yet
     * set, and validateDates rejects it.
     */
    var fromYear: Int = 0
    var fromMonth: Int = 0
    var fromDay: Int = 0
    var toYear: Int = 0
    var toMonth: Int = 0
    var toDay: Int = 0
    /**
     * Start and end stamps in the form date plus time, sent to the listener. They stay empty
     * strings unless setDefaultDates or onDateSet runs, which happens only in filter mode.
     */
    var fromDateTime: String? = ""
    var toDateTime: String? = ""
    /**
     * Cleared and refilled in place on each adapter update. This same list instance goes to the
     * listener.
     */
    val selectedItems: ArrayList<SelectableServiceItem> = ArrayList<SelectableServiceItem>()
    /**
     * Tells onDateSet which end of the range the open picker edits: true for the from input, false
     * for the to input.
     */
    var pickingFrom: Boolean = true


    public override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context must implement OnItemsSelectedListener; otherwise this cast throws
        // and the fragment cannot attach.
        this.listener = context as OnItemsSelectedListener
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ActivityHelper.setupActivity(getActivity())
        return inflater.inflate(R.layout.fragment_service_filter_2, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The adapter is attached before readArguments runs. Both steps call requireView,
            // which works here because onCreateView has already returned the view.
            this.setupRecyclerView()
            this.readArguments()
            val btnSetServiceFilter: SetButton = this.requireView()
                .findViewById<SetButton?>(R.id.setButtonSetServiceFilter)!!
            btnSetServiceFilter.setOnClickListener(View.OnClickListener {
                this@ReminderServiceFilterFragment.notifyResult()
            })
            // The sheet is configured last. Any exception in the steps above is logged, and the
            // later steps are skipped.
            this.setupBottomSheet(view)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ServiceFilterFragment2_onViewCreated_Exception), e)
        }
    }

    fun readArguments() {
        runCatching {
            try {
                val arguments: Bundle? = getArguments()
                // The host name selects the mode. Any name other than the two handled below leaves
                // the dates and the button untouched, and dates then keep their defaults.
                this.hostName = if (arguments != null) arguments.getString("HOST_NAME") else null
                val currentHostName = this.hostName
                if (currentHostName != null) {
                    // Matches the host name by hash code first, then confirms with equals
                    when (currentHostName.hashCode()) {
                        2138693646 -> if (currentHostName == "ReminderActivity_add_reminder") {
                            // In add mode there is no confirm button and no date range.
                            // updateSelectedItems reports as soon as the selection is non-empty.
                            this.hideDateFields()
                            val btnSetServiceFilter2: SetButton =
                                this.requireView().findViewById<SetButton?>(R.id.setButtonSetServiceFilter)!!
                            btnSetServiceFilter2.gone()
                            val tvSetServiceFragmentTitle2: SetTextView =
                                requireView().findViewById<SetTextView?>(R.id.tvSetServiceFragmentTitle)!!
                            val string2: String = this.getString(R.string.service_filter_fragment2_read_arguments_text)
                            tvSetServiceFragmentTitle2.setText(string2)
                        }

                        1590627035 -> if (currentHostName == "ReminderActivity_filter_reminder") {
                            // Filter mode fills both date inputs with today and wires them to the
                            // picker before the title is set.
                            this.setupDateInputs()
                            val tvSetServiceFragmentTitle: SetTextView =
                                requireView().findViewById<SetTextView?>(R.id.tvSetServiceFragmentTitle)!!
                            val string: String = this.getString(R.string.service_filter_fragment2_read_arguments_text_2)
                            tvSetServiceFragmentTitle.setText(string)
                        }
                    }
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.ServiceFilterFragment2_readArguments_Exception), e)
            }
        }
    }

    fun hideDateFields() {
        val tvFromDate: SetTextView = requireView().findViewById<SetTextView?>(R.id.tvFromDate)!!
        tvFromDate.gone()
        val tvToDate: SetTextView = requireView().findViewById<SetTextView?>(R.id.tvToDate)!!
        tvToDate.gone()
        val fromInput: SetInputViewV2 =
            requireView().findViewById<SetInputViewV2?>(R.id.setInputViewV2From)!!
        fromInput.gone()
        val toInput: SetInputViewV2 =
            requireView().findViewById<SetInputViewV2?>(R.id.setInputViewV2To)!!
        toInput.gone()
    }

    fun setupBottomSheet(view: View?) {
        // The dialog's internal sheet view is only usable after layout, so the setup waits for the
        // first global layout pass.
        view!!.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
              override fun onGlobalLayout() {
                try {
                    val dialog = this@ReminderServiceFilterFragment.getDialog()!!
                    val bottomSheetInternal = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                    val behavior =
                        BottomSheetBehavior.from<View>(bottomSheetInternal)
                    // Add mode opens at BottomSheetBehavior's half-expanded state (6); other hosts
                    // open fully expanded (3).
                    behavior.setState(if (this@ReminderServiceFilterFragment.hostName == "ReminderActivity_add_reminder") 6 else 3)
                    // A peek height of 0 combined with the collapsed-state check below means
                    // dragging the sheet down closes the fragment.
                    behavior.setPeekHeight(0)
                    behavior.addBottomSheetCallback(object :
                        BottomSheetBehavior.BottomSheetCallback() {
                        public override fun onStateChanged(bottomSheet: View, newState: Int) {
                            // 4 is BottomSheetBehavior's collapsed state; reaching it dismisses
                            // the dialog.
                            if (newState == 4) {
                                this@ReminderServiceFilterFragment.dismiss()
                            }
                        }

                        public override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        }
                    })
                    // The listener removes itself so that later layout passes do not reset the
                    // sheet state. If an exception is thrown earlier, the listener stays
                    // registered and retries on the next pass.
                    view!!.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                } catch (e: Exception) {
                    AppLogger.logError("", AppUtils.getString(R.string.ServiceFilterFragment2_onSlide_Exception), e)
                }
              }
            })
    }

    fun setupDateInputs() {
        try {
            // The defaults are set before the listeners, so both inputs show today even if the
            // user never opens the picker.
            this.setDefaultDates()
            val fromInput: SetInputViewV2 =
                this.requireView().findViewById<SetInputViewV2?>(R.id.setInputViewV2From)!!
            // Both inputs share one picker. The flag set just before showing it decides which end
            // onDateSet updates.
            fromInput.setOnClickListener(View.OnClickListener {
                this@ReminderServiceFilterFragment.pickingFrom = true
                this@ReminderServiceFilterFragment.showDatePicker()
            })
            val toInput: SetInputViewV2 =
                this.requireView().findViewById<SetInputViewV2?>(R.id.setInputViewV2To)!!
            toInput.setOnClickListener(View.OnClickListener {
                this@ReminderServiceFilterFragment.pickingFrom = false
                this@ReminderServiceFilterFragment.showDatePicker()
            })
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ServiceFilterFragment2_setupDateInputs_Exception), e)
        }
    }

    fun setupRecyclerView() {
        try {
            val activity: FragmentActivity = getActivity()!!
            // Only the adapter's selected-items LiveData is acted on; the single-item LiveData
            // gets a no-op observer. Both are tied to this fragment's lifecycle.
            val adapter = ServiceListAdapter(activity, false)
            adapter.getSelectedItem().observe(
                this,
                EmptyItemObserver
            )
            adapter.getSelectedItems()
                .observe(this, Observer { selectedList: ArrayList<SelectableServiceItem> ->
                    this@ReminderServiceFilterFragment.updateSelectedItems(selectedList)
                })
            val recyclerView: RecyclerView? = this.requireView()
                .findViewById<RecyclerView?>(R.id.rcvSetServiceFilterItems)
            recyclerView!!.setAdapter(adapter)
            val arguments: Bundle? = getArguments()
            if (arguments != null) {
                // Parses the JSON list passed by newInstance. A missing or malformed string makes
                // fromJson fail or return null, runCatching swallows that, and the list stays
                // empty.
                runCatching {
                    val gson: Gson = Gson()
                    val json: String? = arguments.getString("ADAPTER_DATA_SET_KEY")
                    // A TypeToken subclass keeps the generic list type at runtime so that Gson
                    // builds SelectableServiceItem elements.
                    val type = ServiceItemListType()
                    val serviceItems: MutableList<SelectableServiceItem> =
                        gson.fromJson<MutableList<SelectableServiceItem>>(
                            json,
                            type.type
                        )!!
                    adapter.submitItems(serviceItems)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ServiceFilterFragment2_setupRecyclerView_Exception), e)
        }
    }


    /**
     * Copies the adapter's current selection and logs each title.
     */
    fun updateSelectedItems(updatedList: ArrayList<SelectableServiceItem>) {
        try {
            this.selectedItems.clear()
            this.selectedItems.addAll(updatedList)
            for (selectedItem in this.selectedItems) {
                val string2 = this.getString(selectedItem.getTitleRes())
                AppLogger.debug("observerSelectedItemsLiveData selectedItems = " + string2)
            }
            // In add mode every non-empty selection reports at once and closes the sheet. An empty
            // selection only updates the list.
            if (this.hostName == "ReminderActivity_add_reminder" && this.selectedItems.isNotEmpty()) {
                this.notifyResult()
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ServiceFilterFragment2_updateSelectedItems_Exception), e)
        }
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * Stores both values under the keys that readArguments and setupRecyclerView read, so they
         * survive the fragment being re-created.
         */
        fun newInstance(hostName: String, adapterList: String): ReminderServiceFilterFragment {
            val fragment = ReminderServiceFilterFragment()
            val args = Bundle()
            args.putString("HOST_NAME", hostName)
            args.putString("ADAPTER_DATA_SET_KEY", adapterList)
            fragment.setArguments(args)
            return fragment
        }
    }

    interface OnItemsSelectedListener {
        fun onItemsSelected(selectedItems: MutableList<SelectableServiceItem>?, from: String?, to: String?)
    }

    /**
     * Receives single-item changes from the adapter and ignores them; selection is tracked through
     * the list LiveData instead.
     */
    private object EmptyItemObserver : Observer<SelectableServiceItem?> {
        override fun onChanged(selectedItem: SelectableServiceItem?) {
        }
    }

    /**
     * Captures the generic list type for Gson.
     */
    private class ServiceItemListType : TypeToken<MutableList<SelectableServiceItem>?>()

    /**
     * Opens a Persian date picker at today's date. The chosen date comes back through onDateSet,
     * because this fragment is passed as the listener.
     */
    fun showDatePicker() {
        try {
            val today = PersianCalendar()
            val dpd = DatePickerDialog.newInstance(
                this,
                today.getPersianYear(), today.getPersianMonth(), today.getPersianDay()
            )
            // Years from 1350 to 1450 are selectable, and nothing before the first day of the
            // first month of 1398 is allowed (month is 0-based here).
            dpd.setYearRange(1350, 1450)
            val minDate = PersianCalendar()
            minDate.setPersianDate(1398, 0, 1)
            dpd.setMinDate(minDate)
            val activity: FragmentActivity = getActivity()!!
            dpd.show(activity.fragmentManager, "PersianDatePickerDialog")
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ServiceFilterFragment2_showDatePicker_Exception), e)
        }
    }

    public override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        try {
            // The picker reports 0-based months, so 1 is added for display and storage. For
            // example, year 1402, month 4, day 9 shows "1402/5/9".
            val persianDate: String = year.toString() + "/" + (monthOfYear + 1) + "/" + dayOfMonth
            if (this.pickingFrom) {
                val fromInput: SetInputViewV2 =
                    this.requireView().findViewById<SetInputViewV2?>(R.id.setInputViewV2From)!!
                fromInput.setText(persianDate)
                fromYear = year
                fromMonth = monthOfYear + 1
                fromDay = dayOfMonth
                val isoDate: String =
                    this.toIsoDate(this.fromYear, this.fromMonth, this.fromDay) + "T00:00:00"
                this.fromDateTime = isoDate
            } else {
                val toInput: SetInputViewV2 =
                    this.requireView().findViewById<SetInputViewV2?>(R.id.setInputViewV2To)!!
                toInput.setText(persianDate)
                toYear = year
                toMonth = monthOfYear + 1
                toDay = dayOfMonth
                val isoDate: String =
                    this.toIsoDate(this.toYear, this.toMonth, this.toDay) + "T23:59:59"
                this.toDateTime = isoDate
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ServiceFilterFragment2_onDateSet_Exception), e)
        }
    }

    fun setDefaultDates() {
        try {
            // The current date is expected in "year/month/day" form. A different shape throws
            // while parsing, is logged, and can leave the from fields set while the to fields are
            // not.
            val todayDate: String? = AppUtils.getCurrentPersianDate()
            val setInputViewV2: SetInputViewV2 =
                this.requireView().findViewById<SetInputViewV2?>(R.id.setInputViewV2From)!!
            setInputViewV2.setText(todayDate!!)
            val i: SetInputViewV2 =
                this.requireView().findViewById<SetInputViewV2?>(R.id.setInputViewV2To)!!
            i.setText(todayDate!!)
            // From and to both start as today, so the default range is a single day, from its
            // start to its end.
            val parts = todayDate!!.split("/")
            fromYear = parts[0].toInt()
            fromMonth = parts[1].toInt()
            fromDay = parts[2].toInt()
            val isoDate: String =
                this.toIsoDate(this.fromYear, this.fromMonth, this.fromDay) + "T00:00:00"
            this.fromDateTime = isoDate
            toYear = parts[0].toInt()
            toMonth = parts[1].toInt()
            toDay = parts[2].toInt()
            val toDateString: String =
                this.toIsoDate(this.toYear, this.toMonth, this.toDay) + "T23:59:59"
            this.toDateTime = toDateString
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ServiceFilterFragment2_setDefaultDates_Exception), e)
        }
    }

    /**
     * Checks that every field is set, then compares year, then month, then day. Example: from
     * 1402/5/10 and to 1402/5/3 have the same year and month, and 3 < 10, so an alert is shown and
     * false is returned.
     */
    fun validateDates(): Boolean {
        try {
            if (this.fromYear == 0 || this.fromMonth == 0 || this.fromDay == 0) {
                val string: String = AppUtils.getString(R.string.ServiceFilterFragment2_validateDates5_Exception)
                AppLogger.showAlertDialog(requireActivity(), "", string)
                return false
            } else if (this.toYear == 0 || this.toMonth == 0 || this.toDay == 0) {
                val string2: String = AppUtils.getString(R.string.ServiceFilterFragment2_validateDates3_Exception)
                AppLogger.showAlertDialog(requireActivity(), "", string2)
                return false
            } else if (this.toYear < this.fromYear) {
                val string3: String = AppUtils.getString(R.string.ServiceFilterFragment2_validateDates4_Exception)
                AppLogger.showAlertDialog(requireActivity(), "", string3)
                return false
            } else if (this.toYear == this.fromYear && this.toMonth < this.fromMonth) {
                val string4: String = AppUtils.getString(R.string.ServiceFilterFragment2_validateDates4_Exception)
                AppLogger.showAlertDialog(requireActivity(), "", string4)
                return false
            } else if (this.toYear == this.fromYear && this.toMonth == this.fromMonth && this.toDay < this.fromDay) {
                val string5: String = AppUtils.getString(R.string.ServiceFilterFragment2_validateDates4_Exception)
                AppLogger.showAlertDialog(requireActivity(), "", string5)
                return false
            } else {
                return true
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ServiceFilterFragment2_validateDates_Exception), e)
            val string6: String = AppUtils.getString(R.string.ServiceFilterFragment2_validateDates2_Exception)
            AppLogger.showAlertDialog(requireActivity(), "", string6)
            return false
        }
    }

    /**
     * Feeds the Persian date into CalendarTool and reads back its year, month and day, joined by
     * dashes. A month or day below 10 gets a leading zero, so month 3 and day 7 become "03" and
     * "07".
     */
    fun toIsoDate(jalaliYear: Int, jalaliMonth: Int, jalaliDay: Int): String {
        val date = CalendarTool()
        date.setPersianDate(jalaliYear, jalaliMonth, jalaliDay)
        val year = date.getYear().toString()
        val month = if (date.getMonth() > 9) date.getMonth().toString() else "0" + date.getMonth()
        val day = if (date.getDay() > 9) date.getDay().toString() else "0" + date.getDay()
        return year + "-" + month + "-" + day
    }

    /**
     * Called by the button and by updateSelectedItems.
     */
    fun notifyResult() {
        try {
            // Only filter mode checks the date range. An invalid range shows an alert and keeps
            // the sheet open.
            if (this.hostName == "ReminderActivity_filter_reminder") {
                if (this.validateDates()) {
                    val listener = this.listener
                    listener?.onItemsSelected(this.selectedItems, this.fromDateTime, this.toDateTime)
                    this.dismiss()
                }
            } else {
                // Other hosts pass the dates unchecked, which in add mode means the empty default
                // strings.
                val listener = this.listener
                listener?.onItemsSelected(this.selectedItems, this.fromDateTime, this.toDateTime)
                this.dismiss()
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ServiceFilterFragment2_notifyResult_Exception), e)
        }
    }
}
