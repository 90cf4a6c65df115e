/*
 * Shows a bottom sheet that loads a URL, passed in through the arguments set by newInstance, into
 * an ObservableWebView. onViewCreated first reads the URL and wires the web view only when the URL
 * is non-empty. It then registers a one-shot layout listener that expands the sheet and attaches
 * the state callback. The web view's scroll callback writes the page's vertical offset into
 * scrollY, and the sheet callback reads that value to decide whether a drag may move the sheet.
 * Each step catches its own exceptions and only logs them.
 */
package com.google.sgom2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ir.velvarex.etc.R
import ir.velvarex.etc.widget.webView.ObservableWebView

open class CreditFooterBottomSheet : MarginBottomSheetDialogFragment(false) {

    /**
     * Null until readArguments runs, and it stays null when there are no arguments or the key is
     * absent.
     */
    private var url: String? = null
    /**
     * Last vertical scroll offset of the web view. A value of 0 means the page is at its top,
     * which is the only case where a drag is allowed to move the sheet.
     */
    private var scrollY: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ActivityHelper.setupActivity(activity)
        // If inflation throws, the error is logged and null is returned, so the fragment has no
        // view and onViewCreated is skipped.
        return try {
            inflater.inflate(R.layout.item_credit_footer_bottom_sheet, container, false)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.set_service_bottom_sheet_credit_footer_set_service_bottom_sheet_credit_footer_on_Create_View_exception), e)
            null
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Runs after the view exists because setupWebView, which readArguments reaches, looks
            // up the web view with requireView.
            readArguments()
            setupBottomSheet(view)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.set_service_bottom_sheet_credit_footer_set_service_bottom_sheet_credit_footer_on_ViewCreated_exception), e)
        }
    }

    private fun readArguments() {
        try {
            // runCatching on the nullable arguments swallows any failure. With null arguments,
            // this?.getString yields null and url stays null.
            arguments.runCatching {
                url = this?.getString("SetServiceBottomSheetCreditFooter_URL")
            }
            AppLogger.debug("SetServiceBottomSheetCreditFooter bindView url = $url")
            // A missing or empty URL leaves the web view unconfigured, so no page is loaded.
            if ((url == null) || (url == "")){
                return
            }
            setupWebView()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.set_service_bottom_sheet_credit_footer_read_arguments_exception), e)
        }
    }

    /**
     * The listener removes itself once the sheet has been set up, so the sheet is expanded and
     * the callback is registered only once.
     */
    private fun setupBottomSheet(view: View) = view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            try {
                // If the dialog is not there yet or the lookup fails, the exception is caught
                // before the listener removes itself, so the setup runs again on the next layout
                // pass.
                val dialog = dialog!!
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behavior = BottomSheetBehavior.from<View>(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // With a peek height of 1 pixel, the collapsed state would leave only a sliver
                // visible, which is why the callback below dismisses on collapse.
                behavior.peekHeight = 1
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Collapsing, for example by dragging down while the page is at its top,
                        // closes the sheet instead of leaving that sliver.
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            dismiss()
                        }
                        // While the page is scrolled down, dragging scrolls the page instead of closing the sheet
                        if (newState == BottomSheetBehavior.STATE_DRAGGING && scrollY > 0) {
                            // Example: after scrolling 300 pixels down, scrollY is 300, so a drag
                            // snaps the sheet back to expanded. At scrollY 0 the drag goes ahead
                            // and may collapse or hide the sheet.
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss()
                        }
                    }
                })
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.seb_set_service_bottom_sheet_seb_set_service_bottom_sheet_seb_bottomSheetOnGlobalLayoutListener_exception), e)
            }
        }
    })


    private fun setupWebView() {
        try {
            requireView().findViewById<ObservableWebView>(R.id.webView).onScrollChangedCallback = object : ObservableWebView.OnScrollChangedCallback {
                override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                    // t is the new vertical offset. Only this value is kept; the horizontal and
                    // old offsets are ignored.
                    scrollY = t
                }
            }

            // activity!! throws when the fragment is detached. The catch below then logs it, and
            // the page is not loaded.
            requireView().findViewById<ObservableWebView>(R.id.webView).webViewClient = WebViewHelperKt.createWebViewClient(activity!!, null, null)
            WebViewHelperKt.configureWebView(activity!!, requireView().findViewById<ObservableWebView>(R.id.webView))
            // url!! holds because readArguments returns before calling this method when url is
            // null or empty.
            requireView().findViewById<ObservableWebView>(R.id.webView).loadUrl(url!!)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.set_service_bottom_sheet_credit_footer_setup_web_view_exception), e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(url: String): CreditFooterBottomSheet {
            val fragment = CreditFooterBottomSheet()
            val args = Bundle()
            // This key must match the one readArguments reads; otherwise url stays null and
            // nothing is loaded.
            args.putString("SetServiceBottomSheetCreditFooter_URL", url)
            fragment.arguments = args
            return fragment
        }
    }
}
