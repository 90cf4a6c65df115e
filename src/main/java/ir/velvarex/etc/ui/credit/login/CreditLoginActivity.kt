/*
 * Takes the credit password and routes the user once login returns a result. A login click trims
 * the password, rejects an empty one with an alert, and passes the rest to CreditLoginHandler,
 * which shares CreditLoginViewModel with this screen. When the view model posts a Pair, its first
 * value picks the next screen: true opens CreditForgetActivity, false opens CreditLockActivity
 * with a shared-element transition on the lock icon. Each navigation finishes this activity, and a
 * separate button opens the forget screen directly.
 */
package ir.velvarex.etc.ui.credit.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import com.google.sgom2.ActivityHelper
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.CreditLoginHandler
import kotlin.Pair
import com.google.sgom2.CreditLoginViewModel
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetInputViewV2
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.ui.credit.forget.CreditForgetActivity
import ir.velvarex.etc.ui.credit.lock.CreditLockActivity
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity
import ir.velvarex.etc.ui.model.Keyboard
import ir.velvarex.etc.utlility.gone
import org.koin.android.viewmodel.ext.android.viewModel

class CreditLoginActivity : BaseKeyboardActionsActivity(), Keyboard {

    companion object {
        fun createIntent(context: Context) =
            Intent(context, CreditLoginActivity::class.java)
    }


    /**
     * Resolved lazily through Koin and passed to CreditLoginHandler, so the handler and the
     * observer in observeViewModel work with the same instance.
     */
    private val viewModel: CreditLoginViewModel by viewModel()

    /**
     * Assigned in initController; if that failed, login throws inside btnLoginClicked, whose catch
     * logs it.
     */
    private lateinit var creditLoginController : CreditLoginHandler


    /**
     * Both keyboard callbacks are empty, so this layout does not change when the soft keyboard
     * shows or hides.
     */
    override fun onKeyboardVisible() {
    }

    override fun onKeyboardGone() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityHelper.setupActivity(this)
        // Set before initController because setupToolbar finds its views with findViewById.
        setContentView(R.layout.activity_credit_login)

        initController()
    }

    private fun initController() {
        try {
            creditLoginController = CreditLoginHandler(this, viewModel)

            setupToolbar()
            observeViewModel()

        } catch (e : Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_credit_login_initialize), e)
        }
    }


    private fun setupToolbar() {
        try {
            val rlWallet : RelativeLayout = findViewById(R.id.rlWallet)
            gone(rlWallet)

            val ivPageIcon : ImageView = findViewById(R.id.ivPageIcon)
            ivPageIcon.setImageResource(R.drawable.ic_credit)

            val tvPageName : SetTextView = findViewById(R.id.tvPageName)
            tvPageName.text = getString(R.string.forget_password)


            val ivBack : View = findViewById(R.id.ivBack)
            ivBack.setOnClickListener {
                onBackPressed()
            }
        } catch (e : Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_credit_login_setup_toolbar), e)
        }
    }

    fun btnLoginClicked(view : View) {
        try {
            val setInputViewV2Password : SetInputViewV2 = findViewById(R.id.setInputViewV2Password)
            val password = setInputViewV2Password.getEditText().text.toString().trim()

            // Because of the trim, a password of only spaces counts as empty and is stopped here
            // before reaching the handler.
            if (password == "") {
                AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.error_no_password))
                return
            }

            creditLoginController.login(password)


        } catch (e : Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_btnLogin), e)
        }
    }

    fun btnForgetClicked(view : View) {
        try {
            startActivity(CreditForgetActivity.createIntent(this))
            // Finishing the login screen means Back on the forget screen does not return here.
            finish()
        } catch (e : Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_btnForget), e)
        }
    }

    private fun navigateToLock() {
        try {
            val lockView : ImageView = findViewById(R.id.ivLock)
            // The shared-element animation pairs ivLock with the view carrying this transition
            // name on the lock screen.
            val options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, lockView, getString(R.string.ivLock_transition_name))
            startActivity(CreditLockActivity.launcher.createIntent(this), options.toBundle())
            finish()
        } catch (e : Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_navigate_to_lock), e)
            // Fall back to opening the lock screen without the shared-element transition
            startActivity(CreditLockActivity.launcher.createIntent(this))
            finish()
        }
    }

    private fun observeViewModel() {
        try {
            // Every new result goes to routeAfterLogin, which returns without action on null.
            viewModel.getResult().observe(this, Observer { isFirstLogin ->
                routeAfterLogin(isFirstLogin)
            })

            // Cleared to null right after observing, so an older result held by the view model is
            // replaced and routeAfterLogin does not navigate on it.
            viewModel.setResult(null)
        } catch (e : Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_credit_login_observe_view_model), e)
        }
    }

    private fun routeAfterLogin(isFirstLogin: Pair<Boolean, String>?) {

        if (isFirstLogin == null)
            return

        try {
            // A result of (true, any text) opens the forget screen; (false, any text) goes through
            // navigateToLock.
            if (isFirstLogin.first) {
                startActivity(CreditForgetActivity.createIntent(this))
                finish()
            } else
                navigateToLock()
        } catch (e : Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_route_after_login), e)
        }

    }

}
