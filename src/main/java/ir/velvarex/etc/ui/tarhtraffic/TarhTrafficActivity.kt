/*
 * Shows the traffic-plan toll charges for one vehicle, lets the user pick charges to pay, and runs
 * the payment through either the wallet or an external gateway before opening a receipt. The
 * vehicle arrives as JSON in the launch Intent and is parsed again wherever it is needed.
 * `TollPaymentController` fires the requests, and the view model's LiveData delivers the toll
 * summary, air-pollution data and receipt back into the matching handlers. During a payment,
 * `paymentType`, `enquiryId` and `selectedItems` carry state from the pre-invoice sheet through
 * the gateway round trip to `payTolls`, and they are saved across activity recreation.
 */
package ir.velvarex.etc.ui.tarhtraffic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.sgom2.ActivityHelper
import com.google.sgom2.ApiRequests
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.CarPlate
import com.google.sgom2.PaymentDataListener
import com.google.sgom2.PaymentGateway
import com.google.sgom2.GatewayPayment
import com.google.sgom2.PaymentResultHandler
import com.google.sgom2.PaymentType
import com.google.sgom2.PreInvoiceBottomSheetFragment
import com.google.sgom2.TollAndPollutionViewModel
import com.google.sgom2.TollPaymentController
import com.google.sgom2.TrafficAdapter
import com.google.sgom2.VehicleHelper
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
import ir.velvarex.etc.model.SetPaymentData
import ir.velvarex.etc.model.TarhTraffic
import ir.velvarex.etc.model.TarhTraficReceipt
import ir.velvarex.etc.model.setPlus.AirPollutionDetails
import ir.velvarex.etc.model.setPlus.AirPollutionSeasonData
import ir.velvarex.etc.model.setPlus.MyTehranTollsSummary
import ir.velvarex.etc.model.setPlus.VehicleListByFilterData
import ir.velvarex.etc.ui.invoice.ReceiptActivity
import ir.velvarex.etc.utlility.gone
import ir.velvarex.etc.utlility.visible
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Implements the pre-invoice sheet's confirmation callback and `PaymentDataListener`, which
 * receives gateway results forwarded from `onActivityResult`.
 */
