/*
 * Marker interface that adds no members to BaseMarker.
 */
package com.google.sgom2;

public interface Marker extends BaseMarker {
}
