/*
 * Saves the chosen PaymentGateway under its enum name in a private preferences file and reads it
 * back. When nothing is stored, it returns PelvoLor.
 */
package com.google.sgom2;

import android.content.Context;

/**
 * Keeps the gateway last chosen in the gateway sheet.
 */
public final class PaymentGatewayStore {
    private static final String PREFS = "payment_gateway";
    private static final String KEY = "gateway";

    private PaymentGatewayStore() {
    }

    public static void setGateway(Context context, PaymentGateway gateway) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, gateway.name()).apply();
    }

    public static PaymentGateway getGateway(Context context) {
        String name = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, PaymentGateway.PelvoLor.name());
        // valueOf throws IllegalArgumentException if the stored name matches no PaymentGateway
        // constant.
        return PaymentGateway.valueOf(name);
    }
}
