package com.google.sgom2;

/**
 * One way a bill SMS labels its ids: the text before the bill id and the text before the payment id.
 */
public final class BillSmsStatus {
    private final int id;
    private final String billText;
    private final String paymentText;

    public BillSmsStatus(int id, String billText, String paymentText) {
        this.id = id;
        this.billText = billText;
        this.paymentText = paymentText;
    }

    public final String getBillText() {
        return billText;
    }

    public final String getPaymentText() {
        return paymentText;
    }

    public String toString() {
        return "BillSmsStatus(id=" + id + ", billText=" + billText + ", paymentText=" + paymentText + ")";
    }
}
