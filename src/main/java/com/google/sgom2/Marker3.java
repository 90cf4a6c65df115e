/*
 * Empty marker interface with no methods, so implementing it only tags a type.
 */
package com.google.sgom2;

public interface Marker3 {

}
