// Stand-in for the mobile-signature (MSS) SDK's socket message payload (org.elvatro.mss.msau.dto.socket.SocketSignReq); the SDK core is not in the tree
// and can't be had. Members are the ones the SDK screens in the tree call.
package org.elvatro.mss.msau.dto.socket;

public class SocketSignReq {
    private String keyID;
    private String displayMessage;
    private String dataType;

    public String getKeyID() {
        return keyID;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public String getDataType() {
        return dataType;
    }
}
