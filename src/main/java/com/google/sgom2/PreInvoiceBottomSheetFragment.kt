/*
 * Shows a pre-invoice bottom sheet with a service price, the user's current balance and a wallet
 * checkbox. It works out how much of the price goes through each payment path and reports that
 * choice to a host listener. newInstance packs the title, description, price and a class string
 * into arguments. onViewCreated reads them, sets the initial checkbox state, amount and
 * PaymentType from the class string and price, then wires the checkbox and the button. walletUsed
 * and paymentType are the shared state: the apply* and toggle methods rewrite them, and the
 * purchase button sends their current values before dismissing.
 */
package com.google.sgom2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetButton
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.utlility.Utils
import ir.velvarex.etc.utlility.gone

class PreInvoiceBottomSheetFragment : MarginBottomSheetDialogFragment() {

    /**
     * Set in onAttach from the parent fragment or, failing that, the hosting context, and cleared
     * in onDetach, so a confirm after detach reaches no one.
     */
    var listener: PaymentSelectionListener? = null

    interface PaymentSelectionListener {
        /**
         * Receives walletUsed as servicePrice: 0 when the balance covers the price, otherwise the
         * amount shown on the purchase button.
         */
        fun onPaymentConfirmed(servicePrice: Long, paymentType: PaymentType)
    }

    /**
     * Read from arguments; stays 0 if the fragment has no arguments bundle.
     */
    private var servicePrice: Long = 0L
    /**
     * Re-read from G.preferenceHelper each time refreshPaymentState runs, and compared against
     * servicePrice to decide whether the balance covers the price.
     */
    private var creditBalance: Long = 0L
    /**
     * Amount left for the non-balance path and shown on the purchase button; 0 means nothing
     * outside the balance is needed.
     */
    private var walletUsed: Long = 0L
    /**
     * Stays Ewallet until refreshPaymentState picks a mode.
     */
    private var paymentType: PaymentType = PaymentType.Ewallet
    /**
     * Matched against string resources to pick both the initial mode and the toggle handler.
     */
    private var serviceClass: String = ""

    /**
     * Strict bound: only prices above it skip the balance in the auto, Shaparak and Alt modes, so
     * a price of exactly 5,000,000 is not above it.
     */
    private val shaparakThreshold = 5_000_000L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ActivityHelper.setupActivity(activity)
        return inflater.inflate(R.layout.pre_invoice_bottom_sheet_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters. readArguments fills the servicePrice and serviceClass that
        // refreshPaymentState branches on. refreshPaymentState sets the checkbox before
        // setupListeners attaches its listener, so the initial isChecked change runs no toggle
        // logic.
        readArguments()
        refreshPaymentState()
        setupListeners()
        setupBottomSheet(view)
    }

    @SuppressLint("SetTextI18n")
    private fun readArguments() {
        // Each field is read in its own runCatching, so one failed lookup or missing view doesn't
        // stop the rest; such failures are dropped without logging.
        runCatching {
            val bundle = arguments
            // With a bundle present, getLong returns a value (0 when the key is absent), so the
            // let branch runs. The elvis branch that blanks the text only runs when arguments is
            // null.
            runCatching { bundle?.getLong(Companion.KEY_SERVICE_PRICE)?.let {
                servicePrice = it
                requireView().findViewById<SetTextView>(R.id.tvDescription3).text = "\u0645\u0628\u0644\u063a: " + ActivityHelper.formatAmount(it)
            } ?: run { requireView().findViewById<SetTextView>(R.id.tvDescription3).text = "" } }
            runCatching { requireView().findViewById<SetTextView>(R.id.tvTitle).text = bundle?.getString(Companion.KEY_TITLE)}
            runCatching { requireView().findViewById<SetTextView>(R.id.tvDescription1).text = bundle?.getString(Companion.KEY_DESCRIPTION) }
            // This key literal must stay equal to the one written in newInstance.
            runCatching { bundle?.getString("PreInvoiceBottomSheetFragment_classT")?.let {
                serviceClass = it } }
        }
    }

