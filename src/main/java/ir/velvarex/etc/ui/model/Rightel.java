/*
 * Describes one operator for the Operator interface: it keeps the purchase type it was built with
 * and returns fixed string resource ids for its name and SIM card types.
 */
package ir.velvarex.etc.ui.model;

import ir.velvarex.etc.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * The third operator of the internet-package screen: no charge types, three SIM card types (the
 * package-type grid gets three columns for it).
 */
public final class Rightel implements Operator {
    public final String packagePurchaseType;

    public Rightel(String packagePurchaseType) {
        // A null purchase type fails here with a NullPointerException, so getPurchaseType never
        // returns null.
        Intrinsics.checkNotNullParameter(packagePurchaseType, "packagePurchaseType");
        this.packagePurchaseType = packagePurchaseType;
    }

    @Override
    public String getPurchaseType() {
        return this.packagePurchaseType;
    }

    @Override
    public List<Integer> getChargeTypes() {
        // A new empty list on each call, so callers see no charge types for this operator.
        return new ArrayList<>();
    }

    @Override
    public List<Integer> getSimcardTypes() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(Integer.valueOf(R.string.hamraah_avval_get_simcard_types_text));
        list.add(Integer.valueOf(R.string.hamraah_avval_get_simcard_types_text_2));
        list.add(Integer.valueOf(R.string.internet_purchase_activity_on_package_item_selected_type));
        return list;
    }

    @Override
    public int getNameResourceId() {
        return R.string.internet_purchase_activity_on_operator_selected_text_2;
    }
}
