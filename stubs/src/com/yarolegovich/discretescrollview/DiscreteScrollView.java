// Stand-in for com.yarolegovich.discretescrollview.DiscreteScrollView (the DiscreteScrollView
// library, not served by any registry). A stand-in written from this app's callers, not the
// library's code: a RecyclerView that scrolls item by item and keeps the current item centred.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with a linear layout (horizontal unless set otherwise) whose items snap to the
 * centre one at a time. The centred item is the current item; listeners hear each change of it.
 */
public class DiscreteScrollView extends RecyclerView {
    /** Position before any adapter item is current. */
    public static final int NO_POSITION = RecyclerView.NO_POSITION;

    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnItemChangedListener<ViewHolder>> itemChangedListeners = new ArrayList<>();
    private int currentPosition = NO_POSITION;
    private int notifiedPosition = NO_POSITION;
    /** A change of the current item waits for its view holder, i.e. for the next layout. */
    private boolean notifyPending;
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // New data: the item at the current position is a new one, so report it again.
            notifiedPosition = NO_POSITION;
            onDataCountChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataCountChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataCountChanged();
        }
    };

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        super.setLayoutManager(layoutManager);
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) updateCurrentFromCentre();
            }
        });
    }

    /** Sets the scroll direction. */
    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation.recyclerOrientation);
        requestLayout();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter<?> old = getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(dataObserver);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
        notifiedPosition = NO_POSITION;
        currentPosition = adapter != null && adapter.getItemCount() > 0 ? 0 : NO_POSITION;
        notifyCurrentIfChanged();
    }

    private void onDataCountChanged() {
        Adapter<?> adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            currentPosition = NO_POSITION;
            notifiedPosition = NO_POSITION;
            return;
        }
        if (currentPosition == NO_POSITION) currentPosition = 0;
        if (currentPosition >= count) currentPosition = count - 1;
        notifyCurrentIfChanged();
    }

    /** The adapter position of the centred item ({@link #NO_POSITION} when there is none). */
    public int getCurrentItem() {
        return currentPosition;
    }

    /** The view holder shown at a (layout) position, or null when that item is not laid out. */
    @Nullable
    public ViewHolder getViewHolder(int position) {
        View view = layoutManager.findViewByPosition(position);
        return view == null ? null : getChildViewHolder(view);
    }

    /** Jumps to {@code position} with that item centred. */
    @Override
    public void scrollToPosition(int position) {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) return;
        currentPosition = position;
        layoutManager.scrollToPositionWithOffset(position, centringOffset());
        post(() -> {
            // With the item's real size known, centre it exactly, then report it.
            View view = layoutManager.findViewByPosition(currentPosition);
            if (view != null) {
                int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, view);
                if (distance != null && (distance[0] != 0 || distance[1] != 0)) scrollBy(distance[0], distance[1]);
            }
            notifyCurrentIfChanged();
        });
    }

    /** Scrolls smoothly until {@code position} is centred. */
    @Override
    public void smoothScrollToPosition(int position) {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) return;
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 100f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> listener) {
        itemChangedListeners.add((OnItemChangedListener) listener);
    }

    public void removeItemChangedListener(@NonNull OnItemChangedListener<?> listener) {
        itemChangedListeners.remove(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (notifyPending) notifyCurrentIfChanged(true);
        // Pad so the first and last items can be centred too.
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) return;
        boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
        int pad = Math.max(0, horizontal ? (getWidth() - child.getWidth()) / 2 : (getHeight() - child.getHeight()) / 2);
        int current = horizontal ? getPaddingLeft() : getPaddingTop();
        if (pad != current) {
            if (horizontal) setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
            else setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
            post(() -> scrollToPosition(currentPosition));
        }
    }

    private int centringOffset() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) return 0;
        boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
        int box = horizontal ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
        int size = horizontal ? child.getWidth() : child.getHeight();
        return Math.max(0, (box - size) / 2);
    }

    private void updateCurrentFromCentre() {
        View centre = snapHelper.findSnapView(layoutManager);
        if (centre == null) return;
        int position = getChildAdapterPosition(centre);
        if (position != NO_POSITION) {
            currentPosition = position;
            notifyCurrentIfChanged();
        }
    }

    private void notifyCurrentIfChanged() {
        notifyCurrentIfChanged(false);
    }

    private void notifyCurrentIfChanged(boolean inLayout) {
        notifyPending = false;
        if (currentPosition == NO_POSITION || currentPosition == notifiedPosition) return;
        ViewHolder holder = getViewHolder(currentPosition);
        if (holder == null || (!inLayout && isLayoutRequested())) {
            // Not laid out (or not rebound) yet: report it once a layout shows it.
            notifyPending = true;
            if (!inLayout) requestLayout();
            return;
        }
        notifiedPosition = currentPosition;
        for (OnItemChangedListener<ViewHolder> listener : new ArrayList<>(itemChangedListeners)) {
            listener.onCurrentItemChanged(holder, currentPosition);
        }
    }

    /** Hears each change of the current (centred) item; the holder is null if it isn't laid out. */
    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }
}
