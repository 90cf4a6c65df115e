/*
 * PelakAlphabet entry titled ش with numeric code "16"; its type is its simple class name.
 */
package ir.velvarex.etc.ui.model;

public final class Shin extends PelakAlphabet {
    @Override
    public String getNumericCode() {
        return "16";
    }

    @Override
    public String getTitle() {
        return "ش";
    }

    public Shin() {
        setType(Shin.class.getSimpleName());
    }
}
