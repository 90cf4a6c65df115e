/*
 * Constant-valued PelakAlphabet entry; its constructor stores type "Zhe" through setType after
 * super.
 */
package ir.velvarex.etc.ui.model;

public final class Zhe extends PelakAlphabet {
    @Override
    public String getTitle() {
        return "ژ";
    }

    @Override
    public String getNumericCode() {
        return "14";
    }

    public Zhe() {
        super();
        setType("Zhe");
    }
}
