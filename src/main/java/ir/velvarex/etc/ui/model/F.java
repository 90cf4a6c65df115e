package ir.velvarex.etc.ui.model;

/**
 * Latin entry, code 56; getType() is the superclass default, "F".
 */
public final class F extends PelakAlphabet {
    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "F";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "56";
    }
}
