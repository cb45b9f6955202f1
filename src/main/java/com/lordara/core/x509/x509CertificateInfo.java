package com.lordara.core.x509;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.AnotherName;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.GeneralNames;
import com.lordara.asn1.useful.Name;
import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.core.INISAFECore;
import com.lordara.core.crypto.CryptoVerification;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.crypto.INISignature;
import com.lordara.core.exception.INICoreException;
import com.lordara.core.util.LogUtil;
import com.lordara.cpv.CertPathValidateResult;
import com.lordara.cpv.crl.manager.CRLManager;
import com.lordara.cpv.exception.UndeterminedCertStatusException;
import com.lordara.cpv.manager.CertStatusManager;
import com.lordara.cpv.manager.CertStatusManagerParameters;
import com.lordara.cpv.manager.impl.CRLCertStatusManagerParameters;
import com.lordara.cpv.manager.impl.OCSPGDCertStatusManagerParameters;
import com.lordara.cpv.manager.impl.OPPRACertStatusManagerParameters;
import com.lordara.cpv.manager.impl.VFSVRCertStatusManagerParameters;
import com.lordara.cpv.wrapper.CPVWrapper;
import com.lordara.pki.util.ArrayComparator;
import com.lordara.pki.util.Base64Util;
import com.lordara.pki.util.Hex;
import com.lordara.x509.X509CRLImpl;
import com.lordara.x509.extensions.AccessDescription;
import com.lordara.x509.extensions.AuthorityInfoAccess;
import com.lordara.x509.extensions.AuthorityKeyIdentifier;
import com.lordara.x509.extensions.CRLDistPoints;
import com.lordara.x509.extensions.CertificatePolicies;
import com.lordara.x509.extensions.DistPoint;
import com.lordara.x509.extensions.ExtKeyUsage;
import com.lordara.x509.extensions.PolicyInfo;
import com.lordara.x509.extensions.SubjectAltName;
import com.lordara.x509.extensions.SubjectKeyIdentifier;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchProviderException;
import java.security.cert.CRLException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * 인증서 관련 클래스
 *
 */
public class x509CertificateInfo extends CryptoVerification {

	/* 인증서 시작 문자열 */
	public static final String PEM_BEGIN_CERTIFICATE = "-----BEGIN CERTIFICATE-----";

	/* 인증서 끝 문자열 */
	public static final String PEM_END_CERTIFICATE	 = "-----END CERTIFICATE-----";
	
	public static String certPoliciesOid = "2.5.29.32";

	public static String certOID;
	public static String x509Extnull ="";
	public static StringBuffer sbufTxt = new StringBuffer();
	public static StringBuffer sbufOid = new StringBuffer();
	public ASN1OID policyID = null;
	public VIDUserInfo userInfo = null;
	public VID vid = null;
	public AlgorithmID hashAlgorithmID = null;
	public char[] idNumber = null;
	public byte[] vidRandom = null;
	public byte[] twiceHash = null;
	public byte[] hashedVid = null;
	private String checkedCertOID = null;

	/**
	 * 인증서를 PEM 형식의 문자열로 변환한다.
	 * @param	certificate	{@link java.security.cert.X509Certificate} 객체
	 * @return	PEM 형식의 문자열
	 * @exception	IOException
	 * @exception	CertificateEncodingException
	 */
	public static String X509CertificateToPem(X509Certificate certificate) throws IOException, CertificateEncodingException {
		String certStr = X509CertificateToStr(certificate);
		if(certStr == null || certStr.equals(""))
			throw new CertificateEncodingException("인증서 변환(PEM) 중에 오류가 발생했습니다.");
		return PEM_BEGIN_CERTIFICATE + "\n" + certStr + "\n" + PEM_END_CERTIFICATE;
	}

	/**
	 * 인증서를 문자열로 변환한다.
	 * @param certificate	{@link java.security.cert.X509Certificate} 객체
	 * @return Base64로 인코딩된 인증서 문자열
	 * @exception	IOException
	 * @exception	CertificateEncodingException
	 */
	public static String X509CertificateToStr(X509Certificate certificate) throws IOException, CertificateEncodingException {
		byte[] out = Base64Util.encode(certificate.getEncoded(), false);
		return new String(out);
	}

	public static String binraryCert( String pemCert) throws Exception {
		String binCert;

		try {
			INISAFECore.CoreLogger(INISAFECore.DEBUG, "pemCert: " + pemCert);
			int idx = pemCert.indexOf(PEM_BEGIN_CERTIFICATE);
			int iex = pemCert.indexOf(PEM_END_CERTIFICATE);

			// The body is cut from just after the BEGIN marker, wherever it starts. Any surrounding
			// newlines are kept, and input without both markers is returned unchanged.
			if (idx >= 0 && iex >= 0)
				binCert = pemCert.substring(idx + PEM_BEGIN_CERTIFICATE.length(),
											pemCert.indexOf(PEM_END_CERTIFICATE));
			else
				binCert = pemCert;
		}
		catch (Exception e) {
			INISAFECore.CoreLogger(INISAFECore.ERROR, "Pem type인증서를 바이너리로 바꾸는중 에러가 발생하였습니다.");
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new Exception("an error occurred during converting the PEM certificate into binary format.");
		}

		return binCert;
	}
		
