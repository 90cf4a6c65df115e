/*
 * Screen for buying a mobile internet package: the user types or picks a phone number, an operator
 * is chosen by hand or detected from the number, and a chain of tab layouts narrows the catalog
 * down to one product list. Choosing an operator runs updateTabLayouts, which shows that
 * operator's sim-type tabs and calls updateDurationTabLayouts, which passes one duration entry's
 * products to showInternetChargeList for the RecyclerView. Each level clears its tab listeners
 * before adding new ones, so listeners from an earlier selection do not linger. Payment starts
 * when the view model emits chargeInfo: the observer checks the typed number and hands the data to
 * InternetChargeController. Contact picking goes through a permission dialog, then
 * onRequestPermissionsResult and onActivityResult.
 */
package ir.velvarex.etc.ui.internet

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.sgom2.AppResources
import com.google.sgom2.AppUtils
import com.google.sgom2.AppLogger
import com.google.sgom2.InternetChargeCatalog
import com.google.shared.InternetChargeController
import com.google.sgom2.InternetChargeViewModel
import com.google.sgom2.InternetProductAdapter
import com.google.sgom2.InvitationCodeValidator
import cn.pedant.SweetAlert.SweetAlertDialog
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity
import ir.velvarex.etc.base.LinearLayoutManagerWrapper
import ir.velvarex.etc.model.DurationInternet
import ir.velvarex.etc.model.ProductInternet
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Activity behind the internet charge page; its setup runs from customizeOnCreate rather than an
 * onCreate override here.
 */
class InternetChargeActivity : BaseActivity() {

    /**
     * View model resolved lazily through Koin's viewModel delegate, scoped to this activity; it is
     * shared with the controller and the product adapter.
     */
    private val vm: InternetChargeViewModel by viewModel()
    /**
     * Request code for the READ_CONTACTS request; onRequestPermissionsResult acts only on results
     * carrying this same value.
     */
    private val contactPermissionRequestCode = 1
    /**
     * Assigned in initInternetCharge; the click listeners, the text watcher and the result
     * callbacks all reach it, so it must be set before any of them fire.
     */
    private lateinit var internetChargeController : InternetChargeController

