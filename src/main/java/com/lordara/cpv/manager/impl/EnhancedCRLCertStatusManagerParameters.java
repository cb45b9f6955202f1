/*
 * Holds the settings of a CRL-based status check as plain fields with getters and setters: boolean
 * switches, a TrustManager, a directory URL string and an int array of reasons. User-supplied
 * complete and delta CRLs are kept per certificate in two maps, filled by the add methods and read
 * back through getters that never return null.
 */
package com.lordara.cpv.manager.impl;

import com.lordara.cpv.manager.CertStatusManagerParameters;
import com.lordara.cpv.manager.TrustManager;
import com.lordara.x509.CRLs;

import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.HashMap;

public class EnhancedCRLCertStatusManagerParameters implements CertStatusManagerParameters {

    public TrustManager crlIssuerManager;

    public boolean verifyCRL = false;

    public boolean lookUpCRLWithNoDP;

    public boolean useDeltaCRL;

    public boolean useUserDefinedCRL;

    /**
     * Both ignore flags default to true, while every other boolean field starts false.
     */
    public boolean ignoreOldVersionCert = true;

    public boolean ignoreCACert = true;

    public String defaultDirectoryServerUrl;

    /**
     * Stored and returned by reference, so the caller's array and this field stay shared.
     */
    public int[] concernedReason;

    /**
     * Keyed by X509Certificate, whose equals compares encoded forms, so an equal certificate
     * object finds the same entry; each value is a CRLs collection.
     */
    public HashMap userDefinedCompleteCRLs = new HashMap();

    public HashMap userDefinedDeltaCRLs = new HashMap();

    /**
     * Creates and stores an empty CRLs the first time a certificate is seen, then appends, so
     * repeated calls accumulate CRLs under one key.
     */
    public void addUserDefinedCompleteCRL(X509Certificate cert, X509CRL crl) {
        CRLs crls = (CRLs) userDefinedCompleteCRLs.get(cert);
        if (crls == null) {
            crls = new CRLs();
            userDefinedCompleteCRLs.put(cert, crls);
        }
        crls.add(crl);
    }

    public void addUserDefinedDeltaCRLs(X509Certificate cert, X509CRL crl) {
        CRLs crls = (CRLs) userDefinedDeltaCRLs.get(cert);
        if (crls == null) {
            crls = new CRLs();
            userDefinedDeltaCRLs.put(cert, crls);
        }
        crls.add(crl);
    }
    
    public int[] getConcernedReason() {
        return concernedReason;
    }

    public TrustManager getCrlIssuerManager() {
        return this.crlIssuerManager;
    }

    public String getDefaultDirectoryServerUrl() {
        return this.defaultDirectoryServerUrl;
    }

    /**
     * For an unknown certificate, returns a new empty CRLs that is not stored, so adding to it
     * registers nothing.
     */
    public CRLs getUserDefinedCompleteCRLs(X509Certificate cert) {
        CRLs crls = (CRLs) userDefinedCompleteCRLs.get(cert);
        if (crls != null)
            return crls;
        return new CRLs();
    }

    public CRLs getUserDefinedDeltaCRLs(X509Certificate cert) {
        CRLs crls = (CRLs) userDefinedDeltaCRLs.get(cert);
        if (crls != null)
            return crls;
        return new CRLs();
    }

    public boolean isIgnoreCACert() {
        return ignoreCACert;
    }

    public boolean isIgnoreOldVersionCert() {
        return ignoreOldVersionCert;
    }

    public boolean isLookUpCRLWithNoDP() {
        return lookUpCRLWithNoDP;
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

    public void setConcernedReason(int[] concernedReason) {
        this.concernedReason = concernedReason;
    }

    public void setCrlIssuerManager(TrustManager crlIssuerManager) {
        this.crlIssuerManager = crlIssuerManager;
    }

    public void setDefaultDirectoryServerUrl(String defaultDirectoryServerUrl) {
        this.defaultDirectoryServerUrl = defaultDirectoryServerUrl;
    }

    public void setIgnoreCACert(boolean ignoreCACert) {
        this.ignoreCACert = ignoreCACert;
    }

    public void setIgnoreOldVersionCert(boolean ignoreOldVersionCert) {
        this.ignoreOldVersionCert = ignoreOldVersionCert;
    }

    public void setLookUpCRLWithNoDP(boolean lookUpCRLWithNoDP) {
        this.lookUpCRLWithNoDP = lookUpCRLWithNoDP;
    }

    public void setUseDeltaCRL(boolean useDeltaCRL) {
        this.useDeltaCRL = useDeltaCRL;
    }

    public void setUseUserDefinedCRL(boolean useUserDefinedCRL) {
        this.useUserDefinedCRL = useUserDefinedCRL;
    }

    /**
     * Replaces the whole map, which must be non-null and map certificates to CRLs values, because
     * the add and get methods cast and dereference it.
     */
    public void setUserDefinedCompleteCRLs(HashMap userDefinedCompleteCRLs) {
        this.userDefinedCompleteCRLs = userDefinedCompleteCRLs;
    }

    public void setUserDefinedDeltaCRLs(HashMap userDefinedDeltaCRLs) {
        this.userDefinedDeltaCRLs = userDefinedDeltaCRLs;
    }

    public void setVerifyCRL(boolean verifyCRL) {
        this.verifyCRL = verifyCRL;
    }
}
