/*
 * Bottom sheet base that, once the activity exists, clears the sheet container's background and
 * gives the dialog window a rounded-top drawable. When withMargin is true, it also insets the
 * container on both sides; failures are logged, not thrown.
 */
package com.google.sgom2

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.velvarex.etc.R

open class MarginBottomSheetDialogFragment(
    val withMargin: Boolean = true
) : BottomSheetDialogFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            super.onActivityCreated(savedInstanceState)
            (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
            dialog?.window?.setBackgroundDrawable(context?.resources?.getDrawable(R.drawable.bg_corner_top))
            assert(view != null)
            // The container's params are cast to CoordinatorLayout params and given margin_8 on
            // the left and right, and reassigning layoutParams applies the change.
            if(withMargin) {
                val parent = view?.parent as View
                val params = parent.layoutParams as CoordinatorLayout.LayoutParams
                params.setMargins(resources.getDimensionPixelSize(R.dimen.margin_8), 0, resources.getDimensionPixelSize(R.dimen.margin_8), 0)
                parent.layoutParams = params
            }
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.unknown_error), ex)
        }
    }
}