    /**
     * Shows the sim-type tabs for one operator id (1 to 4, as used by the select methods) and
     * loads its default duration list; -1 resets everything to the empty state.
     */
    private fun updateTabLayouts(operatorId: Int) {
        // All four operator tab layouts are hidden and stripped of listeners first, so switching
        // operators never leaves an old layout visible or an old listener acting on a stale
        // sim-type list.
        try {
            findViewById<TabLayout>(R.id.tlChargeTypeHamrahAval).visibility = View.GONE
            findViewById<TabLayout>(R.id.tlChargeTypeRightel).visibility = View.GONE
            findViewById<TabLayout>(R.id.tlChargeTypeTdLte).visibility = View.GONE
            findViewById<TabLayout>(R.id.tlChargeTypeIrancell).visibility = View.GONE

            findViewById<TabLayout>(R.id.tlChargeTypeHamrahAval).clearOnTabSelectedListeners()
            findViewById<TabLayout>(R.id.tlChargeTypeRightel).clearOnTabSelectedListeners()
            findViewById<TabLayout>(R.id.tlChargeTypeTdLte).clearOnTabSelectedListeners()
            findViewById<TabLayout>(R.id.tlChargeTypeIrancell).clearOnTabSelectedListeners()

            // -1 comes from clearOperatorSelection; passing nulls down empties the duration tabs
            // and the product list.
            if (operatorId == -1) {
                updateDurationTabLayouts(
                    operatorId = null,
                    eventType = null,
                    durationList = null,
                )
            } else {
                // Scans the whole catalog; if no operator has this id, only the hiding and
                // clearing above take effect and the duration tabs keep what they showed before.
                InternetChargeCatalog.getOperators().forEach { currentOperator ->
                    if (currentOperator.id == operatorId) {
                        when (operatorId) {
                            // In every branch the default tab is selected and its durations loaded
                            // before the listener is attached, so the initial select() fires no
                            // listener and the explicit updateDurationTabLayouts call does the
                            // loading instead.
                            1 -> {
                                // Sim types are looked up by catalog id; find returns null when an
                                // id is absent, and the null then flows through to an empty
                                // product list.
                                val irancellPacket =
                                    currentOperator.simTypeInternet.find { simType ->
                                        simType.id == 1
                                    }

                                val irancellSim =
                                    currentOperator.simTypeInternet.find { simType ->
                                        simType.id == 2
                                    }

                                findViewById<TabLayout>(R.id.tlChargeTypeIrancell).visibility =
                                    View.VISIBLE

                                // Tab 0 shows sim type 2 and tab 1 shows sim type 1; tab 1 starts
                                // selected, so the defaults come from sim type 1.
                                findViewById<TabLayout>(R.id.tlChargeTypeIrancell).getTabAt(
                                    0
                                )?.text = irancellSim?.nameFa
                                findViewById<TabLayout>(R.id.tlChargeTypeIrancell).getTabAt(
                                    1
                                )?.text = irancellPacket?.nameFa
                                findViewById<TabLayout>(R.id.tlChargeTypeIrancell).getTabAt(
                                    1
                                )?.select()
                                updateDurationTabLayouts(
                                    operatorId = operatorId,
                                    eventType = currentOperator.eventType,
                                    durationList = irancellPacket?.durationInternet,
                                )

                                findViewById<TabLayout>(R.id.tlChargeTypeIrancell).addOnTabSelectedListener(
                                    object : TabLayout.OnTabSelectedListener {
                                        override fun onTabReselected(p0: TabLayout.Tab?) {
                                        }

                                        // Position 0 maps to sim type 2 and any other position to
                                        // sim type 1, matching the tab labels set above.
                                        override fun onTabSelected(tab: TabLayout.Tab?) {
                                            if (tab?.position != null) {
                                                val selectedSimType = if (tab.position == 0)
                                                    irancellSim else irancellPacket
                                                updateDurationTabLayouts(
                                                    operatorId = operatorId,
                                                    eventType = currentOperator.eventType,
                                                    durationList = selectedSimType?.durationInternet,
                                                )
                                            }
                                        }

                                        override fun onTabUnselected(p0: TabLayout.Tab?) {
                                        }
                                    }
                                )
                            }
                            // This operator has a single tab bound to sim type 3, so a selection
                            // reloads the same duration list.
                            2 -> {
                                val tdLteSimType =
                                    currentOperator.simTypeInternet.find { simType ->
                                        simType.id == 3
                                    }
                                findViewById<TabLayout>(R.id.tlChargeTypeTdLte).visibility =
                                    View.VISIBLE
                                findViewById<TabLayout>(R.id.tlChargeTypeTdLte).getTabAt(0)?.text =
                                    tdLteSimType?.nameFa
                                findViewById<TabLayout>(R.id.tlChargeTypeTdLte).getTabAt(0)
                                    ?.select()
                                updateDurationTabLayouts(
                                    operatorId = operatorId,
                                    eventType = currentOperator.eventType,
                                    durationList = tdLteSimType?.durationInternet,
                                )

                                findViewById<TabLayout>(R.id.tlChargeTypeTdLte).addOnTabSelectedListener(
                                    object : TabLayout.OnTabSelectedListener {
                                        override fun onTabReselected(p0: TabLayout.Tab?) {
                                        }

                                        override fun onTabSelected(tab: TabLayout.Tab?) {
                                            if (tab?.position != null) {
                                                updateDurationTabLayouts(
                                                    operatorId = operatorId,
                                                    eventType = currentOperator.eventType,
                                                    durationList = tdLteSimType?.durationInternet,
                                                )
                                            }
                                        }

                                        override fun onTabUnselected(p0: TabLayout.Tab?) {
                                        }
                                    }
                                )
                            }
                            // Tab 0 shows sim type 5 and tab 1 shows sim type 4; tab 0 starts
                            // selected, so the defaults come from sim type 5.
                            3 -> {
                                val hamrahAvalPacket = currentOperator.simTypeInternet.find { packet ->
                                    packet.id == 4
                                }

                                val hamrahAvalSim = currentOperator.simTypeInternet.find { packet ->
                                    packet.id == 5
                                }

                                findViewById<TabLayout>(R.id.tlChargeTypeHamrahAval).visibility =
                                    View.VISIBLE
                                findViewById<TabLayout>(R.id.tlChargeTypeHamrahAval).getTabAt(
                                    0
                                )?.text = hamrahAvalSim?.nameFa
                                findViewById<TabLayout>(R.id.tlChargeTypeHamrahAval).getTabAt(
                                    1
                                )?.text = hamrahAvalPacket?.nameFa
                                findViewById<TabLayout>(R.id.tlChargeTypeHamrahAval).getTabAt(
                                    0
                                )?.select()
                                updateDurationTabLayouts(
                                    operatorId = operatorId,
                                    eventType = currentOperator.eventType,
                                    durationList = hamrahAvalSim?.durationInternet,
                                )

                                findViewById<TabLayout>(R.id.tlChargeTypeHamrahAval).addOnTabSelectedListener(
                                    object : TabLayout.OnTabSelectedListener {
                                        override fun onTabReselected(p0: TabLayout.Tab?) {
                                        }

                                        override fun onTabSelected(tab: TabLayout.Tab?) {
                                            if (tab?.position != null) {
                                                // A position outside 0 and 1 returns from
                                                // onTabSelected without touching the duration tabs.
                                                val selectedSimType = when (tab.position) {
                                                    0 -> hamrahAvalSim
                                                    1 -> hamrahAvalPacket
                                                    else -> return
                                                }

                                                updateDurationTabLayouts(
                                                    operatorId = operatorId,
                                                    eventType = currentOperator.eventType,
                                                    durationList = selectedSimType?.durationInternet,
                                                )
                                            }
                                        }

                                        override fun onTabUnselected(p0: TabLayout.Tab?) {
                                        }
                                    }
                                )
                            }
                            // Three tabs: 0 is sim type 8, 1 is sim type 7 and 2 is sim type 9;
                            // tab 2 starts selected, so sim type 9 supplies the initial durations.
                            4 -> {
                                val rightelInternet =
                                    currentOperator.simTypeInternet.find { simType ->
                                        simType.id == 7
                                    }

                                val rightelVoice =
                                    currentOperator.simTypeInternet.find { simType ->
                                        simType.id == 9
                                    }

                                val rightelSim =
                                    currentOperator.simTypeInternet.find { simType ->
                                        simType.id == 8
                                    }

                                findViewById<TabLayout>(R.id.tlChargeTypeRightel).visibility =
                                    View.VISIBLE
                                findViewById<TabLayout>(R.id.tlChargeTypeRightel).getTabAt(
                                    0
                                )?.text = rightelSim?.nameFa
                                findViewById<TabLayout>(R.id.tlChargeTypeRightel).getTabAt(
                                    1
                                )?.text = rightelInternet?.nameFa
                                findViewById<TabLayout>(R.id.tlChargeTypeRightel).getTabAt(
                                    2
                                )?.text = rightelVoice?.nameFa
                                findViewById<TabLayout>(R.id.tlChargeTypeRightel).getTabAt(
                                    2
                                )?.select()
                                updateDurationTabLayouts(
                                    operatorId = operatorId,
                                    eventType = currentOperator.eventType,
                                    durationList = rightelVoice?.durationInternet,
                                )

                                findViewById<TabLayout>(R.id.tlChargeTypeRightel).addOnTabSelectedListener(
                                    object : TabLayout.OnTabSelectedListener {
                                        override fun onTabReselected(p0: TabLayout.Tab?) {
                                        }

                                        override fun onTabSelected(tab: TabLayout.Tab?) {
                                            if (tab?.position != null) {
                                                // Same position-to-sim-type mapping as the labels
                                                // above; any fourth tab is ignored.
                                                val selectedSimType = when (tab.position) {
                                                    0 -> rightelSim
                                                    1 -> rightelInternet
                                                    2 -> rightelVoice
                                                    else -> return
                                                }

                                                updateDurationTabLayouts(
                                                    operatorId = operatorId,
                                                    eventType = currentOperator.eventType,
                                                    durationList = selectedSimType?.durationInternet,
                                                )
                                            }
                                        }

                                        override fun onTabUnselected(p0: TabLayout.Tab?) {
                                        }
                                    }
                                )
                            }
                            else -> {
                                // An operator that exists in the catalog but has no branch here
                                // gets the empty state.
                                updateDurationTabLayouts(
                                    operatorId = null,
                                    eventType = null,
                                    durationList = null,
                                )
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Any exception is logged and swallowed, leaving the layouts in whatever partial state
            // the failure reached.
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.InternetChargeActivity_updateTabLayouts_Exception),
                ex
            )
        }
    }

    /**
     * Binds one product list to rvChargeList, or shows tvPackageEmpty when there is nothing to
     * list.
     */
    @SuppressLint("WrongConstant")
    private fun showInternetChargeList(
        operator: Int?,
        eventType: Long?,
        packetType: Int?,
        chargeList: List<ProductInternet>?,
    ) {
        try {
            // Every argument must be present and the list non-empty, or the empty message is
            // shown; the !! uses below rely on this check.
            var hasShowPackage = true

            if (operator == null || eventType == null || packetType == null || chargeList.isNullOrEmpty()) {
                hasShowPackage = false
            }

            var adapter: InternetProductAdapter? = null

            if (hasShowPackage) {
                var hasError = false
                try {
                    // Products are shown in ascending durationHour order, so hours 168, 1 and 24
                    // are listed as 1, 24, 168; the sort copies the list and leaves the caller's
                    // list unchanged.
                    val suggestions: MutableList<ProductInternet> =
                        chargeList!!.sortedBy { productInternet -> productInternet.durationHour }
                            .toMutableList()

                    adapter = InternetProductAdapter(
                        context = this,
                        vm = vm,
                        operator = operator!!,
                        eventType = eventType!!,
                        packetType = packetType!!,
                        suggestions = suggestions,
                    )

                } catch (ex: Exception) {
                    // A failure while building the adapter is not logged; it simply falls back to
                    // the empty state.
                    hasError = true
                }

                if (hasError) {
                    adapter = null
                }
            }

            // The empty message and the list are driven by the same adapter value, so they always
            // agree.
            if (adapter == null) {
                findViewById<TextView>(R.id.tvPackageEmpty).visibility =
                    View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvPackageEmpty).visibility =
                    View.GONE
            }

            // Setting a null adapter clears any products from a previous selection.
            findViewById<RecyclerView>(R.id.rvChargeList).adapter = adapter
            // A fresh layout manager and layout animation are installed on each call, so each
            // newly bound list is laid out with the from-bottom animation.
            findViewById<RecyclerView>(R.id.rvChargeList).layoutManager = LinearLayoutManagerWrapper(
                context = this,
                orientation = LinearLayoutManager.VERTICAL,
                reverseLayout = false,
            )

            val animationController = AnimationUtils.loadLayoutAnimation(
                this,
                R.anim.layout_animation_from_bottom
            )
            findViewById<RecyclerView>(R.id.rvChargeList).layoutAnimation = animationController
        } catch (ex: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.InternetChargeActivity_showInternetChargeList_Exception),
                ex
            )
        }
    }

