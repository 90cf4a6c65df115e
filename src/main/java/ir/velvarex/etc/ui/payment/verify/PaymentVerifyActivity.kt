/*
 * Shows a payment request passed in intent extras (merchant token, payer name, description and
 * price), lets the user change only the amount, and hands that amount to PaymentVerifyController.
 * customizeOnCreate inflates the layout, then initViews builds the controller, locks the read-only
 * fields and fills every field through setData, and finally setupListeners wires the buttons and
 * the amount watcher. Tapping the pay button runs pay: it checks the network, runs validateAmount,
 * converts tomans back to rials and calls startPayment with the mobile number that setData stored.
 */
package ir.velvarex.etc.ui.payment.verify

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.sgom2.AppResources
import com.google.sgom2.AppUtils
import com.google.sgom2.ErrorReporter
import com.google.sgom2.AppLogger
import com.google.sgom2.ConnectivityHelper
import com.google.shared.PaymentVerifyController
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity
import ir.velvarex.etc.database.ObjectBox

class PaymentVerifyActivity : BaseActivity() {

    /**
     * The layout must be inflated before any findViewById call. setData fills etAmount before
     * setupListeners attaches the watcher, so the first fill is not reformatted.
     */
    override fun customizeOnCreate() {
        setContentView(R.layout.payment_verify_page)
        initViews()
        setupListeners()
    }

    /**
     * Assigned at the start of initViews, before any listener exists; pay and validateAmount both
     * call into it.
     */
    private lateinit var paymentVerifyController: PaymentVerifyController

    /**
     * Holds the "mobile" extra that setData reads and pay forwards unchanged to startPayment; it
     * stays empty when the extra is absent.
     */
    private var mobile: String = ""

    private fun initViews() {
        try {
            paymentVerifyController = PaymentVerifyController(this)
            // TYPE_NULL stops the soft keyboard from editing these three fields, which leaves the
            // amount as the only field the user can type in.
            findViewById<TextInputEditText>(R.id.etMerchantCode).inputType = InputType.TYPE_NULL
            findViewById<TextInputEditText>(R.id.etMerchantName).inputType = InputType.TYPE_NULL
            findViewById<TextInputEditText>(R.id.etPaymentDescription).inputType = InputType.TYPE_NULL

            setData()
        } catch (e: Exception) {
            // Any failure here, including one from setData or the controller constructor, is
            // reported, and the screen keeps whatever had been set so far.
            ErrorReporter.report("", AppUtils.getString(R.string.PaymentVerifyActivity_paymentInitial_Exception), e)
        }
    }

