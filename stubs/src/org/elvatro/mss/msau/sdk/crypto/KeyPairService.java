// Stand-in for the mobile-signature (MSS) SDK's key pair service (org.elvatro.mss.msau.sdk.crypto.KeyPairService); the SDK core is not in the tree
// and can't be had. Members are the ones the SDK screens in the tree call.
package org.elvatro.mss.msau.sdk.crypto;

import org.elvatro.mss.msau.dto.socket.SocketSignReq;

public final class KeyPairService {
    private KeyPairService() {
    }

    /** A sign request names a file when its data type says so. */
    public static boolean isFileSignRequest(SocketSignReq req) {
        return req != null && "FILE".equalsIgnoreCase(req.getDataType());
    }
}
