/*
 * Manages the list of source cards shown by a CardViewModel. Each public method shows the shared
 * loading dialog, makes a service call inside AppUtils.runInBackground, and on the success code
 * passes the returned list to vm.setSourceCards on the UI thread. Adding a card takes two chained
 * steps: verifyCardHolder looks up the holder's name, then createCardOrigin saves the card under
 * that name and records analytics events. Failures go through showError, or through
 * showRetryDialog when loading the list, and both dismiss the loading dialog unless the activity
 * is already finishing.
 */
package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetLoadingDialog
import ir.velvarex.etc.data.DataBankKt.getBankType
import ir.velvarex.etc.model.setPlus.BctsCardOriginCreateRequest
import ir.velvarex.etc.model.setPlus.BctsCardOriginCreateResponse
import ir.velvarex.etc.model.setPlus.BctsCardOriginDeleteResponse
import ir.velvarex.etc.model.setPlus.BctsCardOriginGetListResponse
import ir.velvarex.etc.model.setPlus.BctsCardTransactionCardHolderResponse
import ir.velvarex.etc.network.setPlus.bctsCardOriginCreate
import ir.velvarex.etc.network.setPlus.bctsCardOriginDelete
import ir.velvarex.etc.network.setPlus.bctsCardOriginGetList
import ir.velvarex.etc.network.setPlus.bctsCardTransactionCardHolder

