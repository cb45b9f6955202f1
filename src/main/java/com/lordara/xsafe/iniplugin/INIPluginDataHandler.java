/*
 * Builds the URL-encoded request string a client sends to a server, and decrypts the server's
 * replies, for several verification modes selected by the vf value (0, 1, 10, 11, 21). A build
 * first checks the server certificate against a given CA or a bundled CA list, then makes or
 * derives a symmetric session key, and finally appends fields such as vf, vd, sk, cc, sg, alg, dt,
 * er, ts, iver and kecc. The many makeIniPluginData and makeIniPluginDataExt overloads only
 * convert passwords and fill defaults, then pass through the buildPluginData wrappers into
 * createPluginData. Per-exchange state lives in instance fields and the sessions map, so a build
 * must run before decryptVf21, IDecrypt or Decrypt for the same session id, and the static
 * cipherTransform is shared by every instance.
 */
package com.lordara.xsafe.iniplugin;

import android.content.Context;

import com.lordara.core.INISAFECore;
import com.lordara.core.crypto.INICipher;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.crypto.INISecureRandom;
import com.lordara.core.crypto.INISignature;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.pki.util.Base64Util;
import com.lordara.pki.util.Hex;
import com.lordara.xsafe.INISAFEXSAFE;
import com.lordara.xsafe.cert.CertificateManager;
import com.lordara.xsafe.cert.INIXSAFEException;
import com.lordara.xsafe.cert.INIXSAFEProtocolException;
import com.lordara.xsafe.storage.CertStorageManager;
import com.lordara.xsafe.util.ContextManager;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.crypto.SecretKey;

/**
 * Each build overwrites vfMode, protocolVersion, iv, sessionId, sessionKey and r1Random, so one
 * instance follows one request/response exchange at a time; decrypting a reply relies on the
 * values left by the build that produced the request.
 */
public class  INIPluginDataHandler {
	@Deprecated
	public INIPluginDataHandler() {
		sessions = new HashMap<String, Object>();
	}
	
	@Deprecated
	public INIPluginDataHandler(String licenseFile) throws Exception { 
		// When checkLicense returns false the constructor throws before sessions is assigned, so
		// no half-built handler is ever returned to the caller.
		if( INISAFEXSAFE.checkLicense(licenseFile) == false ) {
			IniSafeLog.error("라이센스 검증에 실패했습니다.");
			throw new Exception("라이센스 검증에 실패했습니다.");
		}
		IniSafeLog.debug("라이센스 검증에 성공했습니다.");
		sessions = new HashMap<String, Object>();
	}
	
	@Deprecated
	public INIPluginDataHandler(InputStream licenseStream) throws Exception {
		// Same as the file-based constructor, but the license comes from an already opened stream;
		// checkLicense decides, and a false result ends construction with an exception.
		if( INISAFEXSAFE.checkLicense(licenseStream) == false ) {
			IniSafeLog.error("라이센스 검증에 실패했습니다.");
			throw new Exception("라이센스 검증에 실패했습니다.");
		}
		IniSafeLog.debug("라이센스 검증에 성공했습니다.");
		sessions = new HashMap<String, Object>();
	}
	
	/**
	 * Values are either Session objects (stored by createSessionKey and
	 * createSessionKeyFromSecret) or bare SecretKey objects (stored by ReSession and
	 * Decrypt(byte[])), which is why Decrypt(byte[]) tests with instanceof before reading an
	 * entry.
	 */
	public final HashMap<String, Object> sessions;
	/**
	 * Holds the key made by the most recent createSessionKey, createSessionKeyFromSecret or
	 * ReSession call; Decrypt(byte[]) falls back to it only when sessionId is null.
	 */
	public SecretKey sessionKey;
	/**
	 * Set by both session-key methods; ReSession and Decrypt(byte[]) use it as the map key, so it
	 * always names the session of the latest build.
	 */
	public String sessionId;
	/**
	 * Copied from the vf argument at the start of createPluginData and then stored in the Session,
	 * where Decrypt(String, byte[]) reads it back to choose the decryption key.
	 */
	public String vfMode;
	/**
	 * One cipher, signer and random source are reused by every helper in this handler for
	 * asymmetric, symmetric and signing work.
	 */
	public final INICipher cipher = new INICipher();
	public final INISignature signer = new INISignature();
	public final INISecureRandom secureRandom = new INISecureRandom();
	/**
	 * Defaults used by the shorter overloads; the setters replace them, and they also appear in
	 * the Base64-encoded alg field for vf 10, 11 and 21.
	 */
	public String symAlg = "SEED-CBC";
	public String keyExAlg = "RSA15";
	public String keyExHash = "SHA1";
	public String signAlg = "RSA15";
	public String sigHashAlg = "SHA1";
	/**
	 * Copied from iver by createPluginData and stored into the Session; a value of 100 or more
	 * switches vf 10, 11 and 21 to the pre-master-secret key derivation.
	 */
	public int protocolVersion = 0;
	/**
	 * A 16-byte IV for symmetric encryption; createPluginData resets it to this value at the start
	 * of every build, and createSessionKeyFromSecret replaces it with a derived IV, which
	 * encryptAndEncode and encryptTimestamp then use.
	 */
	public byte[] iv = "LORDARA PLUGIN..".getBytes();

	/**
	 * Static and shared by all instances; key generation strips it to the bare algorithm ("SEED"),
	 * while the Decrypt methods pass it through toCipherTransform, which leaves this full form
	 * unchanged.
	 */
	public static String cipherTransform = "SEED/CBC/PKCS5Padding";


	/**
	 * Milliseconds; zero keeps whatever timeout the server time manager uses by default, since
	 * fetchServerTime only calls setTimeout for non-zero values.
	 */
	public int serverTimeout = 0;

	/**
	 * The R1 challenge made by a vf=21 build: 32 bytes when iver is 100 or more, otherwise 8;
	 * decryptVf21 compares the first bytes of the returned secret against it, so the same instance
	 * must handle both steps.
	 */
	public byte[] r1Random;
	/**
	 * When true, every time value passed in as serverTime is Base64-decoded directly instead of
	 * being used as a URL for fetchServerTime.
	 */
	public boolean fixTimeMode;
	/**
	 * createPluginData skips the server certificate checks only while this is true; this class
	 * itself only ever assigns false, but the field is public so a caller can set it.
	 */
	public boolean caCheckBypassed;

	public Context context = null;
	
	static {
		// Takes the first three characters of each version string as a float, for example "4.0.1"
		// becomes "4.0" and 4.0F; if any value is below its minimum the block only logs
		// requirements and the class still loads.
		float cryptoversion_f = Float.parseFloat(INISAFECore.getCryptoVersion().substring(0, 3));
		float pkiversion_f = Float.parseFloat(INISAFECore.getPKIVersion().substring(0, 3));
		float coreversion_f = Float.parseFloat(INISAFECore.getVersion().substring(0, 3));
		if (cryptoversion_f < 4.0F || pkiversion_f < 1.1F || coreversion_f < 2.1F) {
			IniSafeLog.error("");
			IniSafeLog.error("[확인 사항]");
			IniSafeLog.error("INISAFE Crypto v4.0.0 이상을 적용하셔야 합니다.");
			IniSafeLog.error("INISAFE PKI v1.1.0 이상을 적용하셔야 합니다.");
			IniSafeLog.error("INISAFE Core v2.1.0 이상을 적용하셔야 합니다.");
			IniSafeLog.error("JDK/JRE버전은 1.4이상을 사용하셔야 합니다.");
			IniSafeLog.error("현재 INISAFE Crypto 버전: " + cryptoversion_f);
			IniSafeLog.error("현재 INISAFE PKI 버전: " + pkiversion_f);
			IniSafeLog.error("현재 INISAFE Core 버전: " + coreversion_f);
			IniSafeLog.error("");
		}
	}
	
	/** 
	 * 생성자<br/>
	 * 
	 * @param context<br/>
	 */
	public INIPluginDataHandler(Context context) {
		// Keeping the context lets loadCaCertificates open list.properties and the CA files from
		// the app's assets rather than the classpath.
		this.context = context; 
		sessions = new HashMap<String, Object>();
	}
	
	public INIPluginDataHandler(Context context, String licenseFile) throws Exception {
		
		// Context is stored before the license check, but a failed check still throws before
		// sessions is assigned.
		this.context = context; 
		
		if( INISAFEXSAFE.checkLicense(licenseFile) == false ) {
			IniSafeLog.error("라이센스 검증에 실패했습니다.");
			throw new Exception("라이센스 검증에 실패했습니다.");
		}
		IniSafeLog.debug("라이센스 검증에 성공했습니다.");
		sessions = new HashMap<String, Object>();
	}
	
	public INIPluginDataHandler(Context context, InputStream licenseStream) throws Exception {
		
		// Stream variant of the license constructor; the context is kept and construction fails
		// with an exception when checkLicense returns false.
		this.context = context;
		
		if( INISAFEXSAFE.checkLicense(licenseStream) == false ) {
			IniSafeLog.error("라이센스 검증에 실패했습니다.");
			throw new Exception("라이센스 검증에 실패했습니다.");
		}
		IniSafeLog.debug("라이센스 검증에 성공했습니다.");
		sessions = new HashMap<String, Object>();
	}
	
	public void setSymmetricAlg(String symHashAlg) {
		// Value is mapped by toCipherTransform when used, so "SEED-CBC" becomes
		// "SEED/CBC/PKCS5Padding" and any other string is passed to the cipher as given.
		symAlg = symHashAlg;
	}

	public void setKeyExchangeAlg(String keyHashAlg) {
		// Recognised values are "RSA15", "RSA20" and "RSA21" (case-insensitive) and null for plain
		// "RSA"; anything else makes the encrypt helpers fail with an unsupported-algorithm error.
		keyExAlg = keyHashAlg;
	}

	public void setKeyExchangeHashAlg(String keyDigestHashAlg) {
		// Used only with "RSA20" and "RSA21", where it is handed to the OAEP encryption; the other
		// key-exchange choices ignore it.
		keyExHash = keyDigestHashAlg;
	}

	public void setSignatureAlg(String sigHashAlg) {
		// A null value means SHA1withRSA in signData, "kcdsa1" picks a KCDSA variant by the hash
		// setting, and any other name is passed to the signer together with the hash name.
		signAlg = sigHashAlg;
	}

	public void setSignatureHashAlg(String sigDigestHashAlg) {
		// For "kcdsa1" only "SHA1" and "SHA256" are matched; any other value selects
		// HAS160withKCDSA.
		this.sigHashAlg = sigDigestHashAlg;
	}

	/**
	 * 서버 시간 fix 모드 설정
	 * false(default): 서버에서 시간을 받아오는 모드
	 * true: 전달된 시간 값(Base64)을 서버 조회 없이 그대로 사용
	 *  
	 * @param isFixTimeMode
	 */
	public void setFixTimeMode(boolean isFixTimeMode) {
		// Affects encryptTimestamp, makeValidityData and the __INIts__ signing text in vf 11 and
		// 21, which all read this flag at build time.
		fixTimeMode = isFixTimeMode;
	}

	public void setServerTimeout(int timeout) {
		// Read by fetchServerTime on every call, so a change takes effect on the next build that
		// contacts the time server.
		serverTimeout = timeout;
	}

	public final PrivateKey loadPrivateKey(String drivePath, byte[] certBuff,
			char[] passwd) throws INIXSAFEProtocolException {
		// A non-empty drivePath loads the key from certificate storage through the app context;
		// otherwise it is read from certBuff. Every failure, including a null certBuff, ends as
		// error 5012. createPluginData calls this again for each field that needs the key.
		try {
			if (drivePath != null && drivePath.length() > 0) {
				return CertStorageManager.loadPrivateKey(
						ContextManager.getContext(),
						INISAFEXSAFE.getUseStorageType(),
						drivePath ,
						passwd,
						0);
			} else {
				return INIHandlerKeyPair.loadPrivateKey(certBuff, passwd);
			}
		} catch (Exception e) {
			IniSafeLog.error("Fail to load private key", e);
			throw new INIXSAFEProtocolException(
					"Fail to load private key", 5012);
		}
	}
	
