/*
 * Letter entry, code "28"; the constructor repeats the type "Mim" that the superclass constructor
 * already set.
 */
package ir.velvarex.etc.ui.model;

public final class Mim extends PelakAlphabet {
    public Mim() {
        setType("Mim");
    }

    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "\u0645";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "28";
    }
}
