/*
 * Letter entry, code "06"; the constructor repeats the type "Jim" that the superclass constructor
 * already set.
 */
package ir.velvarex.etc.ui.model;

public final class Jim extends PelakAlphabet {
    public Jim() {
        setType("Jim");
    }

    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "\u062c";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "06";
    }
}
