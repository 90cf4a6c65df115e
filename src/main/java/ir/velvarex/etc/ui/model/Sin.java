/*
 * PelakAlphabet entry titled س with numeric code "15"; its type is its simple class name.
 */
package ir.velvarex.etc.ui.model;

public final class Sin extends PelakAlphabet {
    @Override
    public String getNumericCode() {
        return "15";
    }

    @Override
    public String getTitle() {
        return "س";
    }

    public Sin() {
        setType(Sin.class.getSimpleName());
    }
}
