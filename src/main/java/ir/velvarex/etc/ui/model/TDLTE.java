/*
 * Operator whose purchase type is given at construction and returned unchanged. getChargeTypes
 * builds a new list of two string resource ids in a fixed order, getSimcardTypes returns a new
 * empty list, and getNameResourceId returns one fixed string resource.
 */
package ir.velvarex.etc.ui.model;

import ir.velvarex.etc.R;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class TDLTE implements Operator {
    @Override
    public String getPurchaseType() {
        return this.packagePurchaseType;
    }

    @Override
    public List<Integer> getChargeTypes() {
        ArrayList<Integer> mList = new ArrayList<>();
        mList.add (Integer.valueOf (R.string.tdlte_get_charge_types_text_2));
        mList.add (Integer.valueOf (R.string.tdlte_get_charge_types_text));
        return mList;
    }

    public final String packagePurchaseType;

    @Override
    public List<Integer> getSimcardTypes() {
        return new ArrayList<>();
    }

    public TDLTE(String packagePurchaseType) {
        // Rejects null with a NullPointerException naming the parameter.
        Intrinsics.checkNotNullParameter(packagePurchaseType, "packagePurchaseType");
        this.packagePurchaseType = packagePurchaseType;
    }

    @Override
    public int getNameResourceId() {
        return R.string.internet_purchase_activity_on_operator_selected_text_3;
    }
}
