/*
 * Constant-valued PelakAlphabet entry; with no constructor of its own, it never calls setType.
 */
package ir.velvarex.etc.ui.model;

public final class Tashriifat extends PelakAlphabet {
    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getNumericCode() {
        return "34";
    }
}
