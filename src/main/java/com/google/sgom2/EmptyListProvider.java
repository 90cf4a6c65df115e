package com.google.sgom2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.functions.Function;

/**
 * Represents an empty List provider Class as a Callable and a MaybeFunction and provides instances for the
 * proper conversions.
 */
public enum EmptyListProvider implements Callable<List<Object>>, Function<Object, List<Object>> {
    /**
     * One stateless instance is shared across every element type through the unchecked casts
     * below.
     */
    INSTANCE;

    /**
     * Returns the type-converted singleton instance as a Callable.
     *
     * @param <T> the inferred target type
     * @return the Callable instance
     */
    @SuppressWarnings("unchecked")
    public static <T> Callable<List<T>> asCallable() {
        // Works for any T because each call returns a new empty list.
        return (Callable<List<T>>) (Callable) INSTANCE;
    }

    /**
     * Returns the type-converted singleton instance as a MaybeFunction.
     *
     * @param <T> the inferred target type, List&lt;T&gt;
     * @param <O> the inferred input element type
     * @return the MaybeFunction instance
     */
    @SuppressWarnings("unchecked")
    public static <T, O> Function<O, List<T>> asFunction() {
        return (Function<O, List<T>>) (Function) INSTANCE;
    }

    @Override
    public List<Object> call() throws Exception {
        // A new list on every call, so callers can add to it without affecting one another.
        return new ArrayList<>();
    }

    @Override
    public List<Object> apply(Object v) throws Exception {
        // The input value is ignored.
        return new ArrayList<>();
    }
}
