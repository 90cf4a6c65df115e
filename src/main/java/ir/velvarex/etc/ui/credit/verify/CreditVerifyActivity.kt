/*
 * Runs the screen where the user enters a one-time code to continue a credit password reset.
 * onCreate builds a ForgetPasswordPresenter around the Koin view model, starts SMS listening, sets
 * up the toolbar, observes the view model and starts the resend countdown. A typed code and a code
 * read from an SMS both go through creditVerifyClicked to the presenter's verifyOtp. Results come
 * back through resultLiveData, where success opens CreditResetPasswordActivity, while a true value
 * on flagLiveData restarts the countdown after a resend. Most handlers wrap their work in
 * try/catch and only log failures.
 */
package ir.velvarex.etc.ui.credit.verify

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.lifecycle.Observer

import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.ForgetPasswordPresenter
import com.google.sgom2.ResultViewModel
import com.google.sgom2.SmsListener
import com.google.sgom2.SmsReceiverHelper

import ir.velvarex.etc.R
import ir.velvarex.etc.ui.credit.password.CreditResetPasswordActivity
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity
import ir.velvarex.etc.ui.model.Keyboard
import ir.velvarex.etc.utlility.gone
import ir.velvarex.etc.utlility.visible

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_credit_verify.*

import org.koin.android.viewmodel.ext.android.viewModel

class CreditVerifyActivity : BaseKeyboardActionsActivity(), Keyboard, SmsListener {
    /**
     * The same instance is handed to the presenter in initialize, so values set on it reach the
     * observers registered in observeViewModel.
     */
    private val viewModel by viewModel<ResultViewModel>()
    /**
     * Assigned first in initialize, so a click or SMS arriving earlier throws
     * UninitializedPropertyAccessException, which the caller's catch block only logs.
     */
    lateinit var creditVerifyController: ForgetPasswordPresenter
    /**
     * Kept so onDestroy can cancel the running timer.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Hides the verify button while the soft keyboard is shown, and onKeyboardGone shows it again.
     */
    override fun onKeyboardVisible() {
        btnVerify.gone()
    }

    override fun onKeyboardGone() {
        btnVerify.visible()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        com.google.sgom2.ActivityHelper.setupActivity(this)
        setContentView(R.layout.activity_credit_verify)
        initialize()
    }

