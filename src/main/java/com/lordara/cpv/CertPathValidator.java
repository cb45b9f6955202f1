/*
 * Validates a certificate chain against a trust anchor and returns the outcome. It reverses the
 * chain, looks up the anchor through the context's TrustManager, and seeds an anchor
 * CertChainEntry with a root anyPolicy node, name constraints, policy counters and the anchor's
 * key. It then builds one entry per certificate and passes each entry the one before it, so the
 * entries must run in chain order. The result holds the policy tree root, the final working public
 * key and the anchor certificate.
 */
package com.lordara.cpv;

import com.lordara.asn1.useful.Name;
import com.lordara.cpv.exception.InvalidTrustAnchorException;
import com.lordara.cpv.exception.PathValidateException;
import com.lordara.cpv.manager.TrustManager;
import com.lordara.cpv.util.Debug;
import com.lordara.x509.extensions.CertificatePolicies;
import com.lordara.x509.extensions.GeneralSubTrees;
import com.lordara.x509.extensions.PolicyInfo;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.HashSet;

/**
 * 인증경로를 구성하는 인증서의 집합에 대하여 인증경로 검증을 수행한다.
 */
public class CertPathValidator {
	public CertPathContext certPathContext;

	/**
	 * CertPathValidator 객체를 생성한다.
	 * 
	 * @param certPathContext
	 *            CPV 모듈이 공통적으로 사용하는 정보
	 */
	public CertPathValidator(CertPathContext certPathContext) {
		this.certPathContext = certPathContext;
	}

	/**
	 * 인증경로를 구성하는 인증서의 집합에 대하여 인증경로 검증을 수행한다.
	 * 
	 * @return 인증경로 검증 결과
	 * @exception PathValidateException
	 */
	public CertPathValidateResult validate() throws PathValidateException {
		X509Certificate[] certChain = certPathContext.getCertChain();

		// The context chain is reversed into certs so that validation starts next to the trust
		// anchor; with n = 3, certs[0] is certChain[2] and certs[2] is certChain[0].
		X509Certificate[] certs = new X509Certificate[certChain.length];

		for (int i = 0; i < certChain.length; i++) {
			certs[i] = certChain[certChain.length - i - 1];
		}

		int n = certChain.length; // from trust-anchor to end entity.

		TrustManager trustManager = certPathContext.getTrustManager();
		if (trustManager == null)
			throw new InvalidTrustAnchorException(
					"Trust anchor manager does not exist.");

		// The anchor is whichever certificate the TrustManager reports as the issuer of certs[0];
		// a null result ends validation.
		X509Certificate trustAnchor = trustManager.findIssuerCert(certs[0]);
		if (trustAnchor == null)
			throw new InvalidTrustAnchorException(
					"Proper trust anchor does not exist.");

		CertChainEntry currEntry = new CertChainEntry(0, certPathContext,
				trustAnchor, n);

		Name workingIssuerName = new Name(trustAnchor.getSubjectDN().getName());
		PublicKey workingPublicKey = trustAnchor.getPublicKey();

		// The root node has no parent and is valid for anyPolicy, which lets the result later
		// reach it through getRootNode from any surviving node.
		PolicyNode node = new PolicyNode();
		node.setParent(null);
		node.setValidPolicy(CertificatePolicies.anyPolicy);
		node.setCritical(false);
		node.addExpectedPolicy(PolicyInfo.anyPolicy);

		currEntry.addValidPolicy(node);

		GeneralSubTrees permittedNames = GeneralSubTrees.getWidestSubTrees();
		currEntry.setPermittedSubTrees(permittedNames);

		GeneralSubTrees excludedNames = new GeneralSubTrees();
		currEntry.setExcludedSubTrees(excludedNames);

		// A set initial flag starts the counter at 0; otherwise it starts at n + 1, which is 4
		// when n = 3.
		if (certPathContext.isInitialExplicitPolicy()) {
			currEntry.setExplicitPolicy(0);
		} else {
			currEntry.setExplicitPolicy(n + 1);
		}

		if (certPathContext.isInitialAnyPolicyInhibit()) {
			currEntry.setInhibitAnyPolicy(0);
		} else {
			currEntry.setInhibitAnyPolicy(n + 1);
		}

		if (certPathContext.isInitialPolicyMappingInhibit()) {
			currEntry.setPolicyMapping(0);
		} else {
			currEntry.setPolicyMapping(n + 1);
		}

		currEntry.setMaxPathLength(n);

		currEntry.setWorkingIssuerName(workingIssuerName);
		currEntry.setWorkingPublicKey(workingPublicKey);
		currEntry.setWorkingPublicKeyAlgorithm(null);
		currEntry.setWorkingPublicKeyParameters(null);

		if (Debug.isDebug())
			System.out.println(currEntry.toString());

		CertChainEntry anchorEntry = currEntry;
		CertChainEntry prevEntry = currEntry;
		currEntry = null;

		// Entries other than the last call prepare to hand state on to the next entry, while the
		// last calls wrapUp and breaks, leaving currEntry on the end certificate.
		for (int i = 0; i < n; i++) {
			currEntry = new CertChainEntry(i, certPathContext, certs[i], n);
			currEntry.process(prevEntry);
			if (i != n - 1) {
				currEntry.prepare();
				if (Debug.isDebug())
					System.out.println(currEntry.toString());
			} else {
				currEntry.wrapUp();
				if (Debug.isDebug())
					System.out.println(currEntry.toString());
				break;
			}
			prevEntry = currEntry;
		}

		CertPathValidateResult result = new CertPathValidateResult();

		if (currEntry == null) {
			throw new PathValidateException(
					"an error occurred during the certificate path validation.");
		}

		// Any node of the final valid policy set leads to the same root; a null or empty set gives
		// a null policy tree.
		HashSet validPolicyTree = currEntry.getValidPolicySet();
		if (validPolicyTree != null && validPolicyTree.size() > 0) {
			PolicyNode p = (PolicyNode) validPolicyTree.iterator().next();
			result.setPolicyTree(p.getRootNode());
		} else {
			result.setPolicyTree(null);
		}

		result.setPublicKey(currEntry.getWorkingPublicKey());
		result.setTrustAnchorCert(anchorEntry.getCert());

		return result;
	}
}
