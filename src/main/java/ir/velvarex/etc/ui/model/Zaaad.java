/*
 * Constant-valued PelakAlphabet entry; its constructor stores type "Zaaad" through setType after
 * super.
 */
package ir.velvarex.etc.ui.model;

public final class Zaaad extends PelakAlphabet {
    @Override
    public String getTitle() {
        return "ظ";
    }

    @Override
    public String getNumericCode() {
        return "20";
    }

    public Zaaad() {
        super();
        setType("Zaaad");
    }
}
