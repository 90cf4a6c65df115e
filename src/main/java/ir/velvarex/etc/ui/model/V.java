/*
 * Constant-valued PelakAlphabet entry; it declares no constructor, so setType is not called.
 */
package ir.velvarex.etc.ui.model;

public final class V extends PelakAlphabet {
    @Override
    public String getTitle() {
        return "V";
    }

    @Override
    public String getNumericCode() {
        return "72";
    }
}
