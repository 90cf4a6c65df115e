/*
 * Runs the three server calls of a card-to-card transfer: looking up the destination card holder,
 * sending the transfer, and requesting a Harim OTP. Each public method shows the shared loading
 * dialog, makes its call inside AppUtils.runInBackground, then uses runOnUiThread to dismiss the
 * dialog and either hand the result to CardDataViewModel or open a dialog. Only response code
 * "00000" takes the success branch. Any other code, or any thrown exception, ends in a dialog
 * built from string resources. A failed holder lookup shows an alert whose confirm button repeats
 * the lookup with the same arguments and whose cancel button finishes the activity.
 */
package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.customview.SetLoadingDialog
import ir.velvarex.etc.data.DataBankKt.getBankType
import ir.velvarex.etc.model.CardToCardReceipt
import ir.velvarex.etc.model.setPlus.BctsCardTransactionHarimOtpRequest
import ir.velvarex.etc.model.setPlus.BctsCardTransactionTransferRequest
import ir.velvarex.etc.network.setPlus.bctsCardTransactionCardHolder
import ir.velvarex.etc.network.setPlus.bctsCardTransactionHarimOtp
import ir.velvarex.etc.network.setPlus.bctsCardTransactionTransfer
import java.util.HashMap

class CardTransferController(
    val activity: Activity,
    val vm: CardDataViewModel
) {


    /**
     * One dialog instance is shared by all three requests and by both dialog helpers, so every
     * ending path must dismiss it, and overlapping calls reuse the same dialog.
     */
    private var loadingDialog = SetLoadingDialog(activity)

    /**
     * Unlike the other two calls, the card numbers and amount are passed to
     * bctsCardTransactionCardHolder as given, without RsaEncryptor.
     */
    fun fetchCardHolder(panOrigin: String, panDestination: String, amount: Long) {
        loadingDialog.showSetLoading()
        AppUtils.runInBackground {
            try {
                // The bank id comes from the destination card; if getBankType returns null the id
                // becomes 0 and the request is still sent.
                val id = getBankType(panDestination)?.bankId ?: 0
                val response = bctsCardTransactionCardHolder(activity, panOrigin, panDestination, id, amount)
                when (response.code) {
                    "00000" -> {
                        // The !! throws if a success code comes with a null result, and that
                        // exception is handled by the catch block below.
                        val data = response.result!!.data
                        activity.runOnUiThread {
                            loadingDialog.dismissLoading()
                            vm.setCardHolderData(data)
                        }
                    }
                    else -> {
                        // The title is the rejection text, a space and the server code, such as
                        // "<text> 12345". The alert carries the original arguments so confirm can
                        // retry.
                        showAlertDialog(
                            AppUtils.getString(R.string.request_rejected_dialog_error).plus(" ").plus(response.code),
                            response.message,
                            panOrigin,
                            panDestination,
                            amount
                        )
                    }
                }
            } catch (e: Exception) {
                // Every exception, including a network failure or a null result, is logged and
                // then shown through the same retry alert, with an empty title.
                AppLogger.logError("", AppUtils.getString(R.string.request_rejected_dialog_error_desc), e)
                showAlertDialog("", AppUtils.getString(R.string.unexpected_error), panOrigin, panDestination, amount)
            }
        }
    }

    fun transferCardToCard(
        panOrigin: String,
        pin: String,
        cvv2: String,
        expireDate: String,
        panDestination: String,
        nameDestination: String,
        amount: String,
        saveDestination: Boolean
    ) {
        loadingDialog.showSetLoading()
        AppUtils.runInBackground {
            try {
                // Unlike the lookup, this bank id is taken from the origin card.
                val id = getBankType(panOrigin)?.bankId ?: 0
                // Every field except nameDestination and saveDestination goes through
                // RsaEncryptor.encrypt, including the fixed applicationType "1" and the bank id as
                // text, such as "0" when the bank is unknown.
                val dataRequest = BctsCardTransactionTransferRequest(
                    panOrigin = RsaEncryptor.encrypt(panOrigin),
                    pin = RsaEncryptor.encrypt(pin),
                    cvv2 = RsaEncryptor.encrypt(cvv2),
                    expireDate = RsaEncryptor.encrypt(expireDate),
                    panDestination = RsaEncryptor.encrypt(panDestination),
                    nameDestination = nameDestination,
                    amount = RsaEncryptor.encrypt(amount),
                    applicationType = RsaEncryptor.encrypt("1"),
                    bankType = RsaEncryptor.encrypt(id.toString()),
                    saveDestination = saveDestination
                )

                // The started event is sent before the network call, so it is recorded even when
                // the transfer then fails.
                trackTransferEvent(AppUtils.getString(R.string.analytics_transfer_started_short), amount, panOrigin)
                val response = bctsCardTransactionTransfer(activity, dataRequest)
                when (response.code) {
                    "00000" -> {
                        trackTransferEvent(AppUtils.getString(R.string.analytics_transfer_success_short), amount, panOrigin)
                        // The receipt holds the card numbers without encryption and parses the
                        // amount with toLong, so "50000" becomes 50000L. A non-numeric amount
                        // throws here and takes the catch path.
                        val cardToCardReceipt = CardToCardReceipt(
                            panOrigin = panOrigin,
                            panDestination = panDestination,
                            nameDestination = nameDestination,
                            amount = amount.toLong(),
                            referenceNumber = response.result!!.referenceNumber,
                            traceNumber = response.result!!.traceNumber
                        )
                        activity.runOnUiThread {
                            loadingDialog.dismissLoading()
                            vm.setCardToCardReceipt(cardToCardReceipt)
                        }
                    }
                    else -> {
                        // A failed transfer gets the plain error dialog, which has no retry,
                        // unlike a failed lookup.
                        showErrorDialog(
                            AppUtils.getString(R.string.request_rejected_dialog_error).plus(" ").plus(response.code),
                            response.message
                        )
                    }
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.request_rejected_dialog_error_desc), e)
                showErrorDialog("", AppUtils.getString(R.string.unexpected_error))
            }
        }
    }

    fun requestHarimOtp(panOrigin: String, panDestination: String, amount: String) {
        loadingDialog.showSetLoading()
        AppUtils.runInBackground {
            try {
                val dataRequest = BctsCardTransactionHarimOtpRequest(
                    panOrigin = RsaEncryptor.encrypt(panOrigin),
                    panDestination = RsaEncryptor.encrypt(panDestination),
                    amount = RsaEncryptor.encrypt(amount)
                )

                val response = bctsCardTransactionHarimOtp(activity, dataRequest)
                when (response.code) {
                    "00000" -> {
                        // On success the origin card number and the current time in milliseconds
                        // are stored before the loading dialog is dismissed. Nothing is passed to
                        // the view model.
                        savePan(panOrigin)
                        saveTime(System.currentTimeMillis())
                        activity.runOnUiThread {
                            loadingDialog.dismissLoading()
                        }
                    }
                    else -> {
                        showErrorDialog(
                            AppUtils.getString(R.string.request_rejected_dialog_error).plus(" ").plus(response.code),
                            response.message
                        )
                    }
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.request_rejected_dialog_error_desc_harim), e)
                showErrorDialog("", AppUtils.getString(R.string.unexpected_error))
            }
        }
    }

    // Reports transfer analytics with the card's first six digits and the amount
    private fun trackTransferEvent(event: String, amount: String, pan: String) {
        try {
            val cardNumber = pan.substring(0, 6)

            val attr = HashMap<String, String>()
            attr["bankCardNum"] = cardNumber

            val metrics = HashMap<String, Double>()
            metrics["amount"] = amount.toDouble()

            // The event is compared with resource strings loaded again here. An event matching
            // neither string sends nothing.
            when (event) {
                AppUtils.getString(R.string.analytics_transfer_started_short) -> {
                    dispatchEvent(
                        activity,
                        1,
                        AppUtils.getString(R.string.analytics_transfer_started_short),
                        attr,
                        metrics
                    )
                }
                AppUtils.getString(R.string.analytics_transfer_success_short) -> {
                    dispatchEvent(
                        activity,
                        1,
                        AppUtils.getString(R.string.analytics_transfer_success_short),
                        attr,
                        metrics
                    )

                    // On success, five more events are sent without attributes or metrics: four
                    // with 0 as the second argument and one with 1.
                    dispatchEvent(activity, 0, AppUtils.getString(R.string.analytics_transfer_success_by_index_1))
                    dispatchEvent(activity, 0, AppUtils.getString(R.string.analytics_transfer_success_by_index_2))
                    dispatchEvent(activity, 0, AppUtils.getString(R.string.analytics_transfer_success_by_bank_index_1))
                    dispatchEvent(activity, 0, AppUtils.getString(R.string.analytics_transfer_success_by_bank_index_2))
                    dispatchEvent(activity, 1, AppUtils.getString(R.string.analytics_transfer_success_short_index))
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.request_rejected_dialog_error_desc_track),
                e
            )
        }
    }

    private fun showErrorDialog(title: String, message: String) {
        // If the activity is finishing, nothing is shown and the loading dialog is not dismissed
        // by this method.
        if (activity.isFinishing) return
        // This is called from the background block, so all dialog work is posted to the UI thread,
        // and the loading dialog is dismissed first.
        activity.runOnUiThread {
            loadingDialog.dismissLoading()
            // The error dialog passes null for both button labels and false as its last flag,
            // whereas the alert passes labels and true.
            val model = DialogModel(
                DialogModel.DialogType.ERROR,
                title,
                message,
                "",
                null,
                null,
                false
            )
            val dialog = SetDialog(activity)
            dialog.setModel(model)
            dialog.initViews()
            dialog.applyModel()
            dialog.show()
        }
    }

    private fun showAlertDialog(title: String, message: String, panOrigin: String, panDestination: String, amount: Long) {
        if (activity.isFinishing) return
        // The retry data is wrapped in a Runnable so that the listeners created later can still
        // reach the original lookup arguments.
        activity.runOnUiThread(
            ConfirmRetryRunnable(
                title = title,
                message = message,
                panOrigin = panOrigin,
                panDestination = panDestination,
                amount = amount
            )
        )
    }

    /**
     * This is an inner class so that it and its nested listeners can use the controller's
     * loadingDialog, activity and fetchCardHolder.
     */
    inner class ConfirmRetryRunnable(
        private val title: String,
        private val message: String,
        private val panOrigin: String,
        private val panDestination: String,
        private val amount: Long
    ) : Runnable {
        override fun run() {
            loadingDialog.dismissLoading()
            val model = DialogModel(
                DialogModel.DialogType.ALERT,
                title,
                message,
                "",
                AppUtils.getString(R.string.alert_dialog_confirm),
                AppUtils.getString(R.string.alert_dialog_cancel),
                true
            )
            val dialog = SetDialog(activity)
            // The listeners are attached before setModel, initViews, applyModel and show. That is
            // the same model and view order the error dialog uses.
            dialog.setConfirmListener(ConfirmClickListener())
            dialog.setCancelListener(CancelClickListener())
            dialog.setModel(model)
            dialog.initViews()
            dialog.applyModel()
            dialog.show()
        }

        inner class ConfirmClickListener : SetDialog.ConfirmClickListener {
            override fun onSetDialogConfirmClicked(dialog: SetDialog?) {
                // Confirm restarts the whole lookup, loading dialog included. Each new failure
                // opens another alert, and retries have no limit.
                fetchCardHolder(panOrigin = panOrigin, panDestination = panDestination, amount = amount)
            }
        }

        inner class CancelClickListener : SetDialog.CancelClickListener {
            override fun onSetDialogCancelClicked(dialog: SetDialog?) {
                // Cancel closes the hosting activity rather than just the dialog.
                activity.finish()
            }
        }
    }
}
