/*
 * Decides whether an X.509 certificate is unrevoked through CRLs, passing extra CRLChecker
 * settings from EnhancedCRLCertStatusManagerParameters. Both checks parse BasicConstraints and CRL
 * distribution points, and reject missing ones unless old-version certificates are ignored. They
 * return true early only for ignored old-version or CA certificates; there is no self-signed
 * shortcut. Otherwise a fresh CRLChecker is configured and its status code becomes true, false or
 * an exception.
 */
package com.lordara.cpv.manager.impl;

import com.lordara.asn1.ASN1Exception;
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

public class EnhancedCRLCertStatusManager extends CertStatusManagerSpi {

    /**
     * Read on every check for the flags, concerned reasons, directory server URL and the user CRLs
     * chosen per certificate.
     */
    public EnhancedCRLCertStatusManagerParameters parameters;

    /**
     * Any other parameter type, or null, is rejected after the superclass constructor has received
     * it.
     */
    public EnhancedCRLCertStatusManager(CertStatusManagerParameters parameters)
                                                                               throws InvalidAlgorithmParameterException {
        super(parameters);
        if (parameters instanceof EnhancedCRLCertStatusManagerParameters) {
            this.parameters = (EnhancedCRLCertStatusManagerParameters) parameters;
        }
        else
            throw new InvalidAlgorithmParameterException("Parameters must be CRLCertStatusCheckerParameters.");

    }

    /**
     * Always reports usable.
     */
    public boolean engineIsUsable() {
        return true;
    }

    /**
     * Checks the inherited cert field. It returns true for unrevoked or skipped certificates and
     * false for other definite statuses. It throws when the status is undetermined or a required
     * extension is absent.
     */
    public boolean engineIsValid() throws UndeterminedCertStatusException {

        CRLDistPoints crlDistPoints = null;
        BasicConstraints basicConstraints = null;

        // A parse failure is swallowed after Debug, so a malformed BasicConstraints is treated as
        // missing.
        byte[] oid = cert.getExtensionValue("2.5.29.19");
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
        oid = cert.getExtensionValue("2.5.29.31");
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
        // A version 2 certificate with ignoreOldVersionCert true and no user CRLs returns true
        // here. Enabling user-defined CRLs sends it on to the CRL check.
        int version = cert.getVersion();
        if (parameters.isIgnoreOldVersionCert() && (version == 1 || version == 2)
            && !parameters.isUseUserDefinedCRL()) {
            return true;
        }
        // This skip needs a parsed BasicConstraints, so a CA with an unreadable extension is still
        // checked against CRLs.
        if (basicConstraints != null && parameters.isIgnoreCACert() && basicConstraints.isCA()) {
            return true;
        }
        CRLChecker crlChecker = new CRLChecker(cert, parameters.getCrlIssuerManager(), parameters
            .isVerifyCRL(), parameters.isUseDeltaCRL());
        // Every setting is applied to the new checker before getCertStatus runs. Nothing carries
        // over between calls.
        crlChecker.setLookUpCRLWithNoDP(parameters.isLookUpCRLWithNoDP());
        crlChecker.setDefaultDirectoryServerUrl(parameters.getDefaultDirectoryServerUrl());
        // Each concerned reason goes in its own setConcernedReason call. A null array skips this
        // step, and an empty one adds nothing.
        if (parameters.getConcernedReason() != null)
            for (int i = 0; i < parameters.getConcernedReason().length; i++) {
                crlChecker.setConcernedReason(parameters.getConcernedReason()[i]);
            }
        if (parameters.isUseUserDefinedCRL()) {
            // The user CRLs are selected for this certificate rather than shared as one fixed
            // list.
            crlChecker.setUserCRLs(parameters.getUserDefinedCompleteCRLs(cert));
            crlChecker.setUserDeltaCRLs(parameters.getUserDefinedDeltaCRLs(cert));
        }
        try {
            int result = crlChecker.getCertStatus();
            // UNREVOKED gives true, UNDETERMINED throws, and every other code gives false.
            if (result == CertStatusInfo.CERT_STATUS_UNREVOKED) {
                return true;
            } else if (result == CertStatusInfo.CERT_STATUS_UNREVOKED
                || result == CertStatusInfo.CERT_STATUS_UNDETERMINED) {
                throw new UndeterminedCertStatusException("Certificate status cannot be checked.");
            } else {
                return false;
            }
        } catch (CRLException e) {
            // The CRLException is reported through Debug and rethrown wrapped.
            Debug.handleException(e);
            throw new UndeterminedCertStatusException(e);

        }
    }

    /**
     * Applies the same steps to the argument certificate instead of the inherited field.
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
        CRLChecker crlChecker = new CRLChecker(certificate, parameters.getCrlIssuerManager(),
            parameters.isVerifyCRL(), parameters.isUseDeltaCRL());
        crlChecker.setLookUpCRLWithNoDP(parameters.isLookUpCRLWithNoDP());
        crlChecker.setDefaultDirectoryServerUrl(parameters.getDefaultDirectoryServerUrl());
        if (parameters.getConcernedReason() != null)
            for (int i = 0; i < parameters.getConcernedReason().length; i++) {
                crlChecker.setConcernedReason(parameters.getConcernedReason()[i]);
            }
        if (parameters.isUseUserDefinedCRL()) {
            // User CRLs are chosen for the argument certificate, matching the checker built for
            // it.
            crlChecker.setUserCRLs(parameters.getUserDefinedCompleteCRLs(certificate));
            crlChecker.setUserDeltaCRLs(parameters.getUserDefinedDeltaCRLs(certificate));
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
