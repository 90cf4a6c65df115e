/*
 * Stand-in for the MPG payment SDK (com.pelvolor.mpg), which cannot be had. What a payment screen reports.
 */
package com.pelvolor.mpg.domain.callbacks;

import com.pelvolor.mpg.domain.receipt.Receipt;

public interface MPGCallback<T> {
    void onSuccess(Receipt<T> receipt);

    void onFailure(Receipt<T> receipt);

    void onComplete(boolean success, Receipt<T> receipt);

    void onCancel();
}
