/*
 * Holds shared menu state: a replaceable list of dynamic menu entries, a fixed list of three
 * entries, and a LiveData flag that observers watch for menu updates.
 */
package ir.velvarex.etc.data;

import androidx.lifecycle.MutableLiveData;

import ir.velvarex.etc.R;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class DynamicMenuKt {
    /**
     * Starts as an empty list, so readers before the first setAllDynamicMenu get no entries. The
     * setter replaces the whole list object.
     */
    public static List<DynamicMenu> allDynamicMenu = new ArrayList();
    public static final List<DynamicMenu> Fixed_New_Services_DataSet = CollectionsKt.listOf(new DynamicMenu[]{new DynamicMenu(R.string.label_profile_username, R.drawable.ic_data_13, null), new DynamicMenu(R.string.label_new_service_taxi_payments, R.drawable.ic_data_23, null), new DynamicMenu(R.string.label_mobile_parking, R.drawable.ic_dynamic_menu, null)});
    public static final MutableLiveData<Boolean> allDynamicMenuObserver = new MutableLiveData<>();

    public static final List<DynamicMenu> getAllDynamicMenu() {
        return allDynamicMenu;
    }

    public static final void setAllDynamicMenu(List<DynamicMenu> list) {
        allDynamicMenu = list;
    }

    public static final List<DynamicMenu> getFixed_New_Services_DataSet() {
        return Fixed_New_Services_DataSet;
    }

    public static final MutableLiveData<Boolean> getAllDynamicMenuObserver() {
        return allDynamicMenuObserver;
    }

    /**
     * LiveData.setValue must run on the main thread, and it notifies active observers with the new
     * value.
     */
    public static final void triggerAllDynamicMenuObserver(boolean data) {
        allDynamicMenuObserver.setValue(Boolean.valueOf(data));
    }
}
