/*
 * Shows the user's invitation code in a read-only field and lets them share it as text. On create,
 * the layout is set and an InvitationController is built over the Koin-provided view model. That
 * view model's invitationCode LiveData is observed, so each value it emits is written into the
 * field. The field is first filled from the stored MY_INVITATION_TOKEN preference when that value
 * passes InvitationCodeValidator. Otherwise the controller's loadInvitationCode is called.
 */
package ir.velvarex.etc.ui.menu.invitation

import android.text.InputType
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.sgom2.AppUtils
import com.google.sgom2.ErrorReporter
import com.google.sgom2.AppLogger
import com.google.sgom2.InvitationCodeValidator
import com.google.sgom2.InvitationController
import com.google.sgom2.InvitationViewModel
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity
import org.koin.android.viewmodel.ext.android.viewModel

class InvitationActivity : BaseActivity() {

    private lateinit var invitationController: InvitationController

    /**
     * Resolved lazily by Koin on first access, which happens when initInvitationController passes
     * it to the controller.
     */
    private val vm by viewModel<InvitationViewModel>()

    private fun initInvitationController() {
        try {
            invitationController = InvitationController(this, vm)
            // With this activity as owner, values arrive only while it is at least started, and
            // the observer is dropped on destroy. A null value sets the field to empty text.
            vm.invitationCode().observe(this,
                object : Observer<String> {
                    override fun onChanged(t: String?) {
                        setInvitationText(t)
                    }

                    private fun setInvitationText(invitationCode: String?) {
                        findViewById<TextInputEditText>(R.id.etInvitationCode).setText(invitationCode)
                    }
                })
            val invitationToken = G.preferences.getString("MY_INVITATION_TOKEN", "")
            // isNullOrEmpty is checked first, so the validator only sees non-empty strings. For
            // example, a missing preference yields "" and goes straight to loadInvitationCode.
            if (!invitationToken.isNullOrEmpty() && InvitationCodeValidator.isValid(invitationToken)) {
                findViewById<TextInputEditText>(R.id.etInvitationCode).setText(invitationToken)
            } else {
                invitationController.loadInvitationCode()
            }
            // The code field is read-only: no long-press menu and no keyboard input
            findViewById<TextInputEditText>(R.id.etInvitationCode).isLongClickable = false
            findViewById<TextInputEditText>(R.id.etInvitationCode).inputType = InputType.TYPE_NULL
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.InvitationActivity_initialInvitation_Exception), e)
        }
    }

    private fun setListeners() {
        findViewById<FloatingActionButton>(R.id.fabBack).setOnClickListener { onBackPressed() }
        findViewById<MaterialButton>(R.id.bOk).setOnClickListener { shareInvitation() }
    }

    private fun shareInvitation() {
        try {
            ErrorReporter.showToast(this, AppUtils.getString(R.string.simorq_log_m6))
            // The token is read from preferences, not from the text field.
            val shareMessage = AppUtils.getString(R.string.add_friends_message) + " " + G.preferences.getString("MY_INVITATION_TOKEN", "")
            AppUtils.shareText(this, "دعوت دوستان", "", shareMessage)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.InvitationActivity_invitationShare_Exception), e)
        }
    }

    override fun customizeOnCreate() {
        setContentView(R.layout.invitation_page)
        initInvitationController()
        setListeners()
    }
}
