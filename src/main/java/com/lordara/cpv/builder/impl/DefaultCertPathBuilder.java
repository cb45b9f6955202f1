/*
 * Turns a DefaultCertPathBuilderParameters into a CertPathContext without doing any validation
 * itself. It copies the certificate chain, trust manager, status checker, validation time, check
 * flags and RFC 3280 policy inputs onto a new context, and returns that context for later
 * processing.
 */
package com.lordara.cpv.builder.impl;

import com.lordara.cpv.CertPathContext;
import com.lordara.cpv.builder.CertPathBuilderParameters;
import com.lordara.cpv.builder.CertPathBuilderSpi;
import com.lordara.cpv.manager.CertStatusManager;
import com.lordara.cpv.manager.TrustManager;

import java.security.InvalidAlgorithmParameterException;
import java.security.cert.X509Certificate;

public class DefaultCertPathBuilder extends CertPathBuilderSpi {
	public DefaultCertPathBuilder() {
	}

	public CertPathContext engineBuild(CertPathBuilderParameters cpbParam)
			throws InvalidAlgorithmParameterException {
		// instanceof is false for null as well as for other CertPathBuilderParameters types, so
		// both are rejected here and the cast below cannot throw ClassCastException.
		if ((cpbParam instanceof DefaultCertPathBuilderParameters) != true) {
			throw new InvalidAlgorithmParameterException(
					"Parameters must be DefaultCertPathBuilderParameters.");
		}

		DefaultCertPathBuilderParameters params = (DefaultCertPathBuilderParameters)cpbParam;

		// getCertChain builds a new array from the parameter list, so certificates added to params
		// after this call do not reach this context.
		X509Certificate[] certPath = params.getCertChain();
		TrustManager trustManager = params.getTrustManager();
		CertStatusManager certStatusChecker = params.getCertStatusChecker();

		boolean certStatus = params.isCheckCertStatus();
		boolean certSign = params.isVerifyCertSign();
		boolean ignoreUndeterminedCertStatus = params.isIgnoreUndeterminedCertStatus();

		CertPathContext path = new CertPathContext(certPath);
		path.setTrustManager(trustManager);
		path.setCertStatusChecker(certStatusChecker);
		path.setCurrentTime(params.getCurrentTime());
		path.setCheckCertStatus(certStatus);
		path.setVerifyCertSign(certSign);
		path.setIgnoreUndeterminedCertStatus(ignoreUndeterminedCertStatus);

		// PKIX RFC 3280 선택사항 처리 관련
		path.setInitialAnyPolicyInhibit(params.isInitialAnyPolicyInhibit());
		path.setInitialExplicitPolicy(params.isInitialExplicitPolicy());
		path.setInitialPolicyMappingInhibit(params.isInitialPolicyMappingInhibit());
		path.setUserInitialPolicySet(params.getUserInitialPolicySet());
		// The HSM selection string, "0" unless it was set, is passed through unchanged.
		path.setHSMUseable(params.getHSMSelecte());

		return path;
	}
}
