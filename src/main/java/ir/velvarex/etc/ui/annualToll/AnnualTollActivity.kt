/*
 * Shows the yearly toll debt of one vehicle, which arrives as JSON in the launch intent, and
 * drives its payment. onCreate runs initViews, which reads the JSON, fills the header and plate
 * view, and registers the view-model observers. It then loads the debt only if the vehicle is
 * complete. The debt is stored in annualTollData and rendered as a price list plus the total on
 * the pay button. Paying goes through the pre-invoice sheet and startPayment; on the gateway path
 * this activity is the PaymentDataListener, and onPaymentData resumes with the paymentType stored
 * earlier. A receipt posted by the view model opens ReceiptActivity.
 */
package ir.velvarex.etc.ui.annualToll

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.sgom2.ActivityHelper
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.AnnualTollController
import com.google.sgom2.AnnualTollViewModel
import com.google.sgom2.CarPlate
import com.google.sgom2.DialogModel
import com.google.sgom2.PaymentDataListener
import com.google.sgom2.PaymentGateway
import com.google.sgom2.GatewayPayment
import com.google.sgom2.PaymentResultHandler
import com.google.sgom2.PaymentType
import com.google.sgom2.PreInvoiceBottomSheetFragment
import com.google.sgom2.PriceAdapter
import com.google.sgom2.SetDialog
import com.google.sgom2.VehicleHelper
import com.google.sgom2.ApiRequests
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
import ir.velvarex.etc.model.AnnualTollReceipt
import ir.velvarex.etc.model.SetPaymentData
import ir.velvarex.etc.model.setPlus.CarTollDebtInformationData
import ir.velvarex.etc.model.setPlus.Price
import ir.velvarex.etc.model.setPlus.VehicleListByFilterData
import ir.velvarex.etc.ui.invoice.ReceiptActivity
import ir.velvarex.etc.ui.vehicle.edit.EditVehicleSavaariActivity
import kotlinx.android.synthetic.main.activity_annual_toll.*
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Shows the annual toll debt of a vehicle and lets the user pay it by e-wallet or the
 * Shaparaki gateway.
 */
