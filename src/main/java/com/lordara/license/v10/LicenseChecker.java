package com.lordara.license.v10;

import com.lordara.core.crypto.CryptoVerification;
import com.lordara.license.LicenseException;
import com.lordara.license.LocalSystem;
import com.lordara.x509.X509CertificateFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Vector;

/**
 * This class checks whether the license certificate grants the local host.
 * 
 */
public class LicenseChecker extends CryptoVerification {

	/**
	 * Granted when any subject alternative name is a local host address; a certificate with no
	 * names yields false.
	 */
	public boolean checkSystemLicense(X509Certificate nlicCert) throws
			java.net.SocketException, IOException, LicenseException {

			Vector ipList = getSubjectAltNames(nlicCert);

			for(int i = 0; i < ipList.size(); i++) {
				if( LocalSystem.isLocalHostAddress( (String)ipList.get(i) )) {
					return true;
				}
			}

			return false;
	}

	public boolean checkSystemLicenseB64(String b64Certificate) throws
			java.net.SocketException, IOException, LicenseException {

			X509Certificate nlicCert = null;

			X509CertificateFactory certFactory = new X509CertificateFactory();

			try {
				nlicCert = (X509Certificate)certFactory.engineGenerateCertificate( new ByteArrayInputStream( b64Certificate.getBytes() ) );
			} catch (CertificateException e) {
				e.printStackTrace();
			}

			return checkSystemLicense(nlicCert);
	}

	/**
	 * <pre>
	 * DER 값을 파싱해서 alternative name을 얻는다.
	 * 이 함수는 문법을 완벽하게 파싱하는 것이 아니다.
	 * DER : 0x86 LEN data, 0x86 LEN data, ...
	 * LEN 바이트는 건너뛰고 다음 0x86 까지의 바이트를 하나의 이름으로 읽는다.
	 * 									</pre>
	 * @param cert 라이선스 인증서
	 * @return alternative name 목록
	 * @throws IOException
	 * @throws LicenseException alternative name 확장이 없을 때
	 */
	public Vector getSubjectAltNames (X509Certificate cert) throws
			IOException, LicenseException {
		byte[] extension = cert.getExtensionValue("2.5.29.17");
		if(extension == null) {
			throw new LicenseException(LicenseException.INVALID_LICENSEFILE, "License 파일에 IP가 정의되어 있지 않습니다. License 파일을 확인해주세요");
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(extension);
		int c;
		ByteArrayOutputStream baos = null;
		Vector nameList = new Vector();
		while( (c = bais.read()) != -1) {
			if(c == 0x86) { // 0x86
				// The length byte is skipped; a name runs to the next 0x86 or the end, so a 0x86
				// byte inside a name splits it.
				int size = bais.read(); // LEN
				if(baos != null)
					nameList.add( new String( baos.toByteArray() ));

					baos = new ByteArrayOutputStream();
			}
			else  {
				if(baos != null)
					baos.write(c);
			}
		}

		// Only a non-empty final name is added.
		if(baos != null && baos.size() > 0)
			nameList.add( new String( baos.toByteArray() ));

		return nameList;
	}
}
