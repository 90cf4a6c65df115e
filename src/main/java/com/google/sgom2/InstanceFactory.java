/*
 * Contract for creating an object from a single argument.
 */
package com.google.sgom2;

public interface InstanceFactory {
    Object newInstance(Object arg);
}
