package com.lordara.cpv;

import java.security.PublicKey;
import java.security.cert.X509Certificate;

/**
 * RFC3280에서 정의한 Required Path Processing을 Inputs와 Outputs 으로 구분하고 Outputs
 * 값을 일관된 형태로 유지하기 위해서 정의된 클래스 Path Validation Outputs - valid_policy_tree - 인증경로 상의
 * 인증서들에 대한 policy의(policy qualifier 포함) 집합을 Tree 형태로 나타냄 - working_public_key -
 * 검증하고자 하는 인증서의 공개키를 포함 - working_public_key_algorithm - working_public_key의 알고리즘
 * ID를 포함 - working_public_key_parameters - working_public_key의 알고리즘 매개변수를 포함
 * - trust_anchor_info - 모든 정보를 알고 있는 시작점이 되는 인증서 정보를 포함 예) DN
 * 
 * - CertPathValidateResult 클래스는 working_public_key, working_public_key_algorithm
 * working_public_key_parameters을 공개키(publicKey)로 합쳐서 다루며 이 값은
 * 공개키(java.security.PublicKey) 클래스를 담는다. 또한 trust_anchor_info는 일종의 인증서이므로
 * 인증서(java.security.cert.X509Certificate) 클래스를 응용하여 다루도록 한다.
 */
public class CertPathValidateResult {

	/**
	 * Root of the valid policy tree, or null when no valid policy remains after processing.
	 */
	public PolicyNode policyTree;

	/**
	 * The working public key, with its algorithm and parameters kept inside the PublicKey object
	 * rather than as separate outputs.
	 */
	public PublicKey publicKey;

	/**
	 * The trust anchor is kept as an X509Certificate, so its DN and key come from that
	 * certificate.
	 */
	public X509Certificate trustAnchorCert;

	/**
	 * CertPathValidateResult 객체를 생성한다.
	 * 
	 * @param policyTree
	 * @param publicKey
	 * @param trustAnchorCert
	 */
	public CertPathValidateResult(PolicyNode policyTree, PublicKey publicKey, X509Certificate trustAnchorCert) {
		this.policyTree = policyTree;
		this.publicKey = publicKey;
		this.trustAnchorCert = trustAnchorCert;
	}

	/**
	 * 빈 CertPathValidateResult 객체를 생성한다.
	 * 
	 */
	public CertPathValidateResult() {
	}

	/**
	 * 항상 null을 반환한다.
	 * 
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() {
		// Returns null instead of a copy, so callers cannot use clone to duplicate a result.
		return null;
	}
	
	/**
	 * 인증서가 속한 경로에 대한 정책 정보를 반환한다.
	 * 
	 * @return 인증서가 속한 경로에 대한 정책 정보
	 */
	public PolicyNode getPolicyTree() {
		return this.policyTree;
	}

	/**
	 * 인증서의 공개키를 반환한다.
	 * 
	 * @return 인증서의 공개키
	 */
	public PublicKey getPublicKey() {
		return this.publicKey;
	}

	/**
	 * 인증서가 속한 경로의 신뢰앵커인증서를 반환한다.
	 * 
	 * @return 인증서가 속한 경로의 신뢰앵커인증서
	 */
	public X509Certificate getTrustAnchorCert() {
		return this.trustAnchorCert;
	}

	/**
	 * 인증서가 속한 경로에 대한 정책 정보를 설정한다.
	 * 
	 * @param policyTree
	 */
	public void setPolicyTree(PolicyNode policyTree) {
		this.policyTree = policyTree;
	}

	/**
	 * 인증서의 공개키를 설정한다.
	 * 
	 * @param publicKey
	 */
	public void setPublicKey(PublicKey publicKey) {
		this.publicKey = publicKey;
	}

	/**
	 * 인증서가 속한 경로의 신뢰앵커인증서를 설정한다.
	 * 
	 * @param trustAnchorCert
	 */
	public void setTrustAnchorCert(X509Certificate trustAnchorCert) {
		this.trustAnchorCert = trustAnchorCert;
	}

	/**
	 * 항상 null을 반환한다.
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Returns null, so string concatenation prints "null" and a direct call on the returned
		// value throws NullPointerException.
		return null;
	}
}
