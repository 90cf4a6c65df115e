/*
 * Letter entry, code "31"; the constructor repeats the type "HeDoCheshm" that the superclass
 * constructor already set, so nothing changes.
 */
package ir.velvarex.etc.ui.model;

public final class HeDoCheshm extends PelakAlphabet {
    public HeDoCheshm() {
        setType("HeDoCheshm");
    }

    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "\u0647";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "31";
    }
}
