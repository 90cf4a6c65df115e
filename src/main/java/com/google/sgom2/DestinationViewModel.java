/*
 * Keeps the current list of card destinations in an observable LiveData holder.
 * setCardDestinations rejects a null list and publishes it with setValue, which must run on the
 * main thread and replaces any earlier list. An empty list is passed on as is.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.setPlus.BctsCardDestination;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DestinationViewModel extends ViewModel {

    public final MutableLiveData<List<BctsCardDestination>> _cardDestinations = new MutableLiveData<>();

    public final MutableLiveData<List<BctsCardDestination>> getCardDestinations() {
        return _cardDestinations;
    }

    public final void setCardDestinations(List<BctsCardDestination> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        _cardDestinations.setValue(data);
    }
}
