package ir.velvarex.etc.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.sgom2.ActivityHelper
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.InvitationCodeValidator
import com.google.sgom2.SmsCallback
import com.google.sgom2.SmsCallbackHolder
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.model.setPlus.RegisterByPhoneNumberRequest
import ir.velvarex.etc.network.setPlus.getToken
import ir.velvarex.etc.network.setPlus.registerByPhoneNumber
import ir.velvarex.etc.ui.home.MainActivity

/**
 * Login by phone number: the number is registered ("register"), the server sends a code by SMS,
 * and the code with the registration token buys the access and refresh tokens ("token", OTP
 * grant). SmsReceiver hands an incoming SMS to this screen while it waits for one.
 */
class LoginActivity : AppCompatActivity(), SmsCallback {

    /** The token the registration returned; the code is checked against it. */
    private var verificationToken: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupActivity(this)
        setContentView(R.layout.activity_phone_login)
        findViewById<Button>(R.id.btnSendCode).setOnClickListener { sendPhoneNumber() }
        findViewById<Button>(R.id.bOk).setOnClickListener { verifyCode() }
    }

    override fun onDestroy() {
        if (SmsCallbackHolder.get() === this) SmsCallbackHolder.set(null)
        super.onDestroy()
    }

    private fun showMessage(text: String) {
        findViewById<TextView>(R.id.tvMessage).text = text
    }

    /** An empty or malformed number is refused here; a valid one is registered in the background. */
    private fun sendPhoneNumber() {
        val phoneNumber = findViewById<EditText>(R.id.etMobile).text.toString().trim()
        if (phoneNumber.isEmpty()) {
            showMessage(getString(R.string.error_phoneNumber_null))
            return
        }
        if (!InvitationCodeValidator.isMobileNumber(phoneNumber)) {
            showMessage(getString(R.string.error_phoneNumber))
            return
        }
        showMessage("")
        findViewById<Button>(R.id.btnSendCode).isEnabled = false
        Thread {
            try {
                val request = RegisterByPhoneNumberRequest(phoneNumber, G.preferenceHelper.getInvitationCode(), "")
                val response = registerByPhoneNumber(this, request)
                runOnUiThread {
                    findViewById<Button>(R.id.btnSendCode).isEnabled = true
                    if (response.code == "00000" && response.result != null) {
                        verificationToken = response.result.data.token
                        G.preferenceHelper.setMobile(phoneNumber)
                        // The next SMS is the code: SmsReceiver hands it to this screen.
                        SmsCallbackHolder.set(this)
                        G.preferenceHelper.setVerifySMS(true)
                        findViewById<View>(R.id.etVerificationCode).visibility = View.VISIBLE
                        findViewById<View>(R.id.bOk).visibility = View.VISIBLE
                    } else {
                        showMessage(response.message)
                    }
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.RETROFIT_EXCEPTION_REGISTER_BY_PHONE_NUMBER), e)
                runOnUiThread { findViewById<Button>(R.id.btnSendCode).isEnabled = true }
            }
        }.start()
    }

    /** Takes the digits of the SMS as the code and checks it at once. */
    override fun onSmsReceived(message: String) {
        val code = message.filter { it.isDigit() }
        runOnUiThread {
            findViewById<EditText>(R.id.etVerificationCode).setText(code)
            verifyCode()
        }
    }

    private fun verifyCode() {
        val code = findViewById<EditText>(R.id.etVerificationCode).text.toString().trim()
        val token = verificationToken
        if (code.isEmpty() || token == null) {
            showMessage(getString(R.string.verify_error_msg))
            return
        }
        findViewById<Button>(R.id.bOk).isEnabled = false
        Thread {
            try {
                val response = getToken(this, code, token)
                val tokens = response.result
                runOnUiThread {
                    findViewById<Button>(R.id.bOk).isEnabled = true
                    if (tokens?.access_token != null && tokens.refresh_token != null) {
                        G.preferenceHelper.setAccessToken(tokens.access_token)
                        G.preferenceHelper.setRefreshToken(tokens.refresh_token)
                        G.preferenceHelper.setLoggedIn(true)
                        // A saved login lets the next start skip the intro pages.
                        G.preferenceHelper.setSkip(true)
                        SmsCallbackHolder.set(null)
                        G.preferenceHelper.setVerifySMS(false)
                        AppUtils.startActivityAndFinish(this, MainActivity::class.java)
                    } else {
                        showMessage(getString(R.string.verify_error_msg))
                    }
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.RETROFIT_EXCEPTION_GET_TOKEN), e)
                runOnUiThread { findViewById<Button>(R.id.bOk).isEnabled = true }
            }
        }.start()
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)
    }
}
