package ir.velvarex.etc.ui.model;

/**
 * Latin entry, code 64; type is the superclass default, "N".
 */
public final class N extends PelakAlphabet {
    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "N";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "64";
    }
}
