/*
 * Edit screen for one existing vehicle record that arrives as a JSON string inside a nested bundle
 * of the launch intent. onCreate reads that JSON, fills the text fields and the plate view from
 * it, loads the class and plate-type lists, then sets the header. The class field is changed
 * through a bottom sheet whose pick comes back through onSingleItemClick. On confirm,
 * submitVehicle parses the same stored JSON again, reads the edited fields, checks their lengths
 * and the national code, and passes everything to VehicleManager.updateVehicle. Integer class and
 * plate-type ids are turned into and out of positions in string-array resources, so each array's
 * order must match the mappings used here.
 */
package ir.velvarex.etc.ui.vehicle.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import com.google.sgom2.ActivityHelper
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.CarPlate
import com.google.sgom2.ConnectivityHelper
import com.google.sgom2.ListBottomSheetFragment
import com.google.sgom2.VehicleHelper
import com.google.sgom2.VehicleManager

import ir.velvarex.etc.R
import ir.velvarex.etc.customview.Diplomat
import ir.velvarex.etc.customview.Dowlati
import ir.velvarex.etc.customview.Jaanbaazaan
import ir.velvarex.etc.customview.Keshavarzi
import ir.velvarex.etc.customview.Nezaami
import ir.velvarex.etc.customview.Omummi
import ir.velvarex.etc.customview.PelakHost
import ir.velvarex.etc.customview.SetButton
import ir.velvarex.etc.customview.SetInputViewV2
import ir.velvarex.etc.customview.SetPelakView
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.customview.ShakhsiPelak
import ir.velvarex.etc.customview.Taxi
import ir.velvarex.etc.model.setPlus.VehicleListByFilterData
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity
import ir.velvarex.etc.ui.model.Keyboard
import ir.velvarex.etc.utlility.gone
import ir.velvarex.etc.utlility.visible

/**
 * Through the keyboard callbacks the confirm button is hidden while the soft keyboard is shown and
 * shown again when it closes.
 */
class EditVehicleSavaariActivity : BaseKeyboardActionsActivity(), Keyboard, ListBottomSheetFragment.OnBottomSheetListItemClickListener {

    /**
     * Filled once per instance by loadVehicleTypes, in the order of the vehicle_class_types array,
     * and passed as the choices of the class bottom sheet.
     */
    val vehicleClasses = ArrayList<String>()
    /**
     * Filled from the vehicle_pelak_types array in loadVehicleTypes, in resource order.
     */
    val pelakTypes = ArrayList<String>()
    /**
     * Stays empty when the intent carries no JSON, and populateFields then returns early.
     * submitVehicle parses this value whatever it holds.
     */
    var vehicleJson: String = ""

    companion object Launcher {
        /**
         * Puts the JSON and vehicle type into a nested bundle under
         * "EditVehicleSavaariActivity_BUNDLE_KEY". readJsonFromIntent reads the JSON only from
         * that nested bundle, so launching with the same keys as plain extras leaves the form
         * empty.
         */
        fun createIntent(context: Context, vehicleType: Int, json: String): Intent {
            val vehicleBundle = Bundle()
            vehicleBundle.putString("EditVehicleSavaariActivity_json", json)
            vehicleBundle.putInt("VEHICLE_TYPE_KEY", vehicleType)

            val vehicleIntent = Intent(context, EditVehicleSavaariActivity::class.java)
            vehicleIntent.putExtra("EditVehicleSavaariActivity_BUNDLE_KEY", vehicleBundle)
            return vehicleIntent
        }
    }

    override fun onKeyboardVisible() {
        findViewById<SetButton>(R.id.setButtonAddVehicle).gone()

    }

    override fun onKeyboardGone() {
        findViewById<SetButton>(R.id.setButtonAddVehicle).visible()
    }

    /**
     * Only the class-sheet tag is handled, and other tags are ignored. The picked string becomes
     * the field text, which getSelectedClassId later maps back to an id by exact string match.
     */
    override fun onSingleItemClick(fragmentTag: String, clickedItem: String) {
        when (fragmentTag) {
            "SELECT_VEHICLE_CLASS_TYPE" -> findViewById<SetInputViewV2>(R.id.setInputViewVehicleClass).setText(
                    clickedItem)
        }
    }


