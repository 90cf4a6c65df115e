/*
 * Hosts the traffic screen, where two tabs swap VehicleFragment and TrafficInquiryFragment into
 * the flTrafficTab container, alongside back and help buttons. customizeOnCreate sets the layout
 * first. trafficInitial then creates the TrafficController and opens the inquiry tab.
 * checkDatabase passes the Koin-provided VehicleViewModel to setVehicleViewModel and calls the
 * controller's check. setupListeners then wires the buttons and tabs. The order matters because
 * checkDatabase reads trafficController, which is only assigned in trafficInitial. Each step
 * catches and logs its own exceptions.
 */
package ir.velvarex.etc.ui.traffic

import android.widget.Button

import androidx.fragment.app.Fragment

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.sgom2.AppUtils
import com.google.sgom2.AppLogger
import com.google.sgom2.HelpCommands
import com.google.shared.TrafficController
import com.google.sgom2.VehicleViewModel
import com.yarolegovich.discretescrollview.DiscreteScrollView

import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity
import ir.velvarex.etc.data.setVehicleViewModel
import ir.velvarex.etc.ui.traffic.inquiry.TrafficInquiryFragment
import ir.velvarex.etc.ui.vehicle.VehicleFragment

import org.koin.android.viewmodel.ext.android.viewModel

class TrafficActivity : BaseActivity() {

    /**
     * Resolved lazily through Koin's viewModel delegate on first access, here inside
     * checkDatabase.
     */
    private val vehicleVM : VehicleViewModel by viewModel<VehicleViewModel>()
    /**
     * If trafficInitial failed before assigning this, checkDatabase's access throws
     * UninitializedPropertyAccessException, which its catch logs.
     */
    private lateinit var trafficController: TrafficController


    /**
     * Replaces the current fragment in flTrafficTab, so only one tab's fragment is attached at a
     * time. No back-stack entry is added, so back leaves the activity instead of returning to the
     * previous tab.
     */
    private fun showFragment(fragment: Fragment)
    {
        try {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flTrafficTab, fragment)
                .commit()
        }
        catch (ex: Exception)
        {
            AppLogger.logError("", AppUtils.getString(R.string.TrafficActivity_showFragment_Exception), ex)
        }
    }

    private fun trafficInitial()
    {
        try {
            trafficController = TrafficController(this)

            // Tab 1 is selected before setupListeners registers the tab listener, so no callback
            // fires and the fragment has to be shown explicitly on the next line.
            findViewById<TabLayout>(R.id.tlTraffic).getTabAt(1)!!.select()
            showFragment(TrafficInquiryFragment())
            HelpCommands.reset()
        }
        catch (ex: Exception)
        {
            AppLogger.logError("", AppUtils.getString(R.string.TrafficActivity_trafficInitial_Exception), ex)
        }
    }

    private fun setupListeners()
    {
        findViewById<FloatingActionButton>(R.id.fabBack).setOnClickListener {
            try {
                // Hides the soft keyboard before leaving. Any exception here is discarded without
                // logging.
                AppUtils.hideKeyboard(this)
                onBackPressed()
            }
            catch (ex: Exception)
            {
            }
        }

        findViewById<FloatingActionButton>(R.id.fabHelp).setOnClickListener {
            showHelpCommands()
        }

        findViewById<TabLayout>(R.id.tlTraffic).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Does nothing, so tapping the current tab does not rebuild its fragment.
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                AppLogger.debug("tab = ${tab.position}")
                // Each selection builds a new fragment instance. Positions other than 0 and 1 are
                // ignored.
                when(tab.position)
                {
                    0 -> showFragment(VehicleFragment())
                    1 -> showFragment(TrafficInquiryFragment())
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        })
    }

    private fun checkDatabase()
    {
        try {
            // Registers the view model before check() runs.
            setVehicleViewModel(vehicleVM)
            trafficController.check()
        }
        catch (ex: Exception)
        {
            AppLogger.logError("", AppUtils.getString(R.string.TrafficActivity_checkDatabase_Exception), ex)
        }
    }

    private fun showHelpCommands()
    {
        try {
            val rvVehicle = findViewById<DiscreteScrollView>(R.id.rvVehicle)
            val bOk = findViewById<Button>(R.id.bOk)
            // Tab 0's view is the only help target when the vehicle tab is active.
            val bOk2 = findViewById<TabLayout>(R.id.tlTraffic).getTabAt(0)!!.view

            // With tab 1 selected, three targets are shown: the inquiry tab, the vehicle scroller
            // and the OK button. Otherwise only the vehicle tab is shown.
            if (findViewById<TabLayout>(R.id.tlTraffic).getTabAt(1)!!.isSelected)
            {
                val components = arrayOf(
                    findViewById<TabLayout>(R.id.tlTraffic).getTabAt(1)!!.view,
                    rvVehicle,
                    bOk)
                // The count 3 equals the length of every array passed with it, so a new target
                // must be added to all of them.
                HelpCommands.show(this, 3, intArrayOf(2, 2, 2), components,
                arrayOf("", "",""),
                    arrayOf(AppUtils.getString(R.string.traffic_page_tiTrafficInquiry_help),
                        AppUtils.getString(R.string.traffic_page_rl_select_vehicle_help),
                        AppUtils.getString(R.string.traffic_page_bOk_help)))
            }
            else
            {
                val components = arrayOf(bOk2)
                HelpCommands.show(
                    this, 1, intArrayOf(2), components, arrayOf(""), arrayOf(
                        AppUtils.getString(R.string.traffic_page_tiVehicle_help)
                    )
                )
            }
        }
        catch (ex: Exception)
        {
            AppLogger.logError("", AppUtils.getString(R.string.TrafficActivity_showHelpCommands_Exception), ex)
        }
    }

    override fun customizeOnCreate() {
        setContentView(R.layout.traffic_page)
        trafficInitial()
        checkDatabase()
        setupListeners()
    }
}
