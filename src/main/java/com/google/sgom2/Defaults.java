/*
 * Declares no methods; EMPTY is one shared anonymous implementation.
 */
package com.google.sgom2;

public interface Defaults {

    static final Defaults EMPTY = new Defaults(){};

}
