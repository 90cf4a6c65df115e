/*
 * Letter entry, code "21"; the constructor repeats the type "Ein" that the superclass constructor
 * already set.
 */
package ir.velvarex.etc.ui.model;

public final class Ein extends PelakAlphabet {
    public Ein() {
        setType("Ein");
    }

    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "\u0639";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "21";
    }
}
