/*
 * Records the TLS version, cipher suite and both certificate chains of an SSL session as one
 * value. fromSession reads each field from the session and fails fast if the cipher suite or
 * protocol string is missing. It turns missing certificate arrays into empty lists, so neither
 * list field is null on that path. equals and hashCode use all four fields, and a null TLS version
 * counts as a value of its own.
 */
package com.google.sgom2;

import java.security.cert.Certificate;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/**
 * The cipher and certificates used by a HTTPS connection.
 */
public final class Handshake {
    public final CipherSuite cipherSuite;
    public final List<Certificate> peerCertificates;
    public final List<Certificate> localCertificates;
    public final TlsVersion tlsVersion;

    public Handshake(TlsVersion tlsVersion, CipherSuite cipherSuite,
                     List<Certificate> peerCertificates, List<Certificate> localCertificates) {
        this.tlsVersion = tlsVersion;
        this.cipherSuite = cipherSuite;
        this.peerCertificates = peerCertificates;
        this.localCertificates = localCertificates;
    }

    public static Handshake fromSession(SSLSession session) {
        String cipherSuiteString = session.getCipherSuite();
        if (cipherSuiteString == null) {
            throw new IllegalStateException("cipherSuite == null");
        }
        CipherSuite cipherSuite = CipherSuite.forJavaName(cipherSuiteString);

        String tlsVersionString = session.getProtocol();
        if (tlsVersionString == null) {
            throw new IllegalStateException("tlsVersion == null");
        }
        TlsVersion tlsVersion = TlsVersion.forJavaName(tlsVersionString);
        Certificate[] peerCertificates;
        try {
            // getPeerCertificates throws SSLPeerUnverifiedException when the peer was not
            // authenticated, and that case becomes an empty list below.
            peerCertificates = session.getPeerCertificates();
        } catch (SSLPeerUnverifiedException ignored) {
            peerCertificates = null;
        }

        final List<Certificate> peerCtf;
        if (peerCertificates != null) {
            peerCtf = ImmutableLists.immutableList(peerCertificates);
        } else {
            peerCtf = Collections.emptyList();
        }
        // getLocalCertificates returns null rather than throwing when no local certificates were
        // sent, so a null check is enough here.
        Certificate[] localCertificates = session.getLocalCertificates();

        final List<Certificate> localCtf;
        if (localCertificates != null) {
            localCtf = ImmutableLists.immutableList(localCertificates);
        } else {
            localCtf = Collections.emptyList();
        }

        return new Handshake(tlsVersion, cipherSuite, peerCtf, localCtf);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Handshake)) return false;
        Handshake that = (Handshake) other;
        // tlsVersion is compared null-aware because the public constructor accepts any value. The
        // other three fields are dereferenced directly, so they must be non-null.
        return ImmutableLists.areEqual(this.tlsVersion, that.tlsVersion)
                && this.cipherSuite.equals(that.cipherSuite)
                && this.peerCertificates.equals(that.peerCertificates)
                && this.localCertificates.equals(that.localCertificates);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // The fields are used in the same order as in equals, and a null TLS version adds 0, which
        // matches its null-aware equality.
        result = 31 * result + (tlsVersion != null ? tlsVersion.hashCode() : 0);
        result = 31 * result + cipherSuite.hashCode();
        result = 31 * result + peerCertificates.hashCode();
        result = 31 * result + localCertificates.hashCode();
        return result;
    }
}
