package ir.velvarex.etc.ui.model;

public final class Be extends PelakAlphabet {
    /**
     * Replaces the "PelakAlphabet" type set by the superclass constructor, which runs first.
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
