/*
 * Mutable input holder for DefaultCertPathBuilder: callers add certificates and policies, set
 * managers and flags, then pass it to engineBuild, which reads each value through the getters.
 * Defaults: status checking and signature verification on, undetermined status not ignored,
 * explicit policy required, no policy inhibits, and the validation time taken when the object is
 * created. Every field is public, so values can also be changed directly, bypassing the setters.
 */
package com.lordara.cpv.builder.impl;

import com.lordara.asn1.ASN1OID;
import com.lordara.cpv.builder.CertPathBuilderParameters;
import com.lordara.cpv.manager.CertStatusManager;
import com.lordara.cpv.manager.TrustManager;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class DefaultCertPathBuilderParameters implements CertPathBuilderParameters {
	/**
	 * Raw list whose insertion order becomes the chain order. Each element must be an
	 * X509Certificate, or the typed toArray in getCertChain throws ArrayStoreException.
	 */
	public ArrayList certChain = new ArrayList();
	public TrustManager trustManager;
	public CertStatusManager certStatusChecker;
	public boolean checkCertStatus;
	public boolean verifyCertSign;
	public boolean ignoreUndeterminedCertStatus;
	/**
	 * Captured at construction, not at build time, so a reused parameters object keeps validating
	 * at its creation moment unless setCurrentTime is called.
	 */
	public Date currentTime = new Date();

	// PKIX RFC 3280 선택사항 처리 파라미터들
	public HashMap userInitialPolicySet = new HashMap();
    public boolean initialAnyPolicyInhibit = false;
    public boolean initialExplicitPolicy = true;
    public boolean initialPolicyMappingInhibit = false;
    /**
     * Read through getHSMSelecte and handed to the context's setHSMUseable.
     */
    public String hsmSelection = "0";

	public DefaultCertPathBuilderParameters() {
		checkCertStatus = true;
		verifyCertSign = true;
		ignoreUndeterminedCertStatus = false;
	}

	public void addCert(X509Certificate cert) {
		certChain.add(cert);
	}

	// PKIX RFC 3280 선택사항 처리
	public void addUserInitialPolicy(ASN1OID policy) {
		userInitialPolicySet.put(policy, policy);
	}

	public void addUserInitialPolicy(String policy) {
		// The dotted string is turned into an ASN1OID so both overloads store the same key type.
		ASN1OID policyFormat = new ASN1OID(policy);
		userInitialPolicySet.put(policyFormat, policyFormat);
	}

	public X509Certificate[] getCertChain() {
		// Returns a fresh array on each call, zero-length when no certificates were added.
		return (X509Certificate[])certChain.toArray(new X509Certificate[0]);
	}

	/**
	 * Returns the live list, so changes made through it show up in later getCertChain calls.
	 */
	public ArrayList getCertChainList() {
		return certChain;
	}

	public CertStatusManager getCertStatusChecker() {
		return certStatusChecker;
	}

	public Date getCurrentTime() {
		return currentTime;
	}

	public String getHSMSelecte() {
		return hsmSelection;
	}

	public TrustManager getTrustManager() {
		return trustManager;
	}

	// PKIX RFC 3280 선택사항 처리
	public HashMap getUserInitialPolicySet() {
		return userInitialPolicySet;
	}

	public boolean isCheckCertStatus() {
		return checkCertStatus;
	}

	public boolean isIgnoreUndeterminedCertStatus() {
		return ignoreUndeterminedCertStatus;
	}

	// PKIX RFC 3280 선택사항 처리
	public boolean isInitialAnyPolicyInhibit() {
		return initialAnyPolicyInhibit;
	}

	public boolean isInitialExplicitPolicy() {
		return initialExplicitPolicy;
	}

	public boolean isInitialPolicyMappingInhibit() {
		return initialPolicyMappingInhibit;
	}

	public boolean isVerifyCertSign() {
		return verifyCertSign;
	}

	/**
	 * Appends rather than replaces: calling it twice with the same array doubles the chain, and
	 * null leaves the chain unchanged.
	 */
	public void setCertChain(X509Certificate[] cert) {
		if (cert == null) {
			return;
		}

		for (int i = 0; i < cert.length; i++) {
			certChain.add(cert[i]);
		}
	}

	public void setCertChainList(ArrayList cert) {
		// Stores the caller's list without copying, so both sides share it; passing null makes
		// later addCert or getCertChain calls throw NullPointerException.
		certChain = cert;
	}

	public void setCertStatusChecker(CertStatusManager checker) {
		certStatusChecker = checker;
	}

	public void setCheckCertStatus(boolean checkCertStatus) {
		this.checkCertStatus = checkCertStatus;
	}

	public void setCurrentTime(Date currentTime) {
		this.currentTime = currentTime;
	}

	public void setHSMUseable(String hsmUseable) {
		hsmSelection = hsmUseable;
	}

	public void setIgnoreUndeterminedCertStatus(boolean ignore) {
		this.ignoreUndeterminedCertStatus = ignore;
	}

	// PKIX RFC 3280 선택사항 처리
	public void setInitialAnyPolicyInhibit(boolean initialAnyPolicyInhibit) {
		this.initialAnyPolicyInhibit = initialAnyPolicyInhibit;
	}

	public void setInitialExplicitPolicy(boolean initialExplicitPolicy) {
		this.initialExplicitPolicy = initialExplicitPolicy;
	}

	public void setInitialPolicyMappingInhibit(boolean initialPolicyMappingInhibit) {
		this.initialPolicyMappingInhibit = initialPolicyMappingInhibit;
	}

	public void setTrustManager(TrustManager trustManager) {
		this.trustManager = trustManager;
	}

	// PKIX RFC 3280 선택사항 처리
	public void setUserInitialPolicySet(HashMap userInitialPolicySet) {
		// Shares the caller's map; passing null makes a later addUserInitialPolicy throw
		// NullPointerException.
		this.userInitialPolicySet = userInitialPolicySet;
	}

	public void setVerifyCertSign(boolean verifyCertSign) {
		this.verifyCertSign = verifyCertSign;
	}
}
