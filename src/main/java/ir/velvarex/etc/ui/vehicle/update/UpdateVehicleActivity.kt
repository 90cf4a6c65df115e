/*
 * Edits an existing vehicle record and sends the edited values on to be saved. The activity fills
 * its form from a JSON vehicle card in the launching intent, lets the user change the title,
 * class, VIN and card photo, checks the input, and passes everything to VehicleController.save.
 * Private fields hold the form state: setUI seeds them, the class-dialog callback and camera
 * result update them, and the OK handler reads them. customizeOnCreate must inflate the layout and
 * create the controller before listeners are attached and the intent is read. A photo is taken
 * only after a permission check, an explanation dialog and the system permission request.
 */
package ir.velvarex.etc.ui.vehicle.update

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.sgom2.AppResources
import com.google.sgom2.AppUtils
import com.google.sgom2.AppLogger
import com.google.sgom2.ConnectivityHelper
import com.google.sgom2.VehicleCardBinder
import com.google.sgom2.VehicleClassDialog
import com.google.sgom2.VehicleController
import cn.pedant.SweetAlert.SweetAlertDialog
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity
import ir.velvarex.etc.data.DataKt.PLATE_TYPES
import ir.velvarex.etc.data.PlateLetter
import ir.velvarex.etc.data.DataKt.VEHICLE_CLASSES
import ir.velvarex.etc.data.VehicleClass
import ir.velvarex.etc.model.VehicleCard
import kotlinx.android.synthetic.main.vehicle_update_page.*

