/*
 * Shows the gift page, where text typed into the gift-code field is handed to a GiftController
 * when the OK button is pressed. customizeOnCreate sets the layout, builds the controller and then
 * wires the listeners, all of which look up views in that layout. Editing the text clears any
 * error on the input layout. An empty code shows an error instead of being submitted.
 */
package ir.velvarex.etc.ui.menu.gift

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.sgom2.AppUtils
import com.google.sgom2.AppLogger
import com.google.sgom2.GiftController
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity

class GiftActivity : BaseActivity() {

    /**
     * Set in initGiftController. If the constructor throws, the field stays unset, and
     * submitGiftCode's later access throws an exception that its own catch logs.
     */
    private lateinit var giftController: GiftController

    private fun initGiftController() {
        try {
            giftController = GiftController(this)
            AppUtils.hideKeyboard(this)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.GiftActivity_initialGift_Exception), e)
        }
    }

    private fun setListeners() {
        findViewById<FloatingActionButton>(R.id.fabBack).setOnClickListener {
            AppUtils.hideKeyboard(this)
            onBackPressed()
        }
        findViewById<MaterialButton>(R.id.bOk).setOnClickListener { submitGiftCode() }
        findViewById<TextInputEditText>(R.id.etGiftCode).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Any edit removes the error that submitGiftCode sets, so the message stays only
                // until the user changes the text.
                findViewById<TextInputLayout>(R.id.tilGift).error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun submitGiftCode() {
        try {
            val giftCode = findViewById<TextInputEditText>(R.id.etGiftCode).text.toString()
            // Only exactly empty text is caught here. Any other text, including spaces, goes to
            // the controller as typed.
            if (giftCode == "") {
                findViewById<TextInputLayout>(R.id.tilGift).error = AppUtils.getString(R.string.error_gift_code_null)
            } else {
                giftController.submit(giftCode)
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.GiftActivity_gift_Exception), e)
        }
    }

    override fun customizeOnCreate() {
        setContentView(R.layout.gift_page)
        initGiftController()
        setListeners()
    }
}
