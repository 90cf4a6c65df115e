/*
 * Latin entry, code 62; sets no type, so getType() is the superclass default, "L".
 */
package ir.velvarex.etc.ui.model;

public final class L extends PelakAlphabet {
    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "L";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "62";
    }
}
