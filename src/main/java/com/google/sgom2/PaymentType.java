package com.google.sgom2;

/**
 * Payment source; only EwalletRemainShaparaki uses both, eWallet first.
 */
public enum PaymentType {
    Ewallet,//Make payment with eWallet amount
    Shaparaki,//Make payment with Shaparak
    EwalletRemainShaparaki//Make payment with eWallet then Shaparak
}
