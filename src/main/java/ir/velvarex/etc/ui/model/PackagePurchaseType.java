/*
 * Single-method contract; both operators shown return the purchase type string passed to their
 * constructors.
 */
package ir.velvarex.etc.ui.model;

public interface PackagePurchaseType {
    String getPurchaseType();
}
