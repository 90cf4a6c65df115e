/*
 * Runs a form for creating a reminder of a given type. The launching Intent supplies the type and,
 * optionally, a reminder as JSON; the type decides the labels and visible rows, and the JSON
 * pre-fills the form. Persian date and time dialogs and bottom-sheet lists return the user's
 * choices through listener callbacks, which store them in fields and show them in the inputs. The
 * add button gathers those fields and the typed text, checks them in validateInput and, only if
 * they pass, passes them to ReminderController.createReminder. The fields are the only state
 * shared by the callbacks and addReminder.
 */
package ir.velvarex.etc.ui.reminder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.sgom2.ActivityHelper
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.ListBottomSheetFragment
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar
import com.google.sgom2.ReminderController
import com.google.sgom2.parseDateTime
import com.google.sgom2.reminderFromJson
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetButton
import ir.velvarex.etc.customview.SetInputViewV2
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.data.ReminderDayOfWeek
import ir.velvarex.etc.data.ReminderRepeatType
import ir.velvarex.etc.data.ReminderType
import ir.velvarex.etc.model.ListBottomSheetFragmentMultiSelect
import ir.velvarex.etc.model.Reminder
import ir.velvarex.etc.model.setPlus.ReminderCreateClaimRequest
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity
import ir.velvarex.etc.ui.model.Keyboard
import ir.velvarex.etc.utlility.gone
import ir.velvarex.etc.utlility.visible

/**
 * The activity is its own listener for the single-select and multi-select bottom sheets, the date
 * and time dialogs, and keyboard show/hide events, so all user choices come back into the methods
 * below.
 */
