/*
 * Lets the user type a charge amount, reformats it as it is typed and, when the charge button is
 * pressed, validates it and checks NFC before passing it to the charge listener. The text watcher
 * rewrites the amount field and copies the formatted value into the button label. When the text
 * does not parse, it puts back the default label. charge() runs its checks in a fixed order: hide
 * the keyboard, NfcHelper.isReady, validateAmount, then the NFC status switch. Only a call that
 * passes every check reaches store. Listeners are attached through customizeUI.
 */
package ir.velvarex.etc.ui.cardCharge.charge

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.sgom2.AppResources
import com.google.sgom2.AppUtils
import com.google.sgom2.ChargeController
import com.google.sgom2.AppLogger
import com.google.sgom2.NfcHelper
import cn.pedant.SweetAlert.SweetAlertDialog
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseFragment

class CardChargeFragment : BaseFragment() {

    /**
     * Connects the button to charge() and installs a watcher that reformats the amount after each
     * edit.
     */
    private fun setupListeners() {
        requireView().findViewById<MaterialButton>(R.id.bCharge)!!.setOnClickListener { charge() }

        requireView().findViewById<TextInputEditText>(R.id.etAmount).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // The watcher removes itself before calling setText, because setText would
                // otherwise fire afterTextChanged again and recurse. It is added back at the end
                // whether or not parsing succeeded.
                val textWatcher = this
                requireView().findViewById<TextInputEditText>(R.id.etAmount).removeTextChangedListener(textWatcher)
                try {
                    requireView().findViewById<TextInputLayout>(R.id.tilAmount).error = null
                    // Empty or non-numeric text makes toLong throw, so clearing the field lands in
                    // the catch, which restores the default button label.
                    val amount = AppResources.toEnglishDigits(requireView().findViewById<TextInputEditText>(R.id.etAmount).text.toString()).toLong()
                    val formattedAmount = AppResources.formatNumber(amount)
                    requireView().findViewById<TextInputEditText>(R.id.etAmount).setText(formattedAmount)
                    // Puts the cursor at the end, since replacing the whole text would otherwise
                    // move it.
                    requireView().findViewById<TextInputEditText>(R.id.etAmount).setSelection(requireView().findViewById<TextInputEditText>(R.id.etAmount).text!!.length)
                    requireView().findViewById<MaterialButton>(R.id.bCharge).text = "$formattedAmount تومان شارژ کارت"
                } catch (ex: Exception) {
                    requireView().findViewById<MaterialButton>(R.id.bCharge).text = AppUtils.getString(R.string.simorq_card_page_bCharge_string)
                }
                requireView().findViewById<TextInputEditText>(R.id.etAmount).addTextChangedListener(textWatcher)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Confirming hides the dialog and calls NfcHelper.logout; cancelling only hides it. The back
     * key can dismiss it, but a touch outside cannot.
     */
    private fun showConfirmDialog(message: String) {
        val dialog = SweetAlertDialog(activity, 3)
        dialog.setTitleText("")
        dialog.setContentText(message)
        dialog.setCancelText("انصراف")
        dialog.setConfirmText("تایید")
        dialog.showCancelButton(true)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialog.setConfirmClickListener(object : SweetAlertDialog.OnSweetClickListener {
            override fun onClick(sDialog: SweetAlertDialog?) {
                dialog.hide()
                NfcHelper.logout(activity!!)
            }
        })

        dialog.setCancelClickListener(object : SweetAlertDialog.OnSweetClickListener {
            override fun onClick(sDialog: SweetAlertDialog?) {
                dialog.hide()
            }
        })
    }


    private fun charge() {
        try {
            AppResources.hideKeyboard(activity!!, requireView().findViewById<TextInputEditText>(R.id.etAmount))

            // Returns without a message of its own. By contrast, a failed validateAmount shows its
            // error on the input layout.
            if (!NfcHelper.isReady(activity!!)) return
            if (!validateAmount()) return

            // 1: NFC is turned off, 2: NFC is not supported by the device
            when (NfcHelper.status(activity!!)) {
                1 -> {
                    showConfirmDialog(AppUtils.getString(R.string.turn_on_nfc))
                    return
                }

                2 -> {
                    AppLogger.showToast(AppUtils.getString(R.string.error_not_support_nfc))
                    return
                }
            }
            // The trimmed text is parsed and multiplied by ten, so typing 5000 passes 50000 to
            // store. If listener() returns null, nothing is stored.
            val amount = AppResources.toEnglishDigits(requireView().findViewById<TextInputEditText>(R.id.etAmount).text.toString().trim()).toLong() * 10
            ChargeController.listener()?.store(amount)
        } catch (ex: Exception) {
            // Any exception, including a parse failure inside validateAmount on non-numeric text,
            // is logged here and the charge is abandoned.
            AppLogger.logError("", AppUtils.getString(R.string.CardChargeFragment_charge_Exception), ex)
        }
    }

    /**
     * Accepts 100 through 500000 inclusive, and the first matching branch wins. Blank text gets
     * the empty error, 99 gets the minimum error and 500001 gets the maximum error. On failure it
     * sets the message on tilAmount and returns false.
     */
    private fun validateAmount(): Boolean {
        requireView().findViewById<TextInputLayout>(R.id.tilAmount).error = null

        val error =
            when {
                requireView().findViewById<TextInputEditText>(R.id.etAmount).text.toString().trim() == "" -> AppUtils.getString(R.string.error_card_charge_amount_null)
                AppResources.toEnglishDigits(requireView().findViewById<TextInputEditText>(R.id.etAmount).text.toString()).toLong() < 100 -> AppUtils.getString(R.string.error_card_charge_amount_min)
                AppResources.toEnglishDigits(requireView().findViewById<TextInputEditText>(R.id.etAmount).text.toString()).toLong() > 500000 -> AppUtils.getString(R.string.error_card_charge_amount_max)
                else -> null
            }

        return if (error != null) {
            requireView().findViewById<TextInputLayout>(R.id.tilAmount).error = error
            false
        } else
            true

    }

    override fun inflate(): Int {
        return R.layout.charge_simorq_card_fragment
    }

    override fun customizeUI() {
        setupListeners()
    }

    /**
     * An exception while showing the page is logged instead of propagating.
     */
    override fun visibleUI() {
        try {
            ChargeController.show(1)
            AppUtils.hideKeyboard(activity!!)

        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.CardChargeFragment_visibleUI_Exception), ex)
        }
    }


    /**
     * Only delegates to the base implementation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
