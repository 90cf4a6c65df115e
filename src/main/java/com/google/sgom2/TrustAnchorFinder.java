package com.google.sgom2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.PublicKey;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

/**
 * Finds the trust anchor for a certificate.
 */
public abstract class TrustAnchorFinder {
  /**
   * Returns the trust anchor for 'cert'.
   */
  public abstract X509Certificate findTrustAnchor(X509Certificate cert);

  /**
   * A trust anchor finder that invokes a trust anchor lookup method of the
   * trust manager through reflection.
   */
  public static final class ReflectiveTrustAnchorFinder extends TrustAnchorFinder {
    /**
     * Invoked on the trust manager with the certificate. It returns a TrustAnchor or null.
     */
    public final Method trustAnchorMethod;
    public final X509TrustManager trustManager;

    public ReflectiveTrustAnchorFinder(X509TrustManager trustManager, Method trustAnchorMethod) {
      this.trustAnchorMethod = trustAnchorMethod;
      this.trustManager = trustManager;
    }

    @Override
    public X509Certificate findTrustAnchor(X509Certificate cert) {
      try {
        TrustAnchor trustAnchor = (TrustAnchor) trustAnchorMethod.invoke(trustManager, cert);
        return trustAnchor != null
                ? trustAnchor.getTrustedCert()
                : null;
      } catch (IllegalAccessException e) {
        // Access failure is treated as impossible for the supplied method.
        throw new AssertionError();
      } catch (InvocationTargetException e) {
        // An exception thrown inside the looked-up method counts as "no anchor", the same as a
        // null result.
        return null;
      }
    }
  }

  /**
   * A trust anchor finder that uses data computed locally from the set of trusted certificates.
   */
  public static final class IndexedTrustAnchorFinder extends TrustAnchorFinder {
    /**
     * Several certificates may share one subject, so each key holds a list. Insertion order fixes
     * the order in which candidates are tried.
     */
    public final Map<X500Principal, List<X509Certificate>> certsBySubject = new LinkedHashMap<>();

    public IndexedTrustAnchorFinder(X509Certificate... certs) {
      for (X509Certificate cert : certs) {
        X500Principal principal = cert.getSubjectX500Principal();
        List<X509Certificate> principalCerts = certsBySubject.get(principal);
        if (principalCerts == null) {
          // Capacity 1 fits the usual case of one certificate per subject.
          principalCerts = new ArrayList<>(1);
          certsBySubject.put(principal, principalCerts);
        }
        principalCerts.add(cert);
      }
    }

    /** Returns the trust anchor for {@code cert} or null if it is not trusted. */
    @Override
    public X509Certificate findTrustAnchor(X509Certificate cert) {
      // A name match only selects candidates; the signature check below decides.
      X500Principal issuer = cert.getIssuerX500Principal();
      List<X509Certificate> issuerCerts = certsBySubject.get(issuer);
      if (issuerCerts == null) {
        return null;
      }
      for (X509Certificate issuerCert : issuerCerts) {
        PublicKey publicKey = issuerCert.getPublicKey();
        try {
          // verify throws on any mismatch, which moves on to the next candidate. The first issuer
          // whose key verifies is returned.
          cert.verify(publicKey);
          return issuerCert;
        } catch (Exception e) {
        }
      }
      return null;
    }
  }
}
