/*
 * Latin entry, code 61; sets no type, so getType() is the superclass default, "K".
 */
package ir.velvarex.etc.ui.model;

public final class K extends PelakAlphabet {
    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "K";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "61";
    }
}
