/*
 * Operator contract: charge and SIM card types as lists of string resource ids, plus a name
 * resource id.
 */
package ir.velvarex.etc.ui.model;

import java.util.List;

public interface Operator extends PackagePurchaseType {
    List<Integer> getChargeTypes();

    int getNameResourceId();

    List<Integer> getSimcardTypes();
}
