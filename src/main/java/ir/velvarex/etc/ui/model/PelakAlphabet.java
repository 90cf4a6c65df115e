package ir.velvarex.etc.ui.model;

public abstract class PelakAlphabet extends GenericListBottomSheet {
    /**
     * Runs before subclass constructors, so their setType calls replace this default.
     */
    public PelakAlphabet() {
        setType("PelakAlphabet");
    }

    public abstract String getNumericCode();
}
