/*
 * Subtype of Provider that adds no members of its own.
 */
package com.google.sgom2;

public interface TypedRef<T> extends Provider<T> {
}
