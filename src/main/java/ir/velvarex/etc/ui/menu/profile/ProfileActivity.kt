/*
 * Shows and edits the user's profile: name, family name, national code, email, a 24-character
 * sheba value, gender and a Jalali birthday. On create it inflates the layout, fills the fields
 * from the Profile delivered through the vm trigger, and wires the listeners. Birthday and gender
 * cannot be typed; they are set only by the Persian date picker, the gender dialog or the loaded
 * profile, and each stores its value in a field as well as in its text box. On OK, saveProfile
 * runs validateInputs, then an age-range check, and then hands the values to ProfileController
 * through one of two submit calls.
 */
package ir.velvarex.etc.ui.menu.profile

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import androidx.lifecycle.Observer
import com.google.sgom2.AppResources
import com.google.sgom2.AppUtils
import com.google.sgom2.AppLogger
import com.google.sgom2.GenderDialog
import com.google.sgom2.HelpCommands
import com.google.sgom2.ConnectivityHelper
import com.google.sgom2.ProfileController
import com.google.sgom2.ProfileViewModel
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity
import ir.velvarex.etc.database.ObjectBox
import ir.velvarex.etc.database.Profile
import kotlinx.android.synthetic.main.profile_page.*
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Receives the picked date through onDateSet and the chosen gender through onGenderSelected.
 */
