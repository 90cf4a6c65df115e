package ir.velvarex.etc.ui.model;

/**
 * Latin entry, code 60; getType() stays "PelakAlphabet".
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
