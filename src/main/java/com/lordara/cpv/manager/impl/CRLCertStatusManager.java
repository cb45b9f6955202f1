/*
 * Decides whether an X.509 certificate is unrevoked by asking a CRLChecker configured from
 * CRLCertStatusManagerParameters. Each check first parses the BasicConstraints and CRL
 * distribution point extensions. It then returns true without any CRL lookup for ignored
 * old-version certificates, for ignored CA certificates, and for certificates that verify with
 * their own public key. Otherwise the checker's status code becomes true, false or an
 * UndeterminedCertStatusException.
 */
package com.lordara.cpv.manager.impl;

import com.lordara.asn1.ASN1Exception;
import com.lordara.core.INISAFECore;
import com.lordara.cpv.crl.CRLChecker;
import com.lordara.cpv.crl.CertStatusInfo;
import com.lordara.cpv.exception.CRLException;
import com.lordara.cpv.exception.UndeterminedCertStatusException;
import com.lordara.cpv.manager.CertStatusManagerParameters;
import com.lordara.cpv.manager.CertStatusManagerSpi;
import com.lordara.cpv.util.Debug;
import com.lordara.x509.extensions.BasicConstraints;
import com.lordara.x509.extensions.CRLDistPoints;

import java.security.InvalidAlgorithmParameterException;
import java.security.cert.X509Certificate;

public class CRLCertStatusManager extends CertStatusManagerSpi {

    /**
     * Every check reads its flags, issuer manager and user-defined CRLs from this narrowed
     * reference, so it must be set before any check runs.
     */
    public CRLCertStatusManagerParameters parameters;

    /**
     * Only a CRLCertStatusManagerParameters instance is accepted. Any other type, and null
     * (instanceof is false for null), raises InvalidAlgorithmParameterException after the
     * superclass has already received the value.
     */
    public CRLCertStatusManager(CertStatusManagerParameters parameters)
                                                                       throws InvalidAlgorithmParameterException {
        super(parameters);
        if (parameters instanceof CRLCertStatusManagerParameters) {
            this.parameters = (CRLCertStatusManagerParameters) parameters;
        }
        else
            throw new InvalidAlgorithmParameterException("Parameters must be CRLCertStatusCheckerParameters.");

    }

    /**
     * Always reports usable, whatever the configuration.
     */
    public boolean engineIsUsable() {
        return true;
    }

