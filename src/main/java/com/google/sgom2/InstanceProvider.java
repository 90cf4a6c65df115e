/*
 * Contract for obtaining a Provider bound to a given class type.
 */
package com.google.sgom2;

public interface InstanceProvider {
    <T> Provider<T> create(Class<T> type);
}
