/*
 * Shows a bottom sheet that collects an amount as text and passes it to the host context when that
 * context implements AmountConfirmListener. newInstance stores the starting text and an optional
 * length cap in the fragment arguments. onViewCreated fills in the field, binds both the confirm
 * button and the keyboard Done action to submitAmount, and then sets up the sheet after its first
 * layout. The soft keyboard is hidden on submit, cancel, stop and when the sheet is dragged down.
 */
package com.google.sgom2

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ir.velvarex.etc.R
import ir.velvarex.etc.utlility.Utils
import ir.velvarex.etc.utlility.onDone
import kotlinx.android.synthetic.main.bottom_sheet_amount_input.*
import android.widget.FrameLayout

class AmountInputDialog : BaseBottomSheetFragment() {

    companion object {
        private const val INIT_AMOUNT_KEY = "INIT_AMOUNT_KEY"
        private const val AMOUNT_MAX_LENGTH = "AMOUNT_MAX_LENGTH"
        /**
         * An amountMaxLength of 0 means no cap, because setupInitialAmount only calls setMaxLength
         * for non-zero values.
         */
        fun newInstance(initAmount: String, amountMaxLength: Int = 0): AmountInputDialog =
            AmountInputDialog().apply {
                arguments = Bundle().apply {
                    putString(INIT_AMOUNT_KEY, initAmount)
                    putInt(AMOUNT_MAX_LENGTH, amountMaxLength)
                }
            }
    }

    interface AmountConfirmListener {
        fun onAmountSubmitted(amount: String)
    }

    /**
     * Set only in onAttach, when the host context implements the interface; otherwise submitAmount
     * still hides the keyboard and dismisses, but the amount goes nowhere.
     */
    private var listener: AmountConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RoundBottomSheetDialog)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Utils.hideSoftKeyBoard(setButtonAmountConfirm)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AmountConfirmListener) listener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        ActivityHelper.setupActivity(activity)
        return inflater.inflate(R.layout.bottom_sheet_amount_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupInitialAmount()
        bindConfirmButton()
        setupBottomSheet(view)
    }

    private fun bindConfirmButton() =
        with(setButtonAmountConfirm) {
            setOnClickListener {
                submitAmount()
            }
        }

    /**
     * Hands over the raw field text with no parsing or checks, so an empty field is submitted as
     * an empty string.
     */
    private fun submitAmount() {
        val amountStr = setInputViewAmount.amountEditText.text.toString()

        listener?.onAmountSubmitted(amountStr)
        Utils.hideSoftKeyBoard(setButtonAmountConfirm)
        dismiss()
    }

    override fun onStop() {
        super.onStop()
        Utils.hideSoftKeyBoard(setButtonAmountConfirm)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupInitialAmount() {
        with(setInputViewAmount) {
            amountEditText.requestFocus()
            // The nested runCatching blocks keep each step separate: a missing INIT_AMOUNT_KEY
            // makes initAmount null, so the !! in setSelection throws inside its own block, and
            // the max-length step still runs.
            runCatching {
                val initAmount = arguments?.getString(INIT_AMOUNT_KEY)
                runCatching {
                    with(setInputViewAmount.amountEditText) {
                        setText(initAmount)
                        setSelection(initAmount!!.length)
                    }
                }

                // Bundle.getInt returns 0 for an absent key, so a missing argument acts like no
                // cap.
                val maxLength = arguments?.getInt(AMOUNT_MAX_LENGTH)
                runCatching {
                    if (maxLength != null && maxLength != 0) setMaxLength(maxLength)
                }
            }

            // Sits outside runCatching, so the Done action is bound even if both setup steps fail.
            amountEditText.onDone { submitAmount() }
        }

    }

    private fun setupBottomSheet(view: View) =
        with(view) {
            // Looks up design_bottom_sheet from the dialog after a layout pass, and the listener
            // removes itself first so this setup runs only once.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
              override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                val bottomSheet: FrameLayout = dialog!!.findViewById(R.id.design_bottom_sheet)
                BottomSheetBehavior.from<View>(bottomSheet).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    // With a peek height of 0, the collapsed state has no visible content, so the
                    // callback below treats a collapse as a dismissal.
                    peekHeight = 0
                    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            when (newState) {
                                // With a zero peek height, collapsing means the sheet was dragged away
                                BottomSheetBehavior.STATE_COLLAPSED -> {
                                    Utils.hideSoftKeyBoard(setButtonAmountConfirm)
                                    dismiss()
                                }
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                    })
                }
              }
            })
        }
}
