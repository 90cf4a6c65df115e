/*
 * Lets the user edit an existing motorcycle vehicle. The caller passes the vehicle as a JSON
 * string through createIntent. onCreate parses that JSON to fill the barcode field, the name field
 * and the plate view. On confirm, submitVehicle parses the same JSON again, checks the barcode
 * length and sends the typed name and barcode to VehicleManager.updateVehicleBasic. The keyboard
 * callbacks hide the confirm button while the soft keyboard is shown, and a successful activity
 * result replaces the plate view's content with a returned plate.
 */
package ir.velvarex.etc.ui.vehicle.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.google.sgom2.ActivityHelper
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.VehicleHelper
import com.google.sgom2.VehicleManager
import com.google.sgom2.VehiclePlate
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.Motori
import ir.velvarex.etc.customview.PelakHost
import ir.velvarex.etc.customview.SetButton
import ir.velvarex.etc.customview.SetInputViewV2
import ir.velvarex.etc.customview.SetPelakView
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.model.setPlus.VehicleListByFilterData
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity
import ir.velvarex.etc.ui.model.Keyboard
import ir.velvarex.etc.utlility.gone
import ir.velvarex.etc.utlility.visible

class EditVehicleMotoriActivity :
    BaseKeyboardActionsActivity(), Keyboard {

    override fun onKeyboardVisible() {
        // Hidden rather than disabled, so the button takes no layout space while typing;
        // onKeyboardGone restores it.
        findViewById<SetButton>(R.id.setButtonAddVehicle).gone()
    }

    override fun onKeyboardGone() {
        findViewById<SetButton>(R.id.setButtonAddVehicle).visible()
    }

    /**
     * Stays empty when the intent carries no JSON extra; fillFormFromVehicle then returns early
     * and the form keeps its layout defaults.
     */
    private var vehicleJson: String = ""

    companion object IntentFactory {
        private const val EditVehicleMotoriActivity_json = "EditVehicleMotoriActivity_json"
        private const val EditVehicleMotoriActivity_BUNDLE_KEY = "EditVehicleMotoriActivity_BUNDLE_KEY"

        /**
         * The JSON is nested in its own Bundle, which is then stored under a second key;
         * readArgumentsJson looks up both keys in the same order, so renaming either constant on
         * one side only leaves vehicleJson empty.
         */
        fun createIntent(context: Context, json: String): Intent {
            val bundle = Bundle().apply {
                putString(EditVehicleMotoriActivity_json, json)
            }

            return Intent(context, EditVehicleMotoriActivity::class.java).apply {
                putExtra(EditVehicleMotoriActivity_BUNDLE_KEY, bundle)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityHelper.setupActivity(this)

        setContentView(R.layout.activity_motor_edit)

        // Must follow setContentView, because initData looks up layout views with findViewById.
        initData()

        setupHeader()
    }

    private fun setupHeader() {
        findViewById<ImageView>(R.id.ivPageIcon).setImageResource(R.drawable.edit_plate)
        findViewById<SetTextView>(R.id.tvPageName).text =
            getString(R.string.text_100)
        findViewById<View>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        ActivityHelper.bindWalletDeposit(this, findViewById<SetTextView>(R.id.tvWalletDeposit))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any RESULT_OK reply is read as a plate under the
        // VEHICLE_PELAK_KEY extra.
        if (resultCode == RESULT_OK) {
            // Update Pelak View with result
            val resultData =
                data?.getSerializableExtra("VEHICLE_PELAK_KEY") as VehiclePlate
            findViewById<SetPelakView>(R.id.pelakViewMotori)?.updateMotoriVehiclePelak(
                resultData
            )
        }
    }

    fun onConfirmClicked(view: View) {
        // Data Validation
        submitVehicle()
    }

    fun onPelakClicked(view: View) {
    }

    private fun initData() {
        try {
            readArgumentsJson()
            // Runs after readArgumentsJson because it reads the vehicleJson field that call sets;
            // any exception from either is logged with a single message.
            fillFormFromVehicle()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.text_113), e)
        }
    }

    private fun readArgumentsJson() {
        try {
            if (intent.getBundleExtra(EditVehicleMotoriActivity_BUNDLE_KEY) != null) {
                val bundle = intent.getBundleExtra(EditVehicleMotoriActivity_BUNDLE_KEY)
                if (bundle != null) {
                    if (bundle.containsKey(EditVehicleMotoriActivity_json)) {
                        vehicleJson = bundle.getString(EditVehicleMotoriActivity_json)!!
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.text_114), e)
        }

    }

    private fun fillFormFromVehicle() {
        try {
            if (vehicleJson == "")
                return

            val vehicleFromJson =
                ActivityHelper.fromJson(vehicleJson, VehicleListByFilterData::class.java)

            findViewById<SetInputViewV2>(R.id.setInputViewMotorBarcodeNumber).getEditText()
                .setText(vehicleFromJson.cardBarcode)
            findViewById<SetInputViewV2>(R.id.setInputViewMotorName).getEditText()
                .setText(vehicleFromJson.title)

            // plate
            val (plateSerial, plateTwoPart) = VehicleHelper.splitPlate(vehicleFromJson.plateNo)

            val pelakMotori = VehiclePlate(
               plateSerial,
               plateTwoPart
            )

            // update pelak view
            findViewById<SetPelakView>(R.id.pelakViewMotori)?.stylePelak(Motori(PelakHost.POST_ADDITION))
            findViewById<SetPelakView>(R.id.pelakViewMotori)?.updateMotoriVehiclePelak(
                pelakMotori
            )
            // Left gravity is set after the barcode text, so existing and newly typed digits align
            // left.
            findViewById<SetInputViewV2>(R.id.setInputViewMotorBarcodeNumber).setEditTextGravity(Gravity.LEFT)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.text_115), e)
        }
    }

    private fun submitVehicle() {
        try {

            // The JSON is parsed again here, rather than read back from the form, so
            // updateVehicleBasic gets the stored vehicle together with the edited name and
            // barcode.
            val vehicleFromJson =
                ActivityHelper.fromJson(vehicleJson, VehicleListByFilterData::class.java)

            val name = findViewById<SetInputViewV2>(R.id.setInputViewMotorName).getEditText().text.toString()
            val barcode =
                findViewById<SetInputViewV2>(R.id.setInputViewMotorBarcodeNumber).getEditText().text.toString()

            // An empty barcode passes. Otherwise only 8 or 9 characters are accepted: "12345678"
            // goes through, while "1234567" (7) shows the alert and returns without updating.
            if (barcode != "" && (barcode.length != 8 && barcode.length != 9)) {
                AppLogger.showAlertDialog(
                    this,
                    "",
                    AppUtils.getString(R.string.text_133)
                )
                return
            }

            val vehicleController =
                VehicleManager(this)

            // The third argument is passed as null; only name and barcode come from the form
            // fields.
            vehicleController.updateVehicleBasic(vehicleFromJson, name, null, barcode)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.text_112), e)

        }
    }
}
