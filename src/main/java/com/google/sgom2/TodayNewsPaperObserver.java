/*
 * Logs each issue reported through a NewsPaperAdapter's selected-issue LiveData. NewsPaperFragment
 * reuses the single shared instance, built in the static block, for every new adapter of today's
 * list.
 */
package com.google.sgom2;

import androidx.lifecycle.Observer;

import ir.velvarex.etc.model.setPlus.IssueData;

public final class TodayNewsPaperObserver<T> implements Observer<IssueData> {
    public static final TodayNewsPaperObserver instance;

    @Override
    public final void onChanged(IssueData it) {
        AppLogger.INSTANCE.debug("TodayNewspaperAdapter.newsPaperLiveData.observe it = " + it);
    }

    public TodayNewsPaperObserver() {
    }

    static {
        TodayNewsPaperObserver observer = new TodayNewsPaperObserver();
        instance = observer;
    }
}
