/*
 * Entry with code 33 and no constructor, so its type is the class's simple name, set by the
 * superclass.
 */
package ir.velvarex.etc.ui.model;

public final class JaanbaazaanAlphabet extends PelakAlphabet {
    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "33";
    }
}
