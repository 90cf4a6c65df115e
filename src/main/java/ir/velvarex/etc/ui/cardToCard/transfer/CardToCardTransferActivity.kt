package ir.velvarex.etc.ui.cardToCard.transfer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.lifecycle.Observer

import com.google.sgom2.ActivityHelper
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.ApiRequests
import com.google.sgom2.CardDataViewModel
import com.google.sgom2.CardTransferController
import com.google.sgom2.dispatchEvent
import com.google.sgom2.formatAmount
import com.google.sgom2.formatCardNumber
import com.google.sgom2.fromJson
import com.google.sgom2.getPooyaPassSourcePan
import com.google.sgom2.getPooyaPassTime
import com.google.sgom2.isValidCvv2
import com.google.sgom2.isValidMonth
import com.google.sgom2.isValidPassword
import com.google.sgom2.isValidYear
import com.google.sgom2.parseExpiry
import com.google.sgom2.setupActivity
import com.google.sgom2.toJson

import ir.velvarex.etc.R
import ir.velvarex.etc.data.DataBankKt.getBankType
import ir.velvarex.etc.model.CardToCardReceipt
import ir.velvarex.etc.model.setPlus.BctsCardOrigin
import ir.velvarex.etc.model.setPlus.BctsCardTransactionCardHolderData
import ir.velvarex.etc.ui.invoice.ReceiptActivity
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity
import ir.velvarex.etc.ui.model.Keyboard
import ir.velvarex.etc.utlility.gone
import ir.velvarex.etc.utlility.invisible
import ir.velvarex.etc.utlility.visible

import kotlinx.android.synthetic.main.activity_card_to_card_transfer.*

import org.koin.android.viewmodel.ext.android.viewModel

class CardToCardTransferActivity : BaseKeyboardActionsActivity(), Keyboard {

    private val viewModel by viewModel<CardDataViewModel>()
    private lateinit var controller: CardTransferController

    private var sourceCardJson = ""
    private var destinationCardPan = ""
    private var destinationCardOwnerName = ""
    private var amount = 0L

    /**
     * The transfer button is hidden while the keyboard is up and restored when it closes.
     */
    override fun onKeyboardVisible() {
        btnCardToCardTransfer.gone()
    }

    override fun onKeyboardGone() {
        btnCardToCardTransfer.visible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActivity(this)
        setContentView(R.layout.activity_card_to_card_transfer)
        setup()
    }

