/*
 * Declares a public class with no fields or methods beyond Object's.
 */
package com.google.sgom2;

public class EmptyMarker {
}
