// Stand-in for com.gauravk.bubblenavigation.BubbleNavigationConstraintView (the BubbleNavigation
// library, not served by any registry). A stand-in written from this app's callers, not the
// library's code. (The library's R, e.g. R.attr.colorAccent, comes from aapt, not from here.)
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom navigation bar laid out by ConstraintLayout whose children are the tabs, in child
 * order. Tapping a tab makes it the active one (selected and activated, the others not, so
 * state-list drawables and colours show it) and tells the listener.
 */
public class BubbleNavigationConstraintView extends ConstraintLayout {
    private final List<View> tabs = new ArrayList<>();
    private int currentActiveItem = 0;
    @Nullable
    private BubbleNavigationChangeListener navigationChangeListener;

    public BubbleNavigationConstraintView(Context context) {
        super(context);
    }

    public BubbleNavigationConstraintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleNavigationConstraintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collectTabs();
    }

    @Override
    public void onViewAdded(View view) {
        super.onViewAdded(view);
        collectTabs();
    }

    @Override
    public void onViewRemoved(View view) {
        super.onViewRemoved(view);
        collectTabs();
    }

    private void collectTabs() {
        tabs.clear();
        for (int i = 0; i < getChildCount(); i++) {
            final View tab = getChildAt(i);
            tabs.add(tab);
            tab.setOnClickListener(this::onTabClicked);
            // the tab the layout marks active (the library's bt_active), android:tag="active" here
            if ("active".equals(tab.getTag())) currentActiveItem = i;
        }
        if (currentActiveItem >= tabs.size()) currentActiveItem = Math.max(0, tabs.size() - 1);
        showActive();
    }

    private void onTabClicked(View tab) {
        int position = tabs.indexOf(tab);
        if (position < 0 || position == currentActiveItem) return;
        currentActiveItem = position;
        showActive();
        if (navigationChangeListener != null) navigationChangeListener.onNavigationChanged(tab, position);
    }

    private void showActive() {
        for (int i = 0; i < tabs.size(); i++) {
            boolean active = i == currentActiveItem;
            tabs.get(i).setSelected(active);
            tabs.get(i).setActivated(active);
        }
    }

    public void setNavigationChangeListener(@Nullable BubbleNavigationChangeListener listener) {
        this.navigationChangeListener = listener;
    }

    /** Makes the tab at {@code position} the active one, without telling the listener. */
    public void setCurrentActiveItem(int position) {
        if (position < 0 || position >= tabs.size()) return;
        currentActiveItem = position;
        showActive();
    }

    public int getCurrentActiveItemPosition() {
        return currentActiveItem;
    }
}
