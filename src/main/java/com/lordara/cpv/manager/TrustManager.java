package com.lordara.cpv.manager;

import com.lordara.cpv.manager.impl.DefaultTrustManager;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * TrustManager 클래스는 검증에 필요한 발급자 인증서 및 신뢰하는 인증서를 가져오는 역할을 수행한다.<P>
 * @see com.lordara.cpv.manager.TrustManagerSpi
 * @see com.lordara.cpv.manager.impl.DefaultTrustManager
 */
public class TrustManager {
	/**주어진 TrustManagerSpi로 인스턴스를 생성한다&#46;<p>
	 */
	public TrustManager(TrustManagerSpi provider){
		// All lookups are passed on to this provider, so it must not be null.
		this.provider = provider;
	}

	/**
	 * Default TrustManager 인스턴스 생성 및 각종 파라미터 설정한다&#46;<p>
	 * @return TrustManager Default TrustManager class instance
	 * @throws NoSuchAlgorithmException algorithm이 null도 "Default"도 아닌 경우
	 */
	public static TrustManager getInstance(String algorithm, TrustManagerParameters param)
	throws NoSuchAlgorithmException, InvalidAlgorithmParameterException{
		// A null algorithm falls back to the default engine. The name check is case-sensitive, so
		// "default" is rejected.
		if(algorithm==null||algorithm.equals("Default"))
			return new TrustManager(new DefaultTrustManager(param));
		else
			throw new NoSuchAlgorithmException("TrustManager : Algorithm "+algorithm+" does not exist.");
	}
	/**
	 * 신뢰하는 인증서 목록을 가져온다&#46;<p>
	 * @return 신뢰하는 인증서 목록<p>
	 */
	public List getTurstedCertificate(){
		// Returns exactly what the provider gives back; no copy is made here.
		return provider.engineGetTurstedCertificate();

	}
	/**
	 * CRL의 발급자 인증서를 찾는다&#46;<P>
	 * @param crl 발급자를 찾을 CRL
	 * @return 발급자 인증서<p>
	 */
	public X509Certificate findIssuerCert(X509CRL crl){
		// Whether the result can be null when no issuer is found is up to the provider.
		return provider.engineFindIssuerCert(crl);
	}
	/**
	 * 인증서의 발급자 인증서를 찾는다&#46;<P>
	 * @param cert 발급자를 찾을 인증서
	 * @return 발급자 인증서<p>
	 */
	public X509Certificate findIssuerCert(X509Certificate cert){
		return provider.engineFindIssuerCert(cert);
	}

	/**
	 * Public and not final, so the provider can be swapped after the manager is built.
	 */
	public TrustManagerSpi provider;


}
