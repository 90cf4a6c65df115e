package com.google.sgom2;

/**
 * Card-payment gateways the app can send a Shaparak payment through: PelvoLor is the MPG SDK,
 * MPL the PEC payment SDK. The credit screens let the user choose (PaymentGatewayHelper); every
 * other screen pays through PelvoLor.
 */
public enum PaymentGateway {
    PelvoLor,
    MPL
}
