/*
 * Immutable value pair of a bill identifier and a payment identifier, both of which may be null.
 * Equality, hashing and the text form are all built from exactly these two fields, so two
 * instances with the same pair can be used interchangeably as map keys or set members.
 */
package com.google.sgom2;

import kotlin.jvm.internal.Intrinsics;

public final class BillSmsData {
    public final String billId;

    public final String paymentId;

    public final String getBillId() {
        return this.billId;
    }

    public final String getPaymentId() {
        return this.paymentId;
    }

    public BillSmsData(String billId, String paymentId) {
        super();
        this.billId = billId;
        this.paymentId = paymentId;
    }

    /**
     * Same instance returns true at once; otherwise both fields must match by areEqual, which
     * treats two nulls as equal, so (null, null) equals (null, null).
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BillSmsData) {
                BillSmsData data = (BillSmsData)other;
                if (Intrinsics.areEqual(this.billId, data.billId) && Intrinsics.areEqual(this.paymentId, data.paymentId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String value = this.billId;
        // Combines as 31 * h(billId) + h(paymentId), with null contributing 0; e.g. both fields
        // null gives 0, matching equals for null pairs.
        int hash = (value != null ? value.hashCode() : 0) * 31;
        value = this.paymentId;
        return hash + (value != null ? value.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BillSmsData(billId=").append(this.billId);
        builder.append(", ");
        builder.append("paymentId=").append(this.paymentId);
        builder.append(")");
        String result = builder.toString();
        return result;
    }
}
