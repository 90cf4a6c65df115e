/*
 * Latin entry, code 65; sets no type, so getType() is the superclass default, "O".
 */
package ir.velvarex.etc.ui.model;

public final class O extends PelakAlphabet {
    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "O";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "65";
    }
}