class ReminderAdditionActivity : BaseKeyboardActionsActivity(), ListBottomSheetFragment.OnBottomSheetListItemClickListener, ListBottomSheetFragment.OnBottomSheetListItemMultiSelectedListener,
DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,Keyboard {
    /**
     * Set first in initViews. Every later step of setup and submission can rely on it.
     */
    private lateinit var reminderController: ReminderController

    /**
     * Chosen by the caller through the Intent and read by readArguments. bindFields branches on it
     * to pick labels and hidden rows, and addReminder sends it unchanged.
     */
    private var reminderType : Int = 0
    /**
     * Holds a ReminderRepeatType value. It is set from the bottom-sheet label or from the loaded
     * reminder. validateInput treats 0 as "nothing chosen", which is also the value
     * onSingleItemClick falls back to when no label matches.
     */
    private var repeatType : Int = 0
    /**
     * The Persian year, month and day are kept as the user picked them, with the month already
     * 1-based. eventDate holds the converted form that is actually submitted.
     */
    private var persianYear : Int = 0
    private var persianMonth : Int = 0
    private var persianDay : Int = 0
    /**
     * Stays empty unless the Intent carries a reminder. populateFromReminder returns at once when
     * it is empty, so an empty value means a blank form.
     */
    private var reminderJson : String = ""
    /**
     * Filled once by loadOptions from string arrays. repeatTypes feeds the repeat-type sheet. The
     * position of each entry matters, because onSingleItemClick and populateFromReminder map
     * positions to enum values.
     */
    private val repeatTypes : ArrayList<String> = ArrayList<String>()
    private val dayNames : ArrayList<String> = ArrayList<String>()
    /**
     * Holds every weekday name with its checked flag, in days_of_week order, and keeps unchecked
     * days too. This lets pickDays reopen the sheet with earlier choices. addReminder submits only
     * the checked ones.
     */
    private var selectedDays : MutableList<Pair<String, Boolean>> = ArrayList<Pair<String, Boolean>>()
    /**
     * These three values start empty and are filled by the date and time callbacks or by
     * populateFromReminder. validateInput refuses to submit while any of them is still empty.
     */
    private var eventDate : String = ""
    private var hour : String = ""
    private var minute : String = ""

    /**
     * Both factories wrap their values in a nested Bundle stored under one extra. The key strings
     * must match the ones readArguments looks up, or the activity opens with type 0 and no JSON.
     */
    companion object IntentFactory {
        fun createIntent(context: Context, reminderType: Int): Intent {
            val bundle = Bundle()
            bundle.putInt("ReminderAdditionActivity_Reminder_Type", reminderType)

            val intent = Intent(context, ReminderAdditionActivity::class.java)
            intent.putExtra("ReminderAdditionActivity_BUNDLE_KEY", bundle)
            return intent
        }

        /**
         * Same as createIntent but also carries a reminder as JSON, which makes the form open
         * pre-filled.
         */
        fun createIntentWithJson(context: Context, reminderType: Int, json: String): Intent {
            val bundle = Bundle()
            bundle.putInt("ReminderAdditionActivity_Reminder_Type", reminderType)
            bundle.putString("ReminderAdditionActivity_Reminder_json", json)

            val intent = Intent(context, ReminderAdditionActivity::class.java)
            intent.putExtra("ReminderAdditionActivity_BUNDLE_KEY", bundle)
            return intent
        }
    }

    /**
     * On devices that fail the HD-height check, the add button is hidden while the keyboard is
     * open. On taller devices it stays visible.
     */
    override fun onKeyboardVisible() {
        if(!isDeviceHeightHDOrHigher()){
            val btnAddReminder = findViewById<SetButton>(R.id.btnAddReminder)
            btnAddReminder.gone()
        }
    }

    /**
     * Always shows the button again, even on devices where it was never hidden.
     */
    override fun onKeyboardGone() {
        val btnAddReminder = findViewById<SetButton>(R.id.btnAddReminder)
        btnAddReminder.visible()
    }

     /**
      * Opens the time dialog at the current hour and minute in 24-hour mode. The choice comes back
      * through onTimeSet. Any failure is logged and no dialog appears.
      */
     fun showTimePicker() {
        try {
            val currentTime = AppUtils.getCurrentDateTime()
            AppLogger.debug("dateTime = $currentTime")
            // The current hour and minute are strings, so they are parsed to Int here. A
            // non-numeric value would throw into the catch below.
            val timePickerDialog = com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog.newInstance(
                this,
                currentTime.hour.toInt(),
                currentTime.minute.toInt(),
                true
            )
            // Uses the platform fragmentManager, not supportFragmentManager, which the bottom
            // sheets use.
            timePickerDialog.show(fragmentManager, "PersianTimePickerDialog")
        } catch (exception: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_reminder_addition_show_time_picker), exception)
        }
    }

    /**
     * Called by the time dialog. Its zero-padded strings are what addReminder places in the event
     * time.
     */
    override fun onTimeSet(radialPickerLayout:RadialPickerLayout, hourOfDay: Int, minute: Int) {
        try {
            // The field shows the hour and minute zero-padded to two digits, as they are stored.
            // For example, 9 and 5 display as "09:05" and are saved as "09" and "05".
            this.hour = if (hourOfDay > 9) "$hourOfDay" else "0$hourOfDay"
            this.minute = if (minute > 9) "$minute" else "0$minute"
            val inputTime = findViewById<SetInputViewV2>(R.id.setInputViewV2ReminderTime)
            inputTime.setText("${this.hour}:${this.minute}")
        } catch (exception: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_reminder_addition_onTimeSet), exception)
        }
    }

    /**
     * Opens the Persian date dialog on today's Persian date. The picker's months are zero-based,
     * which is why onDateSet adds 1. The result arrives in onDateSet.
     */
    fun showDatePicker() {
        try {
            val javaCalendar = PersianCalendar()
            val picker = DatePickerDialog.newInstance(
                this,
                javaCalendar.getPersianYear(),
                javaCalendar.getPersianMonth(),
                javaCalendar.getPersianDay()
            )
            // Only years 1350 through 1450 can be scrolled to.
            picker.setYearRange(1350, 1450)

            val minDate = PersianCalendar()
            // Month 0 is the first month in the picker's zero-based numbering, so no date before 1
            // of the first month of 1399 can be chosen.
            minDate.setPersianDate(1399, 0, 1)

            picker.setMinDate(minDate)
            picker.show(fragmentManager, "PersianDatePickerDialog")
        } catch (exception: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_reminder_addition_show_date_picker), exception)
        }
    }

    /**
     * Called by the date dialog. It converts the zero-based month to 1-based, keeps the Persian
     * parts, and stores the Gregorian conversion as eventDate for submission.
     */
    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        try {
            // The Persian date is shown without padding. For example, year 1402, monthOfYear 0 and
            // day 15 display as "1402/1/15".
            val date: String = "${year}/${monthOfYear + 1}/${dayOfMonth}"
            this.persianYear = year
            this.persianMonth = monthOfYear + 1
            this.persianDay = dayOfMonth
            this.eventDate = AppUtils.jalaliToGregorian(year, monthOfYear + 1, dayOfMonth)
            val inputDate = findViewById<SetInputViewV2>(R.id.setInputViewV2ReminderDate)
            inputDate.setText(date)
        } catch (exception: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_reminder_addition_onDateSet), exception)
        }
    }

    /**
     * fragmentTag is ignored, so any single-item result is treated as a repeat type. The clicked
     * text is compared with the reminder_repeat_type array by position, so that array's order must
     * stay in step with the enum values used here and in populateFromReminder.
     */
    override fun onSingleItemClick(fragmentTag: String, clickedItem: String) {
        try {
            AppLogger.debug("ReminderAdditionActivity onBottomSheetItemClicked fragmentTag = $fragmentTag")
            AppLogger.debug("ReminderAdditionActivity onBottomSheetItemClicked clickedItem = $clickedItem")

            val repeatTypesList = resources.getStringArray(R.array.reminder_repeat_type)
            // Stays 0 if the text matches no entry, and validateInput then rejects the form.
            var type = 0
            if(clickedItem == repeatTypesList[0].toString()) {
                type = ReminderRepeatType.Once.value
            } else if(clickedItem == repeatTypesList[1].toString()) {
                type = ReminderRepeatType.EveryHour.value
            } else if(clickedItem == repeatTypesList[2].toString()) {
                type = ReminderRepeatType.EveryDay.value
            } else if(clickedItem == repeatTypesList[3].toString()) {
                type = ReminderRepeatType.EveryWeek.value
            } else if(clickedItem == repeatTypesList[4].toString()) {
                type = ReminderRepeatType.EveryMonth.value
            } else if(clickedItem == repeatTypesList[5].toString()) {
                type = ReminderRepeatType.EveryYear.value
            } else if(clickedItem == repeatTypesList[6].toString()) {
                type = ReminderRepeatType.DayOfWeek.value
            }
            this.repeatType = type
            val inputType = findViewById<SetInputViewV2>(R.id.setInputViewV2RepeatType)
            inputType.setText(clickedItem)
            // The weekday row is shown only for the day-of-week repeat.
            if(this.repeatType == ReminderRepeatType.DayOfWeek.value){
                val rlReminderDays = findViewById<RelativeLayout>(R.id.rlReminderDays)
                rlReminderDays.visible()
            } else {
                // For any other repeat, the day row is hidden and both its text and selectedDays
                // are cleared, so days picked earlier are not sent with a repeat type that does
                // not use them.
                val rlReminderDays = findViewById<RelativeLayout>(R.id.rlReminderDays)
                rlReminderDays.gone()
                val inputType = findViewById<SetInputViewV2>(R.id.setInputViewV2ReminderDays)
                inputType.setText("")
                selectedDays.clear()
            }
        } catch (exception: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_reminder_addition_onSingleItemClick), exception)
        }
    }

    /**
     * Receives the full day list with checked flags, either from the multi-select sheet or from
     * populateFromReminder. It stores that list and shows the checked names as a comma-separated
     * line.
     */
    override fun onMultiItemsConfirmed(fragmentTag: String, selectedItems: List<Pair<String, Boolean>>) {
        try {
            AppLogger.debug("ReminderAdditionActivity onBottomSheetListItemMultiSelected fragmentTag = $fragmentTag")
            AppLogger.debug("ReminderAdditionActivity onBottomSheetListItemMultiSelected selectedItems.size = ${selectedItems.size}")
            var selectedDaysString = ""
            // An empty list leaves selectedDays as it was but still blanks the displayed text.
            if(selectedItems.count() > 0) {
                selectedDays.clear()
                // The list is stored in full, including unchecked days, so pickDays can reopen
                // with the same ticks.
                selectedDays.addAll(selectedItems)
                for (item in selectedItems) {
                    if(item.second) {
                        // Each checked name is followed by an Arabic comma and a space. For
                        // example, checking the first and third days gives "name1، name3، " before
                        // the trim below.
                        selectedDaysString += "${item.first}،" + " "
                    }
                }
                // Drop the trailing separator
                if(selectedDaysString != "")
                    // Removes the two trailing characters, the comma and the space, leaving
                    // "name1، name3".
                    selectedDaysString = selectedDaysString.substring(0, selectedDaysString.length - 2)
            }
            val inputType = findViewById<SetInputViewV2>(R.id.setInputViewV2ReminderDays)
            inputType.setText(selectedDaysString)
        } catch (exception: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_reminder_addition_onMultiItemsConfirmed), exception)
        }
    }

    /**
     * The layout must be set before initViews, because every setup step looks up views with
     * findViewById.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupActivity(this)
        setContentView(R.layout.activity_reminder_addition)
        initViews()
    }

    /**
     * Sets the toolbar icon and title, makes the back icon behave like the system back action, and
     * binds the wallet deposit text.
     */
    private fun setupToolbar() {
        try {
            val ivPageIcon: ImageView = findViewById<ImageView>(R.id.ivPageIcon)
            ivPageIcon.setImageResource(R.drawable.ic_toolbar_reminder_addition)
            val tvPageName = findViewById<SetTextView>(R.id.tvPageName)
            tvPageName.setText(getString(R.string.toolbar_reminder_addition_title))
            findViewById<View>(R.id.ivBack).setOnClickListener {
                onBackPressed()
            }
            val tvWalletDeposit = findViewById<SetTextView>(R.id.tvWalletDeposit)
            ActivityHelper.bindWalletDeposit(this, tvWalletDeposit)
        } catch (exception: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_reminder_addition_setup_toolbar), exception)
        }
    }

    /**
     * The order matters. readArguments must run before bindFields, which needs reminderType, and
     * before populateFromReminder, which needs reminderJson. loadOptions fills the lists the
     * pickers use. Each step catches its own exceptions, so one failing step does not stop the
     * ones after it.
     */
    private fun initViews() {
        try {
            this.reminderController = ReminderController(this)
            this.setupToolbar()
            this.readArguments()
            this.loadOptions()
            this.bindFields()
            this.populateFromReminder()
        } catch (exception: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_reminder_addition_initViews), exception)
        }
    }

    /**
     * If the bundle or a key is missing, the matching field keeps its default: type 0, and empty
     * JSON, which means a blank form.
     */
    private fun readArguments() {
        try {
            if(intent.getBundleExtra("ReminderAdditionActivity_BUNDLE_KEY") != null) {
                val bundle = intent.getBundleExtra("ReminderAdditionActivity_BUNDLE_KEY")
                if (bundle != null) {
                    if(bundle.containsKey("ReminderAdditionActivity_Reminder_Type"))
                        this.reminderType = bundle.getInt("ReminderAdditionActivity_Reminder_Type")
                    if(bundle.containsKey("ReminderAdditionActivity_Reminder_json"))
                        // A key present with a null string makes this `!!` throw. The catch then
                        // logs the error and reminderJson stays empty.
                        this.reminderJson = bundle.getString("ReminderAdditionActivity_Reminder_json")!!
                }
            }
        } catch (exception: Exception){
            AppLogger.logError("", AppUtils.getString(R.string.error_reminder_addition_read_arguments), exception)
        }
    }

    /**
     * These public click methods take a View, the signature android:onClick expects. Each one only
     * forwards to a private method.
     */
    fun addReminderClicked(view: View) {
        this.addReminder()
    }

    fun reminderDateClicked(view: View){
        this.pickDate()
    }

    fun reminderTimeClicked(view: View){
        this.pickTime()
    }

    fun reminderRepeatTypeClicked(view: View){
        this.pickRepeatType()
    }

    fun reminderDaysClicked(view: View){
        this.pickDays()
    }

    /**
     * Collects the whole form into one createReminder call. Everything is read before validation,
     * and nothing is sent unless validateInput returns true.
     */
    private fun addReminder(){
        try {
            AppLogger.debug("ReminderAdditionActivity addReminder...")
            // Input row 4 holds the description. Rows 1 to 3 are sent as the three claims below.
            val description = findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder4).getEditText().text.toString()
            // Joins the stored date and time into one timestamp. For example, hour "09", minute
            // "05" and an eventDate of D give "DT09:05:00", with seconds always 00.
            val eventDateTime = "${this.eventDate}T${this.hour}:${this.minute}:00"
            val type: Int = this.reminderType
            val repeat: Int = this.repeatType
            // The repeat count is always sent as 0 from this screen.
            val repeatCount: Int = 0
            val daysList = resources.getStringArray(R.array.days_of_week)
            val dayOfWeek: MutableList<Int> = ArrayList<Int>()
            dayOfWeek.clear()
            // Each checked day name is turned into its ReminderDayOfWeek value by its position in
            // days_of_week. The seven positions map Saturday through Friday in order, matching
            // populateFromReminder's reverse mapping.
            for (item in this.selectedDays) {
                if(item.second) {
                    when(item.first){
                        daysList[0].toString() -> dayOfWeek.add(ReminderDayOfWeek.SATURDAY.value)
                        daysList[1].toString() -> dayOfWeek.add(ReminderDayOfWeek.SUNDAY.value)
                        daysList[2].toString() -> dayOfWeek.add(ReminderDayOfWeek.MONDAY.value)
                        daysList[3].toString() -> dayOfWeek.add(ReminderDayOfWeek.TUESDAY.value)
                        daysList[4].toString() -> dayOfWeek.add(ReminderDayOfWeek.WEDNESDAY.value)
                        daysList[5].toString() -> dayOfWeek.add(ReminderDayOfWeek.THURSDAY.value)
                        daysList[6].toString() -> dayOfWeek.add(ReminderDayOfWeek.FRIDAY.value)
                    }
                }
            }

            val claims = mutableListOf<ReminderCreateClaimRequest>()
            claims.clear()
            // All three claims are always sent with fixed type keys, even for rows that bindFields
            // hid. populateFromReminder looks them up by the same keys.
            val claim1 = ReminderCreateClaimRequest("claim1", findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder1).getEditText().text.toString())
            val claim2 = ReminderCreateClaimRequest("claim2", findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder2).getEditText().text.toString())
            val claim3 = ReminderCreateClaimRequest("claim3", findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder3).getEditText().text.toString())
            claims.add(claim1)
            claims.add(claim2)
            claims.add(claim3)

            if(!this.validateInput(dayOfWeek))
                return
            reminderController.createReminder(description, eventDateTime, type, repeat, repeatCount, dayOfWeek, claims)
        } catch (exception: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_reminder_addition_add_reminder), exception)
        }
    }

    /**
     * These wrappers log and open the matching picker. Their catch blocks only see errors thrown
     * outside the picker methods, which catch their own.
     */
    private fun pickDate(){
        try {
            AppLogger.debug("ReminderAdditionActivity reminderDate...")
            this.showDatePicker()
        } catch (exception: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_reminder_addition_date_picked), exception)
        }
    }

    private fun pickTime(){
        try {
            AppLogger.debug("ReminderAdditionActivity reminderTime...")
            this.showTimePicker()
        } catch (exception: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_reminder_addition_time_picked), exception)
        }
    }

    /**
     * Lists whatever loadOptions put in repeatTypes. The chosen label comes back to
     * onSingleItemClick.
     */
    private fun pickRepeatType(){
        try {
            AppLogger.debug("ReminderAdditionActivity reminderRepeatType...")
            val bottomSheetTitle: String = getString(R.string.activity_reminder_addition_repeat_type_bottom_sheet_title)
            val listBottomSheetFragment = ListBottomSheetFragment.newInstance(
                repeatTypes,
                bottomSheetTitle
            )
            listBottomSheetFragment.show(supportFragmentManager, "REMINDER_ADDITION_REPEAT_TYPE")
        } catch (exception: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_reminder_addition_repeat_type_picked), exception)
        }
    }

    /**
     * The first time, selectedDays is filled with every day unchecked. Later openings reuse the
     * stored flags.
     */
    private fun pickDays(){
        try {
            AppLogger.debug("ReminderAdditionActivity reminderDays...")
            if(selectedDays.count() <= 0 ) {
                for (day in this.dayNames) {
                    this.selectedDays.add(Pair(day, false))
                }
            }
            // The days go to the sheet as JSON in the third argument, with an empty plain item
            // list. The confirmed selection is delivered to this activity's onMultiItemsConfirmed.
            val listBottomSheetFragmentMultiSelect = ListBottomSheetFragmentMultiSelect(selectedDays)
            val jsonResponse = ActivityHelper.toJson(listBottomSheetFragmentMultiSelect)
            val bottomSheetTitle: String = getString(R.string.activity_reminder_addition_days_bottom_sheet_title)
            val listBottomSheetFragment = ListBottomSheetFragment.newInstance(
                ArrayList(), bottomSheetTitle, jsonResponse
            )
            listBottomSheetFragment.show(supportFragmentManager, "BOTTOM_SHEET_MULTI_SELECT")
        } catch (exception: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_reminder_addition_days_picked), exception)
        }
    }

    /**
     * Appends rather than replaces, and is called once from initViews, so each label appears once.
     */
    private fun loadOptions() {
        try {
            val repeatTypesList = resources.getStringArray(R.array.reminder_repeat_type)
            repeatTypesList.forEach {
                repeatTypes.add(it)
            }
            val daysList = resources.getStringArray(R.array.days_of_week)
            daysList.forEach {
                dayNames.add(it)
            }
        } catch (exception: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_reminder_addition_load_options), exception)
        }
    }

    /**
     * Sets the labels and hints of the four input rows for the reminder type. Types that use fewer
     * fields hide row 2 or 3: General, Birthday and Medicine keep rows 1 and 4, Marriage and
     * Meeting also keep row 2, and Cheque keeps all four. If no branch matches, the layout's own
     * labels stay.
     */
    private fun bindFields() {
        try {
            if(this.reminderType == ReminderType.General.value) {
                findViewById<SetTextView>(R.id.tvReminder1).setText(R.string.activity_reminder_general_bind_fields_reminder1_label)
                findViewById<SetTextView>(R.id.tvReminder2).setText(R.string.activity_reminder_general_bind_fields_reminder2_label)
                findViewById<SetTextView>(R.id.tvReminder3).setText(R.string.activity_reminder_general_bind_fields_reminder3_label)
                findViewById<SetTextView>(R.id.tvReminder4).setText(R.string.activity_reminder_general_bind_fields_reminder4_label)
                findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder1).setHint(AppUtils.getString(R.string.activity_reminder_general_bind_fields_reminder1_hint))
                findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder4).setHint(AppUtils.getString(R.string.activity_reminder_general_bind_fields_reminder4_hint))
                val rlReminder2 = findViewById<RelativeLayout>(R.id.rlReminder2)
                rlReminder2.gone()
                val rlReminder3 = findViewById<RelativeLayout>(R.id.rlReminder3)
                rlReminder3.gone()
            } else if(this.reminderType == ReminderType.Marriage.value) {
                findViewById<SetTextView>(R.id.tvReminder1).setText(R.string.activity_reminder_marriage_bind_fields_reminder1_label)
                findViewById<SetTextView>(R.id.tvReminder2).setText(R.string.activity_reminder_marriage_bind_fields_reminder2_label)
                findViewById<SetTextView>(R.id.tvReminder3).setText(R.string.activity_reminder_marriage_bind_fields_reminder3_label)
                findViewById<SetTextView>(R.id.tvReminder4).setText(R.string.activity_reminder_marriage_bind_fields_reminder4_label)
                findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder1).setHint(AppUtils.getString(R.string.activity_reminder_marriage_bind_fields_reminder1_hint))
                findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder4).setHint(AppUtils.getString(R.string.activity_reminder_marriage_bind_fields_reminder4_hint))
                val rlReminder3 = findViewById<RelativeLayout>(R.id.rlReminder3)
                rlReminder3.gone()
            } else if(this.reminderType == ReminderType.Birthday.value) {
                findViewById<SetTextView>(R.id.tvReminder1).setText(R.string.activity_reminder_birthday_bind_fields_reminder1_label)
                findViewById<SetTextView>(R.id.tvReminder2).setText(R.string.activity_reminder_birthday_bind_fields_reminder2_label)
                findViewById<SetTextView>(R.id.tvReminder3).setText(R.string.activity_reminder_birthday_bind_fields_reminder3_label)
                findViewById<SetTextView>(R.id.tvReminder4).setText(R.string.activity_reminder_birthday_bind_fields_reminder4_label)
                findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder1).setHint(AppUtils.getString(R.string.activity_reminder_birthday_bind_fields_reminder1_hint))
                findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder4).setHint(AppUtils.getString(R.string.activity_reminder_birthday_bind_fields_reminder4_hint))
                val rlReminder2 = findViewById<RelativeLayout>(R.id.rlReminder2)
                rlReminder2.gone()
                val rlReminder3 = findViewById<RelativeLayout>(R.id.rlReminder3)
                rlReminder3.gone()
            } else if(this.reminderType == ReminderType.Meeting.value) {
                findViewById<SetTextView>(R.id.tvReminder1).setText(R.string.activity_reminder_meeting_bind_fields_reminder1_label)
                findViewById<SetTextView>(R.id.tvReminder2).setText(R.string.activity_reminder_meeting_bind_fields_reminder2_label)
                findViewById<SetTextView>(R.id.tvReminder3).setText(R.string.activity_reminder_meeting_bind_fields_reminder3_label)
                findViewById<SetTextView>(R.id.tvReminder4).setText(R.string.activity_reminder_meeting_bind_fields_reminder4_label)
                findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder1).setHint(AppUtils.getString(R.string.activity_reminder_meeting_bind_fields_reminder1_hint))
                findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder2).setHint(AppUtils.getString(R.string.activity_reminder_meeting_bind_fields_reminder2_hint))
                findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder4).setHint(AppUtils.getString(R.string.activity_reminder_meeting_bind_fields_reminder4_hint))
                val rlReminder3 = findViewById<RelativeLayout>(R.id.rlReminder3)
                rlReminder3.gone()
            } else if(this.reminderType == ReminderType.Medicine.value) {
                findViewById<SetTextView>(R.id.tvReminder1).setText(R.string.activity_reminder_medicine_bind_fields_reminder1_label)
                findViewById<SetTextView>(R.id.tvReminder2).setText(R.string.activity_reminder_medicine_bind_fields_reminder2_label)
                findViewById<SetTextView>(R.id.tvReminder3).setText(R.string.activity_reminder_medicine_bind_fields_reminder3_label)
                findViewById<SetTextView>(R.id.tvReminder4).setText(R.string.activity_reminder_medicine_bind_fields_reminder4_label)
                findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder1).setHint(AppUtils.getString(R.string.activity_reminder_medicine_bind_fields_reminder1_hint))
                findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder4).setHint(AppUtils.getString(R.string.activity_reminder_medicine_bind_fields_reminder4_hint))
                val rlReminder2 = findViewById<RelativeLayout>(R.id.rlReminder2)
                rlReminder2.gone()
                val rlReminder3 = findViewById<RelativeLayout>(R.id.rlReminder3)
                rlReminder3.gone()
            } else if(this.reminderType == ReminderType.Cheque.value) {
                findViewById<SetTextView>(R.id.tvReminder1).setText(R.string.activity_reminder_cheque_bind_fields_reminder1_label)
                findViewById<SetTextView>(R.id.tvReminder2).setText(R.string.activity_reminder_cheque_bind_fields_reminder2_label)
                findViewById<SetTextView>(R.id.tvReminder3).setText(R.string.activity_reminder_cheque_bind_fields_reminder3_label)
                findViewById<SetTextView>(R.id.tvReminder4).setText(R.string.activity_reminder_cheque_bind_fields_reminder4_label)
                findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder1).setHint(AppUtils.getString(R.string.activity_reminder_cheque_bind_fields_reminder1_hint))
                findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder2).setHint(AppUtils.getString(R.string.activity_reminder_cheque_bind_fields_reminder2_hint))
                findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder3).setHint(AppUtils.getString(R.string.activity_reminder_cheque_bind_fields_reminder3_hint))
                findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder4).setHint(AppUtils.getString(R.string.activity_reminder_cheque_bind_fields_reminder4_hint))
            }
        } catch (exception: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_reminder_addition_bind_fields), exception)
        }
    }

    /**
     * Checks run in a fixed order: date, time, repeat type, then weekdays for the day-of-week
     * repeat. The first failure shows a single alert and returns false. Any exception also returns
     * false, so addReminder does not submit.
     */
    private fun validateInput(dayOfWeek: List<Int>) : Boolean {
        try {
            if(this.eventDate == ""){
                AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.activity_reminder_action_validate_input_msg_when_date_not_selected))
                return false
            }
            if(this.hour == "" || this.minute == ""){
                AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.activity_reminder_action_validate_input_msg_when_time_not_selected))
                return false
            }
            if(this.repeatType == 0){
                AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.activity_reminder_action_validate_input_msg_when_repeat_type_not_selected))
                return false
            }
            // Only the day-of-week repeat needs at least one checked day. dayOfWeek holds just the
            // checked days converted in addReminder.
            if(this.repeatType == ReminderRepeatType.DayOfWeek.value){
                if(dayOfWeek.isEmpty()){
                    AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.activity_reminder_action_validate_input_msg_when_day_not_selected))
                    return false
                }
            }
            return true
        } catch (exception: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_reminder_addition_validate_input), exception)
        }
        return false
    }

    /**
     * Fills the form from the reminder JSON and sets the same fields the pickers would, so
     * addReminder can submit an unchanged form. It returns at once when no JSON was passed.
     */
    private fun populateFromReminder(){
        try {
            if(this.reminderJson == ""){
                return
            }
            val reminder: Reminder
            reminder = reminderFromJson(this.reminderJson)

            findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder4).getEditText().setText(reminder.description)
            // Each claim is found by its type key. If one is missing, `!!` throws, the catch logs
            // the error, and the rest of the form stays unfilled.
            findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder1).getEditText().setText(reminder.claims.find { claim -> claim.claimType == "claim1" }!!.claimValue)
            findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder2).getEditText().setText(reminder.claims.find { claim -> claim.claimType == "claim2" }!!.claimValue)
            findViewById<SetInputViewV2>(R.id.setInputViewV2Reminder3).getEditText().setText(reminder.claims.find { claim -> claim.claimType == "claim3" }!!.claimValue)

            val eventDateTime = parseDateTime(reminder.eventDateTime)
            // The parsed date parts are strings, so they are converted to Int for the Persian
            // display date.
            val persianDate = AppUtils.toPersianDate(eventDateTime.year.toInt(), eventDateTime.month.toInt(), eventDateTime.day.toInt())
            // eventDate is rebuilt from the parsed parts joined by hyphens, not taken from
            // jalaliToGregorian. The hour and minute strings are used exactly as parsed.
            this.eventDate = "${eventDateTime.year}-${eventDateTime.month}-${eventDateTime.day}"
            this.hour = eventDateTime.hour
            this.minute = eventDateTime.minute
            val time: String = "${this.hour}:${this.minute}"
            findViewById<SetInputViewV2>(R.id.setInputViewV2ReminderDate).setText(persianDate)
            findViewById<SetInputViewV2>(R.id.setInputViewV2ReminderTime).setText(time)

            this.repeatType = reminder.repeat
            val repeatTypesList = resources.getStringArray(R.array.reminder_repeat_type)
            // This is the reverse of onSingleItemClick's mapping. An unknown repeat value shows a
            // blank title, but repeatType keeps that value.
            val repeatTypeTitle: String = when(this.repeatType){
                ReminderRepeatType.Once.value -> repeatTypesList[0].toString()
                ReminderRepeatType.EveryHour.value -> repeatTypesList[1].toString()
                ReminderRepeatType.EveryDay.value -> repeatTypesList[2].toString()
                ReminderRepeatType.EveryWeek.value -> repeatTypesList[3].toString()
                ReminderRepeatType.EveryMonth.value -> repeatTypesList[4].toString()
                ReminderRepeatType.EveryYear.value -> repeatTypesList[5].toString()
                ReminderRepeatType.DayOfWeek.value -> repeatTypesList[6].toString()
                else -> ""
            }
            findViewById<SetInputViewV2>(R.id.setInputViewV2RepeatType).setText(repeatTypeTitle)
            if(this.repeatType == ReminderRepeatType.DayOfWeek.value){
                val rlReminderDays = findViewById<RelativeLayout>(R.id.rlReminderDays)
                rlReminderDays.visible()
                val daysList = resources.getStringArray(R.array.days_of_week)
                // Builds the full list in days_of_week order with nothing checked, then checks a
                // position for each stored day. For example, a dateOfWeek of [SATURDAY, MONDAY]
                // checks positions 0 and 2.
                val selectedItems: MutableList<Pair<String, Boolean>> = ArrayList<Pair<String, Boolean>>()
                for (item in daysList){
                    selectedItems.add(Pair(item, false))
                }
                for (item in reminder.dateOfWeek) {
                    when(item){
                        ReminderDayOfWeek.SATURDAY.value -> selectedItems[0] = selectedItems[0].copy(second = true)
                        ReminderDayOfWeek.SUNDAY.value -> selectedItems[1] = selectedItems[1].copy(second = true)
                        ReminderDayOfWeek.MONDAY.value -> selectedItems[2] = selectedItems[2].copy(second = true)
                        ReminderDayOfWeek.TUESDAY.value -> selectedItems[3] = selectedItems[3].copy(second = true)
                        ReminderDayOfWeek.WEDNESDAY.value -> selectedItems[4] = selectedItems[4].copy(second = true)
                        ReminderDayOfWeek.THURSDAY.value -> selectedItems[5] = selectedItems[5].copy(second = true)
                        ReminderDayOfWeek.FRIDAY.value -> selectedItems[6] = selectedItems[6].copy(second = true)
                    }
                }
                // Reuses onMultiItemsConfirmed to store the list in selectedDays and show the
                // checked names. The tag argument is ignored there.
                onMultiItemsConfirmed("call from updateUI", selectedItems)
            } else {
                // This mirrors onSingleItemClick's handling of other repeat types, so no day
                // selection is left over.
                val rlReminderDays = findViewById<RelativeLayout>(R.id.rlReminderDays)
                rlReminderDays.gone()
                val inputType = findViewById<SetInputViewV2>(R.id.setInputViewV2ReminderDays)
                inputType.setText("")
                selectedDays.clear()
            }
        } catch (exception: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_reminder_addition_populate_from), exception)
        }
    }
}
