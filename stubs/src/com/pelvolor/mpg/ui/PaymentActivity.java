/*
 * Stand-in for the MPG payment SDK (com.pelvolor.mpg), which cannot be had.
 * The payment screen answers at once and closes: unpaid (cancelled) unless a test has set
 * {@link #paidForTests}; then it reports a paid receipt for the amount asked, with a fresh RRN.
 */
package com.pelvolor.mpg.ui;

import android.app.Activity;
import android.os.Bundle;

import com.pelvolor.mpg.data.Bill;
import com.pelvolor.mpg.domain.callbacks.MPGCallback;
import com.pelvolor.mpg.domain.receipt.BillPayment;
import com.pelvolor.mpg.domain.receipt.Payment;
import com.pelvolor.mpg.domain.receipt.Receipt;

import java.util.concurrent.atomic.AtomicLong;

public class PaymentActivity extends Activity {
    /** Only tests set this. */
    public static volatile boolean paidForTests = false;

    private static final AtomicLong RRN = new AtomicLong(100000000000L);
    private static MPGCallback<?> callback;

    public static void setCallback(MPGCallback<?> cb) {
        callback = cb;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MPGCallback cb = callback;
        callback = null;
        int type = getIntent().getIntExtra("paymentType", 1);
        String invoice = getIntent().getStringExtra("invoice");
        long amount = getIntent().getLongExtra("amount", 0);
        Bill bill = (Bill) getIntent().getSerializableExtra("bill");
        Object extra = type == 2 ? new BillPayment(bill == null ? "" : bill.getPaymentId()) : new Payment(paidForTests ? "00" : "17");
        if (cb != null) {
            if (paidForTests) {
                Receipt receipt = new Receipt("0", "paid", 200, String.valueOf(RRN.incrementAndGet()), invoice, invoice, amount,
                        "603799******0000", System.currentTimeMillis(), extra);
                cb.onSuccess(receipt);
                cb.onComplete(true, receipt);
            } else {
                cb.onCancel();
                cb.onComplete(false, new Receipt("17", "cancelled", 200, "", "", invoice, amount, "", System.currentTimeMillis(), extra));
            }
        }
        finish();
    }
}
