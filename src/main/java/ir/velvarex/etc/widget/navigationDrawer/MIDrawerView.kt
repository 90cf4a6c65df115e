/*
 * Extends DrawerLayout so that, once setMIDrawerListener is called, each slide step moves the
 * first child sideways by the drawer's width times the slide offset. In door mode it also scales
 * that child toward 90% as the drawer opens. The slider type is read on every slide event, so
 * setSliderType works whether it is called before or after the listener is attached. Opened and
 * closed events go on to the given listener, but slide events do not.
 */
package ir.velvarex.etc.widget.navigationDrawer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The old home's drawer: a DrawerLayout whose content moves with the drawer as it slides, by the
 * slider type (scroll: the content moves along; door: it also shrinks a little).
 */
class MIDrawerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    DrawerLayout(context, attrs, defStyle) {

    /**
     * Both methods default to doing nothing, so a caller implements only the events it needs.
     */
    interface DrawerListener {
        fun onDrawerOpened(drawerView: View) {}
        fun onDrawerClosed(drawerView: View) {}
    }

    private var sliderType = SLIDE_SCROLL

    fun setSliderType(type: Int) {
        sliderType = type
    }

    fun setMIDrawerListener(listener: DrawerListener) {
        // Each call adds one more listener and keeps any added earlier.
        addDrawerListener(object : SimpleDrawerListener() {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                val content = getChildAt(0) ?: return
                // A drawer whose gravity holds all of END's bits moves the content the negative
                // way; any other drawer moves it the positive way. For example, a start drawer 300
                // px wide and half open puts the content at +150 px.
                val direction = if ((drawerView.layoutParams as LayoutParams).gravity and android.view.Gravity.END == android.view.Gravity.END) -1 else 1
                content.translationX = direction * drawerView.width * slideOffset
                if (sliderType == SLIDE_DOOR) {
                    // Door mode shrinks the content linearly: offset 0 keeps scale 1, half open
                    // gives 0.95, and fully open gives 0.9.
                    content.scaleX = 1f - 0.1f * slideOffset
                    content.scaleY = 1f - 0.1f * slideOffset
                }
            }

            override fun onDrawerOpened(drawerView: View) = listener.onDrawerOpened(drawerView)

            override fun onDrawerClosed(drawerView: View) = listener.onDrawerClosed(drawerView)
        })
    }

    companion object {
        const val SLIDE_SCROLL = 1
        const val SLIDE_DOOR = 2

        @JvmStatic
        fun defaultSliderType(): Int = SLIDE_SCROLL
    }
}
