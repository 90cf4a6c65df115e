/*
 * Constant-valued PelakAlphabet entry that declares no constructor and never calls setType.
 */
package ir.velvarex.etc.ui.model;

public final class Y extends PelakAlphabet {
    @Override
    public String getTitle() {
        return "Y";
    }

    @Override
    public String getNumericCode() {
        return "75";
    }
}
