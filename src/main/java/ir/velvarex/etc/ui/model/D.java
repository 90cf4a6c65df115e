/*
 * Latin entry, code 54; its constructor sets "D", the same name the superclass constructor already
 * gives it.
 */
package ir.velvarex.etc.ui.model;

public final class D extends PelakAlphabet {
    public D() {
        setType("D");
    }

    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "D";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "54";
    }
}
