package com.google.sgom2;

import java.util.ArrayList;
import java.util.List;

/** The starting (empty) merchant list the credit stores screen shows before an answer arrives. */
public final class RequestFactory {
    public static <T> List<T> createDefault() {
        return new ArrayList<T>();
    }
}
