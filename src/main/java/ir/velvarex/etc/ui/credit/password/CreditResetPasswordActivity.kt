/*
 * Collects a new password twice, checks that both entries are filled in and equal, then passes it
 * with a verify code to PasswordController.resetPassword. The verify code arrives in a nested
 * Bundle that createIntent builds and readVerifyCodeFromIntent unpacks, under keys made from the
 * class's simple name. The result comes back through the view model's resetLiveData. A true value
 * plays a 1.5 second fade-in that turns the lock UI green and disables the button, and when the
 * fade ends it opens CreditMainActivity and finishes this screen. While the soft keyboard is
 * shown, the reset button and info text are hidden.
 */
package ir.velvarex.etc.ui.credit.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.sgom2.ActivityHelper
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.PasswordController
import com.google.sgom2.PasswordViewModel
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetButton
import ir.velvarex.etc.customview.SetInputViewV2
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.ui.credit.main.CreditMainActivity
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity
import ir.velvarex.etc.ui.model.Keyboard
import ir.velvarex.etc.utlility.gone
import ir.velvarex.etc.utlility.visible
import org.koin.android.viewmodel.ext.android.viewModel

class CreditResetPasswordActivity :
    BaseKeyboardActionsActivity(), Keyboard {
    /**
     * Assigned in initialize. If the constructor throws there, the property stays unset, and the
     * access in resetPasswordClicked throws inside that method's try, where the error is logged.
     */
    private lateinit var creditPasswordController: PasswordController
    /**
     * Koin resolves this lazily on first access and scopes it to this activity, so the controller
     * and the observer share the same instance.
     */
    private val viewModel by viewModel<PasswordViewModel>()
    /**
     * Stays empty unless the launching intent carries the bundle and key that createIntent writes.
     * In that case resetPassword receives the empty string.
     */
    private var verifyCode: String = ""
    override fun onKeyboardVisible() {
        findViewById<SetButton>(R.id.btnResetPassword).gone()
        findViewById<SetTextView>(R.id.tvInfo).gone()
    }

    override fun onKeyboardGone() {
        findViewById<SetButton>(R.id.btnResetPassword).visible()
        findViewById<SetTextView>(R.id.tvInfo).visible()
    }

    /**
     * initialize must run after setContentView, because setupToolbar and the later handlers look
     * up views in activity_credit_reset_password.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupActivity(this@CreditResetPasswordActivity)
        setContentView(R.layout.activity_credit_reset_password)
        initialize()
    }

    /**
     * One try covers all three steps, so an exception from the PasswordController constructor
     * skips the rest. The later two steps catch their own errors and do not stop each other.
     */
    private fun initialize() {
        try {
            creditPasswordController =
                PasswordController(this, viewModel)
            setupToolbar()
            readVerifyCodeFromIntent()
            observeViewModel()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.pass_err_13), e)
        }
    }

    private fun setupToolbar() {
        try {
            findViewById<RelativeLayout>(R.id.rlWallet).gone()
            findViewById<ImageView>(R.id.ivPageIcon).setImageResource(R.drawable.ic_split_payment)
            findViewById<SetTextView>(R.id.tvPageName).text =
                getString(R.string.credit_page_title)
            findViewById<View>(R.id.ivBack).setOnClickListener {
                onBackPressed()
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.pass_err_12), e)
        }
    }

    /**
     * The keys are built from simpleName, for example "CreditResetPasswordActivity_BUNDLE_KEY".
     * They match createIntent only because both sides compute them the same way.
     */
    private fun readVerifyCodeFromIntent() {
        try {
            if (intent.getBundleExtra(CreditResetPasswordActivity::class.java.simpleName + "_BUNDLE_KEY") != null) {
                val bundle =
                    intent.getBundleExtra(CreditResetPasswordActivity::class.java.simpleName + "_BUNDLE_KEY")
                if (bundle != null) {
                    if (bundle.containsKey(CreditResetPasswordActivity::class.java.simpleName + "_verify_code")) {
                        verifyCode =
                            bundle.getString(CreditResetPasswordActivity::class.java.simpleName + "_verify_code")!!
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.pass_err_14), e)
        }
    }

    /**
     * Both fields are trimmed before comparison, so "  abc " and "abc" count as equal and "abc" is
     * what gets sent. A failed validation returns before the controller is called.
     */
    fun resetPasswordClicked(view: View?) {
        try {
            val password =
                findViewById<SetInputViewV2>(R.id.setInputViewV2Password).getEditText().text.toString()
                    .trim()
            val repeatPassword =
                findViewById<SetInputViewV2>(R.id.setInputViewV2RepeatPassword).getEditText().text.toString()
                    .trim()
            if (!validatePasswords(password, repeatPassword)) return
            creditPasswordController.resetPassword(password, verifyCode)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.pass_err_18), e)
        }
    }

    /**
     * The checks run in a fixed order, and the first failure shows its own dialog and stops. For
     * example, an empty password with a non-empty repeat shows only pass_err_16 and never reaches
     * the mismatch check.
     */
    private fun validatePasswords(password: String, repeatPassword: String): Boolean {
        if (password == "") {
            AppLogger.showAlertDialog(
                this@CreditResetPasswordActivity,
                "",
                AppUtils.getString(R.string.pass_err_16)
            )
            return false
        }
        if (repeatPassword == "") {
            AppLogger.showAlertDialog(
                this@CreditResetPasswordActivity,
                "",
                AppUtils.getString(R.string.pass_err_17)
            )
            return false
        }
        if (password != repeatPassword) {
            AppLogger.showAlertDialog(
                this@CreditResetPasswordActivity,
                "",
                AppUtils.getString(R.string.pass_err_15)
            )
            return false
        }
        return true
    }

    /**
     * The observer is tied to this activity's lifecycle. The call to setResetState(false) after it
     * can only deliver false here, which handleResetState ignores.
     */
    private fun observeViewModel() {
        try {
            viewModel.resetLiveData.observe(this) { isResetPassword: Boolean -> handleResetState(isResetPassword) }
            viewModel.setResetState(false)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.pass_err_10), e)
        }
    }

    /**
     * Only true reaches the animation. False values, such as the one seeded in observeViewModel,
     * do nothing.
     */
    private fun handleResetState(isResetPassword: Boolean) {
        if (isResetPassword) {
            try {
                playResetAnimation()
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.pass_err_11), e)
            }
        }
    }

    /**
     * One AlphaAnimation instance, going from 0.2 to 1.0 alpha over 1500 ms, is started on three
     * views. Its end listener drives the navigation. The text, colour and icon are swapped right
     * after the start, so the views fade in with the success state already shown.
     */
    private fun playResetAnimation() {
        try {
            val anim = AlphaAnimation(
                0.2f,
                1.0f
            )
            anim.duration = 1500
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    navigateAfterAnimation()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            findViewById<SetTextView>(R.id.tvLockPassword).startAnimation(anim)
            findViewById<ImageView>(R.id.ivLock).startAnimation(anim)
            findViewById<SetButton>(R.id.btnResetPassword).startAnimation(anim)
            findViewById<SetTextView>(R.id.tvLockPassword).text =
                AppUtils.getString(R.string.pass_success_4)
            findViewById<SetTextView>(R.id.tvLockPassword).setTextColor(
                AppUtils.getAppColor(
                    R.color.light_green1
                )
            )
            findViewById<ImageView>(R.id.ivLock).setImageDrawable(
                AppUtils.getDrawableById(
                    this@CreditResetPasswordActivity,
                    R.drawable.ic_unlock_gradient_green
                )
            )
            // Disabling the button and greying it stops a second reset from starting while the 1.5
            // s animation runs before navigation.
            findViewById<SetButton>(R.id.btnResetPassword).setEnabled(false)
            findViewById<SetButton>(R.id.btnResetPassword).setButtonBackground(R.drawable.shape_button_filled_grey)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.pass_err_19), e)
        }
    }

    /**
     * finish after startActivity removes this form from the back stack, so Back from the main
     * credit screen does not return to it.
     */
    private fun navigateAfterAnimation() {
        try {
            val intent =
                CreditMainActivity.companion.createIntent(this@CreditResetPasswordActivity)
            startActivity(intent)
            finish()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.pass_err_20), e)
        }
    }


    companion object {
        /**
         * Nests the verify code in its own Bundle under the same simpleName-based keys that
         * readVerifyCodeFromIntent reads.
         */
        fun createIntent(context: Context, verifyCode: String): Intent {
            val bundle = Bundle()
            bundle.putString(CreditResetPasswordActivity::class.java.simpleName + "_verify_code", verifyCode)
            val intent = Intent(context, CreditResetPasswordActivity::class.java)
            intent.putExtra(CreditResetPasswordActivity::class.java.simpleName + "_BUNDLE_KEY", bundle)
            return intent
        }
    }
}