    /**
     * Checks the certificate held in the inherited cert field.
     */
    public boolean engineIsValid() throws UndeterminedCertStatusException {

        CRLDistPoints crlDistPoints = null;
        BasicConstraints basicConstraints = null;

        // A parse failure is only reported through Debug and leaves the value null, so a malformed
        // extension counts as an absent one.
        byte[] oid = cert.getExtensionValue("2.5.29.19");
        if (oid != null) {
            try {
                basicConstraints = new BasicConstraints(oid);
            } catch (ASN1Exception e) {
                Debug.handleException(e);
            }
        }
        // Unless old-version certificates are ignored, a missing BasicConstraints stops the check
        // as undetermined before any CRL work. The error is logged, then thrown.
        if (basicConstraints == null && !parameters.isIgnoreOldVersionCert()) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "X.509 인증서 확장 필드에 BasicConstraints 가 존재하지 않습니다." +
                    "(버전 3 보다 낮은 버전의 인증서는 CRL 을 지원하지 않습니다");
            throw new UndeterminedCertStatusException(
                "there is not BasicConstraints in extension field of X509 certificate (certificate under version 3 does not support CRL)");
        }
        // The distribution points are only tested for null. They are never passed to the
        // CRLChecker.
        oid = cert.getExtensionValue("2.5.29.31");
        if (oid != null) {
            try {
                crlDistPoints = new CRLDistPoints(oid);
            } catch (ASN1Exception e) {
                Debug.handleException(e);
            }
        }
        if (crlDistPoints == null && !parameters.isIgnoreOldVersionCert()) {
            INISAFECore.CoreLogger(INISAFECore.ERROR,
                "X.509 인증서 확장 필드에 CRLDistributionPoint 가 존재하지 않습니다." +
                    "(버전 3 보다 낮은 버전의 인증서는 CRL 을 지원하지 않습니다.");
            throw new UndeterminedCertStatusException(
                "there is not CRLDistributionPoint in extension field of X509 certificate. (certificate under version 3 does not support CRL)");
        }
        // getVersion returns 1, 2 or 3. A version 1 certificate with ignoreOldVersionCert true and
        // no user CRLs returns true here. With user-defined CRLs enabled it goes on to the CRL
        // check instead.
        int version = cert.getVersion();
        if (parameters.isIgnoreOldVersionCert() && (version == 1 || version == 2)
            && !parameters.isUseUserDefinedCRL()) {
            return true;
        }
        // CA certificates are skipped only when BasicConstraints was parsed, so a CA whose
        // extension is unreadable is still checked.
        if (basicConstraints != null && parameters.isIgnoreCACert() && basicConstraints.isCA()) {
            return true;
        }
        // The cheap name comparison gates the signature check. Any exception from verify means not
        // self-signed, and control falls through to the CRL lookup.
        if (cert.getIssuerDN().toString().equals(cert.getSubjectDN().toString())) {
            boolean selfSigned;
            try {
                cert.verify(cert.getPublicKey());
                selfSigned = true;
            } catch (Exception e) {
                selfSigned = false;
            }
            if (selfSigned) {
                return true;
            }
        }
        CRLChecker crlChecker = new CRLChecker(cert, parameters.getCrlIssuerManager(), parameters
            .isVerifyCRL(), parameters.isUseDeltaCRL());
        // The same user-supplied complete and delta CRLs are used for every certificate.
        if (parameters.isUseUserDefinedCRL()) {
            crlChecker.setUserCRLs(parameters.getUserDefinedCompleteCRLs());
            crlChecker.setUserDeltaCRLs(parameters.getUserDefinedDeltaCRLs());
        }
        try {
            // UNREVOKED gives true, UNDETERMINED is logged and thrown, and every other code gives
            // false.
            int result = crlChecker.getCertStatus();
            if (result == CertStatusInfo.CERT_STATUS_UNREVOKED) {
                return true;
            } else if (result == CertStatusInfo.CERT_STATUS_UNREVOKED
                    || result == CertStatusInfo.CERT_STATUS_UNDETERMINED) {
                INISAFECore
                        .CoreLogger(INISAFECore.ERROR,
                                "인증서의 상태를 검증할 수 없습니다. 네트워크 상태를 점검하세요.");
                throw new UndeterminedCertStatusException(
                        "cannot verify certificate status, check network state.");
            } else {
                return false;
            }
        } catch (CRLException e) {
            // Callers only ever see UndeterminedCertStatusException, with the CRLException wrapped
            // inside it.
            Debug.handleException(e);
            throw new UndeterminedCertStatusException(e);

        }
    }

    /**
     * Follows the same steps for the argument certificate, but throws without writing to the core
     * logger.
     */
    public boolean engineIsValid(X509Certificate certificate) throws UndeterminedCertStatusException {
        CRLDistPoints crlDistPoints = null;
        BasicConstraints basicConstraints = null;
        byte[] oid = certificate.getExtensionValue("2.5.29.19");
        if (oid != null) {
            try {
                basicConstraints = new BasicConstraints(oid);
            } catch (ASN1Exception e) {
                Debug.handleException(e);
            }
        }
        if (basicConstraints == null && !parameters.isIgnoreOldVersionCert()) {
            throw new UndeterminedCertStatusException(
                "Certificate does not have BasicConstraints extension.(Maybe old version certificate.)");
        }
        oid = certificate.getExtensionValue("2.5.29.31");
        if (oid != null) {
            try {
                crlDistPoints = new CRLDistPoints(oid);
            } catch (ASN1Exception e) {
                Debug.handleException(e);
            }
        }
        if (crlDistPoints == null && !parameters.isIgnoreOldVersionCert()) {
            throw new UndeterminedCertStatusException(
                "Certificate does not have CRLDistributionPoint extension.(Maybe old version certificate.)");
        }
        int version = certificate.getVersion();
        if (parameters.isIgnoreOldVersionCert() && (version == 1 || version == 2)
            && !parameters.isUseUserDefinedCRL()) {
            return true;
        }
        if (basicConstraints != null && parameters.isIgnoreCACert() && basicConstraints.isCA()) {
            return true;
        }
        if (certificate.getIssuerDN().toString().equals(certificate.getSubjectDN().toString())) {
            boolean selfSigned;
            try {
                certificate.verify(certificate.getPublicKey());
                selfSigned = true;
            } catch (Exception e) {
                selfSigned = false;
            }
            if (selfSigned) {
                return true;
            }
        }
        CRLChecker crlChecker = new CRLChecker(certificate, parameters.getCrlIssuerManager(),
            parameters.isVerifyCRL(), parameters.isUseDeltaCRL());
        if (parameters.isUseUserDefinedCRL()) {
            crlChecker.setUserCRLs(parameters.getUserDefinedCompleteCRLs());
            crlChecker.setUserDeltaCRLs(parameters.getUserDefinedDeltaCRLs());
        }
        try {
            int result = crlChecker.getCertStatus();
            if (result == CertStatusInfo.CERT_STATUS_UNREVOKED) {
                return true;
            } else if (result == CertStatusInfo.CERT_STATUS_UNREVOKED
                || result == CertStatusInfo.CERT_STATUS_UNDETERMINED) {
                throw new UndeterminedCertStatusException("Certificate status cannot be checked.");
            } else {
                return false;
            }
        } catch (CRLException e) {
            Debug.handleException(e);
            throw new UndeterminedCertStatusException(e);
        }
    }
}
