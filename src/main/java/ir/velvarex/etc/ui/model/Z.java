/*
 * Constant-valued PelakAlphabet entry; it declares no constructor, so setType is not called.
 */
package ir.velvarex.etc.ui.model;

public final class Z extends PelakAlphabet {
    @Override
    public String getTitle() {
        return "Z";
    }

    @Override
    public String getNumericCode() {
        return "76";
    }
}
