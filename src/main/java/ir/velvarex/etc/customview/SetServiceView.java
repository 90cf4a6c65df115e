/*
 * Builds a service tile by inflating its layout and filling in the title, icon and icon background
 * from XML attributes. Inflation comes first because each setter finds its child by id. Each
 * attribute is optional, and an absent one leaves the layout's default. The array is recycled at
 * the end of the constructor, and the getter and setter expose the field after that.
 */
package ir.velvarex.etc.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ir.velvarex.etc.R;

public final class SetServiceView extends RelativeLayout {
    public TypedArray typedArray;

    public SetServiceView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SetServiceView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray array = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.SetServiceView, 0, 0);
        this.typedArray = array;
        inflateView();
        setTitle();
        setServiceDrawable();
        setServiceBackgroundBackResource();
        array.recycle();
    }

    public final TypedArray getTypedArray() {
        return this.typedArray;
    }

    private final void setServiceDrawable() {
        // Index 1 is the icon resource; -1 marks an unset attribute and skips the call.
        int resourceId = this.typedArray.getResourceId(1, -1);
        if (resourceId != -1) {
            ((ImageView) findViewById(R.id.ivSetService)).setImageResource(resourceId);
        }
    }

    private final void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_set_service, this);
    }

    private final void setServiceBackgroundBackResource() {
        // Index 0 is the background for the icon container, with the same -1 check for an unset
        // attribute.
        int resourceId = this.typedArray.getResourceId(0, -1);
        if (resourceId != -1) {
            ((ConstraintLayout) findViewById(R.id.cardImageSetService)).setBackgroundResource(resourceId);
        }
    }

    private final void setTitle() {
        // Index 2 is the title, which is null when the attribute is absent.
        String title = this.typedArray.getString(2);
        if (title != null) {
            SetTextView setTextView = (SetTextView) findViewById(R.id.tvSetServiceTitle);
            setTextView.setText(title);
        }
    }

    public final void setTypedArray(TypedArray typedArray) {
        this.typedArray = typedArray;
    }
}
