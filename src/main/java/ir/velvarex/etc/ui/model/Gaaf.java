/*
 * Letter entry, code "26"; the constructor repeats the type "Gaaf" that the superclass constructor
 * already set.
 */
package ir.velvarex.etc.ui.model;

public final class Gaaf extends PelakAlphabet {
    public Gaaf() {
        setType("Gaaf");
    }

    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "\u06af";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "26";
    }
}
