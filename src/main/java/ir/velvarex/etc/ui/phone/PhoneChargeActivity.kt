/*
 * Runs a mobile top-up screen: the user enters or picks a mobile number, an operator is chosen by
 * check box or detected from an 11-character number, and tab layouts pick a product type whose
 * charge amounts fill a RecyclerView. customizeOnCreate sets the layout, then phoneChargeInitial
 * builds the PhoneChargeController and observes the view model, then setupListeners wires the
 * views. Operator selection flows select* → updateTabLayouts → showPhoneChargeList, which hands
 * the shared view model to each new PhoneChargeAdapter. The view model's selectedIds then drive
 * validateAndSubmit into controller.submit. Contact picking goes through a permission check,
 * dialog and request, and payment results return through onActivityResult.
 */
package ir.velvarex.etc.ui.phone

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.sgom2.AppResources
import com.google.sgom2.AppUtils
import com.google.sgom2.AppLogger
import com.google.sgom2.InvitationCodeValidator
import com.google.sgom2.PhoneChargeAdapter
import com.google.sgom2.PhoneChargeController
import com.google.sgom2.PhoneChargeRepository
import com.google.sgom2.PhoneChargeViewModel
import cn.pedant.SweetAlert.SweetAlertDialog
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity
import ir.velvarex.etc.base.LinearLayoutManagerWrapper
import ir.velvarex.etc.model.OperatorPhoneCharge
import ir.velvarex.etc.model.ProductTypePhoneCharge
import org.koin.android.viewmodel.ext.android.viewModelByClass
import org.koin.core.parameter.emptyParameterDefinition

class PhoneChargeActivity : BaseActivity() {
    /**
     * Assigned only in phoneChargeInitial; every click listener, the text watcher and both result
     * callbacks call into it, so they depend on that method having run first.
     */
    private lateinit var phoneChargeController: PhoneChargeController
    /**
     * Resolved lazily through Koin with no qualifier or parameters; the same instance goes to the
     * controller and to every adapter built in showPhoneChargeList, while the activity itself only
     * observes mobileNumber and selectedIds.
     */
    private val vm: PhoneChargeViewModel by viewModelByClass(
        PhoneChargeViewModel::class,
        null,
        null,
        null,
        emptyParameterDefinition()
    )
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; results carrying any
     * other request code are ignored there.
     */
    private val contactPermissionRequestCode = 1