	/**
	 * @param transResultServerURL value is not used
	 */
	public static Hashtable checkCertStatus(String transResultServerURL, String[] options, String[] optionFiles, String certOIDs, X509Certificate x509cert, String vDirNo, String vUserNumber, String sProxyValue )throws INICoreException {
		
		X509Certificate cert;
		CertStatusManager certStatus = null;
		Hashtable retHashTable = new Hashtable();

		for(int i=0; i<options.length; i++) {
			String scsKey = options[i];
			// 설정 파일이 부족하면 마지막 설정 파일을 사용한다.
			String scsPath = optionFiles[optionFiles.length-1]; if(optionFiles.length > i) scsPath = optionFiles[i];
			
			try{
				CertStatusManagerParameters parameters;
				if (scsKey.equals("CRL")) {
					// crl provider 선언
					CRLManager.setStoreManagerConfigPath(scsPath);
					parameters = new CRLCertStatusManagerParameters();
					certStatus = CertStatusManager.getInstance( scsKey, parameters );
				}
				else if (scsKey.equals("VFSVR")) {
					parameters = new VFSVRCertStatusManagerParameters(scsPath);
					certStatus = CertStatusManager.getInstance(scsKey, parameters);
				}
				else if(scsKey.equals("OCSPCD")){		// 설정파일 Path를 사용하지 않는다.
					parameters = new CRLCertStatusManagerParameters();
					certStatus = CertStatusManager.getInstance( scsKey , parameters);
				}
				else if(scsKey.equals("OPPRA")) {
					// certOIDs is a parameter, so the trimmed value stays local to this call; a
					// later OPPRA option in the same loop would trim the already-trimmed string
					// again.
					if(certOIDs!=null && !certOIDs.equals("")){
						// Only characters 1 and 2 are kept, so certOIDs must be at least 3
						// characters long, or this throws and the catch below turns it into code
						// 940. For "[12]..." this gives "12".
						certOIDs = certOIDs.substring(1, 3);
						if(certOIDs==null || certOIDs.equals("")){
							INISAFECore.CoreLogger(INISAFECore.ERROR, "OPPRA CertPolicy, 9. OID.ini 파일에서 인증서 정책 코드(Policy Code)가 설정되어 있지 않습니다. 정책 코드를 추가 후에 다시 진행해주세요.");
							retHashTable.put("RETURN_CODE", "940");
							retHashTable.put("RETURN_MSG", "9. OID.ini 파일에서 인증서 정책 코드(Policy Code)가 설정되어 있지 않습니다. 정책 코드를 추가 후에 다시 진행해주세요.");
							return  retHashTable;
						}
						
						INISAFECore.CoreLogger(INISAFECore.DEBUG, "OPPRA CertPolicy, 9. 제출하신 인증서는 ["+certOIDs+"] 입니다.");
						certStatus = CertStatusManager.getInstance( scsKey , certOIDs, new OPPRACertStatusManagerParameters(scsPath));
					}
					else{
						INISAFECore.CoreLogger(INISAFECore.INFO, "OPPRA CertPolicy, 9. 해당 정책 설정에서 CertOIDs 옵션이 빠져있거나, OID.ini 파일 내용에 문제가 있습니다.");
						INISAFECore.CoreLogger(INISAFECore.INFO, "OPPRA CertPolicy, 9. OPPRA 기능을 사용하기 위해서는 반드시!!! CertOIDs 옵션을 추가해주시거나 OID.ini 파일 내용을 확인 후 올바르게 수정해주세요.");
						INISAFECore.CoreLogger(INISAFECore.INFO, "OPPRA CertPolicy, 9. [_shttp_client_cert_policy_text_]값을 가져오지 못해서 디폴트 값으로 처리됩니다.");
						INISAFECore.CoreLogger(INISAFECore.INFO, "OPPRA CertPolicy, 9. 디폴트로 처리되는 OID 대상은 아래와 같습니다.");
						INISAFECore.CoreLogger(INISAFECore.INFO, "OPPRA CertPolicy, 9. [1.2.410.200005.1.1.5], [1.2.410.200004.5.1.1.7], [1.2.410.200004.5.4.1.2], [1.2.410.200005.1.1.2], [1.2.410.200005.1.1.1], [1.2.410.200004.5.1.1.5], [1.2.410.200004.5.4.1.1], [1.2.410.200005.1.1.6.8]");
						INISAFECore.CoreLogger(INISAFECore.INFO, "OPPRA CertPolicy, 9. 제출하신 인증서의 oid값은 ["+getCertOID(x509cert)+"]입니다.");
						parameters = new OPPRACertStatusManagerParameters(scsPath);
						certStatus = CertStatusManager.getInstance( scsKey , parameters);
					}
				}
				else if (scsKey.equals("OCSPGD")) {
					parameters = new OCSPGDCertStatusManagerParameters(scsPath);
					certStatus = CertStatusManager.getInstance( scsKey , parameters);
				}
				else {
					INISAFECore.CoreLogger(INISAFECore.ERROR, "verifycert, 9. 인증서 상태 검증에 실패했습니다." +
								" [" + scsKey + "] 는 지원하지 않는 인증서 상태 검증 제공자 입니다.");
					INICoreException e = new INICoreException();
					e.setErrorCode("940");
					throw e;
				}
			}
			catch (Exception e) {
				INISAFECore.CoreLogger(INISAFECore.ERROR, "verifycert, 9. 인증서 상태 검증을 위한 CSC Provider 초기화에 실패했습니다." +
						" 상세 오류 : " + e.toString());
				LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
				retHashTable.put( "RETURN_CODE", "940" );
				retHashTable.put( "RETURN_MSG", "9. 인증서 상태 검증을 위한 CSC Provider 초기화에 실패했습니다." +
						" 상세 오류 : " + e.toString());
				return retHashTable;
			}

			cert = x509cert;
			// 검증할 사용자 정보 세팅
			certStatus.setClientInfo( vDirNo, vUserNumber );
			certStatus.setCertificate(cert);
	
			// An unusable provider passes the check to the next option. Only the last option turns
			// "unusable" into code 940.
			if(!certStatus.isUsable()) {
				// This is true only on the final option.
				if(!(i < options.length-1)) {
					INISAFECore.CoreLogger(INISAFECore.ERROR, "verifycert, 9. " + scsKey +
									" 로는 현재 인증서 상태를 검증할 수 없습니다." +
									" 사유 : (" + certStatus.getErrorMessage() + ")");
					INISAFECore.CoreLogger(INISAFECore.ERROR, "verifycert, 9. 현재 설정된 모든 Provider 로 상태를 검증할 수 없는 인증서이므로 오류로 처리합니다." +
									" 사유 : (" + certStatus.getErrorMessage() + ")");
					retHashTable.put( "RETURN_CODE", "940" );
					return retHashTable;
				}
				else {
					INISAFECore.CoreLogger(INISAFECore.INFO, "verifycert, 9. " + scsKey +
								" 로는 현재 인증서 상태를 검증할 수 없어 " +
								"다음 Provider 로 처리를 넘깁니다." +
								" 사유 : (" + certStatus.getErrorMessage() + ")");
					continue;
				}
			}

			boolean isValid;
			try {
				isValid = certStatus.isValid();
	
				if(isValid) {
					INISAFECore.CoreLogger(INISAFECore.INFO, "verifycert, 9. " + scsKey +
								" 로 인증서 상태(유효성) 검증에 성공했습니다." +
								" 유효한 인증서 입니다.");
					// 유효한 인증서이므로, 인증서 검증 절차를 마치고 결과값을 리턴한다.
					retHashTable.put( "RETURN_CODE", "000" );
					retHashTable.put( "SCS", scsKey );
					
					// OCSPGD의 설정값 확인 후, 타행/타기관 인증서의 경우 인증서 등록 페이지로 이동하도록 한다.
					if( scsKey.equals("OCSPGD") && 
							OCSPGDCertStatusManagerParameters.dbQuery &&
							OCSPGDCertStatusManagerParameters.certRegURL != null &&
							sProxyValue == null ) {
						INISAFECore.CoreLogger(INISAFECore.INFO, "verifycert, 9. " + scsKey + " 에 의해 타행/타기관 인증서 등록 페이지로 이동합니다.(redirect)");
						
						retHashTable.put( "RETURN_CODE", "500" );
						retHashTable.put( "RETURN_MSG", "9. " + scsKey + " 에 의해 타행/타기관 인증서 등록 페이지로 이동합니다.(redirect)");
						retHashTable.put( "REDIRECT_URL", OCSPGDCertStatusManagerParameters.certRegURL );
						return retHashTable;
					}
					
					// resultInfo
					HashMap infoMap = certStatus.getResultInfo();
					retHashTable.put( "RETURN_CODE", "000" );
					retHashTable.put( "INFO", infoMap );
					return retHashTable;
	
				} else {
					String sReason = certStatus.getErrorMessage();
					// When the provider gives an error message, it is logged and returned with
					// code 939 for suspension, or 938 otherwise.
					if(sReason!=null && !sReason.equals("")){
						INISAFECore.CoreLogger(INISAFECore.ERROR, "verifycert, 9. " + sReason);
						retHashTable.put( "RETURN_CODE", certStatus.isInefficacy() ? "939" : "938" );
						retHashTable.put( "RETURN_MSG", "verifycert, 9. " + sReason);
						return retHashTable;
					}
					else{
						// Without a message, suspension gives code 939 and every other invalid
						// result is treated as revocation, code 938.
						if( certStatus.isInefficacy() ){ //if 유효정지
							INISAFECore.CoreLogger(INISAFECore.INFO, "verifycert, 9. 인증서가 효력 정지되어 현재는 사용할 수 없습니다. 처리 Provider : " + scsKey);
							retHashTable.put( "RETURN_CODE", "939" );
							retHashTable.put( "RETURN_MSG", "verifycert, 9. 인증서가 효력 정지되어 현재는 사용할 수 없습니다. 처리 Provider : " + scsKey);
							return retHashTable;							
						} else{ //else 유효정지 아닌경우는 폐기로 간주
							INISAFECore.CoreLogger(INISAFECore.ERROR, "verifycert, 9. 인증서가 폐기 되어 더이상 사용할 수 없습니다. 처리 Provider : " + scsKey);
							retHashTable.put( "RETURN_CODE", "938" );
							retHashTable.put( "RETURN_MSG", "verifycert, 9. 인증서가 폐기 되어 더이상 사용할 수 없습니다. 처리 Provider : " + scsKey);
							return retHashTable;							
						} //end if 유효정지
					}
				}
			}
			catch (UndeterminedCertStatusException uce) {
				// An undetermined status moves on to the next provider, except on the final
				// option, where it becomes code 940.
				if(!(i < options.length-1)) {
					INISAFECore.CoreLogger(INISAFECore.ERROR, "verifycert, 9. " + scsKey +
										" 로 현재 인증서 상태 검증에 실패 했습니다.");
					INISAFECore.CoreLogger(INISAFECore.ERROR, "verifycert, >> 상세 정보 : " + uce.toString());
					Throwable orgE = uce.getCauseException();
					if (orgE != null) {
						INISAFECore.CoreLogger(INISAFECore.ERROR, "verifycert, >> 원인 정보 : " + orgE.toString());
					}
					retHashTable.put( "RETURN_CODE", "940" );
					return retHashTable;
				}
				else {
					INISAFECore.CoreLogger(INISAFECore.ERROR, "verifycert, 9. " + scsKey +
								" 로 현재 인증서 상태 검증에 실패하여 " +
								"다음 Provider 로 처리를 넘깁니다." +
								" 요약 정보 : " + uce.getMessage());
					INISAFECore.CoreLogger(INISAFECore.ERROR, "verifycert, >> 상세 정보 : " + uce.toString());
					Throwable orgE = uce.getCauseException();
					if (orgE != null) {
						INISAFECore.CoreLogger(INISAFECore.ERROR, "verifycert, >> 원인 정보 : " + orgE.toString());
					}
				}
			}
			catch (Exception e) {
				INISAFECore.CoreLogger(INISAFECore.ERROR, "verifycert, 9. " + scsKey +
									" 로 현재 인증서 상태를 검증하는 도중 오류가 발생했습니다.");
				INISAFECore.CoreLogger(INISAFECore.ERROR, "verifycert, >> 상세 정보 : " +  e);
				retHashTable.put( "RETURN_CODE", "940" );
				retHashTable.put( "RETURN_MSG", "verifycert, 9. " + scsKey +
						" 로 현재 인증서 상태를 검증하는 도중 오류가 발생했습니다.");
				return retHashTable;
			}
		}//end for
		// This is reached with an empty table when options is empty.
		return retHashTable;
	}
	
	
	
