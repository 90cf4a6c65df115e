/*
 * An Android screen for editing an existing reminder, which arrives as a JSON ReminderDB plus an
 * int type code inside a nested intent bundle built by createIntent. onCreate runs initViews, and
 * initViews must read the extras before the type-specific labelling and field filling, because
 * both read reminderType and reminderJson. Date and time pickers and two bottom sheets call back
 * into this activity and write shared state: gregorianDate, selectedHour, selectedMinute,
 * repeatType and selectedDays. saveReminder parses the original JSON again, merges the edited
 * values, maps checked day labels to day codes, builds one claim request per claim type,
 * validates, and hands everything to ReminderController.updateReminder.
 */
package ir.velvarex.etc.ui.reminder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.sgom2.ActivityHelper
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.ListBottomSheetFragment
import com.google.sgom2.ReminderController
import com.google.sgom2.parseDateTime
import com.google.sgom2.parseReminder
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.data.ReminderDayOfWeek
import ir.velvarex.etc.data.ReminderRepeatType
import ir.velvarex.etc.data.ReminderType
import ir.velvarex.etc.database.ReminderDB
import ir.velvarex.etc.model.ListBottomSheetFragmentMultiSelect
import ir.velvarex.etc.model.ReminderClaim
import ir.velvarex.etc.model.setPlus.ReminderUpdateClaimRequest
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity
import ir.velvarex.etc.ui.model.Keyboard
import ir.velvarex.etc.utlility.gone
import ir.velvarex.etc.utlility.visible
import kotlinx.android.synthetic.main.activity_reminder_edition.*

