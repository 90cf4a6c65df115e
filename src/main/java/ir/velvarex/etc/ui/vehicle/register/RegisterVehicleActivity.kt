/*
 * Collects a vehicle's title, class, optional VIN, plate parts and an optional card photo, and
 * passes them to VehicleController.submitVehicle once the submit button's checks pass.
 * customizeOnCreate inflates the layout, creates the controller and wires the listeners through
 * setupClickListeners. The class and plate type are chosen in picker dialogs whose results come
 * back through the two Listener callbacks, and choosing a class opens the plate type picker, which
 * in turn rebuilds the plate letter spinner. The activity's fields hold the current choices
 * between these callbacks until submit reads them. The card photo arrives in onActivityResult
 * after a camera permission check and an explanatory prompt.
 */
package ir.velvarex.etc.ui.vehicle.register

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.sgom2.AppResources
import com.google.sgom2.AppUtils
import com.google.sgom2.InvitationCodeValidator
import com.google.sgom2.ConnectivityHelper
import com.google.sgom2.VehicleController
import com.google.sgom2.PlateTypePicker
import com.google.sgom2.VehicleClassPicker
import com.google.sgom2.AppLogger
import cn.pedant.SweetAlert.SweetAlertDialog

import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity
import ir.velvarex.etc.data.PlateLetter
import ir.velvarex.etc.data.DataKt.VEHICLE_CLASSES
import ir.velvarex.etc.data.VEHICLE_PLATE_LETTERS
import ir.velvarex.etc.data.DataKt.PLATE_TYPES
import ir.velvarex.etc.data.VehicleClass
import ir.velvarex.etc.data.VehiclePlateLetter
import ir.velvarex.etc.data.VehiclePlateType

import java.util.ArrayList

import kotlinx.android.synthetic.main.vehicle_register_page.*

