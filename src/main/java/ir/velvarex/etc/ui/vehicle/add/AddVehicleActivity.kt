/*
 * Runs the add-vehicle screen in either Motori or Savaari mode. The base class reads the launch
 * type, and this class attaches the matching fragment, sends plate and bottom-sheet input back to
 * it, and turns the confirm button into validation followed by navigation or creation. In Savaari
 * mode, submitVehicle copies the class, plate type and a JSON plate from the fragment into fields
 * that navigateToOptionalInfo checks before it opens the optional-info screen. In Motori mode, it
 * copies the barcode, name and plate into fields that createMotorVehicle validates and checks for
 * duplicates before it calls VehicleManager. A back-pressed flag in VehicleFilterStore finishes
 * the activity once it becomes true.
 */
package ir.velvarex.etc.ui.vehicle.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityOptionsCompat
import com.google.sgom2.ActivityHelper
import com.google.sgom2.AddMotorVehicleFragment
import com.google.sgom2.AddVehicleFragment
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.CarPlate
import com.google.sgom2.VehicleFilterStore
import com.google.sgom2.VehicleManager
import com.google.sgom2.VehiclePlate
import com.google.sgom2.dispatchEvent
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetButton
import ir.velvarex.etc.ui.model.GenericListBottomSheet
import ir.velvarex.etc.ui.model.PelakAlphabet

