package ir.velvarex.etc.ui.model;

public final class Be extends PelakAlphabet {
    /**
     * Sets the class name as its type, as the superclass constructor, which runs first, already did.
     */
    public Be() {
        setType("Be");
    }

    @Override // ir.velvarex.etc.ui.model.GenericListBottomSheet
    public String getTitle() {
        return "\u0628";
    }

    @Override // ir.velvarex.etc.ui.model.PelakAlphabet
    public String getNumericCode() {
        return "02";
    }
}