    private fun refreshPaymentState() {
        try {
            // The balance is shown before branching, so it appears in every mode.
            creditBalance = G.preferenceHelper.getCurrentBalance()
            requireView().findViewById<SetTextView>(R.id.tvCreditBalanceAmount).text =
                ActivityHelper.formatAmount(creditBalance)

            // Each label is resolved from resources at call time; a serviceClass matching none of
            // them falls to applyAutoPaymentMode.
            when (serviceClass) {
                AppUtils.getString(R.string.charity_amount_activity_show_pre_invoice_text) -> applyEwalletOnly()
                AppUtils.getString(R.string.bill_estelaam_result_activity_show_pre_invoice_type) -> applyShaparakMode()
                AppUtils.getString(R.string.pre_invoice_bottom_sheet_fragment_refresh_payment_state_text_2) -> applyShaparakModeAlt()
                // These three labels hide constraintLayout and send the full price to Shaparaki
                // whatever the balance.
                AppUtils.getString(R.string.log_label_CREDIT_MELLI) -> applyFullShaparakHidden()
                AppUtils.getString(R.string.credit_deferred_fees_activity_show_pre_invoice_sheet_text) -> applyFullShaparakHiddenAlt()
                AppUtils.getString(R.string.pre_invoice_bottom_sheet_fragment_refresh_payment_state_text) -> applyFullShaparakHiddenOther()

                else -> applyAutoPaymentMode()
            }
        } catch (e: Exception) {
            // Any exception, including a missing view, is logged and leaves whichever fields were
            // already set.
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.PreInvoiceBottomSheetFragment_refreshPaymentState_Exception),
                e
            )
        }
    }

    private fun applyAutoPaymentMode() {
        // Example: a price of 6,000,000 is above 5,000,000, so the checkbox is locked off,
        // walletUsed becomes 6,000,000 and the type is Shaparaki.
        if (servicePrice > shaparakThreshold) {
            requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).isChecked = false
            requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).isEnabled = false
            requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).setOnCheckedChangeListener(null)
            walletUsed = servicePrice
            paymentType = PaymentType.Shaparaki
            requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(ActivityHelper.formatAmount(walletUsed))
        } else if (servicePrice > creditBalance) {
            requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).isChecked = false
            walletUsed = servicePrice
            paymentType = if (walletUsed + creditBalance > shaparakThreshold)
                PaymentType.Shaparaki else PaymentType.EwalletRemainShaparaki
            requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(ActivityHelper.formatAmount(walletUsed))
        } else {
            requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).isChecked = true
            walletUsed = 0L
            paymentType = PaymentType.Ewallet
            // A single space, rather than an amount, is shown when the balance covers the price,
            // as with price 2,000,000 and balance 3,000,000.
            requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(" ")
        }
    }

    /**
     * Always pays from the balance with the checkbox locked on, regardless of price or balance;
     * disabling the box keeps user taps from reaching the toggle listener.
     */
    private fun applyEwalletOnly() {
        requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).isChecked = true
        requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).isEnabled = false
        requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).setOnCheckedChangeListener(null)
        walletUsed = 0L
        paymentType = PaymentType.Ewallet
        requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(" ")
    }

    /**
     * Like applyAutoPaymentMode but without the sum test: a price above the balance always gives
     * Shaparaki. Example: price 3,000,000 and balance 1,000,000 give walletUsed 3,000,000 and
     * Shaparaki.
     */
    private fun applyShaparakMode() {
        if (servicePrice > shaparakThreshold) {
            requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).isChecked = false
            requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).isEnabled = false
            requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).setOnCheckedChangeListener(null)
            walletUsed = servicePrice
            paymentType = PaymentType.Shaparaki
            requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(ActivityHelper.formatAmount(walletUsed))
        }
        else if (servicePrice > creditBalance) {
            requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).isChecked = false
            walletUsed = servicePrice
            paymentType = PaymentType.Shaparaki
            requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(ActivityHelper.formatAmount(walletUsed))
        }
        else {
            requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).isChecked = true
            walletUsed = 0L
            paymentType = PaymentType.Ewallet
            requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(" ")
        }
    }

    /**
     * Same steps and results as applyShaparakMode, chosen by a different class label.
     */
    private fun applyShaparakModeAlt() {
        if (servicePrice > shaparakThreshold) {
            requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).isChecked = false
            requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).isEnabled = false
            requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).setOnCheckedChangeListener(null)
            walletUsed = servicePrice
            paymentType = PaymentType.Shaparaki
            requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(ActivityHelper.formatAmount(walletUsed))
        }
        else if (servicePrice > creditBalance) {
            requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).isChecked = false
            walletUsed = servicePrice
            paymentType = PaymentType.Shaparaki
            requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(ActivityHelper.formatAmount(walletUsed))
        }
        else {
            requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).isChecked = true
            walletUsed = 0L
            paymentType = PaymentType.Ewallet
            requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(" ")
        }
    }

    /**
     * Sends the whole price to Shaparaki and hides constraintLayout, with the checkbox unchecked
     * and disabled, whatever the balance.
     */
    private fun applyFullShaparakHidden() {
        requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).isChecked = false
        requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).isEnabled = false
        requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).setOnCheckedChangeListener(null)
        requireView().findViewById<ConstraintLayout>(R.id.constraintLayout).gone()
        walletUsed = servicePrice
        paymentType = PaymentType.Shaparaki
        requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(ActivityHelper.formatAmount(walletUsed))
    }

    /**
     * Same steps as applyFullShaparakHidden, for another class label.
     */
    private fun applyFullShaparakHiddenAlt() {
        requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).isChecked = false
        requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).isEnabled = false
        requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).setOnCheckedChangeListener(null)
        requireView().findViewById<ConstraintLayout>(R.id.constraintLayout).gone()
        walletUsed = servicePrice
        paymentType = PaymentType.Shaparaki
        requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(ActivityHelper.formatAmount(walletUsed))
    }

    /**
     * Same steps as applyFullShaparakHidden, for a third class label.
     */
    private fun applyFullShaparakHiddenOther() {
        requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).isChecked = false
        requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).isEnabled = false
        requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).setOnCheckedChangeListener(null)
        requireView().findViewById<ConstraintLayout>(R.id.constraintLayout).gone()
        walletUsed = servicePrice
        paymentType = PaymentType.Shaparaki
        requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(ActivityHelper.formatAmount(walletUsed))
    }

    private fun setupListeners() {
        try {
            // The listener reads serviceClass on each change, so it follows the value
            // readArguments stored.
            requireView().findViewById<CheckBox>(R.id.chkUseFromWallet).setOnCheckedChangeListener { _, isChecked ->
                try {
                    AppLogger.debug("chkUseFromWallet.setOnCheckedChangeListener isChecked = $isChecked")
                    // Labels not listed here, including the charity label, use
                    // applyWalletToggleWithLimit.
                    when (serviceClass) {
                        AppUtils.getString(R.string.bill_estelaam_result_activity_show_pre_invoice_type) -> applyWalletToggle(isChecked)
                        AppUtils.getString(R.string.pre_invoice_bottom_sheet_fragment_refresh_payment_state_text_2) -> applyWalletToggleAlt(isChecked)
                        // For this label a toggle changes no state, so walletUsed and paymentType
                        // keep the values set by applyFullShaparakHidden.
                        AppUtils.getString(R.string.log_label_CREDIT_MELLI) -> Unit
                        else -> applyWalletToggleWithLimit(isChecked)
                    }
                } catch (e: Exception) {
                    AppLogger.logError(
                        "",
                        AppUtils.getString(R.string.PreInvoiceBottomSheetFragment_setupListeners_Exception),
                        e
                    )
                }
            }
            requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setOnClickListener {
                // Sends walletUsed and paymentType as they stand at tap time, after any toggles.
                confirmPayment(walletUsed, paymentType)
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.PreInvoiceBottomSheetFragment_setupListeners2_Exception), e)
        }
    }

    private fun confirmPayment(useWallet: Long, setPaymentType: PaymentType) {
        // dismiss runs even when no listener is attached, so the sheet then closes without
        // reporting.
        listener?.onPaymentConfirmed(useWallet, setPaymentType)
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment, if present, must implement the interface even when the activity does;
        // otherwise the cast throws ClassCastException during attach.
        listener = (parentFragment ?: context) as PaymentSelectionListener
    }

    private fun setupBottomSheet(view: View) {
        // Waits for the first layout so the dialog's bottom sheet container exists before its
        // behavior is configured.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once, so the setup runs only on the first layout pass.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // dialog!! throws if the fragment has no dialog; design_bottom_sheet is the
                // Material container that wraps the inflated layout.
                val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                // With a peek height of 0 a collapsed sheet shows nothing, so the callback below
                // treats collapse as closing.
                bottomSheetBehavior.setPeekHeight(0)
                bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            try {
                                // A failed lookup or keyboard call here is logged, and dismiss
                                // still runs afterwards.
                                Utils.hideSoftKeyBoard(requireView().findViewById<SetButton>(R.id.setButtonAmountConfirm))
                            } catch (e: Exception) {
                                AppLogger.logError("", AppUtils.getString(R.string.PreInvoiceBottomSheetFragment_onStateChanged_Exception), e)
                            }
                            dismiss()
                        }
                    }
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        // Cleared so the fragment keeps no reference to its host after detaching.
        listener = null
        super.onDetach()
    }

    /**
     * Example: price 3,000,000 and balance 1,000,000. Checked gives walletUsed 2,000,000 and
     * EwalletRemainShaparaki. Unchecked gives 3,000,000, and the sum 4,000,000 is not above
     * 5,000,000, so the type is again EwalletRemainShaparaki; with balance 2,500,000 the type
     * would be Shaparaki.
     */
    private fun applyWalletToggleWithLimit(isChecked: Boolean) {
        if (servicePrice > creditBalance) {
            if (isChecked) {
                walletUsed = servicePrice - creditBalance
                paymentType = PaymentType.EwalletRemainShaparaki
                requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(ActivityHelper.formatAmount(walletUsed))
            } else {
                walletUsed = servicePrice
                paymentType = if (servicePrice + creditBalance > shaparakThreshold) PaymentType.Shaparaki else PaymentType.EwalletRemainShaparaki
                requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(ActivityHelper.formatAmount(walletUsed))
            }
        } else {
            // When the balance covers the price, checking clears walletUsed, while unchecking
            // moves the whole price off the balance using the same sum test.
            if (isChecked) {
                walletUsed = 0L
                paymentType = PaymentType.Ewallet
                requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(" ")
            } else {
                walletUsed = servicePrice
                paymentType = if (servicePrice + creditBalance > shaparakThreshold) PaymentType.Shaparaki else PaymentType.EwalletRemainShaparaki
                requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(ActivityHelper.formatAmount(walletUsed))
            }
        }
    }

    /**
     * Same split as applyWalletToggleWithLimit, but unchecking always gives Shaparaki without the
     * threshold test. Example: price 2,000,000 and balance 3,000,000, unchecked, give walletUsed
     * 2,000,000 and Shaparaki.
     */
    private fun applyWalletToggle(isChecked: Boolean) {
        if (servicePrice > creditBalance) {
            if (isChecked) {
                walletUsed = servicePrice - creditBalance
                paymentType = PaymentType.EwalletRemainShaparaki
                requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(ActivityHelper.formatAmount(walletUsed))
            } else {
                walletUsed = servicePrice
                paymentType = PaymentType.Shaparaki
                requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(ActivityHelper.formatAmount(walletUsed))
            }
        } else {
            if (isChecked) {
                walletUsed = 0L
                paymentType = PaymentType.Ewallet
                requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(" ")
            } else {
                walletUsed = servicePrice
                paymentType = PaymentType.Shaparaki
                requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(ActivityHelper.formatAmount(walletUsed))
            }
        }
    }

    /**
     * Same steps and results as applyWalletToggle, for the Alt class label.
     */
    private fun applyWalletToggleAlt(isChecked: Boolean) {
        if (servicePrice > creditBalance) {
            if (isChecked) {
                walletUsed = servicePrice - creditBalance
                paymentType = PaymentType.EwalletRemainShaparaki
                requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(ActivityHelper.formatAmount(walletUsed))
            } else {
                walletUsed = servicePrice
                paymentType = PaymentType.Shaparaki
                requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(ActivityHelper.formatAmount(walletUsed))
            }
        } else {
            if (isChecked) {
                walletUsed = 0L
                paymentType = PaymentType.Ewallet
                requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(" ")
            } else {
                walletUsed = servicePrice
                paymentType = PaymentType.Shaparaki
                requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction).setExtraText(ActivityHelper.formatAmount(walletUsed))
            }
        }
    }

    companion object {
        /**
         * These keys are private, so only newInstance writes arguments that readArguments can
         * find.
         */
        private const val KEY_TITLE = "PreInvoiceBottomSheetFragment_title"
        private const val KEY_DESCRIPTION = "PreInvoiceBottomSheetFragment_description"
        private const val KEY_SERVICE_PRICE = "PreInvoiceBottomSheetFragment_servicePrice"

        /**
         * readArguments depends on these keys; a fragment built without this factory has no
         * arguments, so servicePrice stays 0.
         */
        fun newInstance(title: String, description: String, servicePrice: Long, classT: String = ""): PreInvoiceBottomSheetFragment {
            val fragment = PreInvoiceBottomSheetFragment()
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putString(KEY_DESCRIPTION, description)
            args.putLong(KEY_SERVICE_PRICE, servicePrice)
            args.putString("PreInvoiceBottomSheetFragment_classT", classT)
            fragment.arguments = args
            return fragment
        }
    }
}
