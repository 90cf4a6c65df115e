// Stand-in for the mobile-signature (MSS) SDK's certificate description (org.elvatro.mss.msau.sdk.model.crypto.CertInfo); the SDK core is not in the tree
// and can't be had. Members are the ones the SDK screens in the tree call.
package org.elvatro.mss.msau.sdk.model.crypto;

/** A certificate issued for one of the user's keys, as the certificate authority answered it. */
public class CertInfo implements Comparable<CertInfo> {
    private final String keyId;
    private final String serial;
    private final String issuerCN;
    private final String issuedCN;
    private final String givenName;
    private final String surName;
    private final String validateFromShamsi;
    private final String validateToShamsi;
    private final String certStatus;
    private final String crlUrl;
    private final long issuedAt;

    public CertInfo(String keyId, String serial, String issuerCN, String issuedCN, String givenName, String surName,
                    String validateFromShamsi, String validateToShamsi, String certStatus, String crlUrl, long issuedAt) {
        this.keyId = keyId;
        this.serial = serial;
        this.issuerCN = issuerCN;
        this.issuedCN = issuedCN;
        this.givenName = givenName;
        this.surName = surName;
        this.validateFromShamsi = validateFromShamsi;
        this.validateToShamsi = validateToShamsi;
        this.certStatus = certStatus;
        this.crlUrl = crlUrl;
        this.issuedAt = issuedAt;
    }

    public String getKeyId() { return keyId; }
    public String getSerial() { return serial; }
    public String getIssuerCN() { return issuerCN; }
    public String getIssuedCN() { return issuedCN; }
    public String getGivenName() { return givenName; }
    public String getSurName() { return surName; }
    public String getValidateFromShamsi() { return validateFromShamsi; }
    public String getValidateToShamsi() { return validateToShamsi; }
    public String getCertStatus() { return certStatus; }
    public String getCRLUrl() { return crlUrl; }

    /** Newest first. */
    @Override
    public int compareTo(CertInfo other) {
        return Long.compare(other.issuedAt, issuedAt);
    }
}
