/*
 * A RelativeLayout button configured from the CustomButton styleable attributes. Construction
 * reads the typed array once and inflates one of several layouts, chosen by which color attribute
 * is present or by showExtraTextView. It then fills in text, icon, extra text, background and text
 * color, and recycles the array. Those steps and every public setter look up the same ids
 * (txtMain, txtExtra, ivButtonDrawable, customButtonRoot) in the inflated layout, so each layout
 * choice has to provide the ids those calls use.
 */
package ir.velvarex.etc.customview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import io.reactivex.disposables.CompositeDisposable
import ir.velvarex.etc.R
import ir.velvarex.etc.utlility.SetAnimationUtils
import ir.velvarex.etc.utlility.Utils

class SetButton @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * This is usable only during init, because it is recycled at the end there; the private
     * readers that use it must not run afterwards.
     */
    private lateinit var typedArray: TypedArray
    private var buttonBackgroundResource: Int = 0
    var mainString: String? = null
    var extraString: String? = null
    var extraTextDisposable: CompositeDisposable = CompositeDisposable()


    /**
     * This holds the launcher icon id until init overwrites it with the buttonDrawable attribute
     * or INVALID_DRAWABLE (-1).
     */
    @DrawableRes
    var drawableResource: Int = com.pelvolor.mpg.core.R.mipmap.ic_launcher

    init {
        typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CustomButton,
                0, 0
        );

        // Inflation has to come first because each step below finds child views in the layout it
        // adds. recycle() has to come last because each step reads typedArray.
        inflateView()
        setMainString()
        setButtonDrawable()
        setExtraString()
        setButtonBackground()
        setButtonTextColor()
        typedArray.recycle()
        isClickable = true
    }


    private fun inflateView() {
        // The checks run in priority order: backgroundColor over pinkColor over greenColor. Only
        // presence is tested, so the attribute values are ignored; for example, a button with both
        // pinkColor and greenColor gets the pink layout.
        if (typedArray.hasValue(R.styleable.CustomButton_backgroundColor)) {
            LayoutInflater.from(context).inflate(R.layout.layout_button_normal_color, this)
        } else if (typedArray.hasValue(R.styleable.CustomButton_pinkColor)) {
            LayoutInflater.from(context).inflate(R.layout.layout_button_pink, this)
        } else if (typedArray.hasValue(R.styleable.CustomButton_greenColor)) {
            LayoutInflater.from(context).inflate(R.layout.layout_button_green, this)
        } else {
            // With no color attribute, showExtraTextView (default false) picks between the
            // extra-text layout and the simple one.
            val hasExtraString: Boolean = typedArray.getBoolean(R.styleable.CustomButton_showExtraTextView, false)

            if (hasExtraString) {
                inflateExtraView()
            } else {
                inflateNormalView()
            }
        }
    }

    private fun readExtraString() {
        extraString = typedArray.getString(R.styleable.CustomButton_extraString)
    }

    private fun inflateExtraView() {
        LayoutInflater.from(context).inflate(R.layout.layout_button_with_extra_string, this)
    }

    private fun setButtonTextColor() {
        val textColor = typedArray.getColorStateList(R.styleable.CustomButton_buttonTextColor)
        // Without buttonTextColor, txtMain keeps the color its inflated layout gives it.
        if (textColor != null) {
            findViewById<SetTextView>(R.id.txtMain).setTextColor(textColor)

        }
    }

    fun setButtonTextColor(@ColorRes colorRes: Int) {
        findViewById<SetTextView>(R.id.txtMain).setTextColor(context.resources.getColor(colorRes))
    }

    private fun setButtonBackground() {
        buttonBackgroundResource =
                typedArray.getResourceId(R.styleable.CustomButton_buttonBackground, INVALID_DRAWABLE)
        if (isDrawableValid(buttonBackgroundResource)) {
            findViewById<ConstraintLayout>(R.id.customButtonRoot).background =
                    context.resources.getDrawable(buttonBackgroundResource)

        }

        Log.d(TAG, "setButtonBackground: $buttonBackgroundResource")
    }

    fun setButtonBackground(@DrawableRes drawableResourceId: Int) {
        findViewById<ConstraintLayout>(R.id.customButtonRoot).background = context.resources.getDrawable(drawableResourceId)
    }


    fun setButtonBackgroundColor(@ColorRes colorRes: Int) {

        findViewById<ConstraintLayout>(R.id.customButtonRoot).setBackgroundColor(context.resources.getColor(colorRes))
    }

    private fun inflateNormalView() {
        LayoutInflater.from(context)
                .inflate(R.layout.layout_simple_button, this)
    }

    private fun setExtraString() {

        extraString = typedArray.getString(R.styleable.CustomButton_extraString)

        // txtExtra is made visible only when the attribute is set; otherwise it keeps the
        // visibility from the inflated layout.
        if (extraString != null) {
            findViewById<SetTextView>(R.id.txtExtra).visibility = VISIBLE
            findViewById<SetTextView>(R.id.txtExtra).text = extraString
            findViewById<SetTextView>(R.id.txtExtra).typeface = Utils.getFont(context)
        }
    }

    private fun setButtonDrawable() {
        // This runs before the assignment below, so during construction it logs the launcher
        // default, not the attribute value.
        Log.d(TAG, "setButtonDrawable: $drawableResource")
        drawableResource = typedArray.getResourceId(R.styleable.CustomButton_buttonDrawable, INVALID_DRAWABLE)

        if (isDrawableValid(drawableResource)) {
            findViewById<ImageView>(R.id.ivButtonDrawable).setImageResource(drawableResource)
        } else {
            // With no icon, txtMain's margins are zeroed and the icon is hidden, so the text drops
            // whatever margins the layout gave it.
            val layoutParams = findViewById<SetTextView>(R.id.txtMain).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            findViewById<SetTextView>(R.id.txtMain).layoutParams = layoutParams

            findViewById<ImageView>(R.id.ivButtonDrawable).visibility = View.GONE
        }
    }

    fun setButtonDrawable(@DrawableRes resId: Int) {
        // For a valid id this only sets the image and leaves visibility alone, so an icon hidden
        // earlier stays GONE. Unlike init, it never touches txtMain's margins.
        if (isDrawableValid(resId)) {
            findViewById<ImageView>(R.id.ivButtonDrawable).setImageResource(resId)
        } else {

            findViewById<ImageView>(R.id.ivButtonDrawable).visibility = View.GONE
        }
    }

    private fun setMainString() {
        mainString = typedArray.getString(R.styleable.CustomButton_mainString)

        if (mainString != null) {
            findViewById<SetTextView>(R.id.txtMain).text = mainString
            findViewById<SetTextView>(R.id.txtMain).typeface = Utils.getFont(context)
        }
        Log.d(TAG, "setMainString: $mainString")
    }

    /**
     * This stores the text in mainString and applies the font. setText and setButtonMainString, by
     * contrast, only replace the text.
     */
    fun setMainString2(text: String) {
        mainString = text
        if (mainString != null) {
            findViewById<SetTextView>(R.id.txtMain).text = mainString
            findViewById<SetTextView>(R.id.txtMain).typeface = Utils.getFont(context)
        }
        Log.d(TAG, "setMainString2: $mainString")
    }

    companion object {
        const val INVALID_DRAWABLE = -1
        const val TAG = "SetButton"
    }

    /**
     * Only INVALID_DRAWABLE is rejected; every other id is treated as usable.
     */
    private fun isDrawableValid(drawableResourceId: Int): Boolean {

        return drawableResourceId != INVALID_DRAWABLE
    }

    fun setButtonMainString(mainStrng: String) {

        findViewById<SetTextView>(R.id.txtMain).text = mainStrng
    }

    fun setText(text: String) {
        findViewById<SetTextView>(R.id.txtMain).text = text
    }

    /**
     * This cross-fades the extra text. A fade-out with duration 200 runs first, and its end
     * listener puts in extraText and starts a fade-in of the same duration, so the text changes
     * only while txtExtra is faded out.
     */
    fun setExtraText(extraText: String) {

        val fadeInAnimation = SetAnimationUtils.getFadeInAnimation(200, LinearInterpolator())
        val fadeOutAnimation = SetAnimationUtils.getFadeOutAnimation(200, LinearInterpolator())
        findViewById<SetTextView>(R.id.txtExtra).animation = fadeOutAnimation
        fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                findViewById<SetTextView>(R.id.txtExtra).text = extraText
                // This drops the finished fade-out before the fade-in is attached and started on
                // the same view.
                findViewById<SetTextView>(R.id.txtExtra).clearAnimation()
                findViewById<SetTextView>(R.id.txtExtra).animation = fadeInAnimation
                findViewById<SetTextView>(R.id.txtExtra).startAnimation(fadeInAnimation)
            }

            override fun onAnimationStart(p0: Animation?) {

            }
        })
        findViewById<SetTextView>(R.id.txtExtra).startAnimation(fadeOutAnimation)

    }

    /**
     * This disposes extraTextDisposable; under RxJava's CompositeDisposable rules, any Disposable
     * added after this is disposed immediately.
     */
    fun dispose() = extraTextDisposable.dispose()
}
