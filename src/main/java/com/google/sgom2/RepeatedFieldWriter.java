package com.google.sgom2;

// Writes each element of an Iterable through the delegate; null is skipped.
public class RepeatedFieldWriter extends TypeAdapter2 {
    public RepeatedFieldWriter(TypeAdapter2 delegate) {
        this.delegate = delegate;
    }

    public final TypeAdapter2 delegate;

    @Override
    public void write(k4 out, Object repeatedField) {
        // A non-null value that is not Iterable throws ClassCastException. A null value writes
        // nothing.
        Iterable<?> repeatedField2 = (Iterable<?>) repeatedField;
        if (repeatedField2 == null) {return;}
        for (Object pv : repeatedField2) {
            // Elements are passed in iteration order, null elements included.
            delegate.write(out, pv);
        }
    }
}
