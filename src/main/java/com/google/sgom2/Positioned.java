/*
 * Abstract base that stores an integer position, set once at construction.
 */
package com.google.sgom2;

public abstract class Positioned {

    public final int position;

    public Positioned(int newPosition) {
        position = newPosition;
    }

    public final int getPosition() {
        return position;
    }

}
