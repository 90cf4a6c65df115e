/*
 * Reacts to a string signal by logging it and redrawing every row of the wrapped
 * MyNewsPaperAdapter; the string's content only goes to the log. NewsPaperFragment attaches one
 * per new adapter, and failures are logged.
 */
package com.google.sgom2;

import androidx.lifecycle.Observer;

public final class MyNewsPaperAdapterObserver<T> implements Observer<String> {

    public final MyNewsPaperAdapter adapter;

    @Override
    public final void onChanged(String str) {
        try {
            AppLogger.INSTANCE.debug("newsPaperViewModel?.notifyDataSetChangedMyNewsPaper it = " + str);
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.MyNewsPaperAdapterObserver_onChanged_Exception), ex, null, 8, null);
        }
    }

    public MyNewsPaperAdapterObserver(MyNewsPaperAdapter adapter) {
        this.adapter = adapter;
    }
}
