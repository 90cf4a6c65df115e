/*
 * Shows the fines found for one vehicle, lets the user pick one, and pays it. The vehicle arrives
 * as JSON in the launch intent, and `activityType` chooses the layout, the plate parser and the
 * inquiry call. The chain of steps runs in order. The controller starts an inquiry, and the
 * `getFineBill` observer fills the list. A selected item opens `PreInvoiceBottomSheetFragment`,
 * and its confirmation calls `startPayment`. Gateway results return through `onPaymentData`, and
 * for card payments a `FineReceipt` pushed into the view model opens `ReceiptActivity`. The fields
 * `inquiryFineDetail`, `paymentType` and `plateNumber` carry state between these callbacks.
 */
package ir.velvarex.etc.ui.estelaamkhalafi

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.sgom2.ActivityHelper
import com.google.sgom2.ApiRequests
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.CarPlate
import com.google.sgom2.DialogModel
import com.google.sgom2.EstelaamKhalaafiController
import com.google.sgom2.FineListAdapter
import com.google.sgom2.FineViewModel
import com.google.sgom2.PaymentDataListener
import com.google.sgom2.PaymentGateway
import com.google.sgom2.GatewayPayment
import com.google.sgom2.PaymentResultHandler
import com.google.sgom2.PaymentType
import com.google.sgom2.PreInvoiceBottomSheetFragment
import com.google.sgom2.SetDialog
import com.google.sgom2.VehicleHelper
import com.google.sgom2.VehiclePlate
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.Diplomat
import ir.velvarex.etc.customview.Dowlati
import ir.velvarex.etc.customview.Jaanbaazaan
import ir.velvarex.etc.customview.Keshavarzi
import ir.velvarex.etc.customview.Nezaami
import ir.velvarex.etc.customview.Omummi
import ir.velvarex.etc.customview.PelakHost
import ir.velvarex.etc.customview.SetPelakView
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.customview.ShakhsiPelak
import ir.velvarex.etc.customview.Taxi
import ir.velvarex.etc.model.FineReceipt
import ir.velvarex.etc.model.SetPaymentData
import ir.velvarex.etc.model.setPlus.FineBillResponse
import ir.velvarex.etc.model.setPlus.InquiryFineDetail
import ir.velvarex.etc.model.setPlus.VehicleListByFilterData
import ir.velvarex.etc.ui.invoice.ReceiptActivity
import ir.velvarex.etc.ui.vehicle.edit.EditVehicleMotoriActivity
import ir.velvarex.etc.ui.vehicle.edit.EditVehicleSavaariActivity
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Implements the sheet's selection listener to receive the confirmed amount and `PaymentType`.
 * Implements `PaymentDataListener` to receive gateway payment data, which `onActivityResult` also
 * routes here.
 */
class EstelaamKhalaafiActivity : AppCompatActivity(), PreInvoiceBottomSheetFragment.PaymentSelectionListener, PaymentDataListener {
    // intent extra fields
    var activityType = 1
    /**
     * Stays "" when the intent has no JSON. Each method that needs the vehicle parses this string
     * again rather than caching an object.
     */
    var vehicleJson = ""

    //Global Fields
    lateinit var controller: EstelaamKhalaafiController
    /**
     * Set by `handleFineBill`, either from the bill or from the vehicle's `plateNo`. Read by
     * `showPreInvoiceSheet` and copied into the card-payment receipt.
     */
    private var plateNumber: String = ""
    /**
     * The fine picked in the list. It is assigned only in `handleInquiry`, after its `billID` and
     * `paymentID` are checked for null. The payment methods dereference it with `!!`, so a
     * selection must exist before the sheet confirms.
     */
    private var inquiryFineDetail: InquiryFineDetail? = null
    // 0 = wallet, 1 = shaparak, -1 = no payment started yet
    private var paymentType: Int = -1

    // Injection
    private val viewModel: FineViewModel by viewModel()

