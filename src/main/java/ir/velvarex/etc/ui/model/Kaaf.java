/*
 * Letter entry, code "25"; the constructor repeats the type "Kaaf" that the superclass constructor
 * already set.
 */
package ir.velvarex.etc.ui.model;

public final class Kaaf extends PelakAlphabet {
    public Kaaf() {
        setType("Kaaf");
    }

    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "\u06a9";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "25";
    }
}
