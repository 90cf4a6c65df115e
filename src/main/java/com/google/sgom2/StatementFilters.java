package com.google.sgom2;

import java.util.ArrayList;
import java.util.List;

/** The starting (empty) list the credit statement screen shows before an answer arrives. */
public final class StatementFilters {
    public static <T> List<T> defaultFilters() {
        return new ArrayList<T>();
    }
}