	/**
	 * 인증서의 Authority Information Access 확장 필드를 얻어 온다.
	 * <p>
	 * @see	java.security.cert.X509Certificate
	 * @see	com.lordara.x509.extensions.AuthorityInfoAccess
	 * @param	certificate	{@link java.security.cert.X509Certificate} 객체
	 * @return	Authority Information Access 확장 필드
	 */
	public static String getAuthorityInfoAccess(X509Certificate certificate) {

	
		com.lordara.x509.X509CertImpl tmpCert = null;
		try {
			tmpCert = new com.lordara.x509.X509CertImpl(certificate.getEncoded());
		} catch (CertificateEncodingException e1) {
			e1.printStackTrace();
			return null;
		} catch (CertificateException e1) {
			e1.printStackTrace();
			return null;
		}
		
		
		String ocspUrl = null;
		try {
			// This is the Authority Information Access extension. When it is absent, the method
			// returns null.
			byte[] extensionValue = tmpCert.getExtensionValue( "1.3.6.1.5.5.7.1.1" );
			if( extensionValue != null ) {
				
				for( Enumeration e = new AuthorityInfoAccess(extensionValue).elements(); e.hasMoreElements(); ) {
					AccessDescription description = (AccessDescription)e.nextElement();
					// Returns the first access description whose method is OCSP; caIssuers and
					// other entries are skipped.
					if( description.getMethod().equals("1.3.6.1.5.5.7.48.1")){
						
						ocspUrl = description.getName().toString();
						return ocspUrl;
						
					}
				}
				
			}
		}
		catch(ASN1Exception ae) {
			ae.printStackTrace();
			return null;
		}
		return ocspUrl;		
	}
	
	/**
	 * 인증서의 Authority Key Identifier 확장 필드 중 KeyID 값을 얻어 온다.
	 * <p>
	 * @see	java.security.cert.X509Certificate
	 * @see	com.lordara.x509.extensions.AuthorityKeyIdentifier
	 * @param	certificate	{@link java.security.cert.X509Certificate} 객체
	 * @return	Authority Key Identifier 값
	 */
	public static byte[] getAuthorityKeyIdentifierKeyID(X509Certificate certificate) {
		AuthorityKeyIdentifier authorityKeyIdentifier = null;
		byte[] assignedAuthorityKeyIdentifier = null;
		
		try {
			authorityKeyIdentifier = new AuthorityKeyIdentifier( certificate.getExtensionValue("2.5.29.35") );
			assignedAuthorityKeyIdentifier = authorityKeyIdentifier.getKID();
		} catch(Exception e) {
			return null;
		}

		return assignedAuthorityKeyIdentifier;
	}
	
	
	/**
	 * 인증서의 CRL Distribution Point 확장 필드를 얻어 온다.
	 * <p>
	 * @see	java.security.cert.X509Certificate
	 * @see	com.lordara.x509.extensions.CRLDistPoints
	 * @param	certificate	{@link java.security.cert.X509Certificate} 객체
	 * @return	CRL Distribution Point 확장 필드
	 */
	public static String getCRLDistPoints(X509Certificate certificate) {
		
		com.lordara.x509.extensions.CRLDistPoints crlDistPoints = null;
		String assignedCRLURL = "";
		
		try
		{
			crlDistPoints = new CRLDistPoints( certificate.getExtensionValue( "2.5.29.31" ) );
			
			if( crlDistPoints.equals( "" ) )
			{
				return null;
			}

			Enumeration e;
			e = crlDistPoints.elements();
			// Each distribution point overwrites the result, so the first name of the last point
			// wins. A point without fullName stops the scan, and any URL found so far is kept.
			while( e.hasMoreElements() )
			{
				com.lordara.x509.extensions.DistPoint distPoint = (DistPoint)e.nextElement();
				GeneralNames gName = distPoint.getFullName();
				
				if ( gName == null )
				{
					break;
				}
				
				Enumeration gNameEnum = gName.elements();
				
				if ( gNameEnum.hasMoreElements() )
				{
					assignedCRLURL = ( ( GeneralName )gNameEnum.nextElement() ).toString();
				}
			}
		}
		catch( Exception ae )
		{
			// A missing extension or a parse failure gives null, while an extension with no usable
			// names gives "".
			return null;
		}
		
		return assignedCRLURL;
	}	

