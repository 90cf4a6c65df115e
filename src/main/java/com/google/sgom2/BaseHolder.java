/*
 * Empty public class with no fields or methods, usable as a base type.
 */
package com.google.sgom2;

public class BaseHolder {
}
