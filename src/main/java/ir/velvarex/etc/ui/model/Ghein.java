/*
 * Letter entry, code "22"; the constructor repeats the type "Ghein" that the superclass
 * constructor already set, so nothing changes.
 */
package ir.velvarex.etc.ui.model;

public final class Ghein extends PelakAlphabet {
    public Ghein() {
        setType("Ghein");
    }

    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "\u063a";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "22";
    }
}
