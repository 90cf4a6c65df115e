/*
 * Passes a promotion list to the shared PaymentViewModel. fetchPromotions posts it with
 * runOnUiThread, and it does nothing when no view model is registered.
 */
package com.google.sgom2;

import ir.velvarex.etc.data.ListenersKt;

import java.util.List;

public final class PromotionRunnable implements Runnable {
    public final List data;

    public PromotionRunnable(List list) {
        this.data = list;
    }

    @Override
    public final void run() {
        PaymentViewModel creditMainViewModel = ListenersKt.getCreditMainViewModel();
        if (creditMainViewModel != null) {
            creditMainViewModel.setPromotions(this.data);
        }
    }
}
