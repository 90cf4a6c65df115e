/*
 * Shows the toll items owed by one vehicle, whose data arrives as JSON in the launch intent, keeps
 * a running total of the items the user has ticked, and pays for them by wallet or through a
 * payment gateway. onCreate builds the presenter, reads the JSON, fills the vehicle header and
 * plate, observes the view model and asks the presenter for the toll summary. Each summary becomes
 * the list shown by the adapter, and each change in an item's selection updates the total on the
 * pay button. Pressing pay takes a snapshot of the selected items and opens a pre-invoice bottom
 * sheet, whose confirmation either pays at once or starts the gateway. The gateway result comes
 * back through onActivityResult and onPaymentData, and a receipt from the view model opens the
 * receipt screen. The shared state is vehicleJson, enquiryId, selectedItems, totalAmount and
 * paymentMode.
 */
package ir.velvarex.etc.ui.avaarez

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.sgom2.ApiRequests
import com.google.sgom2.AppLogger
import com.google.sgom2.AvaarezViewModel
import com.google.sgom2.CarPlate
import com.google.sgom2.FineAdapter
import com.google.sgom2.FreewayTollPresenter
import com.google.sgom2.PaymentDataListener
import com.google.sgom2.PaymentGateway
import com.google.sgom2.GatewayPayment
import com.google.sgom2.PaymentType
import com.google.sgom2.PreInvoiceBottomSheetFragment
import com.google.sgom2.AppUtils
import com.google.sgom2.VehicleHelper
import com.google.sgom2.ActivityHelper
import com.google.sgom2.formatAmount
import com.google.sgom2.fromJson
import com.google.sgom2.PaymentResultHandler
import com.google.sgom2.setupActivity
import com.google.sgom2.toJson
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.Diplomat
import ir.velvarex.etc.customview.Dowlati
import ir.velvarex.etc.customview.Jaanbaazaan
import ir.velvarex.etc.customview.Keshavarzi
import ir.velvarex.etc.customview.Nezaami
import ir.velvarex.etc.customview.Omummi
import ir.velvarex.etc.customview.PelakHost
import ir.velvarex.etc.customview.SetButton
import ir.velvarex.etc.customview.SetPelakView
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.customview.ShakhsiPelak
import ir.velvarex.etc.customview.Taxi
import ir.velvarex.etc.model.Avaarez
import ir.velvarex.etc.model.AvaarezReceipt
import ir.velvarex.etc.model.SetPaymentData
import ir.velvarex.etc.model.setPlus.FreewayTollsSummary
import ir.velvarex.etc.model.setPlus.VehicleListByFilterData
import ir.velvarex.etc.ui.invoice.ReceiptActivity
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Lists freeway toll items for one vehicle passed in as json. Lets the user pick items and pays
 * for them by wallet or through the PelvoLor gateway.
 */
