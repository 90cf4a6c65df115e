/*
 * Maps PaymentType ordinals to case numbers: Ewallet 1, Shaparaki 2 and EwalletRemainShaparaki 3,
 * while any other constant keeps 0. The array is sized from values(), so every ordinal is a valid
 * index.
 */
package com.google.sgom2;

/** Ordinal lookup table used by switches over {@link PaymentType}. */
public final class PaymentTypeSwitchMap5 {
    public static final int[] $SwitchMap$com$google$sgom2$PaymentType = new int[PaymentType.values().length];

    static {
        $SwitchMap$com$google$sgom2$PaymentType[PaymentType.Ewallet.ordinal()] = 1;
        $SwitchMap$com$google$sgom2$PaymentType[PaymentType.Shaparaki.ordinal()] = 2;
        $SwitchMap$com$google$sgom2$PaymentType[PaymentType.EwalletRemainShaparaki.ordinal()] = 3;
    }
}
