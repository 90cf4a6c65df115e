/*
 * Takes a fare for one taxi driver, multiplies it by the chosen passenger count, and pays it
 * either straight through the PSMS controller or through an external gateway whose result comes
 * back via onActivityResult. createIntent packs the driver and merchant fields, and
 * loadIntentExtras must read them back in onCreate before the controller and UI are built.
 * baseAmount, paxCount and totalAmount are shared state: the amount dialog, the passenger selector
 * and updateUi each recompute totalAmount = baseAmount * paxCount and refresh the price label and
 * the pay button. pendingPaymentType is set when a payment starts and later picks how
 * handlePaymentResponse submits. A receipt emitted by the view model opens ReceiptActivity.
 */
package ir.velvarex.etc.ui.taxi

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.sgom2.PsmsPaymentController
import com.google.sgom2.SearchViewModel
import com.google.sgom2.PaxSelector
import com.google.sgom2.PaymentDataListener
import com.google.sgom2.PaymentGateway
import com.google.sgom2.PaymentType
import com.google.sgom2.PreInvoiceBottomSheetFragment
import com.google.sgom2.AmountInputDialog
import com.google.sgom2.ActivityHelper
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.bumptech.glide.Glide
import com.google.sgom2.GatewayPayment
import com.google.sgom2.PaymentResultHandler
import com.google.sgom2.ApiRequests
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetButton
import ir.velvarex.etc.customview.SetCircleImageView
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.model.SetPaymentData
import ir.velvarex.etc.model.TaxiReceipt
import ir.velvarex.etc.ui.invoice.ReceiptActivity
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity
import ir.velvarex.etc.utlility.Utils
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * This screen takes a per-passenger fare for one driver, multiplies it by the selected passenger
 * count and pays through the wallet or the PelvoLor gateway, then opens the receipt.
 */
