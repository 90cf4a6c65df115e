/*
 * Letter entry, code "24"; the constructor repeats the type "Ghaaf" that the superclass
 * constructor already set, so nothing changes.
 */
package ir.velvarex.etc.ui.model;

public final class Ghaaf extends PelakAlphabet {
    public Ghaaf() {
        setType("Ghaaf");
    }

    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "\u0642";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "24";
    }
}
