// Stand-in for the mobile-signature (MSS) SDK's enum of key types (org.elvatro.mss.msau.dto.common.crypto.KeyType); the SDK core is not in the tree
// and can't be had. Members are the ones the SDK screens in the tree call.
package org.elvatro.mss.msau.dto.common.crypto;

public enum KeyType {
    RSA_2048(Algorithm.RSA, 2048), EC_256(Algorithm.EC, 256);

    public enum Algorithm { RSA, EC }

    private final Algorithm algorithm;
    private final int keyLen;

    KeyType(Algorithm algorithm, int keyLen) {
        this.algorithm = algorithm;
        this.keyLen = keyLen;
    }

    public Algorithm getAlgorithm() {
        return algorithm;
    }

    public int getKeyLen() {
        return keyLen;
    }
}
