/*
 * Holds one card-authenticate step for Gson: the key number, the card's response bytes and its
 * UID, each written under its @SerializedName. Byte arrays become JSON arrays of numbers.
 */
package com.google.sgom2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of the two DCAS card-authenticate calls (DcasRequests.first/secondCardAuthentication).
 */
public class CardAuthenticationRequest {

    @SerializedName("keyNo")
    @Expose
    public byte keyNo;

    @SerializedName("cardResponse")
    @Expose
    public byte[] cardResponse;

    @SerializedName("cardUid")
    @Expose
    public byte[] cardUid;

    public void setKeyNo(byte keyNo) {
        this.keyNo = keyNo;
    }

    public void setCardResponse(byte[] cardResponse) {
        this.cardResponse = cardResponse;
    }

    public void setCardUid(byte[] cardUid) {
        this.cardUid = cardUid;
    }
}
