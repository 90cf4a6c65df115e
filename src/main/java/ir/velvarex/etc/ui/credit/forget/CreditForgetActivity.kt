/*
 * Collects the user's national code to start a credit password reset. A button click trims and
 * validates the input and compares it with the code in G.preferenceHelper. Only on a match does it
 * move to the RECEIVE_SMS permission step, which ends in runController handing the work to
 * ForgotPasswordHandler. The handler and this screen share ForgetViewModel: when its forget result
 * becomes true, the observer opens CreditVerifyActivity and closes this screen. The handler is
 * built in onCreate after the layout is set, so every later click depends on initController having
 * completed.
 */
package ir.velvarex.etc.ui.credit.forget

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.sgom2.ActivityHelper
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.DialogModel
import com.google.sgom2.ForgetViewModel
import com.google.sgom2.ForgotPasswordHandler
import com.google.sgom2.SetDialog
import com.google.sgom2.ConnectivityHelper
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetButton
import ir.velvarex.etc.customview.SetInputViewV2
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.ui.credit.verify.CreditVerifyActivity
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity
import ir.velvarex.etc.ui.model.Keyboard
import ir.velvarex.etc.utlility.gone
import ir.velvarex.etc.utlility.visible
import org.koin.android.viewmodel.ext.android.viewModel

class CreditForgetActivity : BaseKeyboardActionsActivity(), Keyboard {

    companion object {
        /**
         * Builds the intent that opens this screen; it carries no extras.
         */
        fun createIntent(context: Context) =
            Intent(context, CreditForgetActivity::class.java)
    }


    /**
     * Resolved lazily through Koin and passed to ForgotPasswordHandler, so the handler and the
     * observer in observeViewModel work with the same instance.
     */
    private val viewModel: ForgetViewModel by viewModel()

    /**
     * onRequestPermissionsResult compares against this code to recognise the RECEIVE_SMS request;
     * results for any other code are ignored there.
     */
    private val smsPermissionRequestCode = 1
    /**
     * Assigned only in initController; if that step threw, runController's access throws and is
     * caught and logged there instead of crashing the screen.
     */
    private lateinit var creditForgetController : ForgotPasswordHandler


    /**
     * Hides the reset button and the info text while the soft keyboard is open; onKeyboardGone
     * shows both again.
     */
    override fun onKeyboardVisible() {
        val btn : SetButton = findViewById(R.id.btnForgetPassword)
        gone(btn)

        val tvInfo : SetTextView = findViewById(R.id.tvInfo)
        gone(tvInfo)
    }