class TaxiDriverActivity : BaseKeyboardActionsActivity(), AmountInputDialog.AmountConfirmListener,
    PreInvoiceBottomSheetFragment.PaymentSelectionListener, PaymentDataListener {

    /**
     * Built in initController. Both the direct wallet path and the post-gateway path call it, so
     * the payment callbacks assume onCreate has already run.
     */
    private lateinit var taxiController: PsmsPaymentController
    private var enquiryId: String = ""
    /**
     * Stays -1 when the intent carries no value; in this class it is only logged.
     */
    private var serviceProvider: Int = -1
    private var merchantName: String = ""
    private var merchantAvatarUrl: String = ""
    private var baseAmount: Long = 0  // مبلغ پایه برای هر مسافر
    private var merchantId: String = ""
    /**
     * When false, updateUi disables the amount edit label. The amount itself is not locked
     * anywhere else here.
     */
    private var allowChangeAmount: Boolean = true
    /**
     * Read from the intent and only logged by this class.
     */
    private var traceNumber: String = ""
    private var totalAmount: Long = 0 // مبلغ کل محاسبه شده
    private var paxCount: Int = 1 // تعداد مسافران (پیش‌فرض 1 نفر)

    private val viewModel: SearchViewModel by viewModel()
    /**
     * Holds 0 or 1 once startPayment has run and stays -1 before that. onPaymentData reads it to
     * choose the submit variant, and -1 falls into an empty branch, so nothing is submitted.
     */
    private var pendingPaymentType: Int = -1
    /**
     * Assigned in setupPaxRow; its selectedPosition drives updatePriceForPax.
     */
    private lateinit var taxiPaxAdapter: PaxSelector

    /**
     * Called by PreInvoiceBottomSheetFragment after the user picks a method; the amount is the
     * totalAmount that onPayClicked handed to the sheet.
     */
    override fun onPaymentConfirmed(amount: Long, setPaymentType: PaymentType) {
        AppLogger.debug("TaxiDriverActivity onPayClicked = $amount , $setPaymentType")
        startPayment(amount, setPaymentType)
    }

    /**
     * The Ewallet branch submits at once using the totalAmount field. Both gateway branches launch
     * the gateway with finalAmount and this activity as listener, and the result returns later.
     * Any other PaymentType does nothing.
     */
    private fun startPayment(finalAmount: Long, paymentType: PaymentType) {
        try {
            when (paymentType) {
                PaymentType.Ewallet -> {
                    pendingPaymentType = 0
                    taxiController.submitPsmsTransaction(
                        enquiryId,
                        totalAmount,
                        merchantId,
                        merchantName,
                        0,
                        ""
                    )
                }

                PaymentType.Shaparaki -> {
                    pendingPaymentType = 1
                    GatewayPayment(PaymentGateway.PelvoLor).pay(
                        this,
                        pendingPaymentType,
                        finalAmount,
                        this
                    )
                }

                // Records type 0, so when the gateway returns, handlePaymentResponse submits with
                // type 0 and an empty transaction number, the same call as the wallet path.
                PaymentType.EwalletRemainShaparaki -> {
                    pendingPaymentType = 0
                    GatewayPayment(PaymentGateway.PelvoLor).pay(
                        this,
                        pendingPaymentType,
                        finalAmount,
                        this
                    )
                }

                else -> {}
            }
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.TaxiDriverActivity_startPayment_Exception), ex)
        }
    }

    /**
     * Depends on pendingPaymentType still holding the value startPayment stored before the gateway
     * opened.
     */
    override fun onPaymentData(response: SetPaymentData) {
        handlePaymentResponse(pendingPaymentType, response)
    }

    private fun handlePaymentResponse(
        paymentType: Int,
        mplPaymentData: SetPaymentData
    ) {
        try {
            AppLogger.debug("TaxiDriverActivity observerSetPaymentHandlerResponse paymentType = $paymentType")
            AppLogger.debug("TaxiDriverActivity observerSetPaymentHandlerResponse mplPaymentData = $mplPaymentData")

            // Type 0 sends an empty transaction number; type 1 forwards the
            // ewalletTransactionNumber from the gateway response. Both send the totalAmount field.
            when (paymentType) {
                0 -> {
                    taxiController.submitPsmsTransaction(
                        enquiryId,
                        totalAmount,
                        merchantId,
                        merchantName,
                        paymentType,
                        ""
                    )
                }

                1 -> {
                    taxiController.submitPsmsTransaction(
                        enquiryId,
                        totalAmount,
                        merchantId,
                        merchantName,
                        paymentType,
                        mplPaymentData.ewalletTransactionNumber
                    )
                }

                else -> {}
            }
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.TaxiDriverActivity_handlePaymentResponse_Exception), ex)
        }
    }


    /**
     * Forwards the result only when data is non-null, handing this activity to
     * PaymentResultHandler as both of its first two arguments.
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
     * Receives the typed fare for one passenger. If the text is empty or not numeric, toLong
     * throws before any field changes, and the catch logs it, so the old amounts stay.
     */
    override fun onAmountSubmitted(taxiPayment: String) {
        try {
            AppLogger.debug("TaxiDriverActivity onEditAmountBottomSheetConfirmClicked: $taxiPayment")
            val setButtonTaxiPaymentPay = findViewById<SetButton>(R.id.setButtonTaxiPaymentPay)
            Utils.hideSoftKeyBoard(setButtonTaxiPaymentPay)
            // The typed value is scaled by 10 before it is stored. For example, "2500" gives
            // baseAmount 25000, and with two passengers selected totalAmount becomes 50000.
            baseAmount = taxiPayment.toLong() * 10
            totalAmount = baseAmount * paxCount
            val tvTaxiPriceAmount = findViewById<SetTextView>(R.id.tvTaxiPriceAmount)
            tvTaxiPriceAmount.text =
                ActivityHelper.formatAmount(
                    totalAmount
                )
            findViewById<SetButton>(R.id.setButtonTaxiPaymentPay).setExtraText(
                ActivityHelper.formatAmount(totalAmount)
            )

        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.TaxiDriverActivity_onAmountSubmitted_Exception), ex)
        }
    }

    /**
     * loadIntentExtras runs before initController because updateUi, called from there, reads the
     * loaded fields. The pax observer, registered afterwards, recomputes the total from that same
     * baseAmount once the activity starts and selectedPosition has a value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupActivity(activity = this)
        setContentView(R.layout.activity_taxi_driver)
        loadIntentExtras()
        initController()
        setupPaxRow()
        setupHeader()
        applyNameTypeface()
        adjustAvatarMargin()
    }

    /**
     * A key is copied only when present, so missing keys keep their defaults. A string key mapped
     * to null makes !! throw, and the catch then logs it and skips every later key.
     */
    private fun loadIntentExtras() {
        try {
            if (intent.getBundleExtra("TaxiDriver_RESULT_BUNDLE_KEY") != null) {
                val bundle = intent.getBundleExtra("TaxiDriver_RESULT_BUNDLE_KEY")
                if (bundle != null) {
                    if (bundle.containsKey("TaxiDriver_RESULT_enquiryId"))
                        this.enquiryId =
                            bundle.getString("TaxiDriver_RESULT_enquiryId")!!
                    if (bundle.containsKey("TaxiDriver_RESULT_serviceProvider"))
                        this.serviceProvider =
                            bundle.getInt("TaxiDriver_RESULT_serviceProvider")
                    if (bundle.containsKey("TaxiDriver_RESULT_merchantName"))
                        this.merchantName =
                            bundle.getString("TaxiDriver_RESULT_merchantName")!!
                    if (bundle.containsKey("TaxiDriver_RESULT_merchantAvatarUrl"))
                        this.merchantAvatarUrl =
                            bundle.getString("TaxiDriver_RESULT_merchantAvatarUrl")!!
                    if (bundle.containsKey("TaxiDriver_RESULT_amount"))
                        this.baseAmount =
                            bundle.getLong("TaxiDriver_RESULT_amount")
                    if (bundle.containsKey("TaxiDriver_RESULT_merchantId"))
                        this.merchantId =
                            bundle.getString("TaxiDriver_RESULT_merchantId")!!
                    if (bundle.containsKey("TaxiDriver_RESULT_allowChangeAmount"))
                        this.allowChangeAmount =
                            bundle.getBoolean("TaxiDriver_RESULT_allowChangeAmount")
                    if (bundle.containsKey("TaxiDriver_RESULT_traceNumber"))
                        this.traceNumber =
                            bundle.getString("TaxiDriver_RESULT_traceNumber")!!
                }
            }
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.TaxiDriverActivity_loadIntentExtras_Exception), ex)
        }
    }

    /**
     * Uses 100 dp when isDeviceHeightHDOrHigher is true, otherwise 40. setAvatarTopMargin converts
     * that value to pixels.
     */
    private fun adjustAvatarMargin() {
        val topMargin = if (isDeviceHeightHDOrHigher()) {
            100
        } else {
            40
        }
        setAvatarTopMargin(topMargin)
    }

    private fun setAvatarTopMargin(topMargin: Int) {
        val avatar = findViewById<SetCircleImageView>(R.id.civTaxiDriverAvataar)
        val layoutParams = avatar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(
            0,
            Utils.convertDpToPixels(topMargin.toFloat(), this),
            0,
            0
        )
        // Assigning layoutParams back to the view makes it lay out again with the new top margin.
        findViewById<SetCircleImageView>(R.id.civTaxiDriverAvataar).layoutParams = layoutParams
    }

    private fun applyNameTypeface() {
        val tvName = findViewById<SetTextView>(R.id.tvTaxiDriverName)
        tvName.typeface = Utils.getIranYekanBlack(this)
    }

    private fun setupHeader() {
        findViewById<ImageView>(R.id.ivPageIcon).setImageResource(R.drawable.ic_taxi)
        findViewById<SetTextView>(R.id.tvPageName).text = getString(R.string.taxi_title)

        findViewById<View>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        val setTextViewWalletDeposit = findViewById<SetTextView>(R.id.tvWalletDeposit)
        ActivityHelper.bindWalletDeposit(
            activity = this,
            tvWalletDeposit = setTextViewWalletDeposit
        )
    }

    /**
     * The ids are listed in passenger order, so position 0 stands for one passenger;
     * updatePriceForPax adds 1 to the position.
     */
    private fun setupPaxRow() {
        Log.d("TaxiDriverActivity", "bindTaxiPaxAdapter: ")
        val paxValueTextViewIds = ArrayList<Int>()
        paxValueTextViewIds.add(R.id.tvPax1Value)
        paxValueTextViewIds.add(R.id.tvPax2Value)
        paxValueTextViewIds.add(R.id.tvPax3Value)
        paxValueTextViewIds.add(R.id.tvPax4Value)
        taxiPaxAdapter = PaxSelector(
            findViewById<LinearLayout>(R.id.taxiPaxRow),
            paxValueTextViewIds
        )
        taxiPaxAdapter.setClickListeners()
        // A selected position of 2, for example, sets paxCount to 3 and triples baseAmount in the
        // total.
        taxiPaxAdapter.selectedPosition.observe(this) { paxNumber ->
            AppLogger.debug("bindTaxiPaxAdapter paxNumber: $paxNumber")
            updatePriceForPax(paxNumber)
        }
    }

    /**
     * Shows the pre-invoice sheet with the current totalAmount; the user's confirmation comes back
     * through onPaymentConfirmed.
     */
    fun onPayClicked(view: View) {
        AppLogger.debug("onPayClicked ...")
        PreInvoiceBottomSheetFragment.newInstance(
            AppUtils.getString(R.string.taxi_service_name),
            "به نام: $merchantName",
            totalAmount
        )
            .show(supportFragmentManager, "PreInvoiceBottomSheetFragment")
    }

    /**
     * Divides by 10 to undo the scaling in onAmountSubmitted, so the dialog shows the value in the
     * form the user types. Integer division drops any remainder: 25005 shows as "2500".
     */
    fun onTaxiPriceAmountClicked(view: View) {
        Log.d("TaxiDriverActivity", "onTaxiPriceAmountClicked: ")
        val amountBottomSheetFragment = AmountInputDialog.newInstance(
            (baseAmount / 10).toString()
        )
        amountBottomSheetFragment.show(supportFragmentManager, "EditAmountBottomSheetFragment")
    }

    /**
     * The receipt observer opens ReceiptActivity for each receipt the view model emits. updateUi
     * runs here only after taxiController exists.
     */
    private fun initController() {
        try {
            taxiController = PsmsPaymentController(
                this,
                getTaxiViewModel()
            )
            updateUi()

            // observing...
            getTaxiViewModel().getReceipt()
                .observe(this) {
                    openReceipt(
                        receipt = it
                    )
                }

        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.TaxiDriverActivity_initController_Exception), ex)
        }
    }

    /**
     * Runs while paxCount is still 1, so the first total equals the base amount from the intent.
     */
    @SuppressLint("SetTextI18n")
    private fun updateUi() {
        try {
            AppLogger.debug("updateUI enquiryId = $enquiryId")
            AppLogger.debug("updateUI serviceProvider = $serviceProvider")
            AppLogger.debug("updateUI merchantName = $merchantName")
            AppLogger.debug("updateUI merchantAvatarUrl = $merchantAvatarUrl")
            AppLogger.debug("updateUI amount = $baseAmount")
            AppLogger.debug("updateUI merchantId = $merchantId")
            AppLogger.debug("updateUI allowChangeAmount = $allowChangeAmount")
            AppLogger.debug("updateUI traceNumber = $traceNumber")

            findViewById<SetTextView>(R.id.tvTaxiDriverName).text = merchantName
            findViewById<SetTextView>(R.id.tvTaxiDriverCode).text = "کد " + merchantId
            totalAmount = baseAmount * paxCount
            findViewById<SetTextView>(R.id.tvTaxiPriceAmount).text =
                ActivityHelper.formatAmount(totalAmount)
            findViewById<SetButton>(R.id.setButtonTaxiPaymentPay).setExtraText(
                ActivityHelper.formatAmount(totalAmount)
            )
            // The label is only ever disabled here, never re-enabled.
            if (!allowChangeAmount) findViewById<SetTextView>(R.id.tvTaxiPriceAmountEdit).isEnabled =
                false
            // An empty URL falls back to the bundled default avatar; otherwise Glide loads the
            // remote image into the same view.
            if (merchantAvatarUrl != "")
                Glide.with(this).load(merchantAvatarUrl)
                    .into(findViewById<SetCircleImageView>(R.id.civTaxiDriverAvataar))
            else findViewById<SetCircleImageView>(R.id.civTaxiDriverAvataar)
                .setImageResource(R.drawable.drive_avatar)

        } catch (ex: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.TaxiDriverActivity_updateUi_Exception),
                ex
            )
        }
    }

    /**
     * paxNumber is the zero-based position from PaxSelector. A failure is logged, and the previous
     * price stays on screen.
     */
    private fun updatePriceForPax(paxNumber: Int) {
        try {
            paxCount = paxNumber + 1
            totalAmount = baseAmount * paxCount
            findViewById<SetTextView>(R.id.tvTaxiPriceAmount).text =
                ActivityHelper.formatAmount(totalAmount)
            findViewById<SetButton>(R.id.setButtonTaxiPaymentPay).setExtraText(
                ActivityHelper.formatAmount(totalAmount)
            )
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.TaxiDriverActivity_updatePriceForPax_Exception), ex)
        }
    }

    /**
     * Requests a fresh reporting balance before launching the receipt screen. The receipt travels
     * as JSON made by ActivityHelper.toJson.
     */
    private fun openReceipt(receipt: TaxiReceipt) {
        try {
            ApiRequests.fetchReportingBalance(this)
            val intent = ReceiptActivity.companion.createIntent(
                this,
                true,
                AppUtils.getString(R.string.driver_charge),
                ActivityHelper.toJson(receipt)
            )
            startActivity(intent)
        } catch (ex: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.TaxiDriverActivity_openReceipt_Exception),
                ex
            )
        }
    }

    private fun getTaxiViewModel(): SearchViewModel {
        return viewModel
    }


    companion object {

        /**
         * The keys must match the ones loadIntentExtras reads. All values go into one nested
         * bundle under a single extra key, and loadIntentExtras unpacks that bundle.
         */
        fun createIntent(
            context: Context,
            enquiryId: String,
            serviceProvider: Int,
            merchantName: String,
            merchantAvatarUrl: String,
            amount: Long,
            merchantId: String,
            allowChangeAmount: Boolean,
            traceNumber: String,
        ): Intent {

            val resultBundle = Bundle().apply {
                putString("TaxiDriver_RESULT_enquiryId", enquiryId)
                putInt("TaxiDriver_RESULT_serviceProvider", serviceProvider)
                putString("TaxiDriver_RESULT_merchantName", merchantName)
                putString("TaxiDriver_RESULT_merchantAvatarUrl", merchantAvatarUrl)
                putLong("TaxiDriver_RESULT_amount", amount)
                putString("TaxiDriver_RESULT_merchantId", merchantId)
                putBoolean("TaxiDriver_RESULT_allowChangeAmount", allowChangeAmount)
                putString("TaxiDriver_RESULT_traceNumber", traceNumber)
            }

            return Intent(
                context,
                TaxiDriverActivity::class.java
            ).putExtra(
                "TaxiDriver_RESULT_BUNDLE_KEY",
                resultBundle
            )
        }
    }
}
