/*
 * Custom button that inflates one of two layouts, then sets its icon, title, text color,
 * background and text size from XML attributes read by index from the SetButtonV2 styleable. The
 * TypedArray stays in a field for the life of the view, and a second, alternate text is kept in
 * extraString. updateText fades the title out over 500 ms, swaps in extraString, then fades it in
 * over 400 ms. inflateView must run before every setter, because each setter finds child views by
 * ID inside the inflated layout.
 */
package ir.velvarex.etc.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ir.velvarex.etc.R;
import ir.velvarex.etc.utlility.SetAnimationUtils;

import org.jetbrains.annotations.NotNull;

public final class SetButtonV2 extends RelativeLayout {

    public static final int INVALID_RESOURCE_ID = -1;
    public static final Companion Companion = new Companion(null);

    /**
     * Delegates with mask 4, so the style attribute passed on is 0.
     */
    public SetButtonV2(Context context, @NotNull AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Falls back to a default style attribute of 0 when bit 4 of mask is set
    public SetButtonV2(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public SetButtonV2(Context context, @NotNull AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");

        // Only the explicit attributes and the theme are consulted, since the default style
        // attribute and the default style resource are both 0.
        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SetButtonV2,
                0,
                0
        );

        this.typedArray = array;
        // Starts empty, so updateText shows an empty title when attribute 2 is absent.
        this.extraString = "";
        // Inflation comes first because the setters below look up children that exist only after
        // it.
        inflateView();

        setButtonDrawable();
        setButtonText();
        setButtonTextColor();
        setButtonBackground();
        setTextSize();

        // extraString is read only later, by updateText, so it is loaded last.
        getExtraText();
    }

    public TypedArray typedArray;

    public final TypedArray getTypedArray() {
        return this.typedArray;
    }

    public final void setTypedArray(@NotNull TypedArray typedArray) {
        Intrinsics.checkNotNullParameter(typedArray, "<set-?>");
        this.typedArray = typedArray;
    }

    public String extraString;

    public final String getExtraString() {
        return this.extraString;
    }

    public final void setExtraString(@NotNull String extraString) {
        Intrinsics.checkNotNullParameter(extraString, "<set-?>");
        this.extraString = extraString;
    }

    public int buttonBackgroundResource;

    public final int getButtonBackgroundResource() {
        return this.buttonBackgroundResource;
    }

    public final void setButtonBackgroundResource(int buttonBackgroundResource) {
        this.buttonBackgroundResource = buttonBackgroundResource;
    }

    private void getExtraText() {
        // Index 2 of the styleable holds the alternate text. A missing value leaves extraString as
        // the empty string.
        String text = typedArray.getString(2);
        if (text != null) {
            this.extraString = text;
        }
    }

    private void setButtonBackground() {
        // Index 0 is the background. INVALID_RESOURCE_ID (-1) means it was not set, and the layout
        // keeps its own background.
        int backgroundResource = typedArray.getResourceId(0, INVALID_RESOURCE_ID);
        if (backgroundResource != INVALID_RESOURCE_ID) {
            ((ConstraintLayout) findViewById(R.id.setButtonV2Root)).setBackgroundResource(backgroundResource);
        }
    }

    private void setButtonTextColor() {
        // Index 4 is the title color. Null leaves the layout's color in place.
        ColorStateList textColor = typedArray.getColorStateList(4);
        if (textColor != null) {
            ((SetTextView) findViewById(R.id.tvSetButtonV2)).setTextColor(textColor);
        }
    }

    public final void setButtonText() {
        // Index 3 is the title text. Null leaves the layout's text in place.
        String title = typedArray.getString(3);
        if (title != null) {
            TextView tvSetButtonV2 = (SetTextView) findViewById(R.id.tvSetButtonV2);
            Intrinsics.checkNotNullExpressionValue(tvSetButtonV2, "tvSetButtonV2");
            tvSetButtonV2.setText(title);
        }
    }

    private void setTextSize() {
        // Index 5 is the text size in pixels, 10 px when unset. It is applied in pixel units, so
        // no density scaling is added, and dividing by 1.0F leaves the value unchanged: 42 becomes
        // 42.0F.
        int size = typedArray.getDimensionPixelSize(5, 10);
        ((SetTextView) findViewById(R.id.tvSetButtonV2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) size / 1.0F));
    }

    public final void setButtonDrawable() {
        // Index 1 is the icon, which is stored in buttonBackgroundResource despite that field's
        // name. A value of -1 leaves the ImageView untouched.
        this.buttonBackgroundResource = typedArray.getResourceId(1, INVALID_RESOURCE_ID);
        if (buttonBackgroundResource != INVALID_RESOURCE_ID) {
            ((ImageView) findViewById(R.id.ivSetButtonV2)).setImageResource(buttonBackgroundResource);
        }
    }

    private void inflateView() {
        // Index 6 selects the layout variant. Only the exact string ver3 picks
        // view_set_button_v2_ver3, and null or any other value picks view_set_button_v2.
        String theme = typedArray.getString(6);
        int layout;
        // The hashCode comparison is a quick pre-check before equals, and both must match.
        if (theme != null && theme.hashCode() == 3615984 && theme.equals("ver3")) {
            layout = R.layout.view_set_button_v2_ver3;
        } else {
            layout = R.layout.view_set_button_v2;
        }
        // Inflating with this view as the root attaches the layout's children directly to it.
        LayoutInflater.from(getContext()).inflate(layout, this);
    }

    public final void updateText() {
        // The fade-out lasts 500 ms at a linear rate. The text swap waits for it to end, through
        // the listener below.
        Animation fadeOutAnimation = SetAnimationUtils.INSTANCE.getFadeOutAnimation(500L, new LinearInterpolator());
        ((SetTextView) findViewById(R.id.tvSetButtonV2)).setAnimation(fadeOutAnimation);
        ((SetTextView) findViewById(R.id.tvSetButtonV2)).startAnimation(fadeOutAnimation);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the fade-out ends, the title is replaced by extraString and then faded back
                // in over 400 ms.
                TextView tvSetButtonV2 = (SetTextView) findViewById(R.id.tvSetButtonV2);
                Intrinsics.checkNotNullExpressionValue(tvSetButtonV2, "tvSetButtonV2");
                tvSetButtonV2.setText(getExtraString());
                Animation fadeInAnimation = SetAnimationUtils.INSTANCE.getFadeInAnimation(400L, new LinearInterpolator());
                ((SetTextView) findViewById(R.id.tvSetButtonV2)).setAnimation(fadeInAnimation);
                ((SetTextView) findViewById(R.id.tvSetButtonV2)).startAnimation(fadeInAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
