/*
 * Stand-in for the MPG payment SDK (com.pelvolor.mpg), which cannot be had.
 */
package com.pelvolor.mpg.domain.callbacks;

import com.pelvolor.mpg.domain.receipt.BillPayment;

public interface BillPaymentCallback extends MPGCallback<BillPayment> {
}
