/*
 * Latin entry, code 52; sets no type, so getType() is the superclass default, "B".
 */
package ir.velvarex.etc.ui.model;

public final class B extends PelakAlphabet {
    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "B";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "52";
    }
}
