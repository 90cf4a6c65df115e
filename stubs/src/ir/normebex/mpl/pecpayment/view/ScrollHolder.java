/*
 * Stand-in for the PEC payment SDK (ir.normebex.mpl.pecpayment), which cannot be had: the
 * scroll view the SDK's card keyboard scrolls down when a field takes focus.
 */
package ir.normebex.mpl.pecpayment.view;

import android.widget.ScrollView;

public final class ScrollHolder {
    public static ScrollView scrollView;

    private ScrollHolder() {
    }
}
