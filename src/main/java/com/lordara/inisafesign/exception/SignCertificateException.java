/*
 * Thrown by CertManager.getCertificates with code SE_1301 when the signed data holds no
 * certificates.
 */
package com.lordara.inisafesign.exception;

public class SignCertificateException extends INISAFESignException
{
    public SignCertificateException() {
    }
    
    public SignCertificateException(final Exception ex) {
        super(ex);
    }
    
    public SignCertificateException(final String s) {
        super(s);
    }
}
