/*
 * Lays out a RecyclerView list like LinearLayoutManager, but after each layout pass and each
 * horizontal scroll it rescales every attached child so items shrink, and optionally fade, the
 * farther their center is from the middle of the width. When scrolling settles to idle, the child
 * with the largest vertical scale is passed to the registered listener. That child is the one
 * nearest the middle. The shrink settings are read on each pass, so setter changes show on the
 * next layout or scroll.
 */
package ir.velvarex.etc.widget.PickerItemCircle;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PickerItemCircleLayoutManager extends LinearLayoutManager {

    /**
     * Fraction taken off the scale at the far limit. The default leaves a minimum scale of 1 -
     * 0.66 = 0.34.
     */
    private float shrinkAmount = 0.66f;
    /**
     * Fraction of half the width beyond which children stop shrinking further.
     */
    private float shrinkDistanceRatio = 0.9f;
    private boolean alphaEnabled = true;
    private OnItemSelectedListener onItemSelectedListener;

    public PickerItemCircleLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    // Shrinks each child linearly with its distance from the horizontal center
    private void scaleChildren() {
        float midpoint = getWidth() / 2.f;
        float d0 = 0.f;
        float d1 = shrinkDistanceRatio * midpoint;
        float s0 = 1.f;
        float s1 = 1.f - shrinkAmount;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMidpoint = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.f;
            // The distance is capped at d1, so children farther out keep the minimum scale.
            // Example: a width of 1000 gives a midpoint of 500 and d1 of 450. A child centered at
            // 725 is 225 away, so its scale is 1 + (0.34 - 1) * 225 / 450 = 0.67.
            float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
            float scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0);
            child.setScaleX(scale);
            child.setScaleY(scale);
            // Alpha takes the same value, so a centered child is fully opaque.
            if (alphaEnabled) child.setAlpha(scale);
        }
    }

    public void setShrinkAmount(float shrinkAmount) {
        this.shrinkAmount = shrinkAmount;
    }

    public void setAlphaEnabled(boolean alphaEnabled) {
        this.alphaEnabled = alphaEnabled;
    }

    public void setShrinkDistanceRatio(float shrinkDistanceRatio) {
        this.shrinkDistanceRatio = shrinkDistanceRatio;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            int selectedPosition = 0;
            float selectedScaleY = 0;
            if (onItemSelectedListener != null) {
                for (int i = 0; i < getChildCount(); i++) {
                    // The strict comparison keeps the first child on ties. i indexes the attached
                    // children, not adapter positions.
                    if (selectedScaleY < getChildAt(i).getScaleY()) {
                        selectedScaleY = getChildAt(i).getScaleY();
                        selectedPosition = i;
                    }
                }
                onItemSelectedListener.onItemSelected(getChildAt(selectedPosition));
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getOrientation() == HORIZONTAL) {
            // The value returned is the distance the superclass actually scrolled. Children are
            // rescaled after the offsets change.
            int orientation = super.scrollHorizontallyBy(dx, recycler, state);
            scaleChildren();
            return orientation;
        } else {
            // In vertical orientation no horizontal scroll is consumed.
            return 0;
        }
    }

    public interface OnItemSelectedListener {

        void onItemSelected(View view);
    }
}