class ProfileActivity : BaseActivity(), GenderDialog.Listener,
    DatePickerDialog.OnDateSetListener {
    private val vm: ProfileViewModel by viewModel()
    /**
     * Assigned in initProfile, which customizeOnCreate runs before setListeners, so it exists
     * before the OK button can call saveProfile.
     */
    private lateinit var profileController: ProfileController

    /**
     * The three Jalali fields hold the birthday as numbers, with month 1-based. Zero means unset.
     * saveProfile reads them, not the birthday text, so every path that sets the text also sets
     * these.
     */
    private var jalaliYear = 0
    private var jalaliMonth = 0
    private var jalaliDay = 0
    /**
     * Defaults to 1 until a profile or a dialog choice replaces it. Every value other than 1 is
     * shown as female.
     */
    private var gender: Int = 1

    override fun customizeOnCreate() {
        // The layout must be inflated first, because the synthetic view references used by
        // initProfile and setListeners resolve against it.
        setContentView(R.layout.profile_page)
        initProfile()
        setListeners()
    }

    private fun initProfile() {
        try {
            profileController = ProfileController(this)
            etName.requestFocus()
            // TYPE_NULL keeps the keyboard from editing these boxes, so their text comes only from
            // the picker, the dialog or fillProfile.
            etBirthday.inputType = InputType.TYPE_NULL
            etGender.inputType = InputType.TYPE_NULL
            if (gender == 1) {
                etGender.setText(AppUtils.getString(R.string.profile_page_gender_male))
            } else {
                etGender.setText(AppUtils.getString(R.string.profile_page_gender_female))
            }

            // The observer ignores null and fills the form for each non-null Profile it receives.
            vm.trigger.observe(this, Observer<Profile?> {
                AppLogger.debug("vm.trigger.observe = \n $it")
                if (it != null) {
                    fillProfile(it)
                }
            })
            // Any exception in this setup, including one thrown by this load call, is logged, and
            // the form stays at its defaults.
            vm.loadProfile()
            HelpCommands.reset()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ProfileActivity_profileInitial_Exception), e)
        }
    }

    private fun setListeners() {
        // Exceptions from hiding the keyboard or going back are caught and dropped here, with no
        // log.
        fabBack.setOnClickListener {
            try {
                AppUtils.hideKeyboard(this)
                onBackPressed()
            } catch (e: Exception) {
            }
        }

        fabHelp.setOnClickListener {
            showHelpCommands()
        }

        bOk.setOnClickListener {
            saveProfile()
        }

        // The focus and click listeners both open the picker. The first tap on an unfocused field
        // only moves focus, and later taps only fire click, so either kind of tap opens it. Each
        // also clears the old error.
        etBirthday.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                tilBirthday.error = null
                showDatePicker()
            }
        }
        etBirthday.setOnClickListener {
            tilBirthday.error = null
            showDatePicker()
        }

        // Same focus-plus-click pairing as the birthday field, showing the gender dialog with this
        // activity as its listener.
        etGender.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                tilGender.error = null
                GenderDialog(this, this)
            }
        }
        etGender.setOnClickListener {
            tilGender.error = null
            GenderDialog(this, this)
        }

        // Each text watcher clears its field's error after an edit. A message set by
        // validateInputs therefore stays visible until the user changes that field.
        etName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                tilName.error = null
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }
        })

        etFamily.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                tilLastName.error = null
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }
        })

        etNationalCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                tilNationalCode.error = null
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }
        })

        etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                tilEmail.error = null
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }
        })

        etSheba.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                tilSheba.error = null
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }
        })
    }

    /**
     * Copies a loaded Profile into the form and the backing fields. The sheba value comes from
     * ObjectBox rather than from the profile.
     */
    private fun fillProfile(profile: Profile) {
        try {
            etName.setText(profile.firstName)
            etFamily.setText(profile.lastName)
            etNationalCode.setText(profile.nationalCode)
            // A null email leaves the box as it is instead of setting null text.
            if (profile.email != null) {
                etEmail.setText(profile.email)
            }

            gender = profile.gender
            if (gender == 1) {
                etGender.setText(AppUtils.getString(R.string.profile_page_gender_male))
            } else {
                etGender.setText(AppUtils.getString(R.string.profile_page_gender_female))
            }

            jalaliYear = profile.jalaliYear
            jalaliMonth = profile.jalaliMonth
            jalaliDay = profile.jalaliDay
            // Shows the birthday only when all three parts are nonzero. Year 1370, month 5, day 9
            // displays as 1370/5/9. If any part is zero the box stays empty, which validateInputs
            // later reports as a missing birthday.
            if (jalaliYear != 0 && jalaliMonth != 0 && jalaliDay != 0) {
                val date = "$jalaliYear/$jalaliMonth/$jalaliDay"
                etBirthday.setText(date)
            }

            if (ObjectBox.isShebaCodeExist()) {
                etSheba.setText(ObjectBox.getShebaCode())
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ProfileActivity_setUI_Exception), e)
        }
    }

    private fun saveProfile() {
        try {

            // Without a network connection the method does nothing: no validation and no message.
            if (ConnectivityHelper.isNetworkConnected(this)) {
                AppResources.onButtonClick(this, bOk)

                val firstName: String = etName.text.toString().trim()
                val lastName: String = etFamily.text.toString().trim()
                val nationalCode: String = etNationalCode.text.toString().trim()
                var email: String? = etEmail.text.toString().trim()
                var sheba: String? = etSheba.text.toString().trim()
                val birthday: String = etBirthday.text.toString().trim()

                // Validation => and show proper error to user.
                if (!validateInputs(
                        firstName,
                        lastName,
                        nationalCode,
                        email,
                        sheba,
                        birthday
                    )
                ) return


                // validateInputs treats empty and null alike, so blank email and sheba are turned
                // into null only after it passes.
                if (email == "") email = null
                if (sheba == "") sheba = null

                // The length and validity checks run on the code as typed. Only the value sent on
                // is converted to English digits.
                val correctNationalCode = AppResources.toEnglishDigits(nationalCode)
                // The limits use the year part of the current Persian date. For a current year Y,
                // a birth year above Y-18 fails as under 18, a year below Y-130 fails as over 130,
                // and Y-18 and Y-130 themselves pass. The birthday box stays empty until it is set
                // together with the Jalali fields, so jalaliYear here is the validated birthday's
                // year.
                val maxAge = AppUtils.getCurrentPersianDate().split("/")[0].toInt() - 18
                val minAge = AppUtils.getCurrentPersianDate().split("/")[0].toInt() - 130
                if (jalaliYear > maxAge) {
                    tilBirthday.error =
                        AppUtils.getString(R.string.error_birthday_under_18)
                    return
                } else if (jalaliYear < minAge) {
                    tilBirthday.error =
                        AppUtils.getString(R.string.error_birthday_older_130)
                    return
                } else {
                    // A blank sheba goes through submitProfile with an extra trailing null. A
                    // filled one goes through submit, which takes no trailing argument.
                    if (sheba == "" || sheba == null || sheba.isEmpty()) {
                        profileController.submitProfile(
                            firstName,
                            lastName,
                            correctNationalCode,
                            email,
                            gender,
                            jalaliYear,
                            jalaliMonth,
                            jalaliDay,
                            sheba,
                            null
                        )
                    } else {
                        profileController.submit(
                            firstName,
                            lastName,
                            correctNationalCode,
                            email,
                            gender,
                            jalaliYear,
                            jalaliMonth,
                            jalaliDay,
                            sheba
                        )
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ProfileActivity_saveProfile_Exception), e)
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, so only one field shows
     * an error per attempt. It returns false after setting that field's message, or true when
     * every check passes.
     */
    private fun validateInputs(
        firstName: String?,
        lastName: String?,
        nationalCode: String?,
        email: String?,
        sheba: String?,
        birthday: String?
    ): Boolean {
        // first name can't be empty
        return if (firstName.isNullOrEmpty()) {
            tilName.error =
                AppUtils.getString(R.string.error_profile_first_name_null)
            false
            // last name can't be empty
        } else if (lastName.isNullOrEmpty()) {
            tilLastName.error =
                AppUtils.getString(R.string.error_profile_last_name_null)
            false
            // national code can't be null
        } else if (nationalCode.isNullOrEmpty()) {
            tilNationalCode.error =
                AppUtils.getString(R.string.error_profile_national_code_null)
            false
            // national code length must be 10
        } else if (nationalCode.length != 10) {
            tilNationalCode.error =
                AppUtils.getString(R.string.error_profile_national_code_length)
            false
            // national code is not valid
        } else if (!ConnectivityHelper.isValidNationalCode(nationalCode)) {
            tilNationalCode.error =
                AppUtils.getString(R.string.error_profile_national_code_invalid)
            false
            // birthday can't be null or empty
        } else {
            // Don't reorder following lines, birthday null condition must be checked
            // before email because of it's errorMsg priority
            AppLogger.debug("birthday = $birthday")
            // Only the birthday text's presence is checked here. Its range is checked later in
            // saveProfile.
            if (birthday == null || birthday == "") {
                tilBirthday.error =
                    AppUtils.getString(R.string.error_birthday_null)
                false
            } else {
                // Email and sheba are optional: each is validated only when not empty. Email comes
                // first, so an invalid email hides a wrong sheba length until the email is
                // corrected.
                if (!email.isNullOrEmpty() && !ConnectivityHelper.isValidEmail(email)) {
                    tilEmail.error =
                        AppUtils.getString(R.string.error_profile_email_invalid)
                    return false
                } else if (!sheba.isNullOrEmpty() && sheba.length != 24) {
                    tilSheba.error =
                        AppUtils.getString(R.string.error_profile_sheba_invalid)
                    return false
                }
                true
            }
        }
    }

    private fun showDatePicker() {
        try {
            // The picker opens on today's Persian date and ignores any birthday already chosen.
            val now = PersianCalendar()
            val persianCalendar =
                DatePickerDialog.newInstance(
                    this@ProfileActivity,
                    now.persianYear,
                    now.persianMonth,
                    now.persianDay
                )
            val maxDateCalendar = PersianCalendar()
            // The latest selectable date is built from the current year, the current month value
            // plus one, and day 1.
            maxDateCalendar.setPersianDate(now.persianYear, now.persianMonth + 1, 1)
            persianCalendar.setMaxDate(maxDateCalendar)
            persianCalendar.show(fragmentManager, "PersianDatePickerDialog")
        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.ProfileActivity_persianPickerShowDialog2_Exception),
                e
            )
        }
    }

    private fun showHelpCommands() {
        try {
            // Passes the header view with the title help text. The numeric arguments go to
            // HelpCommands unchanged.
            HelpCommands.show(
                this@ProfileActivity,
                1,
                intArrayOf(2),
                arrayOf(rl_header),
                arrayOf(""),
                arrayOf(AppUtils.getString(R.string.profile_page_tvTitle_help))
            )
        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.ProfileActivity_showHelpCommands_Exception),
                e
            )
        }
    }

    override fun onDateSet(
        view: DatePickerDialog?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        try {

            // The picker's month arrives zero-based, so one is added for both the text and
            // jalaliMonth. Picking index 0 on day 15 of year Y shows Y/1/15 and stores month 1.
            val date = "$year/${monthOfYear + 1}/$dayOfMonth"
            etBirthday.setText(date)
            jalaliYear = year
            jalaliMonth = monthOfYear + 1
            jalaliDay = dayOfMonth

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ProfileActivity_onDateSet_Exception), e)
        }

    }

    override fun onGenderSelected(selectedGender: Int) {
        try {
            // Updates the stored code and the shown label together, so saveProfile sends the same
            // gender the user sees.
            this.gender = selectedGender
            if (selectedGender == 1) {
                etGender.setText(AppUtils.getString(R.string.profile_page_gender_male))
            } else {
                etGender.setText(AppUtils.getString(R.string.profile_page_gender_female))
            }
        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.ProfileActivity_profileGenderListener_Exception),
                e
            )
        }
    }

}