	public X509Certificate loadCert(String data) throws INIXSAFEProtocolException {
		try {
			// Text starting with a PEM header is parsed directly; anything else is treated as a
			// storage path. A null argument throws inside the try and is reported as error 5001
			// like any other load failure.
			return data.startsWith("-----BEGIN CERTIFICATE-----") ? x509CertificateInfo.loadCertificate(data) : CertStorageManager.loadCertificate(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), data);
		} catch (Exception e) {
			IniSafeLog.error("It cannot load Certificate. cert=[" + data + "]", e);
			throw new INIXSAFEProtocolException("Fail to load certificate", 5001);
		}
	}

	public final X509Certificate[] loadCaCertificates() throws INIXSAFEProtocolException {
		// Reads list.properties one CA file name per line, then loads each named file from the
		// same place (assets or classpath /assets); the result keeps the order of the list.
		String fileNames[] = null;
		BufferedReader bufferedReader = null;

		ArrayList<String> vec = new ArrayList<String>();

		String line;
		try {
		    InputStream listFile=null;
			if (context != null) {
			    listFile = context.getAssets().open("list.properties");
			} else {
			    listFile = getClass().getResourceAsStream("/assets/list.properties");
			}
			bufferedReader = new BufferedReader(new InputStreamReader(listFile));

			// Every line, including a blank one, becomes a file name, and a blank name then fails
			// to load and aborts with error 5002.
			while ((line = bufferedReader.readLine()) != null) {
				vec.add(line);
			}
		} catch (IOException e) {
			IniSafeLog.error("IOException", e);
			throw new INIXSAFEProtocolException("IOException", 5000);
		}

		fileNames = new String[vec.size()];

		// Copies the list into an array whose length fixes how many CA certificates are loaded; an
		// empty list gives an empty array.
		for (int k = 0; k < fileNames.length; k++) {
			fileNames[k] = vec.get(k);
		}

		X509Certificate[] caCerts = new X509Certificate[fileNames.length];

		// A single unreadable certificate aborts the whole load with error 5002, so no partial CA
		// array is ever returned.
		for (int i = 0; i < fileNames.length; i++) {
			X509Certificate cert = null;
			try {
				if (context != null) {
				    cert = x509CertificateInfo.loadCertificate(context.getAssets().open(fileNames[i]));
				} else {
					cert = x509CertificateInfo.loadCertificate(getClass().getResourceAsStream("/assets/" + fileNames[i]));
				}
			} catch (Exception e) {
				IniSafeLog.error("Fail to load all CA certs", e);
				throw new INIXSAFEProtocolException(
						"Fail to load all CA certs listed from list.properties file",
						5002);
			}

			caCerts[i] = cert;
		}

		return caCerts;
	}

	public final boolean verifyIssuerSignature(X509Certificate cert)
			throws INIXSAFEProtocolException {
		X509Certificate[] caCerts = null;
		// Reloads the CA list on every call, so changes to the bundled files show up without
		// restarting.
		caCerts = loadCaCertificates();

		// Removes the space after each comma so DNs compare equal however they are printed, for
		// example "CN=A, O=B" becomes "CN=A,O=B".
		String issuerDN = cert.getIssuerDN().toString().replaceAll(", ", ",");
		IniSafeLog.debug("issuerDN: " + issuerDN);
		caCheckBypassed = false;
		for (int i = 0; i < caCerts.length; i++) {
			String subjectDN = caCerts[i].getSubjectDN().toString()
					.replaceAll(", ", ",");

			// Case-insensitive match; the first CA whose subject equals the issuer decides the
			// result, and later CAs with the same subject are never tried.
			if (subjectDN.equalsIgnoreCase(issuerDN)) {
				try {
					// Checks the certificate's TBS bytes and signature with the CA public key and
					// the certificate's own signature algorithm; a false result is returned, not
					// thrown.
					return signer.doVerify(caCerts[i].getPublicKey(),
							cert.getTBSCertificate(),
							cert.getSignature(), cert.getSigAlgName());
				} catch (CertificateEncodingException e) {
					IniSafeLog.error("Fail to encode/decode certificate", e);
					throw new INIXSAFEProtocolException(
							"Fail to encode/decode certificate",
							5000);
				}
			}
		}

		// Reached only when no CA subject matches, including an empty CA list; the caller sees
		// error 5022.
		String errMsg = "일치하는 CA인증서가 없음";
		IniSafeLog.info(errMsg);
		throw new INIXSAFEProtocolException(
				"no match ca certificates with server certificate", 5022);
	}

	public final boolean verifyCertSignature(X509Certificate signCert,
			X509Certificate targetCert) throws INIXSAFEProtocolException {
		caCheckBypassed = false;
		// Same DN normalisation as verifyIssuerSignature, but the comparison below is
		// case-sensitive and only the one given CA is considered.
		String subjectDN = signCert.getSubjectDN().toString()
				.replaceAll(", ", ",");
		IniSafeLog.debug("subjectDN: " + subjectDN);

		String issuerDN = targetCert.getIssuerDN().toString()
				.replaceAll(", ", ",");
		IniSafeLog.debug("issuerDN: " + issuerDN);

		// A DN mismatch throws 5022 instead of returning false, so a false return always means the
		// signature itself failed.
		if (subjectDN.equals(issuerDN)) {
			try {
				return signer.doVerify(signCert.getPublicKey(),
						targetCert.getTBSCertificate(), targetCert.getSignature(),
						targetCert.getSigAlgName());
			} catch (CertificateEncodingException e) {
				IniSafeLog.error("Fail to encode/decode certificate", e);
				throw new INIXSAFEProtocolException(
						"Fail to encode/decode certificate",
						5000);
			}
		} else {
			String errMsg = "일치하는 CA인증서가 없음";
			IniSafeLog.error(errMsg);
			throw new INIXSAFEProtocolException(
					"no match ca certificates with server certificate", 5022);

		}
	}

	public final void checkCertValidity(X509Certificate cert) throws INIXSAFEProtocolException {
		try {
			// Compares against the device clock at call time; expiry becomes 5020 and a
			// not-yet-valid certificate becomes 5021.
			cert.checkValidity();
		} catch (CertificateExpiredException e) {
			IniSafeLog.error("The certificate is expired.", e);
			throw new INIXSAFEProtocolException("The certificate is expired.", 5020);
		} catch (CertificateNotYetValidException e) {
			IniSafeLog.error("The certificate is NOT valid yet.", e);
			throw new INIXSAFEProtocolException("The certificate is NOT valid yet.", 5021);
		}
	}

	public final String encodeAlgorithmString(String algString)
			throws INIXSAFEProtocolException {
		String encodedAlg = null;
		try {
			// Base64 output may contain '+', '/' and '=', which URL encoding turns into %2B, %2F
			// and %3D so the value survives as a query parameter.
			encodedAlg = URLEncoder.encode(
					new String(Base64Util.encode(algString.getBytes())),
					"UTF-8");
		} catch (UnsupportedEncodingException e) {
			IniSafeLog.error("Unsupported URL Encoding", e);
			throw new INIXSAFEProtocolException("Unsupported URL Encoding",
					5006);
		} catch (IOException e) {
			IniSafeLog
					.error(
							"Fail to make algorithm string because of the problem of URL Encode or BASE64 Encode",
							e);
			throw new INIXSAFEProtocolException(
					"Fail to encode algorithm string because of the problem of URL Encode or BASE64 Encode",
					5000);
		}

		return encodedAlg;
	}

	public final byte[] generateRandomBytes(int length)
			throws INIXSAFEProtocolException {
		byte[] random = null;

		try {
			// Any failure of the shared random source is reported as error 5016 without the cause
			// being logged.
			random = secureRandom.doSecureRandom(length);
		} catch (Exception e) {
			throw new INIXSAFEProtocolException(
					"Fail to generate random number", 5016);
		}

		return random;
	}

	public final byte[] generateMasterSecret() throws INIXSAFEProtocolException {
		byte[] masterSecret = null;

		try {
			// Always 64 bytes, which matches the 64 bytes deriveServerKeyDigest reads and the
			// length createSessionKeyFromSecret hashes.
			masterSecret = new INISecureRandom().doSecureRandom(64);
		} catch (Exception e) {
			throw new INIXSAFEProtocolException(
					"Fail to generate master secret", 5005);
		}

		return masterSecret;
	}

	public final String currentTimeBase64() throws INIXSAFEProtocolException {
		String msTime = "";

		try {
			// Whole seconds as decimal text, Base64-encoded; for example 12345678 ms gives "12345"
			// and then "MTIzNDU=". Callers decode it back to the digit bytes before encrypting.
			msTime = Long.toString(System.currentTimeMillis() / 1000);
			return new String(Base64Util.encode(msTime.getBytes()));
		} catch (Exception e) {
			IniSafeLog.error("Fail to get system time", e);
			throw new INIXSAFEProtocolException("Fail to get system time",
					5009);
		}
	}

	public final String encryptSessionKey(PublicKey encryptKey, SecretKey secretKey,
			String keyExAlg, String keyExHash)
			throws INIXSAFEProtocolException {

		byte[] sessionkey = null;

		try {
			// keyExAlg picks the RSA padding, with null meaning plain "RSA"; keyExHash is only
			// passed for the two OAEP choices. The unsupported-algorithm exception is thrown
			// inside the try, so the caller receives it rewrapped as 5007.
			if (keyExAlg == null) {
				sessionkey = cipher.Asymmetric_encrypt(
						encryptKey, "RSA", secretKey.getEncoded());
			} else if (keyExAlg.equalsIgnoreCase("RSA15")) {
				sessionkey = cipher.Asymmetric_encrypt(
						encryptKey, "RSA/ECB/PKCS1Padding",
						secretKey.getEncoded());
			} else if (keyExAlg.equalsIgnoreCase("RSA20")) {
				sessionkey = cipher.Asymmetric_encrypt(
						encryptKey, "RSA/ECB/OAEP20Padding",
						keyExHash, secretKey.getEncoded());
			} else if (keyExAlg.equalsIgnoreCase("RSA21")) {
				sessionkey = cipher.Asymmetric_encrypt(
						encryptKey, "RSA/ECB/OAEP21Padding",
						keyExHash, secretKey.getEncoded());
			} else {
				IniSafeLog.error("Algorithm [" + keyExAlg
						+ "] is NOT supported");
				throw new INIXSAFEProtocolException("Algorithm ["
						+ keyExAlg + "] is NOT supported", 5006);
			}

			// The encrypted key bytes are Base64-encoded and then URL-encoded with the
			// one-argument encoder, which uses the platform default charset.
			byte[] sessionkeyB64 = Base64Util.encode(sessionkey);

			return URLEncoder.encode(new String(sessionkeyB64));
		} catch (Exception e) {
			IniSafeLog.error("Fail to encrypt session key", e);
			throw new INIXSAFEProtocolException(
					"Fail to encrypt session key", 5007);
		}
	}

	public final String encryptData(PublicKey encryptKey, byte[] data, String keyExAlg,
			String keyExHash) throws INIXSAFEProtocolException {

		byte[] encryptedData = null;

		try {
			// Same padding choice as encryptSessionKey but for arbitrary bytes; createPluginData
			// uses it to send the 64-byte pre-master secret when iver is 100 or more. All
			// failures, including an unknown algorithm, surface as 5007.
			if (keyExAlg == null) {
				encryptedData = cipher.Asymmetric_encrypt(encryptKey, "RSA",data);
			} else if (keyExAlg.equalsIgnoreCase("RSA15")) {
				encryptedData = cipher.Asymmetric_encrypt(encryptKey, "RSA/ECB/PKCS1Padding", data);
			} else if (keyExAlg.equalsIgnoreCase("RSA20")) {
				encryptedData = cipher.Asymmetric_encrypt(encryptKey, "RSA/ECB/OAEP20Padding",	keyExHash, data);
			} else if (keyExAlg.equalsIgnoreCase("RSA21")) {
				encryptedData = cipher.Asymmetric_encrypt(encryptKey, "RSA/ECB/OAEP21Padding",	keyExHash, data);
			} else {
				IniSafeLog.error("Algorithm [" + keyExAlg + "] is NOT supported");
				throw new INIXSAFEProtocolException("Algorithm ["+ keyExAlg + "] is NOT supported", 5006);
			}

			byte[] sessionkeyB64 = Base64Util.encode(encryptedData);

			return URLEncoder.encode(new String(sessionkeyB64));
		} catch (Exception e) {
			IniSafeLog.error("Fail to encrypt session key", e);
			throw new INIXSAFEProtocolException("Fail to encrypt session key", 5007);
		}
	}

	public final String encryptAndEncode(SecretKey secretKey, byte[] toEncrypt, String tempAlg) throws INIXSAFEProtocolException {
		String result = null;

		try {
			// Maps a short name such as "SEED-CBC" to a full transformation; the current iv field
			// is used, so the output depends on whether createSessionKeyFromSecret already
			// replaced it during this build.
			tempAlg = toCipherTransform(tempAlg);
			byte[] encrypted = cipher.Symmetric_encrypt(secretKey, iv, tempAlg,	toEncrypt);
			byte[] encoded = Base64Util.encode(encrypted);

			result = URLEncoder.encode(new String(encoded));
		} catch (Exception e) {
			IniSafeLog.error("Fail to encrypt data", e);
			throw new INIXSAFEProtocolException("Fail to encrypt data", 5008);
		}

		return result;
	}

	public final String encryptTimestamp(SecretKey secretKey, String pubkey) throws INIXSAFEProtocolException {
		String result = null;

		// Despite its name, pubkey carries the time input: in fixTimeMode it is Base64-decoded
		// directly; otherwise a non-blank value is a time server URL and a blank or null value
		// means local time.
		try {
			String msTime = "";
			byte[] byteMstime = null;
			if(fixTimeMode == true){
				byteMstime = Base64Util.decode(pubkey.getBytes());
			}
			else {
				// 서버 시간 주소가 없으면 로컬 시간을 사용한다.
				if(pubkey != null && !"".equals(pubkey.trim()) ) {
					msTime = fetchServerTime(pubkey);
					byteMstime = Base64Util.decode(msTime.getBytes());	
				} else {
					msTime = currentTimeBase64();
					byteMstime = Base64Util.decode(msTime.getBytes());
				}
			}
			// Always encrypts with the static cipherTransform rather than the caller's symmetric
			// algorithm, using the same key and iv as the dt field.
			byte[] encrypted = cipher.Symmetric_encrypt(secretKey, iv, cipherTransform, byteMstime);

			byte[] encoded = Base64Util.encode(encrypted);

			result = URLEncoder.encode(new String(encoded));
		} catch (INIXSAFEProtocolException e) {
			throw e;
		} catch (IOException e) {
			IniSafeLog.error("Fail to BASE64 decode", e);
			throw new INIXSAFEProtocolException("Fail to BASE64 decode",
					5000);
		} catch (Exception e) {
			IniSafeLog.error("Fail to encrypt Ts(time) data", e);
			throw new INIXSAFEProtocolException("Fail to encrypt Ts(time) data",
					5011);
		}

		return result;
	}

	/**
	 * 서버 시간(또는 fix 모드의 전달 값)을 개인키로 암호화한 유효성 데이터를 만든다.
	 */
	public final String makeValidityData(PrivateKey privateKey, String serverTime, String keyExAlg,
			String keyExHash) throws INIXSAFEProtocolException {
		try {
			byte[] timeBytes;
			// Time selection mirrors encryptTimestamp: the fixTimeMode value as given, a fetched
			// server time for a non-blank URL, or the local time; each yields the decoded digit
			// bytes.
			if (fixTimeMode) {
				timeBytes = Base64Util.decode(serverTime.getBytes());
			} else if (serverTime != null && !"".equals(serverTime.trim())) {
				timeBytes = Base64Util.decode(fetchServerTime(serverTime).getBytes());
			} else {
				timeBytes = Base64Util.decode(currentTimeBase64().getBytes());
			}

			byte[] encrypted;
			// The private key is used with the same padding table as the public-key helpers, null
			// meaning plain "RSA"; an unsupported name keeps its 5006 code because protocol
			// exceptions are rethrown unchanged.
			if (keyExAlg == null) {
				encrypted = cipher.Asymmetric_encrypt(privateKey, "RSA", timeBytes);
			} else if (keyExAlg.equalsIgnoreCase("RSA15")) {
				encrypted = cipher.Asymmetric_encrypt(privateKey, "RSA/ECB/PKCS1Padding", timeBytes);
			} else if (keyExAlg.equalsIgnoreCase("RSA20")) {
				encrypted = cipher.Asymmetric_encrypt(privateKey, "RSA/ECB/OAEP20Padding", keyExHash, timeBytes);
			} else if (keyExAlg.equalsIgnoreCase("RSA21")) {
				encrypted = cipher.Asymmetric_encrypt(privateKey, "RSA/ECB/OAEP21Padding", keyExHash, timeBytes);
			} else {
				IniSafeLog.error("Algorithm [" + keyExAlg + "] is NOT supported");
				throw new INIXSAFEProtocolException("Algorithm [" + keyExAlg + "] is NOT supported", 5006);
			}

			byte[] encoded = Base64Util.encode(encrypted);
			return URLEncoder.encode(new String(encoded));
		} catch (INIXSAFEProtocolException e) {
			throw e;
		} catch (IOException e) {
			IniSafeLog.error("Fail to BASE64 decode", e);
			throw new INIXSAFEProtocolException("Fail to BASE64 decode", 5000);
		} catch (Exception e) {
			IniSafeLog.error("Fail to make validity data", e);
			throw new INIXSAFEProtocolException("Fail to make validity data", 5015);
		}
	}

	public final String signData(PrivateKey signKey, String signingData, String signAlg, String signHash)
			throws INIXSAFEProtocolException {
		String result = null;

		try {
			byte[] signature = null;
			byte[] encodedSign = null;

			// The text is signed as bytes in the platform default charset; a null algorithm
			// ignores the hash setting and uses SHA1withRSA.
			if (signAlg == null) {
				signature = signer.doSign(signKey, signingData.getBytes(),
						"SHA1withRSA");
			} else if (signAlg.equalsIgnoreCase("kcdsa1")) {
				// For kcdsa1 a null signHash throws inside the try, so it ends as error 5014 like
				// other signing failures.
				if (signHash.equalsIgnoreCase("SHA1")) {
					signature = signer.doSign(signKey,
							signingData.getBytes(), "SHA1withKCDSA");
				} else if (signHash.equalsIgnoreCase("SHA256")) {
					signature = signer.doSign(signKey,
							signingData.getBytes(), "SHA256withKCDSA");
				} else {
					signature = signer.doSign(signKey,
							signingData.getBytes(), "HAS160withKCDSA");
				}
			} else {
				// Any other algorithm name goes to the signer's four-argument form, which receives
				// the algorithm and hash names separately.
				signature = signer
						.doSign(signKey, signAlg, signingData.getBytes(), signHash);
			}

			// Base64 then URL encoding, the same output format as the encrypted fields.
			encodedSign = Base64Util.encode(signature);


			result = URLEncoder.encode(new String(encodedSign));
		} catch (Exception e) {
			IniSafeLog.error("Fail to make signature", e);
			throw new INIXSAFEProtocolException("Fail to make signature", 5014);
		}

		return result;
	}

	public final SecretKey createSessionKey(String sessionID)
			throws INIXSAFEProtocolException {
		// sessionId is updated before key creation, so it already names the new session even if
		// creation then fails with 5004.
		sessionId = sessionID;

		try {
			// A random key for the bare algorithm, for example "SEED" from
			// "SEED/CBC/PKCS5Padding"; the fixed iv field stays in use with it.
			sessionKey = cipher.Symmetric_makeSessionKey(stripAlgorithmMode(cipherTransform));

			// The new Session records vfMode, so createPluginData must set vfMode before calling
			// this; the cast requires the cipher's key type, and a different type ends as error
			// 5004.
			Session sessionObj = new Session(sessionID, vfMode, (com.lordara.cryptox.SecretKey) sessionKey);
			// Any previous entry, including a VF21 pre-master secret from an earlier exchange, is
			// replaced rather than merged.
			sessions.remove(sessionID);
			sessions.put(sessionID, sessionObj);
		} catch (Exception e) {
			IniSafeLog.error("It cannot make session key", e);
			throw new INIXSAFEProtocolException(
					"Fail to generate session key", 5004);
		}

		return sessionKey;
	}

	/**
	 * preMasterSecret 의 SHA256 값 앞 16바이트로 세션키를, 뒤 16바이트로 IV 를 만든다.
	 */
	public final SecretKey createSessionKeyFromSecret(String sessionID, byte[] preMasterSecret)
			throws INIXSAFEProtocolException {
		// sessionId changes first, so Decrypt(byte[]) looks up this session even if the derivation
		// below fails.
		sessionId = sessionID;

		try {
			IniSafeLog.debug("Client -> Server 키 생성");
			// SHA-256 yields 32 bytes: bytes 0 to 15 become the client-to-server key and bytes 16
			// to 31 the IV.
			byte[] hashed = new INIMessageDigest().doDigest(preMasterSecret, "SHA256");

			byte[] clientBasedKey = new byte[16];
			byte[] clientIV = new byte[16];
			System.arraycopy(hashed, 0, clientBasedKey, 0, 16);
			System.arraycopy(hashed, 16, clientIV, 0, 16);

			sessionKey = cipher.Symmetric_makeSessionKey(clientBasedKey, stripAlgorithmMode(cipherTransform));
			// Replacing the shared iv means the dt, er and ts fields of the current build are all
			// encrypted with this derived IV.
			iv = clientIV;

			// An existing Session is updated in place, keeping whatever else it holds, such as the
			// VF21 flag set by decryptVf21; a new id gets a fresh Session with the secret and
			// version.
			if (sessions.containsKey(sessionID)) {
				Session sessionObj = (Session) sessions.get(sessionID);
				sessionObj.setVf(vfMode);
				sessionObj.setPreMasterSecret(preMasterSecret);
				sessionObj.setIVer(protocolVersion);

                sessions.put(sessionID, sessionObj);
            }
			else {
				Session sessionObj = new Session(sessionID, vfMode, preMasterSecret, protocolVersion);
				sessions.put(sessionID, sessionObj);
			}
		} catch (Exception e) {
			IniSafeLog.error("It cannot make session key", e);
			throw new INIXSAFEProtocolException("Fail to generate session key", 5004);
		}

		return sessionKey;
	}

	/**
	 * 서버 -> 클라이언트 방향 키: SHA256(preMasterSecret ^ 0xFF...FF)
	 */
	public final byte[] deriveServerKeyDigest(byte[] preMasterSecret) throws INIXSAFEProtocolException {
		IniSafeLog.debug("Server -> Client 키 생성");
		// Reads exactly the first 64 bytes of the input, so a shorter array throws and longer
		// input beyond 64 bytes is ignored.
		byte[] preMasterSecret_xor = new byte[64];

		// Flips every bit of each byte, for example 0x00 becomes 0xFF and 0x5A becomes 0xA5, so
		// the server-direction hash differs from the client-direction hash of the same secret.
		for(int i=0;i<64;i++){
			preMasterSecret_xor[i] = (byte)(preMasterSecret[i] ^ 0xFF);
		}
		byte[] hashed;

		try {
			// The 32-byte digest is returned whole; callers split it into a 16-byte key and a
			// 16-byte IV just as createSessionKeyFromSecret does.
			hashed = new INIMessageDigest().doDigest(preMasterSecret_xor, "SHA256");
		} catch (Exception e) {
			IniSafeLog.error("It cannot make session key", e);
			throw new INIXSAFEProtocolException("Fail to generate session key", 5004);
		}
		return hashed;
	}

	public final String fetchServerTime(String pubkey) throws INIXSAFEProtocolException, MalformedURLException {
		String result = null;

		// pubkey is used as the time server URL here; constructing the manager may throw
		// MalformedURLException, which is declared rather than wrapped.
		InterfaceServerTimeManager stm = new AndroidServerTimeManager(pubkey);
		if (serverTimeout != 0) {
			IniSafeLog.debug("Server timeout: " + serverTimeout + "ms");
			stm.setTimeout(serverTimeout);
		}

		// The returned text is expected to be Base64, since every caller decodes it before use; a
		// null result becomes error 5010 naming the URL.
		result = stm.getServerTime();

		if (result == null) {
			IniSafeLog.error("Fail to get server time from url:" + pubkey);
			throw new INIXSAFEProtocolException(
					"Fail to get server time from url:" + pubkey, 5010);
		}

		return result;
	}

	public final byte[] getVIDRandom(PrivateKey privateKey) {
		byte[] vidRandom;
		try {
			// A null value or any exception from the key pair returns null, which tells
			// createPluginData to leave the er field empty.
			vidRandom = INIHandlerKeyPair.getVIDRandom(privateKey);
			if (vidRandom == null) {
				return null;
			}
		} catch (Exception e) {
			IniSafeLog.error("It cannot get VID Random value..", e);
			return null;
		}
		try {
			// If Base64 decoding fails, the raw bytes obtained from the key pair are returned
			// unchanged instead of null.
			return Base64Util.decode(vidRandom);
		} catch (Exception e) {
			IniSafeLog.error("It cannot get VID Random value..", e);
		}
		return vidRandom;
	}

	public HashMap getH() {
		// Returns the live sessions map itself, so changes made by the caller affect later
		// decryption.
		return sessions;
	}

	public SecretKey getSessionKey(String sid) {
		// Returns null for an unknown sid; otherwise the stored value is cast to SecretKey.
		return (SecretKey) sessions.get(sid);
	}

	public void ReSession() throws INIXSAFEProtocolException {
		try {
			// Makes a fresh random key and stores it as a bare SecretKey under the current
			// sessionId, replacing any Session object held there.
			sessionKey = cipher.Symmetric_makeSessionKey(stripAlgorithmMode(cipherTransform));
			sessions.put(sessionId, sessionKey);
		} catch (Exception e) {
			IniSafeLog.error("Fail to make session key", e);
			throw new INIXSAFEProtocolException("Fail to make session key", 5004);
		}
	}

	public String makeCertString(X509Certificate certificate) throws INIXSAFEProtocolException {
		try {
			// Produces PEM text (header, Base64 body, footer) and URL-encodes it for the cc field;
			// any failure, including a null certificate, becomes 5013.
			byte[] encoded = Base64Util.encode(certificate.getEncoded());
			return URLEncoder.encode("-----BEGIN CERTIFICATE-----\n" + new String(encoded) + "-----END CERTIFICATE-----");
		} catch (Exception e) {
			IniSafeLog.error("Fail to convert certificate to PEM", e);
			throw new INIXSAFEProtocolException("Fail to convert certificate to PEM", 5013);
		}
	}

	public void verifyServerCert(X509Certificate serverCert) throws INIXSAFEProtocolException {
		// The signature check runs before the validity check, so an unmatched issuer (5022) is
		// reported before expiry, while a false signature becomes 5003 only after the dates pass.
		boolean verified = verifyIssuerSignature(serverCert);
		checkCertValidity(serverCert);
		if (!verified) {
			caCheckBypassed = false;
			IniSafeLog.error("not correct certificate");
			throw new INIXSAFEProtocolException("Fail to verify CA Certificate.", 5003);
		}
	}

	public void verifyServerCert(X509Certificate caCert, X509Certificate serverCert)
			throws INIXSAFEProtocolException {
		// Same order as the single-argument form, but the server certificate must be issued
		// directly by the given CA, compared case-sensitively.
		boolean verified = verifyCertSignature(caCert, serverCert);
		checkCertValidity(serverCert);
		if (!verified) {
			caCheckBypassed = false;
			IniSafeLog.error("not correct certificate");
			throw new INIXSAFEProtocolException("Fail to verify CA Certificate.", 5003);
		}
	}

	//==================== 평문 조립 ====================

	public final String buildPluginDataWithPassword(String sessionId, String caCert, String serverCertPath,
			String userCertPath, String keyPath, char[] password, String data, String serverTime)
			throws INIXSAFEProtocolException {
		// vf "1" with the handler's current default algorithms; the server certificate is loaded
		// from serverCertPath further down the chain.
		return buildPluginDataWithAllAlgs(sessionId, "1", caCert, serverCertPath, userCertPath, keyPath, password,
				data, serverTime, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	public final String buildPluginDataWithUserCert(String sessionId, String caCert, String serverCertPath,
			X509Certificate userCert, String keyPath, char[] password, String data, String serverTime)
			throws INIXSAFEProtocolException {
		// The user certificate is passed as given, so the KCDSA adjustment of
		// buildPluginDataWithCert is not applied and the default signature settings are used.
		return buildPluginData(sessionId, "1", caCert, loadCert(serverCertPath), userCert, keyPath, password, data,
				serverTime, null, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	public final String buildPluginDataWithUserIndex(String sessionId, String caCert, String serverCertPath,
			int index, char[] password, String data, String serverTime) throws Exception {
		// The selected pair supplies the user certificate path in element 0 and the key path in
		// element 1.
		String[] selectedUserKey = new CertificateManager(ContextManager.getContext()).getSeletedUserKey(index);
		return buildPluginDataWithAllAlgs(sessionId, "1", caCert, serverCertPath, selectedUserKey[0],
				selectedUserKey[1], password, data, serverTime, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	public final String buildPluginDataWithVf(String sessionId, String vf, String caCert, String serverCertPath,
			String userCertPath, String keyPath, char[] password, String data, String serverTime)
			throws INIXSAFEProtocolException {
		// Like buildPluginDataWithPassword but the caller chooses vf; the user certificate is
		// loaded only for vf 1, 11 and 21.
		return buildPluginDataWithAllAlgs(sessionId, vf, caCert, serverCertPath, userCertPath, keyPath, password,
				data, serverTime, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	public final String buildPluginDataWithServerCert(String sessionId, String vf, String caCert,
			X509Certificate serverCert, String userCertPath, String keyPath, char[] password, String data,
			String serverTime) throws INIXSAFEProtocolException {
		// Skips loadCert for the server certificate; everything else matches
		// buildPluginDataWithVf.
		return buildPluginDataWithCert(sessionId, vf, caCert, serverCert, userCertPath, keyPath, password, data,
				serverTime, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	public final String buildPluginDataWithVfAndUserIndex(String sessionId, String vf, String caCert,
			String serverCertPath, int index, char[] password, String data, String serverTime) throws Exception {
		// Combines an explicit vf with the index-based certificate selection of
		// buildPluginDataWithUserIndex.
		String[] selectedUserKey = new CertificateManager(ContextManager.getContext()).getSeletedUserKey(index);
		return buildPluginDataWithAllAlgs(sessionId, vf, caCert, serverCertPath, selectedUserKey[0],
				selectedUserKey[1], password, data, serverTime, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	public final String buildPluginDataWithAllAlgs(String sessionId, String vf, String caCert,
			String serverCertPath, String userCertPath, String keyPath, char[] password, String data,
			String serverTime, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg)
			throws INIXSAFEProtocolException {
		// Loads the server certificate (PEM text or storage path) before handing every explicit
		// algorithm through.
		return buildPluginDataWithCert(sessionId, vf, caCert, loadCert(serverCertPath), userCertPath, keyPath,
				password, data, serverTime, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	/**
	 * vf 가 1, 11, 21 이면 사용자 인증서를 읽고, KCDSA 키이면 서명 알고리즘을 kcdsa1 로 바꾼다.
	 */
	public final String buildPluginDataWithCert(String sessionId, String vf, String caCert,
			X509Certificate serverCert, String userCertPath, String keyPath, char[] password, String data,
			String serverTime, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg)
			throws INIXSAFEProtocolException {
		String signHash = sigHashAlg;
		String signAlgorithm = signAlg;
		X509Certificate userCert;
		// vf is trimmed here but compared untrimmed by the switch in createPluginData, so a value
		// like " 1" loads the user certificate yet matches no case there and yields an empty
		// string.
		if (!"1".equals(vf.trim()) && !"11".equals(vf.trim()) && !"21".equals(vf.trim())) {
			userCert = null;
		} else {
			userCert = loadCert(userCertPath);
			if (userCert.getPublicKey().getAlgorithm().contains("KCDSA")) {
				// The hash follows the user certificate's own signature algorithm name:
				// "SHA256withRSA" gives SHA256 and any other name gives HAS160, while the
				// signature algorithm becomes "kcdsa1".
				boolean isSha256 = userCert.getSigAlgName().equalsIgnoreCase("SHA256withRSA");
				signAlgorithm = "kcdsa1";
				signHash = isSha256 ? "SHA256" : "HAS160";
			}
		}
		// A null secret key makes createPluginData create or derive a session key itself.
		return buildPluginData(sessionId, vf, caCert, serverCert, userCert, keyPath, password, data, serverTime,
				null, symAlg, keyExAlg, keyExHash, signAlgorithm, signHash);
	}

	public final String buildPluginData(String sessionId, String vf, String caCert, X509Certificate serverCert,
			X509Certificate userCert, String keyPath, char[] password, String data, String serverTime,
			SecretKey secretKey, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg)
			throws INIXSAFEProtocolException {
		// Fixes iver at 0, so no iver field is written and the pre-master-secret derivation is
		// never used.
		return buildPluginDataWithVersion(sessionId, vf, caCert, serverCert, userCert, keyPath, password, data,
				serverTime, secretKey, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, 0);
	}

	public final String buildPluginDataWithVersion(String sessionId, String vf, String caCert,
			X509Certificate serverCert, X509Certificate userCert, String keyPath, char[] password, String data,
			String serverTime, SecretKey secretKey, String symAlg, String keyExAlg, String keyExHash, String signAlg,
			String sigHashAlg, int iver) throws INIXSAFEProtocolException {
		// A null kecc leaves the kecc field of a vf=21 request empty.
		return buildPluginDataWithKecc(sessionId, vf, caCert, serverCert, userCert, keyPath, password, data,
				serverTime, secretKey, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, iver, null);
	}

	public final String buildPluginDataWithKecc(String sessionId, String vf, String caCert,
			X509Certificate serverCert, X509Certificate userCert, String keyPath, char[] password, String data,
			String serverTime, SecretKey secretKey, String symAlg, String keyExAlg, String keyExHash, String signAlg,
			String sigHashAlg, int iver, String kecc) throws INIXSAFEProtocolException {
		// Passes null private key bytes, so loadPrivateKey reads the key from keyPath.
		return createPluginData(sessionId, vf, caCert, serverCert, userCert, keyPath, null, password, data,
				serverTime, secretKey, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, iver, kecc);
	}

	public final String buildPluginDataWithKey(String vf, String keyPath, char[] password,
			X509Certificate userCert, X509Certificate serverCert, String data, String serverTime, SecretKey secretKey,
			String symAlg) throws INIXSAFEProtocolException {
		// Uses an empty session id and a null CA, so the server certificate is checked against the
		// bundled CA list; only the symmetric algorithm comes from the argument.
		return buildPluginData("", vf, null, serverCert, userCert, keyPath, password, data, serverTime, secretKey,
				symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	public final String buildPluginDataWithKeyAndAlgs(String vf, String keyPath, char[] password,
			X509Certificate userCert, X509Certificate serverCert, String data, String serverTime, SecretKey secretKey,
			String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg)
			throws INIXSAFEProtocolException {
		// Same as buildPluginDataWithKey but every algorithm comes from the caller.
		return buildPluginData("", vf, null, serverCert, userCert, keyPath, password, data, serverTime, secretKey,
				symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	/**
	 * vf 값(0, 1, 10, 11, 21)에 따라 서버로 보낼 플러그인 데이터 문자열을 만든다.
	 */
	public final String createPluginData(String sessionId, String vf, String caCert, X509Certificate serverCert,
			X509Certificate userCert, String keyPath, byte[] privateKeyBytes, char[] password, String data,
			String serverTime, SecretKey secretKey, String symAlg, String keyExAlg, String keyExHash, String signAlg,
			String sigHashAlg, int iver, String kecc) throws INIXSAFEProtocolException {
		SecretKey key = secretKey;
		String signingData = data;
		StringBuffer buffer = new StringBuffer();
		// vfMode and protocolVersion must be set before any session-key method runs, because those
		// methods copy them into the Session.
		this.vfMode = vf;
		this.protocolVersion = iver;
		// Resetting iv here keeps a derived IV from an earlier build out of builds that do not
		// derive one.
		iv = "LORDARA PLUGIN..".getBytes();
		try {
			// 서버 인증서 검증은 caCheckBypassed 가 설정된 경우에만 생략한다.
			if (!caCheckBypassed) {
				boolean verified;
				try {
					// A non-empty caCert string names the one allowed issuer (PEM text or storage
					// path); otherwise the bundled CA list is searched.
					verified = caCert != null && !caCert.equals("")
							? verifyCertSignature(loadCert(caCert), serverCert)
							: verifyIssuerSignature(serverCert);
				} catch (INIXSAFEProtocolException e) {
					// Every protocol error from the check, not only 5022, is turned into a false
					// result; only a missing CA gets the extra log line before the common 5003
					// failure.
					if (e.getErrorCode() == 5022) {
						IniSafeLog.error("no match ca certificates with server certificate");
					}
					verified = false;
				}
				if (!verified) {
					caCheckBypassed = false;
					IniSafeLog.error("not correct certificate");
					throw new INIXSAFEProtocolException("Fail to verify CA Certificate.", 5003);
				}
				// Dates are checked only after the signature passes, and only when the CA check
				// was not bypassed.
				checkCertValidity(serverCert);
			}

			byte[] vf21Key;
			// A caller-supplied key is used as is. Otherwise vf 10, 11 or 21 with iver of 100 or
			// more reuses the VF21 secret saved by decryptVf21 for this session, or makes a new
			// 64-byte one, and derives key and IV from it; all other cases get a random key.
			if (secretKey == null) {
				if ((vf.equals("10") || vf.equals("11") || vf.equals("21")) && iver >= 100) {
					Session session = (Session) sessions.get(sessionId);
					if (session != null && session.isVF21()) {
						vf21Key = session.getVF21Key();
					} else {
						vf21Key = generateMasterSecret();
					}
					key = createSessionKeyFromSecret(sessionId, vf21Key);
				} else {
					key = createSessionKey(sessionId);
					vf21Key = null;
				}
			} else {
				vf21Key = null;
			}

			// A vf that matches no case, such as "2", appends nothing and the method returns an
			// empty string after the checks and key setup have already run.
			switch (vf) {
			case "0": {
				// vf 0 sends no validity data, certificate or signature; the session key uses
				// plain "RSA" and the data always uses the fixed SEED-CBC transform.
				buffer.append("vf=0&vd=&sk=");
				buffer.append(encryptSessionKey(serverCert.getPublicKey(), key, null, null));
				buffer.append("&cc=&sg=&alg=SEED-CBC&dt=");
				buffer.append(encryptAndEncode(key, data.getBytes(), cipherTransform));
				buffer.append("&er=");
				break;
			}
			case "10": {
				// With iver 100 or more the encrypted pre-master secret replaces the session key
				// and the vd field is left out; otherwise the session key is sent with the chosen
				// key-exchange settings.
				if (iver >= 100) {
					buffer.append("vf=10&sk=");
					buffer.append(encryptData(serverCert.getPublicKey(), vf21Key, keyExAlg, keyExHash));
				} else {
					buffer.append("vf=10&vd=&sk=");
					buffer.append(encryptSessionKey(serverCert.getPublicKey(), key, keyExAlg, keyExHash));
				}
				buffer.append("&cc=&sg=&alg=");
				buffer.append(encodeAlgorithmString("sym:" + symAlg + ";kx:" + keyExAlg + ";kxh:" + keyExHash
						+ ";sg:" + signAlg + ";sgh:" + sigHashAlg));
				// 16바이트 난수 뒤에 평문을 붙여 암호화한다.
				byte[] aliceRandom = generateRandomBytes(16);
				// For 5 data bytes the buffer is 21 bytes: the random prefix in positions 0 to 15
				// and the data in 16 to 20.
				byte[] aliceRandomAndSignData = new byte[data.getBytes().length + 16];
				System.arraycopy(aliceRandom, 0, aliceRandomAndSignData, 0, aliceRandom.length);
				System.arraycopy(data.getBytes(), 0, aliceRandomAndSignData, aliceRandom.length,
						data.getBytes().length);
				buffer.append("&dt=");
				// dt is encrypted with the caller's symmetric algorithm, while ts below always
				// uses the static cipherTransform.
				buffer.append(encryptAndEncode(key, aliceRandomAndSignData, symAlg));
				buffer.append("&er=&ts=");
				buffer.append(encryptTimestamp(key, serverTime));
				// iver is written only when non-zero, so builds with version 0 carry no iver
				// field.
				if (iver != 0) {
					buffer.append("&iver=");
					buffer.append(iver);
				}
				break;
			}
			case "1": {
				// vf 1 uses the fixed legacy settings: validity data with plain "RSA", SHA1withRSA
				// over the data, and the SEED-CBC transform, whatever the handler's algorithm
				// fields say.
				buffer.append("vf=1&vd=");
				buffer.append(makeValidityData(loadPrivateKey(keyPath, privateKeyBytes, password), serverTime, null,
						null));
				buffer.append("&sk=");
				buffer.append(encryptSessionKey(serverCert.getPublicKey(), key, null, null));
				buffer.append("&cc=");
				buffer.append(makeCertString(userCert));
				buffer.append("&sg=");
				buffer.append(signData(loadPrivateKey(keyPath, privateKeyBytes, password), data, null, null));
				buffer.append("&alg=SEED-CBC&dt=");
				buffer.append(encryptAndEncode(key, data.getBytes(), cipherTransform));
				buffer.append("&er=");
				// The private key is loaded again here; er stays empty when no VID random value is
				// available.
				byte[] vidRandom = getVIDRandom(loadPrivateKey(keyPath, privateKeyBytes, password));
				if (vidRandom != null) {
					buffer.append(encryptAndEncode(key, vidRandom, cipherTransform));
				}
				break;
			}
			case "11": {
				// As in vf 10, iver of 100 or more sends the encrypted pre-master secret without
				// vd; the older form sends validity data signed with the private key and the
				// session key.
				if (iver >= 100) {
					buffer.append("vf=11&sk=");
					buffer.append(encryptData(serverCert.getPublicKey(), vf21Key, keyExAlg, keyExHash));
				} else {
					buffer.append("vf=11&vd=");
					buffer.append(makeValidityData(loadPrivateKey(keyPath, privateKeyBytes, password), serverTime,
							keyExAlg, keyExHash));
					buffer.append("&sk=");
					buffer.append(encryptSessionKey(serverCert.getPublicKey(), key, keyExAlg, keyExHash));
				}
				// 서명할 평문이 없으면 서버 시간을 서명한다.
				if (data == null || data.equals("")) {
					// The time is Base64-decoded and URL-encoded after the prefix, so a value
					// "MTIzNDU=" becomes the signing text "__INIts__=12345".
					signingData = "__INIts__=" + URLEncoder.encode(new String(Base64Util.decode(
							(fixTimeMode ? serverTime : fetchServerTime(serverTime)).getBytes())));
				}
				buffer.append("&cc=");
				buffer.append(makeCertString(userCert));
				buffer.append("&sg=");
				// The signature covers signingData, which is the caller's data or the __INIts__
				// time text when the data is empty.
				buffer.append(signData(loadPrivateKey(keyPath, privateKeyBytes, password), signingData, signAlg,
						sigHashAlg));
				buffer.append("&alg=");
				buffer.append(encodeAlgorithmString("sym:" + symAlg + ";kx:" + keyExAlg + ";kxh:" + keyExHash
						+ ";sg:" + signAlg + ";sgh:" + sigHashAlg));
				byte[] aliceRandom = generateRandomBytes(16);
				// dt carries signingData rather than the raw data, so an empty request still sends
				// the encrypted time text.
				byte[] aliceRandomAndSignData = new byte[signingData.getBytes().length + 16];
				System.arraycopy(aliceRandom, 0, aliceRandomAndSignData, 0, aliceRandom.length);
				System.arraycopy(signingData.getBytes(), 0, aliceRandomAndSignData, aliceRandom.length,
						signingData.getBytes().length);
				buffer.append("&dt=");
				buffer.append(encryptAndEncode(key, aliceRandomAndSignData, symAlg));
				buffer.append("&er=");
				byte[] vidRandom = getVIDRandom(loadPrivateKey(keyPath, privateKeyBytes, password));
				if (vidRandom != null) {
					// Unlike vf 1, er here uses the caller's symmetric algorithm.
					buffer.append(encryptAndEncode(key, vidRandom, symAlg));
				}
				buffer.append("&ts=");
				buffer.append(encryptTimestamp(key, serverTime));
				if (iver != 0) {
					buffer.append("&iver=");
					buffer.append(iver);
				}
				break;
			}
			case "21": {
				if (iver >= 100) {
					buffer.append("vf=21&sk=");
					buffer.append(encryptData(serverCert.getPublicKey(), vf21Key, keyExAlg, keyExHash));
					// A 32-byte R1 accompanies the pre-master secret form; decryptVf21 later
					// checks exactly this many leading bytes.
					r1Random = generateRandomBytes(32);
				} else {
					buffer.append("vf=21&vd=");
					buffer.append(makeValidityData(loadPrivateKey(keyPath, privateKeyBytes, password), serverTime,
							keyExAlg, keyExHash));
					buffer.append("&sk=");
					buffer.append(encryptSessionKey(serverCert.getPublicKey(), key, keyExAlg, keyExHash));
					// The older form uses an 8-byte R1 and logs it in hex for debugging.
					r1Random = generateRandomBytes(8);
					IniSafeLog.debug("\uc11c\ubc84\uc5d0\uc11c \uc0dd\uc131\ud55c R1: " + Hex.dumpHex(r1Random));
				}
				// R1 을 서버 공개키로 암호화해 Handshake_init 으로 보낸다.
				byte[] encryptedR1;
				try {
					// R1 is always encrypted with PKCS#1 padding regardless of keyExAlg; failure
					// here is reported as 5017.
					encryptedR1 = cipher.Asymmetric_encrypt(serverCert.getPublicKey(), "RSA/ECB/PKCS1Padding",
							r1Random);
				} catch (Exception e) {
					IniSafeLog.error("Fail to encrypt data to be used Handshake_init", e);
					throw new INIXSAFEProtocolException("Fail to encrypt data to be used Handshake_init", 5017);
				}
				// signingData equals data in this branch, so the signed text is the data, or the
				// __INIts__ time text when data is empty, followed by "&Handshake_init=" and the
				// URL-encoded Base64 of the encrypted R1.
				String handshakeData = (data == null || data.equals("")
						? "__INIts__=" + URLEncoder.encode(new String(Base64Util.decode(
								(fixTimeMode ? serverTime : fetchServerTime(serverTime)).getBytes())))
						: signingData) + "&Handshake_init="
						+ URLEncoder.encode(new String(Base64Util.encode(encryptedR1)));
				buffer.append("&cc=");
				buffer.append(makeCertString(userCert));
				buffer.append("&sg=");
				// Signature and dt both cover the whole handshake text, so the encrypted R1 is
				// bound to the signed request.
				buffer.append(signData(loadPrivateKey(keyPath, privateKeyBytes, password), handshakeData, signAlg,
						sigHashAlg));
				buffer.append("&alg=");
				buffer.append(encodeAlgorithmString("sym:" + symAlg + ";kx:" + keyExAlg + ";kxh:" + keyExHash
						+ ";sg:" + signAlg + ";sgh:" + sigHashAlg));
				byte[] aliceRandom = generateRandomBytes(16);
				byte[] aliceRandomAndSignData = new byte[handshakeData.getBytes().length + 16];
				System.arraycopy(aliceRandom, 0, aliceRandomAndSignData, 0, aliceRandom.length);
				System.arraycopy(handshakeData.getBytes(), 0, aliceRandomAndSignData, aliceRandom.length,
						handshakeData.getBytes().length);
				buffer.append("&dt=");
				buffer.append(encryptAndEncode(key, aliceRandomAndSignData, symAlg));
				buffer.append("&er=");
				byte[] vidRandom = getVIDRandom(loadPrivateKey(keyPath, privateKeyBytes, password));
				if (vidRandom != null) {
					buffer.append(encryptAndEncode(key, vidRandom, symAlg));
				}
				buffer.append("&ts=");
				buffer.append(encryptTimestamp(key, serverTime));
				// The kecc field name is always written, with a URL-encoded value only when kecc
				// is non-null.
				buffer.append("&kecc=");
				if (kecc != null) {
					buffer.append(URLEncoder.encode(kecc));
				}
				if (iver != 0) {
					buffer.append("&iver=");
					buffer.append(iver);
				}
				break;
			}
			default:
				break;
			}
		} catch (IOException e) {
			IniSafeLog.error("IOException", e);
			throw new INIXSAFEProtocolException("IOException", 5000);
		}
		return buffer.toString();
	}

	/**
	 * vf=21 응답: 서버가 돌려준 R1 을 확인하고, 서버 -> 클라이언트 키로 데이터를 복호화한다.
	 */
	public final String decryptVf21(String sid, String encryptedData, String encryptedKey, String keyPath,
			char[] password) {
		// The lookup and the flag update are outside the try, so an unknown sid throws
		// NullPointerException to the caller instead of returning an empty string.
		Session session = (Session) sessions.get(sid);
		// The VF21 flag is set before R1 is verified, so it stays set for this session even if
		// verification fails below.
		session.setVF21(true);
		String result;
		try {
			PrivateKey privateKey = loadPrivateKey(keyPath, null, password);
			byte[] encKey = Base64Util.decode(encryptedKey.getBytes());
			byte[] encData = Base64Util.decode(encryptedData.getBytes());
			// The server returns the pre-master secret encrypted to the user's key with PKCS#1
			// padding; its leading bytes must repeat R1.
			byte[] preMasterSecret = cipher.Asymmetric_decrypt(privateKey, "RSA/ECB/PKCS1Padding", encKey);
			// The comparison length comes from r1Random of this instance, 32 or 8 bytes depending
			// on the build's iver, so the same handler must have built the vf=21 request.
			int length = r1Random.length;
			byte[] serverR1 = new byte[length];
			System.arraycopy(preMasterSecret, 0, serverR1, 0, length);
			for (int i = 0; i < length; i++) {
				if (r1Random[i] != serverR1[i]) {
					IniSafeLog.error("R1 \uac80\uc99d\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4.");
					IniSafeLog.error("\ud074\ub77c\uc774\uc5b8\ud2b8\uc5d0\uc11c \uc0dd\uc131\ud55c R1: "
							+ Hex.dumpHex(r1Random));
					IniSafeLog.error("\uc11c\ubc84\uc5d0\uc11c \ubc1b\uc544\uc628 R1: " + Hex.dumpHex(serverR1));
					throw new Exception("R1 \uac80\uc99d\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4.");
				}
			}
			// Saving the secret lets the next createPluginData for this session with iver 100 or
			// more reuse it through isVF21 and getVF21Key instead of making a new one.
			session.setVF21Key(preMasterSecret);
			sessions.put(sid, session);
			// Server-to-client traffic uses the bit-flipped derivation, so its key and IV differ
			// from the client-direction pair made from the same secret.
			byte[] baseKey = deriveServerKeyDigest(preMasterSecret);
			byte[] serverBasedKey = new byte[16];
			byte[] serverIV = new byte[16];
			System.arraycopy(baseKey, 0, serverBasedKey, 0, 16);
			System.arraycopy(baseKey, 16, serverIV, 0, 16);
			byte[] decrypted = cipher.Symmetric_decrypt(serverBasedKey, serverIV, cipherTransform, encData);
			String plain = new String(decrypted);
			// Skips through the first '&' plus three characters, for example "x=1&dt=abc" gives
			// "abc"; with no '&' the first three characters are dropped.
			result = plain.substring(plain.indexOf("&") + 4);
		} catch (Exception e) {
			// Every failure, including an R1 mismatch, ends with an empty result and a printed
			// stack trace rather than an exception.
			e.printStackTrace();
			result = "";
		}
		return result;
	}

	//==================== makeIniPluginData ====================

	public String makeIniPluginData(String sessionId, String caCert, String serverCertPath, String data)
			throws INIXSAFEProtocolException {
		// Uses vf "0", so no user certificate, private key or password is needed and the server
		// certificate is loaded from the path.
		return makeIniPluginData(sessionId, "0", caCert, serverCertPath, data, symAlg, keyExAlg, keyExHash, signAlg,
				sigHashAlg);
	}

	public String makeIniPluginData(String sessionId, String caCert, X509Certificate serverCert, String data)
			throws INIXSAFEProtocolException {
		// vf "0" with an already loaded server certificate.
		return makeIniPluginData(sessionId, "0", caCert, serverCert, data, symAlg, keyExAlg, keyExHash, signAlg,
				sigHashAlg);
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String caCert, String serverCertPath, String userCertPath,
			String keyPath, String password, String data, String serverTime) throws INIXSAFEProtocolException {
		// Converts the String password to a char array and builds a vf "1" request with the
		// default algorithms.
		return buildPluginDataWithAllAlgs(sessionId, "1", caCert, serverCertPath, userCertPath, keyPath,
				password.toCharArray(), data, serverTime, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String caCert, String serverCertPath, X509Certificate userCert,
			String keyPath, String password, String data, String serverTime) throws INIXSAFEProtocolException {
		// vf "1" with a preloaded user certificate, so the KCDSA adjustment is not applied.
		return buildPluginData(sessionId, "1", caCert, loadCert(serverCertPath), userCert, keyPath,
				password.toCharArray(), data, serverTime, null, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String caCert, String serverCertPath, int index,
			String password, String data, String serverTime) throws Exception {
		// Picks the user certificate and key by index after converting the password.
		return buildPluginDataWithUserIndex(sessionId, caCert, serverCertPath, index, password.toCharArray(), data,
				serverTime);
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String caCert, String serverCertPath, String userCertPath,
			String keyPath, String password, String data, String serverTime, boolean isNFilter)
			throws INIXSAFEProtocolException {
		char[] decryptedPassword = null;
		try {
			// The password goes through KeyPadCipher with the isNFilter flag; the resulting array
			// is zero-filled in finally whether the build succeeds or throws, and any exception is
			// converted by KeyPadCipher.toProtocolException.
			decryptedPassword = KeyPadCipher.getDecryptedStringForNFilter(password.toCharArray(), isNFilter);
			return buildPluginDataWithPassword(sessionId, caCert, serverCertPath, userCertPath, keyPath,
					decryptedPassword, data, serverTime);
		} catch (Exception e) {
			throw KeyPadCipher.toProtocolException(e);
		} finally {
			if (decryptedPassword != null) Arrays.fill(decryptedPassword, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String caCert, String serverCertPath, X509Certificate userCert,
			String keyPath, String password, String data, String serverTime, boolean isNFilter) throws Exception {
		char[] decryptedPassword = null;
		try {
			// This variant declares Exception and has no catch, so errors reach the caller
			// unconverted; the decrypted array is still zero-filled.
			decryptedPassword = KeyPadCipher.getDecryptedStringForNFilter(password.toCharArray(), isNFilter);
			return buildPluginDataWithUserCert(sessionId, caCert, serverCertPath, userCert, keyPath,
					decryptedPassword, data, serverTime);
		} finally {
			if (decryptedPassword != null) Arrays.fill(decryptedPassword, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String caCert, String serverCertPath, int index,
			String password, String data, String serverTime, boolean isNFilter) throws Exception {
		char[] decryptedPassword = null;
		try {
			// Index-based variant; the decrypted password is cleared in finally and exceptions
			// propagate unconverted.
			decryptedPassword = KeyPadCipher.getDecryptedStringForNFilter(password.toCharArray(), isNFilter);
			return buildPluginDataWithUserIndex(sessionId, caCert, serverCertPath, index, decryptedPassword, data,
					serverTime);
		} finally {
			if (decryptedPassword != null) Arrays.fill(decryptedPassword, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String vf, String caCert, String serverCertPath,
			String userCertPath, String keyPath, String password, String data, String serverTime, boolean isNFilter)
			throws Exception {
		char[] decryptedPassword = null;
		try {
			// Explicit vf with paths; same clearing rule and unconverted exceptions.
			decryptedPassword = KeyPadCipher.getDecryptedStringForNFilter(password.toCharArray(), isNFilter);
			return buildPluginDataWithVf(sessionId, vf, caCert, serverCertPath, userCertPath, keyPath,
					decryptedPassword, data, serverTime);
		} finally {
			if (decryptedPassword != null) Arrays.fill(decryptedPassword, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String vf, String caCert, X509Certificate serverCert,
			String userCertPath, String keyPath, String password, String data, String serverTime, boolean isNFilter)
			throws Exception {
		char[] decryptedPassword = null;
		try {
			// Explicit vf with a preloaded server certificate; the decrypted password is cleared
			// afterwards.
			decryptedPassword = KeyPadCipher.getDecryptedStringForNFilter(password.toCharArray(), isNFilter);
			return buildPluginDataWithServerCert(sessionId, vf, caCert, serverCert, userCertPath, keyPath,
					decryptedPassword, data, serverTime);
		} finally {
			if (decryptedPassword != null) Arrays.fill(decryptedPassword, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String vf, String caCert, String serverCertPath, int index,
			String password, String data, String serverTime, boolean isNFilter) throws Exception {
		char[] decryptedPassword = null;
		try {
			// Explicit vf with index-based certificate selection.
			decryptedPassword = KeyPadCipher.getDecryptedStringForNFilter(password.toCharArray(), isNFilter);
			return buildPluginDataWithVfAndUserIndex(sessionId, vf, caCert, serverCertPath, index, decryptedPassword,
					data, serverTime);
		} finally {
			if (decryptedPassword != null) Arrays.fill(decryptedPassword, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String vf, String caCert, String serverCertPath,
			String userCertPath, String keyPath, String password, String data, String serverTime, String symAlg,
			String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, boolean isNFilter)
			throws INIXSAFEProtocolException {
		char[] decryptedPassword = null;
		try {
			// Full algorithm set with paths; here exceptions are converted to protocol exceptions
			// before leaving.
			decryptedPassword = KeyPadCipher.getDecryptedStringForNFilter(password.toCharArray(), isNFilter);
			return buildPluginDataWithAllAlgs(sessionId, vf, caCert, serverCertPath, userCertPath, keyPath,
					decryptedPassword, data, serverTime, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
		} catch (Exception e) {
			throw KeyPadCipher.toProtocolException(e);
		} finally {
			if (decryptedPassword != null) Arrays.fill(decryptedPassword, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String vf, String caCert, X509Certificate serverCert,
			String userCertPath, String keyPath, String password, String data, String serverTime, String symAlg,
			String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, boolean isNFilter)
			throws INIXSAFEProtocolException {
		char[] decryptedPassword = null;
		try {
			// Full algorithm set with a preloaded server certificate; the KCDSA adjustment still
			// runs in buildPluginDataWithCert.
			decryptedPassword = KeyPadCipher.getDecryptedStringForNFilter(password.toCharArray(), isNFilter);
			return buildPluginDataWithCert(sessionId, vf, caCert, serverCert, userCertPath, keyPath,
					decryptedPassword, data, serverTime, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
		} catch (Exception e) {
			throw KeyPadCipher.toProtocolException(e);
		} finally {
			if (decryptedPassword != null) Arrays.fill(decryptedPassword, '\0');
		}
	}

	public String makeIniPluginData(String sessionId, String vf, String caCert, String serverCertPath, String data)
			throws INIXSAFEProtocolException {
		// Explicit vf with the handler's default algorithms and no user credentials.
		return makeIniPluginData(sessionId, vf, caCert, serverCertPath, data, symAlg, keyExAlg, keyExHash, signAlg,
				sigHashAlg);
	}

	public String makeIniPluginData(String sessionId, String vf, String caCert, X509Certificate serverCert,
			String data) throws INIXSAFEProtocolException {
		return makeIniPluginData(sessionId, vf, caCert, serverCert, data, symAlg, keyExAlg, keyExHash, signAlg,
				sigHashAlg);
	}

	public String makeIniPluginData(String sessionId, String vf, String caCert, String serverCertPath, String data,
			int iver) throws INIXSAFEProtocolException {
		// Adds iver, so vf 10 can use the pre-master-secret form without any user credentials.
		return makeIniPluginData(sessionId, vf, caCert, serverCertPath, data, iver, symAlg, keyExAlg, keyExHash,
				signAlg, sigHashAlg);
	}

	public String makeIniPluginData(String sessionId, String vf, String caCert, X509Certificate serverCert,
			String data, int iver) throws INIXSAFEProtocolException {
		// Reorders iver to the end for the certificate-based overload.
		return makeIniPluginData(sessionId, vf, caCert, serverCert, data, symAlg, keyExAlg, keyExHash, signAlg,
				sigHashAlg, iver);
	}

	public String makeIniPluginData(String sessionId, String vf, String caCert, String serverCertPath, String data,
			String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg)
			throws INIXSAFEProtocolException {
		// Loads the server certificate from the path, then uses the certificate-based overload.
		return makeIniPluginData(sessionId, vf, caCert, loadCert(serverCertPath), data, symAlg, keyExAlg, keyExHash,
				signAlg, sigHashAlg);
	}

	public String makeIniPluginData(String sessionId, String vf, String caCert, String serverCertPath, String data,
			int iver, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg)
			throws INIXSAFEProtocolException {
		// Same as the previous path overload but forwards iver.
		return makeIniPluginData(sessionId, vf, caCert, loadCert(serverCertPath), data, symAlg, keyExAlg, keyExHash,
				signAlg, sigHashAlg, iver);
	}

	public String makeIniPluginData(String sessionId, String vf, String caCert, X509Certificate serverCert,
			String data, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg)
			throws INIXSAFEProtocolException {
		// No user certificate, key path or password and an empty serverTime, which suits vf 0 and
		// 10; an empty serverTime makes ts use the local clock unless fixTimeMode is on.
		return buildPluginData(sessionId, vf, caCert, serverCert, null, null, "".toCharArray(), data, "", null,
				symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	public String makeIniPluginData(String sessionId, String vf, String caCert, X509Certificate serverCert,
			String data, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg,
			int iver) throws INIXSAFEProtocolException {
		// Version-aware form of the credential-free request.
		return buildPluginDataWithVersion(sessionId, vf, caCert, serverCert, null, null, "".toCharArray(), data, "",
				null, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, iver);
	}

	public String makeIniPluginData(String sessionId, String vf, String caCert, X509Certificate serverCert,
			String data, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg,
			int iver, String kecc) throws INIXSAFEProtocolException {
		// Adds kecc to the credential-free request; kecc only appears in vf=21 output.
		return buildPluginDataWithKecc(sessionId, vf, caCert, serverCert, null, null, "".toCharArray(), data, "",
				null, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, iver, kecc);
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String vf, String caCert, String serverCertPath,
			String userCertPath, String keyPath, String password, String data, String serverTime)
			throws INIXSAFEProtocolException {
		// Legacy String password form for an explicit vf.
		return buildPluginDataWithVf(sessionId, vf, caCert, serverCertPath, userCertPath, keyPath,
				password.toCharArray(), data, serverTime);
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String vf, String caCert, String serverCertPath,
			String userCertPath, String keyPath, String password, String data, String serverTime, int iver)
			throws INIXSAFEProtocolException {
		// Converts the password and forwards iver to the char-array overload.
		return makeIniPluginData(sessionId, vf, caCert, serverCertPath, userCertPath, keyPath,
				password.toCharArray(), data, serverTime, iver);
	}

	public String makeIniPluginData(String sessionId, String vf, String caCert, String serverCertPath,
			String userCertPath, String keyPath, char[] password, String data, String serverTime, int iver)
			throws INIXSAFEProtocolException {
		// Fills the algorithm fields from the handler defaults.
		return makeIniPluginData(sessionId, vf, caCert, serverCertPath, userCertPath, keyPath, password, data,
				serverTime, iver, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String vf, String caCert, X509Certificate serverCert,
			String userCertPath, String keyPath, String password, String data, String serverTime)
			throws INIXSAFEProtocolException {
		// Legacy String password form with a preloaded server certificate.
		return buildPluginDataWithServerCert(sessionId, vf, caCert, serverCert, userCertPath, keyPath,
				password.toCharArray(), data, serverTime);
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String vf, String caCert, String serverCertPath, int index,
			String password, String data, String serverTime) throws Exception {
		// Legacy String password form with index-based selection.
		return buildPluginDataWithVfAndUserIndex(sessionId, vf, caCert, serverCertPath, index,
				password.toCharArray(), data, serverTime);
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String vf, String caCert, String serverCertPath,
			String userCertPath, String keyPath, String password, String data, String serverTime, String symAlg,
			String keyExAlg, String keyExHash, String signAlg, String sigHashAlg) throws INIXSAFEProtocolException {
		// Legacy String password form with every algorithm explicit.
		return buildPluginDataWithAllAlgs(sessionId, vf, caCert, serverCertPath, userCertPath, keyPath,
				password.toCharArray(), data, serverTime, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String vf, String caCert, String serverCertPath,
			String userCertPath, String keyPath, String password, String data, String serverTime, int iver,
			String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg)
			throws INIXSAFEProtocolException {
		// Legacy String password form with iver and every algorithm explicit.
		return makeIniPluginData(sessionId, vf, caCert, serverCertPath, userCertPath, keyPath,
				password.toCharArray(), data, serverTime, iver, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	public String makeIniPluginData(String sessionId, String vf, String caCert, String serverCertPath,
			String userCertPath, String keyPath, char[] password, String data, String serverTime, int iver,
			String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg)
			throws INIXSAFEProtocolException {
		// Loads the server certificate, then continues in the overload that also picks the user
		// certificate.
		return makeIniPluginData(sessionId, vf, caCert, loadCert(serverCertPath), userCertPath, keyPath, password,
				data, serverTime, iver, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String vf, String caCert, X509Certificate serverCert,
			String userCertPath, String keyPath, String password, String data, String serverTime, String symAlg,
			String keyExAlg, String keyExHash, String signAlg, String sigHashAlg) throws INIXSAFEProtocolException {
		return buildPluginDataWithCert(sessionId, vf, caCert, serverCert, userCertPath, keyPath,
				password.toCharArray(), data, serverTime, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	public String makeIniPluginData(String sessionId, String vf, String caCert, X509Certificate serverCert,
			String userCertPath, String keyPath, char[] password, String data, String serverTime, int iver,
			String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg)
			throws INIXSAFEProtocolException {
		String signHash = sigHashAlg;
		String signAlgorithm = signAlg;
		X509Certificate userCert;
		// Same user-certificate rule as buildPluginDataWithCert: only vf 1, 11 and 21 load it, and
		// a KCDSA key switches the signature to "kcdsa1" with SHA256 or HAS160.
		if (!"1".equals(vf.trim()) && !"11".equals(vf.trim()) && !"21".equals(vf.trim())) {
			userCert = null;
		} else {
			userCert = loadCert(userCertPath);
			if (userCert.getPublicKey().getAlgorithm().contains("KCDSA")) {
				boolean isSha256 = userCert.getSigAlgName().equalsIgnoreCase("SHA256withRSA");
				signAlgorithm = "kcdsa1";
				signHash = isSha256 ? "SHA256" : "HAS160";
			}
		}
		// Continues with a null secret key so a session key is created or derived, keeping the
		// given iver.
		return makeIniPluginData(sessionId, vf, caCert, serverCert, userCert, keyPath, password, data, serverTime,
				iver, null, symAlg, keyExAlg, keyExHash, signAlgorithm, signHash);
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String vf, String caCert, X509Certificate serverCert,
			String userCertPath, String keyPath, String password, String data, String serverTime, int iver,
			String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg)
			throws INIXSAFEProtocolException {
		// Converts the String password and forwards everything else unchanged.
		return makeIniPluginData(sessionId, vf, caCert, serverCert, userCertPath, keyPath, password.toCharArray(),
				data, serverTime, iver, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String vf, String caCert, X509Certificate serverCert,
			X509Certificate userCert, String keyPath, String password, String data, String serverTime,
			SecretKey secretKey, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg)
			throws INIXSAFEProtocolException {
		// Legacy form with a caller-supplied key and version 0.
		return buildPluginData(sessionId, vf, caCert, serverCert, userCert, keyPath, password.toCharArray(), data,
				serverTime, secretKey, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	public String makeIniPluginData(String sessionId, String vf, String caCert, X509Certificate serverCert,
			X509Certificate userCert, String keyPath, char[] password, String data, String serverTime, int iver,
			SecretKey secretKey, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg)
			throws INIXSAFEProtocolException {
		// A non-null secretKey skips key creation in createPluginData; iver still controls the
		// iver field.
		return buildPluginDataWithVersion(sessionId, vf, caCert, serverCert, userCert, keyPath, password, data,
				serverTime, secretKey, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, iver);
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String vf, String caCert, X509Certificate serverCert,
			X509Certificate userCert, String keyPath, String password, String data, String serverTime, int iver,
			SecretKey secretKey, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg)
			throws INIXSAFEProtocolException {
		// Converts the password and forwards to the char-array version overload.
		return makeIniPluginData(sessionId, vf, caCert, serverCert, userCert, keyPath, password.toCharArray(), data,
				serverTime, iver, secretKey, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String vf, String caCert, X509Certificate serverCert,
			X509Certificate userCert, String keyPath, String password, String data, String serverTime,
			SecretKey secretKey, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg,
			int iver) throws INIXSAFEProtocolException {
		// Same as the previous legacy form with iver placed last.
		return buildPluginDataWithVersion(sessionId, vf, caCert, serverCert, userCert, keyPath,
				password.toCharArray(), data, serverTime, secretKey, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg,
				iver);
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String vf, String caCert, X509Certificate serverCert,
			X509Certificate userCert, String keyPath, String password, String data, String serverTime,
			SecretKey secretKey, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg,
			int iver, String kecc) throws INIXSAFEProtocolException {
		// Legacy String password form that also forwards kecc.
		return buildPluginDataWithKecc(sessionId, vf, caCert, serverCert, userCert, keyPath, password.toCharArray(),
				data, serverTime, secretKey, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, iver, kecc);
	}

	@Deprecated
	public String makeIniPluginData(String vf, String keyPath, String password, X509Certificate userCert,
			X509Certificate serverCert, String data, String serverTime, SecretKey secretKey, String symAlg)
			throws INIXSAFEProtocolException {
		// Converts the password for the key-based form with an explicit symmetric algorithm.
		return buildPluginDataWithKey(vf, keyPath, password.toCharArray(), userCert, serverCert, data, serverTime,
				secretKey, symAlg);
	}

	@Deprecated
	public String makeIniPluginData(String vf, String keyPath, String password, X509Certificate userCert,
			X509Certificate serverCert, String data, String serverTime, SecretKey secretKey)
			throws INIXSAFEProtocolException {
		// Converts the password and forwards to the key-based overload that uses the default
		// algorithms.
		return makeIniPluginData(vf, keyPath, password.toCharArray(), userCert, serverCert, data, serverTime,
				secretKey);
	}

	public String makeIniPluginData(String vf, String keyPath, char[] password, X509Certificate userCert,
			X509Certificate serverCert, String data, String serverTime, SecretKey secretKey)
			throws INIXSAFEProtocolException {
		// Empty session id and null CA, so the bundled CA list is used and the handler's algorithm
		// fields apply.
		return buildPluginData("", vf, null, serverCert, userCert, keyPath, password, data, serverTime, secretKey,
				symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	@Deprecated
	public String makeIniPluginData(String vf, String keyPath, String password, X509Certificate userCert,
			X509Certificate serverCert, String data, String serverTime, SecretKey secretKey, String symAlg,
			String keyExAlg, String keyExHash, String signAlg, String sigHashAlg) throws INIXSAFEProtocolException {
		return buildPluginDataWithKeyAndAlgs(vf, keyPath, password.toCharArray(), userCert, serverCert, data,
				serverTime, secretKey, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
	}

	@Deprecated
	public String makeIniPluginData(String vf, String keyPath, String password, X509Certificate userCert,
			X509Certificate serverCert, String data, String serverTime, SecretKey secretKey, boolean isNFilter)
			throws INIXSAFEProtocolException {
		char[] decryptedPassword = null;
		try {
			// Key-based form with KCDSA-independent settings; the decrypted password is cleared
			// and exceptions are converted.
			decryptedPassword = KeyPadCipher.getDecryptedStringForNFilter(password.toCharArray(), isNFilter);
			return makeIniPluginData(vf, keyPath, decryptedPassword, userCert, serverCert, data, serverTime,
					secretKey);
		} catch (Exception e) {
			throw KeyPadCipher.toProtocolException(e);
		} finally {
			if (decryptedPassword != null) Arrays.fill(decryptedPassword, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginData(String vf, String keyPath, String password, X509Certificate userCert,
			X509Certificate serverCert, String data, String serverTime, SecretKey secretKey, String symAlg,
			boolean isNFilter) throws INIXSAFEProtocolException {
		char[] decryptedPassword = null;
		try {
			// Adds an explicit symmetric algorithm to the key-based isNFilter form.
			decryptedPassword = KeyPadCipher.getDecryptedStringForNFilter(password.toCharArray(), isNFilter);
			return buildPluginDataWithKey(vf, keyPath, decryptedPassword, userCert, serverCert, data, serverTime,
					secretKey, symAlg);
		} catch (Exception e) {
			throw KeyPadCipher.toProtocolException(e);
		} finally {
			if (decryptedPassword != null) Arrays.fill(decryptedPassword, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginData(String vf, String keyPath, String password, X509Certificate userCert,
			X509Certificate serverCert, String data, String serverTime, SecretKey secretKey, String symAlg,
			String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, boolean isNFilter)
			throws INIXSAFEProtocolException {
		char[] decryptedPassword = null;
		try {
			// Key-based isNFilter form with every algorithm explicit.
			decryptedPassword = KeyPadCipher.getDecryptedStringForNFilter(password.toCharArray(), isNFilter);
			return buildPluginDataWithKeyAndAlgs(vf, keyPath, decryptedPassword, userCert, serverCert, data,
					serverTime, secretKey, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
		} catch (Exception e) {
			throw KeyPadCipher.toProtocolException(e);
		} finally {
			if (decryptedPassword != null) Arrays.fill(decryptedPassword, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginData(String sessionId, String vf, String caCert, X509Certificate serverCert,
			X509Certificate userCert, String keyPath, String password, String data, String serverTime,
			SecretKey secretKey, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg,
			int iver, String kecc, boolean isNFilter) throws INIXSAFEProtocolException {
		char[] decryptedPassword = null;
		try {
			// Full isNFilter form carrying iver and kecc.
			decryptedPassword = KeyPadCipher.getDecryptedStringForNFilter(password.toCharArray(), isNFilter);
			return buildPluginDataWithKecc(sessionId, vf, caCert, serverCert, userCert, keyPath, decryptedPassword,
					data, serverTime, secretKey, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, iver, kecc);
		} catch (Exception e) {
			throw KeyPadCipher.toProtocolException(e);
		} finally {
			if (decryptedPassword != null) Arrays.fill(decryptedPassword, '\0');
		}
	}

	//==================== makeIniPluginDataExt ====================

	public String makeIniPluginDataExt(String sessionId, String caCert, String serverCertPath, String userCertPath,
			String keyPath, char[] password, String data, String serverTime, int physicalKeyPadType)
			throws INIXSAFEProtocolException {
		char[] decryptedPin = null;
		try{
			// The password is decoded with KeyPadCipher according to physicalKeyPadType; only
			// INIXSAFEException is converted, other protocol errors pass through, and the decoded
			// PIN is zero-filled in finally.
			decryptedPin = KeyPadCipher.getDecryptedString(password, physicalKeyPadType);
			return buildPluginDataWithPassword(sessionId, caCert, serverCertPath, userCertPath, keyPath,
					decryptedPin, data, serverTime);
		}
		catch (INIXSAFEException e) {
			throw KeyPadCipher.toProtocolException(e);
		} finally{
			if (decryptedPin != null) Arrays.fill(decryptedPin, '\0');
		}
	}

	public String makeIniPluginDataExt(String sessionId, String caCert, String serverCertPath,
			X509Certificate userCert, String keyPath, char[] password, String data, String serverTime,
			int physicalKeyPadType) throws INIXSAFEProtocolException {
		char[] decryptedPin = null;
		try {
			// Preloaded user certificate, so the KCDSA adjustment is not applied.
			decryptedPin = KeyPadCipher.getDecryptedString(password, physicalKeyPadType);
			return buildPluginDataWithUserCert(sessionId, caCert, serverCertPath, userCert, keyPath, decryptedPin,
					data, serverTime);
		} catch (INIXSAFEException e) {
			throw KeyPadCipher.toProtocolException(e);
		} finally {
			if (decryptedPin != null) Arrays.fill(decryptedPin, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginDataExt(String sessionId, String caCert, String serverCertPath, String userCertPath,
			String keyPath, String password, String data, String serverTime, int physicalKeyPadType)
			throws INIXSAFEProtocolException {
		// Converts the String password and calls the char-array form, which decodes it.
		return makeIniPluginDataExt(sessionId, caCert, serverCertPath, userCertPath, keyPath, password.toCharArray(),
				data, serverTime, physicalKeyPadType);
	}

	public String makeIniPluginDataExt(String sessionId, String caCert, String serverCertPath, int index,
			char[] password, String data, String serverTime, int physicalKeyPadType) throws Exception {
		char[] decryptedPin = null;
		try {
			// Index-based selection; declared as throwing Exception because the certificate
			// manager lookup may throw.
			decryptedPin = KeyPadCipher.getDecryptedString(password, physicalKeyPadType);
			return buildPluginDataWithUserIndex(sessionId, caCert, serverCertPath, index, decryptedPin, data,
					serverTime);
		} catch (INIXSAFEException e) {
			throw KeyPadCipher.toProtocolException(e);
		} finally {
			if (decryptedPin != null) Arrays.fill(decryptedPin, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginDataExt(String sessionId, String caCert, String serverCertPath,
			X509Certificate userCert, String keyPath, String password, String data, String serverTime,
			int physicalKeyPadType) throws INIXSAFEProtocolException {
		// String password form of the preloaded user certificate variant.
		return makeIniPluginDataExt(sessionId, caCert, serverCertPath, userCert, keyPath, password.toCharArray(), data,
				serverTime, physicalKeyPadType);
	}

	public String makeIniPluginDataExt(String sessionId, String vf, String caCert, String serverCertPath,
			String userCertPath, String keyPath, char[] password, String data, String serverTime,
			int physicalKeyPadType) throws INIXSAFEProtocolException {
		char[] decryptedPin = null;
		try {
			// Explicit vf with paths, using the handler's default algorithms.
			decryptedPin = KeyPadCipher.getDecryptedString(password, physicalKeyPadType);
			return buildPluginDataWithVf(sessionId, vf, caCert, serverCertPath, userCertPath, keyPath, decryptedPin,
					data, serverTime);
		} catch (INIXSAFEException e) {
			throw KeyPadCipher.toProtocolException(e);
		} finally {
			if (decryptedPin != null) Arrays.fill(decryptedPin, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginDataExt(String sessionId, String caCert, String serverCertPath, int index,
			String password, String data, String serverTime, int physicalKeyPadType) throws Exception {
		// String password form of the index-based Ext variant.
		return makeIniPluginDataExt(sessionId, caCert, serverCertPath, index, password.toCharArray(), data,
				serverTime, physicalKeyPadType);
	}

	@Deprecated
	public String makeIniPluginDataExt(String sessionId, String vf, String caCert, String serverCertPath,
			String userCertPath, String keyPath, String password, String data, String serverTime,
			int physicalKeyPadType) throws INIXSAFEProtocolException {
		// String password form of the explicit-vf Ext variant.
		return makeIniPluginDataExt(sessionId, vf, caCert, serverCertPath, userCertPath, keyPath,
				password.toCharArray(), data, serverTime, physicalKeyPadType);
	}

	public String makeIniPluginDataExt(String sessionId, String vf, String caCert, X509Certificate serverCert,
			String userCertPath, String keyPath, char[] password, String data, String serverTime,
			int physicalKeyPadType) throws INIXSAFEProtocolException {
		char[] decryptedPin = null;
		try {
			// Explicit vf with a preloaded server certificate.
			decryptedPin = KeyPadCipher.getDecryptedString(password, physicalKeyPadType);
			return buildPluginDataWithServerCert(sessionId, vf, caCert, serverCert, userCertPath, keyPath,
					decryptedPin, data, serverTime);
		} catch (INIXSAFEException e) {
			throw KeyPadCipher.toProtocolException(e);
		} finally {
			if (decryptedPin != null) Arrays.fill(decryptedPin, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginDataExt(String sessionId, String vf, String caCert, X509Certificate serverCert,
			String userCertPath, String keyPath, String password, String data, String serverTime,
			int physicalKeyPadType) throws INIXSAFEProtocolException {
		// String password form of the previous variant.
		return makeIniPluginDataExt(sessionId, vf, caCert, serverCert, userCertPath, keyPath, password.toCharArray(),
				data, serverTime, physicalKeyPadType);
	}

	public String makeIniPluginDataExt(String sessionId, String vf, String caCert, String serverCertPath, int index,
			char[] password, String data, String serverTime, int physicalKeyPadType) throws Exception {
		char[] decryptedPin = null;
		try {
			// Explicit vf plus index-based certificate selection.
			decryptedPin = KeyPadCipher.getDecryptedString(password, physicalKeyPadType);
			return buildPluginDataWithVfAndUserIndex(sessionId, vf, caCert, serverCertPath, index, decryptedPin, data,
					serverTime);
		} catch (INIXSAFEException e) {
			throw KeyPadCipher.toProtocolException(e);
		} finally {
			if (decryptedPin != null) Arrays.fill(decryptedPin, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginDataExt(String sessionId, String vf, String caCert, String serverCertPath, int index,
			String password, String data, String serverTime, int physicalKeyPadType) throws Exception {
		// String password form of the previous variant.
		return makeIniPluginDataExt(sessionId, vf, caCert, serverCertPath, index, password.toCharArray(), data,
				serverTime, physicalKeyPadType);
	}

	public String makeIniPluginDataExt(String sessionId, String vf, String caCert, String serverCertPath,
			String userCertPath, String keyPath, char[] password, String data, String serverTime, String symAlg,
			String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, int physicalKeyPadType)
			throws INIXSAFEProtocolException {
		char[] decryptedPin = null;
		try {
			// Paths with every algorithm explicit; KCDSA adjustment happens later in
			// buildPluginDataWithCert.
			decryptedPin = KeyPadCipher.getDecryptedString(password, physicalKeyPadType);
			return buildPluginDataWithAllAlgs(sessionId, vf, caCert, serverCertPath, userCertPath, keyPath,
					decryptedPin, data, serverTime, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
		} catch (INIXSAFEException e) {
			throw KeyPadCipher.toProtocolException(e);
		} finally {
			if (decryptedPin != null) Arrays.fill(decryptedPin, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginDataExt(String sessionId, String vf, String caCert, String serverCertPath,
			String userCertPath, String keyPath, String password, String data, String serverTime, String symAlg,
			String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, int physicalKeyPadType)
			throws INIXSAFEProtocolException {
		// String password form of the previous variant.
		return makeIniPluginDataExt(sessionId, vf, caCert, serverCertPath, userCertPath, keyPath,
				password.toCharArray(), data, serverTime, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg,
				physicalKeyPadType);
	}

	public String makeIniPluginDataExt(String sessionId, String vf, String caCert, X509Certificate serverCert,
			String userCertPath, String keyPath, char[] password, String data, String serverTime, String symAlg,
			String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, int physicalKeyPadType)
			throws INIXSAFEProtocolException {
		char[] decryptedPin = null;
		try {
			// Preloaded server certificate with every algorithm explicit.
			decryptedPin = KeyPadCipher.getDecryptedString(password, physicalKeyPadType);
			return buildPluginDataWithCert(sessionId, vf, caCert, serverCert, userCertPath, keyPath, decryptedPin,
					data, serverTime, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
		} catch (INIXSAFEException e) {
			throw KeyPadCipher.toProtocolException(e);
		} finally {
			if (decryptedPin != null) Arrays.fill(decryptedPin, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginDataExt(String sessionId, String vf, String caCert, X509Certificate serverCert,
			String userCertPath, String keyPath, String password, String data, String serverTime, String symAlg,
			String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, int physicalKeyPadType)
			throws INIXSAFEProtocolException {
		// String password form of the previous variant.
		return makeIniPluginDataExt(sessionId, vf, caCert, serverCert, userCertPath, keyPath, password.toCharArray(),
				data, serverTime, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, physicalKeyPadType);
	}

	public String makeIniPluginDataExt(String sessionId, String vf, String caCert, X509Certificate serverCert,
			X509Certificate userCert, String keyPath, char[] password, String data, String serverTime,
			SecretKey secretKey, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg,
			int iver, String kecc, int physicalKeyPadType) throws INIXSAFEProtocolException {
		char[] decryptedPin = null;
		try {
			// Fullest Ext form: preloaded certificates, optional secret key, iver and kecc.
			decryptedPin = KeyPadCipher.getDecryptedString(password, physicalKeyPadType);
			return buildPluginDataWithKecc(sessionId, vf, caCert, serverCert, userCert, keyPath, decryptedPin, data,
					serverTime, secretKey, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, iver, kecc);
		} catch (INIXSAFEException e) {
			throw KeyPadCipher.toProtocolException(e);
		} finally {
			if (decryptedPin != null) Arrays.fill(decryptedPin, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginDataExt(String sessionId, String vf, String caCert, X509Certificate serverCert,
			X509Certificate userCert, String keyPath, String password, String data, String serverTime,
			SecretKey secretKey, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg,
			int iver, String kecc, int physicalKeyPadType) throws INIXSAFEProtocolException {
		// String password form of the fullest Ext variant.
		return makeIniPluginDataExt(sessionId, vf, caCert, serverCert, userCert, keyPath, password.toCharArray(),
				data, serverTime, secretKey, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, iver, kecc,
				physicalKeyPadType);
	}

	/**
	 * 사용자 인증서와 개인키를 바이트 배열로 받는다.
	 */
	public String makeIniPluginDataExt(String sessionId, String vf, String caCert, String serverCertPath,
			byte[] userCertBytes, byte[] privateKeyBytes, char[] password, String data, String serverTime,
			int physicalKeyPadType) throws INIXSAFEProtocolException {
		char[] decryptedPin = null;
		try {
			X509Certificate userCert = null;
			decryptedPin = KeyPadCipher.getDecryptedString(password, physicalKeyPadType);
			// The server certificate comes from a path, while the user certificate and private key
			// arrive as bytes; version and kecc are fixed at 0 and null, and the algorithms come
			// from the handler fields.
			X509Certificate serverCert = loadCert(serverCertPath);
			if ("1".equals(vf.trim()) || "11".equals(vf.trim()) || "21".equals(vf.trim())) {
				try {
					userCert = x509CertificateInfo.loadCertificate(userCertBytes);
				} catch (Exception e) {
					IniSafeLog.error("It cannot load Certificate.", e);
					throw new INIXSAFEProtocolException("Fail to load certificate", 5001);
				}
				// The KCDSA adjustment overwrites the local signAlg and sigHashAlg variables,
				// which start from the handler fields, using the same SHA256 or HAS160 rule as
				// buildPluginDataWithCert.
				if (userCert.getPublicKey().getAlgorithm().contains("KCDSA")) {
					signAlg = "kcdsa1";
					if (userCert.getSigAlgName().equalsIgnoreCase("SHA256withRSA")) {
						sigHashAlg = "SHA256";
					} else {
						sigHashAlg = "HAS160";
					}
				}
			}
			// A null keyPath makes loadPrivateKey read the key from privateKeyBytes.
			return createPluginData(sessionId, vf, caCert, serverCert, userCert, null, privateKeyBytes, decryptedPin,
					data, serverTime, null, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, 0, null);
		} catch (INIXSAFEException e) {
			throw KeyPadCipher.toProtocolException(e);
		} finally {
			if (decryptedPin != null) Arrays.fill(decryptedPin, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginDataExt(String sessionId, String vf, String caCert, String serverCertPath,
			byte[] userCertBytes, byte[] privateKeyBytes, String password, String data, String serverTime,
			int physicalKeyPadType) throws INIXSAFEProtocolException {
		return makeIniPluginDataExt(sessionId, vf, caCert, serverCertPath, userCertBytes, privateKeyBytes,
				password.toCharArray(), data, serverTime, physicalKeyPadType);
	}

	public String makeIniPluginDataExt(String sessionId, String vf, String caCert, X509Certificate serverCert,
			byte[] userCertBytes, byte[] privateKeyBytes, char[] password, String data, String serverTime,
			SecretKey secretKey, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg,
			int iver, String kecc, int physicalKeyPadType) throws INIXSAFEProtocolException {
		char[] decryptedPin = null;
		try {
			X509Certificate userCert = null;
			decryptedPin = KeyPadCipher.getDecryptedString(password, physicalKeyPadType);
			// Unlike the previous byte-array form, this one applies no KCDSA adjustment, so the
			// signature settings are used exactly as given.
			if ("1".equals(vf.trim()) || "11".equals(vf.trim()) || "21".equals(vf.trim())) {
				try {
					userCert = x509CertificateInfo.loadCertificate(userCertBytes);
				} catch (Exception e) {
					IniSafeLog.error("It cannot load Certificate.", e);
					throw new INIXSAFEProtocolException("Fail to load certificate", 5001);
				}
			}
			// Passes the caller's key, iver and kecc straight through, with the private key taken
			// from bytes.
			return createPluginData(sessionId, vf, caCert, serverCert, userCert, null, privateKeyBytes, decryptedPin,
					data, serverTime, secretKey, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, iver, kecc);
		} catch (INIXSAFEException e) {
			throw KeyPadCipher.toProtocolException(e);
		} finally {
			if (decryptedPin != null) Arrays.fill(decryptedPin, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginDataExt(String sessionId, String vf, String caCert, X509Certificate serverCert,
			byte[] userCertBytes, byte[] privateKeyBytes, String password, String data, String serverTime,
			SecretKey secretKey, String symAlg, String keyExAlg, String keyExHash, String signAlg, String sigHashAlg,
			int iver, String kecc, int physicalKeyPadType) throws INIXSAFEProtocolException {
		// String password form of the previous variant.
		return makeIniPluginDataExt(sessionId, vf, caCert, serverCert, userCertBytes, privateKeyBytes,
				password.toCharArray(), data, serverTime, secretKey, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg,
				iver, kecc, physicalKeyPadType);
	}

	public String makeIniPluginDataExt(String vf, String keyPath, char[] password, X509Certificate userCert,
			X509Certificate serverCert, String data, String serverTime, SecretKey secretKey, int physicalKeyPadType)
			throws INIXSAFEProtocolException {
		char[] decryptedPin = null;
		try {
			decryptedPin = KeyPadCipher.getDecryptedString(password, physicalKeyPadType);
			// Decodes the PIN and uses the key-based form with the handler's default algorithms.
			return makeIniPluginData(vf, keyPath, decryptedPin, userCert, serverCert, data, serverTime, secretKey);
		} catch (INIXSAFEException e) {
			throw KeyPadCipher.toProtocolException(e);
		} finally {
			if (decryptedPin != null) Arrays.fill(decryptedPin, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginDataExt(String vf, String keyPath, String password, X509Certificate userCert,
			X509Certificate serverCert, String data, String serverTime, SecretKey secretKey, int physicalKeyPadType)
			throws INIXSAFEProtocolException {
		// String password form of the previous variant.
		return makeIniPluginDataExt(vf, keyPath, password.toCharArray(), userCert, serverCert, data, serverTime,
				secretKey, physicalKeyPadType);
	}

	public String makeIniPluginDataExt(String vf, String keyPath, char[] password, X509Certificate userCert,
			X509Certificate serverCert, String data, String serverTime, SecretKey secretKey, String symAlg,
			int physicalKeyPadType) throws INIXSAFEProtocolException {
		char[] decryptedPin = null;
		try {
			decryptedPin = KeyPadCipher.getDecryptedString(password, physicalKeyPadType);
			// Key-based form with an explicit symmetric algorithm.
			return buildPluginDataWithKey(vf, keyPath, decryptedPin, userCert, serverCert, data, serverTime,
					secretKey, symAlg);
		} catch (INIXSAFEException e) {
			throw KeyPadCipher.toProtocolException(e);
		} finally {
			if (decryptedPin != null) Arrays.fill(decryptedPin, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginDataExt(String vf, String keyPath, String password, X509Certificate userCert,
			X509Certificate serverCert, String data, String serverTime, SecretKey secretKey, String symAlg,
			int physicalKeyPadType) throws INIXSAFEProtocolException {
		// String password form of the previous variant.
		return makeIniPluginDataExt(vf, keyPath, password.toCharArray(), userCert, serverCert, data, serverTime,
				secretKey, symAlg, physicalKeyPadType);
	}

	public String makeIniPluginDataExt(String vf, String keyPath, char[] password, X509Certificate userCert,
			X509Certificate serverCert, String data, String serverTime, SecretKey secretKey, String symAlg,
			String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, int physicalKeyPadType)
			throws INIXSAFEProtocolException {
		char[] decryptedPin = null;
		try {
			decryptedPin = KeyPadCipher.getDecryptedString(password, physicalKeyPadType);
			// Key-based form with every algorithm explicit.
			return buildPluginDataWithKeyAndAlgs(vf, keyPath, decryptedPin, userCert, serverCert, data, serverTime,
					secretKey, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg);
		} catch (INIXSAFEException e) {
			throw KeyPadCipher.toProtocolException(e);
		} finally {
			if (decryptedPin != null) Arrays.fill(decryptedPin, '\0');
		}
	}

	@Deprecated
	public String makeIniPluginDataExt(String vf, String keyPath, String password, X509Certificate userCert,
			X509Certificate serverCert, String data, String serverTime, SecretKey secretKey, String symAlg,
			String keyExAlg, String keyExHash, String signAlg, String sigHashAlg, int physicalKeyPadType)
			throws INIXSAFEProtocolException {
		// String password form of the previous variant.
		return makeIniPluginDataExt(vf, keyPath, password.toCharArray(), userCert, serverCert, data, serverTime,
				secretKey, symAlg, keyExAlg, keyExHash, signAlg, sigHashAlg, physicalKeyPadType);
	}

	//==================== vf=21 복호화 ====================

	@Deprecated
	public String vf21forIdecrypt(String sessionId, String encryptedData, String encryptedKey, String keyPath,
			String password) {
		// The plain password is used directly as the private key password.
		return decryptVf21(sessionId, encryptedData, encryptedKey, keyPath, password.toCharArray());
	}

	@Deprecated
	public String vf21forIdecryptExt(String sessionId, String encryptedData, String encryptedKey, String keyPath,
			String password, int physicalKeyPadType) throws INIXSAFEException {
		// Converts the password and uses the keypad-aware form.
		return vf21forIdecryptExt(sessionId, encryptedData, encryptedKey, keyPath, password.toCharArray(),
				physicalKeyPadType);
	}

	@Deprecated
	public String vf21forIdecrypt(String sessionId, String encryptedData, String encryptedKey, String keyPath,
			String password, boolean isVirtualKeypad) throws INIXSAFEException {
		// Maps the boolean to keypad type 1 when true and 0 when false.
		return vf21forIdecryptExt(sessionId, encryptedData, encryptedKey, keyPath, password.toCharArray(),
				isVirtualKeypad ? 1 : 0);
	}

	public String vf21forIdecryptExt(String sessionId, String encryptedData, String encryptedKey, String keyPath,
			char[] password, int physicalKeyPadType) throws INIXSAFEException {
		char[] decryptedPin = null;
		try {
			// The decoded PIN is zero-filled after decryptVf21 returns; decryptVf21 itself reports
			// failure as an empty string, not an exception.
			decryptedPin = KeyPadCipher.getDecryptedString(password, physicalKeyPadType);
			return decryptVf21(sessionId, encryptedData, encryptedKey, keyPath, decryptedPin);
		} finally {
			if (decryptedPin != null) Arrays.fill(decryptedPin, '\0');
		}
	}

	//==================== 복호화 ====================

	/**
	 * 복호화 결과가 "r=" 로 시작하고 18번째 바이트부터 "&dt=" 이면 그 뒤의 본문만 돌려준다.
	 */
	public String IDecrypt(String data) throws INIXSAFEProtocolException {

		byte[] plain = null;

		try {
			// The regex removes the two-character text backslash-n, not real newline characters,
			// before Base64 decoding; Decrypt then picks the key from sessionId or sessionKey.
			plain = Decrypt(com.lordara.cryptox.util.Base64Util.decode(data.replaceAll("\\\\n", "").getBytes()));

			byte[] prefix = new byte[2];
			byte[] dtTag = new byte[4];

			// Expects at least two plaintext bytes; a shorter result throws an unchecked array
			// exception that neither catch handles.
			System.arraycopy(plain, 0, prefix, 0, 2);

			if("r=".equalsIgnoreCase(new String(prefix))){

				// Expected layout is "r=", then 16 bytes, then "&dt=" at offset 18, so the body
				// starts at offset 22; a 30-byte plaintext gives an 8-byte body.
				System.arraycopy(plain, 18, dtTag, 0, 4);

				// The body is sized before the tag check, so a plaintext starting with "r=" must
				// be at least 22 bytes long.
				byte[] body = new byte[plain.length - 22];

				if( "&dt=".equalsIgnoreCase(new String(dtTag)) ) {
					System.arraycopy(plain, 22, body, 0, body.length);
					return new String(body);
				}
			}

		} catch (INIXSAFEProtocolException e) {
			throw e;
		} catch (IOException e) {
			IniSafeLog.error("Fail to BASE64 decode", e);
			throw new INIXSAFEProtocolException("Fail to BASE64 decode",
					5000);
		}

		// Without the "r=" prefix and "&dt=" tag the whole plaintext is returned.
		return new String(plain);
	}

	public byte[] IDecrypt_toByte(String data) throws INIXSAFEProtocolException {
		try {
			// Same layout check as IDecrypt(String) but returns bytes, avoiding a charset
			// conversion of the body.
			byte[] plain = Decrypt(com.lordara.cryptox.util.Base64Util.decode(data.replaceAll("\\\\n", "").getBytes()));

			byte[] prefix = new byte[2];
			byte[] dtTag = new byte[4];

			System.arraycopy(plain, 0, prefix, 0, 2);

			if("r=".equalsIgnoreCase(new String(prefix))){

				System.arraycopy(plain, 18, dtTag, 0, 4);

				byte[] body = new byte[plain.length - 22];

				if( "&dt=".equalsIgnoreCase(new String(dtTag)) ) {
					System.arraycopy(plain, 22, body, 0, body.length);
					return body;
				}
			}
			return plain;

		} catch (INIXSAFEProtocolException e) {
			throw e;
		} catch (IOException e) {
			IniSafeLog.error("Fail to BASE64 decode", e);
			throw new INIXSAFEProtocolException("Fail to BASE64 decode",
					5000);
		}
	}

	public String IDecrypt(String sid, String data) throws INIXSAFEProtocolException {

		byte[] plain = null;

		try {
			// Session-aware form: Decrypt(String, byte[]) picks the key from the stored Session's
			// vf and version.
			plain = Decrypt(sid, com.lordara.cryptox.util.Base64Util.decode(data.replaceAll("\\\\n", "").getBytes()));

			byte[] prefix = new byte[2];
			byte[] dtTag = new byte[4];

			System.arraycopy(plain, 0, prefix, 0, 2);

			if("r=".equalsIgnoreCase(new String(prefix))){

				System.arraycopy(plain, 18, dtTag, 0, 4);

				byte[] body = new byte[plain.length - 22];

				if( "&dt=".equalsIgnoreCase(new String(dtTag)) ) {
					System.arraycopy(plain, 22, body, 0, body.length);
					return new String(body);
				}
			}

		} catch (INIXSAFEProtocolException e) {
			throw e;
		} catch (IOException e) {
			IniSafeLog.error("Fail to BASE64 decode", e);
			throw new INIXSAFEProtocolException("Fail to BASE64 decode",
					5000);
		}

		return new String(plain);
	}

	public byte[] IDecrypt_toByte(String sid, String data) throws INIXSAFEProtocolException{
		try {
			// Byte-returning form of the session-aware IDecrypt, with the same "r=" and "&dt="
			// layout.
			byte[] plain = Decrypt(sid, com.lordara.cryptox.util.Base64Util.decode(data.replaceAll("\\\\n", "").getBytes()));

			byte[] prefix = new byte[2];
			byte[] dtTag = new byte[4];

			System.arraycopy(plain, 0, prefix, 0, 2);

			if("r=".equalsIgnoreCase(new String(prefix))){

				System.arraycopy(plain, 18, dtTag, 0, 4);

				byte[] body = new byte[plain.length - 22];

				if( "&dt=".equalsIgnoreCase(new String(dtTag)) ) {
					System.arraycopy(plain, 22, body, 0, body.length);
					return body;
				}
			}
			return plain;

		} catch (INIXSAFEProtocolException e) {
			throw e;
		} catch (IOException e) {
			IniSafeLog.error("Fail to BASE64 decode", e);
			throw new INIXSAFEProtocolException("Fail to BASE64 decode",
					5000);
		}
	}

	public final String stripAlgorithmMode(String algorithm) {
		// Keeps the text before the first slash, for example "SEED/CBC/PKCS5Padding" becomes
		// "SEED"; input without a slash is returned unchanged.
		int idx = algorithm.indexOf("/");
		if (idx == -1) {
			return algorithm;
		} else {
			String str = algorithm;
			return str.substring(0, idx);
		}
	}
	
	/**
	 * 
	 * @param encrypt Decrypt ing  string.
	 * @return decrypted data
	 * @throws INIXSAFEProtocolException
	 */	
	public byte[] Decrypt(byte[] encrypt) throws INIXSAFEProtocolException {
		
		// Rewrites the shared static transform, so every instance sees the mapped value
		// afterwards.
		cipherTransform = toCipherTransform(cipherTransform);
		
		SecretKey sk = null;
				
		try {
			
			// With a session id, a stored Session supplies its key and any other value is cast to
			// SecretKey (null when absent); without one, the sessionKey field is used.
			if(sessionId != null){
				Object stored = sessions.get(sessionId);
				sk = stored instanceof Session ? ((Session) stored).getSecretKey() : (SecretKey) stored;
			}
			else{
				sk = sessionKey;
			}
					
			// Always uses the fixed 16-byte IV, so replies to builds that derived their key from a
			// pre-master secret need Decrypt(String, byte[]) instead.
			byte[] decoded = cipher.Symmetric_decrypt(sk, "LORDARA PLUGIN..".getBytes(), cipherTransform, encrypt);
			
			// A non-Session entry, or none, is replaced by the key just used; a Session entry is
			// left untouched.
			if (!(sessions.get(sessionId) instanceof Session))
				sessions.put(sessionId, sk);

			return decoded;
			
		} catch (Exception e) {
			IniSafeLog.error("Fail to decrypt", e);
			throw new INIXSAFEProtocolException("Fail to decrypt", 5019);
		}
	}

	/**
	 * 
	 * @param encrypt Decrypt ing  string.
	 * @return decrypted data
	 * @throws INIXSAFEProtocolException
	 */	
	public byte[] Decrypt(String sid, byte[] encrypt) throws INIXSAFEProtocolException {

		// The session lookup is outside the try, so an unknown sid throws NullPointerException
		// instead of error 5019.
		Session session = (Session)sessions.get(sid);
		String sessionVf = session.getVf();
		cipherTransform = toCipherTransform(cipherTransform);

		byte[] result = null;
		try {
			// vf 10, 11 and 21 with version 100 or more decrypt with the server-direction key and
			// IV derived from the stored pre-master secret; all other cases use the stored key and
			// the fixed IV.
			if( sessionVf.equals("10") || sessionVf.equals("11") || sessionVf.equals("21") ){
				if(session.getIVer() >= 100){
					byte[] baseKey = deriveServerKeyDigest(session.getPreMasterSecret());

					byte[] serverBasedKey = new byte[16];
					byte[] serverIV = new byte[16];

					System.arraycopy(baseKey, 0, serverBasedKey, 0, 16);
					System.arraycopy(baseKey, 16, serverIV, 0, 16);
					result = cipher.Symmetric_decrypt(serverBasedKey, serverIV, cipherTransform, encrypt);
				}
				else
				{
					SecretKey sk = session.getSecretKey();
					result = cipher.Symmetric_decrypt(sk, "LORDARA PLUGIN..".getBytes(),
							cipherTransform, encrypt);
				}
			}
			else {//VF=0, 1
				SecretKey sk = session.getSecretKey();
				result = cipher.Symmetric_decrypt(sk, "LORDARA PLUGIN..".getBytes(),
						cipherTransform, encrypt);
			}
		} catch (INIXSAFEProtocolException e) {
			throw e;
		} catch (Exception e) {
			IniSafeLog.error("Fail to decrypt", e);
			throw new INIXSAFEProtocolException("Fail to decrypt", 5019);
		}

		return result;
	}

	/**
	 * 
	 * @param toTransform algorithm string.
	 * @return cipher transformation string
	 */
	public final String toCipherTransform(String toTransform) {
		// Only "SEED-CBC" is mapped, case-insensitively; any other string, including an already
		// full transformation, is returned unchanged, so applying it twice gives the same result.
		String[] before = {"SEED-CBC"};
		String[] after = {"SEED/CBC/PKCS5Padding"};
		
		int length = before.length;
		for(int i=0; i<length;i++) {
			if(toTransform.equalsIgnoreCase(before[i])) {
				return after[i];
			}
		}
		
		return toTransform;
	}
	
}