    /**
     * Every call first hides all five tab layouts and strips their listeners, then shows and wires
     * only the one set for the given operator. An id of -1 empties the list. An id with no match
     * in PhoneChargeRepository.operatorCharges() stops after the reset and leaves the list's
     * current adapter in place.
     */
    private fun updateTabLayouts(operatorId: Int) {
        try {
            findViewById<TabLayout>(R.id.tlChargeTypeHamrahAval).visibility = View.GONE
            findViewById<TabLayout>(R.id.tlChargeTypeRightel).visibility = View.GONE
            findViewById<TabLayout>(R.id.tlChargeTypeTdLte).visibility = View.GONE
            findViewById<TabLayout>(R.id.tlChargeTypeIrancell).visibility = View.GONE
            findViewById<TabLayout>(R.id.tlChargeTypeIrancellEtebari).visibility = View.GONE

            // Each call adds fresh listeners that capture that call's charge objects, so without
            // this clearing, repeated operator selections would stack listeners and one tab change
            // would rebuild the list several times.
            findViewById<TabLayout>(R.id.tlChargeTypeHamrahAval).clearOnTabSelectedListeners()
            findViewById<TabLayout>(R.id.tlChargeTypeRightel).clearOnTabSelectedListeners()
            findViewById<TabLayout>(R.id.tlChargeTypeTdLte).clearOnTabSelectedListeners()
            findViewById<TabLayout>(R.id.tlChargeTypeIrancell).clearOnTabSelectedListeners()
            findViewById<TabLayout>(R.id.tlChargeTypeIrancellEtebari).clearOnTabSelectedListeners()

            // -1 comes from clearSelection; all-null arguments make showPhoneChargeList set a null
            // adapter.
            if (operatorId == -1) {
                showPhoneChargeList(null, null, null)
            } else {
                for (operatorCharge in PhoneChargeRepository.operatorCharges()) {
                    if (operatorCharge.id == operatorId) {
                        // Product types are looked up by id with firstOrNull, so a missing type
                        // gives a null tab label and a null productTypeId, which shows an empty
                        // list. Tab texts and select() are set before the listeners are added, so
                        // the preselection fires no listener and the first list is shown by an
                        // explicit call instead.
                        when (operatorId) {
                            1 -> {
                                val charge1: ProductTypePhoneCharge? =
                                    operatorCharge.productTypePhoneCharge.firstOrNull { it.id == 1 }
                                val charge2: ProductTypePhoneCharge? =
                                    operatorCharge.productTypePhoneCharge.firstOrNull { it.id == 2 }
                                val charge3: ProductTypePhoneCharge? =
                                    operatorCharge.productTypePhoneCharge.firstOrNull { it.id == 3 }

                                // For operator 1 the outer layout puts type 3 on tab 0 and a fixed
                                // string label on tab 1, which stands for the inner layout holding
                                // types 2 and 1; tab 1 is preselected.
                                findViewById<TabLayout>(R.id.tlChargeTypeIrancell).apply {
                                    visibility = View.VISIBLE
                                    getTabAt(0)?.text = charge3?.nameFa
                                    getTabAt(1)?.text =
                                        AppUtils.getString(R.string.phone_charge_page_irancell_etebari)
                                    getTabAt(1)?.select()
                                }

                                // The inner layout puts type 2 on tab 0 and type 1 on tab 1, with
                                // tab 1 preselected to match the type-1 list shown next.
                                findViewById<TabLayout>(R.id.tlChargeTypeIrancellEtebari).apply {
                                    visibility = View.VISIBLE
                                    getTabAt(0)?.text = charge2?.nameFa
                                    getTabAt(1)?.text = charge1?.nameFa
                                    getTabAt(1)?.select()
                                }

                                showPhoneChargeList(operatorId, charge1?.id, operatorCharge)

                                findViewById<TabLayout>(R.id.tlChargeTypeIrancell)
                                    .addOnTabSelectedListener(object :
                                        TabLayout.OnTabSelectedListener {
                                        override fun onTabReselected(tab: TabLayout.Tab?) {}
                                        override fun onTabUnselected(tab: TabLayout.Tab?) {}

                                        // Example: tapping outer tab 0 hides the inner layout and
                                        // lists type 3. Tapping outer tab 1 shows the inner layout
                                        // again, resets it to tab 1 and lists type 1, whatever
                                        // inner tab was chosen before.
                                        override fun onTabSelected(tab: TabLayout.Tab?) {
                                            if (tab != null) {
                                                val charge: ProductTypePhoneCharge? = if (tab.position == 0) {
                                                    findViewById<TabLayout>(R.id.tlChargeTypeIrancellEtebari).visibility = View.GONE
                                                    charge3
                                                } else {
                                                    findViewById<TabLayout>(R.id.tlChargeTypeIrancellEtebari).apply {
                                                        visibility = View.VISIBLE
                                                        getTabAt(0)?.text = charge2?.nameFa
                                                        getTabAt(1)?.text = charge1?.nameFa
                                                        getTabAt(1)?.select()
                                                    }
                                                    charge1
                                                }
                                                showPhoneChargeList(operatorId, charge?.id, operatorCharge)
                                            }
                                        }
                                    })

                                findViewById<TabLayout>(R.id.tlChargeTypeIrancellEtebari)
                                    .addOnTabSelectedListener(object :
                                        TabLayout.OnTabSelectedListener {
                                        override fun onTabReselected(tab: TabLayout.Tab?) {}
                                        override fun onTabUnselected(tab: TabLayout.Tab?) {}

                                        override fun onTabSelected(tab: TabLayout.Tab?) {
                                            if (tab != null) {
                                                // Position 0 maps to type 2 and any other position
                                                // to type 1.
                                                val charge =
                                                    if (tab.position == 0) charge2 else charge1
                                                showPhoneChargeList(operatorId, charge?.id, operatorCharge)
                                            }
                                        }
                                    })
                            }
                            // Operator 2 uses one two-tab layout: tab 0 is type 2, tab 1 is type 1
                            // and preselected, mirroring the inner layout of operator 1.
                            2 -> {
                                val charge1: ProductTypePhoneCharge? =
                                    operatorCharge.productTypePhoneCharge.firstOrNull { it.id == 1 }
                                val charge2: ProductTypePhoneCharge? =
                                    operatorCharge.productTypePhoneCharge.firstOrNull { it.id == 2 }

                                findViewById<TabLayout>(R.id.tlChargeTypeTdLte).apply {
                                    visibility = View.VISIBLE
                                    getTabAt(0)?.text = charge2?.nameFa
                                    getTabAt(1)?.text = charge1?.nameFa
                                    getTabAt(1)?.select()
                                }

                                showPhoneChargeList(operatorId, charge1?.id, operatorCharge)
                                findViewById<TabLayout>(R.id.tlChargeTypeTdLte)
                                    .addOnTabSelectedListener(object :
                                        TabLayout.OnTabSelectedListener {
                                        override fun onTabReselected(tab: TabLayout.Tab?) {}
                                        override fun onTabUnselected(tab: TabLayout.Tab?) {}

                                        override fun onTabSelected(tab: TabLayout.Tab?) {
                                            if (tab != null) {
                                                val charge =
                                                    if (tab.position == 0) charge2 else charge1
                                                showPhoneChargeList(operatorId, charge?.id, operatorCharge)
                                            }
                                        }
                                    })
                            }
                            // Operator 4 follows the same two-tab pattern as operator 2 on its own
                            // layout.
                            4 -> {
                                val charge1: ProductTypePhoneCharge? =
                                    operatorCharge.productTypePhoneCharge.firstOrNull { it.id == 1 }
                                val charge2: ProductTypePhoneCharge? =
                                    operatorCharge.productTypePhoneCharge.firstOrNull { it.id == 2 }

                                findViewById<TabLayout>(R.id.tlChargeTypeRightel).apply {
                                    visibility = View.VISIBLE
                                    getTabAt(0)?.text = charge2?.nameFa
                                    getTabAt(1)?.text = charge1?.nameFa
                                    getTabAt(1)?.select()
                                }

                                showPhoneChargeList(operatorId, charge1?.id, operatorCharge)
                                findViewById<TabLayout>(R.id.tlChargeTypeRightel)
                                    .addOnTabSelectedListener(object :
                                        TabLayout.OnTabSelectedListener {
                                        override fun onTabReselected(tab: TabLayout.Tab?) {}
                                        override fun onTabUnselected(tab: TabLayout.Tab?) {}

                                        override fun onTabSelected(tab: TabLayout.Tab?) {
                                            if (tab != null) {
                                                val charge =
                                                    if (tab.position == 0) charge2 else charge1
                                                showPhoneChargeList(operatorId, charge?.id, operatorCharge)
                                            }
                                        }
                                    })
                            }
                            // Operator 3 has a single tab for type 1, so its listener only
                            // re-lists that same type; reselecting the tab is ignored.
                            3 -> {
                                val charge1: ProductTypePhoneCharge? =
                                    operatorCharge.productTypePhoneCharge.firstOrNull { it.id == 1 }

                                findViewById<TabLayout>(R.id.tlChargeTypeHamrahAval).apply {
                                    visibility = View.VISIBLE
                                    getTabAt(0)?.text = charge1?.nameFa
                                    getTabAt(0)?.select()
                                }

                                showPhoneChargeList(operatorId, charge1?.id, operatorCharge)

                                findViewById<TabLayout>(R.id.tlChargeTypeHamrahAval)
                                    .addOnTabSelectedListener(object :
                                        TabLayout.OnTabSelectedListener {
                                        override fun onTabReselected(tab: TabLayout.Tab?) {}
                                        override fun onTabUnselected(tab: TabLayout.Tab?) {}

                                        override fun onTabSelected(tab: TabLayout.Tab?) {
                                            if (tab != null) {
                                                showPhoneChargeList(operatorId, charge1?.id, operatorCharge)
                                            }
                                        }
                                    })
                            }
                            else -> {
                                // The operator was found but its id is outside 1–4, so the list is
                                // emptied rather than left showing another operator's amounts.
                                showPhoneChargeList(null, null, null)
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Any exception is logged and swallowed, so the tab layouts stay in whatever partly
            // configured state they had reached.
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.PhoneChargeActivity_updateTabLayouts_Exception),
                ex
            )
        }
    }

    /**
     * An adapter is built only when all three arguments are non-null and the operator has a
     * product type with that id holding at least one charge amount. In every other case the
     * adapter stays null and the list shows nothing. Each call also installs a new layout manager
     * and layout animation.
     */
    @SuppressLint("WrongConstant")
    private fun showPhoneChargeList(
        operatorId: Int?,
        productTypeId: Int?,
        operatorCharge: OperatorPhoneCharge?
    ) {
        try {
            var phoneChargeAdapter: PhoneChargeAdapter? = null
            if (operatorId != null && productTypeId != null && operatorCharge != null) {
                operatorCharge.productTypePhoneCharge.firstOrNull { it.id == productTypeId }
                    ?.let { productTypePhoneCharge ->
                        try {
                            // A null list and an empty list both make this false, so neither
                            // yields an adapter; the !! below runs only after this check.
                            if (productTypePhoneCharge.chargeAmountPhoneCharge?.any() == true) {
                                // Each row set is bound to the operator id, the operator's
                                // eventType and the product type's productId, which match the
                                // values validateAndSubmit later reads from selectedIds.
                                phoneChargeAdapter = PhoneChargeAdapter(
                                    this,
                                    vm,
                                    operatorId,
                                    operatorCharge.eventType,
                                    productTypePhoneCharge.productId,
                                    productTypePhoneCharge.chargeAmountPhoneCharge!!
                                )
                            }
                        } catch (ex: Exception) {
                        }
                    }
            }
            // Assigning null here is how the empty and no-operator cases clear the previous list.
            findViewById<RecyclerView>(R.id.rvChargeList).adapter = phoneChargeAdapter
            findViewById<RecyclerView>(R.id.rvChargeList).layoutManager =
                LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
            // The layout animation from R.anim.layout_animation_from_bottom is reloaded and
            // attached on every call, alongside the new adapter.
            val animation = AnimationUtils.loadLayoutAnimation(
                this,
                R.anim.layout_animation_from_bottom
            )
            findViewById<RecyclerView>(R.id.rvChargeList).layoutAnimation = animation
        } catch (ex: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.PhoneChargeActivity_showPhoneChargeList_Exception),
                ex
            )
        }
    }

    private fun phoneChargeInitial() {
        try {
            // Built first, before the observers and loadInitialData, since both of those paths use
            // it.
            phoneChargeController = PhoneChargeController(this, vm)
            // Setting the field's text here also runs the TextWatcher from setupListeners, so a
            // number supplied by the view model triggers the same prefix handling and operator
            // detection as typing.
            vm.mobileNumber.observe(this, Observer { phone ->
                showMobile(phone)
            })

            // Each emitted list is read positionally as productId, eventType, chargeAmount; see
            // validateAndSubmit.
            vm.selectedIds.observe(this, Observer { response ->
                validateAndSubmit(response)
            })

            phoneChargeController.loadInitialData()
        } catch (ex: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.PhoneChargeActivity_phoneChargeInitial_Exception),
                ex
            )
        }
    }

    /**
     * A null phone clears the field.
     */
    private fun showMobile(phone: String?) {
        findViewById<TextInputEditText>(R.id.etMobile).setText(phone)
    }

    /**
     * An empty field gets the empty-number error and an invalid number gets the format error;
     * submission happens only when InvitationCodeValidator.isMobileNumber accepts the text. A list
     * with fewer than three elements throws, and the exception is logged, so nothing is submitted.
     */
    private fun validateAndSubmit(response: List<Long>) {
        try {
            if (findViewById<TextInputEditText>(R.id.etMobile).text.isNullOrEmpty()) {
                findViewById<TextInputLayout>(R.id.tilMobile).error =
                    AppUtils.getString(R.string.error_phoneNumber_null)
            } else {
                val mobileNumber = findViewById<TextInputEditText>(R.id.etMobile).text.toString()
                if (InvitationCodeValidator.isMobileNumber(mobileNumber)) {
                    // Example: response [5001, 2, 20000] gives productId "5001", eventType 2 and
                    // chargeAmount 20000L.
                    val productId = response[0].toString()
                    val eventType = response[1].toInt()
                    val chargeAmount = response[2]
                    // The argument order differs from the list order: number, amount, event type,
                    // then product id.
                    phoneChargeController.submit(mobileNumber, chargeAmount, eventType, productId)
                } else {
                    findViewById<TextInputLayout>(R.id.tilMobile).error =
                        AppUtils.getString(R.string.error_phoneNumber)
                }
            }
        } catch (ex: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.PhoneChargeActivity_payment_observe_Exception),
                ex
            )
        }
    }

    private fun setupListeners() {
        findViewById<FloatingActionButton>(R.id.fabBack).setOnClickListener {
            // Closes the soft keyboard before leaving, so it does not stay open over the previous
            // screen.
            AppUtils.hideKeyboard(this)
            onBackPressed()
        }

        findViewById<FloatingActionButton>(R.id.bMeMobile).setOnClickListener {
            // Setting the text runs the TextWatcher, so the user's own number is also checked for
            // an operator.
            findViewById<TextInputEditText>(R.id.etMobile)
                .setText(phoneChargeController.currentUserMobile())
        }

        findViewById<FloatingActionButton>(R.id.bMobileContact).setOnClickListener {
            checkContactPermission()
        }

        // Every edit clears the field error, rewrites a number that starts with a country prefix,
        // and then runs operator detection on the field's resulting text.
        findViewById<TextInputEditText>(R.id.etMobile).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(phone: Editable) {
                try {
                    findViewById<TextInputLayout>(R.id.tilMobile).error = null
                    // Computed on every edit by passing the text through
                    // AppResources.toEnglishDigits and then AppUtils.normalizePhoneNumber, but
                    // used only inside the prefix branch below.
                    val phoneModified = AppUtils.normalizePhoneNumber(AppResources.toEnglishDigits(phone.toString()))
                    val subStringZeroToThree = phone.toString().take(3)
                    // Numbers entered with the country prefix are replaced by the converted form
                    if (subStringZeroToThree == "+98" || phone.toString()
                            .take(2) == "98"
                    ) {
                        // The watcher is detached while the text is replaced, so setText does not
                        // call afterTextChanged again from inside itself. It is then reattached
                        // and the cursor moved to the end of the new text.
                        findViewById<TextInputEditText>(R.id.etMobile).removeTextChangedListener(this)
                        findViewById<TextInputEditText>(
                            R.id.etMobile
                        ).setText(phoneModified)
                        findViewById<TextInputEditText>(R.id.etMobile).addTextChangedListener(this)
                        findViewById<TextInputEditText>(R.id.etMobile).setSelection(
                            findViewById<TextInputEditText>(
                                R.id.etMobile
                            ).text!!.length
                        )
                    }
                    // The field is read again instead of using phone, so that the length test sees
                    // the replaced text when the prefix branch ran.
                    val mobileNumber = findViewById<TextInputEditText>(R.id.etMobile).text.toString()
                    // Only exactly 11 characters triggers detection. For example, "09123456789"
                    // goes to operatorIdFor, while any shorter or longer text unchecks every box
                    // and empties the list on each keystroke. An id outside 1–4 leaves the boxes
                    // as they were but still hides the keyboard.
                    if (mobileNumber.length == 11) {
                        when (phoneChargeController.operatorIdFor(mobileNumber)) {
                            1 -> selectIrancell()
                            2 -> selectTdLte()
                            3 -> selectHamrahAval()
                            4 -> selectRightel()
                        }
                        AppUtils.hideKeyboard(this@PhoneChargeActivity)
                    } else {
                        clearSelection()
                    }
                } catch (ex: Exception) {
                }
            }

            override fun beforeTextChanged(
                phone: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                phone: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // The four boxes behave like a radio group. Clicking a box that is already checked first
        // toggles it off, then its select method checks it again and rebuilds the tabs and list.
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
     * Unchecks every operator box and calls updateTabLayouts(-1), which hides all tab layouts and
     * empties the list.
     */
    private fun clearSelection() {
        findViewById<CheckBox>(R.id.rbHamrahaval).isChecked = false
        findViewById<CheckBox>(R.id.rbIrancell).isChecked = false
        findViewById<CheckBox>(R.id.rbRightel).isChecked = false
        findViewById<CheckBox>(R.id.rbTdLte).isChecked = false
        updateTabLayouts(-1)
    }

    /**
     * Box-to-operator mapping across these four methods: rbIrancell is 1, rbTdLte is 2,
     * rbHamrahaval is 3, rbRightel is 4; these are the same ids that operatorIdFor returns in the
     * watcher.
     */
    private fun selectHamrahAval() {
        findViewById<CheckBox>(R.id.rbHamrahaval).isChecked = true
        findViewById<CheckBox>(R.id.rbIrancell).isChecked = false
        findViewById<CheckBox>(R.id.rbRightel).isChecked = false
        findViewById<CheckBox>(R.id.rbTdLte).isChecked = false
        updateTabLayouts(operatorId = 3)
    }

    private fun selectIrancell() {
        findViewById<CheckBox>(R.id.rbHamrahaval).isChecked = false
        findViewById<CheckBox>(R.id.rbIrancell).isChecked = true
        findViewById<CheckBox>(R.id.rbRightel).isChecked = false
        findViewById<CheckBox>(R.id.rbTdLte).isChecked = false
        updateTabLayouts(operatorId = 1)
    }

    private fun selectRightel() {
        findViewById<CheckBox>(R.id.rbHamrahaval).isChecked = false
        findViewById<CheckBox>(R.id.rbIrancell).isChecked = false
        findViewById<CheckBox>(R.id.rbRightel).isChecked = true
        findViewById<CheckBox>(R.id.rbTdLte).isChecked = false
        updateTabLayouts(operatorId = 4)
    }

    private fun selectTdLte() {
        findViewById<CheckBox>(R.id.rbHamrahaval).isChecked = false
        findViewById<CheckBox>(R.id.rbIrancell).isChecked = false
        findViewById<CheckBox>(R.id.rbRightel).isChecked = false
        findViewById<CheckBox>(R.id.rbTdLte).isChecked = true
        updateTabLayouts(operatorId = 2)
    }

    /**
     * Without READ_CONTACTS the user first sees an explanation dialog, and the system request
     * happens only after they confirm it. With the permission already granted, the contact picker
     * opens at once.
     */
    private fun checkContactPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            showContactPermissionDialog()
        } else {
            phoneChargeController.pickContact()
        }
    }

    /**
     * Cancelling by back press or an outside touch just closes the dialog with no permission
     * request; only the confirm button leads on to requestContactPermission.
     */
    private fun showContactPermissionDialog() {
        SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            titleText = ""
            contentText = AppUtils.getString(R.string.contact_permission)
            confirmText = "پذیرفتن"
            show()

            // The listener is attached after show(), which works because it is only read when the
            // button is clicked.
            setConfirmClickListener {
                hide()
                dismiss()

                requestContactPermission()
            }
        }
    }

    private fun requestContactPermission() {
        // The answer comes back through onRequestPermissionsResult, carrying
        // contactPermissionRequestCode.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.READ_CONTACTS),
            this.contactPermissionRequestCode
        )
    }

    override fun customizeOnCreate() {
        // The layout must be set first, because both calls below look up views by id.
        setContentView(R.layout.phone_charge_page)

        phoneChargeInitial()
        // Runs after phoneChargeInitial, so the controller already exists by the time any listener
        // can fire.
        setupListeners()
    }

    override fun onActivityResult(reqCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(reqCode, resultCode, data)

        // Any request code with RESULT_OK is forwarded to the controller, and other result codes
        // are ignored. A null data intent throws at !!, and the exception is logged.
        if (resultCode == RESULT_OK) {
            try {
                phoneChargeController.onPaymentResult(data!!)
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
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == this.contactPermissionRequestCode) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // is handled like a denial: a toast repeats the permission explanation and no picker
            // opens.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                phoneChargeController.pickContact()
            } else {
                AppLogger.showToast(
                    AppUtils.getString(R.string.contact_permission)
                )
            }
        }
    }
}