class AddVehicleActivity : BaseAddVehicleActivity(),
    AddVehicleFragment.OnFormCompleteListener,
    AddMotorVehicleFragment.OnPelakChangedListener {

    /**
     * Savaari results copied out of the fragment by submitVehicle; an empty string means not
     * provided, and navigateToOptionalInfo rejects it with an alert.
     */
    private var vehicleJson = ""
    private var vehicleClass = ""
    private var vehiclePelakType = ""

    /**
     * Motori results copied out of the fragment by submitVehicle and validated by
     * createMotorVehicle; a null plate means none was read, which gives the enter_motor_pelak
     * alert.
     */
    private var motorBarcode: String = ""
    private var motoriPelak: VehiclePlate? = null
    private var motorTitle: String = ""

    /**
     * The cast is non-null, so it throws if no fragment with this tag is attached or the fragment
     * has another type; most callers wrap it in runCatching, which catches that and skips the
     * action. The tag must stay identical to the one used in openMotoriVehicleFragment.
     */
    fun getMotoriFragment(): AddMotorVehicleFragment =
        supportFragmentManager.findFragmentByTag("AddMotorVehicleFragment") as AddMotorVehicleFragment

    /**
     * Same rule as above for the tag "AddSavaariVehicleF", which openSavaariVehicleFragment and
     * the base class also use.
     */
    fun getSavaariFragment(): AddVehicleFragment =
        supportFragmentManager.findFragmentByTag("AddSavaariVehicleF") as AddVehicleFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupActivity(this)
        setContentView(R.layout.activity_add_vehicle)

        // setContentView has to come before this call and before handleVehicleType, because
        // setupToolbar and the fragment container look up views in this layout.
        observeVehicleCreated()

        handleVehicleType(intent)

        trackInviter()
    }

    /**
     * In an edit state, back returns the fragment to its other layout instead of leaving;
     * otherwise the activity finishes. An exception from the fragment lookup is caught by
     * runCatching, so back then does nothing.
     */
    override fun onBackPressed() {
        if (isSavaariMode) {
            getSavaariFragment().runCatching {
                if (isEditMode()) {
                    animateToLayout(R.layout.add_savari_vehicle_state)
                } else {
                    finish()
                }
            }
        } else if (isMotorMode) {
            getMotoriFragment().runCatching {
                if (isEditingState()) {
                    transitionToLayout(R.layout.add_motorcycle_fragment)
                } else {
                    finish()
                }
            }
        }
    }
    
    /**
     * Plate updates raised by the fragment's form are handed back to the same fragment; a failed
     * lookup is caught and ignored.
     */
    override fun onFormComplete(pelakViewSavari: CarPlate) {
        Log.d("AddVehicleActivity", "onSavaariPelakCompleted: ")
        getSavaariFragment().runCatching { updatePelakView(pelakViewSavari) }
    }

    override fun onPelakChanged(motoriPelak: VehiclePlate) {
        Log.d("AddVehicleActivity", "onMotoriVehiclePelakCompleted: ")
        getMotoriFragment().runCatching { updatePelak(motoriPelak) }
    }

    /**
     * The cast to PelakAlphabet sits outside runCatching, so another GenericListBottomSheet
     * subtype throws ClassCastException here.
     */
    override fun onAlphabetBottomSheetClicked(fragmentTag: String, clickedItem: GenericListBottomSheet) {
        getSavaariFragment().onAlphabetSelected(clickedItem as PelakAlphabet)

        AppLogger.debug("onAlphabetBottomSheetClicked fragmentTag: $fragmentTag")
        AppLogger.debug("onAlphabetBottomSheetClicked clickedItem: ${clickedItem.title}")
        AppLogger.debug("onAlphabetBottomSheetClicked clickedItem: ${(clickedItem as PelakAlphabet).numericCode}")
    }

    override fun onBottomSheetClicked(fragmentTag: String, clickedItem: String) {
        Log.d("AddVehicleActivity", "onBottomSheetClicked: $fragmentTag" + "_" + clickedItem)
        getSavaariFragment().runCatching { onBottomSheetItemSelected(fragmentTag, clickedItem) }
    }

    /**
     * The flag is cleared before observing, so a true value left from an earlier flow is not what
     * the observer sees; if selectedFilter is null, nothing is observed and the activity never
     * finishes this way.
     */
    fun observeVehicleCreated() {
        try {
            VehicleFilterStore.selectedFilter?.setBackPressed(false)
            VehicleFilterStore.selectedFilter?.backPressed?.observe(this) {
                AppLogger.debug("backFromVehicleCreated it = $it")
                if (it) {
                    finish()
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_add_vehicle_activity_handleVehicleType), e)
        }
    }

    companion object {
        /**
         * The type is carried in a nested Bundle under VEHICLE_TYPE_BUNDLE_KEY, and
         * handleVehicleType unpacks it the same way.
         */
        fun createIntent(context: Context, vehicleType: Int): Intent = Intent(context, AddVehicleActivity::class.java).apply {
            val bundle = Bundle().apply {
                putInt(VEHICLE_TYPE_KEY, vehicleType) // 0 for Motori, 1 for Savaari
            }
            this.putExtra(VEHICLE_TYPE_BUNDLE_KEY, bundle)
        }
    }

    override fun openSavaariVehicleFragment() {
        Log.d("AddVehicleActivity", "onOpenSavaariVehicleFragment: ")
        supportFragmentManager.beginTransaction().apply {
            // The fragment is added rather than replaced, and the tag is what getSavaariFragment
            // finds later.
            add(R.id.fragmentAddVehicleFragmentContainerView, AddVehicleFragment.Companion().getInstance(), "AddSavaariVehicleF")
        }.commit()
    }

    override fun openMotoriVehicleFragment() {
        Log.d("AddVehicleActivity", "onOpenMotoriVehicleFragment: ")
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragmentAddVehicleFragmentContainerView, AddMotorVehicleFragment.Companion().newInstance(), "AddMotorVehicleFragment")
        }.commit()
    }

    /**
     * In each mode, confirm does one of two things. In the edit state, a complete plate returns
     * the fragment to its other layout. In the view or initial state, it gathers the data and
     * proceeds. If the edit-state check fails, control moves on to the view-state check.
     */
    override fun submitVehicle() {
        Log.d("AddVehicleActivity", "onConfirmClicked: ")
        when {
            isSavaariMode -> getSavaariFragment().runCatching {
                if (isEditMode() && submitIfComplete()) {
                    animateToLayout(R.layout.add_savari_vehicle_state)
                } else if (isViewMode()) {
                    if (isFormComplete()) {
                        // Extract vehicle data from fragment state
                        getSavaariFragment().runCatching {
                            // Get vehicle class and pelak type
                            this@AddVehicleActivity.vehicleClass = getVehicleClass()
                            this@AddVehicleActivity.vehiclePelakType = getVehiclePelakType()
                            // Get pelak data from fragment and create JSON only if complete
                            val savaariPelak = getPelakData()
                            AppLogger.debug("onConfirmClicked savaariPelak = $savaariPelak")
                            
                            // Only create JSON if pelak is complete
                            vehicleJson = if (savaariPelak.plateNumberLeft != "" && savaariPelak.plateCharacterName != "" && savaariPelak.plateNumberRight != "") {
                                ActivityHelper.toJson(savaariPelak)
                            } else {
                                "" // Empty if pelak not complete
                            }
                        }
                        // This runs after the copies above and reads only the activity fields, not
                        // the fragment.
                        navigateToOptionalInfo()
                    } else {
                        AppLogger.showAlertDialog(this@AddVehicleActivity, "", AppUtils.getString(R.string.enter_valid_pelak))
                    }
                }
            }
            isMotorMode -> getMotoriFragment().runCatching {
                if (isEditingState() && notifyPelakComplete()) {
                    transitionToLayout(R.layout.add_motorcycle_fragment)
                } else if (isInitialState()) {
                    if (notifyPelakComplete()) {
                        // Extract vehicle data from fragment state
                        getMotoriFragment().runCatching {
                            motorBarcode = getBarcodeNumber()
                            motorTitle = getMotorName()
                            motoriPelak = getPelakState()
                        }
                        // The barcode, name and plate are copied into fields first, because
                        // createMotorVehicle reads only those fields.
                        createMotorVehicle()
                    } else {
                        AppLogger.showAlertDialog(this@AddVehicleActivity, "", AppUtils.getString(R.string.enter_valid_pelak))
                    }
                }
            }
        }
    }

    fun navigateToOptionalInfo() {
        try {
            AppLogger.debug("vehicleClass = $vehicleClass")
            AppLogger.debug("vehiclePelakType = $vehiclePelakType")
            AppLogger.debug("json = $vehicleJson")
            // The checks run in the order class, plate type, plate JSON, and stop at the first
            // failure; the placeholder label shown before a choice counts as unselected.
            if (vehicleClass == "" || vehicleClass == AppUtils.getString(R.string.choose_vehicle_class)) {
                AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.please_choose_vehicle_class))
                return
            }
            if (vehiclePelakType == "" || vehiclePelakType == AppUtils.getString(R.string.select_pelak_type)) {
                AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.please_select_pelak_type))
                return
            }
            if (vehicleJson == "") {
                AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.enter_valid_pelak))
                return
            }

            // The shared-element name "AddVehicleButton" must match the transition name on the
            // target screen's view for Android to pair the two views in the animation.
            val addButton = findViewById<SetButton>(R.id.setButtonAddVehicle)
            val transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this, addButton, "AddVehicleButton"
            )


            // toolbarTitleRes, chosen in handleVehicleType, is passed on together with the three
            // validated values.
            val intent = OptionalVehicleInfoActivity.factory.createIntent(
                this, toolbarTitleRes, vehicleClass, vehiclePelakType, vehicleJson
            )

            startActivity(intent, transitionOptions.toBundle())
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_add_vehicle_activity_savaariVehicle), e)
        }
    }

    fun createMotorVehicle() {
        try {
            AppLogger.debug("motorBarcode = $motorBarcode")
            AppLogger.debug("motoriPelak = $motoriPelak")
            // The barcode is optional: it must be empty or exactly 8 or 9 characters long.
            // Example: "" passes, a 9-character value passes, and a 7-character value shows
            // enter_valid_barcode_number.
            if ((motorBarcode == "") || (motorBarcode.length == 8) || (motorBarcode.length == 9)) {
                val pelak = motoriPelak
                if (pelak != null) {
                    // Both plate parts must be filled; they are joined without a separator, for
                    // example "123" and "45678" give plateNo "12345678".
                    if ((pelak.thirdDigits != "") && (pelak.fifthDigits != "")) {
                        val title = motorTitle
                        val plateTypeId = 1
                        val vehicleClassTypeId = 10
                        val cardBarcode = motorBarcode
                        val category = ""
                        val plateNo = pelak.thirdDigits + pelak.fifthDigits
                        // Rejects a plate that already appears among
                        // VehicleFilterStore.getAllVehicles(), compared by exact plateNo string.
                        val isPlateNo = VehicleFilterStore.getAllVehicles().find { it.plateNo == plateNo }
                        if (isPlateNo != null) {
                            AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.please_check_your_pelak_number))
                        } else {
                            val vehicleController = VehicleManager(this)
                            // In this mode the plate type id and class id are fixed values, the
                            // category is empty and two arguments are null.
                            vehicleController.createVehicle(
                                plateNo,
                                title,
                                plateTypeId,
                                vehicleClassTypeId,
                                category,
                                null,
                                null,
                                cardBarcode
                            )
                        }
                    } else {
                        AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.enter_valid_pelak))
                    }
                } else {
                    AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.enter_motor_pelak))
                }
            } else {
                AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.enter_valid_barcode_number))
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_add_vehicle_activity_motoriVehicle), e)
        }
    }

    /**
     * Sends an analytics event with the stored user id under the key "inviter id"; any failure is
     * logged and does not affect the screen.
     */
    fun trackInviter() {
        try {

            val attributesMetrix = HashMap<String, Any?>()
            attributesMetrix["inviter id"] =
                G.preferenceHelper.getMetrixUserId()
            dispatchEvent(
                this,
                0,
                AppUtils.getString(R.string.metrix_add_vehicle_event),
                attributesMetrix
            )
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_add_vehicle_activity_metrixEvent), e)
        }
    }
}
