package ir.velvarex.etc.customview;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A ViewPager's page scroller that moves with the screen's own interpolator and a fixed, slower
 * duration, so a page change runs in step with the screen's other animations.
 */
public class SetCustomScroller extends Scroller {

    private static final int DURATION = 600;

    public SetCustomScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
