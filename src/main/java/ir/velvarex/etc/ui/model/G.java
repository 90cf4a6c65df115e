/*
 * Latin entry, code 57; sets no type, so getType() is the superclass default, "G".
 */
package ir.velvarex.etc.ui.model;

public final class G extends PelakAlphabet {
    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "G";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "57";
    }
}
