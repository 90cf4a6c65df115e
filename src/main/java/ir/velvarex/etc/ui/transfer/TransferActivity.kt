/*
 * Collects a receiver phone number and an amount, checks them, and passes them to
 * TransferController, which runs the transfer and the contact picker. customizeOnCreate sets the
 * layout, then builds the controller and its observer, then attaches the listeners, so the
 * controller exists before any click can reach it. The receiver field is filled by typing or by
 * the value vm.receiverNumber() emits, which the activity observes. The amount field reformats
 * itself on each edit and copies the value into the submit button's label. Picking a contact goes
 * through a READ_CONTACTS check, a rationale dialog and the permission request, and the picked
 * contact comes back through onActivityResult.
 */
package ir.velvarex.etc.ui.transfer

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.sgom2.AppResources
import com.google.sgom2.AppUtils
import com.google.sgom2.AppLogger
import com.google.sgom2.ConnectivityHelper
import com.google.sgom2.HelpCommands
import com.google.sgom2.TransferController
import com.google.sgom2.TransferViewModel
import cn.pedant.SweetAlert.SweetAlertDialog
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity
import ir.velvarex.etc.database.ObjectBox
import org.koin.android.viewmodel.ext.android.viewModel

class TransferActivity : BaseActivity() {

    /**
     * Assigned only in initTransferController; if that constructor throws, the error is logged and
     * any later access to this field throws.
     */
    private lateinit var transferController: TransferController

    /**
     * Resolved lazily through Koin and passed to the controller, so the activity and controller
     * work on the same instance.
     */
    private val vm: TransferViewModel by viewModel()

    /**
     * Sent with the READ_CONTACTS request and checked in onRequestPermissionsResult to recognise
     * its answer.
     */
    private val permissionRequestCode = 1



    /**
     * Any exception from building the controller or registering the observer is logged under a
     * fixed message and not rethrown, so the screen still opens.
     */
    private fun initTransferController(){
            try {
                transferController = TransferController(this, vm)
                // The observer is tied to this activity's lifecycle; each emitted number replaces
                // the receiver field's text, which also triggers that field's TextWatcher.
                vm.receiverNumber().observe(this, Observer {
                    findViewById<TextInputEditText>(R.id.etMobileReceive).setText(it)
                })
                HelpCommands.reset()

            }catch (e:Exception){
                AppLogger.logError("", AppUtils.getString(R.string.TransferActivity_transferInitial_Exception),e)
            }
    }


