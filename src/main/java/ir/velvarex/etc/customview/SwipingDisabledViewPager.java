/*
 * A ViewPager that never reacts to touch, so pages change only through code.
 */
package ir.velvarex.etc.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class SwipingDisabledViewPager extends ViewPager {

    public SwipingDisabledViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Touch events are ignored so the pages cannot be swiped.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false also leaves the touch unconsumed, so it passes back to the parent views.
        return false;
    }
}
