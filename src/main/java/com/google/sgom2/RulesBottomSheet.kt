/*
 * Shows a rules page in a bottom sheet. A web view loads the URL passed in the fragment arguments,
 * and the sheet is forced open and dismissed when the user collapses or hides it. newInstance
 * stores the URL under a key that readUrlArgument reads back once the view exists, and only a
 * non-empty URL leads to setupWebView. The web view's scroll offset is kept in scrollY, which the
 * sheet callback reads so that a drag cannot pull the sheet down while the page is scrolled.
 * Failures in each step are logged rather than thrown.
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
import ir.velvarex.etc.customview.SetButton
import ir.velvarex.etc.widget.webView.ObservableWebView

class RulesBottomSheet : BaseBottomSheetFragment() {
    /**
     * Set from the fragment arguments in readUrlArgument, and setupWebView runs only when it is
     * non-null and non-empty, so the url!! there does not throw on that path.
     */
    var url: String? = null
    /**
     * Last vertical scroll offset of the web view, written by the web view's scroll callback and
     * read by the sheet's drag handling; 0 means the page is at its top.
     */
    private var scrollY = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ActivityHelper.setupActivity(activity)
        var v: View? = null
        try {
            v = inflater.inflate(
                R.layout.bottom_sheet_rules,
                container, false)
        } catch (e: Exception) {
            // If inflation fails, the error is logged and null is returned, so the fragment has no
            // view and onViewCreated is not called.
            AppLogger.logError("", AppUtils.getString(R.string.bottom_sheet_rules_Fragment_Init), e)
        }
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the URL must be read before the web view is set up, and all three steps
        // use the view created by onCreateView.
        try {
            readUrlArgument()
            setupCloseButton()
            setupBottomSheet(view)
        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.bottom_sheet_rules_RuleBottomSheetOnViewCreated),
                e
            )
        }
    }

    fun readUrlArgument() {
        try {
            // runCatching swallows any error from reading the bundle, and the safe call leaves url
            // null when there are no arguments.
            arguments.runCatching {
                url = this?.getString("RulesBottomSheet_URL")
            }
            AppLogger.debug(
                "RulesBottomSheet bindView url = $url"
            )
            // A missing or empty URL skips web view setup entirely, so nothing is loaded.
            if (url == null || url == "") return
            setupWebView()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.bottom_sheet_rules_readUrlArgument), e)
        }
    }

    fun setupBottomSheet(view: View) {
        // The dialog's design_bottom_sheet container is looked up on a global layout pass, once
        // the sheet has been laid out.
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // The listener removes itself so the behavior is configured only once; if the
                    // lookup above throws, it stays registered and tries again on the next layout
                    // pass.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // With a peek height of 1 pixel, a collapsed sheet is almost out of view,
                    // which is why the collapsed state is handled as a close below.
                    behavior.peekHeight = 1
                    behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                            override fun onStateChanged(bottomSheet: View, newState: Int) {
                                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                                    dismiss()
                                }
                                // Keep the sheet expanded while the web content is scrolled down
                                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                                    // Example: after the page is scrolled to t = 120, scrollY is
                                    // 120 and a drag snaps the sheet back to expanded; at scrollY
                                    // 0 the drag goes ahead.
                                    if (scrollY > 0) behavior.state = BottomSheetBehavior.STATE_EXPANDED
                                } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                    dismiss()
                                }
                            }
                        })
                } catch (e: Exception) {
                    AppLogger.logError(
                        "",
                        AppUtils.getString(R.string.bottom_sheet_rules_SetupBottomSheet),
                        e
                    )
                }
            }
        })
    }

    fun setupCloseButton() {
        try {
            // requireView throws if there is no view, and the catch logs that instead of letting
            // it crash the fragment.
            requireView()
                .findViewById<SetButton>(R.id.setButtonRulesBottomSheet)
                .setOnClickListener {
                    dismiss()
                }
        } catch (e: Exception) {
            AppLogger.logError("",
                AppUtils.getString(R.string.bottom_sheet_rules_SetupCloseButton), e
            )
        }
    }

    fun setupWebView() {
        try {
            requireView()
                .findViewById<ObservableWebView>(R.id.webView)
                .setOnScrollChangedCallback(object : ObservableWebView.OnScrollChangedCallback {
                    override fun onScrollChanged(
                        l: Int,
                        t: Int,
                        oldl: Int,
                        oldt: Int
                    ) {
                        // Only the new top offset t is kept; horizontal offsets are ignored.
                        scrollY = t
                    }
                })
            // The client and settings are applied before loadUrl so that they cover the first page
            // load.
            requireView().findViewById<ObservableWebView>(R.id.webView)
                .webViewClient =
                WebViewHelperKt.createWebViewClient(
                    requireActivity(), null, null
                )
            WebViewHelperKt.configureWebView(
                requireActivity(),
                requireView().findViewById<ObservableWebView>(R.id.webView)
            )
            requireView().findViewById<ObservableWebView>(R.id.webView)
                .loadUrl(url!!)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.bottom_sheet_rules_SetupWebView), e)
        }
    }

    companion object Factory {
        /**
         * Stores url under the same key that readUrlArgument reads; an empty url is stored but
         * later skipped.
         */
        fun newInstance(url: String): RulesBottomSheet {
            val b =
                RulesBottomSheet()
            val args = Bundle()
            args.putString("RulesBottomSheet_URL", url)
            b.arguments = args
            return b
        }
    }
}
