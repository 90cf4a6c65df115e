/*
 * Shows the vehicle cards from the vehicle view model as a vertical list and offers a button that
 * opens the vehicle registration screen. customizeUI wires the button first and then subscribes to
 * the card list. Both steps call requireView, so they need the fragment's view to exist already.
 * Each emission rebuilds the list from scratch, and a failure while building the list or opening
 * the screen is logged instead of thrown.
 */
package ir.velvarex.etc.ui.vehicle

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.sgom2.AppResources
import com.google.sgom2.AppUtils
import com.google.sgom2.AppLogger
import com.google.sgom2.VehicleAdapter
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseFragment
import ir.velvarex.etc.base.LinearLayoutManagerWrapper
import ir.velvarex.etc.data.getVehicleViewModel
import ir.velvarex.etc.model.VehicleCard
import ir.velvarex.etc.ui.vehicle.register.RegisterVehicleActivity

class VehicleFragment : BaseFragment() {

    override fun customizeUI() {

        setupAddButton()
        observeVehicles()
    }

    override fun inflate(): Int {

        return R.layout.vehicle_fragment
    }

    private fun observeVehicles() {

        // When the view model lookup returns null, nothing is observed and the list keeps its
        // laid-out state. The fragment itself is passed as the lifecycle owner.
        getVehicleViewModel()?.vehicleCards?.observe(
            this,
            Observer { vehicles ->
                populateList(vehicles)
            }
        )
    }

    @SuppressLint("WrongConstant")
    private fun populateList(vehicles: List<VehicleCard>?) {

        try {

            // Null and empty are handled alike: both clear the adapter, so cards from an earlier
            // emission don't stay visible after the last one is removed.
            if (!vehicles.isNullOrEmpty()) {

                // A new adapter is built for every emission rather than updating the old one.
                val adapter = VehicleAdapter(activity!!, vehicles)

                requireView().findViewById<RecyclerView>(R.id.rvVehicleList).adapter = adapter
                // The layout manager is set only on the non-empty path, where cards exist to lay
                // out.
                requireView().findViewById<RecyclerView>(R.id.rvVehicleList).layoutManager =
                    LinearLayoutManagerWrapper(activity!! as Context, LinearLayout.VERTICAL, false)

            } else {
                requireView().findViewById<RecyclerView>(R.id.rvVehicleList).adapter = null
            }

        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.VehicleFragment_initialVehiclesRecyclerView_Exception),
                e
            )
        }

    }


    override fun visibleUI() {}

    /**
     * The add button reuses the bOk id from this fragment's layout.
     */
    private fun setupAddButton() {
        requireView().findViewById<MaterialButton>(R.id.bOk).setOnClickListener {
            try {
                openRegisterScreen()
            } catch (e: Exception) {
                AppLogger.logError(
                    "",
                    AppUtils.getString(R.string.VehicleFragment_bAddVehicle_setOnClickListener_Exception),
                    e
                )
            }
        }
    }

    private fun openRegisterScreen() {
        AppResources.openActivity(activity!!, RegisterVehicleActivity::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
