package ir.velvarex.etc.data;

import androidx.lifecycle.MutableLiveData;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class DynamicMenuKt {
    /**
     * Starts as an empty list, so the getter returns null only after setAllDynamicMenu(null).
     */
    public static List<DynamicMenu> allDynamicMenu = new ArrayList();
    public static final List<DynamicMenu> Fixed_New_Services_DataSet = CollectionsKt.listOf(new DynamicMenu[]{new DynamicMenu(2131823413, 2131231371, null), new DynamicMenu(2131823416, 2131231518, null), new DynamicMenu(2131823415, 2131231516, null)});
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
     * LiveData.setValue must run on the main thread. Use postValue from background threads.
     */
    public static final void triggerAllDynamicMenuObserver(boolean data) {
        allDynamicMenuObserver.setValue(Boolean.valueOf(data));
    }
}
