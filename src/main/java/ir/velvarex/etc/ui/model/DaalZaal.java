/*
 * Letter entry, code "11"; the constructor repeats the type "DaalZaal" that the superclass
 * constructor already set, so nothing changes.
 */
package ir.velvarex.etc.ui.model;

public final class DaalZaal extends PelakAlphabet {
    public DaalZaal() {
        setType("DaalZaal");
    }

    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "\u0630";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "11";
    }
}
