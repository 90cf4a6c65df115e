/*
 * Shows a card's balance and transaction report whenever the shared card-charge view model
 * publishes one, and lets the user start a scan. customizeUI registers the observer and the report
 * button. The button checks login and NFC state before setting scanning on the shared view model.
 * visibleUI turns on the shared progress indicator. Exceptions in each step are caught and logged
 * rather than rethrown.
 */
package ir.velvarex.etc.ui.cardCharge.balance

import android.annotation.SuppressLint
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.CardChargeViewModels
import com.google.sgom2.NfcUtils
import com.google.sgom2.ReportAdapter
import cn.pedant.SweetAlert.SweetAlertDialog
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseFragment
import ir.velvarex.etc.base.LinearLayoutManagerWrapper

class CardBalanceFragment : BaseFragment() {

    @SuppressLint("SetTextI18n", "WrongConstant")
    private fun observeBalance() {
        try {
            val viewModel = CardChargeViewModels.getCardChargeViewModel()
            // The observer is bound to the activity's lifecycle, so every value it receives
            // rewrites all the views below. If there is no activity, the resulting exception lands
            // in the outer catch.
            viewModel?.resultReportBalance?.observe(activity!!, Observer {
                try {
                    AppLogger.debug("simorq card = \n $it")
                    // Once a result arrives, the placeholder description is hidden and the balance
                    // and report titles are shown.
                    view!!.findViewById<TextView>(R.id.tvReportDescription).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tvCardBalanceTitle).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tvReportTitle).visibility = View.VISIBLE
                    // For example, a balance of 125000 is divided by 10, so 12500 is formatted
                    // with thousands separators and the toman suffix is appended.
                    view!!.findViewById<TextView>(R.id.tvCardBalance).text =
                        "${AppUtils.formatWithThousandsSeparators(it.balance / 10)} تومان"
                    // A fresh adapter is built on each emission, which replaces the previous
                    // report list.
                    val adapterReportSimorqCard = ReportAdapter(activity!!, it.report)
                    view!!.findViewById<RecyclerView>(R.id.rvReportSimorqCard).adapter = adapterReportSimorqCard
                    view!!.findViewById<RecyclerView>(R.id.rvReportSimorqCard).layoutManager = LinearLayoutManagerWrapper(
                        activity!!,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    val controller = AnimationUtils.loadLayoutAnimation(activity!!, R.anim.layout_animation_from_bottom)
                    view!!.findViewById<RecyclerView>(R.id.rvReportSimorqCard).layoutAnimation = controller
                } catch (e: Exception) {
                    // Rendering failures are only logged, so a bad value leaves the views partly
                    // updated instead of crashing.
                    AppLogger.logError(
                        "",
                        AppUtils.getString(R.string.CardBalanceFragment_cardChargeViewModel_resultReportBalance_Exception),
                        e
                    )
                }
            })
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.CardBalanceFragment_initial_Exception), e)
        }
    }

    /**
     * Confirm hides the dialog and sends the user to turn NFC on. Cancel only hides it.
     */
    private fun showMessageDialog(msg: String) {
        val alertDialog = SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
        alertDialog.setTitleText("")
        alertDialog.setContentText(msg)
        alertDialog.setCancelText("انصراف")
        alertDialog.setConfirmText("تایید")
        alertDialog.showCancelButton(true)
        alertDialog.setCancelable(true)
        // The back button can dismiss the dialog, but a touch outside it cannot.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
        // The listeners are attached after show(). They only take effect when a button is tapped.
        alertDialog.setConfirmClickListener {
            alertDialog.hide()
            NfcUtils.goToTurnOnNfc(activity!!)
        }
        alertDialog.setCancelClickListener {
            alertDialog.hide()
        }
    }

    private fun setupReportButton() {
        view!!.findViewById<MaterialButton>(R.id.bReport).setOnClickListener { startReport() }
    }

    private fun startReport() {
        try {
            // If the user is not logged in, the scan is skipped without any message.
            if (!NfcUtils.isLoggedIn(activity!!)) {
                return
            }
            // 1: NFC is turned off, 2: the device has no NFC
            when (NfcUtils.checkNfc(activity!!)) {
                1 -> {
                    showMessageDialog(AppUtils.getString(R.string.turn_on_nfc))
                    return
                }
                2 -> {
                    AppLogger.showToast(AppUtils.getString(R.string.error_not_support_nfc))
                    return
                }
            }
            // Any other result from checkNfc falls through to here and starts scanning. If the
            // view model is null, nothing happens.
            CardChargeViewModels.getCardChargeViewModel()?.setScanning(true)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.CardBalanceFragment_report_Exception), e)
        }
    }

    override fun customizeUI() {
        observeBalance()
        setupReportButton()
    }

    override fun inflate(): Int = R.layout.balance_simorq_card_fragment

    override fun visibleUI() {
        try {
            // This shows the shared progress indicator whenever the fragment becomes visible.
            CardChargeViewModels.setProgressVisibility(View.VISIBLE)
            AppUtils.hideKeyboard(activity!!)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.CardBalanceFragment_visibleUI_Exception), e)
        }
    }
}
