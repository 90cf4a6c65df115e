/*
 * Mutable, Serializable record of one card transaction, mapped to JSON by Gson through the
 * SerializedName keys. Expose only takes effect when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation; every field here carries it, so all fourteen are included
 * either way. When Gson reads JSON lacking a key, the field keeps its default: null for strings, 0
 * for longs. Setters assign directly with no validation, and toString renders every field for
 * logging.
 */
package com.google.sgom2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionInfo implements Serializable {

    /**
     * The JSON key "cardUID" differs in case from the field name, so renaming the field is safe
     * but changing this annotation breaks the wire format.
     */
    @SerializedName("cardUID")
    @Expose
    public String cardUid;

    @SerializedName("cardAccountNumber")
    @Expose
    public String cardAccountNumber;

    @SerializedName("expirationDate")
    @Expose
    public String expirationDate;

    @SerializedName("applicationId")
    @Expose
    public String applicationId;

    @SerializedName("productId")
    @Expose
    public String productId;

    /**
     * Stored as long, so a missing JSON value reads as 0, indistinguishable from a real zero
     * counter.
     */
    @SerializedName("cardTransactionCounter")
    @Expose
    public long cardTransactionCounter;

    @SerializedName("transactionDateAndTime")
    @Expose
    public String transactionDateAndTime;

    /**
     * Long amounts, like the counter, default to 0 when absent from the JSON.
     */
    @SerializedName("originalEventAmount")
    @Expose
    public long originalEventAmount;

    @SerializedName("eventAmount")
    @Expose
    public long eventAmount;

    @SerializedName("referenceNumber")
    @Expose
    public String referenceNumber;

    /**
     * Both balances are plain longs, so the class does not check that newBalance relates to
     * lastBalance and eventAmount.
     */
    @SerializedName("lastBalance")
    @Expose
    public long lastBalance;

    @SerializedName("newBalance")
    @Expose
    public long newBalance;

    @SerializedName("deviceId")
    @Expose
    public String deviceId;

    @SerializedName("internalProductId")
    @Expose
    public String internalProductId;

    /**
     * Parameter uses the JSON spelling cardUID but writes the cardUid field.
     */
    public void setCardUid(String cardUID) {
        this.cardUid = cardUID;
    }

    public void setCardAccountNumber(String cardAccountNumber) {
        this.cardAccountNumber = cardAccountNumber;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCardTransactionCounter(long cardTransactionCounter) {
        this.cardTransactionCounter = cardTransactionCounter;
    }

    public void setTransactionDateAndTime(String transactionDateAndTime) {
        this.transactionDateAndTime = transactionDateAndTime;
    }

    public void setOriginalEventAmount(long originalEventAmount) {
        this.originalEventAmount = originalEventAmount;
    }

    public void setEventAmount(long eventAmount) {
        this.eventAmount = eventAmount;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setLastBalance(long lastBalance) {
        this.lastBalance = lastBalance;
    }

    public void setNewBalance(long newBalance) {
        this.newBalance = newBalance;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setInternalProductId(String internalProductId) {
        this.internalProductId = internalProductId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so a null string prints
        // as 'null' while an unset number prints as 0.
        return "TransactionInfo{" +
                "cardUID='" + cardUid + '\'' +
                ", cardAccountNumber='" + cardAccountNumber + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                ", applicationId='" + applicationId + '\'' +
                ", productId='" + productId + '\'' +
                ", cardTransactionCounter=" + cardTransactionCounter +
                ", transactionDateAndTime='" + transactionDateAndTime + '\'' +
                ", originalEventAmount=" + originalEventAmount +
                ", eventAmount=" + eventAmount +
                ", referenceNumber='" + referenceNumber + '\'' +
                ", lastBalance=" + lastBalance +
                ", newBalance=" + newBalance +
                ", deviceId='" + deviceId + '\'' +
                ", internalProductId='" + internalProductId + '\'' +
                '}';
    }
}
