/*
 * Latin entry, code 58; sets no type, so getType() is the superclass default, "H".
 */
package ir.velvarex.etc.ui.model;

public final class H extends PelakAlphabet {
    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "H";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "58";
    }
}
