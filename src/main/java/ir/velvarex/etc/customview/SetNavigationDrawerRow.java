/*
 * Navigation drawer row that inflates its layout and fills its title, title color, icon and
 * background from the SetNavigationDrawerRow styleable, read by index. A missing background hides
 * the row's root container, and a missing icon hides the icon. The TypedArray is recycled once the
 * constructor has read it, so the final typedArray field holds a recycled array afterward. The row
 * is made clickable so it reports clicks and pressed states.
 */
package ir.velvarex.etc.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ir.velvarex.etc.R;

public final class SetNavigationDrawerRow extends RelativeLayout {

    // region init
    public final TypedArray typedArray;

    public SetNavigationDrawerRow(Context context, AttributeSet attrs) {
        // Passes mask 4, so defStyleAttr becomes 0.
        this(context, attrs, 0, 4, null);
    }

    // Falls back to a default style attribute of 0 when bit 4 of mask is set
    public SetNavigationDrawerRow(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SetNavigationDrawerRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");

        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.SetNavigationDrawerRow, 0, 0
        );

        this.typedArray = array;

        // Must run before the setters, which find the inflated children by ID.
        inflateView();

        setTitle();
        setTitleColor();
        setDrawable();
        setBackground();
        array.recycle();
        setClickable(true);

    }

    // endregion
    // region private methods
    private void setBackground() {
        // Index 0 is the background. When it is unset (-1), the whole root container is set to
        // GONE, so none of the row's content is shown.
        int backgroundResource = typedArray.getResourceId(0, -1);
        if (backgroundResource != -1) {
            ((ConstraintLayout) findViewById(R.id.rootNavigationRowItem)).setBackgroundResource(backgroundResource);
        } else {
            ConstraintLayout rootNavigationRowItem = (ConstraintLayout) findViewById(R.id.rootNavigationRowItem);
            Intrinsics.checkNotNullExpressionValue(rootNavigationRowItem, "rootNavigationRowItem");
            rootNavigationRowItem.setVisibility(View.GONE);
        }

    }

    private void setDrawable() {
        // Index 1 is the icon. When it is unset, the ImageView is set to GONE and takes no space.
        int drawableResource = typedArray.getResourceId(1, -1);
        if (drawableResource != -1) {
            ((ImageView) findViewById(R.id.ivNavigationDrawable)).setImageResource(drawableResource);
        } else {
            ImageView ivNavigationDrawable = (ImageView) findViewById(R.id.ivNavigationDrawable);
            Intrinsics.checkNotNullExpressionValue(ivNavigationDrawable, "ivNavigationDrawable");
            ivNavigationDrawable.setVisibility(View.GONE);
        }


    }

    private void setTitleColor() {
        // Index 3 is the title color. Null keeps the layout's color.
        ColorStateList titleTextColor = typedArray.getColorStateList(3);
        if (titleTextColor != null) {
            ((SetTextView) findViewById(R.id.tvNavigationTitle)).setTextColor(titleTextColor);
        }

    }

    private void setTitle() {
        // Index 2 is the title text. Null keeps the layout's text.
        String title = typedArray.getString(2);
        if (title != null) {
            TextView tvNavigationTitle = (SetTextView) findViewById(R.id.tvNavigationTitle);
            Intrinsics.checkNotNullExpressionValue(tvNavigationTitle, "tvNavigationTitle");
            tvNavigationTitle.setText(title);
        }

    }

    private void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_set_navigation_drawer_row, this);
    }

    // endregion
}
