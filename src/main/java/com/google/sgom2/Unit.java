/*
 * Provides one shared Unit instance whose text form is kotlin.Unit.
 */
package com.google.sgom2;

public final class Unit {

    public static final Unit INSTANCE = new Unit();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