    /**
     * setContentView has to run before loadVehicleData, because populateFields and updatePelakView
     * look views up by id and would fail on a missing layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupActivity(this)
        setContentView(R.layout.activity_edit_vehicle_savaari)
        loadVehicleData()
        loadVehicleTypes()
        initViews()
    }

    fun initViews() {
        findViewById<ImageView>(R.id.ivPageIcon).setImageResource(R.drawable.ic_page_edit_vehicle_savaari)

        findViewById<SetTextView>(R.id.tvPageName).text = getScreenTitle()

        findViewById<View>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        ActivityHelper.bindWalletDeposit(this, findViewById<SetTextView>(R.id.tvWalletDeposit))

    }

    /**
     * Falls back to the plain intent extras when the nested bundle is absent, and to type 1 when
     * the key is missing. So createIntent with vehicleType 0 gives title text_2, type 1 or no type
     * gives text_3, and for example 5 gives the default title.
     */
    fun getScreenTitle(): String {
        return when ((intent.getBundleExtra("EditVehicleSavaariActivity_BUNDLE_KEY") ?: intent.extras)?.getInt("VEHICLE_TYPE_KEY", 1) ?: 1) {
            0 -> getString(R.string.edit_vehicle_savaari_activity_get_screen_title_text_2)
            1 -> getString(R.string.edit_vehicle_savaari_activity_get_screen_title_text_3)
            else -> getString(R.string.edit_vehicle_savaari_activity_get_screen_title_text)
        }
    }

    /**
     * Appends every string of both arrays to the lists, so calling it twice would duplicate
     * entries in the class sheet.
     */
    fun loadVehicleTypes() {

        val vehicleTypes = resources.getStringArray(R.array.vehicle_class_types)
        for (str in vehicleTypes)
            vehicleClasses.add(str)

        val pelakTypes = resources.getStringArray(R.array.vehicle_pelak_types)
        for (str in pelakTypes)
            this.pelakTypes.add(str)
    }

    fun onConfirmClicked(view: View) {
        submitVehicle()
    }

    /**
     * The tag passed to show is the same one onSingleItemClick matches, which is how the picked
     * class finds its way back to the field.
     */
    fun onVehicleClassClicked(view: View) {
        val title = getString(R.string.edit_vehicle_savaari_activity_on_vehicle_class_clicked_title)
        ListBottomSheetFragment.newInstance(vehicleClasses, title).show(supportFragmentManager, "SELECT_VEHICLE_CLASS_TYPE")
    }

    fun onVehiclePelakTypeClicked(view: View) {
    }

