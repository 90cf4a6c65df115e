package ir.velvarex.etc.ui.model;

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
        Intrinsics.checkNotNullParameter(packagePurchaseType, "packagePurchaseType");
        this.packagePurchaseType = packagePurchaseType;
    }

    @Override
    public String getPurchaseType() {
        return this.packagePurchaseType;
    }

    @Override
    public List<Integer> getChargeTypes() {
        return new ArrayList<>();
    }

    @Override
    public List<Integer> getSimcardTypes() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(Integer.valueOf(2131824038));
        list.add(Integer.valueOf(2131824040));
        list.add(Integer.valueOf(2131824016));
        return list;
    }

    @Override
    public int getNameResourceId() {
        return 2131824045;
    }
}
