/*
 * Letter entry, code "29"; the constructor repeats the type "Noon" that the superclass constructor
 * already set.
 */
package ir.velvarex.etc.ui.model;

public final class Noon extends PelakAlphabet {
    public Noon() {
        setType("Noon");
    }

    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "\u0646";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "29";
    }
}
