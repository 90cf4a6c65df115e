/*
 * Logs each issue reported through a selected-issue LiveData. One shared instance, made in the
 * static block, is attached by NewsPaperFragment to every new MyNewsPaperAdapter.
 */
package com.google.sgom2;

import androidx.lifecycle.Observer;

import ir.velvarex.etc.model.setPlus.IssueData;

public final class MyNewsPaperObserver implements Observer<IssueData> {
    public static final MyNewsPaperObserver instance;

    @Override
    public final void onChanged(IssueData it) {
        AppLogger.INSTANCE.debug("MyNewspaperAdapter.newsPaperLiveData.observe it = " + it);
    }

    public MyNewsPaperObserver() {
    }

    static {
        MyNewsPaperObserver observer = new MyNewsPaperObserver();
        instance = observer;
    }
}