    override fun onDestroy() {
        // Cancelling stops later onTick and onFinish calls from touching the views of a destroyed
        // activity.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    private fun initialize() {
        try {
            // The controller is created before SMS listening starts because onSmsReceived submits
            // through it. All steps share one try, so if one throws, the later steps are skipped.
            creditVerifyController = ForgetPasswordPresenter(this, viewModel)
            SmsReceiverHelper.startSmsListener(this)
            setupToolbar()
            observeViewModel()
            startCountdown()
        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.lbl_LCreditForgetPasswordVerifyInitFailed),
                e
            )
        }
    }

    private fun setupToolbar() {
        try {
            rlWallet.gone()
            ivPageIcon.setImageResource(R.drawable.ic_password)
            tvPageName.text = getString(R.string.title_bar_nezhvareh_password_change)
            ivBack.setOnClickListener { onBackPressed() }
        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.lbl_LCreditForgetPasswordVerifyToolbarFailed),
                e
            )
        }
    }

    /**
     * The View parameter is never read, which lets onSmsReceived call this with null. The input is
     * trimmed, and a blank code only shows an alert and is never sent.
     */
    fun creditVerifyClicked(view: View?) {
        try {

            val otpCode = setInputViewV2VerifyCode.getEditText().text.toString().trim()
            if (otpCode.isEmpty()) {
                AppLogger.showAlertDialog(
                    this,
                    "", AppUtils.getString(R.string.lbl_LCreditForgetPasswordShouldInsertVerifyCode)
                )
                return
            }
            creditVerifyController.verifyOtp(otpCode)

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.lbl_LCreditForgetPasswordVerifyFailed), e
            )
        }
    }

    fun creditVerifyResendClicked(view: View?) {
        try {
            // The countdown is not restarted here, only when flagLiveData later turns true.
            creditVerifyController.requestPasswordReset()
        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.lbl_LCreditForgetPasswordVerifyResendFailed),
                e
            )
        }
    }

    companion object {
        /**
         * The intent carries no extras, so this screen needs no input from its caller.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, CreditVerifyActivity::class.java)
        }
    }

    override fun onSmsReceived(msg: String) {
        try {
            AppLogger.debug("CreditVerifyActivity smsReceived")
            // The message is reduced by AppUtils.extractDigits, placed in the field and submitted
            // as if the button were pressed. If nothing remains, the empty-code alert appears.
            val numberOnly = AppUtils.extractDigits(msg)
            setInputViewV2VerifyCode.getEditText().setText(numberOnly)
            creditVerifyClicked(null)
        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.lbl_LCreditForgetPasswordVerifySmsFailed),
                e
            )
        }
    }


    private fun observeViewModel() {
        try {
            viewModel.resultLiveData.observe(this, Observer {
                onVerifyResult(it)
            })
            // LiveData gives an observer its latest value once the activity starts, so writing
            // false here means the first value seen does nothing.
            viewModel.setResult(Pair(false, ""))

            viewModel.flagLiveData.observe(this, Observer {
                onResendRequested(it)
            })
            viewModel.setFlag(false)
        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.lbl_LCreditForgetPasswordVerifyObserveErrorFailed),
                e
            )
        }
    }

    private fun onVerifyResult(isVerify: Pair<Boolean, String>) {
        try {
            // Only success acts, passing the pair's string on to the reset screen. The call to
            // finish keeps Back from returning to this screen.
            if (isVerify.first) {
                startActivity(CreditResetPasswordActivity.createIntent(this, isVerify.second)
                )
                finish()
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.lbl_LCreditForgetPasswordVerifyResultFailed), e
            )
        }
    }

    private fun onResendRequested(isResend: Boolean) {
        // A false value, including the one written in observeViewModel, leaves the countdown
        // alone.
        if (isResend)
            try {

                startCountdown()

            } catch (e: Exception) {
                AppLogger.logError(
                    "",
                    AppUtils.getString(R.string.lbl_LCreditForgetPasswordVerifyResultFailed),
                    e
                )
            }
    }

    // Keeps resend disabled for two minutes while showing the remaining "minute : second".
    private fun startCountdown() {
        try {
            btnResend.isEnabled = false
            var minute = 1
            var second = 60
            // The timer runs for 120 seconds with a tick every 1000 ms.
            countDownTimer = object : CountDownTimer((TimeUnit.SECONDS.toMillis(120)), 1000) {

                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    try {
                        // The decrement happens before display, so with minute 1 and second 60 the
                        // first tick shows "1 : 59". When second reaches 0, "1 : 0" is shown, then
                        // minute becomes 0 and second resets to 60, so the next tick shows "0 :
                        // 59".
                        second--
                        tvTimer.text = "$minute : $second"
                        if (second == 0) {
                            minute--
                            second = 60
                        }
                    } catch (e: Exception) {
                        AppLogger.logError(
                            "",
                            AppUtils.getString(R.string.lbl_LCreditForgetPasswordVeriCountDownTickFailed),
                            e
                        )
                    }
                }

                override fun onFinish() {
                    try {
                        // Resend becomes available again only when the full 120 seconds have run
                        // out.
                        btnResend.isEnabled = true
                    } catch (e: Exception) {
                        AppLogger.logError(
                            "",
                            AppUtils.getString(R.string.lbl_LCreditForgetPasswordVeriCountDownFinishFailed),
                            e
                        )
                    }
                }
            }.start()
        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.lbl_LCreditForgetPasswordVeriCountDownFailed),
                e
            )
        }
    }
}
