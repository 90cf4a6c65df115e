/*
 * Latin entry, code 59; sets no type, so getType() is the superclass default, "I".
 */
package ir.velvarex.etc.ui.model;

public final class I extends PelakAlphabet {
    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "I";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "59";
    }
}
