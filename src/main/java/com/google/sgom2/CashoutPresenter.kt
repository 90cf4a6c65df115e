/*
 * Runs a cash-out to an IBAN as a chain of background requests and confirmation dialogs. transfer
 * starts lookupIbanOwner, which fetches the account owner and asks the user to confirm. On
 * confirmation, confirmIbanOwner calls ewmsIban and builds an amount message, then a second dialog
 * asks again. On that confirmation, submitCashout sends the payment and on success passes a
 * CashOutReceipt to the view model and logs an analytics event. The IBAN is carried without its
 * "IR" prefix, and each request adds the prefix itself. Separately, loadIban fills the view model
 * with the stored IBAN minus its first two characters.
 */
package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetLoadingDialog
import ir.velvarex.etc.model.CashOutReceipt
import ir.velvarex.etc.model.setPlus.BatsIBANsResponse
import ir.velvarex.etc.model.setPlus.SetCashoutRequest
import ir.velvarex.etc.model.setPlus.SetCashoutResponse
import ir.velvarex.etc.network.setPlus.batsIBANs
import ir.velvarex.etc.network.setPlus.batsSetCashout
import ir.velvarex.etc.network.setPlus.ewmsIban
import ir.velvarex.etc.network.setPlus.reportingDetail

class CashoutPresenter(
    val activity: Activity,
    val vm: CashOutViewModel
) {
    private val loadingDialog = SetLoadingDialog(activity)

    /**
     * Sends one event with the IBAN as an attribute and the amount as a Double metric. It is
     * called only after a successful cash-out.
     */
    private fun logTransfer(amount: Long, iban: String) {
        val attributes = HashMap<String, String>()
        attributes["shaba"] = iban
        val metrics = HashMap<String, Double>()
        metrics["amount"] = amount.toDouble()

        dispatchEvent(
            activity,
            1,
            AppUtils.getString(R.string.excellent_cash_out_added_firebase_event),
            attributes,
            metrics
        )
    }

    /**
     * The try only covers starting the chain. Failures inside the background task are caught and
     * shown by lookupIbanOwner itself.
     */
    fun transfer(amount: Long, iban: String) {
        try {
            lookupIbanOwner(iban, amount)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_show_bottom_sheet), e)
        }
    }

    fun lookupIbanOwner(iban: String, amount: Long) {
        loadingDialog.showSetLoading()
        AppUtils.runInBackground {
            try {
                // The caller passes the IBAN without a country prefix, so "X" is sent as "IRX".
                val inputText = "IR" + iban

                val response = batsIBANs(activity, inputText)
                // "00000" is the service's success code
                if (response.code == "00000") {
                    val data = response.result as BatsIBANsResponse
                    val accountOwner = data.data.accountOwner
                    val message = "شماره شبای $inputText متعلق به $accountOwner می باشد. آیا در سیستم ثبت شود؟"

                    // The next step happens only through the dialog. confirmIbanOwner runs only if
                    // the user confirms.
                    showConfirmDialog("", message, accountOwner, iban, amount)
                } else {
                    showError("${AppUtils.getString(R.string.error_invalid_response)} ${response.code}",
                        response.message)
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_load_account_owner), e)
                showError("", AppUtils.getString(R.string.error_service_unavailable))
            }
        }
    }

    private fun confirmIbanOwner(accountOwner: String, iban: String, amount: Long) {
        loadingDialog.showSetLoading()
        AppUtils.runInBackground {
            try {
                val inputText = "IR" + iban

                val response = ewmsIban(activity, inputText)
                if (response.code == "00000") {
                    // The amount is integer-divided by 10 before formatting, e.g. 1234567 becomes
                    // 123456. This message shows the IBAN without the "IR" prefix.
                    val message = "آیا مبلغ ${
                        AppUtils.formatWithThousandsSeparators(amount.div(10))} تومان " +
                            "به شماره شبای $iban و به نام $accountOwner واریز گردد؟"

                    showCashoutConfirmDialog("", message, amount, iban, accountOwner)
                } else {
                    showError("${AppUtils.getString(R.string.error_invalid_response)} ${response.code}",
                        response.message)
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_save_account_owner), e)
                showError("", AppUtils.getString(R.string.error_service_unavailable))
            }
        }
    }

    private fun submitCashout(amount: Long, iban: String, accountOwner: String) {
        loadingDialog.showSetLoading()
        AppUtils.runInBackground {
            try {
                val reqDestName = accountOwner
                // The reference number and payment id are generated on each call, so each
                // submission sends new values.
                val reqRefNumber = AppUtils.getUtcTimestamp()
                val reqPaymentId = AppUtils.createTimestampToken()
                val reqDescription = "انتقال به حساب"

                val requestObj = SetCashoutRequest(amount, reqDestName, reqRefNumber, reqPaymentId, reqDescription)

                val response = batsSetCashout(activity, requestObj)
                // Three outcomes: success builds a receipt, 22066 shows a plain alert, and any
                // other code is tracked and then shown as an error.
                when (response.code) {
                    "00000" -> {
                        val data = response.result as SetCashoutResponse
                        // The receipt combines the request's amount, name and IBAN with the
                        // traceNumber and trxNo from the response.
                        val receipt = CashOutReceipt(amount, data.traceNumber, reqDestName, iban, data.data.trxNo)

                        logTransfer(amount, iban)
                        activity.runOnUiThread {
                            loadingDialog.dismissLoading()
                            vm.setReceipt(receipt)
                        }
                    }
                    // this code is only shown as a message, without tracking
                    "22066" -> {
                        // This path posts to the UI thread without the isFinishing check that
                        // showError performs.
                        activity.runOnUiThread {
                            loadingDialog.dismissLoading()
                            AppLogger.showAlertDialog(activity, "${AppUtils.getString(R.string.error_invalid_response)} ${response.code}",
                                response.message)
                        }
                    }
                    else -> {
                        AnalyticsKt.trackPayment(activity, response.code)
                        showError("${AppUtils.getString(R.string.error_invalid_response)} ${response.code}",
                            response.message)
                    }
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_cash_out_payment), e)
                showError("", AppUtils.getString(R.string.error_service_unavailable))
            }
        }
    }

    /**
     * Errors here are only logged and no dialog is shown. The loading dialog is dismissed after
     * the try/catch whatever the outcome.
     */
    fun loadIban() {
        loadingDialog.showSetLoading()
        AppUtils.runInBackground {
            try {
                val response = reportingDetail(activity)
                if (response.code == "00000") {
                    val data = response.result?.data
                    // Throws IllegalStateException when result or its data is null. The catch
                    // below logs it, and the view model is left unchanged.
                    checkNotNull(data)
                    val iban = data.iban
                    // If the IBAN is the text "null" or empty, nothing is sent to the view model.
                    if (iban != "null" && iban != "") {
                        // drop the two-letter country prefix
                        val iban = iban.substring(2)
                        activity.runOnUiThread {
                            vm.setMessage(iban)
                        }
                    }
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_load_iban), e)
            }
            activity.runOnUiThread {
                loadingDialog.dismissLoading()
            }
        }
    }

    /**
     * Only a confirm listener is set. If the user declines, the chain stops, and the loading
     * dialog has already been dismissed.
     */
    private fun showConfirmDialog(
        title: String,
        message: String,
        accountOwner: String,
        iban: String,
        amount: Long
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
                null,
                null,
                true
            )

            val dialog = SetDialog(activity)
            dialog.setConfirmListener(object : SetDialog.ConfirmClickListener {
                override fun onSetDialogConfirmClicked(it: SetDialog) {
                    confirmIbanOwner(accountOwner, iban, amount)
                }
            })
            dialog.setModel(dialogModel)
            dialog.initViews()
            dialog.applyModel()
            dialog.show()
        }
    }

    /**
     * Confirming starts submitCashout with the same amount, IBAN and owner that the message
     * showed.
     */
    private fun showCashoutConfirmDialog(
        title: String,
        message: String,
        amount: Long,
        iban: String,
        accountOwner: String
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
                null,
                null,
                true
            )

            val dialog = SetDialog(activity)
            dialog.setConfirmListener(object : SetDialog.ConfirmClickListener {
                override fun onSetDialogConfirmClicked(it: SetDialog) {
                    submitCashout(amount, iban, accountOwner)
                }
            })
            dialog.setModel(dialogModel)
            dialog.initViews()
            dialog.applyModel()
            dialog.show()
        }
    }

    /**
     * Unlike the card presenter's version, this error dialog passes the general accept label.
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
                AppUtils.getString(R.string.general_accept),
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
}