class ReminderEditionActivity : BaseKeyboardActionsActivity(),
    ListBottomSheetFragment.OnBottomSheetListItemClickListener,
    ListBottomSheetFragment.OnBottomSheetListItemMultiSelectedListener,
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener, Keyboard {

    // Created in initViews; being lateinit, any use before initViews runs throws.
    private lateinit var reminderController: ReminderController
    // Type code copied from the intent extras, 0 when the key is absent; it picks the labels in
    // setupFieldsForType and is passed unchanged to the update.
    private var reminderType: Int = 0
    // Repeat code chosen from the sheet or loaded from the reminder; 0 means nothing chosen, and
    // validateInput rejects it.
    private var repeatType: Int = 0
    private var selectedYear: Int = 0
    // Stored 1-based, since onDateSet adds 1 to the picker's 0-based month.
    private var selectedMonth: Int = 0
    private var selectedDay: Int = 0
    // Serialized ReminderDB from the intent; while it stays empty, populateFields does nothing.
    private var reminderJson: String = ""
    // Filled by loadOptionLists in resource order, so item i matches index i of the repeat-type
    // array that onSingleItemClick and populateFields compare against.
    private val repeatTypeNames = ArrayList<String>()
    private val dayNames = ArrayList<String>()
    // Holds every day label with a checked flag, not only the checked days; saveReminder and the
    // label builder skip entries whose flag is false.
    private var selectedDays: MutableList<Pair<String, Boolean>> = mutableListOf()
    // Date part of the saved dateTime; an empty value fails validation.
    private var gregorianDate: String = ""
    // Two-digit strings when set by onTimeSet; empty means no time picked, which fails validation.
    private var selectedHour: String = ""
    private var selectedMinute: String = ""

    // On screens below the device-height check, the save button is hidden while the keyboard is
    // up; taller screens keep it.
    override fun onKeyboardVisible() {
        if (!isDeviceHeightHDOrHigher()) {
            btnUpdateReminder.gone()
        }
    }

    // Always shows the button again, whatever the screen height.
    override fun onKeyboardGone() {
        btnUpdateReminder.visible()
    }

    // Opens the picker at the current hour and minute from AppUtils; the final true argument
    // selects 24-hour mode.
    private fun showTimePicker() {
        try {
            val now = AppUtils.getCurrentDateTime()

            AppLogger.debug("dateTime = $now")

            val timePickerDialog = TimePickerDialog.newInstance(
                this,
                now.hour.toInt(),
                now.minute.toInt(),
                true
            )

            timePickerDialog.show(fragmentManager, "PersianTimePickerDialog")

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReminderEditionActivity_persianTimePickerShowDialog_Exception), e)
        }
    }

    // Pads single digits so hour 7 becomes "07" and minute 30 stays "30", which keeps the saved
    // time at fixed width.
    override fun onTimeSet(view: RadialPickerLayout?, hourOfDay: Int, minute: Int) {
        try {
            selectedHour = if (hourOfDay > 9) {
                "$hourOfDay"
            } else {
                "0$hourOfDay"
            }
            selectedMinute = if (minute > 9) {
                "$minute"
            } else {
                "0$minute"
            }
            // The label shows the padded values too, so 9 and 5 show as "09:05".
            setInputViewV2ReminderTime.setText("$selectedHour:$selectedMinute")

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReminderEditionActivity_onTimeSet_Exception), e)
        }
    }

    // The Persian picker opens on today's Persian date, limited to years 1350–1450 and to dates on
    // or after 1399 with month index 0 (the first month) and day 1.
    private fun showDatePicker() {
        try {
            val pCal = PersianCalendar()
            val datePickerDialog: DatePickerDialog = DatePickerDialog.newInstance(
                this, pCal.persianYear, pCal.persianMonth, pCal.persianDay
            )

            datePickerDialog.setYearRange(1350, 1450)
            val pcalForMinDate = PersianCalendar()
            pcalForMinDate.setPersianDate(1399, 0, 1)
            datePickerDialog.setMinDate(pcalForMinDate)

            datePickerDialog.show(fragmentManager, "PersianDatePickerDialog")

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReminderEditionActivity_persianDatePickerShowDialog_Exception), e)
        }
    }

    override fun onDateSet(
        view: DatePickerDialog?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        try {
            // The displayed text is unpadded: year 1402, monthOfYear 6 and day 5 give "1402/7/5".
            val selectedDate = "$year/${monthOfYear + 1}/$dayOfMonth"
            selectedYear = year
            selectedMonth = monthOfYear + 1
            selectedDay = dayOfMonth

            // The conversion gets the 1-based month; its result is what saveReminder puts before
            // the "T".
            gregorianDate = AppUtils.jalaliToGregorian(year, selectedMonth, dayOfMonth)

            setInputViewV2ReminderDate.setText(selectedDate)

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReminderEditionActivity_onDateSet_Exception), e)
        }
    }

    // Maps the clicked label back to a repeat code by its position in the resource array; the
    // fragment tag is only logged, so any single-select sheet result is treated as a repeat type.
    override fun onSingleItemClick(
        fragmentTag: String,
        clickedItem: String
    ) {
        try {
            AppLogger.debug("ReminderEditionActivity onBottomSheetItemClicked fragmentTag = $fragmentTag")
            AppLogger.debug("ReminderEditionActivity onBottomSheetItemClicked clickedItem = $clickedItem")

            val reminderRepeatTypes = resources.getStringArray(R.array.reminder_repeat_type)

            // Text matching no entry yields 0, which validateInput later rejects.
            repeatType = when (clickedItem) {
                reminderRepeatTypes[0].toString() -> ReminderRepeatType.Once.value
                reminderRepeatTypes[1].toString() -> ReminderRepeatType.EveryHour.value
                reminderRepeatTypes[2].toString() -> ReminderRepeatType.EveryDay.value
                reminderRepeatTypes[3].toString() -> ReminderRepeatType.EveryWeek.value
                reminderRepeatTypes[4].toString() -> ReminderRepeatType.EveryMonth.value
                reminderRepeatTypes[5].toString() -> ReminderRepeatType.EveryYear.value
                reminderRepeatTypes[6].toString() -> ReminderRepeatType.DayOfWeek.value
                else -> 0
            }

            setInputViewV2RepeatType.setText(clickedItem)

            // Leaving the day-of-week repeat hides the day row and clears both the label and
            // selectedDays, so saveReminder sends an empty day list.
            if (repeatType == ReminderRepeatType.DayOfWeek.value) {
                rlReminderDays.visible()

            } else {
                rlReminderDays.gone()
                setInputViewV2ReminderDays.setText("")
                selectedDays.clear()
            }

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReminderEditionActivity_onBottomSheetItemClicked_Exception), e)
        }
    }

    // Stores the full confirmed list and shows the checked labels joined by a Persian comma and a
    // space. Also called from populateFields to reuse this logic.
    override fun onMultiItemsConfirmed(
        fragmentTag: String,
        selectedItems: List<Pair<String, Boolean>>
    ) {
        try {
            AppLogger.debug("ReminderEditionActivity onBottomSheetListItemMultiSelected fragmentTag = $fragmentTag")
            AppLogger.debug("ReminderEditionActivity onBottomSheetListItemMultiSelected selectedItems.size = ${selectedItems.size}")

            var days = ""

            // An empty list leaves selectedDays unchanged but still blanks the label, because days
            // stays "".
            if (selectedItems.isNotEmpty()) {
                selectedDays.clear()
                selectedDays.addAll(selectedItems)

                for (selectedDay in selectedItems) {
                    if (!selectedDay.second) continue
                    days += "${selectedDay.first}،" + " "
                }

                if (days != "") {
                    // Removes the trailing comma and space; with two checked days A and C the text
                    // "A، C، " becomes "A، C".
                    days = days.substring(0, days.length - 2)
                }
            }

            setInputViewV2ReminderDays.setText(days)

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReminderEditionActivity_onBottomSheetListItemMultiSelected_Exception), e)
        }
    }

    // initViews must run after setContentView, because the synthetic view references need the
    // inflated layout.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupActivity(this)
        setContentView(R.layout.activity_reminder_edition)
        initViews()
    }

    // Sets the toolbar icon and title, wires back navigation, and lets ActivityHelper fill the
    // wallet-deposit text view in the header.
    private fun setupHeader() {
        try {
            ivPageIcon.setImageResource(R.drawable.ic_data_22)
            var tvToolbarTitle = findViewById<SetTextView>(R.id.tvPageName)
            tvToolbarTitle.text = getString(R.string.reminder_activity_setup_toolbar_title)

            ivBack.setOnClickListener { onBackPressed() }

            val headerTitleTextView: SetTextView = findViewById<SetTextView>(R.id.tvWalletDeposit)
            ActivityHelper.bindWalletDeposit(this, headerTitleTextView)

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReminderEditionActivity_bindToolbar_Exception), e)
        }
    }

    // The order matters: readIntentExtras fills reminderType and reminderJson, loadOptionLists
    // fills dayNames for the days sheet, and only then are labels and values applied.
    private fun initViews() {
        try {
            reminderController = ReminderController(this)
            setupHeader()
            readIntentExtras()
            loadOptionLists()
            setupFieldsForType()
            populateFields()

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReminderEditionActivity_reminderEditionInitial_Exception), e)
        }
    }

    // The keys must match those written by createIntent; a missing key keeps the default, which is
    // 0 for the type and "" for the JSON.
    private fun readIntentExtras() {
        try {
            if (intent.getBundleExtra("ReminderEditionActivity_BUNDLE_KEY") != null) {

                val bundle = intent.getBundleExtra("ReminderEditionActivity_BUNDLE_KEY")

                bundle?.let { bndl ->
                    if (bndl.containsKey("ReminderEditionActivity_Reminder_Type")) {
                        reminderType = bndl.getInt("ReminderEditionActivity_Reminder_Type")
                    }

                    if (bndl.containsKey("ReminderEditionActivity_json")) {
                        // A stored null string makes this throw; the catch logs it and
                        // reminderJson stays empty.
                        reminderJson = bndl.getString("ReminderEditionActivity_json")!!
                    }
                }
            }

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReminderEditionActivity_extractIntentData_Exception), e)
        }
    }

    // The public handlers take a View, the signature that layout onClick attributes require; each
    // only delegates.
    fun updateReminderClicked(view: View) {
        saveReminder()
    }

    fun reminderDateClicked(view: View) {
        openDatePicker()
    }

    fun reminderTimeClicked(view: View) {
        openTimePicker()
    }

    fun reminderRepeatTypeClicked(view: View) {
        openRepeatTypeSheet()
    }

    fun reminderDaysClicked(view: View) {
        openDaysSheet()
    }

    // Parses the original JSON again, so the record and its claim ids come from the reminder as it
    // arrived, not from edited state.
    private fun saveReminder() {
        try {
            AppLogger.debug("ReminderEditionActivity updateReminder...")

            val reminderDB = ActivityHelper.fromJson(reminderJson, ReminderDB::class.java)
            val reminder = parseReminder(reminderDB)

            val description = setInputViewV2Reminder4.getEditText().text.toString()
            val date = gregorianDate
            // With gregorianDate "2023-10-27", hour "09" and minute "05", this gives
            // "2023-10-27T09:05:00".
            val dateTime = "${date}T${selectedHour}:${selectedMinute}:00"
            val type = reminderType
            val repeat = repeatType
            val repeatCount = 0 // currently zero

            val dayNames = resources.getStringArray(R.array.days_of_week)

            var daysOfWeek = mutableListOf<Int>()
            daysOfWeek.clear()

            // Label position decides the code: entry 0 of days_of_week maps to SATURDAY through
            // entry 6 to FRIDAY, so the array must list days Saturday first; labels matching none
            // are dropped.
            for (selectedDay in selectedDays) {
                if (!selectedDay.second) continue

                when (selectedDay.first) {
                    dayNames[0].toString() -> daysOfWeek.add(ReminderDayOfWeek.SATURDAY.value)
                    dayNames[1].toString() -> daysOfWeek.add(ReminderDayOfWeek.SUNDAY.value)
                    dayNames[2].toString() -> daysOfWeek.add(ReminderDayOfWeek.MONDAY.value)
                    dayNames[3].toString() -> daysOfWeek.add(ReminderDayOfWeek.TUESDAY.value)
                    dayNames[4].toString() -> daysOfWeek.add(ReminderDayOfWeek.WEDNESDAY.value)
                    dayNames[5].toString() -> daysOfWeek.add(ReminderDayOfWeek.THURSDAY.value)
                    dayNames[6].toString() -> daysOfWeek.add(ReminderDayOfWeek.FRIDAY.value)
                }
            }

            val claims = mutableListOf<ReminderUpdateClaimRequest>()
            claims.clear()

            // A reminder without a claim of this type makes the non-null assertion throw before
            // validation; the catch logs it and nothing is saved.
            val claim1Id: ReminderClaim = (reminder.claims.firstOrNull { (it.claimType == "claim1") })!!
            // Rows hidden by setupFieldsForType still hold the values populateFields put in them,
            // so their claims go back unchanged.
            val claim1 = ReminderUpdateClaimRequest(
                claim1Id.id,
                setInputViewV2Reminder1.getEditText().text.toString()
            )

            val claim2Id: ReminderClaim = (reminder.claims.firstOrNull { (it.claimType == "claim2") })!!
            val claim2 = ReminderUpdateClaimRequest(
                claim2Id.id,
                setInputViewV2Reminder2.getEditText().text.toString()
            )

            val claim3Id: ReminderClaim = (reminder.claims.firstOrNull { (it.claimType == "claim3") })!!
            val claim3 = ReminderUpdateClaimRequest(
                claim3Id.id,
                setInputViewV2Reminder3.getEditText().text.toString()
            )

            claims.add(claim1)
            claims.add(claim2)
            claims.add(claim3)

            // Validation runs only after every claim is built, and it gets the mapped day codes
            // rather than the raw selections.
            if (!validateInput(daysOfWeek)) return

            reminderController.updateReminder(
                reminderDB,
                description,
                dateTime,
                type,
                repeat,
                repeatCount,
                daysOfWeek,
                claims
            )

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReminderEditionActivity_updateReminder_Exception), e)
        }
    }

    // Wrap the picker calls in an extra log line and a second catch with a message of their own.
    private fun openDatePicker() {
        try {
            AppLogger.debug("ReminderEditionActivity reminderDate...")
            showDatePicker()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReminderEditionActivity_reminderDate_Exception), e)
        }
    }

    private fun openTimePicker() {
        try {
            AppLogger.debug("ReminderEditionActivity reminderTime...")
            showTimePicker()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReminderEditionActivity_reminderTime_Exception), e)
        }
    }

    // Shows the repeat-type names as a single-select sheet; the choice comes back through
    // onSingleItemClick.
    private fun openRepeatTypeSheet() {
        try {
            AppLogger.debug("ReminderEditionActivity reminderRepeatType...")

            val fragment = ListBottomSheetFragment.newInstance(
                repeatTypeNames, getString(R.string.ReminderEditionActivity_getString_Exception)
            )

            fragment.show(supportFragmentManager, "REMINDER_ADDITION_REPEAT_TYPE")

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReminderEditionActivity_reminderRepeatType_Exception), e)
        }
    }

    private fun openDaysSheet() {
        try {
            AppLogger.debug("ReminderEditionActivity reminderDays...")

            // On the first open with no reminder days loaded, every day starts unchecked; later
            // opens reuse the stored flags, so earlier checks stay visible.
            if (selectedDays.isEmpty()) {
                for (dayName in dayNames) {
                    selectedDays.add(Pair(dayName, false))
                }
            }

            // The items travel as JSON in a ListBottomSheetFragmentMultiSelect, which is why an
            // empty item list is passed beside it.
            val json = ActivityHelper.toJson(
                ListBottomSheetFragmentMultiSelect(selectedDays)
            )

            val fragment = ListBottomSheetFragment.newInstance(
                ArrayList(), getString(R.string.reminder_edition_activity_open_days_sheet_title), json
            )

            fragment.show(supportFragmentManager, "BOTTOM_SHEET_MULTI_SELECT")

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReminderEditionActivity_reminderDays_Exception), e)
        }
    }

    // Appends to the lists without clearing them, so a second call would duplicate every option.
    private fun loadOptionLists() {
        try {
            // load option lists for repeat types and days of week
            val reminderRepeatTypes = resources.getStringArray(R.array.reminder_repeat_type)
            for (reminderRepeatType in reminderRepeatTypes) {
                repeatTypeNames.add(reminderRepeatType)
            }

            val daysOfWeek = resources.getStringArray(R.array.days_of_week)
            for (dayOfWeek in daysOfWeek) {
                dayNames.add(dayOfWeek)
            }

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReminderEditionActivity_initListBottomSheetAdapterDataSet_Exception), e)
        }
    }

    // Sets labels and hints for the four rows by type and hides unused rows. Row 4 is the
    // description field, which saveReminder reads. General, Birthday and Medicine keep only row 1.
    // Marriage and Meeting keep rows 1 and 2. Cheque keeps all three. An unmatched type leaves the
    // layout defaults.
    private fun setupFieldsForType() {
        try {
            if (reminderType == ReminderType.General.value) {
                tvReminder1.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_9)
                tvReminder2.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_10)
                tvReminder3.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_11)
                tvReminder4.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_12)

                setInputViewV2Reminder1.setHint(AppUtils.getString(R.string.reminder_edition_activity_setup_fields_for_type_hint_7))
                setInputViewV2Reminder4.setHint(AppUtils.getString(R.string.reminder_edition_activity_setup_fields_for_type_hint_8))

                rlReminder2.gone()
                rlReminder3.gone()

            } else if (reminderType == ReminderType.Marriage.value) {
                tvReminder1.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_13)
                tvReminder2.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_14)
                tvReminder3.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_15)
                tvReminder4.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_16)

                setInputViewV2Reminder1.setHint(AppUtils.getString(R.string.reminder_edition_activity_setup_fields_for_type_hint_9))
                setInputViewV2Reminder4.setHint(AppUtils.getString(R.string.reminder_edition_activity_setup_fields_for_type_hint_10))

                // Marriage shows row 2 but sets no hint for it.
                rlReminder3.gone()

            } else if (reminderType == ReminderType.Birthday.value) {
                tvReminder1.setText(R.string.reminder_edition_activity_setup_fields_for_type_label)
                tvReminder2.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_2)
                tvReminder3.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_3)
                tvReminder4.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_4)

                setInputViewV2Reminder1.setHint(AppUtils.getString(R.string.reminder_edition_activity_setup_fields_for_type_hint))
                setInputViewV2Reminder4.setHint(AppUtils.getString(R.string.reminder_edition_activity_setup_fields_for_type_hint_2))

                rlReminder2.gone()
                rlReminder3.gone()

            } else if (reminderType == ReminderType.Meeting.value) {
                tvReminder1.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_21)
                tvReminder2.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_22)
                tvReminder3.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_23)
                tvReminder4.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_24)

                setInputViewV2Reminder1.setHint(AppUtils.getString(R.string.reminder_edition_activity_setup_fields_for_type_hint_13))
                setInputViewV2Reminder2.setHint(AppUtils.getString(R.string.reminder_edition_activity_setup_fields_for_type_hint_14))

                setInputViewV2Reminder4.setHint(AppUtils.getString(R.string.reminder_edition_activity_setup_fields_for_type_hint_15))

                rlReminder3.gone()

            } else if (reminderType == ReminderType.Medicine.value) {
                tvReminder1.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_17)
                tvReminder2.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_18)
                tvReminder3.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_19)
                tvReminder4.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_20)

                setInputViewV2Reminder1.setHint(AppUtils.getString(R.string.reminder_edition_activity_setup_fields_for_type_hint_11))
                setInputViewV2Reminder4.setHint(AppUtils.getString(R.string.reminder_edition_activity_setup_fields_for_type_hint_12))

                rlReminder2.gone()
                rlReminder3.gone()

            } else if (reminderType == ReminderType.Cheque.value) {
                tvReminder1.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_5)
                tvReminder2.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_6)
                tvReminder3.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_7)
                tvReminder4.setText(R.string.reminder_edition_activity_setup_fields_for_type_label_8)

                setInputViewV2Reminder1.setHint(AppUtils.getString(R.string.reminder_edition_activity_setup_fields_for_type_hint_3))
                setInputViewV2Reminder2.setHint(AppUtils.getString(R.string.reminder_edition_activity_setup_fields_for_type_hint_4))
                setInputViewV2Reminder3.setHint(AppUtils.getString(R.string.reminder_edition_activity_setup_fields_for_type_hint_5))
                setInputViewV2Reminder4.setHint(AppUtils.getString(R.string.reminder_edition_activity_setup_fields_for_type_hint_6))
            }

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReminderEditionActivity_checkReminderType_Exception), e)
        }
    }

    // Fills the form from the incoming reminder so a save without edits sends the original values
    // back.
    private fun populateFields() {
        try {
            if (reminderJson == "") return

            val reminderDB = ActivityHelper.fromJson(reminderJson, ReminderDB::class.java)
            val reminder = parseReminder(reminderDB)

            setInputViewV2Reminder4.getEditText().setText(reminder.description)

            // A missing claim type throws; the catch then skips every field below, leaving date,
            // time and repeat empty.
            val claim1: ReminderClaim = (reminder.claims.firstOrNull { (it.claimType == "claim1") })!!
            setInputViewV2Reminder1.getEditText().setText(claim1.claimValue)

            val claim2: ReminderClaim = (reminder.claims.firstOrNull { (it.claimType == "claim2") })!!
            setInputViewV2Reminder2.getEditText().setText(claim2.claimValue)

            val claim3: ReminderClaim = (reminder.claims.firstOrNull { (it.claimType == "claim3") })!!
            setInputViewV2Reminder3.getEditText().setText(claim3.claimValue)

            val dateTime = parseDateTime(reminder.eventDateTime)

            // Date
            val dateStr = AppUtils.toPersianDate(
                dateTime.year.toInt(),
                dateTime.month.toInt(),
                dateTime.day.toInt()
            )

            // Rebuilt from the parsed parts joined by hyphens, so a save without picking a date
            // keeps the original date.
            gregorianDate = "${dateTime.year}-${dateTime.month}-${dateTime.day}"

            // Time
            selectedHour = dateTime.hour
            // Used as parsed, without the padding onTimeSet applies.
            selectedMinute = dateTime.minute

            val timeStr = "${selectedHour}:${selectedMinute}"

            setInputViewV2ReminderDate.setText(dateStr)
            setInputViewV2ReminderTime.setText(timeStr)

            // Repeat Type
            repeatType = reminder.repeat

            // find repeat type str
            val repeatTypeStr: String
            val reminderRepeatTypes = resources.getStringArray(R.array.reminder_repeat_type)

            // The reverse of the mapping in onSingleItemClick; an unknown code shows an empty
            // label, but repeatType keeps the raw value and passes validation as long as it is
            // nonzero.
            repeatTypeStr = when (repeatType) {
                ReminderRepeatType.Once.value -> reminderRepeatTypes[0].toString()
                ReminderRepeatType.EveryHour.value -> reminderRepeatTypes[1].toString()
                ReminderRepeatType.EveryDay.value -> reminderRepeatTypes[2].toString()
                ReminderRepeatType.EveryWeek.value -> reminderRepeatTypes[3].toString()
                ReminderRepeatType.EveryMonth.value -> reminderRepeatTypes[4].toString()
                ReminderRepeatType.EveryYear.value -> reminderRepeatTypes[5].toString()
                ReminderRepeatType.DayOfWeek.value -> reminderRepeatTypes[6].toString()
                else -> ""
            }

            setInputViewV2RepeatType.setText(repeatTypeStr)

            if (repeatType == ReminderRepeatType.DayOfWeek.value) {
                rlReminderDays.visible()

                val selectedDayNames = resources.getStringArray(R.array.days_of_week)

                // Starts from all days unchecked and flips only the stored codes, using the same
                // Saturday-first positions as saveReminder; the days array must have at least
                // seven entries.
                val selectedDaysTemp = mutableListOf<Pair<String, Boolean>>()
                for (dayName in selectedDayNames) {
                    selectedDaysTemp.add(Pair(dayName, false))
                }

                for (dayOfWeek in reminder.dateOfWeek) {
                    when (dayOfWeek) {
                        ReminderDayOfWeek.SATURDAY.value -> selectedDaysTemp[0] =
                            selectedDaysTemp[0].copy(second = true)

                        ReminderDayOfWeek.SUNDAY.value -> selectedDaysTemp[1] =
                            selectedDaysTemp[1].copy(second = true)

                        ReminderDayOfWeek.MONDAY.value -> selectedDaysTemp[2] =
                            selectedDaysTemp[2].copy(second = true)

                        ReminderDayOfWeek.TUESDAY.value -> selectedDaysTemp[3] =
                            selectedDaysTemp[3].copy(second = true)

                        ReminderDayOfWeek.WEDNESDAY.value -> selectedDaysTemp[4] =
                            selectedDaysTemp[4].copy(second = true)

                        ReminderDayOfWeek.THURSDAY.value -> selectedDaysTemp[5] =
                            selectedDaysTemp[5].copy(second = true)

                        ReminderDayOfWeek.FRIDAY.value -> selectedDaysTemp[6] =
                            selectedDaysTemp[6].copy(second = true)
                    }
                }

                // Routed through the multi-select callback so selectedDays and the day label are
                // set just as after a user confirmation; the tag string is only logged.
                onMultiItemsConfirmed("call from updateUI", selectedDaysTemp)

            } else {
                rlReminderDays.gone()

                setInputViewV2ReminderDays.setText("")
                selectedDays.clear()
            }

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReminderEditionActivity_updateUI_Exception), e)
        }
    }

    // Checks run in order: date, time, repeat code, then days for the day-of-week repeat. The
    // first failure shows one alert and returns false, and any exception also returns false.
    private fun validateInput(dayOfWeeks: List<Int>?): Boolean {
        try {
            // reminder date is required
            if (gregorianDate == "") {
                AppLogger.showAlertDialog(
                    this,
                    "",
                    AppUtils.getString(R.string.ReminderEditionActivity_validateInput2_Exception)
                )
                return false
            }

            // reminder time is required
            if (selectedHour == "" || selectedMinute == "") {
                AppLogger.showAlertDialog(
                    this,
                    "",
                    AppUtils.getString(R.string.ReminderEditionActivity_validateInput4_Exception)
                )
                return false
            }

            // reminder repeat type is required
            if (repeatType == 0) {
                AppLogger.showAlertDialog(
                    this,
                    "",
                    AppUtils.getString(R.string.ReminderEditionActivity_validateInput3_Exception)
                )
                return false
            }

            // reminder days is required when type day of week
            if (repeatType == ReminderRepeatType.DayOfWeek.value && dayOfWeeks.isNullOrEmpty()) {
                AppLogger.showAlertDialog(
                    this,
                    "",
                    AppUtils.getString(R.string.ReminderEditionActivity_validateInput_Exception)
                )
                return false
            }
            return true

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReminderEditionActivity_validation_Exception), e)
            return false
        }
    }

    companion object {
        /**
         * Puts the type and JSON in a nested bundle under one extra; its keys must match those
         * read in readIntentExtras.
         */
        fun createIntent(context: Context, reminderType: Int, json: String): Intent {
            var bundle = Bundle()
            bundle.putInt("ReminderEditionActivity_Reminder_Type", reminderType)
            bundle.putString("ReminderEditionActivity_json", json)

            var intent = Intent(context, ReminderEditionActivity::class.java)
            intent.putExtra("ReminderEditionActivity_BUNDLE_KEY", bundle)

            return intent
        }
    }
}
