/*
 * Letter entry, code "09"; the constructor repeats the type "Khe" that the superclass constructor
 * already set.
 */
package ir.velvarex.etc.ui.model;

public final class Khe extends PelakAlphabet {
    public Khe() {
        setType("Khe");
    }

    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "\u062e";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "09";
    }
}
