package com.lordara.cpv.manager;

import com.lordara.cpv.exception.UndeterminedCertStatusException;

import java.security.cert.X509Certificate;
import java.util.HashMap;

/**
 *
 * 인증서의 상태를 체크하기 위하여 각종 매커니즘을 추상화한 클래스 <p>
 * 개발자가 추가로 지원하고 하는 API&#44; 프로토콜들에 대한 사용자 정의 구현제를 추가하는 경우&#44; 본 클래스를 상속하여 engineIsValid()&#44; engineIsUsable() 메서드를 구현할 필수가 있다.<p>
 *
 */

/******************************************************
 * 상태체크에 사용하고 하는 프로토콜&#44; API가 이외가 경우
 * 본 클래스를 상속하여 상태체크 기능을 구현한다.
 * <p>
 * 만일 같이 사용하고 하는 프로토콜이 지원되지 않는 경우에는
 * 본 클래스를 상속하여 engineIsValid()와 engineIsUsable() 을 구현한다.
 *
 * @see com.lordara.cpv.manager.CertStatusManagerSpi
 */

public abstract class CertStatusManagerSpi {

	/******************************************************
	 * 생성자
	 *
	 */
	public CertStatusManagerSpi() {};
	/******************************************************
	 * 생성자: 사용자 구현 클려스 파라미터 로딩용 생성자
	 *
	 * @param param - 사용자 CertStatusManagerSpi 클래스의 생성자에 전달되는 파라미터
	 *
	 */
	public CertStatusManagerSpi(CertStatusManagerParameters param){}

	/******************************************************
	 * 유효성 체크를 신행한 결과를 통해 사용하여도 되는지를 확인하는 메서드
	 * <br>
	 * @return 인증서 상태 체크 수행 결과에 대한 사용 여부 유무 (boolean)
	 *
	 */
	public abstract boolean engineIsUsable();

	/******************************************************
	 * engineSetCertificate() 매서드를 통해 사전에 설정이 완료된 인증서에 대해
	 * 인증서 상태 체크 - 유효성 - 신행 메서드
	 * <br>
	 * @return 유효성 체크 수행 결과(boolean)
	 * @throws UndeterminedCertStatusException 인증서 상태 체크를 수행할 수 없는 경우
	 *
	 */
	public abstract boolean engineIsValid() throws UndeterminedCertStatusException;

	/******************************************************
	 * 유효성 체크를 신행할 인증서를 engineIsValid() 매서드 파라미터로
	 * 넣어 유효성을 확인하는 메서드
	 * <br>
	 * @param cert - 유효성 체크 수행 인증서
	 * @return 유효성 체크 수행 결과(boolean)
	 * @throws UndeterminedCertStatusException 인증서 상태 체크를 수행할 수 없는 경우
	 *
	 */
	public abstract boolean engineIsValid(X509Certificate cert) throws UndeterminedCertStatusException;

	/******************************************************
	 * 상태체크를 신행할 인증서를 engineSetCertificate를 통해 세팅할때
	 * 사용되는 메서드
	 * <br>
	 * @param cert - 유효성 체크 수행 인증서
	 *
	 */
	public void engineSetCertificate(X509Certificate cert) {
		// engineIsValid() with no argument checks this stored certificate, so set it first.
		this.cert = cert;
	}

	/******************************************************
	 * 인증서의 서비스 제공에 대한 유효시간(ValidatePeriod)이 초과했는지에 대한 여부
	 * 를 파악해서 결과를 반환하는 메서드
	 * <br>
	 * @return 유효시간 초과 여부(boolean)
	 */
	public boolean engineIsInefficacy(){
		// Returns whatever value a subclass has put in inefficacy; it starts as false.
		return inefficacy;
	}

	/******************************************************
	 * CPV 오류 메시지 전달 메서드
	 * 예외 메시지를 전달함
	 * <br>
	 * @return 예외메시지
	 */
	public String getErrorMessage(){
		// Stays null until a subclass sets errorMessage.
		return errorMessage;
	}

	/******************************************************
	 * 상태 체크 결과가 저장되는 해쉬맵을 전달하는 메서드
	 * <br>
	 * @return 상태 체크 결과가 저장되는 해쉬맵
	 */
	public HashMap getResultInfo(){
		// Returns the live map itself, so callers and the subclass see each other's changes to it.
		return resultInfo;
	}


	/**
	 * These fields are public, so callers and subclasses can read and change them directly.
	 */
	public X509Certificate cert = null;
	/**
	 * Starts as true, so the manager counts as usable until a subclass clears it.
	 */
	public boolean usable = true;
	public String errorMessage = null;
	public boolean inefficacy = false;
	public String clientInfo = null;
	public String req_URI = null;
	/**
	 * Created once per instance and never replaced here, so results from several checks build up
	 * in the same map unless it is cleared.
	 */
	public HashMap resultInfo = new HashMap();


}
