/*
 * Builds a phone-number input row by inflating a fixed layout into itself and styling it from XML
 * attributes. The constructor must inflate before the setters run, because each setter finds its
 * child by id. The attribute array is recycled when the constructor ends. Callers then reach the
 * edit field and the contact-loading area through the two getters.
 */
package ir.velvarex.etc.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import ir.velvarex.etc.R;

public final class SetPhoneNumberView extends RelativeLayout {

    public TypedArray typedArray;

    public SetPhoneNumberView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SetPhoneNumberView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray array = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.SetPhoneNumberView, 0, 0);
        this.typedArray = array;
        inflateView();
        setPhoneViewBackgroundColor();
        setHintTextColor();
        setHint();
        setTextColor();
        // Every attribute read happens above this line, since the array goes back to the pool
        // here.
        array.recycle();
    }

    public final EditText getEditText() {
        EditText editText = (EditText) findViewById(R.id.etSetPhoneView);
        return editText;
    }

    /**
     * Exposes the contact-loading container as a plain View rather than its layout type.
     */
    public final View getLoadFromContactView() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layoutLoadFromContact);
        return relativeLayout;
    }

    private final void setHint() {
        // Index 2 is the hint; when the attribute is absent, the hint from the layout stays in
        // place.
        String hint = this.typedArray.getString(2);
        if (hint != null) {
            EditText editText = (EditText) findViewById(R.id.etSetPhoneView);
            editText.setHint(hint);
        }
    }

    private final void setHintTextColor() {
        // Index 3 is the hint color and index 4, used below, is the text color; a null result
        // leaves the layout's color unchanged.
        ColorStateList colorStateList = this.typedArray.getColorStateList(3);
        if (colorStateList != null) {
            ((EditText) findViewById(R.id.etSetPhoneView)).setHintTextColor(colorStateList);
        }
    }

    private final void setTextColor() {
        ColorStateList colorStateList = this.typedArray.getColorStateList(4);
        if (colorStateList != null) {
            ((EditText) findViewById(R.id.etSetPhoneView)).setTextColor(colorStateList);
        }
    }

    private final void setPhoneViewBackgroundColor() {
        // Index 0 holds a color resource id and falls back to the view's default color; the id is
        // resolved to a color value before it is set on the card.
        int resourceId = this.typedArray.getResourceId(0, R.color.color_set_phone_number_view);
        CardView cardView = (CardView) findViewById(R.id.setPhoneViewRoot);
        Context context = getContext();
        cardView.setCardBackgroundColor(context.getResources().getColor(resourceId));
    }

    private final void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_set_phone_number_view, this);
    }

}
