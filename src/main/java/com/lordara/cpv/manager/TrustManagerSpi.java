package com.lordara.cpv.manager;

import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * TrustManagerSpi 클래스는 검증에 필요한 발급자 인증서 및 신뢰하는 인증서를 가져오는 역할을 수행한다.<P>
 * 이 클래스를 상속하여 엔진을 구현한다.<P>
 */
public abstract class TrustManagerSpi {
	/**
	 * Subclasses pick either constructor; neither one does anything here.
	 */
	public TrustManagerSpi(){}
	/**사용자 구현 클래스 파라미터 로딩용 생성자<p>
	 * @param param - 사용자 TrustManagerSpi 클래스의 생성자에 전달되는 파라미터
	 */
	public TrustManagerSpi(TrustManagerParameters param){

	}
	/**
	 * CRL의 발급자 인증서를 찾는다&#46;<p>
	 * @param crl 발급자를 찾을 CRL
	 * @return 발급자 인증서<p>
	 */
	public abstract X509Certificate engineFindIssuerCert(X509CRL crl);
	/**
	 * 인증서의 발급자 인증서를 찾는다&#46;<p>
	 * @param cert 발급자를 찾을 인증서
	 * @return 발급자 인증서<p>
	 */
	public abstract X509Certificate engineFindIssuerCert(X509Certificate cert);
	/**
	 * 신뢰하는 인증서 목록을 가져온다&#46;<p>
	 * @return 신뢰하는 인증서 목록<p>
	 */
	public abstract List engineGetTurstedCertificate();
}
