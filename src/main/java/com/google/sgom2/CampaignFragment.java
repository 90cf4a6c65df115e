/*
 * Shows the account's campaign points in a RecyclerView. Once the view exists, loadCampaigns asks
 * the campaign view model to refresh and observes the main view model's campaignPoints with the
 * view lifecycle. Each emitted list goes through showList into showCampaigns, which builds a fresh
 * AccountCampaignAdapter and attaches it. When the fragment is shown again after being hidden, the
 * list is emptied and a refresh is requested, so rows reappear only when the observer next
 * delivers data. Views are found through a per-id cache that onDestroyView empties.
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
import ir.velvarex.etc.data.ListenersKt;
import ir.velvarex.etc.model.setPlus.AccountCampaignPointData;

import java.util.HashMap;
import java.util.List;

public final class CampaignFragment extends Fragment {
    /**
     * Lazily created map from view id to the view found under getView(). It is emptied in
     * onDestroyView so that a later view hierarchy is not served views from the destroyed one.
     */
    public HashMap _$_findViewHelper;
    /**
     * Adapter currently attached to the list, kept so that its selection observers can be removed
     * before it is replaced.
     */
    private AccountCampaignAdapter campaignAdapter;

    public static final Companion companion = new Companion();

    public static final class Companion {
        /**
         * Returns a fragment with no arguments set.
         */
        public final CampaignFragment newInstance() {
            return new CampaignFragment();
        }

        public Companion() {
        }
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewHelper != null) {
            this._$_findViewHelper.clear();
        }

    }

    /**
     * Returns the cached view for id, or else searches the current root view and caches the
     * result. Before onCreateView or after onDestroyView the root is null, so null is returned
     * without caching. A search that finds nothing stores null, which reads as a miss, so the
     * search repeats on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewHelper == null) {
            this._$_findViewHelper = new HashMap();
        }

        View view = (View) this._$_findViewHelper.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this._$_findViewHelper.put(id, view);
        }

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityHelper.setupActivity(this.getActivity());
        return inflater.inflate(R.layout.fragment_campaign, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called here rather than in onCreateView because loadCampaigns needs
        // getViewLifecycleOwner, which is only available once the view has been created.
        this.loadCampaigns();
    }

    public final void showCampaigns(List<AccountCampaignPointData> data) {
        FragmentActivity activity = this.getActivity();
        // Each emission builds a new adapter, so the previous adapter's selection LiveData is
        // first detached from this fragment. Without this, the shared logging observer would stay
        // registered on every old adapter.
        if (this.campaignAdapter != null) {
            this.campaignAdapter.getSelectedCampaign().removeObservers(this);
        }
        AccountCampaignAdapter adapter = new AccountCampaignAdapter(activity);
        this.campaignAdapter = adapter;
        // Observed with the fragment, not its view, as lifecycle owner, so the registration lasts
        // until it is removed above or the fragment is destroyed.
        adapter.getSelectedCampaign().observe(this, CampaignObserver.instance);
        adapter.setItems(data);
        RecyclerView rcvCampaign = (RecyclerView) this._$_findCachedViewById(R.id.rcvCampaign);
        rcvCampaign.setAdapter(adapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLogger.INSTANCE.debug("CampaignFragment onHiddenChanged hidden = " + hidden);
        // Only on becoming visible: detaching the adapter clears stale rows until the observer in
        // loadCampaigns delivers the refreshed list.
        if (!hidden) {
            RecyclerView rcvCampaign = (RecyclerView) this._$_findCachedViewById(R.id.rcvCampaign);
            rcvCampaign.setAdapter(null);
            CampaignViewModel campaignViewModel;
            if ((campaignViewModel = ViewModelHolder.getCampaignViewModel()) != null) {
                campaignViewModel.refresh();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    public final void loadCampaigns() {
        // Any failure is logged under the campaign-initial message and leaves the list untouched.
        // This includes getViewLifecycleOwner throwing when there is no view.
        try {
            CampaignViewModel campaignViewModel;
            if ((campaignViewModel = ViewModelHolder.getCampaignViewModel()) != null) {
                campaignViewModel.refresh();
            }

            ReportViewModel mainViewModel;
            if ((mainViewModel = ListenersKt.getMainViewModel()) != null) {
                LiveData campaignPoints;
                if ((campaignPoints = mainViewModel.getCampaignPoints()) != null) {
                    // Observes with the view's lifecycle as owner, so updates stop when the
                    // view is destroyed.
                    campaignPoints.observe(this.getViewLifecycleOwner(), new Observer<List<AccountCampaignPointData>>() {
                        @Override
                        public void onChanged(List<AccountCampaignPointData> it) {
                            CampaignFragment.this.showList(it);
                        }
                    });
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CampaignFragment_campaignInitial_Exception), e, null, 8, null);
        }

    }

    /**
     * Observer entry point. Exceptions from building the adapter, such as a missing rcvCampaign
     * view, are logged instead of reaching the LiveData dispatch.
     */
    public final void showList(List<AccountCampaignPointData> it) {
        try {
            this.showCampaigns(it);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CampaignFragment_observerAccountCampaignPoint_Exception), e, null, 8, null);
        }

    }
}
