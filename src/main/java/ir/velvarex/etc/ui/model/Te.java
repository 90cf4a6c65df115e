/*
 * Constant-valued PelakAlphabet entry; its constructor stores type "Te" through setType.
 */
package ir.velvarex.etc.ui.model;

public final class Te extends PelakAlphabet {
    @Override
    public String getTitle() {
        return "ت";
    }

    @Override
    public String getNumericCode() {
        return "04";
    }

    public Te() {
        super();
        setType("Te");
    }
}
