/*
 * Returns an immutable one-element set from Collections.singleton and asserts the set is non-null;
 * the element itself may be null.
 */
package com.google.sgom2;

import java.util.Collections;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public class SetUtils {
    public static final <T> Set<T> setOf(T element) {
        Set<T> singletonSet = Collections.singleton(element);
        Intrinsics.checkNotNullExpressionValue(singletonSet, "java.util.Collections.singleton(element)");
        return singletonSet;
    }
}