    override fun onKeyboardGone() {
        val btn : SetButton = findViewById(R.id.btnForgetPassword)
        visible(btn)

        val tvInfo : SetTextView = findViewById(R.id.tvInfo)
        visible(tvInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityHelper.setupActivity(this)
        // The layout must be set before initController, because setupToolbar and the click
        // handlers find their views with findViewById.
        setContentView(R.layout.activity_credit_forget)

        initController()
    }

    private fun initController() {
        // An exception in any of the three steps is logged and the remaining steps are skipped, so
        // the screen can be left without toolbar setup or observer.
        try {
            creditForgetController = ForgotPasswordHandler(this, viewModel)

            setupToolbar()
            observeViewModel()

        } catch (e : Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_initialize), e)
        }
    }

    private fun setupToolbar() {
        try {
            val rlWallet : RelativeLayout = findViewById(R.id.rlWallet)
            // The shared toolbar's wallet area is hidden on this screen, and its icon and title
            // are set for the credit reset page.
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
            AppLogger.logError("", AppUtils.getString(R.string.error_settup_toolbar), e)
        }
    }

    fun forgetPasswordClicked(view : View) {
        try {
            val setInputViewV2NationalId : SetInputViewV2 = findViewById(R.id.setInputViewV2NationalId)
            // Trimming comes first, so ten digits typed with surrounding spaces still pass the
            // length check.
            val nationalCode = setInputViewV2NationalId.getEditText().text.toString().trim()

            // validateNationalCode shows its own alert on failure, so nothing more happens here
            // when it returns false.
            if (validateNationalCode(nationalCode)) {
                val savedNationalCode = G.preferenceHelper.nationalCode

                // Only the national code already stored in the app may continue
                if (nationalCode == savedNationalCode) {
                    launchActivity()
                } else {
                    AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.error_national_code_no_match))
                }
            }

        } catch (e : Exception) {
            AppLogger.logError("", AppUtils.getString( R.string.error_forget_password), e)
        }
    }

    /**
     * The checks run in order: empty, length 10, then ConnectivityHelper. The first failure shows its
     * own alert and returns false, so only one message appears.
     */
    private fun validateNationalCode(nationalCode: String) : Boolean {
        // With 9 characters typed, the empty test passes, the length test shows its alert and
        // returns false, and ConnectivityHelper.isValidNationalCode is never called.
        if (nationalCode == "") {
            AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.error_empty_nationalCode))
            return false
        } else if (nationalCode.length != 10) {
            AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.error_length_national_code))
            return false
        } else if (!ConnectivityHelper.isValidNationalCode(nationalCode)) {
            AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.error_invalid_national_code))
            return false
        }

        return true
    }

    private fun observeViewModel() {
        try {
            // The observer runs for each new forget result while the screen is active;
            // navigateToVerify acts only on true.
            viewModel.getForgetResult().observe(this, Observer { isForget ->
                navigateToVerify(isForget)
            })

            // Sets the result to false right after observing, so an earlier true held by the view
            // model is replaced and does not open the verify screen by itself.
            viewModel.setForgetResult(false)
        } catch (e : Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_observeViewModel), e)
        }
    }

    private fun navigateToVerify(isForget: Boolean) {
        if (isForget) {
            try {
                startActivity(CreditVerifyActivity.createIntent(this))
                // Finishing removes this screen from the back stack, so Back on the verify screen
                // does not return here.
                finish()
            } catch (e : Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_navigate_to_verify), e)
            }
        }

    }

    /**
     * Both permission outcomes end here: permission granted, or the rationale dialog cancelled.
     */
    fun runController() {
        try {
            creditForgetController.requestPasswordReset()
        } catch (e : Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_run_controller), e)
        }
    }


    /**
     * When RECEIVE_SMS is already granted the reset starts at once; otherwise the rationale dialog
     * decides the next step.
     */
    fun launchActivity() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECEIVE_SMS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            showPermissionDialog()
        } else {
            runController()
        }
    }

    fun showPermissionDialog() {
        // Each call builds a new dialog: confirm asks the system for RECEIVE_SMS, cancel goes
        // straight on to runController.
        val permissionDialog = SetDialog(this)
        val dialogMode =
            DialogModel(
                DialogModel.DialogType.INFORMATION,
                "",
                AppUtils.getString(R.string.error_permissions_rationale),
                "",
                null,
                null,
                true
            )
        permissionDialog.model = dialogMode
        permissionDialog.setConfirmListener(object : SetDialog.ConfirmClickListener {
            override fun onSetDialogConfirmClicked(dialog: SetDialog) {
                AppLogger.debug("permissionDialog.setOnConfirmClickListener")
                requestPermissions()
            }
        })
        // Without the permission the reset still goes ahead
        permissionDialog.setCancelListener(object : SetDialog.CancelClickListener {
            override fun onSetDialogCancelClicked(dialog: SetDialog) {
                AppLogger.debug("permissionDialog.setOnCancelClickListener")
                runController()
            }
        })
        permissionDialog.initViews()
        permissionDialog.applyModel()
        permissionDialog.show()
    }

    private fun requestPermissions() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.RECEIVE_SMS),
            smsPermissionRequestCode
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == smsPermissionRequestCode) {
            // An empty grantResults array counts as a refusal, as does a denied first entry; both
            // bring the rationale dialog back, where cancelling still lets the reset continue.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                runController()
            } else {
                showPermissionDialog()
            }
            return
        }
    }



}