    /**
     * Drives the duration tab layout tlChargeType for one sim type's duration list and loads the
     * products of the selected duration.
     */
    private fun updateDurationTabLayouts(
        operatorId: Int?,
        eventType: Long?,
        durationList: List<DurationInternet>?,
    ) {
        try {
            // Cleared first so a listener holding an earlier durationList cannot fire against the
            // new one.
            findViewById<TabLayout>(R.id.tlChargeType).clearOnTabSelectedListeners()
            if (durationList == null) {
                // INVISIBLE rather than GONE keeps the tab row's space in the layout while nothing
                // is listed.
                findViewById<TabLayout>(R.id.tlChargeType).visibility = View.INVISIBLE
                showInternetChargeList(
                    operator = operatorId,
                    eventType = eventType,
                    packetType = null,
                    chargeList = null,
                )
            } else {
                findViewById<TabLayout>(R.id.tlChargeType).visibility = View.VISIBLE
                // Tab 4 is the first list entry under the reversed layout, so selecting it matches
                // loading durationList[0] just below; no listener is attached yet, so the select
                // fires nothing.
                findViewById<TabLayout>(R.id.tlChargeType).getTabAt(4)?.select()
                // The duration entry's own id is what is passed on as the packet type.
                showInternetChargeList(
                    operator = operatorId,
                    eventType = eventType,
                    packetType = durationList[0].id,
                    chargeList = durationList[0].productInternet,
                )

                findViewById<TabLayout>(R.id.tlChargeType).addOnTabSelectedListener(object :
                    TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(p0: TabLayout.Tab?) {
                    }

                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        if (tab?.position != null) {
                            // The duration tabs are laid out in reverse order of the list
                            val listIndex = when (tab.position) {
                                0 -> 4
                                1 -> 3
                                2 -> 2
                                3 -> 1
                                4 -> 0
                                else -> return
                            }

                            // This runs outside the method's try block, so it is not covered by
                            // the catch below.
                            showInternetChargeList(
                                operator = operatorId,
                                eventType = eventType,
                                packetType = durationList[listIndex].id,
                                chargeList = durationList[listIndex].productInternet,
                            )
                        }
                    }

                    override fun onTabUnselected(p0: TabLayout.Tab?) {
                    }
                })
            }
        } catch (ex: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.InternetChargeActivity_updateDurationTabLayouts_Exception),
                ex
            )
        }
    }

    /**
     * Creates the controller, wires both view model observers, then calls load(); the observers
     * are registered before load so its results are not missed.
     */
    private fun initInternetCharge() {
        try {
            internetChargeController = InternetChargeController(this, vm)

            // Filling etMobile here also runs the text watcher, so a supplied number goes through
            // operator detection like typed input.
            vm.mobileNumber.observe(this, Observer { phoneNumber ->
                findViewById<TextInputEditText>(R.id.etMobile).setText(phoneNumber)
            })

            // chargeInfo is a pair: first is the gateway type and second holds, in order, the
            // discount code, the product id and the operator id.
            vm.chargeInfo.observe(this, Observer { chargeInfo ->
                try {
                    // Checks run in order: an empty field gets the null-number error, an input
                    // rejected by isMobileNumber gets the format error, and only a passing number
                    // goes on to payment.
                    if (findViewById<TextInputEditText>(R.id.etMobile).text == null ||
                        findViewById<TextInputEditText>(R.id.etMobile).text?.length == 0
                    ) {
                        findViewById<TextInputLayout>(R.id.tilMobile).error =
                            AppUtils.getString(R.string.error_phoneNumber_null)
                    } else if (!InvitationCodeValidator.isMobileNumber(
                            findViewById<TextInputEditText>(
                                R.id.etMobile
                            ).text.toString()
                        )
                    ) {
                        findViewById<TextInputLayout>(R.id.tilMobile).error =
                            AppUtils.getString(R.string.error_phoneNumber)
                    } else {
                        // The number is read from the field at the moment of payment rather than
                        // from the view model, so manual edits are what gets submitted.
                        internetChargeController.submitPayment(
                            operatorId = chargeInfo.second[2],
                            productId = chargeInfo.second[1].toInt(),
                            mobileNumber = findViewById<TextInputEditText>(
                                R.id.etMobile
                            ).text.toString(),
                            gatewayType = chargeInfo.first,
                            discountCode = chargeInfo.second[0].toString(),
                        )
                    }
                } catch (ex: Exception) {
                    AppLogger.logError(
                        "",
                        AppUtils.getString(R.string.InternetChargeActivity_payment_observe_Exception),
                        ex
                    )
                }
            })

            // load() runs only after the controller and both observers are in place.
            internetChargeController.load()
        } catch (ex: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.InternetChargeActivity_internetChargeInitial_Exception),
                ex
            )
        }
    }

    /**
     * Wires every button and the phone field; it needs the layout inflated and
     * internetChargeController assigned first.
     */
    private fun setupClickListeners() {
        // The keyboard is hidden before leaving so it does not stay open over the previous screen.
        findViewById<FloatingActionButton>(R.id.fabBack).setOnClickListener {
            AppUtils.hideKeyboard(this)
            onBackPressed()
        }

        // setText triggers the watcher below, so the controller's own number is also checked for
        // its operator.
        findViewById<FloatingActionButton>(R.id.bMeMobile).setOnClickListener {
            findViewById<TextInputEditText>(R.id.etMobile).setText(
                internetChargeController.getOwnMobileNumber()
            )
        }

        findViewById<FloatingActionButton>(R.id.bMobileContact).setOnClickListener {
            pickContact()
        }

        // Watches the phone field to normalise country-code prefixes and to pick the operator once
        // the number is complete.
        findViewById<TextInputEditText>(R.id.etMobile).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable) {
                try {
                    // Any earlier validation error is cleared as soon as the text changes.
                    findViewById<TextInputLayout>(R.id.tilMobile).error = null
                    val cleanedNumber = AppUtils.normalizePhoneNumber(s.toString())

                    // The length check keeps substring(0, 3) within bounds. Input starting with
                    // "+98" or "98" is replaced by AppUtils.normalizePhoneNumber output.
                    if (s.length >= 3 && (s.toString().substring(0, 3) == "+98" ||
                        s.toString().substring(0, 2) == "98")
                    ) {
                        // Calling setText inside afterTextChanged runs this watcher again with the
                        // new text before the outer call goes on; a bare "98" is not replaced
                        // until a third character arrives, because of the length check.
                        findViewById<TextInputEditText>(R.id.etMobile).setText(cleanedNumber)
                        // Moves the cursor to the end, since replacing the text would otherwise
                        // leave it somewhere else.
                        findViewById<TextInputEditText>(R.id.etMobile).setSelection(findViewById<TextInputEditText>(R.id.etMobile).text!!.length)
                    }

                    // Re-read from the field because the text may have just been replaced above.
                    val cleanedNumberNew = findViewById<TextInputEditText>(R.id.etMobile).text.toString()

                    // Only a full 11-character number is checked; any other length clears the
                    // selection, so deleting one digit from a complete number resets the operator
                    // and empties the list.
                    if (cleanedNumberNew.length == 11) {
                        // The codes 1 to 4 returned here are the same ids updateTabLayouts
                        // expects; any other code leaves the selection unchanged but still hides
                        // the keyboard.
                        when (internetChargeController.detectOperator(cleanedNumberNew)) {
                            1 -> selectIrancell()
                            2 -> selectTdLte()
                            3 -> selectHamrahAval()
                            4 -> selectRightel()
                        }
                        AppUtils.hideKeyboard(this@InternetChargeActivity)
                    } else {
                        clearOperatorSelection()
                    }
                } catch (ex: Exception) {
                    AppLogger.logError("",
                        AppUtils.getString(R.string.InternetChargeActivity_etMobile_addTextChangedListener_Exception),
                        ex
                    )
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }
        })

        // Each operator checkbox behaves like a radio button through its select method, which also
        // reloads the tabs.
        findViewById<CheckBox>(R.id.rbHamrahaval).setOnClickListener {
            selectHamrahAval()
        }

        findViewById<CheckBox>(R.id.rbIrancell).setOnClickListener {
            selectIrancell()
        }

        findViewById<CheckBox>(R.id.rbRightel).setOnClickListener {
            selectRightel()
        }

        findViewById<CheckBox>(R.id.rbTdLte).setOnClickListener {
            selectTdLte()
        }
    }

    /**
     * Unchecks all four operator checkboxes; -1 resets the sim-type tabs, the duration tabs and
     * the product list.
     */
    private fun clearOperatorSelection() {
        findViewById<CheckBox>(R.id.rbHamrahaval).isChecked = false
        findViewById<CheckBox>(R.id.rbIrancell).isChecked = false
        findViewById<CheckBox>(R.id.rbRightel).isChecked = false
        findViewById<CheckBox>(R.id.rbTdLte).isChecked = false

        updateTabLayouts(-1)
    }

    /**
     * Exclusive selection is kept by hand: the chosen checkbox is set and the other three cleared.
     * The id 3 must match the matching branch in updateTabLayouts and the code returned by
     * detectOperator.
     */
    private fun selectHamrahAval() {
        findViewById<CheckBox>(R.id.rbHamrahaval).isChecked = true
        findViewById<CheckBox>(R.id.rbIrancell).isChecked = false
        findViewById<CheckBox>(R.id.rbRightel).isChecked = false
        findViewById<CheckBox>(R.id.rbTdLte).isChecked = false

        updateTabLayouts(3)
    }

    /**
     * Same pattern with operator id 1.
     */
    private fun selectIrancell() {
        findViewById<CheckBox>(R.id.rbHamrahaval).isChecked = false
        findViewById<CheckBox>(R.id.rbIrancell).isChecked = true
        findViewById<CheckBox>(R.id.rbRightel).isChecked = false
        findViewById<CheckBox>(R.id.rbTdLte).isChecked = false

        updateTabLayouts(1)
    }

    /**
     * Same pattern with operator id 4.
     */
    private fun selectRightel() {
        findViewById<CheckBox>(R.id.rbHamrahaval).isChecked = false
        findViewById<CheckBox>(R.id.rbIrancell).isChecked = false
        findViewById<CheckBox>(R.id.rbRightel).isChecked = true
        findViewById<CheckBox>(R.id.rbTdLte).isChecked = false

        updateTabLayouts(4)
    }

    /**
     * Same pattern with operator id 2.
     */
    private fun selectTdLte() {
        findViewById<CheckBox>(R.id.rbHamrahaval).isChecked = false
        findViewById<CheckBox>(R.id.rbIrancell).isChecked = false
        findViewById<CheckBox>(R.id.rbRightel).isChecked = false
        findViewById<CheckBox>(R.id.rbTdLte).isChecked = true

        updateTabLayouts(2)
    }

    /**
     * With READ_CONTACTS already granted the controller reads contacts directly; otherwise the
     * user first sees an explanation dialog, and the system request follows only after they
     * confirm.
     */
    private fun pickContact() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            showContactPermissionDialog()
        } else {
            internetChargeController.readContacts()
        }
    }

    /**
     * Dialog explaining why contacts are needed; backing out or tapping outside closes it without
     * asking for the permission.
     */
    private fun showContactPermissionDialog() {
        val sweetAlertDialog = SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
        sweetAlertDialog.setCancelable(true)
        sweetAlertDialog.setCanceledOnTouchOutside(true)
        sweetAlertDialog.setTitleText("")
        sweetAlertDialog.setContentText(AppUtils.getString(R.string.contact_permission))
        // The confirm label is a fixed literal, not a string resource.
        sweetAlertDialog.setConfirmText("پذیرفتن")
        sweetAlertDialog.show()

        // Confirming closes the dialog and then starts the system permission request, whose answer
        // arrives in onRequestPermissionsResult.
        sweetAlertDialog.setConfirmClickListener {
            sweetAlertDialog.hide()
            sweetAlertDialog.dismiss()
            requestContactPermission()
        }
    }

    /**
     * Asks only for READ_CONTACTS, tagged with contactPermissionRequestCode so the callback can
     * recognise it.
     */
    private fun requestContactPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.READ_CONTACTS
            ),
            contactPermissionRequestCode
        )
    }

    /**
     * setContentView must come first because both following steps look up views;
     * initInternetCharge runs before the listeners so the controller is assigned by the time they
     * fire.
     */
    override fun customizeOnCreate() {
        setContentView(R.layout.internet_charge_page)
        initInternetCharge()
        setupClickListeners()
    }

    /**
     * Every successful result, whatever its request code, goes to the controller as a contact
     * result; a null data intent makes the !! throw, which the catch logs.
     */
    override fun onActivityResult(reqCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(reqCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            try {
                internetChargeController.handleContactResult(data!!)
            } catch (ex: Exception) {
                AppLogger.logError(
                    "",
                    AppUtils.getString(R.string.PhoneChargeActivity_onActivityResult_Exception),
                    ex
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Results for other request codes are ignored here.
        if (requestCode == contactPermissionRequestCode) {
            // An empty grantResults array counts as a denial, so the user is shown the permission
            // explanation again as a toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                internetChargeController.readContacts()
            } else {
                AppLogger.showToast(AppUtils.getString(R.string.contact_permission))
            }
        }
    }
}
