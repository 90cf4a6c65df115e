/*
 * Operator that stores the purchase type string given at construction and returns it from both
 * getters. It reports no charge types and two SIM card type string resources, and takes its name
 * from its own string resource.
 */
package ir.velvarex.etc.ui.model;

import ir.velvarex.etc.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class HamraahAvval implements Operator {
    public final String packagePurchaseType;

    /**
     * A null purchase type throws, so both getters always return a non-null string.
     */
    public HamraahAvval(String packagePurchaseType) {
        Intrinsics.checkNotNullParameter(packagePurchaseType, "packagePurchaseType");
        this.packagePurchaseType = packagePurchaseType;
    }

    public final String getPackagePurchaseType() {
        return this.packagePurchaseType;
    }

    @Override // ir.velvarex.etc.ui.model.PackagePurchaseType
    public String getPurchaseType() {
        return this.packagePurchaseType;
    }

    @Override // ir.velvarex.etc.ui.model.Operator
    public List<Integer> getChargeTypes() {
        // Returns a new empty list on every call, so a caller that adds to it does not affect
        // later calls.
        return new ArrayList<>();
    }

    @Override // ir.velvarex.etc.ui.model.Operator
    public List<Integer> getSimcardTypes() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(R.string.hamraah_avval_get_simcard_types_text));
        arrayList.add(Integer.valueOf(R.string.hamraah_avval_get_simcard_types_text_2));
        return arrayList;
    }

    @Override // ir.velvarex.etc.ui.model.Operator
    public int getNameResourceId() {
        return R.string.hamraah_avval_get_name_resource_id_text;
    }
}