    /**
     * Only the result code is checked, not requestCode. Any RESULT_OK result replaces the plate
     * view content with the CarPlate stored under "VEHICLE_PELAK_KEY".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            val pelak = data?.getSerializableExtra("VEHICLE_PELAK_KEY") as CarPlate
            findViewById<SetPelakView>(R.id.pelakViewSavaari).updateVehiclePelak(pelak)
        }
    }

    fun onVehicleSavaariPelakClicked(view: View) {
    }

    /**
     * Reads the JSON and then fills the fields. Any exception is logged, and the screen keeps
     * whatever fields were already set before the failure.
     */
    fun loadVehicleData() {
        try {
            readJsonFromIntent()
            populateFields()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.EditVehicleSavaariActivity_loadVehicleData_Exception), e)
        }
    }

    /**
     * The JSON is taken only when both the nested bundle and its json key exist. Otherwise
     * vehicleJson keeps its previous value.
     */
    fun readJsonFromIntent() {
        try {
            if (intent.getBundleExtra("EditVehicleSavaariActivity_BUNDLE_KEY") != null) {
                val b = intent.getBundleExtra("EditVehicleSavaariActivity_BUNDLE_KEY")
                if (b != null && b.containsKey("EditVehicleSavaariActivity_json"))
                    vehicleJson = b.getString("EditVehicleSavaariActivity_json")!!
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.EditVehicleSavaariActivity_readJsonFromIntent_Exception), e)
        }
    }

    /**
     * Maps ids to array positions. Class ids 1 to 3 become indexes 0 to 2. Plate ids 1, 2, 4, 5,
     * 6, 7, 8 and 10 become indexes 0 to 7, so plateTypeId 4 shows item 2 and plateTypeId 10 shows
     * item 7. Any other id leaves that field unchanged.
     */
    fun populateFields() {
        try {
            if (vehicleJson == "")
                return
            val vehicle = ActivityHelper.fromJson(vehicleJson, VehicleListByFilterData::class.java)

            VehicleHelper.parsePlate(vehicle.plateNo)
            if (vehicle.vehicleClassTypeId == 1)
                findViewById<SetInputViewV2>(R.id.setInputViewVehicleClass).setText(resources.getStringArray(R.array.vehicle_class_types)[0].toString())
            else if (vehicle.vehicleClassTypeId == 2)
                findViewById<SetInputViewV2>(R.id.setInputViewVehicleClass).setText(resources.getStringArray(R.array.vehicle_class_types)[1].toString())
            else if (vehicle.vehicleClassTypeId == 3)
                findViewById<SetInputViewV2>(R.id.setInputViewVehicleClass).setText(resources.getStringArray(R.array.vehicle_class_types)[2].toString())

            if (vehicle.plateTypeId == 1)
                findViewById<SetInputViewV2>(R.id.setInputViewVehiclePelakType).setText(resources.getStringArray(R.array.vehicle_pelak_types)[0].toString())
            else if (vehicle.plateTypeId == 2)
                findViewById<SetInputViewV2>(R.id.setInputViewVehiclePelakType).setText(resources.getStringArray(R.array.vehicle_pelak_types)[1].toString())
            else if (vehicle.plateTypeId == 4)
                findViewById<SetInputViewV2>(R.id.setInputViewVehiclePelakType).setText(resources.getStringArray(R.array.vehicle_pelak_types)[2].toString())
            else if (vehicle.plateTypeId == 5)
                findViewById<SetInputViewV2>(R.id.setInputViewVehiclePelakType).setText(resources.getStringArray(R.array.vehicle_pelak_types)[3].toString())
            else if (vehicle.plateTypeId == 6)
                findViewById<SetInputViewV2>(R.id.setInputViewVehiclePelakType).setText(resources.getStringArray(R.array.vehicle_pelak_types)[4].toString())
            else if (vehicle.plateTypeId == 7)
                findViewById<SetInputViewV2>(R.id.setInputViewVehiclePelakType).setText(resources.getStringArray(R.array.vehicle_pelak_types)[5].toString())
            else if (vehicle.plateTypeId == 8)
                findViewById<SetInputViewV2>(R.id.setInputViewVehiclePelakType).setText(resources.getStringArray(R.array.vehicle_pelak_types)[6].toString())
            else if (vehicle.plateTypeId == 10)
                findViewById<SetInputViewV2>(R.id.setInputViewVehiclePelakType).setText(resources.getStringArray(R.array.vehicle_pelak_types)[7].toString())

            // The free-text fields are written straight into their EditTexts, so submitVehicle
            // reads back the stored values unless the user edits them.
            findViewById<SetInputViewV2>(R.id.setInputViewVehicleVINNumber).getEditText().setText(vehicle.vin)
            findViewById<SetInputViewV2>(R.id.setInputViewVehiclenationalCode).getEditText().setText(vehicle.ownerNationalCode)
            findViewById<SetInputViewV2>(R.id.setInputViewVehicleMotorNumber).getEditText().setText(vehicle.motor)
            findViewById<SetInputViewV2>(R.id.setInputViewVehicleBarcodeNumber).getEditText().setText(vehicle.cardBarcode)
            findViewById<SetInputViewV2>(R.id.setInputViewVehicleName).getEditText().setText(vehicle.title)

            // The plate view is filled after the text fields. VIN and barcode entries are set to
            // left gravity.
            updatePelakView(vehicle)
            findViewById<SetInputViewV2>(R.id.setInputViewVehicleVINNumber).setEditTextGravity(Gravity.LEFT)
            findViewById<SetInputViewV2>(R.id.setInputViewVehicleBarcodeNumber).setEditTextGravity(Gravity.LEFT)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.EditVehicleSavaariActivity_populateFields_Exception), e)

        }
    }

    /**
     * Splits plateNo with VehicleHelper.parsePlate, builds a CarPlate from its plate2Num, letter
     * name, plate3Num and plateIR parts, and shows it. The plate's type and style are then chosen
     * from plateTypeId.
     */
    fun updatePelakView(vehicleData: VehicleListByFilterData) {
        val plate = VehicleHelper.parsePlate(vehicleData.plateNo)
        AppLogger.debug("plate = $plate")
        val pelak = CarPlate(plate.plate2Num,
                plate.plateLetter.licencePlateName,
                plate.plate3Num,
                plate.plateIR)

        findViewById<SetPelakView>(R.id.pelakViewSavaari).updateVehiclePelak(pelak)

        // Uses the same plate-type ids as populateFields, each with its own VehiclePelakType
        // ordinal and style class. Ids outside that set keep the view's current type and style.
        if (vehicleData.plateTypeId == 1) {
            findViewById<SetPelakView>(R.id.pelakViewSavaari).setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.SHAKHSHI.ordinal, PelakHost.ADAPTER)
            findViewById<SetPelakView>(R.id.pelakViewSavaari).stylePelak(ShakhsiPelak(PelakHost.POST_ADDITION))
        } else if (vehicleData.plateTypeId == 2) {
            findViewById<SetPelakView>(R.id.pelakViewSavaari).setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.JAANBAAZAN.ordinal, PelakHost.ADAPTER)
            findViewById<SetPelakView>(R.id.pelakViewSavaari).stylePelak(Jaanbaazaan(PelakHost.POST_ADDITION))
        } else if (vehicleData.plateTypeId == 4) {
            findViewById<SetPelakView>(R.id.pelakViewSavaari).setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.TAXI.ordinal, PelakHost.ADAPTER)
            findViewById<SetPelakView>(R.id.pelakViewSavaari).stylePelak(Taxi(PelakHost.POST_ADDITION))
        } else if (vehicleData.plateTypeId == 5) {
            findViewById<SetPelakView>(R.id.pelakViewSavaari).setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.OMUMI.ordinal, PelakHost.ADAPTER)
            findViewById<SetPelakView>(R.id.pelakViewSavaari).stylePelak(Omummi(PelakHost.POST_ADDITION))
        } else if (vehicleData.plateTypeId == 6) {
            findViewById<SetPelakView>(R.id.pelakViewSavaari).setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.DOWLATI.ordinal, PelakHost.ADAPTER)
            findViewById<SetPelakView>(R.id.pelakViewSavaari).stylePelak(Dowlati(PelakHost.POST_ADDITION))
        } else if (vehicleData.plateTypeId == 7) {
            findViewById<SetPelakView>(R.id.pelakViewSavaari).setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.NEZAAMI.ordinal, PelakHost.ADAPTER)
            findViewById<SetPelakView>(R.id.pelakViewSavaari).stylePelak(Nezaami(PelakHost.POST_ADDITION))
        } else if (vehicleData.plateTypeId == 8) {
            findViewById<SetPelakView>(R.id.pelakViewSavaari).setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.KESHAAVARZI.ordinal, PelakHost.ADAPTER)
            findViewById<SetPelakView>(R.id.pelakViewSavaari).stylePelak(Keshavarzi(PelakHost.POST_ADDITION))
        } else if (vehicleData.plateTypeId == 10) {
            findViewById<SetPelakView>(R.id.pelakViewSavaari).setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.DIPLOMAT.ordinal, PelakHost.ADAPTER)
            findViewById<SetPelakView>(R.id.pelakViewSavaari).stylePelak(Diplomat(PelakHost.POST_ADDITION))
        }

    }

    /**
     * Checks run in a fixed order: national code, VIN, motor number, barcode. The first failure
     * shows an alert and returns before any update, and an empty field skips its check.
     * Exceptions, including those from parsing vehicleJson, are logged instead of shown.
     */
    fun submitVehicle() {
        try {
            val vehicleDetail = ActivityHelper.fromJson(vehicleJson, VehicleListByFilterData::class.java)
            val vehicleName = findViewById<SetInputViewV2>(R.id.setInputViewVehicleName).getEditText().text.toString()
            val vehicleClassId = getSelectedClassId()
            val vehicleVin = findViewById<SetInputViewV2>(R.id.setInputViewVehicleVINNumber).getEditText().text.toString()
            val vehicleOwnerNationalCode = findViewById<SetInputViewV2>(R.id.setInputViewVehiclenationalCode).getEditText().text.toString()
            val vehicleMotorNumber = findViewById<SetInputViewV2>(R.id.setInputViewVehicleMotorNumber).getEditText().text.toString()
            val vehicleBarcodeNumber = findViewById<SetInputViewV2>(R.id.setInputViewVehicleBarcodeNumber).getEditText().text.toString()

            // A non-empty national code must be exactly 10 characters and then pass
            // ConnectivityHelper.isValidNationalCode. A length error and an invalid code show
            // different messages.
            if (vehicleOwnerNationalCode.isNotEmpty()) {
                if (vehicleOwnerNationalCode.length != 10) {
                    AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.EditVehicleSavaariActivity_submitVehicle5_Exception))
                    return
                } else {
                    if (!ConnectivityHelper.isValidNationalCode(vehicleOwnerNationalCode)) {
                        AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.EditVehicleSavaariActivity_submitVehicle4_Exception))
                        return
                    }
                }
            }
            // A non-empty VIN must be exactly 17 characters. A 16-character value is rejected.
            if (vehicleVin != "" && vehicleVin.length != 17) {
                AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.EditVehicleSavaariActivity_submitVehicle6_Exception))
                return
            }
            // Motor number length must be between 2 and 35 inclusive. A 1-character value fails
            // and a 35-character value passes.
            if (vehicleMotorNumber != "" && (vehicleMotorNumber.length < 2 || vehicleMotorNumber.length > 35)) {
                AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.EditVehicleSavaariActivity_submitVehicle3_Exception))
                return
            }
            // A non-empty barcode must be 8 or 9 characters long. For example, 7 or 10 characters
            // are rejected.
            if (vehicleBarcodeNumber != "" && (vehicleBarcodeNumber.length != 8 && vehicleBarcodeNumber.length != 9)) {
                AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.EditVehicleSavaariActivity_submitVehicle2_Exception))
                return
            }
            // Reached only after every check passes. The record parsed from the original JSON is
            // passed together with the edited values.
            val vehicleController = VehicleManager(this)
            vehicleController.updateVehicle(
                    vehicleDetail,
                    vehicleName,
                    vehicleClassId,
                    vehicleVin,
                    vehicleOwnerNationalCode,
                    vehicleMotorNumber,
                    vehicleBarcodeNumber
            )
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.EditVehicleSavaariActivity_submitVehicle_Exception), e)
        }
    }

    /**
     * Reverses the class mapping in populateFields by comparing the field text with the
     * vehicle_class_types items. Text equal to item 1 returns 2, and empty or unmatched text
     * returns 0.
     */
    fun getSelectedClassId(): Int {
        val selectedType = findViewById<SetInputViewV2>(R.id.setInputViewVehicleClass).getText()
        val vehicleTypes = resources.getStringArray(R.array.vehicle_class_types)
        return when (selectedType) {
            vehicleTypes[0].toString() -> 1
            vehicleTypes[1].toString() -> 2
            vehicleTypes[2].toString() -> 3
            else -> 0
        }
    }


}
