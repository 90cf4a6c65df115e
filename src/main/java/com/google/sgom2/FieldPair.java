/*
 * Declares an abstract holder for two reflective Field values, read back through two accessors.
 */
package com.google.sgom2;

import java.lang.reflect.Field;

public abstract class FieldPair {
    public abstract Field getFirstField();

    public abstract Field getSecondField();
}