	/**
	 * 인증서 정책(policy) 확장 필드의 첫 번째 OID를 얻어 온다.
	 * <p>
	 * @param	certificate	{@link java.security.cert.X509Certificate} 객체
	 * @return	인증서 정책 OID, 없거나 오류가 발생하면 null
	 */
	public static String getCertOID(X509Certificate certificate) {
		if (certificate == null) {
			return null;
		}

		byte[] extensionValue = certificate.getExtensionValue("2.5.29.32");

		if (extensionValue != null && extensionValue.length != 0) {
			try {
				Enumeration policies = new CertificatePolicies(extensionValue).elements();
				if (policies.hasMoreElements()) {
					PolicyInfo pi = (PolicyInfo) policies.nextElement();
					// This also writes the static certOID, which getCertOID() returns on every
					// instance that has not run checkOID.
					certOID = pi.getPolicyID().getName().trim();
					return certOID;
				}
			}
			catch (Exception e) {
				INISAFECore.CoreLogger(INISAFECore.ERROR, "인증서에서 OID값을 읽는 중 오류가 발생했습니다.");
				LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			}
		}

		return null;
	}

	/**
	 * 인증서 정책(policy) 확장 필드의 모든 OID를 얻어 온다.
	 * <p>
	 * @param	certificate	{@link java.security.cert.X509Certificate} 객체
	 * @return	인증서 정책 OID 배열, 확장 필드가 없으면 null
	 */
	public static String[] getCertOIDs(X509Certificate certificate) {
		Vector oids = new Vector();

		if (certificate == null) {
			return null;
		}

		byte[] extensionValue = certificate.getExtensionValue("2.5.29.32");

		if (extensionValue != null && extensionValue.length != 0) {
			try {
				Enumeration policies = new CertificatePolicies(extensionValue).elements();
				while (policies.hasMoreElements()) {
					PolicyInfo pi = (PolicyInfo) policies.nextElement();
					oids.addElement(pi.getPolicyID().getName().trim());
				}
			}
			catch (Exception e) {
				INISAFECore.CoreLogger(INISAFECore.ERROR, "인증서에서 OID값을 읽는 중 오류가 발생했습니다.");
				LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			}
			// A parse error part way returns the OIDs read so far, and possibly an empty array,
			// rather than null.
			return (String[]) oids.toArray(new String[0]);
		}

		return null;
	}
	
	/**
	 * 인증서 정책(policy)을 얻어 온다.
	 * <p>
	 * 인증서 정책(policy)은 ASN.1 형식으로 만들어진 OID로 만들어져 있다.
	 * 이를 문자열로 변환하여 리턴한다.
	 * @see	java.security.cert.X509Certificate
	 * @see	com.lordara.x509.extensions.CertificatePolicies
	 * @see	com.lordara.x509.extensions.PolicyInfo
	 * @see	com.lordara.asn1.ASN1OID
	 * @param	certificate	{@link java.security.cert.X509Certificate} 객체
	 * @return	인증서 정책(policy)
	 * @exception	Exception		
	 */
	public static String getCertificatePolicy(X509Certificate certificate) throws Exception {
		
		// No null check is made: a certificate without the policies extension passes null to the
		// parser.
		byte[] extensionValue = certificate.getExtensionValue(certPoliciesOid);
        CertificatePolicies certPolicies = new CertificatePolicies(extensionValue);

        ASN1OID[] policyIDs = certPolicies.getPolicyIDs();

        PolicyInfo pi = null;
        // Only the last policy survives this loop. An empty policy list leaves pi null, which
        // throws below.
        for (ASN1OID policyID : policyIDs) {
            pi = certPolicies.getPolicy(policyID);
        }

		if( pi == null ) {
			INISAFECore.CoreLogger(INISAFECore.ERROR, "인증서 정책(policy)을 가져오는 중 오류가 발생했습니다.");
			throw new Exception("an error occurred during loading a certificate policy.");
		}

		return pi.getPolicyID().get();
	}
	
	/**
	 * 인증서의 공개키 정보를 얻어 온다.
	 * <p>
	 * @param	certificate	{@link java.security.cert.X509Certificate} 객체
	 * @return	인증서의 공개키 정보
	 */
	public static byte[] getSimplePublicKeyInfo(X509Certificate certificate) {
		byte[] simplePubKey = certificate.getPublicKey().getEncoded();
		byte[] publicKeyValue = null;
		
		try {
			PublicKeyInfo skimPubKey = new PublicKeyInfo(simplePubKey);
			publicKeyValue = skimPubKey.getPublicKeyAsByteArray();
		
		}
		catch( Exception e ) {
			INISAFECore.CoreLogger(INISAFECore.ERROR, "인증서에서 공개키 정보를 읽는 중 오류가 발생했습니다.(코스콤 포맷의 공개키 정보)");
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			publicKeyValue = null;
		}

		return publicKeyValue;
	}
	
	/**
	 * 인증서의 Subject DN 중 CN 값을 얻어 온다.
	 * <p>
	 * @see	java.security.cert.X509Certificate
	 * @see	com.lordara.asn1.useful.Name
	 * @param	certificate	{@link java.security.cert.X509Certificate} 객체
	 * @return	Subject DN의 CN 값
	 */
	public static String getSubjectDN(X509Certificate certificate)
	{
		Name dn = null;
		String[] cns = null;
		String cn = null;
		
		try
		{
			// The cast works only when the provider returns its own Name type; otherwise, or when
			// there is no CN, the result is null. Only the first CN is returned.
			dn = (Name)certificate.getSubjectDN();
			cns = dn.get("CN");
			cn = cns[0];
		}
		catch(Exception e)
		{
			cn = null;
		}

		return cn;
	}	
	
	/**
	 * 인증서의 getSubjectKeyIdentifierKeyID 값를 얻어 온다.
	 * <p>
	 * @see	java.security.cert.X509Certificate
	 * @see	com.lordara.x509.extensions.SubjectKeyIdentifier
	 * @param	certificate	{@link java.security.cert.X509Certificate} 객체
	 * @return	SubjectKeyIdentifier 값
	 */
	public static byte[] getSubjectKeyIdentifierKeyID(X509Certificate certificate)
	{
		SubjectKeyIdentifier subjectKeyIdentifier = null;
		byte[] assignedSubjectKeyIdentifier = null;
		
		try {
			subjectKeyIdentifier = new SubjectKeyIdentifier( certificate.getExtensionValue( "2.5.29.14" ) );
			assignedSubjectKeyIdentifier = subjectKeyIdentifier.getKID();		
		}
		catch (Exception e) {
			return null;
		}
		
		return assignedSubjectKeyIdentifier;
	}

	/**
	 * 인증서에 포함된 extKeyUsage 정보를 보기 쉬운 문자열 형태로 얻는다.
	 * @param	cert	{@link java.security.cert.X509Certificate} 객체
	 * @param	oidList	visibleExtKeyUsages 정보
	 * @throws	Exception 
	 */
	public static void getX509ExtensionInfo( X509Certificate cert, HashMap oidList ) throws Exception
	{
		ExtKeyUsage usage = null;
		boolean retVal;
		String oid = null;
	
		// The results go into static buffers and a static flag, so concurrent calls overwrite each
		// other, and the getters below return the last call's values.
		byte[] extensionValue = cert.getExtensionValue("2.5.29.37");

		// Without the extension, the buffers are emptied and x509Extnull becomes null.
		if (extensionValue == null) {
			x509Extnull = null;
			sbufTxt = new StringBuffer();
			sbufOid = new StringBuffer();
		} else {
			x509Extnull = "";
			try {
				usage = new ExtKeyUsage(extensionValue);
		
				sbufTxt = new StringBuffer();
				sbufOid = new StringBuffer();
				
				// The output order follows HashMap key order, not the certificate's order. sbufTxt
				// and sbufOid always hold the same number of comma-separated items.
				for (Object anOidList : oidList.keySet()) {
					oid = (String) anOidList;
					retVal = usage.isProperUsage(oid);
					if (retVal) {
						if (sbufTxt.length() > 0) {
							sbufTxt.append(',');
							sbufOid.append(',');
						}
						sbufTxt.append((String) oidList.get(oid));
						sbufOid.append(oid);
					}
				}
			} catch (Exception e) {
				INISAFECore.CoreLogger(INISAFECore.ERROR, "제출된 인증서에서  확장 키 용도(extKeyUsage)을 추출하는 도중 오류가 발생했습니다.");
				LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
				throw new Exception("an error occurred during extracting extKeyUsage from the user certificate."
						+ e.toString());
			}
		}
	}
	
