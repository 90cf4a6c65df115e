package ir.velvarex.etc.ui.model;

public abstract class PelakAlphabet extends GenericListBottomSheet {
    /**
     * The type names the letter's class (Be, A ...), by which the letter sheet reads the item back;
     * runs before subclass constructors, whose setType calls set the same name.
     */
    public PelakAlphabet() {
        setType(getClass().getSimpleName());
    }

    public abstract String getNumericCode();
}
