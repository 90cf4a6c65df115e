/*
 * Typed resource contract exposing its value, class, size and a recycle step.
 */
package com.google.sgom2;

import androidx.annotation.NonNull;

public interface Resource2<Z> {

    @NonNull
    Class<Z> getResourceClass();

    @NonNull
    Z get();

    int getSize();

    void recycle();
}
