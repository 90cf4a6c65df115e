/*
 * Constant-valued PelakAlphabet entry that declares no constructor and never calls setType.
 */
package ir.velvarex.etc.ui.model;

public final class U extends PelakAlphabet {
    @Override
    public String getTitle() {
        return "U";
    }

    @Override
    public String getNumericCode() {
        return "71";
    }
}
