/*
 * Drives a cash-out to an IBAN through a chain of background requests and dialogs.
 * checkIbanAndTransfer looks the IBAN up with batsIBANs and asks the user to accept the returned
 * owner. Accepting runs the ewmsIban check. After that, a facility presenter hands the amount to
 * the view model's timer data, and any other presenter opens a confirm dialog whose accept runs
 * batsCreditCashout and posts a CashOutReceipt. Requests run inside AppUtils.runInBackground
 * blocks, and dialogs and view-model updates are posted with runOnUiThread.
 */
package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.customview.SetLoadingDialog
import ir.velvarex.etc.model.CashOutReceipt
import ir.velvarex.etc.model.setPlus.CreditCashoutRequest
import ir.velvarex.etc.network.setPlus.batsCreditCashout
import ir.velvarex.etc.network.setPlus.batsIBANs
import ir.velvarex.etc.network.setPlus.ewmsIban
import ir.velvarex.etc.network.setPlus.reportingDetail


class CashOutPresenter(
    val activity: Activity,
    val viewModel: CreditCashOutViewModel,
    val isFacility: Boolean,
) {
    private var loadingDialog = SetLoadingDialog(activity)
    /**
     * lastAccountOwner and lastIban are set only on the facility path in startTransfer and emptied
     * by showConfirmation. So they hold the verified owner and IBAN from the timer hand-off until
     * the next confirmation.
     */
    var lastAccountOwner = ""
        private set
    var lastIban = ""
        private set

    /**
     * On code "00000" it drops the first two characters of the IBAN from the reporting detail, so
     * "IR" plus 24 digits leaves the 24 digits. That matches the form of the iban the verify
     * methods prefix with "IR" again. The loading dialog is dismissed after the try in every case.
     */
    fun fetchReportingDetail() {
        loadingDialog.showSetLoading()
        AppUtils.runInBackground {
            try {
                val response = reportingDetail(activity)
                if (response.code == "00000") {
                    val iban = response.result?.data!!.iban
                    // The text "null" and an empty value are skipped. A Kotlin null passes both
                    // tests, and the !! below throws into the logging catch.
                    if (iban != "null" && iban != "") {
                        val truncatedIban = iban!!.substring(2)
                        activity.runOnUiThread {
                            viewModel.setMessageData(truncatedIban)
                        }
                    }
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.CashOutPresenter_fetchReportingDetail_Exception), e)
            }
            activity.runOnUiThread { loadingDialog.dismissLoading() }
        }
    }

    /**
     * Entry point of the transfer flow; iban comes without the "IR" prefix. The try covers only
     * starting the lookup, since failures inside the background block are turned into error
     * dialogs there.
     */
    fun checkIbanAndTransfer(amount: Long, iban: String) {
        try {
            verifyBatsIban(iban, amount)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.CashOutPresenter_checkIbanAndTransfer_Exception), e)
        }
    }

    /**
     * Runs inside verifyEwmsIban's background block once both checks pass. The facility branch
     * dismisses the loading dialog itself, keeps owner and IBAN in the last* properties and stops
     * at the timer data, whose pair is (true, amount). Otherwise showConfirmation asks for final
     * approval with no installment count.
     */
    private fun startTransfer(amount: Long, accountOwner: String, iban: String) {
        if (isFacility) {
            lastAccountOwner = accountOwner
            lastIban = iban
            activity.runOnUiThread {
                loadingDialog.dismissLoading()
                viewModel.setTimerData(Pair(isFacility, amount))
            }
        } else {
            showConfirmation(amount, accountOwner, iban)
        }
    }

    /**
     * On "00000" the bats owner is shown in an alert whose confirm continues to verifyEwmsIban.
     * Any other code gives an error dialog titled with that code and the server message, and an
     * exception gives a generic error; both end the flow.
     */
    private fun verifyBatsIban(iban: String, amount: Long) {
        loadingDialog.showSetLoading()
        AppUtils.runInBackground {
            try {
                val ibanWithPrefix = "IR$iban"
                val response = batsIBANs(activity, ibanWithPrefix)
                if (response.code == "00000") {
                    val result = response.result!!
                    val accountOwner = result.data.accountOwner
                    val alertDialogMessage = "شماره شبای $ibanWithPrefix متعلق به $accountOwner می باشد. آیا در سیستم ثبت شود؟"
                    showAlertDialog("", alertDialogMessage, accountOwner, iban, amount)
                } else {
                    showErrorDialog(
                        title = AppUtils.getString(R.string.bill_inquiry_handler_run_message) + " " + response.code,
                        genericMessage = response.message
                    )
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.CashOutPresenter_verifyBatsIban_Exception), e)
                showErrorDialog(title = "", genericMessage = AppUtils.getString(R.string.BillInquiryHandler_run_Exception))
            }
        }
    }

    /**
     * accountOwner is carried over from the bats lookup, not read from this response.
     */
    private fun verifyEwmsIban(accountOwner: String, iban: String, amount: Long) {
        loadingDialog.showSetLoading()
        AppUtils.runInBackground {
            try {
                val ibanWithPrefix = "IR$iban"
                val response = ewmsIban(activity, ibanWithPrefix)
                if (response.code == "00000") {
                    startTransfer(amount, accountOwner, iban)
                } else {
                    showErrorDialog(AppUtils.getString(R.string.bill_inquiry_handler_run_message) + " " + response.code, response.message)
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.CashOutPresenter_verifyEwmsIban_Exception), e)
                showErrorDialog(title = "", genericMessage = AppUtils.getString(R.string.BillInquiryHandler_run_Exception))
            }
        }
    }

    /**
     * Sends the cash-out with a UTC timestamp, a timestamp-based payment id and the installment
     * count, which is null unless showConfirmation got one. The receipt combines the request
     * amount, owner and IBAN with the returned trace number and RRN; a null RRN becomes an empty
     * string.
     */
    private fun creditCashout(amount: Long, accountOwner: String, iban: String, installmentCount: Int?) {
        loadingDialog.showSetLoading()
        AppUtils.runInBackground {
            try {
                val destName = accountOwner
                val currentDateTime = AppUtils.getUtcTimestamp()
                val paymentId = AppUtils.createTimestampToken()
                val description = "انتقال به حساب"
                val request = CreditCashoutRequest(amount, destName, currentDateTime, paymentId, description, installmentCount)
                val response = batsCreditCashout(activity, request)
                if (response.code == "00000") {
                    val result = response.result!!
                    val creditRRN = result.data.creditRRN
                    val traceNumber = result.traceNumber
                    val cashOutReceipt =
                        CashOutReceipt(
                            amount = amount,
                            traceNumber = traceNumber,
                            name = destName,
                            iban = iban,
                            rrn = creditRRN ?: "",
                        )

                    activity.runOnUiThread {
                        loadingDialog.dismissLoading()
                        viewModel.setReceiptData(cashOutReceipt)
                    }
                } else {
                    // Only failed response codes are sent to AnalyticsKt.trackPayment; exceptions
                    // are just logged.
                    AnalyticsKt.trackPayment(activity, response.code)
                    showErrorDialog(AppUtils.getString(R.string.bill_inquiry_handler_run_message) + " " + response.code, response.message)
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.CashOutPresenter_creditCashout_Exception), e)
                showErrorDialog(title = "", genericMessage = AppUtils.getString(R.string.BillInquiryHandler_run_Exception))
            }
        }
    }

    /**
     * Empties lastAccountOwner and lastIban before asking. The amount is divided by 10 for the
     * toman figure using integer division, so 1,250,005 becomes 125000 before thousands
     * formatting.
     */
    fun showConfirmation(amount: Long, accountOwner: String, iban: String, installmentCount: Int? = null) {
        lastAccountOwner = ""
        lastIban = ""
        val confirmDialogMessage = "آیا مبلغ ${AppUtils.formatWithThousandsSeparators(amount / 10)} تومان به شماره شبای $iban و به نام $accountOwner واریز گردد؟"
        showConfirmDialog("", confirmDialogMessage, amount, accountOwner, iban, installmentCount)
    }

    /**
     * Does nothing when the activity is finishing. Otherwise it replaces the loading dialog with
     * an alert whose confirm starts verifyEwmsIban with the same owner, IBAN and amount. No other
     * listener is set, so closing the alert ends the flow.
     */
    private fun showAlertDialog(title: String, message: String, accountOwner: String, iban: String, amount: Long) {
        if (activity.isFinishing) return
        activity.runOnUiThread {
            loadingDialog.dismissLoading()
            val model =
                DialogModel(DialogModel.DialogType.ALERT, title, message, "", null, null, true)
            SetDialog(activity).apply {
                confirmListener =
                    object : SetDialog.ConfirmClickListener {
                        override fun onSetDialogConfirmClicked(setDialog: SetDialog) {
                            verifyEwmsIban(accountOwner, iban, amount)
                        }
                    }
                setModel(model)
                initViews()
                applyModel()
                show()
            }
        }
    }

    /**
     * Same pattern as showAlertDialog, but confirm runs creditCashout with installmentCount
     * unchanged.
     */
    private fun showConfirmDialog(
        title: String,
        message: String,
        amount: Long,
        accountOwner: String,
        iban: String,
        installmentCount: Int?,
    ) {
        if (activity.isFinishing) return
        activity.runOnUiThread {
            loadingDialog.dismissLoading()
            val model =
                DialogModel(DialogModel.DialogType.ALERT, title, message, "", null, null, true)
            SetDialog(activity).apply {
                confirmListener =
                    object : SetDialog.ConfirmClickListener {
                        override fun onSetDialogConfirmClicked(setDialog: SetDialog) {
                            creditCashout(amount, accountOwner, iban, installmentCount)
                        }
                    }
                setModel(model)
                initViews()
                applyModel()
                show()
            }
        }
    }

    /**
     * Has no confirm listener, so any error ends the current flow.
     */
    private fun showErrorDialog(title: String, genericMessage: String) {
        if (activity.isFinishing) return
        activity.runOnUiThread {
            loadingDialog.dismissLoading()
            val model =
                DialogModel(
                    DialogModel.DialogType.ERROR,
                    title,
                    genericMessage,
                    "",
                    AppUtils.getString(R.string.app_logger_log_response_title),
                    null,
                    false,
                )
            SetDialog(activity).apply {
                setModel(model)
                initViews()
                applyModel()
                show()
            }
        }
    }
}
