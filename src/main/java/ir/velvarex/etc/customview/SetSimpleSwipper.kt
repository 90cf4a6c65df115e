/*
 * Builds a two-option toggle. The constructor reads the SetSimpleSwipper styled attributes once,
 * inflates one of two layouts depending on the default item, attaches click listeners, fills both
 * item texts and vertical margins, then recycles the attributes. A click on either item, while
 * allowedTransition is true, calls swipItem and notifies onSetSimpleSwipperItemSelectedListener.
 * swipItem makes the chosen text bold and app_white and the other light and color_misc_light, then
 * animates vSelectedItem horizontally to the chosen text's x. The duration and interpolator for
 * that animation stay 0 and null until their setters are called.
 */
package ir.velvarex.etc.customview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Interpolator
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.sgom2.AppUtils

import ir.velvarex.etc.R
import ir.velvarex.etc.utlility.SetAnimationUtils
import ir.velvarex.etc.utlility.Utils

import java.util.ArrayList

import kotlin.math.roundToInt

class SetSimpleSwipper : RelativeLayout {

    /**
     * Holds the first and second text views in that order; it is filled once in inflateView and
     * not read anywhere else in this class.
     */
    var items: ArrayList<TextView>
    /**
     * Only the two click listeners check this flag; calling swipItem directly still restyles and
     * animates.
     */
    var allowedTransition = true
    private val typedArray: TypedArray
    private var animationInterpolator: Interpolator? = null
    private var animationDuration: Long = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : super(
        context,
        attrs, defStyleAttr
    ) {
        // Every attribute read happens in the three calls below, so they must stay between this
        // line and recycle, since a recycled TypedArray cannot be read.
        typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.SetSimpleSwipper, 0, 0)
        // Must be created before inflateView, which adds to it.
        items = ArrayList<TextView>()
        inflateView()
        setSwippingItems()
        setAlignment()
        typedArray.recycle()
        isClickable = true
    }

    // Margin attribute indices within R.styleable.SetSimpleSwipper
    private fun setAlignment() {
        // setMargin takes top then bottom, so index 3 is the first item's top margin and 2 its
        // bottom; the second item uses 6 and 5 the same way.
        val tvFirstItem = findViewById<SetTextView>(R.id.tvFirstItem)
        setMargin(
            tvFirstItem,
            getMarginValue(3),
            getMarginValue(2)
        )
        val tvSecondItem = findViewById<SetTextView>(R.id.tvSecondItem)
        setMargin(
            tvSecondItem,
            getMarginValue(6),
            getMarginValue(5)
        )
    }

    /**
     * Returns the dimension in pixels rounded to the nearest int, e.g. 10.6 gives 11; an unset
     * attribute yields 0.
     */
    private fun getMarginValue(marginType: Int): Int {
        val defValue = 0f
        val marginValue: Float = if (typedArray.hasValue(marginType)) {
            typedArray.getDimension(marginType, defValue)
        } else defValue
        return marginValue.roundToInt()
    }

    private fun setMargin(tv: TextView, marginTop: Int, marginBottom: Int) {
        // The cast requires each text view to be a direct child of a ConstraintLayout in the
        // inflated layout; left and right margins are reset to 0.
        val params: ConstraintLayout.LayoutParams =
            tv.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(
            0,
            marginTop,
            0,
            marginBottom
        )
        // Assigning the params back makes the view lay out again with the new margins.
        tv.layoutParams = params
    }

    private fun setSwippingItems() {
        //first item
        val firstItem = typedArray.getString(1)
        // A null string, meaning index 1 is unset, leaves the text from the inflated layout; index
        // 4 works the same way for the second item.
        if (firstItem != null) {
            val firstItemView = findViewById<SetTextView>(R.id.tvFirstItem)
            firstItemView.text = firstItem
        }
        //second item
        val secondItem = typedArray.getString(4)
        if (secondItem != null) {
            val tvSecondItem = findViewById<SetTextView>(R.id.tvSecondItem)
            tvSecondItem.text = secondItem
        }
    }

    private fun inflateView() {
        // Inflation must come first so the findViewById calls below can find the two text views.
        inflateBasedOnDefaultItem()
        items.add(findViewById<SetTextView>(R.id.tvFirstItem))
        items.add(findViewById<SetTextView>(R.id.tvSecondItem))
        setClickListenerOnFirstItem()
        setClickListenerOnSecondItem()
    }


    private fun setClickListenerOnSecondItem() {
        val tvSecondItem = findViewById<SetTextView>(R.id.tvSecondItem)
        // Here the swipe runs before the listener is told, whereas the first item notifies before
        // swiping; clicking the item that is already selected still restyles, animates and
        // notifies.
        tvSecondItem.setOnClickListener {
            if (allowedTransition) {
                swipItem(SECOND_ITEM)
                onSetSimpleSwipperItemSelectedListener?.let {
                    it.onSetSimpleSwipperItemSelected(SECOND_ITEM)
                }
            }
        }
    }

    private fun setClickListenerOnFirstItem() {
        val tvFirstItem = findViewById<SetTextView>(R.id.tvFirstItem)
        tvFirstItem.setOnClickListener {
            if (allowedTransition) {
                onSetSimpleSwipperItemSelectedListener?.let {
                    it.onSetSimpleSwipperItemSelected(FIRST_ITEM)
                }
                swipItem(FIRST_ITEM)
            }
        }
    }

    // Index 0 of R.styleable.SetSimpleSwipper holds the default selected item
    private fun inflateBasedOnDefaultItem() {
        // A value of 1 inflates first_item_selected, any other value inflates
        // second_item_selected, and a missing attribute also gives first_item_selected. The
        // styling from swipItem is not applied here, so the layout's own styles show until the
        // first swipe.
        if (typedArray.hasValue(0)) {
            val index = typedArray.getInteger(0, 0)
            if (index == 1)
                LayoutInflater.from(context).inflate(R.layout.first_item_selected, this)
            else
                LayoutInflater.from(context).inflate(R.layout.second_item_selected, this)
        } else {
            LayoutInflater.from(context).inflate(R.layout.first_item_selected, this)
        }
    }

    /**
     * Mirror of updateTextColorBasedOnFirstItem with the two views' roles swapped.
     */
    private fun updateTextColorBasedOnSecondItem() {
        Log.d(TAG, "updateTextColorBasedOnSecondItem: ")
        val tvFirstItem = findViewById<SetTextView>(R.id.tvFirstItem)
        tvFirstItem.setTextColor(context.resources.getColor(R.color.color_misc_light))
        tvFirstItem.typeface = Utils.getLightFont(context)
        val tvSecondItem = findViewById<SetTextView>(R.id.tvSecondItem)
        tvSecondItem.typeface = Utils.getBoldFont(context)
        tvSecondItem.setTextColor(context.resources.getColor(R.color.app_white))
    }

    private fun updateTextColorBasedOnFirstItem() {
        Log.d(TAG, "updateTextColorBasedOnFirstItem: ")
        val tvFirstItem = findViewById<SetTextView>(R.id.tvFirstItem)
        tvFirstItem.setTextColor(context.resources.getColor(R.color.app_white))
        tvFirstItem.typeface = Utils.getBoldFont(context)
        val tvSecondItem = findViewById<SetTextView>(R.id.tvSecondItem)
        tvSecondItem.typeface = Utils.getLightFont(context)
        tvSecondItem.setTextColor(context.resources.getColor(R.color.color_misc_light))
    }


    /**
     * Any index other than FIRST_ITEM, such as 0 or 3, selects the second item. The current x of
     * vSelectedItem is passed as the start value and the target text's x as the end value.
     */
    fun swipItem(index: Int) {
        if (index == FIRST_ITEM) {
            updateTextColorBasedOnFirstItem()
            SetAnimationUtils.getHorizontalPropertyAnimator(
                findViewById<View>(R.id.vSelectedItem).x
                , findViewById<SetTextView>(R.id.tvFirstItem).x
                , animationDuration
                , animationInterpolator
                , findViewById<View>(R.id.vSelectedItem)
            ).start()
        } else {
            updateTextColorBasedOnSecondItem()
            SetAnimationUtils.getHorizontalPropertyAnimator(
                findViewById<View>(R.id.vSelectedItem).x
                , findViewById<SetTextView>(R.id.tvSecondItem).x
                , animationDuration
                , animationInterpolator
                , findViewById<View>(R.id.vSelectedItem)
            ).start()
        }
    }

    fun setAnimationDuration(duration: Long) {
        animationDuration = duration
    }

    fun setAnimationInterpolator(interpolator: Interpolator) {
        animationInterpolator = interpolator
    }

    companion object {
        const val FIRST_ITEM = 1
        const val SECOND_ITEM = 2
        const val TAG = "SetSimpleSwipper"
    }

    /**
     * When null, clicks still restyle and animate, but nothing is notified.
     */
    var onSetSimpleSwipperItemSelectedListener: OnItemSelectedListener? = null

    interface OnItemSelectedListener {
        fun onSetSimpleSwipperItemSelected(index: Int)
    }

    /**
     * Replaces the backgrounds of rootSwipper and vSelectedItem with drawables loaded through the
     * given context rather than the view's own.
     */
    fun setSimpleSwipperBackgroundMainMenu(context: Context) {
        findViewById<ConstraintLayout>(R.id.rootSwipper).let {
            it.background = AppUtils.getDrawableById(context, R.drawable.simple_swipper_background)
        }
        findViewById<View>(R.id.vSelectedItem).let {
            it.background = AppUtils.getDrawableById(context, R.drawable.solid_simple_swipper_background)
        }
    }


}