class TarhTrafficActivity : AppCompatActivity(),
    PreInvoiceBottomSheetFragment.PaymentSelectionListener, PaymentDataListener {

    companion object {
        private const val TAG: String = "TarhTrafficActivity"
        private const val BUNDLE_KEY: String = "${TAG}_BUNDLE_KEY"
        /**
         * Nests the JSON inside a Bundle stored under `BUNDLE_KEY`. `readIntentArguments` reads
         * both keys, so the key strings here and there must stay identical.
         */
        fun newInstance(context: Context, json: String): Intent {
            val bundle = Bundle()
            bundle.putString("${TAG}_json", json)
            val intent: Intent = Intent(context, TarhTrafficActivity::class.java)
            intent.putExtra(BUNDLE_KEY, bundle)
            return intent
        }
    }

    // وضعیت داخلی
    private val viewModel: TollAndPollutionViewModel by viewModel()
    /**
     * Assigned at the start of `initController`. Any access before that throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var tarhTrafficController: TollPaymentController
    /**
     * Stays empty until `readIntentArguments` fills it. It is re-parsed into a
     * `VehicleListByFilterData` in each method that needs the vehicle.
     */
    private var vehicleJson = ""
    /**
     * Set from the toll summary and shown in the pre-invoice sheet's description line.
     */
    private var identificationDesc = ""
    /**
     * Running total of selected prices, kept by `onTarhTrafficSelected`. For example, selecting
     * 5000 and 3000 gives 8000, and deselecting the 3000 brings it back to 5000.
     */
    private var totalAmount: Long = 0L
    /**
     * Comes from the toll summary and is passed to every `payTolls` call. It is also saved and
     * restored with the instance state.
     */
    private var enquiryId = ""
    /**
     * Rebuilt from the adapter in `onPayClicked`, then read again when the payment completes,
     * possibly after the activity was recreated.
     */
    private var selectedItems: MutableList<TarhTraffic> = mutableListOf()
    /**
     * Created together with the activity. Its `selectedItem` LiveData drives the running total.
     */
    private val adapter = TrafficAdapter(this)
    /**
     * Holds -1 when no payment is in progress, 0 for wallet and 1 for gateway. It is kept so that
     * `onPaymentData`, which arrives after the gateway returns, knows which branch started the
     * payment.
     */
    private var paymentType = -1

    /**
     * Called by the pre-invoice sheet once the user picks a payment method.
     */
    override fun onPaymentConfirmed(amount: Long, setPaymentType: PaymentType) {
        AppLogger.debug("TarhTrafficActivity onPayClicked = $amount , $setPaymentType")
        processPayment(amount, setPaymentType)
    }

    /**
     * The wallet branch pays immediately with an empty transaction number. Both gateway branches
     * set type 1 and hand off to `GatewayPayment`, with this activity as both context and result
     * listener. Their payment finishes later through `onActivityResult` and `onPaymentData`. Any
     * other `PaymentType` does nothing.
     */
    private fun processPayment(amount: Long, setPaymentType: PaymentType) {
        try {
            val vehicle = ActivityHelper.fromJson(vehicleJson, VehicleListByFilterData::class.java)
            when (setPaymentType) {
                // The wallet branch never uses `amount`. `payTolls` receives the selected items
                // instead.
                PaymentType.Ewallet -> {
                    paymentType = 0
                    tarhTrafficController.payTolls(
                        vehicle,
                        enquiryId,
                        selectedItems,
                        paymentType,
                        ""
                    )
                }

                PaymentType.Shaparaki -> {
                    paymentType = 1
                    GatewayPayment(PaymentGateway.PelvoLor).pay(
                        this@TarhTrafficActivity,
                        paymentType,
                        amount,
                        this@TarhTrafficActivity
                    )
                }

                // Follows exactly the same gateway path and type value as the `Shaparaki` branch.
                PaymentType.EwalletRemainShaparaki -> {
                    paymentType = 1
                    GatewayPayment(PaymentGateway.PelvoLor).pay(
                        this@TarhTrafficActivity,
                        paymentType,
                        amount,
                        this@TarhTrafficActivity
                    )
                }

                else -> {
                }
            }

        } catch (e: Exception) {
            // Failures are only logged, so the sheet's choice is lost and the user has to press
            // pay again.
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.error_transaction),
                e
            )
        }

    }

    /**
     * Uses the field `paymentType`, which is either set before the gateway opened or restored from
     * saved state.
     */
    override fun onPaymentData(response: SetPaymentData) {
        handlePaymentResponse(paymentType, response)
    }

    /**
     * The parameter shadows the field. Types 0 and 1 both call `payTolls` with the transaction
     * number from the response. Any other value, such as -1 when no payment was started, falls
     * through without paying.
     */
    private fun handlePaymentResponse(paymentType: Int, setPaymentData: SetPaymentData) {
        try {
            AppLogger.debug("$TAG observerSetPaymentHandlerResponse paymentType = $paymentType")
            AppLogger.debug("$TAG observerSetPaymentHandlerResponse mplPaymentData = $setPaymentData")
            val vehicle = ActivityHelper.fromJson(vehicleJson, VehicleListByFilterData::class.java)
            when (paymentType) {
                0 -> {
                    tarhTrafficController.payTolls(
                        vehicle,
                        enquiryId,
                        selectedItems,
                        paymentType,
                        setPaymentData.ewalletTransactionNumber
                    )
                }

                1 -> {
                    tarhTrafficController.payTolls(
                        vehicle,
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
                AppUtils.getString(R.string.error_preinvoice),
                e
            )
        }
    }

    /**
     * Results that come back without a data Intent are dropped here and never reach
     * `PaymentResultHandler`.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) PaymentResultHandler.handleActivityResult(
            this,
            this,
            requestCode,
            resultCode,
            data
        )
    }

    /**
     * Saves the three values the payment needs after returning from the gateway. The keys must
     * match those read in `restorePaymentState`.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("${TAG}_paymentType", paymentType)
        outState.putString("${TAG}_enquiryId", enquiryId)
        outState.putString("${TAG}_selectedItems", ActivityHelper.toJson(selectedItems))
    }

    /**
     * Missing keys fall back to -1 and an empty string. `selectedItems` is replaced only when its
     * JSON is present, and the JSON is parsed as an array and then copied into a mutable list.
     */
    private fun restorePaymentState(state: Bundle) {
        try {
            paymentType = state.getInt("${TAG}_paymentType", -1)
            enquiryId = state.getString("${TAG}_enquiryId") ?: ""
            val itemsJson = state.getString("${TAG}_selectedItems")
            if (itemsJson != null) {
                val items: Array<TarhTraffic> =
                    ActivityHelper.fromJson(itemsJson, Array<TarhTraffic>::class.java)
                selectedItems = items.toMutableList()
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_reading_data), e)
        }
    }

    /**
     * State is restored before the controller and observers are set up, so a gateway result
     * delivered after recreation finds `paymentType`, `enquiryId` and `selectedItems` already in
     * place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            restorePaymentState(savedInstanceState)
        }
        // Runs before `setContentView`, so the activity setup applies before the layout is
        // inflated.
        ActivityHelper.setupActivity(this)
        setContentView(R.layout.activity_tarh_traffic)
        // ۱) انیشن کنترلر و خواندن ورودی‌ها
        initController()
        // ۲) مقداردهی اولیه UI
        initViews()
    }

    /**
     * Fills the static header (icon, title, back arrow) and binds the wallet deposit text view.
     */
    private fun initViews() {
        val ivPageIcon = findViewById<ImageView>(R.id.ivPageIcon)
        ivPageIcon.setImageResource(R.drawable.ic_freeway)
        val tvPageName = findViewById<SetTextView>(R.id.tvPageName)
        tvPageName.text = getString(R.string.im_from_tehran_kart)
        val ivBack = findViewById<View>(R.id.ivBack)
        ivBack.setOnClickListener {
            this@TarhTrafficActivity.onBackPressed()
        }
        val tvWalletDeposit =
            findViewById<SetTextView>(R.id.tvWalletDeposit)
        ActivityHelper.bindWalletDeposit(this, tvWalletDeposit)
    }

    /**
     * Collects every adapter item marked as selected into `selectedItems`, clearing it first so
     * earlier picks do not linger. The pre-invoice sheet opens only when at least one item is
     * selected.
     */
    fun onPayClicked(view: View) {
        try {
            AppLogger.debug("onPayClicked ...")
            val dataSet = adapter.items
            selectedItems.clear()
            if (dataSet.isNotEmpty()) {
                for (item in dataSet) {
                    if (item.isSelected) {
                        selectedItems.add(item)
                    }
                }
            }
            AppLogger.debug("selectedItems = $selectedItems")
            if (selectedItems.isNotEmpty()) {
                showPreInvoiceSheet()
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_pay), e)
        }

    }

    /**
     * Order matters here. The controller must exist before `observeViewModel` and
     * `fetchVehicleData`, and `vehicleJson` must be read before anything parses it. All steps
     * share one try block, so a failure skips every step after it.
     */
    fun initController() {
        try {
            tarhTrafficController = TollPaymentController(this, viewModel)
            readIntentArguments()
            bindVehicleInfo()
            // ۴) ViewModel رو Observe کن
            observeViewModel()
            // ۵) دیتاها رو load کن
            fetchVehicleData()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_init_data), e)
        }

    }

    /**
     * Subscribes to the adapter's selection events, loads the items and attaches the adapter to
     * the list. It runs each time a non-empty summary arrives.
     */
    private fun setupRecyclerView(dataSet: MutableList<TarhTraffic>) {
        try {
            adapter.selectedItem.observe(
                this,
                Observer { setItem ->
                    onTarhTrafficSelected(setItem)
                }
            )
            adapter.setItems(dataSet)
            val rcvTarhTraffic =
                findViewById<RecyclerView>(R.id.rcvTarhTraffic)
            rcvTarhTraffic.adapter = adapter
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_load_tarhtraffic), e)
        }

    }


    /**
     * If the nested bundle or its key is missing, `vehicleJson` stays empty.
     */
    private fun readIntentArguments() {
        try {
            if (intent.getBundleExtra(BUNDLE_KEY) != null) {
                val bundle: Bundle? = intent.getBundleExtra(BUNDLE_KEY)
                if (bundle != null && bundle.containsKey("${TAG}_json")) {
                    vehicleJson = bundle.getString("${TAG}_json")!!
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_reading_data), e)
        }
    }

    /**
     * Blanks the pay button's extra text, then fills in the vehicle name, vehicle class and both
     * plate views. With no vehicle JSON it stops right after blanking the button.
     */
    private fun bindVehicleInfo() {
        try {
            val setButtonTarhTrafficPayment =
                findViewById<SetButton>(R.id.setButtonTarhTrafficPayment)
            setButtonTarhTrafficPayment.setExtraText(" ")
            if (vehicleJson == "") {
                return
            }
            val vehicle: VehicleListByFilterData =
                ActivityHelper.fromJson(vehicleJson, VehicleListByFilterData::class.java)
            // Titles longer than 15 characters are cut. A 20-character title becomes its first 15
            // characters plus "...", 18 in total, while a 15-character title is shown unchanged.
            val vehicleTitle: String? = if (vehicle.title.length > 15) {
                vehicle.title.substring(0, 15) + "..."
            } else {
                vehicle.title
            }

            val tvTarhTrafficVehicleName =
                findViewById<SetTextView>(R.id.tvTarhTrafficVehicleName)
            tvTarhTrafficVehicleName.text = vehicleTitle

            val vehicleType = VehicleHelper.getVehicleClassName(vehicle.vehicleClassTypeId)
            val tvTarhTrafficVehicleType =
                findViewById<SetTextView>(R.id.tvTarhTrafficVehicleType)
            tvTarhTrafficVehicleType.text = vehicleType

            bindPelakViews(vehicle)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_bind_vehicle), e)
        }
    }

    /**
     * Parses `plateNo` into its parts and pushes the same `CarPlate` into both plate views.
     * `plateTypeId` then selects the matching type ordinal and style object, applied to both views
     * alike. Ids without a branch (3, 9 or anything above 10) leave the views unstyled.
     */
    private fun bindPelakViews(vehicleData: VehicleListByFilterData) {
        val plate = VehicleHelper.parsePlate(vehicleData.plateNo)
        //region Pelak
        AppLogger.debug("plate = $plate")
        //IR Num Alpha Num
        val vehicleSavaariPelak = CarPlate(
            plateNumberLeft = plate.plate2Num,
            plateCharacterName = plate.plateLetter.licencePlateName,
            plateNumberRight = plate.plate3Num,
            plateProvinceText = plate.plateIR
        )
        // Two plate views are kept in step because `bindAirPollution` hides the first one and
        // shows the second once pollution data arrives.
        val pelakViewSavaari1 = findViewById<SetPelakView>(R.id.pelakViewSavaari1)
        pelakViewSavaari1.updateVehiclePelak(vehicleSavaariPelak)
        val pelakViewSavaari2 = findViewById<SetPelakView>(R.id.pelakViewSavaari2)
        pelakViewSavaari2.updateVehiclePelak(vehicleSavaariPelak)

        when (vehicleData.plateTypeId) {
            //شخصی
            1 -> {
                pelakViewSavaari1.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.SHAKHSHI.ordinal,
                    PelakHost.ADAPTER
                )
                pelakViewSavaari1.stylePelak(ShakhsiPelak(PelakHost.ADAPTER))
                pelakViewSavaari2.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.SHAKHSHI.ordinal,
                    PelakHost.ADAPTER
                )
                pelakViewSavaari2.stylePelak(ShakhsiPelak(PelakHost.ADAPTER))
            }
            //جانبازان
            2 -> {
                pelakViewSavaari1.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.JAANBAAZAN.ordinal,
                    PelakHost.ADAPTER
                )
                pelakViewSavaari1.stylePelak(Jaanbaazaan(PelakHost.ADAPTER))
                pelakViewSavaari2.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.JAANBAAZAN.ordinal,
                    PelakHost.ADAPTER
                )
                pelakViewSavaari2.stylePelak(Jaanbaazaan(PelakHost.ADAPTER))
            }
            //تاکسی
            4 -> {
                pelakViewSavaari1.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.TAXI.ordinal,
                    PelakHost.ADAPTER
                )
                pelakViewSavaari1.stylePelak(Taxi(PelakHost.ADAPTER))
                pelakViewSavaari2.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.TAXI.ordinal,
                    PelakHost.ADAPTER
                )
                pelakViewSavaari2.stylePelak(Taxi(PelakHost.ADAPTER))
            }
            //عمومی
            5 -> {
                pelakViewSavaari1.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.OMUMI.ordinal,
                    PelakHost.ADAPTER
                )
                pelakViewSavaari1.stylePelak(Omummi(PelakHost.ADAPTER))
                pelakViewSavaari2.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.OMUMI.ordinal,
                    PelakHost.ADAPTER
                )
                pelakViewSavaari2.stylePelak(Omummi(PelakHost.ADAPTER))
            }
            //دولتی
            6 -> {
                pelakViewSavaari1.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.DOWLATI.ordinal,
                    PelakHost.ADAPTER
                )
                pelakViewSavaari1.stylePelak(Dowlati(PelakHost.ADAPTER))
                pelakViewSavaari2.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.DOWLATI.ordinal,
                    PelakHost.ADAPTER
                )
                pelakViewSavaari2.stylePelak(Dowlati(PelakHost.ADAPTER))
            }

            //نظامی
            7 -> {
                pelakViewSavaari1.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.NEZAAMI.ordinal,
                    PelakHost.ADAPTER
                )
                pelakViewSavaari1.stylePelak(Nezaami(PelakHost.ADAPTER))
                pelakViewSavaari2.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.NEZAAMI.ordinal,
                    PelakHost.ADAPTER
                )
                pelakViewSavaari2.stylePelak(Nezaami(PelakHost.ADAPTER))
            }
            //کشاورزی
            8 -> {
                pelakViewSavaari1.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.KESHAAVARZI.ordinal,
                    PelakHost.ADAPTER
                )
                pelakViewSavaari1.stylePelak(Keshavarzi(PelakHost.ADAPTER))
                pelakViewSavaari2.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.KESHAAVARZI.ordinal,
                    PelakHost.ADAPTER
                )
                pelakViewSavaari2.stylePelak(Keshavarzi(PelakHost.ADAPTER))
            }
            //دیپلمات
            10 -> {
                pelakViewSavaari1.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.DIPLOMAT.ordinal,
                    PelakHost.ADAPTER
                )
                pelakViewSavaari1.stylePelak(Diplomat(PelakHost.ADAPTER))
                pelakViewSavaari2.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.DIPLOMAT.ordinal,
                    PelakHost.ADAPTER
                )
                pelakViewSavaari2.stylePelak(Diplomat(PelakHost.ADAPTER))
            }
            //endregion

        }
    }

    /**
     * Routes the three LiveData streams into their handlers. `reset(null)` runs only after every
     * observer is registered.
     */
    private fun observeViewModel() {
        try {
            viewModel.tollsSummary.observe(this@TarhTrafficActivity, Observer { myTehranTollsSummary: MyTehranTollsSummary ->
                onTollsSummaryReceived(myTehranTollsSummary)
            })
            viewModel.receipt.observe(this@TarhTrafficActivity, Observer { tarhTraficReceipt: TarhTraficReceipt ->
                openReceipt(tarhTraficReceipt)
            })
            viewModel.pollutionDetails.observe(this@TarhTrafficActivity, Observer { airPollutionDetails: AirPollutionDetails? ->
                bindAirPollution(airPollutionDetails)
            })
            viewModel.reset(null)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_observing_data), e)
        }
    }

    /**
     * Starts both requests. Their results reach the activity only through the observers set up in
     * `observeViewModel`.
     */
    private fun fetchVehicleData() {
        try {
            val vehicle: VehicleListByFilterData =
                ActivityHelper.fromJson(vehicleJson, VehicleListByFilterData::class.java)
            tarhTrafficController.loadTollSummary(vehicle)
            tarhTrafficController.loadAirPollution(vehicle)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_load_data_vehicle), e)
        }
    }

    /**
     * A null or empty charge list returns early, leaving `enquiryId`, `identificationDesc` and the
     * list untouched. Otherwise every charge is wrapped as unselected, and the button label is set
     * from the current `totalAmount`.
     */
    private fun onTollsSummaryReceived(myTehranTollsSummary: MyTehranTollsSummary) {
        try {
            AppLogger.debug("observerMyTehranTollsSummary myTehranTollsSummary = $myTehranTollsSummary")
            if (myTehranTollsSummary.customData.data.isNullOrEmpty()) {
                return
            }
            identificationDesc = myTehranTollsSummary.identificationDesc
            enquiryId = myTehranTollsSummary.enquiryId
            if (totalAmount == 0L) {
                val setButtonTarhTrafficPayment =
                    findViewById<SetButton>(R.id.setButtonTarhTrafficPayment)
                setButtonTarhTrafficPayment.setExtraText(" ")
            } else {
                val setButtonTarhTrafficPayment =
                    findViewById<SetButton>(R.id.setButtonTarhTrafficPayment)
                setButtonTarhTrafficPayment.setExtraText(ActivityHelper.formatAmount(totalAmount))
            }
            val dataSet = ArrayList<TarhTraffic>()
            for (`object` in myTehranTollsSummary.customData.data) {
                dataSet.add(TarhTraffic(false, `object`))
            }
            setupRecyclerView(dataSet)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_load_summary), e)
        }
    }

    /**
     * The adapter emits the toggled item with its new `isSelected` value. For example, selecting a
     * 4000 item moves the total from 6000 to 10000, and deselecting it returns the total to 6000.
     * A total of zero shows a blank label instead of a formatted amount.
     */
    private fun onTarhTrafficSelected(tarhTraffic: TarhTraffic) {
        try {
            AppLogger.debug("observerTarhTrafficLiveData tarhTraffic = $tarhTraffic")
            if (tarhTraffic.isSelected) {
                totalAmount += tarhTraffic.detail.price
            } else {
                totalAmount -= tarhTraffic.detail.price
            }
            if (totalAmount == 0L) {
                val setButtonTarhTrafficPayment =
                    findViewById<SetButton>(R.id.setButtonTarhTrafficPayment)
                setButtonTarhTrafficPayment.setExtraText(" ")
            } else {
                Log.d("azazaz", totalAmount.toString())
                val setButtonTarhTrafficPayment =
                    findViewById<SetButton>(R.id.setButtonTarhTrafficPayment)
                setButtonTarhTrafficPayment.setExtraText(ActivityHelper.formatAmount(totalAmount))
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_choose), e)
        }
    }

    /**
     * Recomputes the sum from `selectedItems` rather than reading `totalAmount`. For example,
     * items priced 12000 and 8000 give 20000, which is handed to the sheet.
     */
    private fun showPreInvoiceSheet() {
        val title = AppUtils.getString(R.string.tarh_traffic_invoice_title)
        val serviceDescription = "شماره پلاک: $identificationDesc"
        var servicesPrices = 0L
        for (`object` in selectedItems) {
            servicesPrices += `object`.detail.price
        }

        val fragment = PreInvoiceBottomSheetFragment.newInstance(
            title,
            serviceDescription,
            servicesPrices
        )
        fragment.show(supportFragmentManager, "PreInvoiceBottomSheetFragment")
    }

    /**
     * Requests a fresh balance report, then opens `ReceiptActivity` with the receipt serialized as
     * JSON. This activity stays on the back stack.
     */
    private fun openReceipt(receipt: TarhTraficReceipt) {
        try {
            ApiRequests.fetchReportingBalance(this@TarhTrafficActivity)
            val `intent` = ReceiptActivity.companion.createIntent(
                this@TarhTrafficActivity,
                true,
                AppUtils.getString(R.string.IB_USER_ASSETS),
                ActivityHelper.toJson(receipt)
            )
            this@TarhTrafficActivity.startActivity(`intent`)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_open_receipt), e)
        }

    }

    /**
     * A null value is ignored. For each of seasons 1 to 4, the first matching entry's day count is
     * taken, with 0 used when none matches.
     */
    private fun bindAirPollution(airPollutionDetails: AirPollutionDetails?) {
        if (airPollutionDetails == null) {
            return
        }
        try {
            val seasons: List<AirPollutionSeasonData> = airPollutionDetails.seasons
            val bahar = seasons.firstOrNull { it.season == 1 }?.entryDaysCount ?: 0
            val tabestoon = seasons.firstOrNull { it.season == 2 }?.entryDaysCount ?: 0
            val paiiz = seasons.firstOrNull { it.season == 3 }?.entryDaysCount ?: 0
            val zemestoon = seasons.firstOrNull { it.season == 4 }?.entryDaysCount ?: 0

            // Day counts below 10 get a leading zero, so 7 shows as "07", while 12 stays "12".
            val baharDays = if (bahar < 10) "0$bahar" else bahar.toString()
            val tabestanDays = if (tabestoon < 10) "0$tabestoon" else tabestoon.toString()
            val paiizDays = if (paiiz < 10) "0$paiiz" else paiiz.toString()
            val zemestanDays = if (zemestoon < 10) "0$zemestoon" else zemestoon.toString()
            val tvBaharDays = findViewById<SetTextView>(R.id.tvBaharDays)
            tvBaharDays.text = baharDays
            val tvTabestanDays = findViewById<SetTextView>(R.id.tvTabestanDays)
            tvTabestanDays.text = tabestanDays
            val tvPaiizDays = findViewById<SetTextView>(R.id.tvPaiizDays)
            tvPaiizDays.text = paiizDays
            val tvZemestanDays = findViewById<SetTextView>(R.id.tvZemestanDays)
            tvZemestanDays.text = zemestanDays
            // Once pollution data is shown, the layout switches to the second plate wrapper and
            // view, and the pollution panel is revealed.
            val vPelakWrapper1 = findViewById<View>(R.id.vPelakWrapper1)
            vPelakWrapper1.gone()
            val vPelakWrapper2 = findViewById<View>(R.id.vPelakWrapper2)
            vPelakWrapper2.visible()
            val pelakViewSavaari1 = findViewById<SetPelakView>(R.id.pelakViewSavaari1)
            pelakViewSavaari1.gone()
            val pelakViewSavaari2 = findViewById<SetPelakView>(R.id.pelakViewSavaari2)
            pelakViewSavaari2.visible()
            val lAirPollution = findViewById<LinearLayout>(R.id.lAirPollution)
            lAirPollution.visible()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_load_city_out), e)
        }

    }
}