	/**
	 * 인증서에 잇는 용도<oid>를 가져온다.
	 * @return	용도<oid> 값
	 */
	public static StringBuffer getKeyUsageOID(){
		return sbufOid;
	}
	/**
	 * 인증서에 잇는 용도<text>를 가져온다.
	 * @return 	용도<text> 값
	 */
	public static StringBuffer getKeyUsageText(){
		return sbufTxt;
	}
	
	/**
	 * extKeyUsage 확장 필드의 존재 여부 값을 가져온다.
	 * @return	확장 필드가 없었으면 null
	 */
	public static String getx509ExtensionObj(){
		return x509Extnull;
	}

	/**
	 * HSM인증서 여부 판별 Method
	 * @param cert	{@link java.security.cert.X509Certificate} 객체
	 * @return HSM 인증서이면 true
	 */
	public static boolean isHSMCert(X509Certificate cert) throws INICoreException {
		if(cert == null){
			//cert가 null값일 경우 강제로 false리턴
			return false;
		}

		// EXTENDED KEY USAGE(OID : 2.5.29.37)가 있는지 체크
		byte[] extensionValue = cert.getExtensionValue("2.5.29.37");
		
		if(extensionValue == null) {
			INISAFECore.CoreLogger(INISAFECore.INFO, "Extended key usage(2.5.29.37)값이 존재하지 않습니다.");
			return false;
		}

		ExtKeyUsage extKU = null;
		
		try {
			// When parsing fails, extKU stays null and the next line throws a NullPointerException
			// instead of returning false.
			extKU = new ExtKeyUsage(extensionValue);
		} 
		catch (Exception e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
		}
		
		boolean bRet = extKU.isProperUsage("1.2.410.200004.10.1.2");
		if (bRet) return true;
		else return false;
	}

	/**
	 * 인증서폐지목록을 가져와 X509CRL객체로 변환한다.
	 * <p>
	 * @param	fis 인증서폐지목록을 가져오는 {@link java.io.FileInputStream} 객체
	 * @return	{@link java.security.cert.X509CRL} 객체
	 * @exception	Exception
	 */
	public static X509CRL loadCertCRL(FileInputStream fis) throws Exception   
	{
	    try  
	    {
	    	CertificateFactory cf = CertificateFactory.getInstance("X.509", "Lordara");
	    	return (X509CRLImpl) (cf.generateCRL(fis));
	    }
	    catch( CertificateException e )  
	    {
	    	LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
	    	throw new CertificateException( "CertificateException : " + e );
	    }
	    catch( NoSuchProviderException e )  
	    {
	    	INISAFECore.CoreLogger(INISAFECore.ERROR, "provider를 찾을 수 없습니다. (provider: Lordara)");
	    	LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
	    	throw new NoSuchProviderException( "NoSuchProviderException : " + e );
	    }
	    catch( CRLException e )  
	    {
	    	LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new CRLException( "CRLException : " + e );
	    }
	}

	/**
	 * URL로 부터 인증서를 가져와 X509Certificate객체로 변환한다.
	 * <p>
	 * @param	urlStr 인증서를 가져오기 위한 URL 문자열
	 * @return	{@link java.security.cert.X509Certificate} 객체, 변환에 실패하면 null
	 * @see		#loadCertificate(String)
	 * @exception	MalformedURLException
	 * @exception	IOException
	 */
	public static X509Certificate loadCertFromURL(String urlStr) throws MalformedURLException, IOException {
		INISAFECore.CoreLogger(INISAFECore.DEBUG, "urlStr: " + urlStr);
		URL url = new URL(urlStr);
		URLConnection connection;
		InputStream in = null;
		int certLength;
		byte[] certBin = null;

		connection = url.openConnection();
		in = connection.getInputStream();

		try {
			// The whole response is read until the end of the stream.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			while ((certLength = in.read(buf)) != -1)
				bos.write(buf, 0, certLength);

			// An int is always inside this range, so this test never throws.
			if ((certLength > Integer.MAX_VALUE) || (certLength < Integer.MIN_VALUE))
				throw new IOException();

			certBin = bos.toByteArray();
			in.close();
		}
		catch (Exception e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new IOException();
		}
		finally {
			try { if (in != null) in.close(); } catch (Exception ignore) {}
		}

		try {
			// The bytes go through the string overload, which accepts either PEM or DER in the
			// platform charset; a parse failure here returns null, not an exception.
			return loadCertificate(new String(certBin));
		}
		catch (Exception e) {
			INISAFECore.CoreLogger(INISAFECore.ERROR, "URL을 통해 인증서를 읽는 중 오류가 발생했습니다. urlStr=[" + urlStr + "]");
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			return null;
		}
	}
	
