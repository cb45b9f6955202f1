/*
 * Static helpers that turn X.509 certificates into Base64 text and back. Loading goes through a
 * certificate factory from the named provider. Bytes that begin with the PEM header are cut to the
 * body, Base64-decoded and fed to the stream loader, while other bytes go straight to the factory.
 * The string and file forms funnel into these byte and stream loaders.
 */
package com.lordara.pkix.cmp.util;

import com.lordara.pki.util.Base64Util;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class x509CertificateInfo {

    public static final String PEM_BEGIN_CERTIFICATE = "-----BEGIN CERTIFICATE-----";
    public static final String PEM_END_CERTIFICATE = "-----END CERTIFICATE-----";
    
    public static String X509CertificateToStr(X509Certificate cert)
            throws IOException, CertificateEncodingException {
        byte[] baseCert = null;
        String sResult;

        // getEncoded gives the DER form of the certificate, which is then Base64-encoded.
        baseCert = Base64Util.encode (cert.getEncoded(),false);
        sResult = new String(baseCert);

        return sResult;
    }
    
    /**
     * Returns the text between the markers, still Base64 and undecoded, or the input unchanged
     * when either marker is missing. A null input, or an END marker placed before BEGIN (which
     * makes substring throw), comes back as a generic Exception without a cause.
     */
    public static String binraryCert(String in) throws Exception {

        String out = null;

        try {
            if (in.indexOf(PEM_BEGIN_CERTIFICATE) >= 0
                    && in.indexOf(PEM_END_CERTIFICATE) >= 0) {
            	// This takes the text between the markers, wherever the header starts in the input.
            	out = in.substring(in.indexOf(PEM_BEGIN_CERTIFICATE)
            			+ PEM_BEGIN_CERTIFICATE.length(),
                 		in.indexOf(PEM_END_CERTIFICATE));
            }else {
            	out = in;
            }
        } catch (Exception e) {
            throw new Exception("an error occurred during converting the PEM certificate "
                   + "into binary format.");
        }
        return out;
    }

    public static X509Certificate loadCertificate(InputStream is)
            throws Exception {
        try {
            // Requires the provider registered under the name "Lordara"; without it
            // NoSuchProviderException is thrown.
            CertificateFactory cf = CertificateFactory.getInstance("X.509",
                    "Lordara");
            return (X509Certificate) cf.generateCertificate(is);
        } catch (CertificateException ce) {
            // Rethrown with the original text in the message; the original exception is not
            // attached as a cause.
            throw new CertificateException("CertificateException : " + ce.toString());
        } catch (NoSuchProviderException nspe) {
            throw new NoSuchProviderException("NoSuchProviderException : " + nspe.toString());
        }
    }

    public static X509Certificate loadCertificate(String cert) throws Exception {
        // The string is converted with the platform default charset.
        return loadCertificate(cert.getBytes());
    }

    public static X509Certificate loadCertificate(byte[] cert) throws Exception {
        String strCert = new String(cert);
        X509Certificate certificate = null;

        // The header must be the very first characters; leading whitespace sends the input to the
        // raw branch.
        if (strCert.startsWith(PEM_BEGIN_CERTIFICATE)) {
            // 27 is the length of PEM_BEGIN_CERTIFICATE, so the body starts right after the
            // header.
            strCert = strCert.substring(27,
                    strCert.indexOf(PEM_END_CERTIFICATE));
            try {
                byte certificate_byte_arr[] = Base64Util.decode(strCert
                        .getBytes());
                certificate = loadCertificate(new ByteArrayInputStream(
                        certificate_byte_arr));
            } catch (IOException ie) {
                throw new IOException("IOException : " + ie);
            }
        } else {
            try {
                // Raw bytes, such as DER, go unchanged to a factory from the same provider.
                ByteArrayInputStream bais = new ByteArrayInputStream(cert);
                certificate = (X509Certificate) CertificateFactory
                        .getInstance("X.509", "Lordara")
                        .generateCertificate(bais);
            } catch (Exception e) {
                // Any failure is wrapped with the original as its cause.
                throw new Exception(e);
            }
        }
        return certificate;
    }

    public static X509Certificate loadCertificateFromFile(String certpath)
            throws Exception {
        X509Certificate certificate = null;
        FileInputStream certFis = null;

        if (certpath == null) {
            throw new Exception("certPath is null");
        }

        try {
            certFis = new FileInputStream(certpath);
            certificate = loadCertificate((InputStream) certFis);
        } catch (Exception e) {
            // The stream is closed before rethrowing and again in finally; errors from close are
            // ignored both times.
            if (certFis != null) {
                try {
                    certFis.close();
                } catch (Exception ex) {
                }
            }
            throw e;
        } finally {
            if (certFis != null) {
                try {
                    certFis.close();
                } catch (Exception e) {
                }
            }
        }
        return certificate;
    }
    
    public x509CertificateInfo() {
    }
}
