/*
 * Constant-valued PelakAlphabet entry; its constructor stores type "Taa" through setType after
 * super.
 */
package ir.velvarex.etc.ui.model;

public final class Taa extends PelakAlphabet {
    @Override
    public String getTitle() {
        return "ط";
    }

    @Override
    public String getNumericCode() {
        return "19";
    }

    public Taa() {
        super();
        setType("Taa");
    }
}
