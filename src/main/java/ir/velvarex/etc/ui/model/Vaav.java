/*
 * Constant-valued PelakAlphabet entry; its constructor stores type "Vaav" through setType after
 * super.
 */
package ir.velvarex.etc.ui.model;

public final class Vaav extends PelakAlphabet {
    @Override
    public String getTitle() {
        return "و";
    }

    @Override
    public String getNumericCode() {
        return "30";
    }

    public Vaav() {
        super();
        setType("Vaav");
    }
}
