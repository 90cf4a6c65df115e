/*
 * PelakAlphabet entry titled T with numeric code "70"; its type is its simple class name.
 */
package ir.velvarex.etc.ui.model;

public final class T extends PelakAlphabet {
    @Override
    public String getNumericCode() {
        return "70";
    }

    @Override
    public String getTitle() {
        return "T";
    }

    public T() {
        setType(T.class.getSimpleName());
    }
}