    private fun setupListeners() {
        findViewById<FloatingActionButton>(R.id.fabBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppUtils.hideKeyboard(this@PaymentVerifyActivity)
                onBackPressed()
            }
        })


        findViewById<TextInputEditText>(R.id.etAmount).addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // Detach while reformatting so setText does not re-trigger this watcher
                findViewById<TextInputEditText>(R.id.etAmount).removeTextChangedListener(this)
                try {
                    findViewById<TextInputLayout>(R.id.tilAmount).error = null
                    // The text is converted to Latin digits, parsed as a Long and formatted again.
                    // If parsing throws, for example on an empty field after every digit is
                    // deleted, the catch restores the default button label and leaves the field as
                    // typed.
                    val formattedAmount = AppResources.formatNumber(AppResources.toEnglishDigits(findViewById<TextInputEditText>(R.id.etAmount).text.toString()).toLong())
                    findViewById<TextInputEditText>(R.id.etAmount).setText(formattedAmount)
                    // setText resets the cursor, so it is moved back to the end to let typing
                    // continue naturally.
                    findViewById<TextInputEditText>(R.id.etAmount).setSelection(findViewById<TextInputEditText>(R.id.etAmount).text!!.length)
                    findViewById<MaterialButton>(R.id.bMerchantCodePayment).text = formattedAmount + " تومان پرداخت"
                } catch (exception: Exception) {
                    findViewById<MaterialButton>(R.id.bMerchantCodePayment).text = AppUtils.getString(R.string.payment_verify_page_bOk_string)
                }
                // This sits after the try/catch, so the watcher is reattached on both the success
                // path and the failure path.
                findViewById<TextInputEditText>(R.id.etAmount).addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        findViewById<MaterialButton>(R.id.bMerchantCodePayment).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pay()
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun setData() {
        try {
            var firstName = ""
            var lastName = ""
            var price: Long = 0
            var description = ""
            mobile = ""
            var merchantToken = ""
            val extras: Bundle? = intent.extras

            if (extras != null) {
                if (extras.containsKey("price")) {
                    // getString with !! and toLong throw on a missing or non-numeric value. The
                    // outer catch then skips all the remaining field setup.
                    price = extras.getString("price")!!.toLong()
                }
                if (extras.containsKey("firstName")) {
                    firstName = extras.getString("firstName")!!
                }
                if (extras.containsKey("lastName")) {
                    lastName = extras.getString("lastName")!!
                }
                if (extras.containsKey("mobile")) {
                    mobile = extras.getString("mobile")!!
                }
                if (extras.containsKey("merchantToken")) {
                    merchantToken = extras.getString("merchantToken")!!
                }
                if (extras.containsKey("description")) {
                    description = extras.getString("description")!!
                    // A literal "null" string is treated like an absent description, which hides
                    // the description field further down.
                    if (description == null || description == "null" || description == "") description = ""
                }
            }

            val name: String = "$firstName $lastName"
            // Price arrives in rials; the screen shows tomans
            val amountString: String = AppResources.formatNumber(price / 10)
            findViewById<TextInputEditText>(R.id.etMerchantCode).setText(merchantToken)
            findViewById<TextInputEditText>(R.id.etMerchantName).setText(name)
            if (description == "") {
                // The whole layout is hidden, not just its text, so an empty description takes up
                // no space.
                findViewById<TextInputLayout>(R.id.tilPaymentDescription).visibility = View.GONE
            } else {
                findViewById<TextInputEditText>(R.id.etPaymentDescription).setText(description)
            }
            findViewById<TextInputEditText>(R.id.etAmount).setText(amountString)
            findViewById<MaterialButton>(R.id.bMerchantCodePayment).text =
                "$amountString تومان پرداخت"

        } catch (e: Exception) {
            ErrorReporter.report("", AppUtils.getString(R.string.PaymentVerifyActivity_setData_Exception), e)
        }
    }

    private fun pay() {
        try {
            AppResources.onButtonClick(this, findViewById(R.id.bMerchantCodePayment))
            AppResources.hideKeyboard(this, findViewById(R.id.etAmount))

            // Payment stops here whenever checkNetworkOrPrompt returns false.
            if (!ConnectivityHelper.checkNetworkOrPrompt(this))
                return

            if (validateAmount()) {
                // The user enters tomans, so the value is multiplied back to rials. For example,
                // 25000 entered becomes 250000 sent to startPayment.
                val amount = AppResources.toEnglishDigits(findViewById<TextInputEditText>(R.id.etAmount).text.toString().trim()).toLong() * 10
                paymentVerifyController.startPayment(amount, mobile)
            }

        } catch (e: Exception) {
            ErrorReporter.report("", AppUtils.getString(R.string.PaymentVerifyActivity_payment_Exception), e)
            // Failures, such as a parse error on the amount, both get reported and show a toast to
            // the user.
            AppLogger.showToast(AppUtils.getString(R.string.error_amount_credit_mobile_payment))
        }
    }

    private fun validateAmount(): Boolean {
        // The profile check runs before any amount check. When the profile is missing, the
        // controller handles it and no field error is set.
        if (!ObjectBox.isProfileExist()) {
            paymentVerifyController.onProfileMissing()
            return false
        }
        // Clears the previous error so that only the current failure is shown.
        findViewById<TextInputLayout>(R.id.tilAmount).error = null

        if (findViewById<TextInputEditText>(R.id.etAmount).text.toString().trim() == "") {
            findViewById<TextInputLayout>(R.id.tilAmount).error = AppUtils.getString(R.string.error_payment_verify_amount_null)
            return false
        } else if (AppResources.toEnglishDigits(findViewById<TextInputEditText>(R.id.etAmount).text.toString()).toLong() < 100) {
            findViewById<TextInputLayout>(R.id.tilAmount).error = AppUtils.getString(R.string.error_payment_verify_amount_min)
            return false
        } else if (AppResources.toEnglishDigits(findViewById<TextInputEditText>(R.id.etAmount).text.toString()).toLong() > 500000) {
            findViewById<TextInputLayout>(R.id.tilAmount).error = AppUtils.getString(R.string.error_payment_verify_amount_max)
            return false
        }
        return true

    }
}
