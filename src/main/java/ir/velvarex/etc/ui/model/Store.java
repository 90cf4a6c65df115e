/*
 * Contract for any object that can supply a store link string.
 */
package ir.velvarex.etc.ui.model;

public interface Store {
    String getStoreLink();
}
