/*
 * Shows the installments of one credit facility in two tabs, paid and unpaid, and lets the user
 * pay a contiguous run of unpaid ones through a payment gateway. onCreate runs initialize, which
 * asks the InstallmentController for the table. The view model's table LiveData then feeds
 * onInstallmentTableLoaded, which wires the swiper and the fling gestures and opens the unpaid
 * tab. Adapter selections flow into selectedItems. The pay click checks them, shows a pre-invoice
 * sheet and starts a Shaparaki payment. The returned payment data becomes a receipt in the view
 * model, and its observer opens the receipt screen. installmentTableData, selectedItems,
 * actionStatus and paymentType are shared across these steps.
 */
package ir.velvarex.etc.ui.credit.installment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.view.GestureDetectorCompat

import com.google.gson.JsonObject
import com.google.sgom2.ActivityHelper
import com.google.sgom2.ApiRequests
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.CreditInstallmentViewModel
import com.google.sgom2.InstallmentAdapter
import com.google.sgom2.InstallmentController
import com.google.sgom2.GatewayPayment
import com.google.sgom2.PaymentDataListener
import com.google.sgom2.PaymentGatewayHelper
import com.google.sgom2.PaymentResultHandler
import com.google.sgom2.PaymentType
import com.google.sgom2.PreInvoiceBottomSheetFragment

import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetSimpleSwipper
import ir.velvarex.etc.model.CreditInstallmentReceipt
import ir.velvarex.etc.model.InstallmentMaturityExposeSelectable
import ir.velvarex.etc.model.SetPaymentData
import ir.velvarex.etc.model.setPlus.CreditAccountInfo
import ir.velvarex.etc.model.setPlus.CtmsCustomerInfoData
import ir.velvarex.etc.model.setPlus.CtmsInstallmentTableData
import ir.velvarex.etc.model.setPlus.FacilityExpose
import ir.velvarex.etc.ui.invoice.CreditReceiptActivity
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity
import ir.velvarex.etc.utlility.gone
import ir.velvarex.etc.utlility.visible

import kotlinx.android.synthetic.main.activity_credit_installment.*

import kotlin.math.abs

import org.koin.android.viewmodel.ext.android.viewModelByClass

/**
 * Acts as its own listener for the pre-invoice sheet's payment choice, gateway payment data,
 * swiper tab changes and touch gestures, so all callbacks land on the same instance and share its
 * fields.
 */
