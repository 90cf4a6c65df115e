/*
 * Provides an overlay that inflates a fixed layout and sets the root child's background when the
 * first XML attribute names a resource. The attribute array is read and then recycled inside the
 * constructor. This happens after inflation so that the child lookup succeeds.
 */
package ir.velvarex.etc.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import ir.velvarex.etc.R;

public final class SetTransparentGradientView extends RelativeLayout {

    public TypedArray typedArray;

    public SetTransparentGradientView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SetTransparentGradientView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray array = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.SetTransparentGradientView, 0, 0);
        this.typedArray = array;
        inflateView();
        setBackgroundTransparent();
        array.recycle();
    }

    private final void setBackgroundTransparent() {
        // -1 is the sentinel for an unset attribute; without a resource, the layout keeps its own
        // background.
        int resourceId = this.typedArray.getResourceId(0, -1);
        if (resourceId != -1) {
            findViewById(R.id.transparentViewRoot).setBackgroundResource(resourceId);
        }
    }

    private final void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_set_transparent_gradient_view, this);
    }
}
