/*
 * Builds a compound input box inside a card from a chosen layout, styled by SetInputViewV2 XML
 * attributes, showing either an editable EditText (etSetInputViewV2) or a read-only SetTextView
 * label (tvSetInputViewV2) and hiding the other. The constructor reads the attributes into
 * typedArray, and init applies them in a fixed order: inflation first, because every later step
 * finds views by id, then the editable flag, which decides which of the two views gets hint and
 * colour. Public setters change hint, text, typeface, gravity, background and input filters after
 * construction. A repeating colour animation on the label is cancelled on detach and restarted on
 * reattach.
 */
package ir.velvarex.etc.customview

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import ir.velvarex.etc.R
import ir.velvarex.etc.utlility.Utils
import ir.velvarex.etc.utlility.visible

open class SetInputViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Held for the whole life of the view: setText later calls setTextColor, which reads the
     * textColor attribute from it again.
     */
    private val typedArray =
        context.obtainStyledAttributes(attrs, R.styleable.SetInputViewV2, 0, 0)

    /**
     * Holds an ordinal of SetInputView2Gravity. setGravity writes it and setMarginRightIfNecessary
     * reads it, so setGravity must run first.
     */
    private var textContainerGravity = SetInputView2Gravity.RIGHT.ordinal

    /**
     * Checks only the last character of the incoming text. If that character appears in the
     * resource string, returning "" drops the whole insertion; null accepts it unchanged.
     */
    private val persianFilter = InputFilter { source, start, end, dest, dstart, dend ->

        val chars: String = context.resources.getString(R.string.persian_filter)
        val temp = source.toString()
        if (temp.isNotEmpty()) {
            val lastChar: String = temp.substring(temp.length - 1)
            return@InputFilter if (chars.contains(lastChar)) {
                ""
            } else {
                null
            }
        }
        null
    }

    /**
     * Chooses which view receives the hint, hint colour and text colour; set by
     * isSetInputViewEditable before those steps run.
     */
    private var isEditable = false

    /**
     * The only running blink animation, kept so a later blinkRial call or detaching the view can
     * cancel it.
     */
    private var blinkAnimator: ObjectAnimator? = null

    init {
        // Every later step looks views up by id in the inflated layout, so the chosen layout needs
        // all of those ids.
        inflateView()
        isSetInputViewEditable()
        // Hint colour is applied before text colour, so in label mode a textColor attribute
        // overrides the hintTextColor set here.
        setHintTextColor()
        setTextColor()
        setTextSize()
        setHint()
        setImeOptionsDone()
        bindInputType()
        setBackgroundColor()
        setGravity()
        setMarginRightIfNecessary()
        setCardElevation()
        setInputViewV2MaxLength()
        isClickable = true
       bindDrawable()
    }


    /**
     * Filters from each argument are written in turn, and each write replaces the EditText's whole
     * filter array. The filters left in place therefore come from the last argument. runCatching
     * discards any exception, such as a missing string resource, and leaves the filters as they
     * were.
     */
    fun setInputFilter(vararg setInputViewFilters: SetInputViewFilter) {
        runCatching {
            setInputViewFilters.forEach {
                // Same rule in each of the four lambdas: if the last character of the inserted
                // text appears in the resource string, the insertion is dropped. With "1" in the
                // set, pasting "ab1" is rejected but "1ab" is accepted.
                val numericalFilter = InputFilter { source, start, end, dest, dstart, dend ->

                    val chars: String = context.resources.getString(it.numericalFilter)
                    val temp = source.toString()
                    if (temp.isNotEmpty()) {
                        val lastChar: String = temp.substring(temp.length - 1)
                        return@InputFilter if (chars.contains(lastChar)) {
                            ""
                        } else {
                            null
                        }
                    }
                    null
                }
                val persianFilter = InputFilter { source, start, end, dest, dstart, dend ->

                    val chars: String = context.resources.getString(it.persianFilterResource)
                    val temp = source.toString()
                    if (temp.isNotEmpty()) {
                        val lastChar: String = temp.substring(temp.length - 1)
                        return@InputFilter if (chars.contains(lastChar)) {
                            ""
                        } else {
                            null
                        }
                    }
                    null
                }
                val englishFilter = InputFilter { source, start, end, dest, dstart, dend ->

                    val chars: String = context.resources.getString(it.englishFilterResource)
                    val temp = source.toString()
                    if (temp.isNotEmpty()) {
                        val lastChar: String = temp.substring(temp.length - 1)
                        return@InputFilter if (chars.contains(lastChar)) {
                            ""
                        } else {
                            null
                        }
                    }
                    null
                }
                val extraCharsFilter = InputFilter { source, start, end, dest, dstart, dend ->

                    val chars: String = context.resources.getString(it.extraCharsFilter)
                    val temp = source.toString()
                    if (temp.isNotEmpty()) {
                        val lastChar: String = temp.substring(temp.length - 1)
                        return@InputFilter if (chars.contains(lastChar)) {
                            ""
                        } else {
                            null
                        }

                    }
                    null
                }

                findViewById<EditText>(R.id.etSetInputViewV2).apply {
                    // The length limit is included in the same array, because assigning filters
                    // replaces the existing set.
                    filters = arrayOf(
                        numericalFilter,
                        englishFilter,
                        persianFilter,
                        extraCharsFilter,
                        InputFilter.LengthFilter(it.maxLength)
                    )
                }
            }
        }


    }


    /**
     * Replaces all filters with only a length limit, so calling this after setInputFilter removes
     * the character filters.
     */
    fun setInputViewV2MaxLength(maxLength: Int) {
        findViewById<EditText>(R.id.etSetInputViewV2).apply {
            filters = arrayOf(
                InputFilter.LengthFilter(maxLength)
            )
        }
    }

    private fun setInputViewV2MaxLength() {
        if (typedArray.hasValue(R.styleable.SetInputViewV2_maxLength)) {
            // The default of 5 is never used, since the value is read only when hasValue is true.
            val maxLength = typedArray.getInteger(R.styleable.SetInputViewV2_maxLength, 5)
            findViewById<EditText>(R.id.etSetInputViewV2).apply {
                filters = arrayOf(
                    InputFilter.LengthFilter(maxLength)
                )
            }
        }
    }

    private fun bindInputType(){
        if(typedArray.hasValue(R.styleable.SetInputViewV2_isPhoneInputType)){
            if(typedArray.getBoolean(R.styleable.SetInputViewV2_isPhoneInputType,false)){
                findViewById<EditText>(R.id.etSetInputViewV2).apply {
                    inputType = InputType.TYPE_CLASS_NUMBER
                }
            }
        }
        // Checked after the phone flag, so if both flags are true this input type is the one that
        // stays.
        if(typedArray.hasValue(R.styleable.SetInputViewV2_isPersianInputType)){
            if(typedArray.getBoolean(R.styleable.SetInputViewV2_isPersianInputType,false)){
                findViewById<EditText>(R.id.etSetInputViewV2).apply {
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                }
            }
        }

    }

    private fun setMarginRightIfNecessary() {
        val tvRial = findViewById<SetTextView>(R.id.tvSetInputViewV2)
        // Cast to ConstraintLayout params, so the label's parent in every inflated layout must be
        // a ConstraintLayout.
        val rParam = tvRial.layoutParams as ConstraintLayout.LayoutParams
        if (textContainerGravity == SetInputView2Gravity.RIGHT.ordinal)
            // 50 is raw pixels, not dp. The params object is assigned back below so the view lays
            // itself out again.
            rParam.setMargins(0, 0, 50, 0)
        findViewById<SetTextView>(R.id.tvSetInputViewV2).layoutParams = rParam
    }

    enum class SetInputView2Gravity {
        CENTER, RIGHT, LEFT
    }

    private fun setGravity() {
        textContainerGravity = SetInputView2Gravity.RIGHT.ordinal
        if (typedArray.hasValue(R.styleable.SetInputViewV2_textGravity)) {
            // The XML integer is compared to enum ordinals: 0 is CENTER, 1 is RIGHT, 2 is LEFT.
            // Any other value stays in textContainerGravity, so the label keeps its layout gravity
            // and gets no right margin.
            textContainerGravity = typedArray.getInt(
                R.styleable.SetInputViewV2_textGravity, SetInputView2Gravity.RIGHT.ordinal
            )

        }

        if (textContainerGravity == SetInputView2Gravity.CENTER.ordinal)
            findViewById<SetTextView>(R.id.tvSetInputViewV2).apply {
                gravity = Gravity.CENTER
            }
        else if (textContainerGravity == SetInputView2Gravity.RIGHT.ordinal)
            findViewById<SetTextView>(R.id.tvSetInputViewV2).apply {
                gravity = Gravity.RIGHT
            }
        else if (textContainerGravity == SetInputView2Gravity.LEFT.ordinal)
            findViewById<SetTextView>(R.id.tvSetInputViewV2).apply {
                gravity = Gravity.LEFT
            }
    }


    fun setEditTextGravity(inputGravity: Int) {
        findViewById<EditText>(R.id.etSetInputViewV2).apply {
            // Vertical centring is always added to the given horizontal gravity, e.g. Gravity.LEFT
            // becomes LEFT or CENTER_VERTICAL.
            gravity = inputGravity or Gravity.CENTER_VERTICAL
        }
    }

    private fun isSetInputViewEditable() {
        // Defaults to false, so a view with no isEditable attribute shows only the label.
        isEditable = typedArray.getBoolean(R.styleable.SetInputViewV2_isEditable, false)
        if (isEditable) {
            findViewById<SetTextView>(R.id.tvSetInputViewV2).visibility = View.GONE
            with(findViewById<EditText>(R.id.etSetInputViewV2)) {
                typeface = Utils.getFont(context)
            }
        } else {
            findViewById<EditText>(R.id.etSetInputViewV2).visibility = View.GONE
        }
    }

    fun setTypeface(typeFace: Typeface) {
        findViewById<EditText>(R.id.etSetInputViewV2).typeface = typeFace
    }

    fun setBackgoundColor(@ColorRes id: Int) {
        // The argument is a colour resource id that is resolved to a colour value, not a colour
        // value itself.
        findViewById<CardView>(R.id.setInputView2Root).setCardBackgroundColor(
            context.resources.getColor(
                id
            )
        )
    }

    private fun setBackgroundColor() {
        // Null when the attribute is absent, which leaves the card's layout background as it is.
        val bColor = typedArray.getColorStateList(R.styleable.SetInputViewV2_inputBackground)
        bColor?.let {
            findViewById<CardView>(R.id.setInputView2Root).setCardBackgroundColor(it)

        }
    }

    fun setImeOptionsDone() {
        if (typedArray.hasValue(R.styleable.SetInputViewV2_isPhoneInputType))
            if (typedArray.getBoolean(R.styleable.SetInputViewV2_setImeCustomOptionDone,false))
                findViewById<EditText>(R.id.etSetInputViewV2).apply {
                    imeOptions = EditorInfo.IME_ACTION_DONE
                }
            else findViewById<EditText>(R.id.etSetInputViewV2).apply {
                imeOptions = EditorInfo.IME_ACTION_NEXT
            }
    }

    private fun setRadius() {
        // A missing attribute gives 10. The value is already in pixels, and it goes through a
        // dp-to-pixel conversion again.
        val radius = typedArray.getDimensionPixelSize(R.styleable.SetInputViewV2_cardRadius, 10)
        findViewById<CardView>(R.id.setInputView2Root).radius =
            Utils.convertDpToPixels(radius / 1.0f, context) / 1.0f
    }

    private fun setTextSize() {
        // A missing attribute gives 10 px. The same pixel size is set on both views, so switching
        // between editable and label mode keeps the text size.
        val textTextSize = typedArray.getDimensionPixelSize(R.styleable.SetInputViewV2_inputTextSize, 10)
        findViewById<EditText>(R.id.etSetInputViewV2).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            textTextSize / 1.0f
        )

        findViewById<SetTextView>(R.id.tvSetInputViewV2).setTextSize(
            TypedValue.COMPLEX_UNIT_PX, textTextSize /
                    1.0f
        )
    }

    private fun setHint() {
        // With no hintText attribute, neither view gets a hint.
        val hint = typedArray.getString(R.styleable.SetInputViewV2_hintText) ?: return
        if (isEditable) findViewById<EditText>(R.id.etSetInputViewV2).hint = hint
        else findViewById<SetTextView>(R.id.tvSetInputViewV2).hint = hint
    }

    fun setHint(hintText: String) {
        if (isEditable) findViewById<EditText>(R.id.etSetInputViewV2).hint = hintText
        else findViewById<SetTextView>(R.id.tvSetInputViewV2).hint = hintText
    }

    fun setHintTextColor2() {
        findViewById<EditText>(R.id.etSetInputViewV2).setHintTextColor(
            AppUtils.getAppColor(
                R.color.whiteColor
            )
        )
    }

    fun getText(): String {
        // Reads the label, not the EditText; in editable mode use getEditText() to get the typed
        // text.
        val text = findViewById<SetTextView>(R.id.tvSetInputViewV2).text.toString()
        return text
    }

    fun setText(text: String) {
        findViewById<SetTextView>(R.id.tvSetInputViewV2).text = text
        // Re-applies the XML textColor after new text is set; when that attribute is absent,
        // nothing changes.
        setTextColor()
    }

    private fun setHintTextColor() {
        val hintColor = typedArray.getColorStateList(R.styleable.SetInputViewV2_hintTextColor) ?: return
        if (isEditable) findViewById<EditText>(R.id.etSetInputViewV2).setHintTextColor(
            hintColor
        )
        else findViewById<SetTextView>(R.id.tvSetInputViewV2).setTextColor(hintColor)
    }

    fun getEditText() = findViewById<EditText>(R.id.etSetInputViewV2)
    private fun setTextColor() {
        val textColor = typedArray.getColorStateList(R.styleable.SetInputViewV2_textColor) ?: return

        if (isEditable)
        findViewById<EditText>(R.id.etSetInputViewV2).setTextColor(textColor)
        else
        findViewById<SetTextView>(R.id.tvSetInputViewV2).setTextColor(textColor)
    }

    private fun setCardElevation() {
        if (typedArray.hasValue(R.styleable.SetInputViewV2_cardElevation)) {
            val elivation = typedArray.getDimension(R.styleable.SetInputViewV2_cardElevation, 0f)
            val card = findViewById<CardView>(R.id.setInputView2Root)
            card.cardElevation = elivation
        }
    }

    private fun bindDrawable() {

        // -1 marks that no drawable was given. The image view is looked up only when a resource id
        // is present.
        val imageInt = typedArray.getResourceId(R.styleable.SetInputViewV2_inputDrawable,-1)
        if(imageInt != -1)  findViewById<ImageView>(R.id.ivSetInputViewV2Drawable).setImageResource(imageInt)

    }

    @SuppressLint("WrongConstant")
    fun blinkRial() {
        try {
            // Makes the label visible and centred even if it was hidden in editable mode or given
            // another gravity.
            findViewById<SetTextView>(R.id.tvSetInputViewV2).visible()
            findViewById<SetTextView>(R.id.tvSetInputViewV2).gravity = Gravity.CENTER

            // Animates the label's text colour from light grey to blue and back. Each cycle lasts
            // 1000 ms; repeats run in reverse and never stop.
            val anim = ObjectAnimator.ofInt(
                findViewById<SetTextView>(R.id.tvSetInputViewV2), "textColor",
                Color.parseColor("#D3D3D3"),
                Color.parseColor("#056FC5"), Color.parseColor("#D3D3D3")
            )
            anim.duration = (1000).toLong()
            // ArgbEvaluator blends the colour channels separately; a plain int evaluator would
            // step through unrelated colours.
            anim.setEvaluator(ArgbEvaluator())
            anim.repeatMode = (ValueAnimator.REVERSE)
            anim.repeatCount = (ValueAnimator.INFINITE)
            // Cancels any earlier animation before replacing it, so two animators never drive the
            // same label.
            blinkAnimator?.cancel()
            blinkAnimator = anim
            anim.start()

        } catch (e: Exception) {
            // Errors while setting up the animation are logged and not rethrown.
            AppLogger.logError("", AppUtils.getString(R.string.error_occurred_while_blink_rial), e)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancelling on detach leaves isStarted false, so reattaching restarts the same animator.
        blinkAnimator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        blinkAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Open so subclasses can inflate their own layout. An override is still called first in init,
     * before any subclass fields are set.
     */
    open fun inflateView() {
        var viewId: Int = R.layout.set_input_view_v2_layout
        val inputKeyboardType =
            typedArray.getString(R.styleable.SetInputViewV2_setInputViewV2KeyboardType)
        inputKeyboardType?.let {
            // The match is case-sensitive. An unknown value and a missing attribute both use the
            // default layout.
            when (it) {
                "rial" -> {
                    viewId = R.layout.set_input_view_v2_rial
                }
                "english" -> {
                    viewId = R.layout.set_input_view_v2_english
                }
                "image" -> {
                    viewId = R.layout.set_input_view_with_image
                }
                "multi_line" -> {
                    viewId = R.layout.set_input_view_v2_multi_line
                }
                else -> viewId = R.layout.set_input_view_v2_layout
            }
        }
        val inflater = LayoutInflater.from(context)
        // Inflating with this view as parent attaches the layout's views directly to this
        // RelativeLayout.
        inflater.inflate(viewId, this)
    }


}
