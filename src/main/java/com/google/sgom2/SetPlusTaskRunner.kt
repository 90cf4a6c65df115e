/*
 * Runs the profile and registration calls behind a credit registration screen, each inside a block
 * passed to AppUtils.runInBackground, with results handed back on the activity's UI thread.
 * fetchProfile loads the profile into the view model, while changeNationalCode starts a chain:
 * after a successful update it calls checkRegistration, which calls loginWithStoredCredentials for
 * a registered customer, which posts the login outcome to the view model. One loading dialog is
 * shown at the start of each call. The mobile number and national code pass between steps through
 * G.preferenceHelper, and failed calls end in an error, retry or support dialog.
 */
package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetLoadingDialog
import ir.velvarex.etc.model.setPlus.ChangeProfileRequest2
import ir.velvarex.etc.model.setPlus.CtmsIsRegisterRequest
import ir.velvarex.etc.model.setPlus.CtmsUserLoginRequest
import ir.velvarex.etc.model.setPlus.GetProfileResponse
import ir.velvarex.etc.network.setPlus.changeProfile2
import ir.velvarex.etc.network.setPlus.ctmsIsRegister
import ir.velvarex.etc.network.setPlus.ctmsUserLogin
import ir.velvarex.etc.network.setPlus.getProfile

/**
 * Holds the activity used for network calls, dialogs and thread switching, and the view model that
 * receives profile and login results.
 */