    private fun setupListeners() {

        // Hides the keyboard before going back; any exception from either call is swallowed.
        findViewById<FloatingActionButton>(R.id.fabBack).setOnClickListener {
            try {
                AppUtils.hideKeyboard(this)
                onBackPressed()
            }catch (e:Exception){

            }
        }

        findViewById<FloatingActionButton>(R.id.fabHelp).setOnClickListener {
            showHelpCommands()
        }

        findViewById<FloatingActionButton>(R.id.bMobileContact).setOnClickListener {
            checkContactsPermission()
        }
        findViewById<MaterialButton>(R.id.bOk).setOnClickListener {
            submitTransfer()
        }

        findViewById<TextInputEditText>(R.id.etAmount).addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                val etamo = findViewById<TextInputEditText>(R.id.etAmount)
                // Removing the watcher before setText stops the reformatted text from calling
                // afterTextChanged again in an endless loop.
                etamo.removeTextChangedListener(this)
                try {
                    // The text is converted by toEnglishDigits, parsed as a Long and formatted;
                    // empty or non-numeric text makes toLong throw and sends control to the catch
                    // below.
                    val amo = AppResources.formatNumber(AppResources.toEnglishDigits(findViewById<TextInputEditText>(R.id.etAmount).text.toString()).toLong())
                    findViewById<TextInputEditText>(R.id.etAmount).setText(amo)
                    // Puts the cursor after the last character, because setText would otherwise
                    // reset its position.
                    findViewById<TextInputEditText>(R.id.etAmount).setSelection(findViewById<TextInputEditText>(R.id.etAmount).text!!.length)

                    findViewById<MaterialButton>(R.id.bOk).setText("$amo تومان انتقال")
                }catch (e:Exception){
                    // When the text cannot be parsed, for example after the field is cleared, the
                    // button returns to its default label.
                    findViewById<MaterialButton>(R.id.bOk).setText(AppUtils.getString(R.string.transfer_page_bOk_string))
                }
                // Re-attaches this watcher so the next edit is formatted too.
                findViewById<TextInputEditText>(R.id.etAmount).addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })


        findViewById<TextInputEditText>(R.id.etMobileReceive).addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable) {
                try {
                    // The rewrite happens only when the raw text starts with "+98" or "98". Text
                    // shorter than three characters makes substring throw, and the empty catch
                    // leaves the text unchanged.
                    val num = AppUtils.normalizePhoneNumber(s.toString())

                    // فقط در صورتی که شماره با +98 یا ۹۸ شروع شود
                    if (s.toString().substring(0, 3) == "+98" || s.toString().substring(0, 2) == "98") {

                        // Replaces the typed text with the normalized number and moves the cursor
                        // to its end.
                        findViewById<TextInputEditText>(R.id.etMobileReceive).setText(num)
                        findViewById<TextInputEditText>(R.id.etMobileReceive).setSelection(findViewById<TextInputEditText>(R.id.etMobileReceive).text!!.length)
                    }

                } catch (e: Exception) {
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

    }

    /**
     * The network check comes first, so no validation or transfer happens offline. Any exception,
     * including a failed parse, is logged under a fixed message.
     */
    private fun submitTransfer() {
        try {

            if(!ConnectivityHelper.checkNetworkOrPrompt(this)) return

            AppResources.hideKeyboard(this, findViewById(R.id.bOk))
            if (validateInputs()) {
                // The trimmed amount is converted, parsed and multiplied by ten; entering 1000
                // passes 10000 to transfer together with the trimmed phone text.
                val amount = AppResources.toEnglishDigits(findViewById<TextInputEditText>(R.id.etAmount).text.toString().trim()).toLong()*10
                transferController.transfer(
                        findViewById<TextInputEditText>(R.id.etMobileReceive).text.toString().trim(),
                        amount
                        )
            }

        }catch (e:Exception){
            AppLogger.logError("",AppUtils.getString(R.string.TransferActivity_transfer_Exception),e)
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which sets an error on its own
     * layout and returns false. Bounds are inclusive, so 100 and 500000 both pass.
     */
    private fun validateInputs(): Boolean {

        // Runs before the old errors are cleared, so with no profile, earlier field errors stay
        // visible while the controller handles the missing profile.
        if (!ObjectBox.isProfileExist()) {
            transferController.onProfileMissing()
            return false
        }

        // Clears both errors on each call so that only the current failure is shown.
        findViewById<TextInputLayout>(R.id.tilMobileReceive).error = null
        findViewById<TextInputLayout>(R.id.tilAmount).error = null



        if (findViewById<TextInputEditText>(R.id.etMobileReceive).text.toString().trim() == "") {
            findViewById<TextInputLayout>(R.id.tilMobileReceive).error = AppUtils.getString(R.string.error_transfer_phoneNumber_null)
            return false
        }

        // Only the length is checked: any 11-character trimmed text passes, whatever its
        // characters.
        if (findViewById<TextInputEditText>(R.id.etMobileReceive).text.toString().trim().length != 11) {
            findViewById<TextInputLayout>(R.id.tilMobileReceive).error = AppUtils.getString(R.string.error_transfer_phoneNumber_wrong)
            return false
        }



        if (findViewById<TextInputEditText>(R.id.etAmount).text.toString().trim() == "") {
            findViewById<TextInputLayout>(R.id.tilAmount).error = AppUtils.getString(R.string.error_transfer_amount_null)
            return false
        }
        // Unlike the empty check, this parses the untrimmed text; a parse failure throws to
        // submitTransfer's catch.
        if (AppResources.toEnglishDigits(findViewById<TextInputEditText>(R.id.etAmount).text.toString()).toLong() < 100) {
            findViewById<TextInputLayout>(R.id.tilAmount).error = AppUtils.getString(R.string.error_transfer_amount_min)
            return false
        }
        if (AppResources.toEnglishDigits(findViewById<TextInputEditText>(R.id.etAmount).text.toString()).toLong() > 500000) {
            findViewById<TextInputLayout>(R.id.tilAmount).error = AppUtils.getString(R.string.error_transfer_amount_max)
            return false
        }



        return true
    }


    /**
     * With the permission already granted, the contact picker opens at once; otherwise the
     * rationale dialog is shown first.
     */
    private fun checkContactsPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

            showPermissionRationale()

        } else {
            transferController.pickContact()  
        }
    }

    /**
     * The dialog can be cancelled by back or an outside touch, which closes it without requesting
     * anything; only the confirm button leads to requestContactsPermission.
     */
    private fun showPermissionRationale(){
        val alert = SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
        alert?.setCancelable(true)
        alert?.setCanceledOnTouchOutside(true)
        alert?.setTitleText("")
        alert?.setContentText(AppUtils.getString(R.string.contact_permission))
        alert?.setConfirmText("پذیرفتن")
        alert.show()
        // The listener is attached after show(), which still works because it is only needed once
        // the user taps confirm.
        alert?.setConfirmClickListener {
            alert?.hide()
            alert?.dismiss()
            requestContactsPermission()
        }
    }

    private fun requestContactsPermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_CONTACTS), permissionRequestCode)
    }

    private fun showHelpCommands(){
        try {

            // The count of 5 matches the length of each array; the views, empty strings and help
            // texts are read by position, so their order must stay aligned.
            HelpCommands.show(
                this,
                5,
                intArrayOf(2,2,1,2,2),
                arrayOf(
                    findViewById(R.id.rl_header),
                    findViewById(R.id.tilMobileReceive),
                    findViewById(R.id.bMobileContact),
                    findViewById(R.id.tilAmount),
                    findViewById(R.id.bOk)),
                arrayOf("","","","",""),
                arrayOf(
                    AppUtils.getString(R.string.transfer_page_tvTitle_help),
                    AppUtils.getString(R.string.transfer_page_tilMobileReceive_help),
                    AppUtils.getString(R.string.transfer_page_bMobileContact_help),
                    AppUtils.getString(R.string.transfer_page_tilAmount_help),
                    AppUtils.getString(R.string.transfer_page_bOk_help))
            )


        }catch (e:Exception){
            AppLogger.logError("",AppUtils.getString(R.string.TransferActivity_showHelpCommands_Exception),e)
        }
    }

    /**
     * The order matters: the layout must exist before the controller's observer and the listeners
     * look up views.
     */
    override fun customizeOnCreate() {

        setContentView(R.layout.transfer_page)
        initTransferController()
        setupListeners()
    }

    override fun onActivityResult(reqCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(reqCode, resultCode, data)

        // Any OK result is sent to the controller whatever its request code. A null intent makes
        // data!! throw, which is logged.
        if (resultCode == Activity.RESULT_OK) {
            try{
                transferController.handleContactResult( data!!)
            }catch (e:Exception){
                AppLogger.logError("",AppUtils.getString(R.string.TransferActivity_onActivityResult_Exception),e)
            }

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == permissionRequestCode) {
            // An empty grantResults, which the platform can return when the request is
            // interrupted, counts as denied and shows the rationale text as a toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                transferController.pickContact()
            } else {
                AppLogger.showToast(  AppUtils.getString(R.string.contact_permission))

            }
        }
    }
}