class UpdateVehicleActivity : BaseActivity(),
        VehicleClassDialog.OnVehicleClassSelectedListener {
    // Assigned in customizeOnCreate before any listener is attached; a handler running earlier
    // would throw UninitializedPropertyAccessException.
    private lateinit var vehicleController: VehicleController
    private var hasCardExtra = false
    // Stays 0 unless a card is loaded from the intent, and is passed unchanged to save.
    private var vehicleCardId = 0L
    private var plateIr = ""
    private var plate3num = ""
    private var vin: String? = null
    // Holds an empty name and id 0 until setUI copies the card's letter; no shown control changes
    // it afterwards.
    private var plateLetter: PlateLetter = PlateLetter("", 0)
    private var plate2num = ""
    // -1 until setUI reads the card's plate type.
    private var plateTypeId = -1
    // Comes from the intent's image bytes or from the camera result; null is passed to save when
    // neither supplied one.
    private var vehicleCardBitmap: Bitmap? = null
    private var userVehicleId = ""
    private var title = ""
    // Id 0 means no class is chosen, and the OK handler refuses to save in that state.
    private var vehicleClass: VehicleClass = VehicleClass("", 0)
    // Matched in onRequestPermissionsResult to recognise the reply to requestCameraPermission.
    private val cameraPermissionRequestCode = 1

    // Runs only when the intent has a "vehicleCardString" extra, which Gson parses into a
    // VehicleCard. The image arrives separately as a byte-array extra. Malformed JSON is logged
    // and the form stays empty.
    private fun loadCardFromIntent() {
        try {
            if (intent != null && intent.extras != null &&
                    intent.hasExtra("vehicleCardString")) {
                val vehcardstr: String? = intent.getStringExtra("vehicleCardString")
                val vehicleCard: VehicleCard = Gson().fromJson(vehcardstr, VehicleCard::class.java)
                // Its own try, so a failed image read is logged but the card is still shown
                // without a picture.
                try {
                    if (intent.hasExtra("vehicleCardImage")) {
                        vehicleCard.vehicleCardImage = intent.getByteArrayExtra("vehicleCardImage")
                    }
                } catch (e: Exception) {
                    AppLogger.logError("", AppUtils.getString(R.string.VehicleActivity_checkIntent_vehicleCardImage_Exception), e)
                }
                hasCardExtra = true
                setUI(vehicleCard)
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.VehicleActivity_checkIntent_Exception), e)
        }
    }

    // Copies the card into both state fields and views. The plate type name is taken from the
    // first PLATE_TYPES entry with the same id. If any step throws, later steps are skipped and
    // only the fields set before it are updated.
    private fun setUI(vehicleCard: VehicleCard) {
        try {
            vehicleCardId = vehicleCard.id
            plateTypeId = vehicleCard.plateType
            etPlateType.setText(PLATE_TYPES.filter { l -> l.plateTypeId == plateTypeId }[0].plateTypeName)
            userVehicleId = vehicleCard.userVehicleId
            etVehicleTitle.setText(vehicleCard.vehicleTitle)
            etVehicleVIN.setText(vehicleCard.vehicleVIN)
            // New PlateLetter and VehicleClass objects are built from the card's name and id
            // pairs.
            plateLetter = PlateLetter(vehicleCard.plateLetter.licencePlateName, vehicleCard.plateLetter.licencePlateId)
            vehicleClass = VehicleClass(vehicleCard.vehicleClass.vehicleClassName, vehicleCard.vehicleClass.vehicleClassId)
            etVehicleClass.setText(vehicleCard.vehicleClass.vehicleClassName)
            if (vehicleCard.vehicleCardImage != null) {
                vehicleCardBitmap = AppResources.decodeBitmap(vehicleCard.vehicleCardImage!!)
                ivVehicleCardImage.setImageBitmap(vehicleCardBitmap)
                // Clears the caption once an image is shown, the same as after a camera capture.
                tvVehicleCardCaption2.text = ""
            }
            VehicleCardBinder.bind(this, vehicleCard)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.VehicleActivity_setUI_Exception), e)
        }
    }

    // The activity is passed as both arguments. It implements OnVehicleClassSelectedListener,
    // whose onVehicleClassSelected receives the choice.
    private fun showVehicleClassDialog() {
        try {
            VehicleClassDialog(this@UpdateVehicleActivity, this@UpdateVehicleActivity, VEHICLE_CLASSES)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.VehicleActivity_vehicleClassShowDialog_Exception), e)
        }
    }

    private fun setListeners() {
        val vehicleActivity = this
        vehicleActivity.fabBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                try {
                    AppUtils.hideKeyboard(this@UpdateVehicleActivity)
                    vehicleActivity.onBackPressed()
                } catch (e: Exception) {
                    return
                }
            }
        })
        // Checks run in a fixed order (network, title, class, VIN), and the first failure ends the
        // click without saving.
        bOk.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                try {
                    if (!ConnectivityHelper.checkNetworkOrPrompt(vehicleActivity)) {
                        return
                    }
                    AppResources.hideKeyboard(vehicleActivity, vehicleActivity.bOk)
                    // A blank title shows an error on its layout; the title's text watcher clears
                    // the error on the next edit.
                    if (etVehicleTitle.text == null || etVehicleTitle.text!!.isBlank()) {
                        tilVehicleTitle.error = AppUtils.getString(R.string.wrong_vehicle_title)
                        return
                    } else {
                        // The title is stored trimmed, so "  Car " is saved as "Car".
                        title = etVehicleTitle.text.toString().trim()
                    }
                    if (vehicleClass.vehicleClassId == 0) {
                        vehicleActivity.vehicleController.showError("", AppUtils.getString(R.string.wrong_vehicle_class))
                        return
                    }
                    var vehicleVin: String? = null
                    // VIN is optional: an empty field leaves vin null. Otherwise the trimmed text
                    // must be exactly 17 characters, so a 16-character entry stops here with an
                    // error.
                    if (etVehicleVIN.text != null && !etVehicleVIN.text!!.isEmpty()) {
                        vehicleVin = etVehicleVIN.text.toString().trim()
                        if (vehicleVin.length != 17) {
                            tilVehicleVIN.error = AppUtils.getString(R.string.wrong_vehicle_vin17)
                            return
                        }
                    }

                    vin = vehicleVin

                    // The plate parts are read from the displayed plate views at save time, not
                    // from any stored field.
                    plateIr = tvPlateIr.text.toString().trim()

                    plate3num = tvPlate3num.text.toString().trim()

                    plate2num = tvPlate2num.text.toString().trim()

                    // Every form value goes to the controller in one call; the order of arguments
                    // must match save's parameters.
                    vehicleController.save(vehicleCardId, vehicleClass, title, vin, vehicleCardBitmap, plate2num, plateLetter, plate3num, plateIr, plateTypeId, userVehicleId)
                } catch (e: Exception) {
                    AppLogger.logError("", AppUtils.getString(R.string.VehicleActivity_bOk_setOnClickListener_Exception), e)
                }
            }
        })
        ivVehicleCardImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                openCamera()
            }
        })
        // Returning true consumes the editor action, so the IME gets no further handling after the
        // keyboard is hidden.
        etVehicleTitle.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
                AppUtils.hideKeyboard(this@UpdateVehicleActivity)
                tilVehicleTitle.error = null
                return true
            }
        })
        etVehicleTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                tilVehicleTitle.error = null
            }
        })
        // Both focus and click open the dialog. The first tap on an unfocused field only gives it
        // focus, and later taps fire the click listener.
        etVehicleClass.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                AppResources.hideKeyboard(vehicleActivity, vehicleActivity.etVehicleClass)
                if (hasFocus) {
                    showVehicleClassDialog()
                }
            }
        }
        etVehicleClass.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                AppResources.hideKeyboard(vehicleActivity, vehicleActivity.etVehicleClass)
                showVehicleClassDialog()
            }
        })

        etVehicleVIN.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                tilVehicleVIN.error = null
            }
        })

        // No picker is attached to the plate type field here; focusing it only hides the keyboard.
        etPlateType.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                AppResources.hideKeyboard(vehicleActivity, vehicleActivity.etPlateType)
            }
        }
    }

    // Explains the need for the camera before the system prompt. Confirming dismisses the dialog
    // and requests permission; cancelling by back or an outside touch requests nothing.
    private fun showCameraPermissionDialog() {

        var sdialog = SweetAlertDialog(this@UpdateVehicleActivity, SweetAlertDialog.NORMAL_TYPE)
        sdialog.setCancelable(true)
        sdialog.setCanceledOnTouchOutside(true)
        sdialog.setTitleText("")
        val msg = AppUtils.getString(R.string.camera_permission)
        sdialog.setContentText(msg)
        sdialog.confirmText = "\u067e\u0630\u06cc\u0631\u0641\u062a\u0646"
        sdialog.show()


        sdialog.setConfirmClickListener(object : SweetAlertDialog.OnSweetClickListener {
            override fun onClick(sDialog: SweetAlertDialog) {
                sdialog.hide()
                sdialog.dismiss()
                requestCameraPermission()
            }
        })

    }

    private fun requestCameraPermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), cameraPermissionRequestCode)
    }

    // Opens the camera through the controller when permission is already granted, and shows the
    // explanation dialog otherwise.
    private fun openCamera() {

        val permissionCheck = ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA)

        // now check if permission is being granted
        if (permissionCheck != PackageManager.PERMISSION_GRANTED )  {
            showCameraPermissionDialog()
        } else {
            vehicleController.openCamera()
        }

    }

    // Stores the chosen class for the OK handler and moves focus to the VIN field.
    override fun onVehicleClassSelected(selectedVehicleClass: VehicleClass) {
        try {
            vehicleClass = selectedVehicleClass
            etVehicleClass.setText(selectedVehicleClass.vehicleClassName)
            etVehicleVIN.requestFocus()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.VehicleActivity_vehicleClassListener_Exception), e)
        }
    }

    override fun customizeOnCreate() {
        setContentView(R.layout.vehicle_update_page)
        vehicleController = VehicleController(this)
        // TYPE_NULL keeps the soft keyboard from opening on these selection-only fields.
        etPlateType.inputType = InputType.TYPE_NULL
        etVehicleClass.inputType = InputType.TYPE_NULL
        setListeners()
        // Runs after setListeners, so the title's text watcher fires on setText; it only clears
        // the error.
        loadCardFromIntent()
        etVehicleTitle.requestFocus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return
        }
        try {
            if (requestCode == vehicleController.cameraRequestCode()) {
                // The bitmap is read from the "data" extra and replaces any image loaded from the
                // intent; a read failure is logged and the previous image stays.
                vehicleCardBitmap = data?.extras?.get("data") as Bitmap
                ivVehicleCardImage.setImageBitmap(vehicleCardBitmap)
                tvVehicleCardCaption2.text = ""
            } else {
                return
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.VehicleActivity_onActivityResult_Exception), e)
        }

    }


    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == cameraPermissionRequestCode) {
            // An empty grantResults array counts as a denial, as does an explicit refusal; both
            // show the camera_permission text as a toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                vehicleController.openCamera()
            } else {
                AppLogger.showToast(AppUtils.getString(R.string.camera_permission))
            }
        }
    }

}