    private fun setup() {
        try {
            // The controller must exist before fetchDestinationCardInfo and the click handlers use
            // it. If any step throws, the remaining steps are skipped and only a log entry
            // remains.
            controller = CardTransferController(this, viewModel)
            setupHeader()
            readIntentExtras()
            observeViewModel()
            fetchDestinationCardInfo()
            showDialog()
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.CardToCardTransferActivity_initial_Exception), ex)
        }
    }

    private fun setupHeader() {
        try {
            ivPageIcon.setImageResource(R.drawable.ic_page_card_to_card_destination_cards)
            tvPageName.setText(getString(R.string.card_to_card_transfer_activity_setup_header_title))
            ivBack.setOnClickListener { onBackPressed() }
            ActivityHelper.bindWalletDeposit(this, tvWalletDeposit)
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.CardToCardTransferActivity_bindToolbar_Exception), ex)
        }
    }

    private fun readIntentExtras() {
        try {
            // A missing bundle or key leaves the defaults: empty card JSON, empty destination and
            // amount 0. A key present with a null string makes the !! throw, which is logged.
            if (intent.getBundleExtra("CardToCardTransferActivity_BUNDLE_KEY") != null) {
                intent.getBundleExtra("CardToCardTransferActivity_BUNDLE_KEY")?.let {
                    if (it.containsKey("CardToCardTransferActivity_jsonSourceCard")) {
                        sourceCardJson = it.getString("CardToCardTransferActivity_jsonSourceCard")!!
                    }
                    if (it.containsKey("CardToCardTransferActivity_destinationCardPan")) {
                        this.destinationCardPan = it.getString("CardToCardTransferActivity_destinationCardPan")!!
                    }
                    if (it.containsKey("CardToCardTransferActivity_amount")) {
                        amount = it.getLong("CardToCardTransferActivity_amount", 0L)
                    }
                }
            }
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.CardToCardTransferActivity_extractIntentData_Exception), ex)
        }
    }

    private fun bindCardInfo() {
        try {
            etCVV2.setEditTextGravity(Gravity.LEFT)
            etCardYear.setEditTextGravity(Gravity.CENTER)
            etCardMonth.setEditTextGravity(Gravity.CENTER)
            tvAmount.setText(formatAmount(amount, false))
            val sourceCard = fromJson(sourceCardJson, BctsCardOrigin::class.java)
            tvSourceCardNumber.setText(formatCardNumber(sourceCard.pan))
            // Titles longer than 15 characters keep their first 15 plus "...", so a 20-character
            // title shows as 18 characters.
            val sourceCardOwnerNameFormat = if (sourceCard.title.length > 15) {
                "${sourceCard.title.substring(0, 15)}..."
            } else {
                sourceCard.title
            }
            tvSourceCardOwnerName.setText(sourceCardOwnerNameFormat)
            // parseExpiry returns the year first and then the month; swapping the destructured
            // names would swap the fields.
            val (expireYear, expireMonth) = parseExpiry(sourceCard.expireDate)
            etCardYear.getEditText().setText(expireYear)
            etCardMonth.getEditText().setText(expireMonth)
            val sourceCardBankType = getBankType(sourceCard.pan)
            // With no known bank for the PAN the icon is hidden but keeps its space, so the layout
            // does not shift.
            if (sourceCardBankType != null) {
                ivSourceBank.visible()
                ivSourceBank.setImageResource(sourceCardBankType.backIcon)
            } else {
                ivSourceBank.invisible()
            }
            tvDestinationCardNumber.setText(formatCardNumber(destinationCardPan))
            // Same 15-character cut as the source title. The name is "first last", so a long first
            // name can hide the last name entirely.
            val destinationCardOwnerNameFormat = if (destinationCardOwnerName.length > 15) {
                "${destinationCardOwnerName.substring(0, 15)}..."
            } else {
                destinationCardOwnerName
            }
            tvDestinationCardOwnerName.setText(destinationCardOwnerNameFormat)
            val destinationBankType = getBankType(destinationCardPan)
            if (destinationBankType != null) {
                ivDestinationBank.visible()
                ivDestinationBank.setImageResource(destinationBankType.backIcon)
            } else {
                ivDestinationBank.invisible()
            }
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.CardToCardTransferActivity_updateUI_Exception), ex)
        }
    }

    private fun fetchDestinationCardInfo() {
        try {
            val sourceCard = fromJson(sourceCardJson, BctsCardOrigin::class.java)
            // The amount goes to the holder lookup as a Long, while the OTP and transfer calls
            // take its decimal string, e.g. 50000 becomes "50000".
            controller.fetchCardHolder(
                panOrigin = sourceCard.pan,
                panDestination = destinationCardPan,
                amount = amount
            )
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.CardToCardTransferActivity_getDestinationCardInfo_Exception), ex)
        }
    }

    private fun showDialog() {
        try {
            dispatchEvent(
                action = 1,
                message = AppUtils.getString(R.string.card_to_card_transfer_activity_show_dialog_message)
            )
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.CardToCardTransferActivity_logSimorq_Exception), ex)
        }
    }

    private fun observeViewModel() {
        try {
            viewModel.cardHolderData.observe(
                this,
                Observer<BctsCardTransactionCardHolderData?> {
                    handleDestinationCardInfo(it)
                }
            )
            // Pushing null makes the observer's first delivery null, which
            // handleDestinationCardInfo ignores, so no binding happens until real holder data
            // arrives.
            viewModel.setCardHolderData(null)
            viewModel.cardToCardReceipt.observe(
                this@CardToCardTransferActivity,
                Observer<CardToCardReceipt?> {
                    handleReceipt(it)
                }
            )
            // Same reset for the receipt, so handleReceipt neither opens a receipt nor finishes
            // the screen on registration.
            viewModel.setCardToCardReceipt(null)
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.CardToCardTransferActivity_initialObservers_Exception), ex)
        }
    }

    private fun handleDestinationCardInfo(destinationCardInfo: BctsCardTransactionCardHolderData?) {
        try {
            AppLogger.debug("observerDestinationCardInfo cardInfo = $destinationCardInfo")
            // Null is the reset value set in observeViewModel, not a failed lookup result to
            // report.
            destinationCardInfo ?: return
            destinationCardOwnerName =
                "${destinationCardInfo.firstName} ${destinationCardInfo.lastName}"
            // Every card field, including the source card and expiry, is filled in only after the
            // holder data arrives.
            bindCardInfo()
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.CardToCardTransferActivity_observerDestinationCardInfo_Exception), ex)
        }
    }

    private fun handleReceipt(receipt: CardToCardReceipt?) {
        try {
            AppLogger.debug("observerReceipt receipt = $receipt")
            receipt ?: return
            // The balance is refreshed before the receipt opens, while this screen is still alive.
            ApiRequests.fetchReportingBalance(this)
            val type = AppUtils.getString(R.string.ReceiptActivity_classT_CardToCardTransferActivity)
            val receiptJson = receipt.toJson()
            val intent = ReceiptActivity.companion.createIntent(
                this,
                false,
                type,
                receiptJson
            )
            startActivity(intent)
            // Finishing means back from the receipt does not return to a form whose transfer is
            // already done.
            finish()
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.CardToCardTransferActivity_observerReceipt_Exception), ex)
        }
    }

    fun cardToCardTransferClicked(view: View) {
        try {
            AppLogger.debug("CardToCardTransferActivity cardToCardTransferClicked ...")
            val monthText = etCardMonth.getEditText().text.toString()
            val yearText = etCardYear.getEditText().text.toString()
            val cvv2Text = etCVV2.getEditText().text.toString()
            val passText = etCardPassword.text.toString()
            // Fields are checked as year, month, CVV2, then password; the first failure shows its
            // alert and nothing is sent.
            if (!isValidYear(yearText)) {
                AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.CardToCardMainActivity_submitNewCard3_Exception))
                return
            }
            if (!isValidMonth(monthText)) {
                AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.CardToCardMainActivity_submitNewCard2_Exception))
                return
            }
            if (!isValidCvv2(cvv2Text)) {
                AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.CardToCardTransferActivity_cardToCardTransferClicked2_Exception))
                return
            }
            if (!isValidPassword(passText)) {
                AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.CardToCardTransferActivity_cardToCardTransferClicked3_Exception))
                return
            }
            val sourceCard = fromJson(sourceCardJson, BctsCardOrigin::class.java)
            controller.transferCardToCard(
                panOrigin = sourceCard.pan,
                pin = passText,
                cvv2 = cvv2Text,
                expireDate = "${yearText}${monthText}",
                panDestination = destinationCardPan,
                nameDestination = destinationCardOwnerName,
                amount = amount.toString(),
                saveDestination = cbSaveDestinationCard.isChecked
            )
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.CardToCardTransferActivity_cardToCardTransferClicked_Exception), ex)
        }
    }

    fun onPooyaPassClicked(view: View) {
        try {
            AppLogger.debug("CardToCardTransferActivity onPooyaPassClicked ...")
            checkPooyaPass()
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.CardToCardTransferActivity_onPooyaPassClicked_Exception), ex)
        }
    }

    private fun checkPooyaPass() {
        try {
            val sourceCard = fromJson(sourceCardJson, BctsCardOrigin::class.java)
            AppLogger.debug("checkPooyaPass pooyaPassSourceCardPan = ${getPooyaPassSourcePan()}")
            AppLogger.debug("checkPooyaPass sourceCard.pan = ${sourceCard.pan}")
            // The wait applies only when the stored card matches this source card; any other card
            // requests a password straight away.
            if (getPooyaPassSourcePan() == sourceCard.pan) {
                val currentTimeMillis = System.currentTimeMillis()
                // Whole seconds since the last dynamic password request; integer division
                // truncates, so 125,900 ms gives 125.
                val time = (currentTimeMillis - getPooyaPassTime()) / 1000
                AppLogger.debug("checkPooyaPass: pooyaPassTime = ${getPooyaPassTime()}, currentTimeMillis = $currentTimeMillis, time = $time")
                // A new dynamic password for the same card may only be requested after 120 seconds
                if (time > 120) {
                    requestPooyaPass(sourceCard)
                } else {
                    // Here time is at most 120, so a request 45 seconds ago shows a wait of 75
                    // seconds.
                    val waitTime = 120 - time
                    AppLogger.showToast(
                        "برای درخواست مجدد رمز پویا لطفاً $waitTime ثانیه صبر نمایید."
                    )
                }
            } else {
                requestPooyaPass(sourceCard)
            }
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.CardToCardTransferActivity_checkPooyaPass_Exception), ex)
        }
    }

    private fun requestPooyaPass(sourceCard: BctsCardOrigin) {
        try {
            controller.requestHarimOtp(
                panOrigin = sourceCard.pan,
                panDestination = destinationCardPan,
                amount = amount.toString()
            )
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.CardToCardTransferActivity_pooyaPass_Exception), ex)
        }
    }

    companion object {
        /**
         * These keys must match those read in readIntentExtras. The bundle travels under its own
         * key rather than as separate extras.
         */
        fun createIntent(
            context: Context,
            jsonSourceCard: String,
            destinationCardPan: String,
            amount: Long
        ): Intent {
            val args = Bundle()
            args.putString("CardToCardTransferActivity_jsonSourceCard", jsonSourceCard)
            args.putString("CardToCardTransferActivity_destinationCardPan", destinationCardPan)
            args.putLong("CardToCardTransferActivity_amount", amount)
            return Intent(context, CardToCardTransferActivity::class.java).apply {
                putExtra("CardToCardTransferActivity_BUNDLE_KEY", args)
            }
        }
    }

}
