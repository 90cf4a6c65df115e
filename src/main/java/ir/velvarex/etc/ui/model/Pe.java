/*
 * Letter entry, code "03"; the constructor repeats the type "Pe" that the superclass constructor
 * already set.
 */
package ir.velvarex.etc.ui.model;

public final class Pe extends PelakAlphabet {
    public Pe() {
        setType("Pe");
    }

    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "\u067e";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "03";
    }
}
