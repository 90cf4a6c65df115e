/*
 * Screen for requesting a payment amount, either as a QR code image or over NFC, with both paths
 * handed to a ReceiveController built around the injected ReceiveViewModel. customizeOnCreate sets
 * the layout, builds the controller, wires the click and text listeners, then hides the merchant
 * code fields when no profile is stored. Both receive actions hide the keyboard, clear the
 * previous QR image and validate the amount. Only a valid amount, after its digits are normalized
 * and it is multiplied by ten, reaches the controller. A text watcher reformats the amount field
 * as the user types.
 */
package ir.velvarex.etc.ui.receive

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.google.sgom2.AppResources
import com.google.sgom2.AppUtils
import com.google.sgom2.AppLogger
import com.google.sgom2.HelpCommands
import com.google.sgom2.ConnectivityHelper
import com.google.sgom2.ReceiveController
import com.google.sgom2.ReceiveViewModel
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity
import ir.velvarex.etc.database.ObjectBox
import kotlinx.android.synthetic.main.receive_page.*
import org.koin.android.viewmodel.ext.android.viewModel

class ReceiveActivity : BaseActivity() {

    private val vm: ReceiveViewModel by viewModel()
    /**
     * Assigned in initController, which customizeOnCreate runs before setupListeners, so the click
     * handlers find it set.
     */
    private lateinit var receiveController: ReceiveController

    private fun initController() {
        try {
            //default init data
            receiveController = ReceiveController(this, vm)

            // Bound to the activity lifecycle, so each merchantCode emission overwrites the
            // merchant code field only while the screen is active.
            vm.merchantCode.observe(this, Observer {
                etMerchantCode.text = it
            })

            HelpCommands.reset()

        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReceiveActivity_receiveInitial_Exception), ex)
        }
    }

    private fun setupListeners() {
        fabBack.setOnClickListener {
            AppUtils.hideKeyboard(this)
            onBackPressed()
        }

        fabHelp.setOnClickListener {
            showHelpCommands()
        }

        bGenerateQR.setOnClickListener {
            generateQR()
        }

        bNFCReceive.setOnClickListener {
            nfcReceive()
        }

        //reformat the amount while typing
        etAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Detaching first stops the setText below from re-entering afterTextChanged
                // endlessly; the watcher is re-attached after the try, even when parsing fails.
                etAmount.removeTextChangedListener(this)
                try {
                    tilAmount.error = null

                    // Blank or non-numeric text makes toLong throw, and the empty catch leaves the
                    // text exactly as typed.
                    etAmount.setText(AppResources.formatNumber(AppResources.toEnglishDigits(etAmount.text.toString()).toLong()))
                    // setText moves the cursor, so it is put back at the end to let typing
                    // continue naturally.
                    etAmount.setSelection(etAmount.text!!.length)
                } catch (ex: Exception) {
                }
                etAmount.addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun generateQR() {
        try {
            //hide keyboard
            AppUtils.hideKeyboard(this)

            //clear previous qr code
            ivQR.setImageDrawable(null)

            //validation amount before receive
            if (validateAmount()) {
                //convert amount unit
                val am: Long = AppResources.toEnglishDigits(etAmount.text.toString().trim()).toLong() * 10

                // The value passed here is the entered amount times ten, so an entry of 150
                // becomes 1500.
                val qr = receiveController.createQRCode(am)

                // If validation failed, this line is skipped and the view stays empty because it
                // was cleared above.
                ivQR.setImageBitmap(qr)
            }
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReceiveActivity_generateQR_Exception), ex)
        }
    }

    private fun nfcReceive() {
        try {
            //hide keyboard
            AppUtils.hideKeyboard(this)

            //clear previous qr code
            ivQR.setImageDrawable(null)

            //validation amount before receive
            if (validateAmount()) {

                //check nfc status
                val nfcStatus = ConnectivityHelper.getNfcState(this)
                // Only states 1 and 2 abort, with the turn_on_nfc message or the not-supported
                // toast; any other value falls through to the NFC receive.
                when (nfcStatus) {
                    1 -> {
                        receiveController.showMessage(AppUtils.getString(R.string.turn_on_nfc))
                        return
                    }
                    2 -> {
                        AppLogger.showToast(AppUtils.getString(R.string.error_not_support_nfc))
                        return
                    }
                }

                //convert amount unit
                val am: Long = AppResources.toEnglishDigits(etAmount.text.toString().trim()).toLong() * 10

                // Uses the same tenfold conversion as generateQR, so both paths hand the
                // controller the same value for the same entry.
                receiveController.receiveNfc(am)
            }
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReceiveActivity_nfcReceive_Exception), ex)
        }
    }

    private fun validateAmount(): Boolean {
        //user must complete profile before receiving
        if (!ObjectBox.isProfileExist()) {
            // The profile check runs before any amount check, so a missing profile returns false
            // without setting an error on the amount field.
            receiveController.showProfileRequired()
            return false
        }

        //clear previous error
        tilAmount.error = null

        // The blank check comes first so toLong is never reached on empty text; the bounds are
        // inclusive, so 100 and 500000 pass while 99 and 500001 fail.
        return when {
            etAmount.text.toString().trim() == "" -> {
                tilAmount.error = AppUtils.getString(R.string.error_receive_amount_null)
                false
            }
            AppResources.toEnglishDigits(etAmount.text.toString()).toLong() < 100 -> {
                tilAmount.error = AppUtils.getString(R.string.error_receive_amount_min)
                false
            }
            AppResources.toEnglishDigits(etAmount.text.toString()).toLong() > 500000 -> {
                tilAmount.error = AppUtils.getString(R.string.error_receive_amount_max)
                false
            }
            else -> true
        }
    }

    //check profile for show/hide merchant codes
    private fun updateMerchantCodeVisibility() {
        try {
            // This only hides the fields; nothing in this class shows them again.
            if (!ObjectBox.isProfileExist()) {
                etMerchantCode.visibility = View.GONE
                etMerchantCodeTitle.visibility = View.GONE
            }
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReceiveActivity_checkProfile_Exception), ex)
        }
    }

    override fun customizeOnCreate() {
        // The layout must be set before initController, because the merchantCode observer writes
        // into a view from this layout.
        setContentView(R.layout.receive_page)

        //Initialization of variables or property values
        initController()

        setupListeners()

        //check profile for show/hide merchant codes
        updateMerchantCodeVisibility()
    }

    private fun showHelpCommands() {
        try {
            // The five views are matched by position with the five help strings, so all the arrays
            // must keep the same order and length.
            HelpCommands.show(
                this,
                5,
                intArrayOf(2, 2, 2, 2, 2),
                arrayOf(rl_header, tilAmount, bGenerateQR, bNFCReceive, etMerchantCode),
                arrayOf("", "", "", "", ""),
                arrayOf(AppUtils.getString(R.string.receive_page_tvTitle_help), AppUtils.getString(R.string.receive_page_tilAmount_help), AppUtils.getString(R.string.receive_page_bGenerateQR_help), AppUtils.getString(R.string.receive_page_bNFCReceive_help), AppUtils.getString(R.string.receive_page_etMerchantCode_help))
            )
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.ReceiveActivity_showHelpCommands_Exception), ex)
        }
    }
}
