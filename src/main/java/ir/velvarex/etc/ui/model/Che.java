/*
 * Letter entry, code "07"; the constructor repeats the type "Che" that the superclass constructor
 * already set.
 */
package ir.velvarex.etc.ui.model;

public final class Che extends PelakAlphabet {
    public Che() {
        setType("Che");
    }

    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "\u0686";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "07";
    }
}
