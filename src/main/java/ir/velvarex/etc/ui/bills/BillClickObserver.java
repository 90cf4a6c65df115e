package ir.velvarex.etc.ui.bills;

import androidx.lifecycle.Observer;

import com.google.sgom2.AppLogger;

import ir.velvarex.etc.model.setPlus.UserBillGetAllData;

/**
 * Logs the bills passed by the bills click live data.
 */
public final class BillClickObserver<T> implements Observer<UserBillGetAllData> {
    /**
     * One shared instance serves every adapter. The type parameter is unused.
     */
    public static final BillClickObserver INSTANCE = new BillClickObserver<Object>();

    @Override
    public final void onChanged(UserBillGetAllData it) {
        AppLogger.INSTANCE.debug("onBillsClickLiveData.observe it = " + it);
    }
}
