// Stand-in for the mobile-signature (MSS) SDK's socket message payload (org.elvatro.mss.msau.dto.socket.SocketGetPublicKeyRes); the SDK core is not in the tree
// and can't be had. Members are the ones the SDK screens in the tree call.
package org.elvatro.mss.msau.dto.socket;

public class SocketGetPublicKeyRes {
    private String keyID;

    public String getKeyID() {
        return keyID;
    }
}
