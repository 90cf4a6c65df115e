// Stand-in for the mobile-signature (MSS) SDK's key description (org.elvatro.mss.msau.sdk.model.crypto.KeyInfo); the SDK core is not in the tree
// and can't be had. Members are the ones the SDK screens in the tree call.
package org.elvatro.mss.msau.sdk.model.crypto;

/** A key pair the SDK holds: its id, algorithm and length. */
public class KeyInfo {
    private final String keyId;
    private final String algorithm;
    private final int keyLen;

    public KeyInfo(String keyId, String algorithm, int keyLen) {
        this.keyId = keyId;
        this.algorithm = algorithm;
        this.keyLen = keyLen;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public int getKeyLen() {
        return keyLen;
    }
}
