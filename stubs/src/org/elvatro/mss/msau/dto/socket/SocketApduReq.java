// Stand-in for the mobile-signature (MSS) SDK's socket message payload (org.elvatro.mss.msau.dto.socket.SocketApduReq); the SDK core is not in the tree
// and can't be had. Members are the ones the SDK screens in the tree call.
package org.elvatro.mss.msau.dto.socket;

public class SocketApduReq {
    private boolean secure;
    private String apdu;

    public boolean isSecure() {
        return secure;
    }

    public String getApdu() {
        return apdu;
    }
}
