/*
 * Declares an empty interface with no methods or constants.
 */
package com.google.sgom2;

public interface Marker5 {}
