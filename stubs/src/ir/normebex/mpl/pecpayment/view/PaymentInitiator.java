/*
 * Stand-in for the PEC payment SDK (ir.normebex.mpl.pecpayment), which cannot be had: its
 * payment screen, opened for a result with the extras "Type" and "Token". It answers at once:
 * cancelled (status -1, RESULT_CANCELED) unless a test has set {@link #paidForTests}; then
 * status 0 and the token handed back as the payment data.
 */
package ir.normebex.mpl.pecpayment.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentInitiator extends Activity {
    /** Only tests set this. */
    public static volatile boolean paidForTests = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = getIntent().getStringExtra("Token");
        Intent result = new Intent();
        if (paidForTests && token != null && !token.isEmpty()) {
            result.putExtra("status", 0);
            result.putExtra("message", "paid");
            result.putExtra("enData", token);
            setResult(RESULT_OK, result);
        } else {
            result.putExtra("status", -1);
            result.putExtra("message", "cancelled");
            setResult(RESULT_CANCELED, result);
        }
        finish();
    }
}
