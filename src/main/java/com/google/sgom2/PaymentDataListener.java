/*
 * Callback through which a component receives SetPaymentData from another.
 */
package com.google.sgom2;

import ir.velvarex.etc.model.SetPaymentData;

public interface PaymentDataListener {
    void onPaymentData(SetPaymentData data);
}
