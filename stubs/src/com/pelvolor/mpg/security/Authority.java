/*
 * Stand-in for the MPG payment SDK (com.pelvolor.mpg), which cannot be had. What an API key allows.
 */
package com.pelvolor.mpg.security;

public final class Authority {
    private final boolean payment, billPayment, transfer, topUp;

    public Authority(boolean payment, boolean billPayment, boolean transfer, boolean topUp) {
        this.payment = payment;
        this.billPayment = billPayment;
        this.transfer = transfer;
        this.topUp = topUp;
    }

    public boolean hasPaymentPermission() { return payment; }
    public boolean hasBillPaymentPermission() { return billPayment; }
    public boolean hasTransferPermission() { return transfer; }
    public boolean hasTopUpPermission() { return topUp; }
}