class CardOriginPresenter(
    val activity: Activity,
    val vm: CardViewModel
) {
    /**
     * One dialog is shared by every request. Each public method shows it, and the success or error
     * path dismisses it on the UI thread.
     */
    private val loadingDialog = SetLoadingDialog(activity)

    /**
     * Fetches one page of source cards. The page arguments are passed to the service as given and
     * are carried into showRetryDialog, so a retry repeats the same request.
     */
    fun loadCardOrigins(initialPage: Int, pageSize: Int) {
        loadingDialog.showSetLoading()
        AppUtils.runInBackground {
            try {
                val response = bctsCardOriginGetList(activity, initialPage, pageSize)
                // "00000" is the service's success code
                if (response.code == "00000") {
                    val respObj = response.result as BctsCardOriginGetListResponse
                    val list = respObj.data
                    // The request runs off the main thread, so the dialog and view-model updates
                    // are posted back to the UI thread.
                    activity.runOnUiThread {
                        loadingDialog.dismissLoading()
                        vm.setSourceCards(list)
                    }
                } else {
                    // For a non-success code, the title is the invalid-response text followed by
                    // the code, e.g. code 12345 gives "<error text> 12345". The service message
                    // becomes the body, and the user is offered a retry.
                    showRetryDialog("${AppUtils.getString(R.string.error_invalid_response)} ${response.code}",
                        response.message, initialPage, pageSize)
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_load_card_origins), e)
                showRetryDialog("", AppUtils.getString(R.string.error_service_unavailable), initialPage, pageSize)
            }
        }
    }

    /**
     * Looks up the cardholder for the given pan. On success it chains into createCardOrigin and
     * leaves the loading dialog showing for that step.
     */
    fun verifyCardHolder(pan: String, expDate: String) {
        loadingDialog.showSetLoading()
        AppUtils.runInBackground {
            try {
                // bankId stays 0 when getBankType finds no bank type for this pan.
                var bankId = 0
                val bankType = getBankType(pan)
                if (bankType != null)
                    bankId = bankType.bankId

                val response = bctsCardTransactionCardHolder(
                    activity,
                    pan,
                    pan,
                    bankId,
                    0L
                )

                if (response.code == "00000") {
                    val respObj = response.result as BctsCardTransactionCardHolderResponse
                    val data = respObj.data
                    // The title joins the first and last names with one space, e.g. "A" and "B"
                    // give "A B".
                    val title = "${data.firstName} ${data.lastName}"
                    createCardOrigin(pan, expDate, title)
                } else {
                    showError("${AppUtils.getString(R.string.error_invalid_response)} ${response.code}",
                        response.message)
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_verify_card_holder), e)
                showError("", AppUtils.getString(R.string.error_service_unavailable))
            }
        }
    }

    /**
     * Does not show the loading dialog itself. It relies on the dialog that verifyCardHolder left
     * open and dismisses it on success or error.
     */
    private fun createCardOrigin(pan: String, expireDate: String, title: String) {
        AppUtils.runInBackground {
            try {
                val requestObj = BctsCardOriginCreateRequest(pan, expireDate, title)
                val response = bctsCardOriginCreate(activity, requestObj)

                if (response.code == "00000") {
                    val respObj = response.result as BctsCardOriginCreateResponse
                    val data = respObj.data
                    // logCardBin catches its own exceptions, so an analytics failure does not
                    // prevent the list update below.
                    logCardBin(pan)
                    activity.runOnUiThread {
                        loadingDialog.dismissLoading()
                        vm.setSourceCards(data)
                    }
                } else {
                    showError("${AppUtils.getString(R.string.error_invalid_response)} ${response.code}",
                        response.message)
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_create_card_origin), e)
                showError("", AppUtils.getString(R.string.error_service_unavailable))
            }
        }
    }

    /**
     * Deletes the card with this id. The response carries the updated list, which replaces the one
     * in the view model.
     */
    fun deleteCardOrigin(id: Int) {
        loadingDialog.showSetLoading()
        AppUtils.runInBackground {
            try {
                val response = bctsCardOriginDelete(activity, id)
                if (response.code == "00000") {
                    val respObj = response.result as BctsCardOriginDeleteResponse
                    val data = respObj.data
                    activity.runOnUiThread {
                        loadingDialog.dismissLoading()
                        vm.setSourceCards(data)
                    }
                } else {
                    showError("${AppUtils.getString(R.string.error_invalid_response)} ${response.code}",
                        response.message)
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_delete_card_origin), e)
                showError("", AppUtils.getString(R.string.error_service_unavailable))
            }
        }
    }

    /**
     * Sends two analytics events and sets one user property. The attributed event and the property
     * both carry the first six characters of the pan.
     */
    private fun logCardBin(pan: String) {
        try {
            // Throws when the pan is shorter than six characters. The catch below logs it, and
            // events after the failing call are not sent.
            val bankCardNum = pan.substring(0, 6)
            val attributes = HashMap<String, String>()
            attributes["bankCardNum"] = bankCardNum
            dispatchEvent(
                activity,
                1,
                AppUtils.getString(R.string.excellent_card_added_firebase_event),
                attributes
            )
            setFirebaseUserProperty(
                activity,
                AppUtils.getString(R.string.banCardBin_firebase_property),
                bankCardNum
            )
            dispatchEvent(
                activity,
                0,
                AppUtils.getString(R.string.add_card_firebase_event)
            )
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_log_card_bin_event), e)
        }
    }

    /**
     * Returns without showing anything if the activity is finishing. Otherwise it dismisses the
     * loading dialog and shows an ERROR dialog on the UI thread.
     */
    private fun showError(title: String, message: String) {
        if (activity.isFinishing) {
            return
        }
        activity.runOnUiThread {
            loadingDialog.dismissLoading()
            val dialogModel = DialogModel(
                DialogModel.DialogType.ERROR,
                title,
                message,
                "",
                null,
                null,
                false
            )

            val dialog = SetDialog(activity)
            dialog.setModel(dialogModel)
            dialog.initViews()
            dialog.applyModel()
            dialog.show()
        }
    }

    /**
     * Confirming calls loadCardOrigins again with the same page arguments, which shows the loading
     * dialog again. Cancelling finishes the activity.
     */
    private fun showRetryDialog(
        title: String, message: String, initialPage: Int, pageSize: Int
    ) {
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
                AppUtils.getString(R.string.general_retry),
                AppUtils.getString(R.string.general_back),
                true
            )

            val dialog = SetDialog(activity)
            dialog.setConfirmListener(object : SetDialog.ConfirmClickListener {
                override fun onSetDialogConfirmClicked(it: SetDialog) {
                    loadCardOrigins(initialPage, pageSize)
                }
            })
            dialog.setCancelListener(object : SetDialog.CancelClickListener {
                override fun onSetDialogCancelClicked(it: SetDialog) {
                    activity.finish()
                }
            })
            dialog.setModel(dialogModel)
            dialog.initViews()
            dialog.applyModel()
            dialog.show()
        }
    }
}
