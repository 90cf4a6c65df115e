/*
 * Stand-in for the MPG payment SDK (com.pelvolor.mpg), which cannot be had. Format checks of the SDK's inputs.
 */
package com.pelvolor.mpg.utils;

import com.pelvolor.mpg.ChargeType;

public final class Validator {
    private Validator() {
    }

    public static boolean isMobileNumberValid(String mobile) {
        return mobile != null && mobile.matches("(98|0)?9\\d{9}");
    }

    public static boolean isTerminalFormatValid(String terminal) {
        return terminal != null && terminal.matches("\\d{8}");
    }

    public static boolean isPaymentIdFormatValid(String paymentId) {
        return paymentId != null && paymentId.matches("\\d{6,18}");
    }

    public static boolean isInvoiceValid(String invoice) {
        return invoice != null && invoice.matches("\\d{12,18}");
    }

    public static boolean isTransactionFeeValid(long fee) {
        return fee >= 1000;
    }

    public static boolean isBillValid(String billId, String paymentId) {
        return billId != null && billId.matches("\\d{6,13}") && paymentId != null && paymentId.matches("\\d{6,13}");
    }

    public static boolean isChargeTypeValid(String targetMobile, ChargeType chargeType) {
        return chargeType != null;
    }
}
