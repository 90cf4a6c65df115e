/*
 * Latin entry, code 53; sets no type, so getType() is the superclass default, "C".
 */
package ir.velvarex.etc.ui.model;

public final class C extends PelakAlphabet {
    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "C";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "53";
    }
}
