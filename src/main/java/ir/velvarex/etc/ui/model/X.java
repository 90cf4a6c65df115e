/*
 * Constant-valued PelakAlphabet entry; it declares no constructor, so setType is not called.
 */
package ir.velvarex.etc.ui.model;

public final class X extends PelakAlphabet {
    @Override
    public String getTitle() {
        return "X";
    }

    @Override
    public String getNumericCode() {
        return "74";
    }
}
