package ir.velvarex.etc.ui.model;

/**
 * Latin entry, code 60; getType() is the superclass default, "J".
 */
public final class J extends PelakAlphabet {
    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "J";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "60";
    }
}
