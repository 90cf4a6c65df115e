/*
 * Runs a screen that reads a card's balance or credits it over NFC. A two-tab swiper slides
 * between the balance controls and the charge controls. A button press checks the network, the NFC
 * state and, for a charge, the amount. It then shows an NFC bottom sheet and records which
 * operation is pending. A tag-discovered intent that arrives while that sheet is visible is passed
 * to NfcTransactionHandler, and results return through the view model's two LiveData streams into
 * receipt. The sheet's finish callback then opens ReceiptActivity, so a sheet must be shown,
 * setting flagNFC and pendingOperation, before any tag is acted on.
 */
package ir.velvarex.etc.ui.citizenship

import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import com.google.sgom2.ActivityHelper
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.ApiRequests
import com.google.sgom2.ConnectivityHelper
import com.google.sgom2.DialogModel
import com.google.sgom2.NfcDialogFragment
import com.google.shared.NfcSessionHelper
import com.google.sgom2.NfcTransactionHandler
import com.google.sgom2.ReceiptViewModel
import com.google.sgom2.SetDialog
import com.google.sgom2.dispatchEvent
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetButton
import ir.velvarex.etc.customview.SetInputViewV2
import ir.velvarex.etc.customview.SetSimpleSwipper
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.data.ListenersKt.getNfcViewModel
import ir.velvarex.etc.model.CitizenshipReceipt
import ir.velvarex.etc.ui.invoice.ReceiptActivity
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity
import ir.velvarex.etc.ui.model.Keyboard
import ir.velvarex.etc.utlility.SetAnimationUtils
import ir.velvarex.etc.utlility.Utils
import ir.velvarex.etc.utlility.gone
import org.koin.android.viewmodel.ext.android.viewModel

