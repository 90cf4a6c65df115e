/*
 * Constant-valued PelakAlphabet entry; its constructor stores type "Ye" through setType.
 */
package ir.velvarex.etc.ui.model;

public final class Ye extends PelakAlphabet {
    @Override
    public String getTitle() {
        return "ی";
    }

    @Override
    public String getNumericCode() {
        return "32";
    }

    public Ye() {
        super();
        setType("Ye");
    }
}