	/**
	 * 인증서로 변환한다.
	 * <p>
	 * @param	 inputStream {@link java.io.InputStream} 객체
	 * @return {@link java.security.cert.X509Certificate} 객체
	 * @exception	Exception
	 */
	public static X509Certificate loadCertificate(InputStream inputStream) throws Exception
	{
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509", "Lordara");
			return (X509Certificate) cf.generateCertificate(inputStream);
		}
		catch(CertificateException e){
			INISAFECore.CoreLogger(INISAFECore.ERROR, "X509형식의 인증서로 변환 중 오류가 발생했습니다");
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new CertificateException( "CertificateException : " + e.toString() );
		}
		catch(NoSuchProviderException e)
		{
			INISAFECore.CoreLogger(INISAFECore.ERROR, "provider를 찾을 수 없습니다. (provider: Lordara)");
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);	   
			throw new NoSuchProviderException( "NoSuchProviderException : " + e.toString());

		}

	}
	
	/**
	 * 인증서가 들어있는 문자열을 가져와 X509Certificate객체로 변환한다.
	 * <p>
	 * @param	certMsg 인증서가 들어있는 문자열
	 * @return 인증서 객체
	 * @exception	Exception
	 */
	public static X509Certificate loadCertificate(String certMsg) throws Exception {
		return loadCertificate(certMsg.getBytes());
	}
	
	/**
	 * 인증서가 들어있는 문자열을 가져와 X509Certificate객체로 변환한다.
	 * <p>
	 * @param	certMsg 인증서가 들어있는 문자열을 가져오기 위한 문자배열
	 * @return {@link java.security.cert.X509Certificate} 객체
	 * @exception	Exception
	 */
	public static X509Certificate loadCertificate(byte[] certMsg) throws Exception
	{
		String certStr = new String(certMsg);

		// PEM is detected only when the BEGIN marker is at the very start. Leading whitespace
		// sends the input down the DER path.
		if (certStr.startsWith(PEM_BEGIN_CERTIFICATE)) {
			int idx = certStr.indexOf(PEM_BEGIN_CERTIFICATE);
			int iex = certStr.indexOf(PEM_END_CERTIFICATE);
			// This throws when the END marker is missing (iex is -1).
			String x509Cert = certStr.substring(idx+PEM_BEGIN_CERTIFICATE.length(), iex);
			try
			{
				certMsg = Base64Util.decode(x509Cert.getBytes());
				return loadCertificate(new ByteArrayInputStream(certMsg));
			}
			catch(IOException te)
			{
				INISAFECore.CoreLogger(INISAFECore.ERROR, "바이너리 인증서 값을 Base64 인코딩 중 오류가 발생했습니다. certData=[" +
					Hex.dumpHex(certMsg) + "]");
				LogUtil.writeStackTrace(INISAFECore.CoreLogger, te);
				throw new IOException("IOException : " + te);

			}
		}
		else { 
			try
			{
				ByteArrayInputStream certByte = new ByteArrayInputStream(certMsg);
				// The DER path uses the configured provider name, while the PEM path goes through
				// the stream overload, which always asks for "Lordara".
				CertificateFactory cf = CertificateFactory.getInstance("X.509", INISAFECore.getProviderName());
				return (X509Certificate) cf.generateCertificate(certByte);
			}
			catch(Exception e){
				INISAFECore.CoreLogger(INISAFECore.ERROR, "X509형식의 인증서로 변환 중 오류가 발생했습니다. certData=[" +
					Hex.dumpHex(certMsg) + "]");
				LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
				throw new Exception(e); 
			}
		}
	}
	
	/**
	 * 파일로부터 인증서를 가져와서 X509Certificate객체로 변환한다.
	 * <p>
	 * @param	certPath 인증서가 들어있는 파일 경로
	 * @return	{@link java.security.cert.X509Certificate} 객체
	 * @exception	Exception
	 */
	public static X509Certificate loadCertificateFromFile(String certPath) throws Exception {
		if (certPath == null) throw new Exception ("certPath is null");
		try {
			// The stream is not closed here.
			FileInputStream lFIS = new FileInputStream(certPath);
			return loadCertificate(lFIS);
		}
		catch (FileNotFoundException e) {
			INISAFECore.CoreLogger(INISAFECore.ERROR, "인증서 파일이 존재하지 않습니다." + "certPath=[" + certPath + "]");
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new Exception(e);
		}
		catch (Exception e) {
			INISAFECore.CoreLogger(INISAFECore.ERROR, "X509형식의 인증서로 변환 중 오류가 발생했습니다. ");
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new Exception(e);
		}
	}
	
	/**
	 * 인증서를 검증한다.
	 * <p>
	 * @param	certificate 검증할 {@link java.security.cert.X509Certificate} 객체
	 * @param	language 언어
	 * @param	countryTerritory 국가 정보
	 * @return 검증 결과가 있으면 true
	 * @exception	INICoreException
	 */
	public static boolean validate(X509Certificate certificate, String language, String countryTerritory) throws INICoreException
	{
		boolean result = false;
		CPVWrapper cw = null;
		
		try
		{
			cw = CPVWrapper.getInstance(language, countryTerritory);
		}
		catch (Exception e) {
			e.printStackTrace();
			INISAFECore.CoreLogger(INISAFECore.ERROR, " CertPathValidator Exception : cert path validation is fail.");
			INISAFECore.CoreLogger(INISAFECore.ERROR, "Cert: [" + certificate + "]");
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
	    }

		// Success means only that a non-null result came back; validation failures that throw
		// inside validate are not caught by this method.
		CertPathValidateResult cpvResult = cw.validate(certificate);
		if(cpvResult != null) result = true;
		else result = false;

		return result;
	}

	/**
	 * 인증서를  정책과 비교하여 검증한다.
	 * <p>
	 * @param	certificate 인증서의 {@link java.security.cert.X509Certificate} 객체
	 * @param	language 언어
	 * @param	countryTerritory 국가 정보
	 * @param	certOid 정책
	 * @return 검증 결과가 있으면 true
	 * @exception	INICoreException
	 */
	public static boolean validate(X509Certificate certificate, String language, String countryTerritory, String certOid) throws INICoreException
	{
		boolean result = false;
		try
		{
			CPVWrapper cw = CPVWrapper.getInstance(language, countryTerritory);
			CertPathValidateResult cpvResult= cw.validate(certificate,certOid);
			if(cpvResult != null) result = true;
			else result = false; 
		}
		catch (Exception e) {
			INISAFECore.CoreLogger(INISAFECore.ERROR, " CertPathValidator Exception : cert path validation is fail. ");
			INISAFECore.CoreLogger(INISAFECore.ERROR, "Cert: [" + certificate + "]");
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
	    }
		
		return result;
	}
	
	/**
	 * 인증서를 검증한다.
	 * <p>
	 * @param	certificate 검증할 {@link java.security.cert.X509Certificate} 객체
	 * @param	options 속성
	 * @param	language 언어
	 * @return 검증에 성공하면 true
	 * @exception	INICoreException
	 */
	public static boolean validate(X509Certificate certificate, Properties options, String language) throws INICoreException {
		try {
			CPVWrapper cw = new CPVWrapper(options, language);
			CertPathValidateResult cpvResult = cw.validate(certificate);

			// A null cpvResult throws here, and the catch turns that into false.
			String strTrustAnchorCert = cpvResult.getTrustAnchorCert() != null ? cpvResult.getTrustAnchorCert().toString() : "Not Exists.";
			String strPublicKey = cpvResult.getPublicKey() != null ? Hex.prettyDump(cpvResult.getPublicKey().getEncoded(), 48, ' ') : "Not Exists.";
			String strPolicyTree = cpvResult.getPolicyTree() != null ? cpvResult.getPolicyTree().toString() : "Not Exists.";

			INISAFECore.CoreLogger(INISAFECore.INFO, "Trust Anchor : " + strTrustAnchorCert);
			INISAFECore.CoreLogger(INISAFECore.INFO, "Target Certificate's Public Key : " + strPublicKey);
			INISAFECore.CoreLogger(INISAFECore.INFO, "Valid Policy Tree : " + strPolicyTree);

			return true;

		} catch (Exception e) {
			INISAFECore.CoreLogger(INISAFECore.ERROR, " CertPathValidator Exception : cert path validation is fail. ");
			INISAFECore.CoreLogger(INISAFECore.ERROR, "Cert: [" + certificate + "]");
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			return false;
		}
	}
	
	/**
	 * 인증서를  정책과 비교하여 검증한다.
	 * <p>
	 * @param	certificate 인증서의 {@link java.security.cert.X509Certificate} 객체
	 * @param	options 속성
	 * @param	language 언어
	 * @param	certOid 정책
	 * @return 검증에 성공하면 true
	 * @exception	INICoreException 
	 */
	public static boolean validate(X509Certificate certificate, Properties options, String language, String certOid) throws INICoreException {
		try {
			CPVWrapper cw = new CPVWrapper(options, language);
			CertPathValidateResult cpvResult = cw.validate(certificate, certOid);

			String strTrustAnchorCert = cpvResult.getTrustAnchorCert() != null ? cpvResult.getTrustAnchorCert().toString() : "Not Exists.";
			String strPublicKey = cpvResult.getPublicKey() != null ? Hex.prettyDump(cpvResult.getPublicKey().getEncoded(), 48, ' ') : "Not Exists.";
			String strPolicyTree = cpvResult.getPolicyTree() != null ? cpvResult.getPolicyTree().toString() : "Not Exists.";
			INISAFECore.CoreLogger(INISAFECore.INFO, "Trust Anchor : " + strTrustAnchorCert);
			INISAFECore.CoreLogger(INISAFECore.INFO, "Target Certificate's Public Key : " + strPublicKey);
			INISAFECore.CoreLogger(INISAFECore.INFO, "Valid Policy Tree : " + strPolicyTree);

			return true;

		} catch (Exception e) {
			INISAFECore.CoreLogger(INISAFECore.ERROR, " CertPathValidator Exception : cert path validation is fail. ");
			INISAFECore.CoreLogger(INISAFECore.ERROR, "Cert: [" + certificate + "]");
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			return false;
		}
	}

	/**
	 * 주어진 CA인증서로 검증대상이 되는 인증서의 검증을 수행한다.
	 * <p>
	 * @param	caCertificate CA {@link java.security.cert.X509Certificate} 객체
	 * @param	certificate 검증 대상 인증서의 {@link java.security.cert.X509Certificate} 객체
	 * @return	서명 검증 결과
	 * @exception	Exception
	 */
	public static boolean verifyCert( X509Certificate caCertificate
				  	, X509Certificate certificate ) throws Exception {
		try
		{
			String sigAlgRet = certificate.getSigAlgName();
			int indexWith = sigAlgRet.indexOf("with");
			// For a name like "SHA256withRSA" the hash is "SHA256". A name without "with" falls
			// back to SHA1.
			String hashAlg = ( (indexWith >= 0 )?sigAlgRet.substring( 0, indexWith ):"SHA1" );
			INISignature iniSign = new INISignature();
			return iniSign.doVerify( caCertificate.getPublicKey(), certificate.getTBSCertificate(), certificate.getSignature(), hashAlg );
		}
		catch (Exception e) {
			INISAFECore.CoreLogger(INISAFECore.ERROR, "CA인증서로 입력받은 인증서를 검증하는 중 오류가 발생했습니다.");
			INISAFECore.CoreLogger(INISAFECore.ERROR, "CA인증서 정보=[" + caCertificate.getSubjectDN().toString() + "]");
			INISAFECore.CoreLogger(INISAFECore.ERROR, "검증받을 인증서 정보=[" + certificate.getSubjectDN().toString() + "]");
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new Exception(e);
		}
	}

	/**
	 * 인증서를 검증한다.
	 * <p>
	 * @param	certificate 검증할 {@link java.security.cert.X509Certificate} 객체
	 * @param	certLocalHomePath Local home 디렉토리 Full path 명
	 * @return	유효기간 내이고 서명 검증에 성공하면 true
	 * @exception	Exception
	 */
	public static boolean verifyServerCert(X509Certificate certificate, String certLocalHomePath) throws Exception {
		String filePath = "";
		boolean ret = false;
		try {
			// This cast assumes the provider returns its own Name type for the issuer DN.
			byte[] encodedCert = ((Name) certificate.getIssuerDN()).getEncoded();
			INIMessageDigest imd = new INIMessageDigest();
			// The MD5 of the encoded issuer DN chooses the CA file. For digest bytes 0A 1B 2C 3D,
			// the name becomes "3d2c1b0a.0" under CACert.
			byte[] digVal = imd.doDigest(encodedCert, "MD5");
			
			// 발급자 DN 해시의 앞 4바이트를 역순으로 이어 CA 인증서 파일명을 만든다.
			String fileNum = "";
			for (int index=3; index >=0; index--) {
				fileNum += Hex.dumpHex(digVal[index]);
			}
			fileNum = fileNum.toLowerCase();
			
			filePath = certLocalHomePath + File.separatorChar + "CACert" + File.separatorChar + fileNum + ".0";
			
			//check whether the file is exists or readable
	    	File f = new File(filePath);
	    	if(!f.canRead()){
	    		INISAFECore.CoreLogger(INISAFECore.ERROR, "filePath: " + filePath);
	    		INISAFECore.CoreLogger(INISAFECore.ERROR, "인증서 파일을 읽을 수 없습니다.");
		    	throw new Exception("[" + certLocalHomePath + "] the file does not exist or cannot read it. ");
	    	}
		}
		catch (Exception e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new Exception(e);
		}
		
		Date nowDate = new Date(System.currentTimeMillis());
		Date notBefore = certificate.getNotBefore();
		Date notAfter = certificate.getNotAfter();
		
		// Both bounds are strict, so a certificate is rejected at exactly notBefore or notAfter.
		// The file lookup above runs first, so a missing CA file throws even for an expired
		// certificate.
		if (notBefore.before(nowDate) && notAfter.after(nowDate)) {
			INISAFECore.CoreLogger(INISAFECore.DEBUG, "유효한 인증서 입니다.");
			//인증서의 유효성을 검사하기 위해서 인증서를 읽어들임
			X509Certificate caCertificate = loadCertificateFromFile(filePath);
			
			String sigAlgRet = certificate.getSigAlgName();
			int indexWith = sigAlgRet.indexOf("with");
			String hashAlg = ( (indexWith >= 0 )?sigAlgRet.substring( 0, indexWith ):"SHA1" );
			INISignature iniSign = new INISignature();
			
			boolean result = iniSign.doVerify( caCertificate.getPublicKey(), certificate.getTBSCertificate(), certificate.getSignature(), hashAlg );
			if (result) {
				ret = true;
			}
		} else {
			INISAFECore.CoreLogger(INISAFECore.DEBUG, "만료된 인증서 이거나 유효하지 않은 인증서 입니다.");
			ret = false;
		}
			
		return ret;
	}

	/**
	 * 사용자로부터 제출된 공개키 인증서의 정책 OID가 주어진 속성에 있는지 검증한다.
	 * <p>
	 * @param	certificate 검증할 {@link java.security.cert.X509Certificate} 객체
	 * @param	options 속성
	 * @return	정책 OID가 속성의 키나 값에 있으면 true
	 * @exception	INICoreException
	 * @exception	Exception
	 */
	public boolean checkOID(X509Certificate certificate, Properties options) throws INICoreException, Exception
	{
		if( certificate == null )
		{
			INISAFECore.CoreLogger(INISAFECore.ERROR, "인증서 값이 존재하지 않습니다.");
			throw new INICoreException("certificate does not exist.");
		}
		
		byte[] extensionValue = certificate.getExtensionValue("2.5.29.32");
	
		// A certificate with no policies extension is an error here, not a false result.
		if( (extensionValue == null) || (extensionValue.length <= 0) ) {
			INISAFECore.CoreLogger(INISAFECore.ERROR, "Certificate Policies(2.5.29.32)값이 존재하지 않습니다.");
			throw new INICoreException();
		}
		
		CertificatePolicies certPolicys;
		certPolicys = new CertificatePolicies(extensionValue);
		
		// Policies are checked in order, and the first OID found among either the values or the
		// keys of options returns true; certOID holds the last OID examined.
		for(Enumeration e = certPolicys.elements(); e.hasMoreElements();) {
			
			PolicyInfo pi = (PolicyInfo) e.nextElement();
			policyID = pi.getPolicyID();
			// The OID is kept on the instance for getCertOID(); the static certOID is still
			// written, and getCertOID(X509Certificate) writes it as well.
			checkedCertOID = policyID.getName().trim();
			certOID = checkedCertOID;
			
			if(options.containsValue(checkedCertOID)) 
				return true;
			else if(options.containsKey(checkedCertOID))
				return true;
		}
		
		return false;
	}
	
	/**
	 * 사용자 인증서로부터 가져온 VID가 예상한 값이 맞는지 검증한다.
	 * <p>
	 * @param	certificate 검증할 {@link java.security.cert.X509Certificate} 객체
	 * @param	idNumber 주민번호
	 * @param	encodedRandom Base64 방식으로 인코딩된 난수
	 * @return	VID가 일치하면 true
	 * @exception	INICoreException
	 * @exception	Exception
	 */
	public boolean checkVID(X509Certificate certificate, String idNumber, byte[] encodedRandom) throws INICoreException, Exception {
		return checkVID(certificate, idNumber.toCharArray(), encodedRandom);
	}

	/**
	 * 사용자 인증서로부터 가져온 VID가 예상한 값이 맞는지 검증한다.
	 * <p>
	 * @param	certificate 검증할 {@link java.security.cert.X509Certificate} 객체
	 * @param	idNumber 주민번호
	 * @param	encodedRandom Base64 방식으로 인코딩된 난수
	 * @return	VID가 일치하면 true
	 * @exception	INICoreException
	 * @exception	Exception
	 */
	public boolean checkVID(X509Certificate certificate, char[] idNumber, byte[] encodedRandom) throws INICoreException, Exception {
		// A certificate never equals a String, so only the null test has any effect here.
		if( certificate == null || certificate.equals("") )
		{
			INISAFECore.CoreLogger(INISAFECore.ERROR, "인증서 값이 존재하지 않습니다.");
			throw new INICoreException("certificate does not exist.");
		}
		if( idNumber == null || idNumber.length == 0 )
		{
			INISAFECore.CoreLogger(INISAFECore.ERROR, "주민등록 번호값이 존재하지 않습니다.");
			throw new INICoreException("the identification value for checking id does not exist.");
		}
		// A byte array never equals a String, so only null is rejected here; an empty array
		// reaches decode.
		if (encodedRandom == null || encodedRandom.equals("")) {
			INISAFECore.CoreLogger(INISAFECore.ERROR, "본인확인용 랜덤값이 존재하지 않습니다.");
			throw new INICoreException("a random value for checking id does not exist.");
		}
		

		// The ID number and random value are kept on the instance so that getIDNumber and
		// getVIDRandom can return them after the check; an instance therefore holds the state of
		// one check at a time.
		this.idNumber = idNumber;
		//VID 확장필드 포맷에 맞게 Random 값을 디코딩한다.
		this.vidRandom = Base64Util.decode(encodedRandom);
		
		byte[] exValue = certificate.getExtensionValue("2.5.29.17");
		
		if( exValue == null )
		{
			INISAFECore.CoreLogger(INISAFECore.ERROR, "인증서 내에 SubjectAlternativeName(vid확인 용)값이 존재하지 않습니다.");
			throw new INICoreException("SubjectAlternativeName for checking VID does not exist in the certificate.");
		}
		
		boolean hasRealVID = false;
		// Only the first otherName entry with the VID OID is used; the loop breaks as soon as one
		// decodes fully, and any later matching entries are ignored.
		for(Enumeration e = new SubjectAltName(exValue).elements(); e.hasMoreElements();)  {
			GeneralName generalName = (GeneralName)e.nextElement();
			int type = generalName.getType();
			// otherName 형식만 처리한다.
			if (type != 0) continue;
			AnotherName anotherName = (AnotherName) generalName.getGeneralNameInterface();
			
			String oid = anotherName.getOID();
			if (!oid.equals("1.2.410.200004.10.1.1")) continue;

			byte[] vidBytes = anotherName.getBytes();
			IdentifyData data = new IdentifyData();
			
            try
			{
				data.decode(vidBytes);
            }
            catch (ASN1Exception asnE) {
				INISAFECore.CoreLogger(INISAFECore.ERROR, "ASN1 Decode exception occured");
				LogUtil.writeStackTrace(INISAFECore.CoreLogger, asnE);
				throw new INICoreException("ASN1 Decode exception occured");
            }

			userInfo = data.getUserInfo();
			if(userInfo == null)
			{
				throw new INICoreException("ASN1 Decode exception occured");
			}
			VID vid = userInfo.getVID();
			this.vid = vid;
			if(vid == null)
			{
				throw new INICoreException("ASN1 Decode exception occured");
			}
			hashAlgorithmID = vid.getHashAlgorithmID();
			if(hashAlgorithmID == null)
			{
				throw new INICoreException("ASN1 Decode exception occured");
			}
			hashedVid = vid.getHashedData();
			if(hashedVid == null)
			{
				throw new INICoreException("ASN1 Decode exception occured");
			}
			hasRealVID = true;
        	break;
        }


		// userInfo and vid are instance fields, so after an earlier call they may still hold
		// values from that call, and this check passes; hasRealVID is the per-call flag.
		if(userInfo == null || vid == null)
		{
			throw new INICoreException("an error occurred during the VID validation.");
		}

		if (!hasRealVID) {
			INISAFECore.CoreLogger(INISAFECore.ERROR, "This Certificate is existed SubjectAlternativeName extension but not existed extension for verification of  your identication");
			throw new INICoreException( "This Certificate is existed SubjectAlternativeName extension but not existed extension for verification of  your identication" );
		}

		DEREncoder der = new DEREncoder();
		VID vID = new VID();
		// The expected VID is rebuilt from the caller's ID number and the decoded random value,
		// then DER-encoded so that its bytes can be hashed the same way as the value stored in the
		// certificate.
		vID.setIDNAndRandom( this.idNumber, this.vidRandom );
		
		try
		{
			vID.encode( der );
		}
		catch (Exception asnE)
		{
			INISAFECore.CoreLogger(INISAFECore.ERROR, "ASN1 Encode exception occured");
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, asnE);
			throw new INICoreException( "ASN1 Encode exception occured" );
		}
		byte[] vidValue = der.toByteArray();
		
		// getVIDHashAlgorithm reads hashAlgorithmID, which is set only by the loop above, so this
		// line relies on a VID having been found first.
		MessageDigest md = MessageDigest.getInstance( getVIDHashAlgorithm(), "Lordara" );
		md.update( vidValue );
		// The second update feeds the first digest back in, so twiceHash is H(H(vidValue)) using
		// the algorithm named in the certificate's VID; it is compared with hashedVid below.
		md.update( md.digest() );
		twiceHash = md.digest();
		if( hashedVid != null && ArrayComparator.equals( hashedVid, twiceHash ) )
		{
			return true;
		}
		return false;
	}

	/**
	 * 인증서의 OID 값을 얻어온다.
	 * @return 인증서의 OID 값
	 */
	public String getCertOID(){
		return checkedCertOID != null ? checkedCertOID : certOID;
	}
	
	/**
	 * 주민번호를 알아온다.
	 * @return 주민번호
	 */
	public String getIDNumber()
	{
		return new String( idNumber );
	}
	
	/**
	 * 반복해 계산된 해쉬값을 가져온다.
	 * @return 반복해 계산된 해쉬값
	 */
	public byte[] getTwiceHash(){
		return twiceHash;
	}
	
	/**
	 * VID 값을 가져온다.
	 * @return VID 값
	 */
	public byte[] getVID(){
		return hashedVid;
	}
	
	/**
	 * VID의 해쉬 알고리즘을 알아온다.
	 * @return VID의 해쉬 알고리즘
	 */
	public String getVIDHashAlgorithm(){
		return hashAlgorithmID.getAlgName();
	}
	
	/**
	 * VID에 사용된 난수를 알아온다.
	 * @return VID값에 사용된 난수
	 */
	public byte[] getVIDRandom(){
		return vidRandom;
	}
}
