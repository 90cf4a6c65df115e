/*
 * Operator that returns its constructor's purchase type string from both getters, and lists two
 * charge type and two SIM card type string resources as ids. The class is not final, so it can be
 * subclassed and its list methods overridden.
 */
package ir.velvarex.etc.ui.model;

import ir.velvarex.etc.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public class Irancell implements Operator {
    public final String packagePurchaseType;

    public Irancell(String packagePurchaseType) {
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
        ArrayList<Integer> arrayList = new ArrayList<>();
        // List order is fixed here: the resource ending in _2 comes first, and each call builds a
        // new list.
        arrayList.add(Integer.valueOf(R.string.irancell_get_charge_types_text_2));
        arrayList.add(Integer.valueOf(R.string.irancell_get_charge_types_text));
        return arrayList;
    }

    @Override // ir.velvarex.etc.ui.model.Operator
    public List<Integer> getSimcardTypes() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        // The same two SIM card resources as the other operator shown here, in the reverse order;
        // each call returns a new list.
        arrayList.add(Integer.valueOf(R.string.hamraah_avval_get_simcard_types_text_2));
        arrayList.add(Integer.valueOf(R.string.hamraah_avval_get_simcard_types_text));
        return arrayList;
    }

    @Override // ir.velvarex.etc.ui.model.Operator
    public int getNameResourceId() {
        return R.string.internet_purchase_activity_on_operator_selected_text;
    }
}
