/*
 * Shows a bottom-sheet dialog with a pre-invoice summary (a title, three descriptions and the
 * credit balance) and a purchase button that carries the service price. newInstance packs the
 * values into the arguments bundle under prefixed keys, and onViewCreated reads them back into the
 * views and into servicePrice. A tap on the button reports that price to a CreditListener and then
 * dismisses the sheet. The listener comes from the parent fragment or the host context while the
 * fragment is attached. After the first layout pass the sheet is expanded, and it closes itself
 * when it is dragged down to collapsed.
 */
package com.google.sgom2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetButton
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.utlility.Utils

class PreInvoiceCreditBottomSheetFragment : MarginBottomSheetDialogFragment() {

    companion object {
        fun newInstance(
            title: String,
            description1: String,
            description2: String,
            description3: String,
            servicePrice: Long,
            creditBalance: Long
        ): PreInvoiceCreditBottomSheetFragment {
            val fragment = PreInvoiceCreditBottomSheetFragment()
            // Values travel in the fragment arguments rather than constructor fields, so the
            // framework restores them when it re-creates the fragment.
            fragment.arguments = Bundle().apply {
                putString("PreInvoiceCreditBottomSheetFragment_title", title)
                putString("PreInvoiceCreditBottomSheetFragment_description1", description1)
                putString("PreInvoiceCreditBottomSheetFragment_description2", description2)
                putString("PreInvoiceCreditBottomSheetFragment_description3", description3)
                putLong("PreInvoiceCreditBottomSheetFragment_servicePrice", servicePrice)
                putLong("PreInvoiceCreditBottomSheetFragment_creditBalance", creditBalance)
            }
            return fragment
        }
    }

    /**
     * Filled from the arguments in setupArguments and read later by the button label and the click
     * handler. It stays 0 when no arguments were given.
     */
    private var servicePrice: Long = 0L
    private var listener: CreditListener? = null

    interface CreditListener {
        fun onAmountConfirmed(amount: Long)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.pre_invoice_credit_props_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupArguments must run first, because the next two calls read servicePrice and would
        // otherwise show and send 0.
        setupArguments()
        setupPriceText()
        setupPurchaseButton()
        setupBottomSheet(view)
    }

    @SuppressLint("SetTextI18n")
    private fun setupArguments() {
        try {
            // Each view is set inside its own runCatching, so a missing view or a failed lookup
            // only skips that one field and the rest are still filled.
            arguments.runCatching {
                // getLong returns 0 for an absent key, so creditBalance is null only when the
                // whole arguments bundle is null. In that case the balance text is set to empty.
                val creditBalance = this?.getLong("PreInvoiceCreditBottomSheetFragment_creditBalance")
                runCatching {
                    creditBalance
                        ?.let {
                            requireView()
                                .findViewById<SetTextView>(R.id.tvCreditBalanceAmount)
                                .text =
                                ActivityHelper.formatAmount(it)
                        }
                        ?: run {
                            requireView().findViewById<SetTextView>(R.id.tvCreditBalanceAmount).text = ""
                        }
                }

                val price = this?.getLong("PreInvoiceCreditBottomSheetFragment_servicePrice")
                runCatching {
                    // price is null only when there are no arguments; the fallback keeps
                    // servicePrice at 0.
                    servicePrice = price ?: 0L
                }
                val title = this?.getString("PreInvoiceCreditBottomSheetFragment_title")
                runCatching {
                    requireView().findViewById<SetTextView>(R.id.tvTitle).text = title
                }
                val description1 = this?.getString("PreInvoiceCreditBottomSheetFragment_description1")
                runCatching {
                    requireView().findViewById<SetTextView>(R.id.tvDescription1).text = description1
                }
                val description2 = this?.getString("PreInvoiceCreditBottomSheetFragment_description2")
                runCatching {
                    requireView().findViewById<SetTextView>(R.id.tvDescription2).text = description2
                }
                val description3 = this?.getString("PreInvoiceCreditBottomSheetFragment_description3")
                runCatching {
                    requireView().findViewById<SetTextView>(R.id.tvDescription3).text = description3
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.failed_to_set_arguments), e)
        }
    }

    private fun setupPriceText() {
        try {
            // The formatted price is shown as the button's extra text. A servicePrice of 0 is
            // formatted like any other amount.
            requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction)
                .setExtraText(ActivityHelper.formatAmount(servicePrice))
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.failed_to_update_amount), e)
        }
    }

    private fun setupPurchaseButton() {
        try {
            requireView().findViewById<SetButton>(R.id.setBtnPurchaseAction)
                .setOnClickListener {
                    // servicePrice is read when the click happens, not when the listener is set.
                    confirmPurchase(servicePrice)
                }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.failed_to_set_purchase_button), e)
        }
    }

    private fun confirmPurchase(amount: Long) {
        // If the fragment has been detached the listener is null, so nothing is reported and the
        // sheet is only dismissed.
        listener?.onAmountConfirmed(amount)
        dismiss()
    }

    private fun setupBottomSheet(view: View) {
        // This runs once, on the first global layout pass, then removes itself so the sheet is
        // expanded and the state callback is added only once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val dialog = dialog!!
            // design_bottom_sheet is the Material dialog's container for the sheet content, and
            // BottomSheetBehavior.from needs that container view.
            val bottomSheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            ) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)

            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With a peek height of 0 the collapsed state shows nothing. Dragging down therefore
            // lands in STATE_COLLAPSED, which the callback below turns into a dismissal.
            behavior.peekHeight = 0

            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Only the collapsed state closes the sheet; dragging and settling states are
                    // ignored.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        try {
                            // The soft keyboard is hidden before dismissal. A failure here is
                            // logged and the dismissal still happens.
                            Utils.hideSoftKeyBoard(requireView().findViewById<SetButton>(R.id.setButtonAmountConfirm))
                        } catch (e: Exception) {
                            AppLogger.logError("", AppUtils.getString(R.string.failed_to_hide_keyboard), e)
                        }
                        this@PreInvoiceCreditBottomSheetFragment.dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the host activity. The cast throws
        // ClassCastException if the chosen one does not implement CreditListener.
        listener =
            (parentFragment ?: context) as CreditListener
    }

    override fun onDetach() {
        // Clearing the listener stops a click after detach from reaching the old host.
        listener = null
        super.onDetach()
    }
}
