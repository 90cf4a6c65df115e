/*
 * Empty marker interface; implementers provide no methods.
 */
package com.google.sgom2;

public interface Marker2 {
}
