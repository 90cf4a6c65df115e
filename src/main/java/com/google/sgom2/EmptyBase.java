/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package com.google.sgom2;

public class EmptyBase {

}