class AnnualTollActivity : AppCompatActivity(), PreInvoiceBottomSheetFragment.PaymentSelectionListener,
    PaymentDataListener {

    /**
     * Assigned first in initViews; fetchData and both payment paths depend on it, and any use
     * before that assignment throws.
     */
    lateinit var annualTollController: AnnualTollController
    private val annualTollViewModel: AnnualTollViewModel by viewModel()
    /**
     * Empty until readIntentJson finds the JSON; bindVehicleHeader skips the header while it is
     * still empty, and parseVehicle re-reads this string on every call.
     */
    private var vehicleJson: String = ""
    /**
     * Null until bindDebtData receives a non-null debt; showPreInvoice and both payment paths
     * dereference it with !!, so they throw (and are logged) if the debt has not loaded.
     */
    private var annualTollData: CarTollDebtInformationData? = null
    /**
     * Starts at -1, which matches neither branch in onPaymentCompleted, so a payment callback that
     * arrives before startPayment has run only logs.
     */
    private var paymentType: Int = -1

    /**
     * Callback from the pre-invoice sheet with the amount and method the user chose there.
     */
    override fun onPaymentConfirmed(price: Long, paymentType: PaymentType) {
        AppLogger.debug("AnnualTollActivity onPayClicked = $price , $paymentType")
        startPayment(price, paymentType)
    }

    /**
     * The vehicle is parsed before the method is examined, so a JSON that fails to parse stops
     * both payment paths in the catch below.
     */
    private fun startPayment(price: Long, paymentType: PaymentType) {
        try {
            val vehicleData = parseVehicle()

            when (paymentType) {
                PaymentType.Ewallet -> {
                    // The e-wallet path calls the controller at once with an empty transaction
                    // number; the type is still recorded so a later onPaymentData call routes as
                    // e-wallet.
                    this.paymentType = PAYMENT_TYPE_EWALLET
                    annualTollController.startAnnualTollPayment(
                        vehicleData,
                        annualTollData!!,
                        this.paymentType,
                        ""
                    )
                }

                // Both gateway types take the same route: the full price goes to the PelvoLor
                // gateway and the result comes back through onActivityResult.
                PaymentType.Shaparaki,
                PaymentType.EwalletRemainShaparaki -> {
                    // Recorded before pay() because the gateway result comes back in a later
                    // callback, which reads this field rather than any argument.
                    this.paymentType = PAYMENT_TYPE_IPG
                    GatewayPayment(PaymentGateway.PelvoLor).pay(this, this.paymentType, price, this)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.startPayment_Exception), e)
        }
    }

    /**
     * Listener callback for payment data; it relies on paymentType having been set by startPayment
     * in this same activity instance.
     */
    override fun onPaymentData(response: SetPaymentData) {
        onPaymentCompleted(paymentType, response)
    }

    /**
     * Both known types send the response's ewalletTransactionNumber to the controller together
     * with the type, e.g. type 1 with the gateway's number; any other type falls through without a
     * call.
     */
    fun onPaymentCompleted(type: Int, paymentData: SetPaymentData) {
        try {
            AppLogger.debug("AnnualTollActivity observerSetPaymentHandlerResponse paymentType = $type")
            AppLogger.debug("AnnualTollActivity observerSetPaymentHandlerResponse mplPaymentData = $paymentData")
            val vehicleData = parseVehicle()
            when (type) {
                PAYMENT_TYPE_EWALLET -> {
                    annualTollController.startAnnualTollPayment(
                        vehicleData,
                        annualTollData!!,
                        type,
                        paymentData.ewalletTransactionNumber
                    )
                }

                PAYMENT_TYPE_IPG -> {
                    annualTollController.startAnnualTollPayment(
                        vehicleData,
                        annualTollData!!,
                        type,
                        paymentData.ewalletTransactionNumber
                    )
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.observerSetPaymentHandlerResponse_Exception), e)
        }
    }

    /**
     * A result with a null Intent is not forwarded. Otherwise it goes to PaymentResultHandler with
     * this activity as the listener that receives onPaymentData.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            PaymentResultHandler.handleActivityResult(this, this, requestCode, resultCode, data)
        }
    }

    /**
     * initViews must follow setContentView, because the synthetic view references it touches
     * resolve against activity_annual_toll.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityHelper.setupActivity(this)
        setContentView(R.layout.activity_annual_toll)

        initViews()
    }

    private fun setupToolbar() {
        ivPageIcon.setImageResource(R.drawable.hoghoogh_page_icon)
        tvPageName.text = getString(R.string.annual_toll)
        // The back icon uses onBackPressed, so it behaves the same as the system back action.
        ivBack.setOnClickListener { onBackPressed() }
        ActivityHelper.bindWalletDeposit(this, tvWalletDeposit)
    }

    /**
     * Click handler of the pay button; opens the pre-invoice sheet.
     */
    fun annualTollPaymentClicked(view: View) {
        try {
            AppLogger.debug("annualTollPaymentClicked ...2")
            showPreInvoice()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.annualTollPaymentClicked_Exception), e)
        }
    }

    private fun initViews() {
        try {
            // The order matters: the controller exists before fetchData needs it, and the JSON is
            // read before the header and the vehicle check parse it. The observers are registered
            // before the debt fetch starts. A failure in any step skips all later steps.
            annualTollController = AnnualTollController(this, annualTollViewModel)

            setupToolbar()
            readIntentJson()
            bindVehicleHeader()
            observeData()
            checkVehicleData()

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.initViews_Exception), e)
        }
    }

    private fun readIntentJson() {
        try {
            // vehicleJson stays empty when the bundle or the key is missing; a key that maps to
            // null throws at !! and is logged.
            if (intent.getBundleExtra(BUNDLE_KEY) != null) {
                val bundle = intent.getBundleExtra(BUNDLE_KEY)
                if (bundle != null && bundle.containsKey(JSON_KEY)) {
                    vehicleJson = bundle.getString(JSON_KEY)!!
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.readIntentJson_Exception), e)
        }
    }

    private fun bindVehicleHeader() {
        try {
            // Blanks the button's amount until a debt arrives; bindDebtData does the same when the
            // total is zero.
            setButtonAnnualTollPayment.setExtraText(" ")
            if (vehicleJson == "") return

            val vehicle = parseVehicle()
            // Titles longer than 15 characters are cut: a 20-character title becomes its first 15
            // characters plus "...", 18 in all, while a 15-character title is kept whole.
            val title = if (vehicle.title.length > 15) {
                "${vehicle.title.substring(0, 15)}..."
            } else {
                vehicle.title
            }
            findViewById<SetTextView>(R.id.tvAvaarezVehiclName).text = title

            val vehicleType = VehicleHelper.getVehicleClassName(vehicle.vehicleClassTypeId)
            tvAvaarezVehicleType.text = vehicleType

            bindPelakView(vehicle)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.bindVehicleHeader_Exception), e)
        }
    }

    private fun bindPelakView(vehicleData: VehicleListByFilterData) {
        // The digits and letter are set first; the branches below then choose the plate's type and
        // style from plateTypeId.
        val parsedPlate = VehicleHelper.parsePlate(vehicleData.plateNo)
        AppLogger.debug("plate = $parsedPlate")
        val carPlate = CarPlate(
            parsedPlate.plate2Num,
            parsedPlate.plateLetter.licencePlateName,
            parsedPlate.plate3Num,
            parsedPlate.plateIR
        )
        setPelakView.updateVehiclePelak(carPlate)

        // Each branch sets the enum ordinal and the matching style object, both for
        // PelakHost.ADAPTER. Ids without a branch (3, 9 or any other) leave the plate view's type
        // and style as they were.
        when(vehicleData.plateTypeId) {
            1 -> { // شخصی
                setPelakView.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.SHAKHSHI.ordinal,
                    PelakHost.ADAPTER
                )
                setPelakView.stylePelak(
                    ShakhsiPelak(PelakHost.ADAPTER)
                )
            }

            2 -> { // جان باز
                setPelakView.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.JAANBAAZAN.ordinal,
                    PelakHost.ADAPTER
                )
                setPelakView.stylePelak(
                    Jaanbaazaan(
                        PelakHost.ADAPTER
                    )
                )
            }
            4 -> { //تاکسی
                setPelakView.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.TAXI.ordinal,
                    PelakHost.ADAPTER
                )
                setPelakView.stylePelak(
                    Taxi(
                        PelakHost.ADAPTER
                    )
                )
            }


            5 -> { //عمومی
                setPelakView.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.OMUMI.ordinal,
                    PelakHost.ADAPTER
                )
                setPelakView.stylePelak(
                    Omummi(
                        PelakHost.ADAPTER
                    )
                )
            }

            6 -> { //دولتی
                setPelakView.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.DOWLATI.ordinal,
                    PelakHost.ADAPTER
                )
                setPelakView.stylePelak(
                    Dowlati(
                        PelakHost.ADAPTER
                    )
                )
            }

            7 -> { //نظامی
                setPelakView.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.NEZAAMI.ordinal,
                    PelakHost.ADAPTER
                )
                setPelakView.stylePelak(
                    Nezaami(
                        PelakHost.ADAPTER
                    )
                )
            }

            8 -> { //کشاورزی
                setPelakView.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.KESHAAVARZI.ordinal,
                    PelakHost.ADAPTER
                )
                setPelakView.stylePelak(
                    Keshavarzi(
                        PelakHost.ADAPTER
                    )
                )
            }

            10 -> { //سیاسی
                setPelakView.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.DIPLOMAT.ordinal,
                    PelakHost.ADAPTER
                )
                setPelakView.stylePelak(
                    Diplomat(
                        PelakHost.ADAPTER
                    )
                )
            }



        }
    }

    private fun observeData() {
        try {
            // Posting null right after observing clears any value the view model still holds.
            // bindDebtData and openReceiptPage both return early on null.
            annualTollViewModel.annualTollLiveData().observe(this) { bindDebtData(it) }
            annualTollViewModel.postAnnualTollData(null)
            annualTollViewModel.annualTollReceiptLiveData().observe(this) { openReceiptPage(it) }
            annualTollViewModel.postAnnualTollReceipt(null)
        } catch (e1: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.observeData_Exception), e1)
        }
    }

    private fun fetchData() {
        try {
            // Only reached from checkVehicleData after VIN, engine number and owner national code
            // have been checked as non-empty.
            val vehicleData = parseVehicle()
            annualTollController.fetchVehicleDataDebtInformation(vehicleData)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.fetchData_Exception), e)
        }
    }

    /**
     * Loads the debt only when VIN, engine number and owner national code are known;
     * otherwise asks the user to complete the vehicle.
     */
    private fun checkVehicleData() {
        try {
            val vehicle = parseVehicle()
            Log.e("vehicle.motor", vehicle.motor.toString())
            Log.e("ownerNationalCode", vehicle.ownerNationalCode.toString())
            Log.e("vehicle.vin", vehicle.vin.toString())
            Log.e("vehicle.plateNo", vehicle.plateNo)
            // Null and empty count the same: a vehicle with vin "ABC" but motor "" gets the
            // dialog, not a fetch.
            if (vehicle.vin != null && vehicle.vin != "" && vehicle.motor != null
                && vehicle.motor != "" && vehicle.ownerNationalCode != null
                && vehicle.ownerNationalCode != ""
            ) {
                fetchData()
            } else {
                showVehicleInfoDialog()
            }
        } catch (e1: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.checkVehicleData_Exception), e1)
        }
    }

    /**
     * Both buttons finish this activity. Confirm first opens the vehicle editor with the same
     * JSON, so the debt screen never stays open with incomplete vehicle data.
     */
    private fun showVehicleInfoDialog() {
        val title = AppUtils.getString(R.string.vehicle_info_dialog_title)
        val message = AppUtils.getString(R.string.vehicle_info_dialog_message)
        val dialogModel = DialogModel(DialogModel.DialogType.ALERT, title, message, "", null, null, true)
        val dialog = SetDialog(this)
        dialog.setConfirmListener(object : SetDialog.ConfirmClickListener {
            override fun onSetDialogConfirmClicked(setDialog: SetDialog) {
                startActivity(
                    EditVehicleSavaariActivity.createIntent(this@AnnualTollActivity, 1, vehicleJson)
                )
                finish()
            }
        })
        dialog.setCancelListener(object : SetDialog.CancelClickListener {
            override fun onSetDialogCancelClicked(setDialog: SetDialog) {
                finish()
            }
        })
        // The model and both listeners are set before initViews, initListeners and show are
        // called.
        dialog.setModel(dialogModel)
        dialog.initViews()
        dialog.initListeners()
        dialog.show()
    }

    /**
     * Not cached: each caller gets a fresh object parsed from vehicleJson, and a parse failure
     * throws into that caller's catch.
     */
    private fun parseVehicle(): VehicleListByFilterData =
        ActivityHelper.fromJson(vehicleJson, VehicleListByFilterData::class.java)

    private fun bindDebtData(annualTollData: CarTollDebtInformationData?) {
        try {
            AppLogger.debug("observerAnnualTollData annualTollData = $annualTollData")
            if (annualTollData == null) return
            this.annualTollData = annualTollData
            // The prices are copied into a new list that is handed to the adapter in place of the
            // received object's own list.
            val annualNewTollDataSet = ArrayList<Price>()
            annualNewTollDataSet.addAll(annualTollData.price)
            this.annualTollData?.run {
                // A total of 0 shows a blank; e.g. a total of 150000 shows
                // ActivityHelper.formatAmount(150000) on the button instead.
                if (totalAmount == 0L) {
                    setButtonAnnualTollPayment.setExtraText(" ")
                } else {
                    setButtonAnnualTollPayment.setExtraText(
                        ActivityHelper.formatAmount(totalAmount)
                    )
                }
            }
            showPriceList(annualNewTollDataSet)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.observerAnnualTollData_Exception), e)
        }
    }

    private fun showPreInvoice() {
        val vehicleData = parseVehicle()
        val title = AppUtils.getString(R.string.pre_invoice_title)
        // The description is a fixed Persian plate-number label followed by the second element of
        // the pair that getPlateLabel returns.
        val description = "شماره پلاک: " + VehicleHelper.getPlateLabel(vehicleData.plateNo).second
        // The pre-invoice charges the debt's total, which the payment pays; a missing debt throws
        // here and annualTollPaymentClicked logs it.
        val servicePrice = annualTollData!!.totalAmount
        PreInvoiceBottomSheetFragment.newInstance(title, description, servicePrice).run {
            // The fixed tag names the sheet in supportFragmentManager.
            show(supportFragmentManager, "PreInvoiceBottomSheetFragment")
        }
    }

    private fun openReceiptPage(receipt: AnnualTollReceipt?) {
        if (receipt == null) return
        try {
            // Requests the reporting balance before the receipt screen opens, with the receipt
            // passed as JSON and flagged true.
            ApiRequests.fetchReportingBalance(this)
            startActivity(
                ReceiptActivity.companion.createIntent(
                    this,
                    true,
                    AppUtils.getString(R.string.receipt_type_annual_toll),
                    ActivityHelper.toJson(receipt)
                )
            )
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.observerAnnualTollReportHandlerResponse_Exception), e)
        }
    }

    private fun showPriceList(dataSet: List<Price>) {
        try {
            // Every debt update builds a new adapter, and its selection observer is bound to this
            // activity's lifecycle.
            val adapter = PriceAdapter(this)

            adapter.getSelectedPrice().observe( /* lifecycleOwner = */this) {
                forwardPrice(it)
            }

            adapter.setPrices(dataSet)

            findViewById<RecyclerView>(R.id.rvAnnualToll).adapter = adapter
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.showPriceList_Exception), e)
        }
    }

    /**
     * Called every time a row in the price list is selected; only logs the row.
     */
    private fun forwardPrice(item: Price) {
        try {
            AppLogger.debug("observerAnnualTollLiveData item = $item")
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.forwardPrice_Exception), e)
        }
    }

    companion object {
        /**
         * createIntent nests the JSON in a bundle stored under BUNDLE_KEY, and readIntentJson
         * unwraps it with the same two keys.
         */
        private const val BUNDLE_KEY = "AnnualTollActivity_BUNDLE_KEY"
        private const val JSON_KEY = "AnnualTollActivity_json"
        /**
         * Values stored in paymentType and sent to the controller; -1, the field's start value, is
         * neither of them.
         */
        private const val PAYMENT_TYPE_EWALLET = 0
        private const val PAYMENT_TYPE_IPG = 1

        /**
         * The only way shown to build the launch intent; the caller supplies the vehicle JSON that
         * parseVehicle later reads.
         */
        fun createIntent(context: Context, json: String): Intent {
            val bundle = Bundle()
            bundle.putString(JSON_KEY, json)
            val intent = Intent(context, AnnualTollActivity::class.java)
            intent.putExtra(BUNDLE_KEY, bundle)

            return intent
        }
    }
}