class AvaarezActivity : AppCompatActivity() , PreInvoiceBottomSheetFragment.PaymentSelectionListener,
    PaymentDataListener {

    /**
     * Set in initController during onCreate; every payment and loading path goes through it, so
     * using it before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var avaarezController: FreewayTollPresenter

    private val viewModel: AvaarezViewModel by viewModel()

    /**
     * Sum of the amounts of the currently selected items, shown on the pay button;
     * onFreewaySummary resets it and onAvaarezChanged adjusts it by one item at a time.
     */
    private var totalAmount: Long = 0L

    /**
     * Stays empty until readIntentExtras fills it; each method parses it again with fromJson
     * instead of keeping a parsed object.
     */
    private var vehicleJson: String = ""
    /**
     * Taken from the latest non-empty summary and sent with every payFreewayTolls call.
     */
    private var enquiryId: String = ""

    /**
     * Snapshot of the ticked items, rebuilt on each pay click; the payment paths send exactly this
     * list.
     */
    private var selectedItems = mutableListOf<Avaarez>()
    private val adapter = FineAdapter(this)
    /**
     * -1 until a payment type is confirmed, then 0 or 1; onPaymentData reads it later because the
     * gateway response does not say which mode started it.
     */
    private var paymentMode: Int = -1

    companion object {

        /**
         * Nests the JSON in an inner Bundle stored as an extra; readIntentExtras reads the same
         * two keys, so both sides must change together.
         */
        fun newIntent(
            context: Context,
            json: String
        ): Intent {

            val bundle = Bundle().apply {
                putString("AvaarezActivity_json", json)
            }

            return Intent(context, AvaarezActivity::class.java).apply {
                putExtra("AvaarezActivity_BUNDLE_KEY", bundle)
            }
        }
    }

    /**
     * Callback from PreInvoiceBottomSheetFragment once the user confirms an amount and a payment
     * type.
     */
    override fun onPaymentConfirmed(amount: Long, paymentType: PaymentType) {
        AppLogger.debug("AvaarezActivity onPayClicked = $amount , $paymentType")
        confirmPayment(amount, paymentType)
    }

    /**
     * The Ewallet case pays straight away through the presenter, while the two gateway cases only
     * start the gateway, and paying happens later in handlePaymentResponse. Any other payment type
     * does nothing, and parse or call errors are logged.
     */
    private fun confirmPayment(amount: Long, paymentType: PaymentType) {
        try {
            val vehicleObj =
                fromJson(
                    vehicleJson,
                    VehicleListByFilterData::class.java
                )

            when (paymentType) {

                PaymentType.Ewallet -> {
                    // Mode 0 with an empty transaction number, the same arguments
                    // handlePaymentResponse uses for mode 0.
                    paymentMode = 0

                    avaarezController.payFreewayTolls(
                        vehicleObj,
                        enquiryId,
                        selectedItems,
                        0,
                        ""
                    )
                }

                PaymentType.Shaparaki -> {
                    // Mode 1 makes handlePaymentResponse forward the gateway's
                    // ewalletTransactionNumber.
                    paymentMode = 1

                    GatewayPayment(PaymentGateway.PelvoLor)
                        .pay(this, paymentMode, amount, this)
                }

                PaymentType.EwalletRemainShaparaki -> {
                    // Starts the gateway like the Shaparaki case but stores mode 0, so the later
                    // result goes to the branch that sends an empty transaction number.
                    paymentMode = 0

                    GatewayPayment(PaymentGateway.PelvoLor)
                        .pay(this, paymentMode, amount, this)
                }

                else -> {
                }
            }

        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.avarez_activity_confirmpayment_catch),
                e
            )
        }
    }

    /**
     * Reached through PaymentResultHandler from onActivityResult, after the gateway started in
     * confirmPayment.
     */
    override fun onPaymentData(response: SetPaymentData) {
        handlePaymentResponse(paymentMode, response)
    }

    private fun handlePaymentResponse(
        paymentType: Int,
        setPaymentData: SetPaymentData
    ) {
        try {
            AppLogger.debug("AvaarezActivity observerSetPaymentHandlerResponse paymentType = $paymentType")
            AppLogger.debug("AvaarezActivity observerSetPaymentHandlerResponse mplPaymentData = $setPaymentData")

            val vehicleObj = fromJson(vehicleJson, VehicleListByFilterData::class.java)

            // Any other mode, such as -1 when no payment was confirmed, skips the call.
            when (paymentType) {

                0 -> {
                    avaarezController.payFreewayTolls(
                        vehicleObj,
                        enquiryId,
                        selectedItems,
                        paymentType,
                        ""
                    )
                }

                // Only this branch sends the transaction number from the gateway response.
                1 -> {
                    avaarezController.payFreewayTolls(
                        vehicleObj,
                        enquiryId,
                        selectedItems,
                        paymentType,
                        setPaymentData.ewalletTransactionNumber
                    )
                }
            }

        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.avarez_activity_observer_setpaymenthandlerresponse_catch),
                e
            )
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // With null data the handler is not called, so no onPaymentData follows and no payment
        // request is sent.
        if (data != null) {
            PaymentResultHandler.handleActivityResult(this, this, requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActivity(this)
        // The layout must be set before initController, whose steps look up views in it.
        setContentView(R.layout.setplus_activity_avaarez)
        initController()
        setupHeader()
    }

    private fun setupHeader() {
        // icon
        findViewById<ImageView>(R.id.ivPageIcon).setImageResource(
            R.drawable.setstandard_ic_setplus_amval
        )

        // title
        findViewById<SetTextView>(R.id.tvPageName).text =
            getString(R.string.avarez_activity_setupheader_tvpageName)

        // back
        findViewById<View>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        // wallet
        ActivityHelper.bindWalletDeposit(this, findViewById<SetTextView>(R.id.tvWalletDeposit))
    }

    /**
     * The View argument is unused; the method only shows a fixed alert and changes no state.
     */
    fun onSelfEzhaariClicked(view: View) {
        AppLogger.showAlertDialog(this, "", "این سرویس فعلاً در دسترس نمی باشد.")
    }

    fun onPayClicked(view: View) {
        try {
            AppLogger.debug("onPayClicked ...")

            val list = adapter.getItems()

            // Clearing first means repeated clicks do not pile up duplicates from earlier
            // snapshots.
            selectedItems.clear()

            if (list.isNotEmpty()) {
                list.filter { it.isSelected }
                    .forEach { selectedItems.add(it) }
            }

            AppLogger.debug("selectedItems = $selectedItems")

            // With nothing selected the click ends silently, without a message.
            if (selectedItems.isNotEmpty()) openPreInvoice()

        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.avarez_activity_onpayclicked_catch),
                e
            )
        }
    }

    /**
     * شروع مقداردهی اولیه کنترلر
     */
    private fun initController() {
        try {
            // The presenter gets the same view model this screen observes, so its results arrive
            // through the LiveData registered in observeFreewayData.
            avaarezController = FreewayTollPresenter(this, viewModel)

            // readIntentExtras must run first, since the later steps parse vehicleJson; with one
            // try block, an exception in one step skips every step after it.
            readIntentExtras()
            bindVehicleInfo()
            observeFreewayData()
            loadFreewaySummary()

        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.avarez_activity_initcontroller_catch),
                e
            )
        }
    }

    /**
     * مقداردهی اولیه لیست
     */
    private fun setupAdapter(dataSet: List<Avaarez>) {
        try {
            // setupAdapter runs on every summary emission; without this check each run would add
            // another observer, and one toggle would change totalAmount several times.
            if (!adapter.getSelectedFineLiveData().hasObservers())
                adapter.getSelectedFineLiveData()
                    .observe(this) { avaarez ->
                        onAvaarezChanged(avaarez)
                    }

            adapter.setItems(dataSet)
            // The adapter instance stays the same, so setting it again only reattaches the list
            // that setItems just filled.
            findViewById<RecyclerView>(R.id.rcvAvaarezDebt).adapter = adapter

        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.avarez_activity_setupadapter_catch),
                e
            )
        }
    }

    /**
     * خواندن اطلاعات دریافت شده از Activity الحاقی
     */
    private fun readIntentExtras() {
        try {
            // A missing bundle or key leaves vehicleJson empty; a key stored with a null value
            // makes the !! throw, and the catch logs it.
            if (intent.getBundleExtra("AvaarezActivity_BUNDLE_KEY") != null) {
                val bundle =
                    intent.getBundleExtra("AvaarezActivity_BUNDLE_KEY")
                if (bundle?.containsKey("AvaarezActivity_json") == true)
                    vehicleJson = bundle.getString(
                        "AvaarezActivity_json"
                    )!!
            }

        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.avarez_activity_readintentextras_catch),
                e
            )
        }
    }

    /**
     * مقداردهی اطلاعات مالکیت خودرو و پلاک
     */
    private fun bindVehicleInfo() {
        try {
            val button =
                findViewById<SetButton>(R.id.setButtonAvaarezPayment)
            // A single space is the placeholder this screen uses whenever there is no amount to
            // show.
            button.setExtraText(" ")

            // With no vehicle JSON the name, type and plate views are left as the layout set them.
            if (vehicleJson == "") return

            val vehicleData =
                fromJson(vehicleJson, VehicleListByFilterData::class.java)

            // Example: a 20-character title becomes its first 15 characters plus "...", 18
            // characters in all; titles of 15 characters or fewer are shown unchanged.
            val title = if (vehicleData.title.length > 15)
                vehicleData.title.substring(0, 15) + "..."
            else vehicleData.title

            findViewById<SetTextView>(R.id.tvAvaarezVehiclName).text = title


            val vehicleType = VehicleHelper.getVehicleClassName(vehicleData.vehicleClassTypeId)
            findViewById<SetTextView>(R.id.tvAvaarezVehicleType).text = vehicleType

            bindPelak(vehicleData)

        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.avarez_activity_bindvehicleinfo_catch),
                e
            )
        }
    }

    /**
     * مقداردهی پلاک خودرو
     */
    private fun bindPelak(vehicleData: VehicleListByFilterData) {

        val plate = VehicleHelper.parsePlate(vehicleData.plateNo)
        AppLogger.debug("plate = $plate")

        // plate2Num goes to the left number and plate3Num to the right, matching the CarPlate
        // parameter names.
        val vehicleSavaariPelak = CarPlate(
            plateNumberLeft = plate.plate2Num,
            plateCharacterName = plate.plateLetter.licencePlateName,
            plateNumberRight = plate.plate3Num,
            plateProvinceText = plate.plateIR
        )

        findViewById<SetPelakView>(R.id.setPelakView).updateVehiclePelak(vehicleSavaariPelak)

        // Each id picks a VehiclePelakType ordinal and the style class of the matching name, both
        // with PelakHost.ADAPTER; ids 3, 9 and any other value leave the plate with only the
        // numbers set above.
        when (vehicleData.plateTypeId) {

            1 -> {
                findViewById<SetPelakView>(R.id.setPelakView).setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.SHAKHSHI.ordinal,
                    PelakHost.ADAPTER
                )
                findViewById<SetPelakView>(R.id.setPelakView).stylePelak(
                    ShakhsiPelak(PelakHost.ADAPTER)
                )
            }

            2 -> {
                findViewById<SetPelakView>(R.id.setPelakView).setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.JAANBAAZAN.ordinal,
                    PelakHost.ADAPTER
                )
                findViewById<SetPelakView>(R.id.setPelakView).stylePelak(
                    Jaanbaazaan(PelakHost.ADAPTER)
                )
            }

            5 -> {
                findViewById<SetPelakView>(R.id.setPelakView).setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.OMUMI.ordinal,
                    PelakHost.ADAPTER
                )
                findViewById<SetPelakView>(R.id.setPelakView).stylePelak(
                    Omummi(PelakHost.ADAPTER)
                )
            }

            4 -> {
                findViewById<SetPelakView>(R.id.setPelakView).setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.TAXI.ordinal,
                    PelakHost.ADAPTER
                )
                findViewById<SetPelakView>(R.id.setPelakView).stylePelak(
                    Taxi(PelakHost.ADAPTER)
                )
            }

            6 -> {
                findViewById<SetPelakView>(R.id.setPelakView).setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.DOWLATI.ordinal,
                    PelakHost.ADAPTER
                )
                findViewById<SetPelakView>(R.id.setPelakView).stylePelak(
                    Dowlati(PelakHost.ADAPTER)
                )
            }

            8 -> {
                findViewById<SetPelakView>(R.id.setPelakView).setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.KESHAAVARZI.ordinal,
                    PelakHost.ADAPTER
                )
                findViewById<SetPelakView>(R.id.setPelakView).stylePelak(
                    Keshavarzi(PelakHost.ADAPTER)
                )
            }

            7 -> {
                findViewById<SetPelakView>(R.id.setPelakView).setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.NEZAAMI.ordinal,
                    PelakHost.ADAPTER
                )
                findViewById<SetPelakView>(R.id.setPelakView).stylePelak(
                    Nezaami(PelakHost.ADAPTER)
                )
            }

            10 -> {
                findViewById<SetPelakView>(R.id.setPelakView).setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.DIPLOMAT.ordinal,
                    PelakHost.ADAPTER
                )
                findViewById<SetPelakView>(R.id.setPelakView).stylePelak(
                    Diplomat(PelakHost.ADAPTER)
                )
            }
        }
    }

    /**
     * رویداد تغییرات لایو دیتای آوارز
     */
    private fun observeFreewayData() {
        try {
            // A summary refills the list, and a receipt opens the receipt screen; both observers
            // are tied to this activity's lifecycle.
            viewModel.freewayTollsSummaryLiveData.observe(this) { freewaySummary ->
                onFreewaySummary(freewaySummary)
            }

            viewModel.avaarezReceiptLiveData.observe(this) { receipt ->
                openReceipt(receipt)
            }

        } catch (e1: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.avarez_activity_observefreewaydata_catch),
                e1
            )
        }
    }

    /**
     * فراخوانی اطلاعات آوارز برای خودرو
     */
    private fun loadFreewaySummary() {
        try {
            val vehicleObj =
                fromJson(vehicleJson, VehicleListByFilterData::class.java)

            // The result is not returned here; it arrives later through
            // freewayTollsSummaryLiveData.
            avaarezController.loadFreewaySummary(vehicleObj)

        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.avarez_activity_loadfreewaysummary_catch),
                e
            )
        }
    }

    /**
     * رویداد تغییرات لایو دیتای آوارز
     */
    private fun onFreewaySummary(freewaySummary: FreewayTollsSummary) {
        try {
            AppLogger.debug("observerFreewayTollsSummary freewayTollsSummary.details.size = ${freewaySummary.details.size}")
            // An empty or null detail list returns early, so enquiryId, totalAmount and the list
            // keep their earlier values.
            if (freewaySummary.details.isNullOrEmpty()) return

            enquiryId = freewaySummary.enquiryId

            totalAmount = 0L
            val dataSet: ArrayList<Avaarez> = arrayListOf()

            freewaySummary.details.forEachIndexed { index, it ->
                // فقط ۱۰۰ مورد اول به صورت پیش‌فرض انتخاب می‌شوند
                val isSelected = (index < 100 )
                dataSet.add(
                    Avaarez(
                        isSelected,
                        it
                    )
                )
                if (isSelected) totalAmount += it.amount
            }

            // A zero total shows the space placeholder instead of a formatted zero.
            if (totalAmount == 0L){
                findViewById<SetButton>(R.id.setButtonAvaarezPayment).setExtraText(" ")
            }else{
                findViewById<SetButton>(R.id.setButtonAvaarezPayment).setExtraText(formatAmount(totalAmount))
            }
            setupAdapter(dataSet)

        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.avarez_activity_onfreewaysummary_catch),
                e
            )
        }
    }

    private fun onAvaarezChanged(avaarez: Avaarez) {
        try {
            AppLogger.debug("observerAvaarezLiveData avaarez = $avaarez")

            // The emitted item already holds its new state, so ticking adds its amount and
            // unticking subtracts it; example: a total of 500 with a 200 item unticked becomes
            // 300.
            if (avaarez.isSelected) totalAmount += avaarez.detail.amount
            else totalAmount -= avaarez.detail.amount

            if (totalAmount == 0L){
                findViewById<SetButton>(R.id.setButtonAvaarezPayment).setExtraText(" ")
            }else{
                findViewById<SetButton>(R.id.setButtonAvaarezPayment).setExtraText(formatAmount(totalAmount))
            }

        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.avarez_activity_onavarezchanged_catch),
                e
            )
        }
    }

    /**
     * Has no try block of its own; it is only called from onPayClicked, whose catch logs its
     * failures.
     */
    private fun openPreInvoice() {

        val vehicleData =
            fromJson(vehicleJson, VehicleListByFilterData::class.java)

        val title      = AppUtils.getString(R.string.setplus_fragment_preinvoice_title_value)
        // Only the second element of the pair from getPlateLabel appears in the description.
        val plate      = "شماره پلاک: ${VehicleHelper.getPlateLabel(vehicleData.plateNo).second}"
        // The price is summed again from the snapshot rather than taken from totalAmount, so it
        // matches exactly the items that will be paid.
        val servicePrice = selectedItems.sumOf { it.detail.amount }

        PreInvoiceBottomSheetFragment
            .newInstance(
                title        = title,
                description  = plate,
                servicePrice = servicePrice
            )
            .show(supportFragmentManager,
                "PreInvoiceBottomSheetFragment"
            )
    }

    private fun openReceipt(receipt: AvaarezReceipt) {
        try {
            // Requests a fresh balance before leaving, since the payment has just changed it.
            ApiRequests.fetchReportingBalance(this)

            // Passed to ReceiptActivity together with a type string and the receipt serialized to
            // JSON, which that screen uses to show the receipt.
            val clearActivityStack = true
            val classT = AppUtils.getString(R.string.setplus_activity_avareztypereceipt_value)
            val json = receipt.toJson()

            startActivity(
                ReceiptActivity.companion.createIntent(
                    this,
                    clearActivityStack,
                    classT,
                    json
                )
            )
        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.avarez_activity_openreceipt_catch),
                e
            )
        }
    }

}
