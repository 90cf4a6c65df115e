// Stand-in for the mobile-signature (MSS) SDK's transaction type labels; the SDK core is not in the
// tree and can't be had. The labels are the SDK screens' own msau_* strings.
package com.google.helper;

import org.elvatro.mss.msau.dto.common.Transaction;
import org.elvatro.mss.msau.sdk.android.R;

public final class TransactionTypeResolver {
    private TransactionTypeResolver() {
    }

    public static int resolveTypeLabel(Transaction transaction) {
        switch (transaction.getType()) {
            case "SIGN":
                return R.string.msau_transaction_type_sign;
            case "GENERATE_KEY_PAIR":
                return R.string.msau_transaction_type_generate_key;
            default:
                return R.string.msau_transaction_type_other;
        }
    }
}
