/*
 * A plain holder filled one field at a time. Each value is a public field with a matching getter
 * and setter, so code can write it either way and both reach the same storage. Every String field
 * starts as empty text and the report list starts as an empty ArrayList, so a new instance reads
 * as blank rather than null. Only uid and the numeric fields have no start value, so they hold
 * null and 0. Nothing here checks the values or derives one from another. Report follows the same
 * pattern for one log entry.
 */
package com.google.sgom2;

import java.util.ArrayList;
import java.util.List;

/**
 * What a read of the citizen ("Simorq") card gave: the outcome code and message, the card's ids,
 * balances before/after a charge, the settlement ids and the card's event report.
 */
public class SimorqCard {
    /**
     * Because both start as empty text, a read that never sets them gives empty text, not null.
     */
    public String errorCode = "";
    public String errorMessage = "";
    /**
     * uid stays null until setUid runs. The setter and getter pass the array reference itself, so
     * later writes to that array show through this object.
     */
    public byte[] uid;
    public String uid2 = "";
    public int keyTableVersion;
    /**
     * balance, balanceBeforeCredit and balanceAfterCredit are separate longs set one by one; none
     * is computed here from the others.
     */
    public long balance;
    public long balanceBeforeCredit;
    public long balanceAfterCredit;
    public String expirationDate = "";
    public String applicationID4Settlement = "";
    public String productID4Settlement = "";
    public String internalProductId4Settlement = "";
    public String pan4Settlement = "";
    /**
     * transactionNo and creditNumber stay 0 unless a setter or a direct write sets them.
     */
    public long transactionNo;
    public long creditNumber;
    /**
     * Callers can add to this mutable list through getReport. setReport replaces it with the given
     * reference, which may be null.
     */
    public List<Report> report = new ArrayList<>();

    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
    public byte[] getUid() { return uid; }
    public void setUid(byte[] uid) { this.uid = uid; }
    public String getUid2() { return uid2; }
    public void setUid2(String uid2) { this.uid2 = uid2; }
    public int getKeyTableVersion() { return keyTableVersion; }
    public void setKeyTableVersion(int keyTableVersion) { this.keyTableVersion = keyTableVersion; }
    public long getBalance() { return balance; }
    public void setBalance(long balance) { this.balance = balance; }
    public long getBalanceBeforeCredit() { return balanceBeforeCredit; }
    public void setBalanceBeforeCredit(long balanceBeforeCredit) { this.balanceBeforeCredit = balanceBeforeCredit; }
    public long getBalanceAfterCredit() { return balanceAfterCredit; }
    public void setBalanceAfterCredit(long balanceAfterCredit) { this.balanceAfterCredit = balanceAfterCredit; }
    public String getExpirationDate() { return expirationDate; }
    public void setExpirationDate(String expirationDate) { this.expirationDate = expirationDate; }
    public String getApplicationID4Settlement() { return applicationID4Settlement; }
    public void setApplicationID4Settlement(String id) { this.applicationID4Settlement = id; }
    public String getProductID4Settlement() { return productID4Settlement; }
    public void setProductID4Settlement(String id) { this.productID4Settlement = id; }
    public String getInternalProductId4Settlement() { return internalProductId4Settlement; }
    public void setInternalProductId4Settlement(String id) { this.internalProductId4Settlement = id; }
    public String getPan4Settlement() { return pan4Settlement; }
    public void setPan4Settlement(String pan) { this.pan4Settlement = pan; }
    public long getTransactionNo() { return transactionNo; }
    public void setTransactionNo(long transactionNo) { this.transactionNo = transactionNo; }
    public long getCreditNumber() { return creditNumber; }
    public void setCreditNumber(long creditNumber) { this.creditNumber = creditNumber; }
    public List<Report> getReport() { return report; }
    public void setReport(List<Report> report) { this.report = report; }

    /** One event of the card's log. */
    public static class Report {
        /**
         * Each text field of an entry starts empty and amount starts at 0. jalaliDate and
         * miladiDate are stored as given, and nothing converts one into the other.
         */
        public String transactionType = "";
        public long amount;
        public String jalaliDate = "";
        public String miladiDate = "";
        public String time = "";

        public String getTransactionType() { return transactionType; }
        public void setTransactionType(String transactionType) { this.transactionType = transactionType; }
        public long getAmount() { return amount; }
        public void setAmount(long amount) { this.amount = amount; }
        public String getJalaliDate() { return jalaliDate; }
        public void setJalaliDate(String jalaliDate) { this.jalaliDate = jalaliDate; }
        public String getMiladiDate() { return miladiDate; }
        public void setMiladiDate(String miladiDate) { this.miladiDate = miladiDate; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
    }
}
