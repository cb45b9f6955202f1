package com.lordara.cpv;

import com.lordara.cpv.manager.CertStatusManager;
import com.lordara.cpv.manager.TrustManager;

import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;

/**
 * CPV 모듈이 공통적으로 사용하는 정보를 저장하는 클래스입니다.
 */
public class CertPathContext {

	/**
	 * Fields are public and are also reachable through the accessors below, so a value written
	 * directly is the same one the getters return.
	 */
	public Date currentTime;

	/**
	 * Keys of this map make up the user-specified initial-policy-set; the map is held by
	 * reference, not copied.
	 */
	public HashMap userInitialPolicySet;

	/**
	 * When true, the validator starts the policy-mapping counter at 0 instead of chain length plus
	 * one.
	 */
	public boolean initialPolicyMappingInhibit;

	/**
	 * When true, the validator starts the explicit-policy counter at 0 instead of chain length
	 * plus one.
	 */
	public boolean initialExplicitPolicy;

	/**
	 * When true, the validator starts the inhibit-anyPolicy counter at 0 instead of chain length
	 * plus one.
	 */
	public boolean initialAnyPolicyInhibit;

	public boolean checkCertStatus;

	public boolean verifyCertSign;

	public boolean ignoreUndeterminedCertStatus;

	public CertStatusManager certStatusChecker;

	public TrustManager trustManager;

	public String hsmSelecte;

	/**
	 * Expected in end-entity-first order: the validator reverses it so that the last element is
	 * checked against the trust anchor first.
	 */
	public X509Certificate[] certChain;

	/**
	 * CertPathContext 객체를 생성한다.
	 * 
	 * @param certChain
	 */
	public CertPathContext(X509Certificate[] certChain) {
		// The array is stored by reference; later changes by the caller are seen by validation.
		this.certChain = certChain;
	}

	/**
	 * 인증경로를 반환한다.
	 * 
	 * @return 인증경로
	 */
	public X509Certificate[] getCertChain() {
		return certChain;
	}

	/**
	 * 인증서 상태 검증 모듈을 반환한다.
	 * 
	 * @return 인증서 상태 검증 모듈
	 */
	public CertStatusManager getCertStatusChecker() {
		return certStatusChecker;
	}

	/**
	 * CPV 초기값으로 사용될 시간을 반환한다.
	 * 
	 * @return CPV 초기값으로 사용될 시간
	 */
	public Date getCurrentTime() {
		return currentTime;
	}

	/**
	 * HSM 사용여부를 반환합니다.
	 * 
	 * @return HSM 사용여부
	 */
	public String getHSMSelecte() {
		return hsmSelecte;
	}

	/**
	 * 신뢰앵커인증서 관리 모듈을 반환한다.
	 * 
	 * @return 신뢰앵커인증서 관리 모듈
	 */
	public TrustManager getTrustManager() {
		return trustManager;
	}

	/**
	 * user-specified initial-policy-set을 반환한다.
	 * 
	 * @return user-specified initial-policy-set
	 */
	public HashMap getUserInitialPolicySet() {
		return userInitialPolicySet;
	}

	/**
	 * 인증서 폐지 여부 확인을 수행할지 여부를 반환한다(true: 수행, false: 수행 안함)
	 * 
	 * @return 인증서 폐지 여부 확인수행 여부
	 */
	public boolean isCheckCertStatus() {
		return checkCertStatus;
	}

	/**
	 * CertStatusManager를 생성할 수 없는 경우 발생하는 예외를 무시할지 여부(true가 설정되면 예외를 무시함)
	 * 
	 * @return CertsStatusManager 생성 무시 여부
	 */
	public boolean isIgnoreUndeterminedCertStatus() {
		return ignoreUndeterminedCertStatus;
	}

	/**
	 * InhibitAnyPolicy의 Default 값을 획득한다.
	 * 
	 * @return InhibitAnyPolicy의 Default 값
	 */
	public boolean isInitialAnyPolicyInhibit() {
		return initialAnyPolicyInhibit;
	}

