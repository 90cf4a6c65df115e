/*
 * Writes each element of an array, in index order, through elementAdapter; java.lang.reflect.Array
 * lets one adapter handle object and primitive arrays alike.
 */
package com.google.sgom2;

import java.lang.reflect.Array;

public class ArrayValueAdapter extends TypeAdapter2<Object>   {

    public final TypeAdapter2 elementAdapter;

    public ArrayValueAdapter(TypeAdapter2 elementAdapter) {
        this.elementAdapter = elementAdapter;
    }

    @Override
    public void write(ValueWriter out, Object currentObject) {

        // A null array writes nothing at all.
        if (currentObject == null) {
            return;
        }

        int listSize = Array.getLength(currentObject);
        for (int i = 0; i < listSize; i++) {
            elementAdapter.write(out, Array.get(currentObject, i));
        }
    }
}