    /**
     * Invoked by the pre-invoice sheet after the user chooses a payment method. The amount is
     * whatever the sheet reports.
     */
    override fun onPaymentConfirmed(amount: Long, setPaymentType: PaymentType) {
        AppLogger.debug("${TAG} onPayClicked = ${amount} , ${setPaymentType}")
        startPayment(amount, setPaymentType)
    }

    /**
     * Routes by method. `Ewallet` pays right away through the controller and uses no gateway.
     * `Shaparaki` sends the bill and payment ids to the gateway, whose data later returns with
     * `paymentType` 1. `EwalletRemainShaparaki` sends only the amount, and its later result with
     * `paymentType` 0 triggers the wallet payment. Any exception, including a `!!` on a missing id
     * or barcode, is logged and no payment starts.
     */
    private fun startPayment(amount: Long, setPaymentType: PaymentType) {
        try {
            // `cardBarcode` is forced non-null below. `checkPaymentAvailability` only starts the
            // inquiry when the barcode is non-empty, so no list can lead here without one.
            val vehicle = ActivityHelper.fromJson(vehicleJson, VehicleListByFilterData::class.java)
            when (setPaymentType) {
                PaymentType.Ewallet -> {
                    paymentType = 0
                    controller.payFineWithWallet(vehicle, inquiryFineDetail!!.paymentID!!,
                        inquiryFineDetail!!.billID!!, vehicle.cardBarcode!!)
                }

                PaymentType.Shaparaki -> {
                    paymentType = 1
                    GatewayPayment(PaymentGateway.PelvoLor).pay(this, inquiryFineDetail!!.paymentID!!,
                        inquiryFineDetail!!.billID!!, vehicle.cardBarcode!!, this)
                }

                PaymentType.EwalletRemainShaparaki -> {
                    paymentType = 0
                    // Here the gateway gets an amount instead of bill identifiers. Because
                    // `paymentType` is 0, `handlePaymentResponse` then pays the fine from the
                    // wallet.
                    GatewayPayment(PaymentGateway.PelvoLor).pay(this, paymentType, amount, this)
                }

                else -> {
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_on_start_payment), e)
        }
    }

    override fun onPaymentData(response: SetPaymentData) {
        handlePaymentResponse(paymentType, response)
    }

    /**
     * Finishes a payment according to the saved type. With 0 it pays from the wallet through the
     * controller, and `setPaymentData` is only logged. With 1 it registers the card payment and
     * publishes a receipt. Any other value, such as -1 before any payment, does nothing.
     */
    private fun handlePaymentResponse(paymentType: Int, setPaymentData: SetPaymentData) {
        try {
            AppLogger.debug("${TAG} observerSetPaymentHandlerResponse paymentType = ${paymentType}")
            AppLogger.debug("${TAG} observerSetPaymentHandlerResponse mplPaymentData = ${setPaymentData}")
            val vehicle = ActivityHelper.fromJson(vehicleJson, VehicleListByFilterData::class.java)
            when (paymentType) {
                0 -> {
                    controller.payFineWithWallet(vehicle, inquiryFineDetail!!.paymentID!!,
                        inquiryFineDetail!!.billID!!, vehicle.cardBarcode!!)
                }

                1 -> {
                    // The receipt below is built right after this call returns.
                    controller.registerShaparakPayment(vehicle, inquiryFineDetail!!.paymentID!!)

                    // Combines the vehicle class, the plate chosen in `handleFineBill`, the
                    // selected fine's bill and payment ids, and the gateway's reference, trace and
                    // RRN values.
                    val fineReceipt = FineReceipt(
                        vehicleClassId = vehicle.vehicleClassTypeId,
                        plateNumber = plateNumber,
                        billId = inquiryFineDetail!!.billID!!,
                        paymentId = inquiryFineDetail!!.paymentID!!,
                        referenceNumber = setPaymentData.referenceNumber,
                        traceNumber = setPaymentData.traceNumber,
                        rrn = setPaymentData.bankRRN
                    )
                    // Publishing here fires the `getFineReceipt` observer, which opens
                    // `ReceiptActivity`. The wallet branch above publishes no receipt from this
                    // activity.
                    viewModel.setFineReceipt(fineReceipt)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_on_handle_sheba_data), e)
        }
    }