	/**
	 * ExplicitPolicy의 Default 값을 획득한다.
	 * 
	 * @return ExplicitPolicy의 Default 값
	 */
	public boolean isInitialExplicitPolicy() {
		return initialExplicitPolicy;
	}

	/**
	 * PolicyMappingInhibit의 Default 값을 획득한다.
	 * 
	 * @return PolicyMappingInhibit의 Default 값
	 */
	public boolean isInitialPolicyMappingInhibit() {
		return initialPolicyMappingInhibit;
	}

	/**
	 * 인증서 서명 검증 여부를 반환한다.
	 * return : 인증서 서명 검증 여부(true: 검증수행, false: 검증안함)
	 * 
	 * @return 인증서 서명 검증 여부
	 */
	public boolean isVerifyCertSign() {
		return verifyCertSign;
	}

	/**
	 * 인증경로를 설정한다.
	 * 
	 * @param certChain
	 */
	public void setCertChain(X509Certificate[] certChain) {
		this.certChain = certChain;
	}

	/**
	 * 인증서 상태 검증 모듈을 설정한다.
	 * 
	 * @param certStatusChecker
	 */
	public void setCertStatusChecker(CertStatusManager certStatusChecker) {
		this.certStatusChecker = certStatusChecker;
	}

	/**
	 * 인증서 폐지 여부 확인을 수행 여부를 결정
	 * 
	 * @param checkCertStatus
	 */
	public void setCheckCertStatus(boolean checkCertStatus) {
		this.checkCertStatus = checkCertStatus;
	}

	/**
	 * CPV 초기값으로 사용될 시간을 설정한다.
	 * 
	 * @param currentTime
	 */
	public void setCurrentTime(Date currentTime) {
		this.currentTime = currentTime;
	}

	/**
	 * HSM 사용여부를 결정
	 * 
	 * @param selecte
	 */
	public void setHSMUseable(String selecte) {
		// The setter name differs from the field and getter names, so a search for either name
		// alone misses this method.
		this.hsmSelecte = selecte;
	}

	/**
	 * CertsStatusManager를 생성할 수 없는 경우 발생하는 예외를 무시할지 여부 설정
	 * 
	 * @param ignoreUndeterminedCertStatus
	 */
	public void setIgnoreUndeterminedCertStatus(boolean ignoreUndeterminedCertStatus) {
		this.ignoreUndeterminedCertStatus = ignoreUndeterminedCertStatus;
	}

	/**
	 * InhibitAnyPolicy의 Default 값을 설정한다.
	 * 
	 * @param initialAnyPolicyInhibit
	 */
	public void setInitialAnyPolicyInhibit(boolean initialAnyPolicyInhibit) {
		this.initialAnyPolicyInhibit = initialAnyPolicyInhibit;
	}

	/**
	 * ExplicitPolicy의 Default 값을 설정한다.
	 * 
	 * @param initialExplicitPolicy
	 */
	public void setInitialExplicitPolicy(boolean initialExplicitPolicy) {
		this.initialExplicitPolicy = initialExplicitPolicy;
	}

	/**
	 * PolicyMappingInhibit의 Default 값을 설정한다.
	 * 
	 * @param initialPolicyMappingInhibit
	 */
	public void setInitialPolicyMappingInhibit(boolean initialPolicyMappingInhibit) {
		this.initialPolicyMappingInhibit = initialPolicyMappingInhibit;
	}

	/**
	 * 신뢰앵커인증서 관리 모듈을 설정한다.
	 * 
	 * @param trustManager
	 */
	public void setTrustManager(TrustManager trustManager) {
		this.trustManager = trustManager;
	}

	/**
	 * user-specified initial-policy-set을 설정한다.
	 * 
	 * @param userInitialPolicySet
	 */
	public void setUserInitialPolicySet(HashMap userInitialPolicySet) {
		this.userInitialPolicySet = userInitialPolicySet;
	}

	/**
	 * 인증서 서명 검증 여부를 설정한다.
	 * 
	 * @param verifyCertSign
	 */
	public void setVerifyCertSign(boolean verifyCertSign) {
		this.verifyCertSign = verifyCertSign;
	}
}
