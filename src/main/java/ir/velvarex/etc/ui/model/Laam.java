/*
 * Letter entry, code "27"; the constructor repeats the type "Laam" that the superclass constructor
 * already set.
 */
package ir.velvarex.etc.ui.model;

public final class Laam extends PelakAlphabet {
    public Laam() {
        setType("Laam");
    }

    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "\u0644";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "27";
    }
}
