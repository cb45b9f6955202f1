package com.lordara.cpv.manager.impl;

import com.lordara.cpv.manager.CertStatusManagerParameters;
import com.lordara.cpv.manager.TrustManager;
import com.lordara.x509.CRLs;

/**
 * Settings of the CRL status provider (the CRL store itself is configured through CRLManager).
 */
public class CRLCertStatusManagerParameters implements CertStatusManagerParameters {

    public TrustManager crlIssuerManager;

    public boolean verifyCRL = false;

    public boolean useDeltaCRL;

    public boolean useUserDefinedCRL;

    public boolean ignoreOldVersionCert = true;

    public boolean ignoreCACert = true;

    public CRLs userDefinedCompleteCRLs = new CRLs();

    public CRLs userDefinedDeltaCRLs = new CRLs();

    public TrustManager getCrlIssuerManager() {
        return this.crlIssuerManager;
    }

    public CRLs getUserDefinedCompleteCRLs() {
        return userDefinedCompleteCRLs;
    }

    public CRLs getUserDefinedDeltaCRLs() {
        return userDefinedDeltaCRLs;
    }

    public boolean isIgnoreCACert() {
        return ignoreCACert;
    }

    public boolean isIgnoreOldVersionCert() {
        return ignoreOldVersionCert;
    }

    public boolean isUseDeltaCRL() {
        return useDeltaCRL;
    }

    public boolean isUseUserDefinedCRL() {
        return useUserDefinedCRL;
    }

    public boolean isVerifyCRL() {
        return verifyCRL;
    }
}
