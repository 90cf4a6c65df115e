/*
 * Callback that receives one decoded ZXing Result.
 */
package com.google.sgom2;

public interface ResultListener {
    void onResult(com.google.zxing.Result resultPoints);
}
