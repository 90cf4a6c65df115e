/*
 * Letter entry, code "08"; the constructor repeats the type "He" that the superclass constructor
 * already set.
 */
package ir.velvarex.etc.ui.model;

public final class He extends PelakAlphabet {
    public He() {
        setType("He");
    }

    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "\u062d";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "08";
    }
}
