/*
 * Lets the user look up and pay a bill by its bill id and payment id, entered by hand, scanned
 * from a QR code, or prefilled from JSON passed in the launch intent. Every input path ends in
 * validateAndInquire, which stores the ids and amount in fields and opens the pre-invoice sheet.
 * The sheet's confirmation calls startPayment, which records paymentType. Payment data later comes
 * back through onPaymentData, and handlePaymentResponse either pays from the e-wallet or builds a
 * BillReceipt. The receipt reaches ReceiptActivity through the view model's receipt observer, so
 * the stored ids and paymentType must stay unchanged until the payment result arrives.
 */
package ir.velvarex.etc.ui.bills

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.google.sgom2.ActivityHelper
import com.google.sgom2.ApiRequests
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.AppUtils2
import com.google.sgom2.BillCache
import com.google.sgom2.BillPaymentHelper
import com.google.sgom2.BillReceiptViewModel
import com.google.sgom2.BillSmsData
import com.google.sgom2.PaymentValidator
import com.google.sgom2.GatewayPayment
import com.google.sgom2.PaymentDataListener
import com.google.sgom2.PaymentGateway
import com.google.sgom2.PaymentResultHandler
import com.google.sgom2.PaymentType
import com.google.sgom2.PreInvoiceBottomSheetFragment
import com.google.zxing.Result
import io.reactivex.disposables.Disposable

import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetButton
import ir.velvarex.etc.customview.SetInputViewV2
import ir.velvarex.etc.customview.SetSimpleSwipper
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.model.BillReceipt
import ir.velvarex.etc.model.SetPaymentData
import ir.velvarex.etc.ui.invoice.ReceiptActivity
import ir.velvarex.etc.ui.model.Camera
import ir.velvarex.etc.ui.model.Keyboard
import ir.velvarex.etc.ui.model.SetSimpleSwipperActivity
import ir.velvarex.etc.utlility.Utils
import ir.velvarex.etc.utlility.gone
import ir.velvarex.etc.utlility.visible

import me.dm7.barcodescanner.zxing.ZXingScannerView

import org.koin.android.viewmodel.ext.android.viewModel

