/*
 * Letter entry, code "23"; the constructor repeats the type "Fe" that the superclass constructor
 * already set.
 */
package ir.velvarex.etc.ui.model;

public final class Fe extends PelakAlphabet {
    public Fe() {
        setType("Fe");
    }

    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "\u0641";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "23";
    }
}