class RegisterVehicleActivity : BaseActivity(),
  PlateTypePicker.Listener,
  VehicleClassPicker.Listener {
  // Null when the VIN field is left empty; set on submit only after the 17-character check passes.
  private var vehicleVin: String? = null
  // Set from the camera result in onActivityResult; if no photo was taken it stays null and is
  // still passed to submitVehicle.
  private var cardImage: Bitmap? = null
  // Created in customizeOnCreate before any listener is wired, so listener code finds it
  // initialised.
  private lateinit var vehicleController: VehicleController
  private var plateIrText: String = ""
  private var plate3numText: String = ""
  // Letter sent on submit. The spinner callbacks write it only while ivMalulin is GONE, and
  // onPlateTypeSelected sets a fixed value for one plate type; until a letter is chosen, its empty
  // default name reaches validatePlate.
  private var plateLetter: PlateLetter = PlateLetter("", 0)
  private var plate2numText: String = ""
  private var plateTypeIndex: Int = -1
  private var plateIrAltText: String = ""
  private var vehicleTitle: String = ""
  // The submit handler treats this default's id of 0 as "no class chosen" and rejects the form.
  private var vehicleClass: VehicleClass = VehicleClass("", 0)
  private var plateType: VehiclePlateType = VehiclePlateType("", 0)
  private var plateLetterInfo: VehiclePlateLetter = VehiclePlateLetter(0, "", 0, 0, 0)
  // Used only for the permission request; the camera result is matched against
  // vehicleController.cameraRequestCode instead.
  private val cameraRequestCode: Int = 1
  // Only constructs the picker; because this activity is passed as its listener, the choice
  // returns through onVehicleClassSelected. Failures are logged, not rethrown.
  private fun showVehicleClassDialog() {
    try {
      VehicleClassPicker(this, this, VEHICLE_CLASSES)
    } catch (e: Exception) {
      AppLogger.logError(
        "",
        AppUtils.getString(R.string.VehicleActivity_vehicleClassShowDialog_Exception),
        e
      )
    }
  }

  // Builds five parallel lists from the VEHICLE_PLATE_LETTERS entries whose plateTypeId matches,
  // keeping source order, so index i in every list describes the same letter and equals spinner
  // position i. For example, if three entries match, each list holds three items and position 1
  // reads the second item from each.
  private fun setupPlateLetterSpinner(plateTypeId: Int) {
    try {
      val plateTypeIds: ArrayList<Int> = arrayListOf()
      val licencePlateNames: ArrayList<String> = arrayListOf()
      val licencePlateIds: ArrayList<Int> = arrayListOf()
      val textColors: ArrayList<Int> = arrayListOf()
      val backColors: ArrayList<Int> = arrayListOf()
      for (letter in VEHICLE_PLATE_LETTERS) {
        if (letter.plateTypeId == plateTypeId) {
          plateTypeIds.add(letter.plateTypeId)
          licencePlateNames.add(letter.licencePlateName)
          licencePlateIds.add(letter.licencePlateId)
          textColors.add(letter.textColor)
          backColors.add(letter.backColor)
        }
      }
      // Assigning a new adapter replaces the old entries, so picking another plate type drops the
      // previous type's letters.
      sPlateLetter.adapter =
        ArrayAdapter<String>(this, R.layout.spnr_plate_letter, licencePlateNames)
      sPlateLetter.onItemSelectedListener = object :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
          parent: AdapterView<*>?,
          view: View?,
          position: Int,
          l: Long
        ) {
          plateLetterInfo = VehiclePlateLetter(
            plateTypeIds[position],
            licencePlateNames[position],
            licencePlateIds[position],
            textColors[position],
            backColors[position]
          )
          applyPlateColors(backColors[position], textColors[position])
          // While ivMalulin is visible, the fixed letter from onPlateTypeSelected must survive
          // spinner events, so the chosen letter is stored only when it is GONE.
          if (ivMalulin.visibility == View.GONE) {
            plateLetter =
              PlateLetter(licencePlateNames[position], licencePlateIds[position])
          }
          // Move focus to the plate number field that still needs input
          if (etPlate3num.text.toString() == "" && etPlate2num.text.toString() != "") {
            etPlate3num.requestFocus()
          } else if (etPlate3num.text.toString() == "") {
          } else if (etPlate2num.text.toString() == "") {
            etPlate2num.requestFocus()
          }
        }

        // Falls back to the first filtered entry, with the same colour, letter and focus handling
        // as onItemSelected.
        override fun onNothingSelected(parent: AdapterView<*>?) {
          plateLetterInfo = VehiclePlateLetter(
            plateTypeIds[0],
            licencePlateNames[0],
            licencePlateIds[0],
            textColors[0],
            backColors[0]
          )
          applyPlateColors(backColors[0], textColors[0])
          if (ivMalulin.visibility == View.GONE) {
            plateLetter =
              PlateLetter(licencePlateNames[0], licencePlateIds[0])
          }
          if (etPlate3num.text.toString() == "" && etPlate2num.text.toString() != "") {
            etPlate3num.requestFocus()
          } else if (etPlate3num.text.toString() == "") {
          } else if (etPlate2num.text.toString() == "") {
            etPlate2num.requestFocus()
          }
        }
      }
    } catch (e: Exception) {
      AppLogger.logError(
        "",
        AppUtils.getString(R.string.VehicleActivity_spinnerInitialPlateLetter_Exception),
        e
      )
    }
  }

  // backColor goes only to the plate background layout; textColor paints the card, divider line
  // and every plate text field. The spinner's first child is its displayed item view, which may
  // not exist before layout, hence the null check.
  private fun applyPlateColors(backColor: Int, textColor: Int) {
    rlPlateBackColor.setBackgroundColor(backColor)
    cvPlate.setCardBackgroundColor(textColor)
    rlPlateLine.setBackgroundColor(textColor)
    tv_ir.setTextColor(textColor)
    etPlate3num.setTextColor(textColor)
    etPlate2num.setTextColor(textColor)
    etPlateIr.setTextColor(textColor)
    etPlateLetter.setTextColor(textColor)
    if (sPlateLetter.getChildAt(0) != null) {
      (sPlateLetter.getChildAt(0) as TextView).setTextColor(textColor)
    }
  }

  // The chosen type returns through onPlateTypeSelected.
  private fun showPlateTypeDialog() {
    try {
      PlateTypePicker(
        this, this,
        PLATE_TYPES
      )
    } catch (e: Exception) {
      AppLogger.logError(
        "",
        AppUtils.getString(R.string.VehicleActivity_plateTypeShowDialog_Exception),
        e
      )
    }
  }

  // Must run after setContentView, since every synthetic view reference below needs the inflated
  // layout.
  private fun setupClickListeners() {
    // Any exception from hiding the keyboard or going back is swallowed silently.
    fabBack.setOnClickListener {
      try {
        AppUtils.hideKeyboard(this)
        this@RegisterVehicleActivity.onBackPressed()
      } catch (e: Exception) {
      }
    }
    // Checks run in order (network, title, class, VIN, plate), and the first failure shows its
    // message and returns. For example, a blank title with class id 0 shows only the title error.
    bOk.setOnClickListener { view ->
      try {
        if (!ConnectivityHelper.checkNetworkOrPrompt(this)) return@setOnClickListener
        AppResources.hideKeyboard(this, bOk)
        if (etVehicleTitle.text.isNullOrBlank()) {
          tilVehicleTitle.error =
            AppUtils.getString(R.string.wrong_vehicle_title)
          return@setOnClickListener
        } else {
          // isNullOrBlank above already rejects whitespace-only titles such as "  ", so the
          // trimmed value is never empty.
          vehicleTitle = etVehicleTitle.text.toString().trim()
        }
        if (0 == vehicleClass.vehicleClassId) {
          vehicleController.showMessage(
            "",
            AppUtils.getString(R.string.wrong_vehicle_class)
          )
          return@setOnClickListener
        }
        // The VIN is optional: an empty field gives null, which passes. Otherwise the trimmed text
        // must be exactly 17 characters; "ABC" (3) fails, and so does "   ", which trims to length
        // 0.
        var vin = if (etVehicleVIN.text.isNullOrEmpty()) null else {
          etVehicleVIN.text.toString().trim()
        }
        if (vin != null && vin.length != 17) {
          tilVehicleVIN.error =
            AppUtils.getString(R.string.wrong_vehicle_vin17)
          return@setOnClickListener
        }
        vehicleVin = vin

        // All three plate parts are trimmed before validation and are stored in fields even when
        // validation fails.
        plateIrText = etPlateIr.text.toString().trim()
        plate3numText = etPlate3num.text.toString().trim()
        plate2numText = etPlate2num.text.toString().trim()
        // Only a true result submits; the letter passed is plateLetter's name, either the fixed
        // one or the one last set by the spinner.
        if (InvitationCodeValidator.validatePlate(
            plateIrText,
            plate3numText,
            plateLetter.licencePlateName,
            plate2numText
          )
        ) {
          vehicleController.submitVehicle(
            vehicleClass,
            vehicleTitle,
            vehicleVin,
            cardImage,
            plate2numText,
            plateLetter,
            plate3numText,
            plateIrText,
            plateType
          )
        } else {
          vehicleController.showMessage(
            "",
            AppUtils.getString(R.string.wrong_plate_number)
          )
        }
      } catch (e: java.lang.Exception) {
        AppLogger.logError(
          "",
          AppUtils.getString(R.string.VehicleActivity_bOk_setOnClickListener_Exception),
          e
        )
      }
    }

    // Wires the length-driven focus moves between the plate fields.
    setupFocusListeners()
    // Taps go through the permission check, which either opens the camera or prompts first.
    ivVehicleCardImage.setOnClickListener {
      requestCameraPermissionIfNeeded()
    }

    // Returning true consumes the editor action, so the keyboard's action key only hides the
    // keyboard and clears the error.
    etVehicleTitle.setOnEditorActionListener { _, _, _ ->
      AppUtils.hideKeyboard(this)
      tilVehicleTitle.error = null
      true
    }
    // Clears the title error left by a failed submit as soon as the user edits the field.
    etVehicleTitle.addTextChangedListener(object :
        TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          tilVehicleTitle.error = null
        }

        override fun beforeTextChanged(
          s: CharSequence?,
          start: Int,
          count: Int,
          after: Int
        ) {
        }

        override fun onTextChanged(
          s: CharSequence?,
          start: Int,
          before: Int,
          count: Int
        ) {
        }
      })

    // Focus covers the first entry into the field, and the click listener covers tapping again
    // while it is already focused; both open the picker instead of typing, because
    // customizeOnCreate sets TYPE_NULL.
    etVehicleClass.setOnFocusChangeListener { _, focus ->
        AppResources.hideKeyboard(this, etVehicleClass)
        if (focus) {
          showVehicleClassDialog()
        }
      }
    etVehicleClass.setOnClickListener {
        AppResources.hideKeyboard(this, etVehicleClass)
        showVehicleClassDialog()
      }
    etPlateType.setOnFocusChangeListener { _, focus ->
        AppResources.hideKeyboard(this, etPlateType)
        if (focus) {
          showPlateTypeDialog()
        }
      }
    etPlateType.setOnClickListener {
        AppResources.hideKeyboard(this, etPlateType)
        showPlateTypeDialog()
      }

    // Clears the 17-character error left by a failed submit once the VIN is edited.
    etVehicleVIN.addTextChangedListener(object :
        TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          tilVehicleVIN.error = null
        }

        override fun beforeTextChanged(
          s: CharSequence?,
          start: Int,
          count: Int,
          after: Int
        ) {
        }

        override fun onTextChanged(
          s: CharSequence?,
          start: Int,
          before: Int,
          count: Int
        ) {
        }
      })
  }

  // Moves input by field length. For example, typing "12" into etPlateIr while etPlate3num is
  // empty focuses etPlate3num. Then "345" there with etPlate2num empty opens the letter spinner,
  // and selecting a letter then focuses etPlate2num because etPlate3num is filled.
  private fun setupFocusListeners() {
    try {
      etVehicleVIN.apply {
        // Focusing the VIN while the title is empty sends focus back to the title field.
        setOnFocusChangeListener { view, focus ->
          if (focus) {
            if (etVehicleTitle.text.toString() == "") {
              etVehicleTitle.requestFocus()
            }
          }
        }
      }
      etPlate2num.apply {
        addTextChangedListener(object : TextWatcher {
          override fun afterTextChanged(s: Editable?) {
            // At two digits with the three-digit field empty, the letter spinner is opened by
            // performClick. When ivMalulin is visible, the letter is fixed, so focus goes straight
            // to etPlate3num.
            if (s != null && s.length == 2 && etPlate3num.text.toString() == "") {
              if (ivMalulin.visibility == View.GONE) sPlateLetter.performClick()
              else etPlate3num.requestFocus()
            } else if (s != null && s.length == 2 && etPlate3num.text.toString() != "") {
            }
          }

          override fun beforeTextChanged(
            p0: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Int
          ) {
          }

          override fun onTextChanged(
            p0: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Int
          ) {
          }
        })
      }
      etPlate3num.apply {
        addTextChangedListener(object : TextWatcher {
          override fun afterTextChanged(s: Editable?) {
            // At three digits with the two-digit field empty, this opens the spinner, or focuses
            // etPlate2num when the letter is fixed. If etPlate2num already has text but etPlateIr
            // is empty, focus moves to etPlateIr.
            if (s != null && s.length == 3 && etPlate2num.text.toString() == "") {
              if (ivMalulin.visibility == View.GONE) sPlateLetter.performClick()
              else etPlate2num.requestFocus()
            } else if (s != null && s.length == 3 && etPlateIr.text.toString() == "") {
              etPlateIr.requestFocus()
            }
          }

          override fun beforeTextChanged(
            p0: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Int
          ) {
          }

          override fun onTextChanged(
            p0: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Int
          ) {
          }
        })
      }
      etPlateIr.apply {
        addTextChangedListener(object : TextWatcher {
          override fun afterTextChanged(s: Editable?) {
            if (s != null && s.length == 2 && etPlate3num.text.toString() == "") {
              etPlate3num.requestFocus()
            }
          }

          override fun beforeTextChanged(
            p0: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Int
          ) {
          }

          override fun onTextChanged(
            p0: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Int
          ) {
          }
        })
      }
    } catch (e: Exception) {
      AppLogger.logError("",AppUtils.getString(R.string.RegisterVehicleActivity_plateNumberFocus_Exception),e)
    }
  }

  // The explanation is shown before the system prompt. Only confirming it requests the permission,
  // while cancelling or touching outside requests nothing.
  private fun showCameraPermissionDialog() {
    val alert = SweetAlertDialog(
      this, SweetAlertDialog.NORMAL_TYPE
    )
    alert.apply {
      setCancelable(true)
      setCanceledOnTouchOutside(true)
      titleText = ""
      contentText = AppUtils.getString(R.string.camera_permission)
      confirmText = "پذیرفتن"
    }
    alert.show()
    alert.setConfirmClickListener {
      alert.apply {
        hide()
        dismiss()
      }
      requestCameraPermission()
    }
  }

  private fun requestCameraPermission() {
    ActivityCompat.requestPermissions(
      this,
      arrayOf(Manifest.permission.CAMERA), cameraRequestCode
    )
  }

  // Already granted opens the camera directly. Otherwise the dialog leads to the system request,
  // whose answer arrives in onRequestPermissionsResult.
  private fun requestCameraPermissionIfNeeded() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
      != PackageManager.PERMISSION_GRANTED
    ) {
      showCameraPermissionDialog()
    } else {
      vehicleController.openCamera()
    }
  }

  // Stores the class, shows its name and immediately opens the plate type picker, chaining the two
  // dialogs.
  override fun onVehicleClassSelected(vehicleClass: VehicleClass) {
    try {
      this.vehicleClass = vehicleClass
      etVehicleClass.setText(vehicleClass.vehicleClassName)
      showPlateTypeDialog()
    } catch (e: Exception) {
      AppLogger.logError(
        "",
        AppUtils.getString(R.string.VehicleActivity_vehicleClassListener_Exception),
        e
      )
    }
  }

  // The spinner is rebuilt before the visibility switch below. Its selection callbacks read
  // ivMalulin's visibility when they run, so for the special type they leave the fixed letter
  // alone.
  override fun onPlateTypeSelected(plateType: VehiclePlateType) {
    try {
      this.plateType = plateType
      setupPlateLetterSpinner(plateType.plateTypeId)
      etPlateType.setText(plateType.plateTypeName)
      // This plate type uses a fixed letter instead of the spinner
      if (plateType.plateTypeId == PLATE_TYPES[1].plateTypeId) {
        sPlateLetter.visibility = View.GONE
        ivMalulin.visibility = View.VISIBLE
        // Colours come from a fixed VEHICLE_PLATE_LETTERS entry rather than from the filtered
        // spinner lists.
        applyPlateColors(
          VEHICLE_PLATE_LETTERS[32].backColor,
          VEHICLE_PLATE_LETTERS[32].textColor
        )
        // The letter is set directly, because the spinner is hidden for this type.
        this.plateLetter = PlateLetter("معلولین", 33)
      } else {
        // For other types the spinner is shown and ivMalulin hidden, so the spinner callbacks
        // write plateLetter again.
        sPlateLetter.visibility = View.VISIBLE
        ivMalulin.visibility = View.GONE
      }
      // Starts the plate typing sequence at etPlateIr.
      etPlateIr.requestFocus()
    } catch (e: Exception) {
      AppLogger.logError(
        "",
        AppUtils.getString(R.string.VehicleActivity_plateTypeListener_Exception),
        e
      )
    }
  }

  // Order matters: the layout must exist before any view is touched, and the controller must exist
  // before listeners can call it. TYPE_NULL keeps the keyboard from typing into the picker-driven
  // fields.
  override fun customizeOnCreate() {
    setContentView(R.layout.vehicle_register_page)
    vehicleController =
      VehicleController(this)
    etPlateType.inputType = InputType.TYPE_NULL
    etVehicleClass.inputType = InputType.TYPE_NULL
    setupClickListeners()
    etVehicleTitle.requestFocus()
  }

  // Acts only on RESULT_OK with the controller's camera request code. The photo is read from the
  // "data" extra, shown in the image view, and the caption text is cleared.
  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK)
      try {
        if (requestCode == vehicleController.cameraRequestCode) {
          cardImage = data?.extras?.get("data") as Bitmap
          ivVehicleCardImage.setImageBitmap(cardImage)
          tvVehicleCardCaption2.text = ""
        }
      } catch (e: Exception) {
        AppLogger.logError(
          "",
          AppUtils.getString(R.string.VehicleActivity_onActivityResult_Exception),
          e
        )
      }
  }

  // Handles only this activity's own request code. An empty grantResults array, as when the
  // request is interrupted, is treated like a denial and shows the permission message as a toast.
  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    if (requestCode == cameraRequestCode) {
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        vehicleController.openCamera()
      } else {
        AppLogger.showToast(AppUtils.getString(R.string.camera_permission))
      }
    }
  }
}