class BillEstelaamWithIdActivity : SetSimpleSwipperActivity(), SetSimpleSwipper.OnItemSelectedListener, ZXingScannerView.ResultHandler, Keyboard, Camera, PreInvoiceBottomSheetFragment.PaymentSelectionListener,
    PaymentDataListener {
    /**
     * Assigned in setupScanner during onCreate; onResume and onPause use it directly, so that
     * assignment must succeed first.
     */
    lateinit var scannerView: ZXingScannerView
    /**
     * Swiper page now shown, 1 or 2; it starts at 1 and is compared against by every selection
     * handler so a page is not animated twice.
     */
    private var currentItem = 1
    var billJson: String = ""
    var billId: String = ""
    var paymentId: String = ""
    /**
     * Set in validateAndInquire from AppUtils.getPaymentTimeMillis(paymentId), then shown as the
     * price on the pre-invoice sheet.
     */
    var paymentAmount: Long = 0
    private val viewModel by viewModel<BillReceiptViewModel>()
    lateinit var billController: BillPaymentHelper
    // 0: e-wallet payment, 1: Shaparak gateway payment
    var paymentType = -1
    /**
     * Pending delayed camera start; kept so onPause can cancel it if the activity pauses before it
     * fires.
     */
    private var cameraStart: Disposable? = null

    companion object Factory {
        /**
         * Puts the JSON in a Bundle nested inside the intent; readIntentJson reads it back with
         * the same two keys. With the default empty string, fillFromJson returns early.
         */
        fun createIntent(context: Context, json: String = ""): Intent {
            val bundle: Bundle?
            val intent: Intent?
            bundle = Bundle()
            bundle.putString("BillEstelaamWithIdActivity_json", json)
            intent = Intent(context, BillEstelaamWithIdActivity::class.java)
            intent.putExtra("BillEstelaamWithIdActivity_BUNDLE_KEY", bundle)
            return intent
        }
    }

    override fun onPaymentConfirmed(amount: Long, selectedType: PaymentType) {
        AppLogger.debug("BillEstelaamWithIdActivity onPayClicked = $amount , $selectedType")
        startPayment(amount, selectedType)
    }

    /**
     * Each case sets paymentType before the asynchronous call, because handlePaymentResponse later
     * reads that field to decide what to do with the returned data. Types not listed fall to the
     * empty else branch and do nothing.
     */
    private fun startPayment(amount: Long, selectedType: PaymentType) {
        try {
            when (selectedType) {
                PaymentType.Ewallet -> {
                    paymentType = 0
                    billController.payBill(paymentId, billId, "")
                }

                PaymentType.Shaparaki -> {
                    paymentType = 1
                    GatewayPayment(PaymentGateway.PelvoLor).pay(this, paymentId, billId, "", this)
                }

                // Sets type 0 and passes amount to the gateway; when its data comes back,
                // handlePaymentResponse takes branch 0 and pays the bill from the e-wallet.
                PaymentType.EwalletRemainShaparaki -> {
                    paymentType = 0
                    GatewayPayment(PaymentGateway.PelvoLor).pay(this, paymentType, amount, this)

                }

                else -> {}
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_payment_start), e)
        }
    }

    /**
     * The stored paymentType picks the branch; if it is still -1, handlePaymentResponse matches no
     * case and ignores the data.
     */
    override fun onPaymentData(response: SetPaymentData) {
        handlePaymentResponse(paymentType, response)

    }

    private fun handlePaymentResponse(paymentDataType: Int, setPaymentData: SetPaymentData) {
        try {
            AppLogger.debug("BillEstelaamWithIdActivity observerSetPaymentHandlerResponse paymentType = $paymentDataType")
            AppLogger.debug("BillEstelaamWithIdActivity observerSetPaymentHandlerResponse mplPaymentData = $setPaymentData")

            when (paymentDataType) {
                0 -> {
                    billController.payBill(paymentId, billId, "")
                }

                1 -> {
                    // Local copies of the fields, so the purchase time, the logged event and the
                    // receipt all use the same ids.
                    val paymentId = this.paymentId
                    val billId = this.billId
                    val purchaseTime = AppUtils.getPaymentTimeMillis(paymentId)
                    billController.logPaymentEvent("withId", purchaseTime, billId, paymentId)
                    // Combines the stored ids with the reference, trace and bank RRN numbers from
                    // the gateway; setReceipt triggers the observer in observeReceipts, which
                    // opens ReceiptActivity.
                    val billReceipt = BillReceipt(
                        this.billId, paymentId, setPaymentData.referenceNumber,
                        setPaymentData.traceNumber, setPaymentData.bankRRN
                    )
                    viewModel.setReceipt(billReceipt)

                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_payment_result), e)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards only results that carry data; this activity is passed as both the context and
        // the listener for the payment data.
        data?.let { PaymentResultHandler.handleActivityResult(this, this, requestCode, resultCode, it) }
    }


    override fun onSwipLeftGestureDetected() {
        // Skipped when page 1 is already shown or allowedStartAnimation is false; the keyboard is
        // hidden only when going to page 1.
        if (currentItem != 1 && allowedStartAnimation) {
            findViewById<SetSimpleSwipper>(R.id.setSimpleSwipper).swipItem(1)
            animateBasedOnFirstItem(
                findViewById(R.id.setSimpleSwipper), findViewById(R.id.qrCodeReaderLayout),
                findViewById(R.id.billIdCodeLayout)
            )
            currentItem = 1
            AppUtils.hideKeyboard(this)
        }
    }

    override fun onSwipRightGestureDetected() {
        if (currentItem != 2 && allowedStartAnimation) {
            findViewById<SetSimpleSwipper>(R.id.setSimpleSwipper).swipItem(2)
            animateBasedOnSecondItem(
                findViewById(R.id.setSimpleSwipper), findViewById(R.id.qrCodeReaderLayout),
                findViewById(R.id.billIdCodeLayout)
            )
            currentItem = 2
        }
    }

    override fun onSetSimpleSwipperTransitionEnded() {
        Log.d("BillEstelaamWithIdActy", "onSetSimpleSwipperTransitionEnded: ")
    }

    override fun onKeyboardVisible() {
        // The confirm button is hidden only on devices below HD height, while the swiper is always
        // hidden so the input fields keep room.
        if (!isDeviceHeightHDOrHigher())
            findViewById<SetButton>(R.id.setButtonEstelaamConfirm).gone()
        findViewById<SetSimpleSwipper>(R.id.setSimpleSwipper).gone()
    }

    override fun onKeyboardGone() {
        findViewById<SetButton>(R.id.setButtonEstelaamConfirm).visible()
        findViewById<SetSimpleSwipper>(R.id.setSimpleSwipper).visible()
    }

    override fun handleResult(result: Result?) {
        try {
            // The camera is stopped on the first result, so one scan produces one inquiry until
            // onResume starts it again.
            scannerView.stopCamera()
            AppLogger.debug("handleResult result?.text = ${result?.text}")
            val qRCodeData = result?.text ?: return
            // The first 13 characters hold the bill id, the rest the payment id
            val stripBillId = AppUtils2.stripLeadingZeros(qRCodeData.take(13))
            val stripPaymentId = AppUtils2.stripLeadingZeros(qRCodeData.drop(13))
            validateAndInquire(stripBillId, stripPaymentId)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_scan_result), e)
        }
    }

    /**
     * Unlike the gesture handlers, this does not call swipItem; it only records the page and runs
     * the matching animation.
     */
    override fun onSetSimpleSwipperItemSelected(itemNumber: Int) {
        when (itemNumber) {
            1 -> {
                if (itemNumber != currentItem && allowedStartAnimation) {
                    currentItem = itemNumber
                    animateBasedOnFirstItem(
                        findViewById(R.id.setSimpleSwipper), findViewById(R.id.qrCodeReaderLayout),
                        findViewById(R.id.billIdCodeLayout)
                    )
                    AppUtils.hideKeyboard(this)
                }
            }

            2 -> {
                if (itemNumber != currentItem && allowedStartAnimation) {
                    currentItem = itemNumber
                    animateBasedOnSecondItem(
                        findViewById(R.id.setSimpleSwipper), findViewById(R.id.qrCodeReaderLayout),
                        findViewById(R.id.billIdCodeLayout)
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupActivity(this)
        setContentView(R.layout.activity_bill_estelaam_with_id)
        setupSwiper()
        setupToolbar()
        // setupSwiper must run before initComponents, because fillFromJson may select page 2.
        initComponents()
    }

    private fun setupToolbar() {
        findViewById<ImageView>(R.id.ivPageIcon).setImageResource(R.drawable.ic_toolbar_magnifying)
        val tvPageName: SetTextView = findViewById(R.id.tvPageName)
        tvPageName.text = getString(R.string.bill_toolbar_id)
        val ivBack: View = findViewById(R.id.ivBack)
        ivBack.setOnClickListener { onBackPressed() }
        val tvWalletDeposit: SetTextView = findViewById(R.id.tvWalletDeposit)
        ActivityHelper.bindWalletDeposit(this, tvWalletDeposit)
    }


    override fun onBackPressed() {
        finish()
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // The camera is started only when the observable from getSimpleObservableOnMainThread(500)
        // emits on the main thread, and it is re-armed on every resume.
        cameraStart = Utils.getSimpleObservableOnMainThread(500).subscribe {
            scannerView.let { view ->
                view.setResultHandler(this)
                view.startCamera()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Disposing first cancels a start that has not fired yet, so the camera cannot open after
        // it has been stopped.
        cameraStart?.dispose()
        scannerView.stopCamera()
    }

    private fun setupSwiper() {
        findViewById<SetSimpleSwipper>(R.id.setSimpleSwipper).onSetSimpleSwipperItemSelectedListener = this
        findViewById<SetSimpleSwipper>(R.id.setSimpleSwipper).setAnimationDuration(100)
        findViewById<SetSimpleSwipper>(R.id.setSimpleSwipper).setAnimationInterpolator(AccelerateInterpolator())
    }

    @SuppressLint("CheckResult")
    fun onEstelaamClicked(view: View) {
        Log.d("BillEstelaamWithIdActy", "onEstelaamClicked: ")

        val enteredBillId = findViewById<SetInputViewV2>(R.id.setInputViewV2BillId).getEditText().text.toString()
        val enteredPaymentId = findViewById<SetInputViewV2>(R.id.setInputViewV2PaymentId).getEditText().text.toString()

        validateAndInquire(enteredBillId, enteredPaymentId)
    }

    private fun initComponents() {
        try {
            // Order matters: billController and the scanner must exist before payment or onResume
            // use them, and the JSON must be read and the inputs set up before fillFromJson. Any
            // exception skips all the remaining steps.
            billController = BillPaymentHelper(this, viewModel)
            setupScanner()
            readIntentJson()
            observeReceipts()
            setupInputs()
            fillFromJson()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_component_init), e)
        }
    }

    private fun readIntentJson() {
        try {

            if (intent.getBundleExtra("BillEstelaamWithIdActivity_BUNDLE_KEY") != null) {
                val b = intent.getBundleExtra("BillEstelaamWithIdActivity_BUNDLE_KEY")
                if (b != null && b.containsKey("BillEstelaamWithIdActivity_json")) {
                    // If the key is present but its value is null, the !! throws; the catch logs
                    // it and billJson stays empty.
                    billJson = b.getString("BillEstelaamWithIdActivity_json")!!
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_read_intent), e)
        }
    }

    private fun setupScanner() {
        try {
            scannerView = ZXingScannerView(this)
            findViewById<FrameLayout>(R.id.flScanner).addView(scannerView)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_scanner_init), e)
        }
    }

    private fun observeReceipts() {
        try {

            // Bound to this activity's lifecycle; each receipt emitted opens a new
            // ReceiptActivity.
            viewModel.receipt.observe(this) { receipt ->
                startReceiptActivity(receipt)
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_observe_receipts), e)
        }
    }

    private fun setupInputs() {
        try {

            findViewById<SetInputViewV2>(R.id.setInputViewV2BillId).setEditTextGravity(Gravity.LEFT)
            findViewById<SetInputViewV2>(R.id.setInputViewV2PaymentId).setEditTextGravity(Gravity.LEFT)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_setup_inputs), e)
        }
    }

    private fun fillFromJson() {
        try {
            val checkJson = billJson
            AppLogger.debug("BillEstelaamWithIdActivity checkJson = $checkJson")
            if (checkJson == "")
                return
            // Fills both inputs from the parsed BillSmsData and switches to page 2, where the
            // entered values are shown; nothing is inquired until the user confirms.
            val smsData = ActivityHelper.fromJson(checkJson, BillSmsData::class.java)
            findViewById<SetInputViewV2>(R.id.setInputViewV2BillId).getEditText().setText(smsData.billId)
            findViewById<SetInputViewV2>(R.id.setInputViewV2PaymentId).getEditText().setText(smsData.paymentId)
            onSetSimpleSwipperItemSelected(2)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_fill_from_json), e)
        }
    }

    private fun validateAndInquire(
        enteredBillId: String,
        enteredPaymentId: String
    ) {
        try {
            AppLogger.debug("inquiry billId = $enteredBillId")
            AppLogger.debug("inquiry paymentId = $enteredPaymentId")
            // Checks run in order and only the first failure is shown: an empty bill id, an
            // invalid bill id, an empty payment id, then a payment id that does not fit the bill
            // id. Fields are stored only after all checks pass.
            when {
                enteredBillId == "" -> {
                    AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.validate_first_enter_bill_id))
                }

                !PaymentValidator.isValidBillId(enteredBillId) -> {
                    AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.validate_minimum_bill_id))
                }

                enteredPaymentId == "" -> {
                    AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.validate_first_enter_payment_id))
                }

                !PaymentValidator.isValidPaymentId(enteredBillId, enteredPaymentId) -> {
                    AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.validate_minimum_payment_id))
                }

                else -> {
                    // The value from getPaymentTimeMillis for the payment id is what the sheet
                    // shows as the price.
                    val purchaseTime = AppUtils.getPaymentTimeMillis(enteredPaymentId)
                    paymentAmount = purchaseTime
                    billId = enteredBillId
                    paymentId = enteredPaymentId
                    showPreInvoiceSheet()
                }
            }

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_inquire), e)
        }
    }

    /**
     * Shows the pre-invoice sheet for the validated bill.
     */
    private fun showPreInvoiceSheet() {

        // The bill type id derived from billId selects the title from BillCache; the description
        // holds billId after a label.
        val billType = PaymentValidator.getBillTypeId(billId)
        val title = BillCache.getTitle(billType)
        val description = "شناسه قبض: $billId"
        val price = paymentAmount
        // This local shadows the paymentId field, so the field keeps the real id. The sheet
        // receives this warning text as its fourth argument.
        val paymentId = AppUtils.getString(R.string.warning_do_not_show_or_enter_the_bill_number_and_payment_identifier_outside_of_the_set_application_site)
        val sheet = PreInvoiceBottomSheetFragment.newInstance(title, description, price, paymentId)
        sheet.show(supportFragmentManager, "PreInvoiceBottomSheetFragment")
    }

    private fun startReceiptActivity(receipt: BillReceipt) {
        try {
            // Requests the reporting balance before opening the receipt; the receipt is passed to
            // ReceiptActivity as JSON.
            ApiRequests.fetchReportingBalance(this)
            startActivity(
                ReceiptActivity.companion.createIntent(
                    this,
                    true, AppUtils.getString(R.string.bill_receipt_toolbar),
                    ActivityHelper.toJson(receipt)
                )
            )
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_result_data), e)
        }
    }
}
