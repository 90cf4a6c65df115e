/*
 * Turns a View click into a callback that also receives an integer fixed at construction, so one
 * callback can serve many views and tell them apart by that number.
 */
package com.google.sgom2;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final ClickCallback callback;
    public final int sourceId;

    public ClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        callback.onViewClicked(sourceId, v);
    }

    public interface ClickCallback {
        void onViewClicked(int sourceId, View view);
    }
}
