/*
 * Stand-in for the MPG payment SDK (com.pelvolor.mpg), which cannot be had. A bill; its amount is read from the payment id (all but
 * its last five digits, in thousands of rials).
 */
package com.pelvolor.mpg.data;

import java.io.Serializable;

public final class Bill implements Serializable {
    private final String billId;
    private final String paymentId;

    public Bill(String billId, String paymentId) {
        this.billId = billId;
        this.paymentId = paymentId;
    }

    public String getBillId() { return billId; }
    public String getPaymentId() { return paymentId; }

    public long getFee() {
        return paymentId.length() > 5 ? Long.parseLong(paymentId.substring(0, paymentId.length() - 5)) * 1000 : 0;
    }
}
