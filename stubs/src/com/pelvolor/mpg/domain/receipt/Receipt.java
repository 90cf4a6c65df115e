/*
 * Stand-in for the MPG payment SDK (com.pelvolor.mpg), which cannot be had. The receipt of one transaction.
 */
package com.pelvolor.mpg.domain.receipt;

public class Receipt<T> {
    private final String code, message, rrn, token, invoice, pan;
    private final int httpCode;
    private final long amount, date;
    private final T extra;

    public Receipt(String code, String message, int httpCode, String rrn, String token, String invoice, long amount, String pan, long date, T extra) {
        this.code = code;
        this.message = message;
        this.httpCode = httpCode;
        this.rrn = rrn;
        this.token = token;
        this.invoice = invoice;
        this.amount = amount;
        this.pan = pan;
        this.date = date;
        this.extra = extra;
    }

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public int getHttpCode() { return httpCode; }
    public String getRRN() { return rrn; }
    public String getToken() { return token; }
    public String getInvoice() { return invoice; }
    public long getAmount() { return amount; }
    public String getPAN() { return pan; }
    public long getDate() { return date; }
    public T getExtra() { return extra; }
}
