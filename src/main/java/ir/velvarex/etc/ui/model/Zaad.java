/*
 * Constant-valued PelakAlphabet entry; its constructor stores type "Zaad" through setType after
 * super.
 */
package ir.velvarex.etc.ui.model;

public final class Zaad extends PelakAlphabet {
    @Override
    public String getTitle() {
        return "ض";
    }

    @Override
    public String getNumericCode() {
        return "18";
    }

    public Zaad() {
        super();
        setType("Zaad");
    }
}
