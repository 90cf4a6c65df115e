/*
 * Lets the user request a cash-out of an entered amount to a stored account code. Setup fills the
 * two read-only account fields from ObjectBox, a text watcher reformats the amount and mirrors it
 * on the confirm button, and the confirm click runs a network check, validation and then the
 * controller's request with the amount times ten. Exceptions in the click and help paths go to
 * ErrorReporter.
 */
package ir.velvarex.etc.ui.menu.cashout

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import com.google.sgom2.AppResources
import com.google.sgom2.AppUtils
import com.google.sgom2.CashOutController
import com.google.sgom2.ConnectivityHelper
import com.google.sgom2.ErrorReporter
import com.google.sgom2.HelpCommands
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity
import ir.velvarex.etc.database.ObjectBox
import kotlinx.android.synthetic.main.cashout_page.*

class CashOutActivity : BaseActivity() {

    private lateinit var cashOutController: CashOutController

    override fun customizeOnCreate() {
        setContentView(R.layout.cashout_page)
        initViews()
        setListeners()
    }

    private fun initViews() {
        cashOutController= CashOutController(this)
        // TYPE_NULL keeps the keyboard from editing these stored values; focus changes and clicks
        // on both fields are routed to AppResources.focus in setListeners.
        etSheba.inputType = InputType.TYPE_NULL
        etShebaOwner.inputType = InputType.TYPE_NULL
        if(ObjectBox.isShebaCodeExist()){
            etSheba.setText(ObjectBox.getShebaCode())
        }
        // With no stored owner the owner field is hidden rather than shown empty.
        if(ObjectBox.isShebaAccountOwnerExist()){
            etShebaOwner.setText(ObjectBox.getShebaAccountOwner())
        }
        else
            tilShebaOwner.visibility = View.GONE
        HelpCommands.reset()
    }

    private fun setListeners() {
        fabBack.setOnClickListener {
            // Any exception from hiding the keyboard or going back is dropped silently.
            try {
                AppUtils.hideKeyboard(this)
                onBackPressed()
            } catch (e: Exception) {
            }
        }
        fabHelp.setOnClickListener { showHelpCommands() }
        etAmount.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // Detach while reformatting so setText does not re-trigger this watcher
                etAmount.removeTextChangedListener(this)
                try {
                    tilAmount.error = null
                    // Parses the whole field after converting its digits, then writes back the
                    // formatted number and moves the cursor to the end; an empty or non-numeric
                    // field throws and falls to the catch.
                    val amountText = AppResources.formatNumber(AppResources.toEnglishDigits(etAmount.text.toString()).toLong())
                    etAmount.setText(amountText)
                    etAmount.setSelection(etAmount.text!!.length)
                    bOk.text = "$amountText تومان انتقال به حساب"
                } catch (e: Exception) {
                    // Restores the default button label when the amount can't be parsed.
                    bOk.text = AppUtils.getString(R.string.cashout_page_bOk_string)
                }
                // Reattached only after the new text is in place, so the next user edit is handled
                // again.
                etAmount.addTextChangedListener(this)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        bOk.setOnClickListener { cashOut() }
        etSheba.setOnFocusChangeListener { _, _ -> AppResources.focus(this@CashOutActivity, etSheba) }
        etSheba.setOnClickListener {  AppResources.focus(this@CashOutActivity, etSheba) }
        etShebaOwner.setOnFocusChangeListener { _, _ -> AppResources.focus(this@CashOutActivity, etShebaOwner) }
        etShebaOwner.setOnClickListener { AppResources.focus(this@CashOutActivity, etShebaOwner) }
    }

    private fun cashOut() {
        try {
            AppUtils.hideKeyboard(this)
            if (!ConnectivityHelper.checkNetworkOrPrompt(this))
                return
            AppResources.onButtonClick(this, bOk)

            if (!validateInput())
                return

            // Amount is entered in toman; the request takes rial
            val cashOutRial = AppResources.toEnglishDigits(etAmount.text.toString()).toLong()*10
            cashOutController.requestCashOut(cashOutRial)

        } catch (e: Exception) {
            ErrorReporter.report("", AppUtils.getString(R.string.CashOutActivity_cashOut_Exception), e)
        }
    }

    // Checks in order and stops at the first failure, setting an error only on that field: blank
    // account code, blank amount, then the amount in rial (toman times ten) must be at least
    // 10000, differ from the stored balance and not exceed it. With a balance of 50000, 5000 toman
    // gives 50000 and is rejected as equal, 4000 gives 40000 and passes, and 900 gives 9000 and
    // fails the minimum.
    private fun validateInput(): Boolean {

        tilSheba.error = null
        val etShebaStr = etSheba.text.toString()
        if (etShebaStr.trim() == ""){
            tilSheba.error = AppUtils.getString(R.string.cashout_error_null_sheba)
            return false
        }

        tilAmount.error = null
        val etAmountStr = etAmount.text.toString()
        if (etAmountStr.trim() == ""){
            tilAmount.error = AppUtils.getString(R.string.cashout_error_null_amount)
            return false
        }

        val amount = AppResources.toEnglishDigits(etAmount.text.toString()).toLong()*10
        // Read with a default of 0, so with no stored balance every amount at or above the minimum
        // fails the maximum check.
        val balance = G.preferences.getLong("BALANCE", 0)

        if (amount<10000) {
            tilAmount.error = AppUtils.getString(R.string.cashout_error_amount_min)
            return false
        }


        if (amount == balance) {
            tilAmount.error = AppUtils.getString(R.string.cashout_error_amount_equal)
            return false
        }

        if(amount<=balance)
        {
           return true
        }else{
            tilAmount.error = AppUtils.getString(R.string.cashout_error_amount_max)
            return false
        }

    }

    private fun showHelpCommands() {
        try {
            // The count of 4 matches each array's length; the views, empty strings and help texts
            // pair up by index.
            HelpCommands.show(this, 4,
                intArrayOf(2, 2, 2, 2),
                arrayOf<View>(rl_header, tilSheba, tilAmount, bOk),
                arrayOf("", "", "", ""),
                arrayOf(AppUtils.getString(R.string.cashout_page_tvTitle_help),
                    AppUtils.getString(R.string.cashout_page_tvSheba_help),
                    AppUtils.getString(R.string.cashout_page_tilAmount_help),
                    AppUtils.getString(R.string.cashout_page_bOk_help)))
        } catch (e: Exception) {
            ErrorReporter.report("", AppUtils.getString(R.string.CashOutActivity_showHelpCommands_Exception), e)
        }
    }

}
