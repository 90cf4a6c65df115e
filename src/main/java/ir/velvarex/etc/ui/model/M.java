/*
 * Latin entry, code 63; sets no type, so getType() is the superclass default, "M".
 */
package ir.velvarex.etc.ui.model;

public final class M extends PelakAlphabet {
    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "M";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "63";
    }
}
