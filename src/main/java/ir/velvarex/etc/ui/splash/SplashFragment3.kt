/*
 * Shows the third splash image by loading drawable splash_3 into the ImageView ivSplash of the
 * shared splash_card layout; the other overrides add nothing.
 */
package ir.velvarex.etc.ui.splash

import android.widget.ImageView

import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseFragment

class SplashFragment3 : BaseFragment() {


    override fun inflate(): Int {
        return R.layout.splash_card
    }

    override fun customizeUI()
    {
        requireView().findViewById<ImageView>(R.id.ivSplash).setImageResource(R.drawable.splash_3)
    }

    override fun visibleUI() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
