/*
 * Letter entry, code "01", kept as a string so the leading zero survives; the constructor repeats
 * the type "Alef" that the superclass constructor already set.
 */
package ir.velvarex.etc.ui.model;

public final class Alef extends PelakAlphabet {
    public Alef() {
        setType("Alef");
    }

    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "\u0627\u0644\u0641";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "01";
    }
}