class SetPlusTaskRunner(
    val activity: Activity,
    val viewModel: CreditRegisterViewModel
) {
    /**
     * The same dialog instance is shown and dismissed by every call and by every dialog helper
     * below.
     */
    private var loadingDialog = SetLoadingDialog(activity)

    fun fetchProfile() {
        loadingDialog.showSetLoading()
        AppUtils.runInBackground {
            try {
                val response = getProfile(activity)
                // Only a response code equal to "00000" takes the success branch, here and in the
                // other calls; any other code is shown together with the server message.
                if (response.code == "00000") {
                    val getProfileResponse = response.result as GetProfileResponse?
                    val profile = getProfileResponse?.data!!
                    // The national code is stored before the UI update so that later calls such as
                    // checkRegistration read the fetched value; a null code leaves the stored
                    // value unchanged.
                    profile.nationalCode?.let { G.preferenceHelper.setNationalCode(it) }

                    activity.runOnUiThread {
                        loadingDialog.dismissLoading()
                        viewModel.setProfile(profile)
                    }
                } else {
                    // Failures in this call use the retry dialog, whose confirm button calls
                    // fetchProfile again.
                    showRetryDialog(
                        AppUtils.getString(R.string.base_ProcessFailed) + " " + response.code,
                        response.message
                    )
                }
            } catch (e: Exception) {
                AppLogger.logError(
                    "",
                    AppUtils.getString(R.string.getProfile_ServiceCall),
                    e
                )
                showRetryDialog(
                    "",
                    AppUtils.getString(R.string.baseActivity_messageJsonParseError)
                )
            }
        }
    }

    fun changeNationalCode(nationalCode: String) {
        loadingDialog.showSetLoading()
        AppUtils.runInBackground {
            try {
                val changeProfileRequest = ChangeProfileRequest2(nationalCode)
                val response = changeProfile2(activity, changeProfileRequest)
                if (response.code == "00000") {
                    // The code is stored only after the server accepts it, because
                    // checkRegistration reads the national code back from preferences.
                    G.preferenceHelper.setNationalCode(
                        nationalCode
                    )
                    activity.runOnUiThread {
                        loadingDialog.dismissLoading()
                        // This runs on the UI thread after the spinner is dismissed;
                        // checkRegistration shows the spinner again and moves back to the
                        // background.
                        checkRegistration()
                    }
                } else {
                    showErrorDialog(
                        AppUtils.getString(R.string.base_ProcessFailed) + " " + response.code,
                        response.message
                    )
                }
            } catch (e: Exception) {
                AppLogger.logError(
                    "",
                    AppUtils.getString(R.string.changeProfile_ServiceCall),
                    e
                )
                showErrorDialog("", AppUtils.getString(R.string.baseActivity_messageJsonParseError))
            }
        }
    }

    fun checkRegistration() {
        loadingDialog.showSetLoading()
        AppUtils.runInBackground {
            try {
                // The request is built from stored preferences, so it uses the national code saved
                // by fetchProfile or changeNationalCode.
                val ctmsIsRegisterRequest = CtmsIsRegisterRequest(
                    G.preferenceHelper.getMobile(),
                    G.preferenceHelper.getNationalCode()
                )
                val response = ctmsIsRegister(activity, ctmsIsRegisterRequest)
                if (response.code == "00000") {
                    // A success response without a result throws here and ends in the error
                    // dialog.
                    val isRegistered = response.result!!.data.isRegistered
                    if (isRegistered) {
                        activity.runOnUiThread {
                            loadingDialog.dismissLoading()
                            loginWithStoredCredentials()
                        }
                    } else {
                        // An unregistered customer gets the support dialog, whose confirm button
                        // contacts support and whose cancel button finishes the activity.
                        showSupportDialog(
                            "",
                            AppUtils.getString(R.string.bba_nationalCodeChanged)
                        )
                    }
                } else {
                    showErrorDialog(
                        AppUtils.getString(R.string.base_ProcessFailed) + " " + response.code,
                        response.message
                    )
                }
            } catch (e: Exception) {
                AppLogger.logError(
                    "",
                    AppUtils.getString(R.string.ctmsIsRegister_ServiceCall),
                    e
                )
                showErrorDialog("", AppUtils.getString(R.string.baseActivity_messageJsonParseError))
            }
        }
    }

    fun loginWithStoredCredentials() {
        loadingDialog.showSetLoading()
        AppUtils.runInBackground {
            try {
                val userName = G.preferenceHelper.getMobile()
                // The login password is the last four characters of the user name
                val password =
                    G.preferenceHelper.getMobile().substring(G.preferenceHelper.getMobile().length - 4)
                // Example: a stored value of 123456789 gives the password 6789; a value shorter
                // than four characters makes substring throw, and the catch turns that into the
                // error dialog.
                val ctmsUserLoginRequest = CtmsUserLoginRequest(
                    userName,
                    password
                )
                val response = ctmsUserLogin(activity, ctmsUserLoginRequest)
                // A refused login (the customer has set a password) opens the login screen
                val isFirstLogin =
                    if (response.code == "00000") response.result!!.data.isFirstLogin else false

                // The pair sent to the view model is (isFirstLogin, password), and it is posted
                // even when the login call returned a code other than "00000".
                activity.runOnUiThread {
                    loadingDialog.dismissLoading()
                    viewModel.setLoginResult(
                        Pair(
                            isFirstLogin,
                            password
                        )
                    )
                }
            } catch (e: Exception) {
                AppLogger.logError(
                    "",
                    AppUtils.getString(R.string.customerLogin_ServiceCall),
                    e
                )
                // Any exception, including one from substring, ends here, and the view model then
                // receives no login result.
                showErrorDialog("", AppUtils.getString(R.string.baseActivity_messageJsonParseError))
            }
        }
    }

    private fun showErrorDialog(title: String, message: String) {
        // When the activity is finishing, no dialog is shown and the loading dialog is left as it
        // is; the other two helpers do the same.
        if (activity.isFinishing) {
            return
        }

        activity.runOnUiThread {
            // Dismissing the spinner here means the failure paths above do not have to dismiss it
            // themselves.
            loadingDialog.dismissLoading()

            // The error dialog is given no button labels and no listeners, so it carries only the
            // title and message.
            val dialogModel = DialogModel(
                DialogModel.DialogType.ERROR,
                title,
                message,
                "",
                null,
                null,
                false
            )
            // All three helpers call setModel, initViews, applyModel and show in this order.
            val setDialog = SetDialog(activity)
            setDialog.setModel(dialogModel)
            setDialog.initViews()
            setDialog.applyModel()
            setDialog.show()
        }
    }

    private fun showRetryDialog(title: String, message: String) {
        if (activity.isFinishing) {
            return
        }

        activity.runOnUiThread {
            loadingDialog.dismissLoading()

            val dialogModel = DialogModel(
                DialogModel.DialogType.ALERT,
                title,
                message,
                "",
                AppUtils.getString(R.string.base_Retry),
                AppUtils.getString(R.string.base_Exit),
                true
            )
            val setDialog = SetDialog(activity)
            // Retry starts fetchProfile again from the beginning, including a new loading dialog.
            setDialog.setConfirmListener(object : SetDialog.ConfirmClickListener {
                override fun onSetDialogConfirmClicked(it: SetDialog?) {
                    fetchProfile()
                }
            })
            setDialog.setCancelListener(object : SetDialog.CancelClickListener {
                override fun onSetDialogCancelClicked(it: SetDialog?) {
                    // Exit closes the whole activity, not just the dialog.
                    activity.finish()
                }
            })
            setDialog.setModel(dialogModel)
            setDialog.initViews()
            setDialog.applyModel()
            setDialog.show()
        }
    }

    private fun showSupportDialog(title: String, message: String) {
        if (activity.isFinishing) {
            return
        }

        activity.runOnUiThread {
            loadingDialog.dismissLoading()

            val dialogModel = DialogModel(
                DialogModel.DialogType.ALERT,
                title,
                message,
                "",
                AppUtils.getString(R.string.base_Call),
                AppUtils.getString(R.string.base_Cancel),
                true
            )
            val setDialog = SetDialog(activity)
            setDialog.setConfirmListener(object : SetDialog.ConfirmClickListener {
                override fun onSetDialogConfirmClicked(it: SetDialog?) {
                    PaymentEventBus.contactSupport(activity)
                }
            })
            setDialog.setCancelListener(object : SetDialog.CancelClickListener {
                override fun onSetDialogCancelClicked(it: SetDialog?) {
                    activity.finish()
                }
            })
            setDialog.setModel(dialogModel)
            setDialog.initViews()
            setDialog.applyModel()
            setDialog.show()
        }
    }
}
