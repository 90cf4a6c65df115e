/*
 * Lookup table indexed by PaymentGateway ordinal: PelvoLor holds 1, MPL holds 2, and every other
 * constant stays 0.
 */
package com.google.sgom2;

public final class VehicleTypeSwitchMap {
    public static final int[] $SwitchMap$com$google$sgom2$PaymentGateway = new int[PaymentGateway.values().length];

    static {
        $SwitchMap$com$google$sgom2$PaymentGateway[PaymentGateway.PelvoLor.ordinal()] = 1;
        $SwitchMap$com$google$sgom2$PaymentGateway[PaymentGateway.MPL.ordinal()] = 2;
    }
}
