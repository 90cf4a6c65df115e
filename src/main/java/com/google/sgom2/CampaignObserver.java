/*
 * Shared, stateless observer that only logs each campaign selected in an AccountCampaignAdapter;
 * CampaignFragment registers its single instance on every adapter it creates.
 */
package com.google.sgom2;

import androidx.lifecycle.Observer;

import ir.velvarex.etc.model.setPlus.AccountCampaignPointData;

public final class CampaignObserver<T> implements Observer<AccountCampaignPointData> {
    public static final CampaignObserver instance = new CampaignObserver<>();

    @Override
    public final void onChanged(AccountCampaignPointData it) {
        AppLogger.INSTANCE.debug("adapter.campaignRowLiveData.observe it = " + it);
    }
}
