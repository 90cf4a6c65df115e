/*
 * Latin entry, code 66; sets no type, so getType() is the superclass default, "P".
 */
package ir.velvarex.etc.ui.model;

public final class P extends PelakAlphabet {
    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "P";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "66";
    }
}
