/*
 * Card view that inflates its layout and sets its name label from index 0 of the
 * SetCitizenshipCardView styleable. Inflation must come before the name lookup. The TypedArray is
 * recycled at the end of the constructor, so typedArray must not be read after construction.
 */
package ir.velvarex.etc.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ir.velvarex.etc.R;

public final class SetCitizenshipCardView extends RelativeLayout {
    // region init
    public SetCitizenshipCardView(Context context, AttributeSet attrs) {
        // Passes mask 4, so the style attribute used is 0.
        this(context, attrs, 0, 4, null);
    }

    // Falls back to a default style attribute of 0 when bit 4 of mask is set
    public SetCitizenshipCardView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public SetCitizenshipCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SetCitizenshipCardView, 0, 0);
        this.typedArray = array;

        inflateView();
        setCitizenshipCardName();
        array.recycle();
    }
    // endregion

    // region fields
    public TypedArray typedArray;
    // endregion

    //region private methods

    private void setCitizenshipCardName() {
        // A missing name leaves the label's text from the layout as it is.
        String cardName = typedArray.getString(0);
        if (cardName != null) {
            TextView tvCitizenshipCardName = (SetTextView) findViewById(R.id.tvCitizenshipCardName);
            Intrinsics.checkNotNullExpressionValue(tvCitizenshipCardName, "tvCitizenshipCardName");
            tvCitizenshipCardName.setText(cardName);
        }
    }


    private void inflateView() {
        // The layout's children are attached directly to this view as their root.
        LayoutInflater.from(getContext()).inflate(R.layout.view_set_citizenship_card_view, this);
    }
    //endregion
}
