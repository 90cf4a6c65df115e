/*
 * Stand-in for the MPG payment SDK (com.pelvolor.mpg), which cannot be had. Extra data of a bill receipt.
 */
package com.pelvolor.mpg.domain.receipt;

public class BillPayment {
    private final String billPaymentId;

    public BillPayment(String billPaymentId) {
        this.billPaymentId = billPaymentId;
    }

    public String getBillPaymentId() { return billPaymentId; }
}
