/*
 * Shows one of two issue lists, today's or the user's own, in a RecyclerView, chosen by a type
 * string passed in the fragment arguments. Companion.newInstance stores the type; onViewCreated
 * first reads it into newsPaperType and then subscribes to the matching list LiveData of the
 * download listener's view model. Each emitted list builds a fresh adapter, hands it the issues,
 * swaps it into the RecyclerView and hooks a refresh LiveData that redraws that adapter. All
 * subscriptions use the view lifecycle owner, so they end with the view and are made again for a
 * new one.
 */
package com.google.sgom2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.R;
import ir.velvarex.etc.model.setPlus.IssueData;

import java.util.HashMap;
import java.util.List;
import kotlin.Unit;
import kotlin.ResultKt;

public final class NewsPaperFragment extends Fragment {
    public static final Companion Companion;

    /**
     * Holds "TODAY_NEWS_PAPER" or "MY_NEWS_PAPER" once readNewsPaperType recognises the argument;
     * any other argument leaves it empty, and observeNewsPaperData then subscribes to nothing.
     */
    public String newsPaperType = "";
    /**
     * Maps view ids to views found under the current root view; cleared in onDestroyView so views
     * of a destroyed hierarchy are not returned.
     */
    public HashMap cachedViews;

    /**
     * Looks the id up in the cache, then under getView on a miss. With no view yet it returns null
     * without caching; a lookup that finds nothing stores null, which later calls treat as a miss
     * and search again.
     */
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null)
            this.cachedViews = new HashMap();

        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null)
                return null;

            view = root.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (this.cachedViews != null)
            this.cachedViews.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_paper, container, false);
        view.setRotation(180.0F);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The type must be read first, because observeNewsPaperData picks its LiveData from
        // newsPaperType.
        this.readNewsPaperType();
        this.observeNewsPaperData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    public final void readNewsPaperType() {
        Bundle arguments = this.getArguments();
        try {
            // Missing arguments or a missing key give null, so the type stays unchanged.
            String newsPaperTypeTmp = arguments != null ? arguments.getString("NEWS_PAPERS_TYPE") : null;
            if (newsPaperTypeTmp != null) {
                // The switch matches on the string's hash, and each case confirms with equals, so
                // only the exact two names are accepted.
                switch(newsPaperTypeTmp.hashCode()) {
                    case -1174276898:
                        if (newsPaperTypeTmp.equals("TODAY_NEWS_PAPER")) {
                            AppLogger.INSTANCE.debug("NewsPaperFragment TODAY_NEWS_PAPER");
                            this.newsPaperType = "TODAY_NEWS_PAPER";
                        }
                        break;
                    case 715791731:
                        if (newsPaperTypeTmp.equals("MY_NEWS_PAPER")) {
                            AppLogger.INSTANCE.debug("NewsPaperFragment MY_NEWS_PAPER");

                            this.newsPaperType = "MY_NEWS_PAPER";
                        }
                        break;
                }
            }
            // Unit is not a failure value, so this call does not throw.
            ResultKt.throwOnFailure(Unit.INSTANCE);
        } catch (Throwable ex) {
            // A Throwable raised above is wrapped in a failure value that is not used, so
            // newsPaperType keeps whatever it held before.
            ResultKt.createFailure(ex);
        }
    }

    public final void observeNewsPaperData() {
        try {
            switch(this.newsPaperType.hashCode()) {
                case -1174276898:
                    if (this.newsPaperType.equals("TODAY_NEWS_PAPER")) {
                        // With no download listener, or no LiveData from it, nothing is observed
                        // and no adapter is set.
                        NewsPaperViewModel listener = NewsDownloader.getDownloadListener();
                        LiveData todayData = (LiveData) (listener != null ? listener.getTodayNewsLiveData() : null);
                        if (todayData != null) {
                            // Tied to the view lifecycle owner, so each new view registers again
                            // from onViewCreated and the old registration ends with the old view.
                            todayData.observe(this.getViewLifecycleOwner(), new Observer<List<IssueData>>() {
                                @Override
                                public final void onChanged(List<IssueData> it) {
                                    NewsPaperFragment.this.bindTodayNewsPaperAdapter(it);
                                }
                            });
                        }
                    }
                    break;
                case 715791731:
                    if (this.newsPaperType.equals("MY_NEWS_PAPER")) {
                        NewsPaperViewModel listener = NewsDownloader.getDownloadListener();
                        LiveData myData = (LiveData) (listener != null ? listener.getMyNewsListLiveData() : null);
                        if (myData != null) {
                            myData.observe(this.getViewLifecycleOwner(), new Observer<List<IssueData>>() {
                                @Override
                                public final void onChanged(List<IssueData> it) {
                                    NewsPaperFragment.this.bindNewsPaperAdapter(it);
                                }
                            });
                        }
                    }
                    break;
            }

        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperFragment_onChanged_Exception), ex, null, 8, null);
        }
    }

    /**
     * Runs on each emission of today's list and builds a new NewsPaperAdapter instead of updating
     * the current one, so the steps below must detach whatever was hooked to the previous adapter.
     */
    public final void bindTodayNewsPaperAdapter(List<IssueData> newsData) {
        try {
            AppLogger.INSTANCE.debug("observerBindTodayNewsPaperAdapter newsData = " + newsData);

            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                // Without an activity no adapter can be made; the exception goes to the catch
                // below, and the RecyclerView keeps its current adapter.
                throw new NullPointerException();
            }
            NewsPaperAdapter adapter = new NewsPaperAdapter(activity);

            // Every new adapter shares the single TodayNewsPaperObserver, which only logs the
            // tapped issue.
            adapter.getSelectedIssue().observe(this.getViewLifecycleOwner(), TodayNewsPaperObserver.instance);

            adapter.submitIssues(newsData);
            RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.rcvNewsPapers);
            // removeObservers drops every observer that this view owner put on the old adapter's
            // selection LiveData before that adapter is replaced.
            if (recyclerView.getAdapter() instanceof NewsPaperAdapter) {
                ((NewsPaperAdapter) recyclerView.getAdapter()).getSelectedIssue().removeObservers(this.getViewLifecycleOwner());
            }
            recyclerView.setAdapter(adapter);
            NewsPaperViewModel listener = NewsDownloader.getDownloadListener();
            LiveData adapterData = (LiveData) (listener != null ? listener.getTodayNewsAdapterLiveData() : null);
            if (adapterData != null) {
                // Clearing first leaves one refresh observer for this owner, pointing at the new
                // adapter; without it each emission would add another, and old adapters would keep
                // being redrawn.
                adapterData.removeObservers(this.getViewLifecycleOwner());
                adapterData.observe(this.getViewLifecycleOwner(), new TodayNewsPaperAdapterObserver<>(adapter));
            }
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperFragment_bindTodayNewsPaperAdapter_Exception), ex, null, 8, null);
        }
    }

    /**
     * Follows the same steps as bindTodayNewsPaperAdapter for the user's own list, with
     * MyNewsPaperAdapter, its observers and the view model's my-news LiveData.
     */
    public final void bindNewsPaperAdapter(List<IssueData> newsData) {
        try {
            AppLogger.INSTANCE.debug("observerBindNewsPaperAdapter newsData = " + newsData);

            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }
            MyNewsPaperAdapter adapter = new MyNewsPaperAdapter(activity);
            adapter.getSelectedIssue().observe(this.getViewLifecycleOwner(), MyNewsPaperObserver.instance);
            adapter.submitIssues(newsData);
            RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.rcvNewsPapers);
            if (recyclerView.getAdapter() instanceof MyNewsPaperAdapter) {
                ((MyNewsPaperAdapter) recyclerView.getAdapter()).getSelectedIssue().removeObservers(this.getViewLifecycleOwner());
            }
            recyclerView.setAdapter(adapter);
            NewsPaperViewModel listener = NewsDownloader.getDownloadListener();
            LiveData adapterData = (LiveData) (listener != null ? listener.getMyNewsAdapterLiveData() : null);
            if (adapterData != null) {
                adapterData.removeObservers(this.getViewLifecycleOwner());
                adapterData.observe(this.getViewLifecycleOwner(), new MyNewsPaperAdapterObserver<>(adapter));
            }
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewsPaperFragment_bindMyNewsPaperAdapter_Exception), ex, null, 8, null);
        }
    }

    /**
     * Static forwarders that call the two bind methods on an explicitly passed fragment.
     */
    public static final void access$bindTodayNewsPaperAdapter(NewsPaperFragment $this, List newsData) {
        $this.bindTodayNewsPaperAdapter(newsData);
    }

    public static final void access$bindNewsPaperAdapter(NewsPaperFragment $this, List newsData) {
        $this.bindNewsPaperAdapter(newsData);
    }

    static {
        Companion = new Companion();
    }

    public static final class Companion {
        /**
         * Stores the type under NEWS_PAPERS_TYPE, the key readNewsPaperType reads, so callers
         * should pass one of the two names it accepts.
         */
        public final NewsPaperFragment newInstance(String newsPaperType) {
            NewsPaperFragment fragment = new NewsPaperFragment();
            Bundle arguments = new Bundle();
            arguments.putString("NEWS_PAPERS_TYPE", newsPaperType);
            fragment.setArguments(arguments);
            return fragment;
        }

        public Companion() { }

    }
}
