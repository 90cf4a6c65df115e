/*
 * Stand-in for the MPG payment SDK (com.pelvolor.mpg), which cannot be had. Extra data of a sale receipt.
 */
package com.pelvolor.mpg.domain.receipt;

public class Payment {
    private final String respCode;

    public Payment(String respCode) {
        this.respCode = respCode;
    }

    public String getRespCode() { return respCode; }
}
