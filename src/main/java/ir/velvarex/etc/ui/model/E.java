/*
 * Latin entry, code 55; sets no type, so getType() is the superclass default, "E".
 */
package ir.velvarex.etc.ui.model;

public final class E extends PelakAlphabet {
    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "E";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "55";
    }
}
