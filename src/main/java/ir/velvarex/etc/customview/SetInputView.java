/*
 * Input field view that inflates a layout holding an icon and an EditText, then configures it from
 * the SetInputView styleable. It sets the icon and background first, then text size, text color,
 * hint, hint color and maximum length. All attributes are read by index in the constructor and the
 * TypedArray is then recycled, so the typedArray field must not be read later. Callers reach the
 * inner views through getDrawable and getInputEditText, and bindInputType changes the keyboard
 * type at runtime.
 */
package ir.velvarex.etc.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ir.velvarex.etc.R;

import org.jetbrains.annotations.NotNull;

public final class SetInputView extends ConstraintLayout {

    // region init
    public SetInputView(@NotNull Context context, @NotNull AttributeSet attrs) {
        // Passes mask 4, so defStyleAttr becomes 0.
        this(context, attrs, 0, 4, null);
    }

    // Falls back to a default style attribute of 0 when bit 4 of mask is set
    public SetInputView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SetInputView(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");

        TypedArray array = context
                .getTheme()
                .obtainStyledAttributes(
                        attrs,
                        R.styleable.SetInputView,
                        0,
                        0
                );

        this.typedArray = array;
        // These starting values are overwritten by bindDrawable and bindBackground, which store -1
        // when their attribute is missing.
        this.drawableResource = com.pelvolor.mpg.core.R.mipmap.ic_launcher;
        this.inputBackgroundResource = -1;

        // Inflation must come first because every bind step finds its children by ID.
        inflateView();
        bindDrawable();
        bindBackground();
        bindInputEditText();
        array.recycle();

    }

    // endregion

    //region fields
    public TypedArray typedArray;

    @DrawableRes
    public int drawableResource;

    @DrawableRes
    public int inputBackgroundResource;
    // endregion

    // region private methods
    private void bindBackground() {
        // Index 4 is the background. A value of -1 means unset and keeps the layout's background.
        this.inputBackgroundResource = typedArray.getResourceId(4, -1);
        if (inputBackgroundResource != -1) {
            ((ConstraintLayout) findViewById(R.id.setInputRoot)).setBackgroundResource(inputBackgroundResource);
        }
    }

    private void bindInputEditText() {
        setTextSize();
        setTextColor();
        setHint();
        setHintColor();
        setEditTextLength();
    }

    private void setEditTextLength() {
        // Index 6 is the maximum length, 11 when unset.
        int length = typedArray.getInteger(6, 11);
        InputFilter[] filterArray = new InputFilter[]{new InputFilter.LengthFilter(length)};
        EditText etSetInput = (EditText) findViewById(R.id.etSetInput);
        Intrinsics.checkNotNullExpressionValue(etSetInput, "etSetInput");
        // setFilters replaces every filter on the EditText with this single length filter, so any
        // filter set earlier is dropped.
        etSetInput.setFilters(filterArray);
    }

    private void setHintColor() {
        // Index 0 is the hint color. Null keeps the default.
        ColorStateList hintColor = typedArray.getColorStateList(0);
        if (hintColor != null) {
            ((EditText) findViewById(R.id.etSetInput)).setHintTextColor(hintColor);
        }
    }

    private void setTextColor() {
        // Index 1 is the text color. Null keeps the default.
        ColorStateList textColor = typedArray.getColorStateList(1);
        if (textColor != null) {
            ((EditText) findViewById(R.id.etSetInput)).setTextColor(textColor);
        }
    }

    private void setHint() {
        // Index 2 is the hint text.
        String hint = typedArray.getString(2);
        if (hint != null) {
            EditText etSetInput = (EditText) findViewById(R.id.etSetInput);
            Intrinsics.checkNotNullExpressionValue(etSetInput, "etSetInput");
            etSetInput.setHint(hint);
        }
    }

    private void setTextSize() {
        // Index 3 is the text size in pixels, 10 px when unset. It is applied as pixels, so no
        // density scaling is added.
        int textSize = typedArray.getDimensionPixelSize(3, 10);
        ((EditText) findViewById(R.id.etSetInput)).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) textSize / 1.0F));
    }

    private void bindDrawable() {
        // Index 5 is the icon. A value of -1 leaves the layout's icon in place.
        this.drawableResource = typedArray.getResourceId(5, -1);
        if (drawableResource != -1) {
            ((ImageView) findViewById(R.id.ivSetInputDrawable)).setImageResource(drawableResource);
        }
    }

    private void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_set_input_view, this);
    }
    // endregion

    //region getters
    public final ImageView getDrawable() {
        ImageView ivSetInputDrawable = (ImageView) findViewById(R.id.ivSetInputDrawable);
        Intrinsics.checkNotNullExpressionValue(ivSetInputDrawable, "ivSetInputDrawable");
        return ivSetInputDrawable;
    }

    public final EditText getInputEditText() {
        EditText editText = (EditText) findViewById(R.id.etSetInput);
        Intrinsics.checkNotNullExpressionValue(editText, "etSetInput");
        return editText;
    }

    /**
     * type is passed to EditText.setInputType; for example, InputType.TYPE_CLASS_NUMBER gives a
     * numeric keyboard.
     */
    public final void bindInputType(int type) {
        EditText editText = (EditText) findViewById(R.id.etSetInput);
        Intrinsics.checkNotNullExpressionValue(editText, "etSetInput");
        editText.setInputType(type);
    }
    //endregion
}