class CreditInstallmentActivity : BaseKeyboardActionsActivity(),
    PreInvoiceBottomSheetFragment.PaymentSelectionListener,
    PaymentDataListener,
    SetSimpleSwipper.OnItemSelectedListener,
    GestureDetector.OnGestureListener {
    /**
     * Injected through Koin; holds the installment table and receipt LiveData that drive this
     * screen.
     */
    private val viewModel: CreditInstallmentViewModel by viewModelByClass(CreditInstallmentViewModel::class)

    /**
     * Assigned first in initialize; loadInstallmentTable calls it, so it must be built before the
     * table is fetched.
     */
    private lateinit var installmentController: InstallmentController

    /**
     * Last non-null table received from the view model; read when rebuilding either tab and for
     * the paymentId passed to the gateway.
     */
    private var installmentTableData: CtmsInstallmentTableData? = null

    /**
     * Swiper position currently shown: 1 is the paid tab, 2 the unpaid tab. Starting at 0 lets the
     * first selection of tab 2 pass the equality guard in onSetSimpleSwipperItemSelected.
     */
    private var currentItem: Int = 0

    /**
     * Set by showPreInvoice to 1 when more than one installment is selected and to 0 otherwise;
     * buildRequestJson sends it as "actionStatus".
     */
    private var actionStatus: Int = 0

    // 2 marks a Shaparaki payment in progress, -1 means none
    private var paymentType: Int = -1
    /**
     * Created only once a table has loaded; null until then, so touches before that are ignored.
     */
    private var gestureDetector: GestureDetectorCompat? = null
    /**
     * Holds the adapter's whole item list, selected and unselected alike, as last reported;
     * isContiguousSelection needs the unselected ones too.
     */
    private val selectedItems = mutableListOf<InstallmentMaturityExposeSelectable>()
    /**
     * Raw JSON from the launching intent, parsed again each time a method needs it. Both strings
     * stay empty if the extras are missing.
     */
    private var customerInfoJson: String = ""
    private var facilityExposeJson: String = ""

    companion object {
        /**
         * Nests both JSON strings in a Bundle stored under a single extra; readArguments reads
         * back the same three keys.
         */
        fun newIntent(
            context: Context,
            customerInfoJson: String,
            facilityExposeJson: String
        ): Intent {
            val bundle = Bundle()
            bundle.putString("CreditInstallmentActivity_customerInfoJson", customerInfoJson)
            bundle.putString(
                "CreditInstallmentActivity_facilityExposeJson",
                facilityExposeJson
            )
            val intent = Intent(context, CreditInstallmentActivity::class.java)
            intent.putExtra("CreditInstallmentActivity_BUNDLE_KEY", bundle)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupActivity(this)
        setContentView(R.layout.activity_credit_installment)
        // Layout must be set before initialize, because the header and list views are touched from
        // there.
        initialize()
    }

    /**
     * Order matters: the controller and arguments must exist before loadInstallmentTable, and the
     * observers are registered before the fetch is started. Any exception is only logged, leaving
     * a partly set up page.
     */
    private fun initialize() {
        try {
            installmentController = InstallmentController(this, viewModel)
            setupHeader()
            readArguments()
            observeViewModel()
            // The pay button stays disabled until updateSelection sees at least one selected
            // installment.
            setPayButtonEnabled(false)
            loadInstallmentTable()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_while_creating_credit_installment_page), e)
        }
    }

    private fun setupHeader() {
        try {
            ivPageIcon.setImageResource(R.drawable.ic_installment_balance)
            tvPageName.text = getString(R.string.tvPageName_INSTALLMENT_PAYMENT)
            ivBack.setOnClickListener { onBackPressed() }
            val setTextView = tvWalletDeposit
            // Hands the wallet deposit text view to ActivityHelper to fill.
            ActivityHelper.bindWalletDeposit(this, setTextView)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_while_creating_header_credit_installment_page), e)
        }
    }

    private fun readArguments() {
        try {
            // When the bundle or a key is absent, the matching field keeps its empty default and
            // later parsing fails inside that caller's try block.
            if (intent.getBundleExtra("CreditInstallmentActivity_BUNDLE_KEY") != null) {
                val bundle = intent.getBundleExtra("CreditInstallmentActivity_BUNDLE_KEY")
                bundle?.let {
                    if (it.containsKey("CreditInstallmentActivity_customerInfoJson")) {
                        customerInfoJson =
                            it.getString("CreditInstallmentActivity_customerInfoJson")!!
                    }
                    if (it.containsKey("CreditInstallmentActivity_facilityExposeJson")) {
                        facilityExposeJson =
                            it.getString("CreditInstallmentActivity_facilityExposeJson")!!
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_while_assigning_arguments_credit_installment_page), e)
        }
    }

    private fun loadInstallmentTable() {
        try {
            AppLogger.debug("getInstallmentTable facilityExposeJson = $facilityExposeJson")
            // The facility JSON is parsed here only to obtain the facility number for the table
            // request.
            val facilityExpose = ActivityHelper.fromJson(facilityExposeJson, FacilityExpose::class.java)
            installmentController.fetchInstallmentTable(facilityExpose.facilityNumber)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_while_getting_installment_table_credit_installment_page), e)
        }
    }

    private fun observeViewModel() {
        try {
            // Observers registered in onCreate receive nothing until the activity is started.
            // Resetting both LiveData to null right after registering means any value held from
            // earlier is replaced by null, which both handlers ignore.
            viewModel.installmentTableLiveData().observe(this) {
                onInstallmentTableLoaded(it)
            }
            viewModel.setInstallmentTableData(null)
            // A non-null receipt is the signal that payment finished; it leads straight to the
            // receipt screen.
            viewModel.receiptLiveData().observe(this) { receipt ->
                navigateToReceipt(receipt)
            }
            viewModel.setReceipt(null)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_while_observe_view_model_credit_installment_page), e)
        }
    }

    /**
     * Null receipts are ignored. Otherwise, after the CTMS balance call, the receipt is serialized
     * to JSON and opened in CreditReceiptActivity without clearing the stack. The activity then
     * finishes, so Back does not return to the installment list.
     */
    private fun navigateToReceipt(receipt: CreditInstallmentReceipt?) {
        try {
            AppLogger.debug("observerReceipt receipt = $receipt")
            receipt?.also {
                ApiRequests.fetchCtmsBalance(this, "")
                val clearActivityStack = false
                val label = AppUtils.getString(R.string.log_label_INSTALLMENT)
                val receiptJson: String = ActivityHelper.toJson(it)
                startActivity(
                    CreditReceiptActivity.Companion().createIntent(
                        this,
                        clearActivityStack,
                        label,
                        receiptJson,
                    ),
                )
                finish()
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_while_navigate_to_receipt_credit_installment_page), e)
        }
    }

    /**
     * Stores the table, then moves the swiper to tab 2 and calls the selection handler directly.
     * If swipItem also reports the selection, the equality guard turns the second call into a
     * no-op. Gestures are attached only now, so flings cannot switch tabs before data exists.
     */
    private fun onInstallmentTableLoaded(installmentTableData: CtmsInstallmentTableData?) {
        try {
            AppLogger.debug("observerInstallmentTableData installmentTableData = $installmentTableData")
            installmentTableData?.also { body ->
                this.installmentTableData = body
                setupSwiper()
                setSimpleSwipper.swipItem(2)
                onSetSimpleSwipperItemSelected(2)
                setupGestureListener()
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_while_installment_table_loaded_credit_installment_page), e)
        }
    }

    private fun setupSwiper() {
        try {
            setSimpleSwipper.onSetSimpleSwipperItemSelectedListener = this
            // 100 ms animation with ease-in-out for tab switches, whether triggered by the swiper
            // itself or by a fling.
            setSimpleSwipper.setAnimationDuration(100)
            setSimpleSwipper.setAnimationInterpolator(
                AccelerateDecelerateInterpolator(),
            )
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_while_setup_swiper_credit_installment_page), e)
        }
    }

    /**
     * Returns early when the tab is already shown, so repeated calls do not rebuild the list. The
     * list is detached before the new one is built. Tab 1 hides the pay button and shows paid
     * installments; tab 2 shows the button and unpaid ones. Any other value leaves the list empty.
     */
    override fun onSetSimpleSwipperItemSelected(item: Int) {
        try {
            AppLogger.debug("CreditInstallmentActivity onSetSimpleSwipperItemSelected item = $item, currentItem = $currentItem ")
            if (currentItem == item) return
            currentItem = item
            rvCreditInstallment.adapter = null
            when (item) {
                1 -> {
                    btnCreditInstallment.gone()
                    showInstallmentList(installmentTableData, isPaid = true)
                }
                2 -> {
                    btnCreditInstallment.visible()
                    showInstallmentList(installmentTableData, isPaid = false)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_while_swiper_item_selected_credit_installment_page), e)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupGestureListener() {
        try {
            // The activity is both the context and the gesture listener, so flings reach onFling
            // below.
            gestureDetector = GestureDetectorCompat(this, this)
            rvCreditInstallment.setOnTouchListener { _, event ->
                try {
                    gestureDetector?.onTouchEvent(event)
                } catch (e: Exception) {
                    AppLogger.logError("", AppUtils.getString(R.string.log_error_while_on_touch_event_credit_installment_page), e)
                }
                // Returning false leaves the touch to the RecyclerView, so scrolling and item taps
                // still work while the detector only watches the same events.
                false
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_while_setup_gesture_listener_credit_installment_page), e)
        }
    }

    /**
     * The result is not used, because the touch listener always returns false.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onShowPress(e: MotionEvent) {
        // do nothing
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        // do nothing
    }

    /**
     * Compares start and end points of a fling on the list. Example: a start at x=600 and an end
     * at x=400 give a direction of 200, which is over 50, so the paid tab (1) opens. A start at
     * x=400 and an end at x=600 open the unpaid tab (2). A vertical travel over 300 px is ignored,
     * so flinging the list up or down never switches tabs. A horizontal travel of 50 px or less
     * does nothing.
     */
    override fun onFling(
        motionEvent1: MotionEvent?,
        motionEvent2: MotionEvent?,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        try {
            AppLogger.debug("CreditInstallmentActivity onFling: motionEvent1.x = ${motionEvent1?.x}, motionEvent1.y = ${motionEvent1?.y}")
            AppLogger.debug("CreditInstallmentActivity onFling: motionEvent2.x = ${motionEvent2?.x}, motionEvent2.y = ${motionEvent2?.y}")
            motionEvent1?.also { event1 ->
                motionEvent2?.also { event2 ->
                    if (abs(x = event1.y - event2.y) > 300) {
                        return true
                    }
                    val direction = event1.x - event2.x
                    val threshold = 50
                    when {
                        direction > threshold -> {
                            AppLogger.debug("CreditInstallmentActivity onFling Swipe Left!")
                            setSimpleSwipper.swipItem(1)
                            onSetSimpleSwipperItemSelected(1)
                        }
                        event2.x - event1.x > threshold -> {
                            AppLogger.debug("CreditInstallmentActivity onFling Swipe Right!")
                            setSimpleSwipper.swipItem(2)
                            onSetSimpleSwipperItemSelected(2)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_while_on_fling_credit_installment_page), e)
        }
        // Always reports the fling as handled, including when it only logged an error.
        return true
    }

    /**
     * Builds a fresh adapter with every row unselected. The paid tab takes statuses CLEAR and
     * SETTLE, and the unpaid tab takes NORMAL and SEMI_CLEAR; rows with any other status appear in
     * neither tab. A null table or a null maturity list yields an empty list.
     */
    private fun showInstallmentList(
        installmentTableData: CtmsInstallmentTableData?,
        isPaid: Boolean,
    ) {
        try {
            val adapter = InstallmentAdapter(this)
            val dataSet = mutableListOf<InstallmentMaturityExposeSelectable>()
            installmentTableData?.apply {
                installmentMaturityExposes?.forEach { installmentMaturityExpose ->
                    if (isPaid &&
                        (
                            installmentMaturityExpose.status == "CLEAR" ||
                                installmentMaturityExpose.status == "SETTLE"
                            )
                    ) {
                        dataSet.add(
                            InstallmentMaturityExposeSelectable(
                                false,
                                installmentMaturityExpose,
                            ),
                        )
                    }
                    if (!isPaid &&
                        (
                            installmentMaturityExpose.status == "NORMAL" ||
                                installmentMaturityExpose.status == "SEMI_CLEAR"
                            )
                    ) {
                        dataSet.add(
                            InstallmentMaturityExposeSelectable(
                                false,
                                installmentMaturityExpose,
                            ),
                        )
                    }
                }
            }
            adapter.replaceItems(dataSet)
            // Each rebuild subscribes to the new adapter's selection LiveData for the activity's
            // lifetime. Every change in the chosen rows is pushed into updateSelection.
            adapter.getSelectedLiveData().observe(this) { items ->
                updateSelection(items)
            }
            rvCreditInstallment.adapter = adapter
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.show_installment_list_credit_installment_page), e)
        }
    }

    /**
     * find returns the first selected row, so the button is enabled exactly when at least one row
     * is selected. The whole list is then copied into selectedItems, replacing the previous
     * contents.
     */
    private fun updateSelection(items: MutableList<InstallmentMaturityExposeSelectable>) {
        try {
            AppLogger.debug("observerCreditInstallmentLiveData items = $items")
            val selectable = items.find { it.isSelected }
            val isEnable = selectable?.isSelected ?: false
            setPayButtonEnabled(isEnable)
            selectedItems.clear()
            selectedItems.addAll(items)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_while_adapter_items_loaded_credit_installment_page), e)
        }
    }

    /**
     * Enabled state and background are switched together, so the button's look always matches
     * whether it can be tapped.
     */
    private fun setPayButtonEnabled(enable: Boolean) {
        try {
            when (enable) {
                true -> {
                    btnCreditInstallment.apply {
                        isEnabled = true
                    }
                    btnCreditInstallment.setButtonBackground(R.drawable.setpay_button_handler)
                }
                false -> {
                    btnCreditInstallment.apply {
                        isEnabled = false
                    }
                    btnCreditInstallment.setButtonBackground(R.drawable.button_background_gray)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_while_enable_pay_button_credit_installment_page), e)
        }
    }

    private fun isContiguousSelection(items: MutableList<InstallmentMaturityExposeSelectable>): Boolean {
        // In installment order, no selected item may follow an unselected one
        return try {
            // Sorted by installment number, the selected rows must be the earliest ones. Example:
            // rows 1, 2 and 3 with 1 and 2 selected pass. With 1 and 3 selected, row 2 marks
            // unselectedFound, so row 3 returns false. Selecting only 2 with 1 unselected also
            // fails. An exception counts as not contiguous.
            val sortedItems = items.sortedWith(InstallmentNumberComparator())
            var unselectedFound = false
            for (item in sortedItems) {
                if (unselectedFound && item.isSelected) return false
                if (!item.isSelected) unselectedFound = true
            }
            true
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_while_check_contiguous_selection_credit_installment_page), e)
            false
        }
    }

    /**
     * An empty list means the adapter has reported nothing yet, so the click does nothing. A
     * non-contiguous choice shows an alert instead of the pre-invoice.
     */
    fun creditInstallmentClicked(view: View) {
        try {
            AppLogger.debug("creditInstallmentClicked selectedItems = $selectedItems")
            if (selectedItems.isEmpty()) return
            if (isContiguousSelection(selectedItems)) {
                showPreInvoice()
            } else {
                AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.alert_message_You_should_select_the_installments_continuously))
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_while_pay_clicked_credit_installment_page), e)
        }
    }

    /**
     * Sums payableAmount over selected rows and joins their numbers. Example: installments 3 and 4
     * paying 1000 and 2500 give a price of 3500 and the text "3 - 4 - ". Cutting the last three
     * characters leaves "3 - 4", which is prefixed with a fixed label for the sheet.
     */
    private fun showPreInvoice() {
        try {
            var price = 0L
            var description = ""
            selectedItems.forEach { item ->
                if (item.isSelected) {
                    price += item.installmentMaturityExpose.payableAmount.toLong()
                    description =
                        "$description${item.installmentMaturityExpose.installmentNumber} - "
                }
            }
            description = description.substring(0, description.length - 3)
            // More than one selected row sends 1, a single row sends 0; the value is read later by
            // buildRequestJson.
            actionStatus = if (selectedItems.filter { it.isSelected }.size > 1) {
                1
            } else {
                0
            }
            val information = AppUtils.getString(R.string.preinvoice_information_MELLI)
            description = "شماره قسط های $description"
            // The summed price is passed as the sheet's fee, so the amount confirmed there is the
            // installments' total.
            val serviceFee = price
            val ipgType = AppUtils.getString(R.string.log_label_CREDIT_MELLI)
            val modalBottomSheet = PreInvoiceBottomSheetFragment.newInstance(information, description, serviceFee, ipgType)
            modalBottomSheet.show(supportFragmentManager, "PreInvoiceBottomSheetFragment")
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_while_show_pre_invoice_credit_installment_page), e)
        }
    }

    /**
     * Called by PreInvoiceBottomSheetFragment once the user confirms, with the amount and payment
     * type chosen there.
     */
    override fun onPaymentConfirmed(payAmount: Long, setPaymentType: PaymentType) {
        try {
            AppLogger.debug("CreditInstallmentActivity onPayClicked: amount = $payAmount, ipgType = ${setPaymentType.name}")
            startPayment(payAmount, setPaymentType)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_while_pay_clicked_msg_credit_installment_page), e)
        }
    }

    /**
     * Only PaymentType.Shaparaki starts a payment; other types are ignored. paymentType is set to
     * 2 before the gateway sheet opens, so the later payment data is accepted. The table is
     * present because a selection is only possible after it loaded.
     */
    private fun startPayment(amount: Long, selectedItem: PaymentType) {
        try {
            when (selectedItem) {
                PaymentType.Shaparaki -> {
                    paymentType = 2
                    val additionalData = installmentTableData!!.paymentId
                    // The gateway sheet calls back with an event, and GatewayPayment then pays the
                    // amount, passing the table's paymentId along.
                    PaymentGatewayHelper(this) { event ->
                        GatewayPayment(event).pay(
                            this,
                            amount,
                            additionalData,
                        )
                    }.showPaymentGatewaySheet(supportFragmentManager)
                }
                else -> {}
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_while_creating_instance_of_ipayment_msg_credit_installment_page), e)
        }
    }

    /**
     * Gateway payment data arrives through PaymentDataListener and is handled only in
     * observeSetPaymentResponse.
     */
    override fun onPaymentData(response: SetPaymentData) {
        observeSetPaymentResponse(response)
    }

    private fun observeSetPaymentResponse(mplPaymentData: SetPaymentData) {
        try {
            AppLogger.debug("CreditInstallmentActivity observerSetPaymentHandlerResponse paymentType = $paymentType")
            AppLogger.debug("CreditInstallmentActivity observerSetPaymentHandlerResponse mplPaymentData = $mplPaymentData")
            // Ignored unless a Shaparaki payment was started here. The receipt pairs the facility
            // with the payment data, and setting it fires the receipt observer, which navigates
            // away.
            if (paymentType == 2) {
                val facilityExpose = ActivityHelper.fromJson(facilityExposeJson, FacilityExpose::class.java)
                viewModel.setReceipt(
                    CreditInstallmentReceipt(
                        facilityExpose = facilityExpose,
                        setPaymentData = mplPaymentData,
                    ),
                )
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_while_observe_set_payment_response_msg_top_up_page), e)
        }
    }

    /**
     * Results without data are dropped. For others, PaymentResultHandler receives the request
     * codes plus a fresh JSON of facility number, customer id and actionStatus.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.also {
            PaymentResultHandler.handleActivityResult(
                activity = this,
                context = this,
                requestCode = requestCode,
                resultCode = resultCode,
                data = data,
                receiptData = buildRequestJson(),
            )
        }
    }

    /**
     * Takes the customerId of the first account flagged isDefault. With no default account the !!
     * throws, the error is logged and null is returned. customerId is added as a string, while
     * facilityNumber and actionStatus keep their own types.
     */
    private fun buildRequestJson(): JsonObject? {
        try {
            val selectedCustomerId: Int
            val customerInfo = ActivityHelper.fromJson(customerInfoJson, CtmsCustomerInfoData::class.java)
            var account: CreditAccountInfo? = null
            for (creditAccountInfo in customerInfo.accountInfos) {
                if (creditAccountInfo.isDefault) {
                    account = creditAccountInfo
                    break
                }
            }
            selectedCustomerId = account!!.customerId
            val facilityExpose = ActivityHelper.fromJson(facilityExposeJson, FacilityExpose::class.java)
            val facilityNumber = facilityExpose.facilityNumber
            val actionStatus = actionStatus
            return JsonObject().apply {
                addProperty("facilityNumber", facilityNumber)
                addProperty("customerId", selectedCustomerId.toString())
                addProperty("actionStatus", actionStatus)
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_while_build_request_json_credit_installment_page), e)
        }
        return null
    }

    /**
     * Orders rows by installment number compared as Long after toLong. Items that are not
     * InstallmentMaturityExposeSelectable fail the cast, which isContiguousSelection catches and
     * treats as a non-contiguous selection.
     */
    class InstallmentNumberComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            return compareValues(
                (
                    a
                    as InstallmentMaturityExposeSelectable
                    ).installmentMaturityExpose.installmentNumber.toLong(),
                (
                    b
                    as InstallmentMaturityExposeSelectable
                    ).installmentMaturityExpose.installmentNumber.toLong(),
            )
        }
    }
}
