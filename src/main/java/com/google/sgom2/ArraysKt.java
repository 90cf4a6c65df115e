/*
 * Array helpers that reject null arguments before doing any work. asList wraps an array as a list
 * through JvmArrays and checks that the result is not null. sortWith sorts the array in place with
 * the given comparator.
 */
package com.google.sgom2;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ArraysKt extends ArraysKtBase {
    public static final <T> List<T> asList(T[] array) {
        Intrinsics.requireNotNull(array, "$this$asList");
        List<T> asList = JvmArrays.asList(array);
        Intrinsics.requireNonNullResult(asList, "ArraysUtilJVM.asList(this)");
        return asList;
    }

    public static final <T> void sortWith(T[] array, Comparator<? super T> comparator) {
        Intrinsics.requireNotNull(array, "$this$sortWith");
        Intrinsics.requireNotNull(comparator, "comparator");
        // Arrays of length 0 or 1 are already sorted, so the sort call is skipped for them.
        if (array.length > 1) {
            Arrays.sort(array, comparator);
        }
    }
}
