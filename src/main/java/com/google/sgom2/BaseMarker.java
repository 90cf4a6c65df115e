/*
 * Declares an empty marker interface that adds no methods to its implementors.
 */
package com.google.sgom2;

public interface BaseMarker {
}
