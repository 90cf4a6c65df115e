// Stand-in for com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener (the
// BubbleNavigation library, not served by any registry). A stand-in, not the library's code.
package com.gauravk.bubblenavigation.listener;

import android.view.View;

/** Hears the choice of a tab: the tab's view and its position among the tabs. */
public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position);
}
