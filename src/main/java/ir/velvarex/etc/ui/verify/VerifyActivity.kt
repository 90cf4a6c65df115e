/*
 * Collects a verification code for the mobile number stored in preferences under MOBILE and hands
 * it to a VerifyController. The OK button first requires network access, then asks the controller
 * whether submission is allowed. If it is, the trimmed code is length-checked and passed to verify
 * together with the number. If not, a dialog showing the number lets the user request a code
 * through sendCode or go back through goBack. Typing in the field clears any error shown on its
 * layout.
 */
package ir.velvarex.etc.ui.verify

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.sgom2.AppResources
import com.google.sgom2.AppUtils
import com.google.sgom2.AppLogger
import com.google.sgom2.ConnectivityHelper
import com.google.sgom2.VerifyController
import cn.pedant.SweetAlert.SweetAlertDialog
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity

class VerifyActivity : BaseActivity() {
    /**
     * Assigned in customizeOnCreate before setupListeners runs, so every click handler sees it
     * initialised.
     */
    private lateinit var verifyController: VerifyController
    override fun customizeOnCreate() {
        setContentView(R.layout.verify_page)
        verifyController = VerifyController(this)
        setupListeners()

        AppUtils.hideKeyboard(this)

    }

    private fun setupListeners() {
        val bOk = findViewById<MaterialButton>(R.id.bOk)



        bOk.setOnClickListener {

            // When the helper reports no network, the click ends here and nothing is validated or
            // sent.
            if (!ConnectivityHelper.checkNetworkOrPrompt(this))
                return@setOnClickListener

            try {
                AppResources.onButtonClick(this, bOk)
                // canSubmit chooses between verifying now and first confirming the number; false
                // leads to the dialog and skips the length check.
                if (verifyController.canSubmit()) {
                    val txtVerificationCode = findViewById<TextInputEditText>(
                        R.id.etVerificationCode

                    ).text.toString()

                    // Surrounding whitespace is removed before the check, so " 123456 " passes as
                    // six characters and is sent as "123456".
                    val verificationCode = txtVerificationCode.trim()
                    val mobileNumber =
                        G.preferences.getString("MOBILE", "")!!



                    if (isCodeValid(verificationCode)) {
                        verifyController.verify(verificationCode, mobileNumber)
                    } else {
                        findViewById<TextInputLayout>(
                            R.id.tilVerificationCode
                        ).setError(
                            AppUtils.getString(R.string.verify_error_msg)
                        )
                    }
                } else {
                    showConfirmDialog()
                }
            } catch (e: Exception) {
                // Any exception in the verify path shows the same field error as a wrong-length
                // code before it is logged.
                findViewById<TextInputLayout>(
                    R.id.tilVerificationCode
                ).setError(
                    AppUtils.getString(R.string.verify_error_msg)
                )
                AppLogger.logError(
                    "",
                    AppUtils.getString(R.string.VerifyActivity_bOk_setOnClickListener_Exception),
                    e
                )
            }
        }




        findViewById<TextInputEditText>(R.id.etVerificationCode).addTextChangedListener(
            object : TextWatcher {
                // The error is cleared on every edit, so a stale message disappears as soon as the
                // user retypes.
                override fun afterTextChanged(s: Editable?) {
                    findViewById<TextInputLayout>(
                        R.id.tilVerificationCode
                    ).setError(null)
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

    }

    /**
     * Only the length is tested: exactly six characters of any kind, so "abcdef" passes and
     * "12345" fails.
     */
    private fun isCodeValid(code: String): Boolean {
        try {
            return code.length == 6
        } catch (e: Exception) {
            return false
        }
    }

    private fun showConfirmDialog() {
        // Returning while the activity is finishing avoids attaching a dialog to an activity that
        // is closing.
        if (isFinishing) {
            return
        }
        // The text embeds the stored mobile number so the user can confirm where the code will be
        // sent.
        val message: String =
            "شماره وارد شده جهت ارسال پیامک " + G.preferences.getString(
                "MOBILE",
                ""
            ) + " می باشد." + "\n" + "آیا شماره موبایل خود را تایید می کنید؟"


        val alertDialog = SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
        alertDialog.titleText = ""
        alertDialog.contentText = message
        // With both back-button cancel and outside-touch cancel disabled, the user must pick one
        // of the two buttons to leave the dialog.
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)

        alertDialog.confirmText = "تایید"
        alertDialog.cancelText = "بازگشت"

        alertDialog.show();

        // Both buttons dismiss the dialog before acting; errors from the controller are reported and
        // not rethrown.
        alertDialog.setConfirmClickListener {
            alertDialog.dismiss()
            try {

                verifyController.sendCode()
            } catch (e: java.lang.Exception) {
                AppLogger.logError(
                    "",
                    AppUtils.getString(R.string.VerifyActivity_dialog_setConfirmClickListener_Exception),
                    e
                )
            }
        }
        alertDialog.setCancelClickListener {
            alertDialog.dismiss()
            try {
                verifyController.goBack()
            } catch (e: java.lang.Exception) {
                AppLogger.logError(
                    "",
                    AppUtils.getString(R.string.VerifyActivity_dialog_setCancelClickListener_Exception),
                    e
                )
            }
        }
    }


}
