package com.lordara.x509;

import com.lordara.asn1.useful.Name;
import com.lordara.x509.extensions.SubjectAltName;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * The names a certificate gives its subject: the subject DN and the SubjectAltName extension.
 */
public class X509SubjectName {

    private final Name subjectName;
    private final SubjectAltName subjectAltName;

    public X509SubjectName(Name subjectName, SubjectAltName subjectAltName) {
        this.subjectName = subjectName;
        this.subjectAltName = subjectAltName;
    }

    public X509SubjectName(X509Certificate cert) throws CertificateException {
        // A certificate of another implementation is parsed again from its encoding; a getEncoded
        // failure surfaces as the declared CertificateException.
        X509CertImpl impl = (cert instanceof X509CertImpl)
                ? (X509CertImpl) cert : new X509CertImpl(cert.getEncoded());
        // The cast requires the subject DN object to be a Name; any other type throws
        // ClassCastException.
        this.subjectName = (Name) impl.getSubjectDN();
        this.subjectAltName = impl.getSubjectAltName();
    }

    public Name getSubjectName() {
        return subjectName;
    }

    /**
     * @return the SubjectAltName extension, or null when there is none
     */
    public SubjectAltName getSubjectAltName() {
        return subjectAltName;
    }
}
