/*
 * Asks for a national code before credit access. On start it fetches the profile through
 * SetPlusTaskRunner and prefills the field from the result. On submit it checks the code:
 * non-empty, exactly 10 characters, then ConnectivityHelper.isValidNationalCode. If the code
 * differs from G.preferenceHelper.nationalCode it calls changeNationalCode; otherwise it calls
 * checkRegistration. The outcome arrives on resultLiveData: a true first element opens
 * CreditForgetActivity and false opens CreditLoginActivity, with this screen finished in both
 * cases. The keyboard callbacks hide the register button and info text while typing.
 */
package ir.velvarex.etc.ui.credit.registeration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.sgom2.ActivityHelper
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.ConnectivityHelper
import com.google.sgom2.CreditRegisterViewModel
import com.google.sgom2.SetPlusTaskRunner
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetButton
import ir.velvarex.etc.customview.SetInputViewV2
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.model.setPlus.GetProfileResponseData
import ir.velvarex.etc.ui.credit.forget.CreditForgetActivity
import ir.velvarex.etc.ui.credit.login.CreditLoginActivity
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity
import ir.velvarex.etc.ui.model.Keyboard
import ir.velvarex.etc.utlility.gone
import ir.velvarex.etc.utlility.visible
import org.koin.android.viewmodel.ext.android.viewModel

class CreditRegisterActivity : BaseKeyboardActionsActivity(), Keyboard {
    private lateinit var creditRegisterController: SetPlusTaskRunner
    private val viewModel by viewModel<CreditRegisterViewModel>()
    override fun onKeyboardVisible() {
        findViewById<SetButton>(R.id.btnRegister).gone()
        findViewById<SetTextView>(R.id.tvInfo).gone()
    }

    override fun onKeyboardGone() {
        findViewById<SetButton>(R.id.btnRegister).visible()
        findViewById<SetTextView>(R.id.tvInfo).visible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupActivity(this@CreditRegisterActivity)
        setContentView(R.layout.activity_credit_register)
        initialize()
    }

    /**
     * The observers are registered before fetchProfile is called, so the profile result has a
     * handler to fill the field.
     */
    private fun initialize() {
        try {
            setupToolbar()
            creditRegisterController =
                SetPlusTaskRunner(this, viewModel)
            observeViewModel()
            creditRegisterController.fetchProfile()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.login_err_32), e)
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
            AppLogger.logError("", AppUtils.getString(R.string.login_err_30), e)
        }
    }


    /**
     * Only one request goes out per click. A changed code calls changeNationalCode and returns,
     * and checkRegistration runs only when the entered code equals
     * G.preferenceHelper.nationalCode.
     */
    fun creditRegisterClicked(view: View?) {
        try {
            val nationalCode =
                findViewById<SetInputViewV2>(R.id.setInputViewV2NationalId).getEditText().text.toString()
                    .trim()

            if (!validateNationalCode(nationalCode)) return

            if (nationalCode != G.preferenceHelper.nationalCode) {
                creditRegisterController.changeNationalCode(nationalCode)
                return
            }
            creditRegisterController.checkRegistration()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.login_err_31), e)
        }
    }

    /**
     * The length is checked after trimming, and each failure shows one dialog and stops. For
     * example, "12345" passes the empty check and fails with err_nationalcode_len, so
     * isValidNationalCode is only reached with exactly 10 characters.
     */
    private fun validateNationalCode(nationalCode: String): Boolean {
        if (nationalCode == "") {
            AppLogger.showAlertDialog(
                this@CreditRegisterActivity,
                "",
                AppUtils.getString(R.string.err_nationalcode_nm)
            )
            return false
        }
        if (nationalCode.length != 10) {
            AppLogger.showAlertDialog(
                this@CreditRegisterActivity,
                "",
                AppUtils.getString(R.string.err_nationalcode_len)
            )
            return false
        }
        if (!ConnectivityHelper.isValidNationalCode(nationalCode)) {
            AppLogger.showAlertDialog(
                this@CreditRegisterActivity,
                "",
                AppUtils.getString(R.string.err_nationalcode_validation)
            )
            return false
        }
        return true
    }


    /**
     * Each LiveData is seeded with null right after its observer is attached. Both handlers return
     * on null, so those values cause neither a prefill nor navigation.
     */
    private fun observeViewModel() {
        try {
            viewModel.profileLiveData.observe(this) { profileResponseData: GetProfileResponseData? -> fillNationalCode(profileResponseData) }
            viewModel.setProfile(null)
            viewModel.resultLiveData.observe(this) { booleanStringPair: Pair<Boolean, String>? -> navigateAfterCheck(booleanStringPair) }
            viewModel.resetResult(null)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.login_err_33), e)
        }
    }

    /**
     * The nationalCode field of a non-null profile replaces whatever is in the input.
     */
    private fun fillNationalCode(profileResponseData: GetProfileResponseData?) {
        if (profileResponseData == null) return
        try {
            val etMobileNumber: EditText = findViewById<SetInputViewV2>(R.id.setInputViewV2NationalId).getEditText()
            etMobileNumber.setText(profileResponseData.nationalCode!!)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.login_err_35), e)
        }
    }


    /**
     * Only the Boolean half of the pair is read. Both branches finish this activity, so Back does
     * not return to the registration form.
     */
    private fun navigateAfterCheck(isFirstLogin: Pair<Boolean, String>?) {
        if (isFirstLogin == null) return
        try {
            if (isFirstLogin.first) {
                startActivity(CreditForgetActivity.createIntent(this))
                finish()
            } else {
                startActivity(CreditLoginActivity.createIntent(this))
                finish()
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.login_err_34), e)
        }
    }
    companion object {
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, CreditRegisterActivity::class.java)
            return intent
        }
    }
}
