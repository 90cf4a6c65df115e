/*
 * Public class with no members of its own; instances hold no state.
 */
package com.google.sgom2;

public class EmptyPlaceholder {
}
