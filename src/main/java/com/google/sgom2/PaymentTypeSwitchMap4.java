/*
 * Lookup table for switching on PaymentType: Ewallet is case 1, Shaparaki case 2,
 * EwalletRemainShaparaki case 3, and any other constant stays 0.
 */
package com.google.sgom2;

public final class PaymentTypeSwitchMap4 {
    public static final int[] $SwitchMap$com$google$sgom2$PaymentType = new int[PaymentType.values().length];

    static {
        $SwitchMap$com$google$sgom2$PaymentType[PaymentType.Ewallet.ordinal()] = 1;
        $SwitchMap$com$google$sgom2$PaymentType[PaymentType.Shaparaki.ordinal()] = 2;
        $SwitchMap$com$google$sgom2$PaymentType[PaymentType.EwalletRemainShaparaki.ordinal()] = 3;
    }
}
