package com.lordara.cpv.util;

import com.lordara.pki.util.Base64Util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * 사용자의 인증서를 로드하기 위한 클래스이다.
 * <p/>
 * 인증서는 DER 및 BASE64 인코딩을 지원한다.
 */
public class CertUtil {

	public final static String certBeginString = "-----BEGIN CERTIFICATE-----";
    public final static String certEndString = "-----END CERTIFICATE-----";

	/**
	 * 인증서로부터 X509Certificate를 로드한다.
	 * 
	 * @param fileName
	 *            인증서명
	 * @return 로드한 X509Certificate, 실패 시 null
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public static X509Certificate loadCertificate(String fileName) throws IOException, FileNotFoundException {
		X509Certificate cert = null;
		File cert_file = new File(fileName);
		
		FileInputStream fis = new FileInputStream(cert_file);
		try {
			// available() returns an int, so this check and the next can never fail; the file is
			// read in one read call sized by available().
			if (fis.available() > Integer.MAX_VALUE) {
				throw new IOException("too a big file.");
			}
			int file_size = fis.available();
			if (file_size > Integer.MAX_VALUE || file_size < Integer.MIN_VALUE) {
				throw new IOException();
			}
			byte[] certData = new byte[file_size];
			fis.read(certData);
			fis.close();

			/**
			 * BASE64 여부에 따라서 디코딩이 필요하면 디코딩을 수행한다.
			 */
			cert = loadCertificate(certData);
		} catch (Exception e) {
		    System.err.println(e);
		    e.printStackTrace();
		    cert = null;
		} finally {
			try {
				fis.close();
			} catch (Exception ignore) {
			}
		}

		return cert;
	}

	/**
	 * 인증서 byte 배열로부터 X509Certificate를 로드한다.
     * <li>BASE64 Encoded 된 형태인 경우에만 Base64Util을 이용하여 디코딩
     * <li>DER 형태 그대로의 인증서 byte 배열인 경우 그대로 X509Certificate 생성
     *      
	 * @param certData
	 *            인증서 byte
	 * @return X509Certificate
	 * @throws Exception 
	 */
	public static X509Certificate loadCertificate(byte[] certData) throws Exception {
		
		try {
			/**  인증서 byte 배열이 BASE64 Encoded 된 형태인 경우를 판단한다.
			 */
			byte[] certheadertemp = certBeginString.getBytes();
			byte[] certheadercompare = new byte[certheadertemp.length];
			
			for (int i = 0 ; i < certheadertemp.length ; i++)
				certheadercompare[i] = certData[i];

			boolean Base64Check = false;
			
			// Header bytes are compared through the platform default charset.
			if (certBeginString.equals(new String(certheadercompare))) {
				Base64Check = true;
			}
						
			if (Base64Check == true) {
				InputStream is = null;
				// With the header at offset 0, the body starts one character after it and ends one
				// character before the END marker. With CRLF line endings, the trailing CR is left
				// inside the Base64 text.
				String tempString = new String(certData);
				
				// 헤더 뒤의 줄바꿈 한 글자를 건너뛴다.
				byte[] temp = Base64Util.decode(tempString.substring(certBeginString.length() + 1, tempString.indexOf(certEndString)-1).getBytes());
				
				is = new ByteArrayInputStream(temp);
				// Needs a security provider registered under the name "Lordara"; otherwise
				// getInstance throws.
				CertificateFactory cf = CertificateFactory.getInstance("X.509", "Lordara");
				return (X509Certificate) cf.generateCertificate(is);
				
			} else {
				InputStream is = new ByteArrayInputStream(certData);
				CertificateFactory cf = CertificateFactory.getInstance("X.509", "Lordara");
				return (X509Certificate) cf.generateCertificate(is);
			}
		}
		
		catch (Exception e) {
			System.out.println("CertificateUtil:loadCertificate:Exception:[" + e.getMessage() + "]");
			// Only the cause's text is kept; the original stack trace is lost.
			throw new Exception(e.toString());
		}
	}
}
