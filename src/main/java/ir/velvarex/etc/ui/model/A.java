package ir.velvarex.etc.ui.model;

/**
 * Latin entry, code 51; sets no type, so getType() is the superclass default, "A".
 */
public final class A extends PelakAlphabet {
    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "A";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "51";
    }
}
