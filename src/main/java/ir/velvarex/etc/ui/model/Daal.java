/*
 * Letter entry, code "10"; the constructor repeats the type "Daal" that the superclass constructor
 * already set.
 */
package ir.velvarex.etc.ui.model;

public final class Daal extends PelakAlphabet {
    public Daal() {
        setType("Daal");
    }

    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "\u062f";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "10";
    }
}
