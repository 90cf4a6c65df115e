/*
 * Hosts a three-tab screen whose tabs swap a vehicle, payment or inquiry fragment into one
 * container. Creation runs in a fixed order: inflate the layout, build the controller and register
 * the toll view model, open the inquiry tab, register the vehicle view model and check the
 * database, then attach listeners. Tab changes and the help button both read the selected tab to
 * decide which fragment or which help targets to show. Each step catches its own exceptions and
 * passes them to ErrorReporter with a step-specific message, so a failure in one step does not
 * stop the later ones.
 */
package ir.velvarex.etc.ui.etc

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.sgom2.AppUtils
import com.google.sgom2.ErrorReporter
import com.google.sgom2.EtcController
import com.google.sgom2.EtcViewModel
import com.google.sgom2.HelpCommands
import com.google.sgom2.VehicleViewModel
import com.yarolegovich.discretescrollview.DiscreteScrollView
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity
import ir.velvarex.etc.data.setEtcViewModel
import ir.velvarex.etc.data.setVehicleViewModel
import ir.velvarex.etc.ui.etc.inquiry.InquiryFragment
import ir.velvarex.etc.ui.etc.payment.PaymentFragment
import ir.velvarex.etc.ui.vehicle.VehicleFragment
import org.koin.android.viewmodel.ext.android.viewModel

class EtcActivity : BaseActivity() {

    /**
     * Both view models are resolved lazily through Koin, so they are created on first access in
     * initEtc or checkDatabase rather than when the activity is constructed.
     */
    private val vehicleVM: VehicleViewModel by viewModel()
    private val etcVM: EtcViewModel by viewModel()
    /**
     * Assigned in initEtc and read afterwards in checkDatabase; if the constructor throws, the
     * later read raises an uninitialized-property exception, which checkDatabase catches and
     * reports.
     */
    private lateinit var etcController: EtcController

    // show fragment
    private fun showFragment(fragment: Fragment) {
        try {
            // replace removes whatever fragment sits in flEtc, so only one tab's fragment is shown
            // at a time; commit schedules the transaction rather than running it immediately.
            supportFragmentManager.beginTransaction().replace(R.id.flEtcTab, fragment).commit()

        } catch (ex: Exception) {
            ErrorReporter.report("", AppUtils.getString(R.string.EtcActivity_showFragment_Exception), ex)
        }
    }

    // etc initial
    private fun initEtc() {

        try {
            etcController = EtcController(this)
            setEtcViewModel(etcVM)

            // select inquiry tab
            findViewById<TabLayout>(R.id.tlEtc).getTabAt(2)!!.select()
            // The tab listener is attached later, in setupListeners, so the select() call above
            // reaches no listener and the inquiry fragment has to be shown explicitly here.
            showFragment(InquiryFragment(this))

            // help commands
            HelpCommands.reset()

        } catch (ex: Exception) {
            ErrorReporter.report("", AppUtils.getString(R.string.EtcActivity_etcInitial_Exception), ex)

        }
    }

    /**
     * Runs after initEtc, so initEtc's programmatic select() call is never seen by the listener
     * registered here.
     */
    private fun setupListeners() {

        // set click listener to back button
        findViewById<FloatingActionButton>(R.id.fabBack).setOnClickListener {
            try {
                onBackPressed()
                
            } catch (ex: Exception) {
            }
        }

        // help button
        findViewById<FloatingActionButton>(R.id.fabHelp).setOnClickListener {

            // show help commands
            showHelpCommands()
        }

        // set tab selected listener to tab layout
        findViewById<TabLayout>(R.id.tlEtc).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {

                try {
                    // show selected tab
                    val fragment = when (tab.position) {
                        0 -> VehicleFragment()
                        1 -> PaymentFragment()
                        2 -> InquiryFragment(this@EtcActivity)
                        else -> return
                    }

                    showFragment(fragment)

                } catch (ex: Exception) {
                    ErrorReporter.report(
                        "",
                        AppUtils.getString(R.string.EtcActivity_tlEtc_addOnTabSelectedListener_Exception), ex
                    )
                }
            }
        })
    }

    // check database
    private fun checkDatabase() {

        try {
            // The vehicle view model is registered just before the controller's database check,
            // and the controller itself exists only because initEtc ran first.
            setVehicleViewModel(vehicleVM)
            etcController.checkDatabase()

        } catch (ex: Exception) {
            ErrorReporter.report("", AppUtils.getString(R.string.EtcActivity_checkDatabase_Exception), ex)
        }
    }

    // show help commands
    private fun showHelpCommands() {

        try {
            val rvSelectVehicle = findViewById<DiscreteScrollView>(R.id.discrete_scroll_view)
            val bPayment = findViewById<Button>(R.id.bInquiry)
            val bInquiry = findViewById<Button>(R.id.bInquiry)
            val llPayment = findViewById<LinearLayout>(R.id.llStartEnd)
            // Tab 2 is the inquiry tab, the same one initEtc selects at start.
            val selectedTab = findViewById<TabLayout>(R.id.tlEtc).getTabAt(2)!!.isSelected

            // In each branch the count passed equals the length of the view and text arrays: three
            // targets for the inquiry tab, two for payment and one otherwise.
            if (selectedTab) {

                HelpCommands.show(
                    this, 3,
                    intArrayOf(2, 2, 2),
                    arrayOf<View>(findViewById<TabLayout>(R.id.tlEtc).getTabAt(2)!!.view, rvSelectVehicle, bPayment),
                    arrayOf("", "", ""), arrayOf(
                        AppUtils.getString(R.string.etc_page_tiTollInquiry_help),
                        AppUtils.getString(R.string.etc_page_rl_select_vehicle_help),
                        AppUtils.getString(R.string.etc_page_bInQuery_help)
                    )
                )

            } else if (findViewById<TabLayout>(R.id.tlEtc).getTabAt(1)!!.isSelected) {

                HelpCommands.show(
                    this, 2,
                    intArrayOf(2, 2),
                    arrayOf<View>(llPayment, bInquiry),
                    arrayOf("", ""), arrayOf(
                        AppUtils.getString(R.string.etc_page_llStartEnd_help),
                        AppUtils.getString(R.string.etc_page_bPayment_help)
                    )
                )

            } else {

                // Reached when neither tab 2 nor tab 1 is selected, which in this three-tab layout
                // means the vehicle tab.
                HelpCommands.show(
                    this, 1,
                    intArrayOf(2),
                    arrayOf<View>(bInquiry),
                    arrayOf(""), arrayOf(
                        AppUtils.getString(R.string.etc_page_tiVehicle_help)
                    )
                )
            }

        } catch (ex: Exception) {
            // Any failure, including a null tab from getTabAt tripping a !! check, is reported
            // here instead of crashing the activity.
            ErrorReporter.report("", AppUtils.getString(R.string.EtcActivity_showHelpCommands_Exception), ex)
        }
    }

    // customize onCreate
    override fun customizeOnCreate() {

        // initial view of page
        setContentView(R.layout.etc_page)

        // initial
        initEtc()

        // check database
        checkDatabase()

        // set listeners
        setupListeners()
    }
}
