/*
 * Constant-valued PelakAlphabet entry that declares no constructor and never calls setType.
 */
package ir.velvarex.etc.ui.model;

public final class W extends PelakAlphabet {
    @Override
    public String getTitle() {
        return "W";
    }

    @Override
    public String getNumericCode() {
        return "73";
    }
}