    /**
     * Results with a null intent are not forwarded. This activity is passed as both context and
     * listener, so parsed payment data ends up in `onPaymentData`.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        intent?.let {
            PaymentResultHandler.handleActivityResult(this, this, requestCode, resultCode, it)
        }
    }
    
    // Constants
    companion object {
        private const val TAG = "EstelaamKhalaafiActivity"
        /**
         * Keys are built from `TAG`. For example, the type key becomes
         * "EstelaamKhalaafiActivity_type".
         */
        private const val INTENT_BUNDLE_KEY =
            TAG + "_BUNDLE_KEY"
        private const val EXTRA_EXTRA_TYPE =
            TAG + "_type"
        private const val EXTRA_EXTRA_JSON =
            TAG + "_json"

        /**
         * Nests both values in one `Bundle` under `INTENT_BUNDLE_KEY`. `readIntentExtras` reads
         * only that nested bundle, so extras put directly on the intent are ignored.
         */
        fun createIntent(context: Context, type: Int, json: String): Intent {
            val bundle = Bundle().apply {
                putInt(EXTRA_EXTRA_TYPE, type)
                putString(EXTRA_EXTRA_JSON, json)
            }
            return Intent(context,
                EstelaamKhalaafiActivity::class.java).also {
                it.putExtra(INTENT_BUNDLE_KEY, bundle)
            }
        }
    }

    /**
     * `setupViews` runs after `initialize` because its `findViewById` lookups need the layout that
     * `initialize` sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupActivity(this)
        initialize()
        setupViews()
    }

    /**
     * Fills the header of whichever layout `initialize` chose, and shows the wallet balance
     * through `ActivityHelper`.
     */
    private fun setupViews() {
        findViewById<ImageView>(R.id.ivPageIcon).setImageResource(R.drawable.ic_khalaafi_pay)

        findViewById<SetTextView>(R.id.tvPageName).text = getString(R.string.pay_fine)

        findViewById<View>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        val tvWalletDeposit = findViewById<SetTextView>(R.id.tvWalletDeposit)
        ActivityHelper.bindWalletDeposit(this, tvWalletDeposit)
    }
    
    /**
     * Order matters. The extras come first because `activityType` picks the layout. The controller
     * is built before `checkPaymentAvailability` uses it. The observers are attached before the
     * inquiry starts. A failure at any step skips the remaining steps.
     */
    private fun initialize() {
        try {
            readIntentExtras()

            if (activityType == 1) {
                setContentView(R.layout.activity_estelaam_khalaafi)
            } else {
                setContentView(R.layout.activity_estelaam_khalaafi_two)
            }
            controller = EstelaamKhalaafiController(this, viewModel)

            bindVehicleInfo()
            
            observeViewModel()
            
            checkPaymentAvailability()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_in_initialize), e)
        }
    }
    
    private fun readIntentExtras() {
        try {
            if (intent.getBundleExtra(INTENT_BUNDLE_KEY) != null) {
                intent.getBundleExtra(INTENT_BUNDLE_KEY)?.let { extra ->
                    if (extra.containsKey(EXTRA_EXTRA_TYPE)) {
                        activityType = extra.getInt(EXTRA_EXTRA_TYPE)
                    }
                    if (extra.containsKey(EXTRA_EXTRA_JSON)) {
                        // A missing key leaves the field at its default, so the screen falls back
                        // to type 1 or an empty vehicle.
                        vehicleJson = extra.getString(EXTRA_EXTRA_JSON)!!
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_in_msg_one), e)
        }
    }
    
    private fun bindVehicleInfo() {
        try {
            // With no vehicle JSON, the name, type and plate views are left unbound.
            if (vehicleJson == "") return
            val vehicleData = ActivityHelper.fromJson(vehicleJson, VehicleListByFilterData::class.java)
            // Long titles are cut. A 20-character title becomes its first 15 characters plus
            // "...", 18 in all, while a title of 15 characters or fewer is shown unchanged.
            val name = if (vehicleData.title.length > 15) {
                vehicleData.title.substring(0, 15) + "..."
            } else {
                vehicleData.title
            }
            findViewById<SetTextView>(R.id.tvExtelaamKhalafiName).text = name
    
            val vehicleType = VehicleHelper.getVehicleClassName(vehicleData.vehicleClassTypeId)
            findViewById<SetTextView>(R.id.tvEstelaamKhalafiVehicleType).text = vehicleType
    
            bindPelak(vehicleData)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_in_bind_vehicle_info), e)
        }
    }

    /**
     * For type 1, it splits the Savaari plate into two number parts, a letter name and an IR part,
     * and shows them as a `CarPlate`. It then styles the view by `plateTypeId`. Otherwise it shows
     * the motori plate's two parts.
     */
    private fun bindPelak(vehicleData: VehicleListByFilterData) {
        if (activityType == 1) {
            val plateSavaari = VehicleHelper.parseSavaariPlate(vehicleData.plateNo)
            AppLogger.debug("plate = $plateSavaari")
            val vehiclePelak = CarPlate(
                plateSavaari.plate2Num,
                plateSavaari.plateLetter.licencePlateName,
                plateSavaari.plate3Num,
                plateSavaari.plateIR,
            )
            findViewById<SetPelakView>(R.id.pelakViewSavaari).updateVehiclePelak(
                vehiclePelak
            )
            // Each listed id sets the matching `VehiclePelakType` ordinal and a style object, both
            // with `PelakHost.ADAPTER`. Ids not listed, such as 3 or 9, keep the plate text but
            // get no type or style.
            when (vehicleData.plateTypeId) {
                1 -> {
                    findViewById<SetPelakView>(R.id.pelakViewSavaari).setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.SHAKHSHI.ordinal, PelakHost.ADAPTER)
                    findViewById<SetPelakView>(R.id.pelakViewSavaari).stylePelak(
                        ShakhsiPelak(PelakHost.ADAPTER)
                    )
                }
                2 -> {
                    findViewById<SetPelakView>(R.id.pelakViewSavaari).setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.JAANBAAZAN.ordinal, PelakHost.ADAPTER)
                    findViewById<SetPelakView>(R.id.pelakViewSavaari).stylePelak(
                        Jaanbaazaan(PelakHost.ADAPTER)
                    )
                }
                4 -> {
                    findViewById<SetPelakView>(R.id.pelakViewSavaari).setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.TAXI.ordinal, PelakHost.ADAPTER)
                    findViewById<SetPelakView>(R.id.pelakViewSavaari).stylePelak(
                        Taxi(PelakHost.ADAPTER)
                    )
                }
                5 -> {
                    findViewById<SetPelakView>(R.id.pelakViewSavaari).setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.OMUMI.ordinal, PelakHost.ADAPTER)
                    findViewById<SetPelakView>(R.id.pelakViewSavaari).stylePelak(
                        Omummi(PelakHost.ADAPTER)
                    )
                }
                6 -> {
                    findViewById<SetPelakView>(R.id.pelakViewSavaari).setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.DOWLATI.ordinal, PelakHost.ADAPTER)
                    findViewById<SetPelakView>(R.id.pelakViewSavaari).stylePelak(
                        Dowlati(PelakHost.ADAPTER)
                    )
                }
                7 -> {
                    findViewById<SetPelakView>(R.id.pelakViewSavaari).setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.NEZAAMI.ordinal, PelakHost.ADAPTER)
                    findViewById<SetPelakView>(R.id.pelakViewSavaari).stylePelak(
                        Nezaami(PelakHost.ADAPTER)
                    )
                }
                8 -> {
                    findViewById<SetPelakView>(R.id.pelakViewSavaari).setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.KESHAAVARZI.ordinal, PelakHost.ADAPTER)
                    findViewById<SetPelakView>(R.id.pelakViewSavaari).stylePelak(
                        Keshavarzi(PelakHost.ADAPTER)
                    )
                }
                10 -> {
                    findViewById<SetPelakView>(R.id.pelakViewSavaari).setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.DIPLOMAT.ordinal, PelakHost.ADAPTER)
                    findViewById<SetPelakView>(R.id.pelakViewSavaari).stylePelak(
                        Diplomat(PelakHost.ADAPTER)
                    )
                }
            }
        } else {
            val plateResults = VehicleHelper.parseMotoriPlate(vehicleData.plateNo)
            AppLogger.debug("plate = $plateResults")
            val vehiclePelak = VehiclePlate(
                plateResults.first, plateResults.second
            )
            // Parts go to `VehiclePlate` in the order `parseMotoriPlate` returns them.
            // `showPreInvoiceSheet` prints the same pair as second-first.
            findViewById<SetPelakView>(R.id.pelakViewMotori).updateMotoriVehiclePelak(
                vehiclePelak
            )
        }
    }
    
    /**
     * Both observers follow this activity's lifecycle. Fine data flows to `handleFineBill`, and a
     * published receipt flows to `openReceipt`.
     */
    private fun observeViewModel() {
        try {
            viewModel.getFineBill().observe(this,
                { fineBillData: FineBillResponse ->
                    handleFineBill(fineBillData)
                })
            viewModel.getFineReceipt().observe(this,
                { fineReceipt: FineReceipt ->
                    openReceipt(fineReceipt)
                })
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_in_observe_view_model), e)
        }
    }
    
    /**
     * A null or empty `cardBarcode` stops the inquiry and shows a dialog whose two buttons both
     * close this screen. Only a non-empty barcode leads to `fetchFineBill`.
     */
    private fun checkPaymentAvailability() {
        try {
            val vehicle = ActivityHelper.fromJson(vehicleJson, VehicleListByFilterData::class.java)
            if (vehicle.cardBarcode == null || vehicle.cardBarcode == "") {
                showEditVehicleDialog()
            } else {
                fetchFineBill()
            }
        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.error_in_check_payment_availability),
                e
            )
        }
    }
    
    /**
     * This only starts the inquiry. The activity handles fine data solely through the
     * `getFineBill` observer.
     */
    private fun fetchFineBill() {
        try {
            val vehicleData = ActivityHelper.fromJson(vehicleJson, VehicleListByFilterData::class.java)
            if (activityType == 1) {
                controller.inquireSavaariFines(vehicleData)
            } else {
                controller.inquireMotoriFines(vehicleData)
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_in_msg_two), e)
        }
    }
    
    private fun handleFineBill(fineBill: FineBillResponse) {
        try {
            AppLogger.debug("observerFineBill fineBill = $fineBill")
            // An empty plate in the bill falls back to the vehicle's own `plateNo`, so the
            // pre-invoice message always has some plate text.
            plateNumber = if (fineBill.plateNumber == "" || fineBill.plateNumber.isEmpty()) {
                val vehicle = ActivityHelper.fromJson(vehicleJson, VehicleListByFilterData::class.java)
                vehicle.plateNo
            } else {
                fineBill.plateNumber
            }

            // An empty fine list leaves the RecyclerView without an adapter and shows no message.
            if (fineBill.details.isNotEmpty()) {
                showFineDetails(fineBill.details)

            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_in_msg_four), e)
        }
    }

    /**
     * Each call creates a new adapter and observes its selected-item LiveData with this activity's
     * lifecycle. Tapping an item leads to `handleInquiry`.
     */
    private fun showFineDetails(inquiryFineDetails: List<InquiryFineDetail>) {
        val fineListAdapter = FineListAdapter(this)
        val recyclerView = findViewById<RecyclerView>(R.id.rcvEstelaamKhalaafi)
        fineListAdapter.getSelectedItem().observe(this) {
            handleInquiry(it)
        }
        fineListAdapter.setItems(inquiryFineDetails)
        recyclerView.adapter = fineListAdapter
    }

    private fun handleInquiry(inquiryFineDetail: InquiryFineDetail) {
        try {
            AppLogger.debug("observerKhalaafiLiveData inquiryFineDetail = $inquiryFineDetail")
            // Without both ids the fine cannot be paid, so an alert is shown and any earlier
            // selection stays stored.
            if (inquiryFineDetail.billID == null ||
                inquiryFineDetail.paymentID == null) {
                AppLogger.showAlertDialog(
                    this,
                    "",
                    AppUtils.getString(R.string.msg_error)
                )
            } else {
                this.inquiryFineDetail = inquiryFineDetail
                showPreInvoiceSheet()
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_in_handle_inquiry), e)
        }
    }

    /**
     * Builds the sheet's text from `plateNumber`. Savaari plates show the second part of
     * `splitSavaariPlate`, while motori plates show the second and first parts joined by a dash.
     * The price is the selected fine's `amount`, and the sheet later calls `onPaymentConfirmed`.
     */
    private fun showPreInvoiceSheet() {
        AppLogger.debug("plateNumber = $plateNumber")
        val title: String
        val message: String
        if (activityType == 1) {
            title = AppUtils.getString(R.string.bill_payment_card_traffic)
            val plate = VehicleHelper.splitSavaariPlate(plateNumber)
            message = "شماره پلاک: ${plate.second}"
        } else {
            title = AppUtils.getString(R.string.title_pay_fine_motori)
            val plate = VehicleHelper.parseMotoriPlate(plateNumber)
            message = "شماره پلاک: ${plate.second}-${plate.first}"
        }

        // `handleInquiry` stores `inquiryFineDetail` immediately before calling this method.
        val servicePrice = inquiryFineDetail!!.amount
        val serviceDetail = AppUtils.getString(R.string.message_pay_fine)

        val preInvoiceBottomSheetFragment = PreInvoiceBottomSheetFragment.newInstance(title, message,
            servicePrice, serviceDetail)
        preInvoiceBottomSheetFragment.show(supportFragmentManager,
            "PreInvoiceBottomSheetFragment"
        )
    }

    /**
     * Requests a balance refresh, then opens the receipt with the receipt JSON and type string.
     * This activity is not finished, so Back returns to the fine list.
     */
    private fun openReceipt(fineReceipt: FineReceipt) {
        try {
            ApiRequests.fetchReportingBalance(this)

            startActivity(
                ReceiptActivity.companion.createIntent(
                    this,
                    true,
                    AppUtils.getString(R.string.receipt_type_khalaafi),
                    ActivityHelper.toJson(fineReceipt)
                )
            )
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_in_open_receipt), e)
        }
    }

    /**
     * Shown when the vehicle has no card barcode. Confirm opens the edit screen that matches
     * `activityType`, using Savaari mode 1 or the motori screen, and passes the same vehicle JSON.
     * Both confirm and cancel then finish this activity.
     */
    private fun showEditVehicleDialog() {
        val dialogModel = DialogModel(
            DialogModel.DialogType.ALERT,
            AppUtils.getString(R.string.title_set_plus_disable),
            AppUtils.getString(R.string.message_set_plus_disable),
            "",
            null,
            null,
            true
        )

        SetDialog(this).apply {
            setConfirmListener(object : SetDialog.ConfirmClickListener {
                override fun onSetDialogConfirmClicked(it: SetDialog) {
                    if (activityType == 1) {
                        startActivity(
                            EditVehicleSavaariActivity.createIntent(
                                this@EstelaamKhalaafiActivity,
                                1,
                                vehicleJson
                            )
                        )
                    } else {
                        startActivity(
                            EditVehicleMotoriActivity.createIntent(
                                this@EstelaamKhalaafiActivity,
                                vehicleJson
                            )
                        )
                    }
                    finish()
                }
            })
            setCancelListener(object : SetDialog.CancelClickListener {
                override fun onSetDialogCancelClicked(it: SetDialog) {
                    finish()
                }
            })
            // The model is set before `applyModel`, and the dialog is shown last, after both
            // listeners are attached.
            setModel(dialogModel)
            initViews()
            applyModel()
            show()
        }
    }
}
