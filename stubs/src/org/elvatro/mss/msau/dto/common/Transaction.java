// Stand-in for the mobile-signature (MSS) SDK's transaction record (org.elvatro.mss.msau.dto.common.Transaction); the SDK core is not in the tree
// and can't be had. Members are the ones the SDK screens in the tree call.
package org.elvatro.mss.msau.dto.common;

import java.io.Serializable;

/** One operation the SDK did with the user's keys; response holds the operation's JSON payload. */
public class Transaction implements Serializable {
    private final long id;
    private final long creationDate;
    private final String type;
    private final String response;
    private final String msisdn;

    public Transaction(long id, long creationDate, String type, String response, String msisdn) {
        this.id = id;
        this.creationDate = creationDate;
        this.type = type;
        this.response = response;
        this.msisdn = msisdn;
    }

    public long getId() {
        return id;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public String getType() {
        return type;
    }

    public String getResponse() {
        return response;
    }

    public String getMsisdn() {
        return msisdn;
    }

    @Override
    public String toString() {
        return type + " #" + id;
    }
}
