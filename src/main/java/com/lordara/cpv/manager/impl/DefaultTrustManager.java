/*
 * Finds the issuing certificate for a certificate or a CRL among the certificates in a
 * DefaultTrustManagerParameters list. Matching prefers the candidate's subject key identifier
 * against the target's authority key identifier, and falls back to comparing distinguished names
 * when either identifier is absent.
 */
package com.lordara.cpv.manager.impl;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.Name;
import com.lordara.cpv.manager.TrustManagerParameters;
import com.lordara.cpv.manager.TrustManagerSpi;
import com.lordara.x509.extensions.AuthorityKeyIdentifier;
import com.lordara.x509.extensions.SubjectKeyIdentifier;

import java.security.InvalidAlgorithmParameterException;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class DefaultTrustManager extends TrustManagerSpi {

    public DefaultTrustManagerParameters parameters;

    /**
     * Accepts only DefaultTrustManagerParameters, because the lookups cast every element to
     * X509Certificate.
     */
    public DefaultTrustManager(TrustManagerParameters parameters)
                                                                 throws InvalidAlgorithmParameterException {
        super(parameters);
        if (parameters instanceof DefaultTrustManagerParameters) {
            this.parameters = (DefaultTrustManagerParameters) parameters;
        }
        else
            throw new InvalidAlgorithmParameterException(
                "Parameters must be DefaultTrustManagerParameters.");
    }

    public static AuthorityKeyIdentifier getAuthorityKeyIdentifier(X509Certificate cert) {
        try {
            byte[] akId = cert.getExtensionValue("2.5.29.35");
            if (akId != null)
                return new AuthorityKeyIdentifier(akId);
        } catch (ASN1Exception e) {
            System.out.println("AKI IS NULL - " + cert.getSubjectDN());

        }
        return null;
    }

    public static SubjectKeyIdentifier getSubjectKeyIdentifier(X509Certificate cert) {
        try {
            byte[] skId = cert.getExtensionValue("2.5.29.14");
            if (skId != null)
                return new SubjectKeyIdentifier(skId);
        } catch (ASN1Exception e) {
            System.out.println("SKI IS NULL - " + cert.getSubjectDN());

        }
        return null;
    }

    /**
     * When both identifiers exist, only their match counts, and that candidate skips the name
     * check even if parsing fails. Otherwise a subject name equal to the CRL issuer is remembered,
     * so the last such candidate wins; with no match, null results.
     */
    public X509Certificate engineFindIssuerCert(X509CRL crl) {

        Name crlIssuerName = new Name(crl.getIssuerDN().getName());
        X509Certificate bestMatch = null;
        for (Iterator ei = parameters.elements(); ei.hasNext();) {
            X509Certificate x = (X509Certificate) ei.next();

            byte[] subjectKeyId = x.getExtensionValue("2.5.29.14");
            byte[] ext = crl.getExtensionValue("2.5.29.35");

            if ((ext != null) && (subjectKeyId != null)) {
                try {
                    SubjectKeyIdentifier skId = new SubjectKeyIdentifier(subjectKeyId);
                    AuthorityKeyIdentifier akId = new AuthorityKeyIdentifier(ext);
                    if (Arrays.equals(skId.getKID(), akId.getKID())) {
                        return x;
                    }
                    continue;
                } catch (Exception ae) {
                    // unparsable key identifiers: skip this certificate
                    continue;
                }

            }
            Name certSubjectName = new Name(x.getSubjectDN().getName());
            if (certSubjectName.equals(crlIssuerName)) {
                bestMatch = x;
            }

        }
        if (bestMatch != null)
            return bestMatch;
        return null;
    }

    /**
     * When both identifiers exist, a candidate needs matching identifiers and a subject equal to
     * the certificate's issuer; otherwise the name alone decides. The first qualifying candidate
     * wins.
     */
    @Override
    public X509Certificate engineFindIssuerCert(X509Certificate x509CertParam) {

        AuthorityKeyIdentifier akId = getAuthorityKeyIdentifier(x509CertParam);
        Name certIssuerName = new Name(x509CertParam.getIssuerDN().getName());

        SubjectKeyIdentifier skId;
        Name certSubjectName;
        for (Iterator ei = parameters.elements(); ei.hasNext();) {
            X509Certificate x = (X509Certificate) ei.next();
            skId = getSubjectKeyIdentifier(x);
            certSubjectName = new Name(x.getSubjectDN().getName());

            if (skId != null && akId != null) {
                if (Arrays.equals(skId.getKID(), akId.getKID())) {
                    if (certIssuerName.equals(certSubjectName)) {
                        return x;
                    }
                }

            } else {
                if (certIssuerName.equals(certSubjectName)) {
                    return x;
                }
            }

        }
        // With no qualifying candidate, the argument itself is returned rather than null.
        return x509CertParam;
    }

    /**
     * Returns the parameters' own list, so changes to it alter what the lookups iterate.
     */
    public List engineGetTurstedCertificate() {
        return parameters.getTrustCertList();
    }

}
