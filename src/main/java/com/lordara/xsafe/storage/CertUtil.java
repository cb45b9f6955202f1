/*
 * Republishes certificate helpers from the util package under the storage package. Two constants
 * are aliased, and every static method passes its arguments straight to the parent method with the
 * same signature. That method's result is returned and its exceptions pass through unchanged.
 */
package com.lordara.xsafe.storage;

import android.content.Context;

import com.lordara.core.exception.INICoreException;
import com.lordara.xsafe.cert.CertInfo;
import com.lordara.xsafe.cert.INIXSAFEException;

import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

/**
 * Thin subclass that forwards each static call to com.lordara.xsafe.util.CertUtil so callers in
 * this package can keep using the storage package name.
 */
public class CertUtil extends com.lordara.xsafe.util.CertUtil {

    /**
     * Same FileFilter instance as the parent's CERT_FILTER, assigned once when this class is
     * initialised.
     */
    public static final FileFilter certFileFilter = com.lordara.xsafe.util.CertUtil.CERT_FILTER;
    /**
     * Shares the parent's array object rather than a copy, so any change to an element is seen
     * through both names.
     */
    public static final String[] caDirNames = com.lordara.xsafe.util.CertUtil.CA_LIST;

    /**
     * Overload that takes only a certificate path. The longer overload below takes an already
     * loaded certificate plus a name, a key path and a type.
     */
    public static void addCertInfo(int userType,
                                   String certPath,
                                   ArrayList<CertInfo> certs,
                                   String[] allowedCAList,
                                   String certPolicy,
                                   boolean usingCertValidation) throws INIXSAFEException {
        // The call is fully qualified on purpose. This static method hides the parent's one with
        // the same signature, so an unqualified call would bind to itself and recurse until the
        // stack overflows.
        com.lordara.xsafe.util.CertUtil.addCertInfo(userType, certPath, certs, allowedCAList, certPolicy, usingCertValidation);
    }

    public static byte[] filePathToByteArray(String certPath) throws INICoreException, FileNotFoundException {
        return com.lordara.xsafe.util.CertUtil.filePathToByteArray(certPath);
    }

    public static String getCNfromSubjectDN(X509Certificate xcert) {
        return com.lordara.xsafe.util.CertUtil.getCNfromSubjectDN(xcert);
    }

    public static String getCertStoragePath(X509Certificate cert) {
        return com.lordara.xsafe.util.CertUtil.getCertStoragePath(cert);
    }

    public static byte[] getDecryptedPrivateKey(Context context, String certPath, byte[] encPrivateKey) throws Exception {
        return com.lordara.xsafe.util.CertUtil.getDecryptedPrivateKey(context, certPath, encPrivateKey);
    }

    public static byte[] getEncryptedPrivateKey(Context context, String certPath, byte[] decPrivateKey) throws Exception {
        return com.lordara.xsafe.util.CertUtil.getEncryptedPrivateKey(context, certPath, decPrivateKey);
    }

    public static int getGPKIClass(X509Certificate cert) {
        return com.lordara.xsafe.util.CertUtil.getGPKIClass(cert);
    }

    public static String getValueFromDN(String targetDN, String id) {
        return com.lordara.xsafe.util.CertUtil.getValueFromDN(targetDN, id);
    }

    public static boolean isGPKICert(X509Certificate cert) {
        return com.lordara.xsafe.util.CertUtil.isGPKICert(cert);
    }

    public static boolean isKROID(X509Certificate cert) {
        return com.lordara.xsafe.util.CertUtil.isKROID(cert);
    }

    public static boolean isSignCert(X509Certificate cert) {
        return com.lordara.xsafe.util.CertUtil.isSignCert(cert);
    }

    /**
     * SimpleStoreCertStorage calls this with userType 0 and certType 2, passing the store key as
     * both certName and certPath.
     */
    public static void addCertInfo(int userType, String certName, String certPath, String prvKeyPath,
                                   X509Certificate cert, int certType, ArrayList<CertInfo> certs, String[] allowedCAList,
                                   String certPolicy, boolean usingCertValidation) throws INIXSAFEException {
        com.lordara.xsafe.util.CertUtil.addCertInfo(userType, certName, certPath, prvKeyPath, cert,
                certType, certs, allowedCAList, certPolicy, usingCertValidation);
    }
}
