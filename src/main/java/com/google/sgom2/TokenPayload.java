package com.google.sgom2;

/** What the DCAS authorization token carries once decrypted (TokenDecryptor.parseToken). */
public class TokenPayload {
    public long amount;
    public long originalEventAmount;
    public String rrn = "";

    public long getAmount() { return amount; }
    public long getOriginalEventAmount() { return originalEventAmount; }
    public String getRrn() { return rrn; }
}
