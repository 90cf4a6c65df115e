/*
 * Holds the mode and toolbar logic for the add-vehicle screen and leaves the fragment-specific
 * steps abstract. handleVehicleType reads the launch intent, sets at most one mode flag, titles
 * the toolbar and calls the matching open method. Bottom-sheet callbacks and the confirm button
 * are forwarded to abstract hooks. It must run after setContentView, since setupToolbar looks up
 * views in the layout.
 */
package ir.velvarex.etc.ui.vehicle.add

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.google.sgom2.ActivityHelper
import com.google.sgom2.AddVehicleFragment
import com.google.sgom2.GenericListBottomSheetFragment
import com.google.sgom2.ListBottomSheetFragment
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.ui.model.GenericListBottomSheet

abstract class BaseAddVehicleActivity : AppCompatActivity(),
    GenericListBottomSheetFragment.ItemSelectListener,
    ListBottomSheetFragment.OnBottomSheetListItemClickListener {

    companion object {
        const val VEHICLE_TYPE_BUNDLE_KEY: String = "VEHICLE_TYPE_BUNDLE_KEY"
        const val VEHICLE_TYPE_KEY = "VEHICLE_TYPE_KEY"
    }

    var isSavaariMode = false
        private set
    var isMotorMode = false
        private set
    /**
     * Holds the title resource chosen together with the mode and stays 0 until handleVehicleType
     * picks a type.
     */
    var toolbarTitleRes = 0
        private set

    override fun onListItemClicked(fragmentTag: String, clickedItem: GenericListBottomSheet) {
        onAlphabetBottomSheetClicked(fragmentTag, clickedItem)
    }

    /**
     * The cast needs the Savaari fragment to be attached under "AddSavaariVehicleF" and is not
     * wrapped in runCatching.
     */
    override fun onSingleItemClick(fragmentTag: String, clickedItem: String) {
        (supportFragmentManager.findFragmentByTag("AddSavaariVehicleF") as AddVehicleFragment)
            .onBottomSheetItemSelected(fragmentTag, clickedItem)

        onBottomSheetClicked(fragmentTag, clickedItem)
    }

    /**
     * If the intent has no bundle, vehicleType is null and nothing opens; a bundle without
     * VEHICLE_TYPE_KEY gives getInt's default of 0, which selects Motori mode. Any other number
     * leaves both flags false.
     */
    fun handleVehicleType(intent: Intent) {
        val bundle = intent.getBundleExtra(VEHICLE_TYPE_BUNDLE_KEY)
        bundle.runCatching {
            val vehicleType = this?.getInt(VEHICLE_TYPE_KEY)
            vehicleType.runCatching {
                when (vehicleType) {
                    0 -> {
                        isMotorMode = true
                        setupToolbar(R.string.add_vehicle_motori)
                        toolbarTitleRes = R.string.add_vehicle_motori
                        openMotoriVehicleFragment()
                    }
                    1 -> {
                        isSavaariMode = true
                        setupToolbar(R.string.add_vehicle_savari)
                        toolbarTitleRes = R.string.add_vehicle_savari
                        openSavaariVehicleFragment()
                    }
                }
            }
        }
    }

    fun setupToolbar(@StringRes toolbarTitle: Int) {
        findViewById<ImageView>(R.id.ivPageIcon).setImageResource(R.drawable.ic_add_vehicle)
        findViewById<SetTextView>(R.id.tvPageName).apply {
            text = getString(toolbarTitle)
        }
        findViewById<View>(R.id.ivBack).setOnClickListener { onBackPressed() }
        val tvWalletDeposit = findViewById<SetTextView>(R.id.tvWalletDeposit)
        ActivityHelper.bindWalletDeposit(this, tvWalletDeposit)
    }

    /**
     * The View parameter fits the signature that layout onClick attributes use; the view is
     * ignored and the call goes to submitVehicle.
     */
    fun onConfirmClicked(view: View) {
        Log.d("BaseAddVehicleActivity", "onConfirmClicked: ")
        submitVehicle()
    }

    abstract fun openSavaariVehicleFragment()
    abstract fun openMotoriVehicleFragment()

    abstract fun submitVehicle()

    abstract fun onBottomSheetClicked(fragmentTag: String, clickedItem: String)
    abstract fun onAlphabetBottomSheetClicked(fragmentTag: String, clickedItem: GenericListBottomSheet)
}
