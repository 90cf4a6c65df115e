/*
 * Shows a bottom sheet listing selectable service items parsed from a JSON argument, and hands the
 * first selected item to a SelectionListener before dismissing. The adapter's selected-items
 * LiveData feeds updateSelectedItems, which keeps a local copy for notifySelectionAndDismiss to
 * read when the confirm button is pressed. When the host name argument equals the payment-gateway
 * constant, the sheet works differently. It hides its date fields and button, changes its title,
 * opens half expanded, and confirms automatically as soon as any item is selected. readArguments
 * runs before setupBottomSheet, so hostName is already set when the layout listener picks the
 * initial state.
 */
package com.google.sgom2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetButton
import ir.velvarex.etc.customview.SetInputViewV2
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.utlility.gone

open class FilterBottomSheet : MarginBottomSheetDialogFragment() {

    /**
     * Stays null when the argument is missing. Null never equals the gateway constant, so the
     * sheet then behaves normally.
     */
    private var hostName: String? = null

    /**
     * Mirror of the adapter's current selection, replaced in full on each update. Index 0 is what
     * the listener receives.
     */
    private val selectedItems = arrayListOf<SelectableServiceItem>()

    /**
     * Optional. When it is unset, confirming still dismisses the sheet but reports nothing.
     */
    private var listener: SelectionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ActivityHelper.setupActivity(activity)
        return inflater.inflate(R.layout.item_filter_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            setupAdapter()

            // Runs before setupBottomSheet registers its listener, so hostName is set when that
            // listener chooses between half and full expansion.
            readArguments()

            view.findViewById<SetButton>(R.id.setButtonSetServiceFilter).setOnClickListener {
                notifySelectionAndDismiss()
            }

            setupBottomSheet(view)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.filter_bottom_sheet_insurance_filter_bottom_sheet_bind_view_exception), e)
        }
    }

    private fun readArguments() {
        arguments.runCatching {
            // getString may return null; hostName then becomes null and the gateway branch is
            // skipped.
            this?.getString("HOST_NAME").runCatching {
                try {
                    hostName = this
                    if (this == "SetPaymentHelperSetServiceBottomSheetPaymentGateway_HOST_NAME") {
                        hideDateFields()
                        // In gateway mode the confirm button is hidden because a selection
                        // confirms itself in updateSelectedItems.
                        gone(requireView().findViewById<SetButton>(R.id.setButtonSetServiceFilter))
                        requireView().findViewById<SetTextView>(R.id.tvSetServiceFragmentTitle).text = getString(R.string.payment_gateway_set_service_bottom_sheet_payment_gateway_bind_view_text_set_title)
                    }
                } catch (e: Exception) {
                    AppLogger.logError("", AppUtils.getString(R.string.set_service_payment_helper_read_arguments_exception), e)
                }
            }
        }

    }

    private fun hideDateFields() {
        gone(requireView().findViewById<SetTextView>(R.id.tvFromDate))
        gone(requireView().findViewById<SetTextView>(R.id.tvToDate))
        gone(requireView().findViewById<SetInputViewV2>(R.id.setInputViewV2From))
        gone(requireView().findViewById<SetInputViewV2>(R.id.setInputViewV2To))
    }

    private fun setupBottomSheet(view: View) = view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            try {
                // An exception here is caught before the listener is removed, so the setup is
                // retried on the next layout pass.
                val dialog = dialog!!
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behavior = BottomSheetBehavior.from<View>(bottomSheet)
                behavior.state = if (hostName == "SetPaymentHelperSetServiceBottomSheetPaymentGateway_HOST_NAME") {
                    BottomSheetBehavior.STATE_HALF_EXPANDED
                } else {
                    BottomSheetBehavior.STATE_EXPANDED
                }
                // With a peek height of 0, a collapsed sheet would be invisible, so the callback
                // dismisses it on collapse.
                behavior.peekHeight = 0
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            dismiss()
                        }
                    }
                })
                // Removing the listener after one successful pass stops later layouts from
                // resetting the state and from adding the callback again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.filter_bottom_sheet_insurance_filter_bottom_sheet_bottom_sheet_exception), e)
            }
        }
    })

    private fun setupAdapter() {
        try {
            val adapter = ServiceListAdapter(activity!!, false)
            // The single-item LiveData gets a no-op observer; the selection itself is taken from
            // getSelectedItems.
            adapter.getSelectedItem().observe(this, EmptySelectedItemObserver)

            // Observed with the fragment as lifecycle owner, so updates arrive only while the
            // fragment is at least started.
            adapter.getSelectedItems().observe(this, Observer {
                updateSelectedItems(it)
            })

            requireView().findViewById<RecyclerView>(R.id.rcvSetServiceFilterItems).adapter = adapter
            // The item list arrives as a JSON array of SelectableServiceItem. Any parse failure is
            // swallowed by runCatching, and no items are submitted.
            arguments?.runCatching {
                getString("ADAPTER_DATA_SET_KEY").runCatching {
                    // The TypeToken keeps the generic element type at runtime, so Gson builds
                    // SelectableServiceItem objects rather than maps.
                    val setServiceModelType = object : TypeToken<List<SelectableServiceItem>>() {}.type
                    val dataSet: List<SelectableServiceItem> = Gson().fromJson(this, setServiceModelType)
                    adapter.submitItems(dataSet)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.filter_bottom_sheet_setup_adapter_exception), e)
        }

    }

    fun setSelectionListener(listener: SelectionListener) {
        this.listener = listener
    }

    private fun updateSelectedItems(items: ArrayList<SelectableServiceItem>) {
        try {
            // The list is cleared and then refilled, so an empty update leaves no selection and a
            // later confirm finds nothing at index 0.
            selectedItems.clear()
            selectedItems.addAll(items)
            for (item in selectedItems) {
                // Each item's titleRes is resolved to a string only for this debug log.
                AppLogger.debug("observerSelectedItemsLiveData selectedItems = ${getString(item.titleRes)}")
            }
            // Example: in gateway mode, selecting one item gives a list of size 1, which reports
            // that item at once and closes the sheet. Deselecting down to an empty list does
            // nothing.
            if ((hostName == "SetPaymentHelperSetServiceBottomSheetPaymentGateway_HOST_NAME") && selectedItems.isNotEmpty()) {
                notifySelectionAndDismiss()
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.filter_bottom_sheet_observer_selected_items_live_data_exception), e)
        }

    }

    private fun notifySelectionAndDismiss() {
        try {
            // With no selection, selectedItems[0] throws IndexOutOfBoundsException. It is logged
            // and dismiss is skipped, so the sheet stays open.
            listener?.onItemSelected(selectedItems[0])
            dismiss()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.filter_bottom_sheet_notify_selection_and_dismiss_exception), e)
        }

    }

    /**
     * Receives only the first selected item, even when several are selected.
     */
    interface SelectionListener {
        fun onItemSelected(item: SelectableServiceItem)
    }

    /**
     * Does nothing; it only gives the single-item LiveData an observer.
     */
    object EmptySelectedItemObserver : Observer<SelectableServiceItem> {
        override fun onChanged(selectedItem: SelectableServiceItem) {
        }
    }

    companion object {
        /**
         * adapterList must be a JSON array of SelectableServiceItem. It is parsed in setupAdapter.
         */
        fun newInstance(hostName: String, adapterList: String): FilterBottomSheet {
            // HOST_NAME is read by readArguments and decides gateway mode. Both keys must match
            // the strings used in those lookups.
            val fragment = FilterBottomSheet()
            val args = Bundle()
            args.putString("HOST_NAME", hostName)
            args.putString("ADAPTER_DATA_SET_KEY", adapterList)
            fragment.arguments = args
            return fragment
        }
    }
}
