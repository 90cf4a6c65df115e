/*
 * Reacts to a string signal by logging it and redrawing every row of the wrapped NewsPaperAdapter,
 * the adapter for today's list. NewsPaperFragment replaces the previous one each time it builds a
 * new adapter, and failures are logged.
 */
package com.google.sgom2;

import androidx.lifecycle.Observer;

public final class TodayNewsPaperAdapterObserver<T> implements Observer<String> {
    public final NewsPaperAdapter adapter;

    @Override
    public final void onChanged(String str) {
        try {
            AppLogger.INSTANCE.debug("newsPaperViewModel?.notifyDataSetChangedTodayNewsPaper it = " + str);
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.TodayNewsPaperAdapterObserver_onChanged_Exception), ex, null, 8, null);
        }
    }

    public TodayNewsPaperAdapterObserver(NewsPaperAdapter adapter) {
        this.adapter = adapter;
    }
}
