/*
 * Declares what each certificate backend provides: listing CA and user certificates filtered by
 * allowed CAs, a policy and a validation flag, storing or removing a certificate together with its
 * private key, and reading raw certificate or key bytes by a storage path.
 */
package com.lordara.xsafe.storage;

import com.lordara.xsafe.cert.CertInfo;
import com.lordara.xsafe.cert.INIXSAFEException;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

public interface CertStorage {
    ArrayList<CertInfo> listCaCerts(String[] allowedCAList, String certPolicy, boolean usingCertValidation) throws INIXSAFEException;

    ArrayList<CertInfo>[] loadUserCertList(String[] allowedCAList, String certPolicy, boolean usingCertValidation) throws INIXSAFEException;

    void removeCertificateAndPrivateKey(String certPath) throws INIXSAFEException;

    String[] saveCertificateAndPrivateKey(X509Certificate cert, byte[] privateKeyBytes, boolean needCheckOK, boolean isMultiLogin) throws INIXSAFEException;

    byte[] loadCertificateBytes(String certPath) throws INIXSAFEException;

    void savePrivateKey(String prvKeyPath, byte[] privateKeyBytes) throws INIXSAFEException;

    byte[] loadPrivateKeyBytes(String prvKeyPath) throws INIXSAFEException;
}
