/*
 * Carries the card-authorize fields to the server: the amount as a number, the card UID, and the
 * device, card and service identifiers. Gson writes each one under the name in its
 * @SerializedName.
 */
package com.google.sgom2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of the DCAS authorize call (DcasRequests.authorizeCard, SetPlusUtils.dcasAuthorizing).
 */
public class AuthorizingRequest {

    @SerializedName("amount")
    @Expose
    public long amount;

    /**
     * Gson writes a byte array as a JSON array of numbers, one per byte.
     */
    @SerializedName("uid")
    @Expose
    public byte[] uid;

    @SerializedName("deviceId")
    @Expose
    public String deviceId;

    @SerializedName("cardType")
    @Expose
    public String cardType;

    @SerializedName("serviceType")
    @Expose
    public String serviceType;

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setUid(byte[] uid) {
        this.uid = uid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