class CitizenshipActivity : BaseKeyboardActionsActivity(), Keyboard,
    SetSimpleSwipper.OnItemSelectedListener, NfcDialogFragment.NfcFinishListener {

    /**
     * Performs the tag I/O; it is created in setupChargeController and used by onNewIntent, so
     * onCreate must have run setupChargeController before a tag intent can be handled.
     */
    private lateinit var cardChargeController: NfcTransactionHandler

    private val viewModel: ReceiptViewModel by viewModel()

    /**
     * Holds the latest result from either observer until onFinished consumes it; null means there
     * is nothing to open.
     */
    private var receipt: CitizenshipReceipt? = null


    /**
     * Holds the amount already multiplied by 10 in validateAndCharge, e.g. an input of 500 is
     * stored as 5000, and is passed to startCreditAsync.
     */
    private var pendingChargeAmount = 0L
    /**
     * Set to 0 for none, 1 for credit or 2 for balance; onNewIntent branches on it to choose the
     * NFC call.
     */
    private var pendingOperation = 0
    /**
     * Armed when a sheet is shown and cleared as soon as a tag is accepted, so one sheet session
     * handles at most one tag.
     */
    private var flagNFC = false
    /**
     * An instance exists from construction, so the isVisible check in onNewIntent has an object to
     * test; this first instance is not shown by this class, so tags are ignored until a show
     * method replaces it.
     */
    private var bottomSheet: NfcDialogFragment = NfcDialogFragment.Companion().newInstance();

    /**
     * Cancel handler for the enable-NFC dialog; it only writes a debug log.
     */
    private object NfcDialogCancelListener : SetDialog.CancelClickListener {
        override fun onSetDialogCancelClicked(dialog: SetDialog) =
            AppLogger.debug("nfcDialog.setOnCancelClickListener")
    }

    /**
     * Refreshes the reporting balance, then starts ReceiptActivity with the receipt serialized to
     * JSON; a failure in either step is logged and no screen opens.
     */
    private fun openReceipt(receipt: CitizenshipReceipt) {
        try {
            ApiRequests.fetchReportingBalance(this)
            startActivity(
                ReceiptActivity.companion.createIntent(this,
                    true,
                    AppUtils.getString(R.string.completed_tranzactions),
                    ActivityHelper.toJson(receipt))
            )
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_130), e)
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, CitizenshipActivity::class.java)
        }
    }

    /**
     * Called when the NFC sheet finishes; it opens any stored receipt and then clears it, so a
     * second finish without a new result opens nothing.
     */
    override fun onFinished() {
        AppLogger.debug("onNfcBottomSheet ... ")
        receipt?.let { openReceipt(it) }
        receipt = null
    }

    // A variable that keeps track of which tab is selected and used for animating the charge amount depending on the position of the swipper
    private var selectedTab = 1
    /**
     * Animates only when the tab actually changes. Because selectedTab starts at 1, selecting tab
     * 1 first does nothing, and selecting tab 2 then slides the charge controls in.
     */
    override fun onSetSimpleSwipperItemSelected(item: Int) {
        when (item) {
            1 -> {
                if (selectedTab != item) {
                    slideInAccountBalance()
                    /// hide keyboard
                    AppUtils.hideKeyboard(this)
                }
            }
            2 -> {
                if (selectedTab != item) {
                    slideInChargeAmount()
                }
            }
        }
        // Updated after the when, so the comparison above always sees the previous tab.
        selectedTab = item
    }

    /**
     * Shared by every slide animator in this class; the swiper gets its own interpolator in
     * setupSwiper.
     */
    private val overshootInterpolator = OvershootInterpolator(0.75f)

    /**
     * Swaps the balance controls out and the charge controls in with five 100 ms animators.
     * Positions are read before anything moves, so incoming views land where outgoing views stood.
     */
    private fun slideInChargeAmount() {
        // Captured now as the landing x for the charge button.
        val currentPosOfSetButtonBalanceAMount = findViewById<SetButton>(R.id.setButtonNfcAccountBalance).x
        // Captured now as the landing x for both the charge input and its label.
        val currentPosOfNfcPaymentPrompt = findViewById<SetTextView>(R.id.tvNfcPromptMessage).x
        val widthOfScreen = Utils.getWidthOfScreen(this, windowManager)

        // Made visible before sliding so they are drawn while moving in from the left.
        findViewById<SetInputViewV2>(R.id.setInputViewV2CitizenshipChargeAmount).visibility = View.VISIBLE
        findViewById<SetTextView>(R.id.tvNfcChargeAmountLabel).visibility = View.VISIBLE

        /// animate tvNfcPromptMessage to the right
        val fromX = findViewById<SetTextView>(R.id.tvNfcPromptMessage).x
        val toX = widthOfScreen

        val nfcProptMessageAnimator = SetAnimationUtils.getHorizontalPropertyAnimator(
            fromX = fromX,
            toX = toX,
            animationDuration = 100L,
            interpolator = overshootInterpolator,
            textView = findViewById<SetTextView>(R.id.tvNfcPromptMessage)
        )

        /// animate setInputViewChargeAmount from start (outside the screen) to center
        val setInputViewFromX = -widthOfScreen
        // The input view takes the prompt's former x; e.g. with a screen 1080 wide and the prompt
        // at 120, the input moves from -1080 to 120.
        val setInputViewToX = currentPosOfNfcPaymentPrompt

        val setInputViewchargeAmountAnimator = SetAnimationUtils.getHorizontalPropertyAnimator(
            fromX = setInputViewFromX,
            toX = setInputViewToX,
            animationDuration = 100L,
            interpolator = overshootInterpolator,
            textView = findViewById<SetInputViewV2>(R.id.setInputViewV2CitizenshipChargeAmount)
        )

        /// animate tvChargeAmountlabel from start (outside the screen) to center
        val fromXChargelabel = -widthOfScreen
        val toXChargeLabel = currentPosOfNfcPaymentPrompt

        val tvChargeAmountLabelxAnimator = SetAnimationUtils.getHorizontalPropertyAnimator(
            fromX = fromXChargelabel,
            toX = toXChargeLabel,
            animationDuration = 100L,
            interpolator = overshootInterpolator,
            textView = findViewById<SetTextView>(R.id.tvNfcChargeAmountLabel)
        )

        /// animate setButtonNfcBalanceAmount from center to the right
        val fromXSetButtonBalanceAmount = findViewById<SetButton>(R.id.setButtonNfcAccountBalance).x
        val toXRightOfScreen = widthOfScreen

        val setButtonBalanceAmountAnimator = SetAnimationUtils.getHorizontalPropertyAnimator(
            fromX = fromXSetButtonBalanceAmount,
            toX = toXRightOfScreen,
            animationDuration = 100L,
            interpolator = overshootInterpolator,
            textView = findViewById<SetButton>(R.id.setButtonNfcAccountBalance)
        )

        // animate setButtonNfcCharge from the left to center

        val fromXSetButtonCharge = -widthOfScreen
        // The charge button takes the balance button's former x, so the two buttons trade places.
        val toXSetButtonCharge = currentPosOfSetButtonBalanceAMount

        val setButtonChargeAnimator = SetAnimationUtils.getHorizontalPropertyAnimator(
            fromX = fromXSetButtonCharge,
            toX = toXSetButtonCharge,
            animationDuration = 100L,
            interpolator = overshootInterpolator,
            textView = findViewById<SetButton>(R.id.setButtonNfcCharge)
        )


        // All five animators start together, so the swap appears as one motion.
        setInputViewchargeAmountAnimator.start()
        tvChargeAmountLabelxAnimator.start()
        setButtonChargeAnimator.start()
        nfcProptMessageAnimator.start()
        setButtonBalanceAmountAnimator.start()

    }

    /**
     * Mirror of slideInChargeAmount: the prompt and balance button return from the right while the
     * charge input, label and button leave to the left. Target positions are taken from the charge
     * views that are currently in place.
     */
    private fun slideInAccountBalance() {
        val currentPosOfSetButtonChargeNfc = findViewById<SetButton>(R.id.setButtonNfcCharge).x
        val currentPosTtvNfcChargeAmountLabel = findViewById<SetTextView>(R.id.tvNfcChargeAmountLabel).x
        val widthOfScreen = Utils.getWidthOfScreen(this, windowManager)

        /// animate tvNfcPromptMessage from the right to center
        val fromX = widthOfScreen
        // The prompt lands on the label's current x, which slideInChargeAmount set to the prompt's
        // earlier x.
        val toX = currentPosTtvNfcChargeAmountLabel

        val nfcProptMessageAnimator = SetAnimationUtils.getHorizontalPropertyAnimator(
            fromX = fromX,
            toX = toX,
            animationDuration = 100L,
            interpolator = overshootInterpolator,
            textView = findViewById<SetTextView>(R.id.tvNfcPromptMessage)
        )

        /// animate setInputViewChargeAmount from center to the left
        val setInputViewFromX = findViewById<SetInputViewV2>(R.id.setInputViewV2CitizenshipChargeAmount).x
        // The input is only moved off screen by x and stays VISIBLE; nothing in this method
        // changes its visibility.
        val setInputViewToX = -widthOfScreen


        val setInputViewchargeAmountAnimator = SetAnimationUtils.getHorizontalPropertyAnimator(
            fromX = setInputViewFromX,
            toX = setInputViewToX,
            animationDuration = 100L,
            interpolator = overshootInterpolator,
            textView = findViewById<SetInputViewV2>(R.id.setInputViewV2CitizenshipChargeAmount)
        )

        /// animate tvChargeAmountlabel from center to the left (outside of the screen)
        val fromXChargelabel = findViewById<SetTextView>(R.id.tvNfcChargeAmountLabel).x
        val toXChargeLabel = -widthOfScreen

        val tvChargeAmountLabelxAnimator = SetAnimationUtils.getHorizontalPropertyAnimator(
            fromX = fromXChargelabel,
            toX = toXChargeLabel,
            animationDuration = 100L,
            interpolator = overshootInterpolator,
            textView = findViewById<SetTextView>(R.id.tvNfcChargeAmountLabel)
        )

        /// animate setButtonNfcBalanceAmount from the right to center
        val fromXSetButtonBalanceAmount = widthOfScreen
        // The balance button lands where the charge button currently stands.
        val toXCenter = currentPosOfSetButtonChargeNfc

        val setButtonBalanceAmountAnimator = SetAnimationUtils.getHorizontalPropertyAnimator(
            fromX = fromXSetButtonBalanceAmount,
            toX = toXCenter,
            animationDuration = 100L,
            interpolator = overshootInterpolator,
            textView = findViewById<SetButton>(R.id.setButtonNfcAccountBalance)
        )

        // animate setButtonNfcCharge from center to the left (outside of the screen)

        val fromXSetButtonCharge = findViewById<SetButton>(R.id.setButtonNfcCharge).x
        val toXSetButtonCharge = -widthOfScreen

        val setButtonChargeAnimator = SetAnimationUtils.getHorizontalPropertyAnimator(
            fromX = fromXSetButtonCharge,
            toX = toXSetButtonCharge,
            animationDuration = 100L,
            interpolator = overshootInterpolator,
            textView = findViewById<SetButton>(R.id.setButtonNfcCharge)
        )

        setInputViewchargeAmountAnimator.start()
        tvChargeAmountLabelxAnimator.start()
        setButtonChargeAnimator.start()
        nfcProptMessageAnimator.start()
        setButtonBalanceAmountAnimator.start()
    }


    /**
     * The layout must be set before the setup calls, since each one looks up views by id;
     * setupChargeController also registers the observers that deliver NFC results.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupActivity(this)
        setContentView(R.layout.activity_citizenship)

        setupSwiper()
        setupHeader()
        hideLogoOnShortScreen()
        setupChargeController()
    }

    private fun hideLogoOnShortScreen() {
        // Hides the logo layout when the base-class height check with 1500 returns false.
        if (!isDeviceHeightAvailable(1500)) {
            findViewById<View>(R.id.layoutNFCLogo).gone()
        }
    }

    private fun setupHeader() {
        findViewById<ImageView>(R.id.ivPageIcon).setImageResource(R.drawable.ic_card_charge)
        findViewById<SetTextView>(R.id.tvPageName).text = getString(R.string.citizenship)
        findViewById<View>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        // Binds the wallet-deposit text view through ActivityHelper.
        ActivityHelper.bindWalletDeposit(this,findViewById<SetTextView>(R.id.tvWalletDeposit))

    }

    private fun setupSwiper() {
        // Registers this activity, so tab changes reach onSetSimpleSwipperItemSelected.
        findViewById<SetSimpleSwipper>(R.id.setSimpleSwipper).onSetSimpleSwipperItemSelectedListener = this
        findViewById<SetSimpleSwipper>(R.id.setSimpleSwipper).setAnimationInterpolator(
            OvershootInterpolator(
                1.0f
            )
        )
        // The swiper uses the same 100 ms duration as the slide animators, so the tabs and the
        // controls move in step.
        findViewById<SetSimpleSwipper>(R.id.setSimpleSwipper).setAnimationDuration(100)
    }


    /**
     * Starts the balance flow; unlike the charge flow it needs no input.
     */
    fun onBalanceAmountClicked(view: View) {
        Log.d("CitizenshipActivity", "onBalanceAmountClicked: ")
        requestBalanceAmount()
    }

    fun onCardChargeClicked(view: View) {
        Log.d("CitizenshipActivity", "onCardChargeClicked: ")
        // Passes the raw text on; trimming, parsing and range checks all happen in
        // validateAndCharge and isAmountValid.
        val chargeAmount = findViewById<SetInputViewV2>(R.id.setInputViewV2CitizenshipChargeAmount).getEditText().text.toString()
        validateAndCharge(chargeAmount)
    }

    private fun setupChargeController() {
        try {
            // The handler receives the same view model whose firstReceipt and secondReceipt
            // LiveData are observed below.
            cardChargeController = NfcTransactionHandler(this, viewModel)
            // firstReceipt carries credit results and secondReceipt carries balance results; both
            // handlers store the receipt and signal the sheet.
            viewModel.firstReceipt.observe( this) { onChargeResult(it) }
            viewModel.secondReceipt.observe(this) { onBalanceResult(it) }
            dispatchEvent(this, 1, AppUtils.getString(R.string.balance_amount_success))

        } catch (e: Exception) {
            // A failure here is only logged, so cardChargeController may stay uninitialized.
            AppLogger.logError("", AppUtils.getString(R.string.log_error_79), e)
        }
    }

    /**
     * Entry point for NFC tag intents while this activity is on top.
     */
    override fun onNewIntent(paramIntent: Intent) {
        super.onNewIntent(paramIntent)

        try {
            AppLogger.debug("onNewIntent paramIntent = $paramIntent")
            AppLogger.debug("onNewIntent flagNFC = $flagNFC")
            AppLogger.debug("onNewIntent fragment.isVisible = ${bottomSheet.isVisible}")

            // A tag is handled only while a sheet armed by showBalanceSheet or showChargeSheet is
            // visible.
            if (!flagNFC || !bottomSheet.isVisible) return
            if (NfcAdapter.ACTION_TAG_DISCOVERED != paramIntent.action) return

            // Cleared before the NFC call starts, so a repeated tag intent during the transaction
            // returns at the check above.
            flagNFC = false
            // A missing EXTRA_TAG throws here and is handled by the catch, which shows the charge
            // error dialog.
            val mTag = paramIntent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)!!

            when (pendingOperation) {
                2 -> {
                    // Signals the NFC view model with 1 before the transaction starts; the result
                    // observers later send 2.
                    getNfcViewModel()?.setIntLiveData(1)
                    cardChargeController.startBalanceAsync(mTag)
                }
                1 -> {
                    getNfcViewModel()?.setIntLiveData(1)
                    cardChargeController.startCreditAsync(mTag, pendingChargeAmount)
                }
                else -> {
                    pendingOperation = 0
                    pendingChargeAmount = 0
                }
            }

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_82), e)
            // Any failure in this method, including in the balance path, shows the
            // nfc_charge_error message.
            cardChargeController.showNfcErrorDialog("", AppUtils.getString(R.string.nfc_charge_error))
        }
    }

    private fun requestBalanceAmount() {
        try {
            // Returns without further action when the network check fails.
            if (!ConnectivityHelper.checkNetworkOrPrompt(this)) return
            val nfcCheck = ConnectivityHelper.getNfcState(this)
            // State 1 shows a dialog whose confirm button opens NFC settings, state 2 shows an
            // nfc_disable alert, and any other value proceeds to the sheet.
            when (nfcCheck) {
                1 -> { showNfcDialog(AppUtils.getString(R.string.nfc_enable_request)) }
                2 -> { AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.nfc_disable) ) }
                else -> { showBalanceSheet() }
            }
        }  catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_81), e)
        }
    }

    private fun showBalanceSheet() {
        try {
            // A new fragment replaces the field each time, so the visibility check in onNewIntent
            // tests the sheet shown most recently.
            bottomSheet = NfcDialogFragment.Companion().newInstance()
            bottomSheet.show(supportFragmentManager, "BALANCE_AMOUNT_BOTTOM_SHEET")
            // The flag and operation are set after show, and the NFC session starts last.
            flagNFC = true
            pendingOperation = 2
            NfcSessionHelper.startNfcSession(this)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_76), e)
        }
    }

    /**
     * The order is network check, then amount validation with its own alerts, then the NFC state
     * check; only the last branch converts and charges.
     */
    private fun validateAndCharge(chargeAmountInput: String) {
        try {
                if (!ConnectivityHelper.checkNetworkOrPrompt(this)) return
                if (isAmountValid(chargeAmountInput)) {
                    val nfcCheck = ConnectivityHelper.getNfcState(this)
                    when (nfcCheck) {
                        1 -> { showNfcDialog(AppUtils.getString(R.string.nfc_enable_request)) }
                        2 -> { AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.nfc_disable)) }
                        else -> {
                            // isAmountValid has already parsed this string as a Long in the range
                            // 100 to 200000, so toLong succeeds here; e.g. 2000 becomes 20000.
                            val chargeAmountInRial = chargeAmountInput.toLong() * 10
                            showChargeSheet(chargeAmountInRial)
                        }
                    }

                }
            }  catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_78), e)
        }
    }

    /**
     * Arms the sheet like showBalanceSheet and also stores the converted amount for
     * startCreditAsync.
     */
    private fun showChargeSheet(amount: Long) {
        try {
            bottomSheet = NfcDialogFragment.Companion().newInstance()
            bottomSheet.show(supportFragmentManager, "CHARGE_CARD_BOTTOM_SHEET")
            flagNFC = true
            pendingOperation = 1
            pendingChargeAmount = amount
            NfcSessionHelper.startNfcSession(this)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_75), e)
        }
    }

    /**
     * Shows one alert per failing rule and returns false; accepted values run from 100 to 200000
     * inclusive, so 99 and 200001 fail and 100 passes.
     */
    private fun isAmountValid(amount: String): Boolean {
        return try {
            when {
                // Only this blank check trims. A value with surrounding spaces reaches toLong
                // untrimmed, throws, and gets the generic charge_edi_error alert in the catch.
                amount.trim() == "" -> {
                    AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.charge_empty_error))
                    false
                }
                // Non-numeric or Long-overflowing text throws NumberFormatException here and is
                // handled by the catch.
                amount.toLong() < 100 -> {
                    AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.charge_min_edi_error))
                    false
                }
                amount.toLong() > 200000 -> {
                    AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.charge_max_edi_error))
                    false
                }
                else -> {
                    true
                }
            }
        } catch (e: Exception) {
            AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.charge_edi_error))
            false
        }
    }

    /**
     * Builds an information dialog whose confirm button opens the NFC settings screen and whose
     * cancel button only logs.
     */
    private fun showNfcDialog(message: String) {
        val nfcDialogModel = DialogModel(DialogModel.DialogType.INFORMATION, "", message, "", "", null, true)
        val nfcDialog = SetDialog(this).apply {
            confirmListener = SetDialog.ConfirmClickListener {
                AppLogger.debug("nfcDialog.setOnConfirmClickListener")
                ConnectivityHelper.openNfcSettings(this@CitizenshipActivity)
            }
            cancelListener = NfcDialogCancelListener
            model = nfcDialogModel
            // The listeners and model are assigned inside apply before initViews and applyModel
            // run.
            initViews()
            applyModel()
        }
        nfcDialog.show()
    }

    /**
     * Stores the credit result for onFinished and sends 2 to the NFC view model; a missing NFC
     * view model skips the signal, but the receipt is still kept.
     */
    private fun onChargeResult(receipt: CitizenshipReceipt) {
        try {
            AppLogger.debug("observerResultCharge receipt = $receipt")
            this.receipt = receipt
            getNfcViewModel()?.setIntLiveData(2)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_80), e)
        }
    }

    /**
     * Same as onChargeResult for balance reads; both write the single receipt field, so the newest
     * result is the one that is opened.
     */
    private fun onBalanceResult(receipt: CitizenshipReceipt) {
        try {
            AppLogger.debug("observerResultReportBalance receipt = $receipt")
            this.receipt = receipt
            getNfcViewModel()?.setIntLiveData(2)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.log_error_77), e)
        }
    }
}
