package com.lordara.xsafe.util;

import com.lordara.core.crypto.INICipher;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.crypto.INISecureRandom;
import com.lordara.core.exception.INICoreException;
import com.lordara.core.wrapper.pkcs.pkcs7.PKCS7Manager;
import com.lordara.cryptox.util.Base64Util;
import com.lordara.xsafe.cert.INIXSAFEException;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;

import javax.crypto.SecretKey;

/**
 * 세션키 관리, 대칭키 연산 및 EnvelopedData 암복호화를 지원하는 클래스
 * 
 */
public class AndroidStbAssistance {

    /** PKCS7 Manager */
    public final PKCS7Manager pkcs7Manager;

    /** session key manager (key:skeyId, value: skey+iv) */
    public final HashMap<String, SkeyIv> sessionKeys;

    /**
     * With no key or IV, both are generated as 16 random bytes.
     */
    public String addData(X509Certificate signerCert) throws INIXSAFEException {
        return addData(signerCert, null, null);
    }

    @Deprecated
    public byte[] envelopedDecrypt(byte[] envelopedData, X509Certificate signerCert, byte[] akey, String password, boolean isCertEncrypted) throws INIXSAFEException {

        return envelopedDecrypt(envelopedData, signerCert, akey, password.toCharArray(), isCertEncrypted, "SHA1");

    }

    public byte[] envelopedEncrypt(byte[] data, String skeyId, X509Certificate recipientsCert, boolean isCert) throws INIXSAFEException {

        // The fixed text "/PKCS1Padding" is passed as the algorithm, and SHA1 as the digest.
        return envelopedEncrypt(data, skeyId, recipientsCert, isCert, "/PKCS1Padding", "SHA1");
    }

	/**
	 * AndroidStbAssistance 생성자
	 */
	public AndroidStbAssistance() {
        pkcs7Manager = new PKCS7Manager();
        sessionKeys = new HashMap<String, SkeyIv>();
    }

	/**
	 * 해쉬테이블 사이즈 반환
	 * 
	 * @return int HashTableSize
	 */
	public int getHashTableSize() {
		return sessionKeys.size();
	}

	/**
	 * 세션키 ID에 해당하는 SessionKey와 IV로 대칭키 복호화
	 * 
	 * @param skeyId
	 *            session key id
	 * @param algorithm
	 *            대칭키 알고리즘 정보
	 * @param data
	 *            복호화할 자료구조
	 * @return byte[] 대칭키 복호화된 자료구조
	 * @throws INIXSAFEException
	 */
	public byte[] symmetricDecrypt(String skeyId, String algorithm, byte[] data) throws INIXSAFEException {

		// 내부 해쉬 테이블에서 SessionKey와 IV 확인
		SkeyIv skmap = null;
		// A missing or unknown ID fails with 3005 before any cipher work.
		if ((skmap = sessionKeys.get(skeyId)) == null) {
			throw new INIXSAFEException("SessionKey ID에 해당하는 값이 없습니다.", "3005");
		}
		// skmap의 skey와 iv을 풀어서 담아줌
		byte[] skey = skmap.skey;
		byte[] iv = skmap.iv;

		// INICipher Class for crypto
		INICipher cipher = new INICipher();
		byte[] outdata;

		try {
			outdata = cipher.Symmetric_decrypt(skey, iv, algorithm, data);

		} catch (Exception e) {
			// The cause is not kept, so callers see only code 1001.
			throw new INIXSAFEException("대칭키 복호화 연산 실패.", "1001");
		}

		return (outdata);
	}

	/**
	 * 세션키 ID에 해당하는 SessionKey와 IV로 대칭키 암호화
	 * 
	 * @param skeyId
	 *            session key id
	 * @param algorithm
	 *            대칭키 알고리즘 정보
	 * @param data
	 *            암호화할 자료구조
	 * @return byte[] 대칭키 암호화된 자료구조
	 * @throws INIXSAFEException
	 */
	public byte[] symmetricEncrypt(String skeyId, String algorithm, byte[] data) throws INIXSAFEException {

		// 내부 해쉬 테이블에서 SessionKey와 IV 확인
		SkeyIv skmap = null;
		if ((skmap = sessionKeys.get(skeyId)) == null) {
			throw new INIXSAFEException("SessionKey ID에 해당하는 값이 없습니다.", "3005");
		}

		// skmap의 skey와 iv을 풀어서 담아줌
		byte[] skey = skmap.skey;
		byte[] iv = skmap.iv;

		// INICipher Class for crypto
		INICipher cipher = new INICipher();
		byte[] outdata;

		try {
			// iv 값 쓰임
			outdata = cipher.Symmetric_encrypt(skey, iv, algorithm, data);

		} catch (Exception e) {
			throw new INIXSAFEException("대칭키 암호화 연산 실패.", "1000");
		}
		return (outdata);
	}

	/**
	 * 서명 키 정보를 포함한 세션키를 내부 해시 테이블에 추가하고, 추가된 세션키에 대한 참조 ID를 반환
	 * 
	 * @param signerCert
	 *            서명 키 정보
	 * @param skeyIvMap
	 *            SessionKey 및 IV
	 * @return String 참조 ID
	 * @throws INIXSAFEException
	 */
	public String addData(X509Certificate signerCert, SkeyIv skeyIvMap) throws INIXSAFEException {

		// skeyIvMap must not be null. Null or empty fields in it are generated like absent
		// arguments.
		return addData(signerCert, skeyIvMap.skey, skeyIvMap.iv);
	}

	@Deprecated
	public byte[] envelopedDecrypt(byte[] envelopedData, X509Certificate signerCert, byte[] akey, String password, boolean isCertEncrypted, String digestAlgorithm)
			throws INIXSAFEException {

		return envelopedDecrypt(envelopedData, signerCert, akey, password.toCharArray(), isCertEncrypted, digestAlgorithm);
	}

	/**
	 * KeyPadCipher로 비밀번호를 복호화한 뒤 EnvelopedData 복호화, 사용한 비밀번호는 지움
	 */
	@Deprecated
	public byte[] envelopedDecrypt(byte[] envelopedData, X509Certificate signerCert, byte[] akey, String password, boolean isCertEncrypted, String algoritm, boolean isOldUsage)
			throws INIXSAFEException {

		char[] tmpPass = null;
		try {
			// isOldUsage picks mode 1, otherwise 0. The decrypted password is zeroed in finally
			// whether decryption succeeds or throws. The incoming String cannot be zeroed.
			tmpPass = KeyPadCipher.getDecryptedString(password.toCharArray(), isOldUsage ? 1 : 0);
			return envelopedDecrypt(envelopedData, signerCert, akey, tmpPass, isCertEncrypted, algoritm);
		}
		finally {
			if (tmpPass != null) {
				Arrays.fill(tmpPass, '\0');
				tmpPass = null;
			}
		}

	}

	/**
	 * KeyPadCipher로 비밀번호를 복호화한 뒤 SHA1로 EnvelopedData 복호화, 사용한 비밀번호는 지움
	 */
	@Deprecated
	public byte[] envelopedDecrypt(byte[] signerEnCert, X509Certificate keyVector64, byte[] encryptedPriKey, String password, boolean ceIsEncrypted, boolean mode) throws INIXSAFEException {
		char[] tmpPass = null;
		try {
			// mode true picks 1, otherwise 0. The digest is fixed to SHA1.
			tmpPass = KeyPadCipher.getDecryptedString(password.toCharArray(), mode ? 1 : 0);
			return envelopedDecrypt(signerEnCert, keyVector64, encryptedPriKey, tmpPass, ceIsEncrypted, "SHA1");
		}
		finally {
			if (tmpPass != null) {
				Arrays.fill(tmpPass, '\0');
				tmpPass = null;
			}
		}
	}

	/**
	 * KeyPadCipher로 비밀번호를 복호화한 뒤 EnvelopedData 복호화, 사용한 비밀번호는 지움
	 */
	public byte[] envelopedDecrypt(byte[] signerEnCert, X509Certificate keyVector64, byte[] encryptedPriKey, char[] password, boolean ceIsEncrypted, String digestAlgorithm, int mode)
			throws INIXSAFEException {

		char[] tmpPass = null;
		try {
			// mode is passed to KeyPadCipher unchanged. Only the decrypted copy is wiped, not the
			// caller's array.
			tmpPass = KeyPadCipher.getDecryptedString(password, mode);
			return envelopedDecrypt(signerEnCert, keyVector64, encryptedPriKey, tmpPass, ceIsEncrypted, digestAlgorithm);
		}
		finally {
			if (tmpPass != null) {
				Arrays.fill(tmpPass, '\0');
				tmpPass = null;
			}
		}
	}

	public byte[] envelopedDecrypt(byte[] envelopedData, X509Certificate signerCert, byte[] akey, char[] password, boolean isCertEncrypted, int mode)
			throws INIXSAFEException {

		// Unlike the char[] overload without a mode, this one first decrypts the password through
		// KeyPadCipher.
		return envelopedDecrypt(envelopedData, signerCert, akey, password, isCertEncrypted, "SHA1", mode);
	}

	@Deprecated
	public byte[] envelopedDecrypt(byte[] envelopedData, X509Certificate signerCert, byte[] akey, String password, boolean isCertEncrypted, int mode)
			throws INIXSAFEException {

		return envelopedDecrypt(envelopedData, signerCert, akey, password.toCharArray(), isCertEncrypted, mode);
	}

	@Deprecated
	public byte[] envelopedDecrypt(byte[] envelopedData, X509Certificate signerCert, byte[] akey, String password, boolean isCertEncrypted, String digestAlgorithm, int mode)
			throws INIXSAFEException {

		return envelopedDecrypt(envelopedData, signerCert, akey, password.toCharArray(), isCertEncrypted, digestAlgorithm, mode);
	}

	/**
	 * 내부 해쉬 테이블의 SessionKey와 IV로 EnvelopedData 생성
	 * 
	 * @param data
	 *            암호화할 자료
	 * @param skeyId
	 *            session key ID
	 * @param signerCert
	 *            수신자 인증서
	 * @return byte[] EnvelopedData data.
	 * @throws INIXSAFEException
	 */
	public byte[] envelopedEncrypt(byte[] data, String skeyId, X509Certificate signerCert, boolean isCert, String algorithm, String digestAlgorithm) throws INIXSAFEException {

		// 내부 해쉬 테이블에서 SessionKey와 IV 확인
		SkeyIv skmap = null;
		if ((skmap = sessionKeys.get(skeyId)) == null) {
			throw new INIXSAFEException("SessionKey ID에 해당하는 값이 없습니다.", "3005");
		}

		// EnvelopedData 생성
		byte[] skey = skmap.skey;
		byte[] iv = skmap.iv;
		
		try {

			// The IV is passed before the key here.
			byte[] encEnvlopedData = this.pkcs7Manager.envelop_encrypt(data, signerCert, iv, skey, algorithm, digestAlgorithm);

			// isCert is encodeBase64 flag.
            // If isCert is true, return to base64 encoded buffer.
            // Otherwise, return to non-encoded buffer.
			if (isCert == true) {
				return (Base64Util.encode(encEnvlopedData, true));
			}
            // Else, just return encrypt data.
            else {
				return (encEnvlopedData);
			}
        // 전자봉투 생성 오류 처리
		} catch (INICoreException e) {
			IniSafeLog.error("EnvelopedData 암호화 실패." + e.toString(), e);
			throw new INIXSAFEException("EnvelopedData 암호화 실패.", "3006");
		} catch (IOException e) {
			IniSafeLog.error("BASE64 인코딩 실패." + e.toString(), e);
			throw new INIXSAFEException("BASE64 인코딩 실패.", "4005");
		}
	}

	/**
	 * 서명 키 정보를 포함한 세션키를 내부 해시 테이블에 추가하고, 추가된 세션키에 대한 참조 ID를 반환
	 *
	 * @param signerCert 서명 키 정보
	 * @param skey       session key
	 * @param iv         iv
	 * @return session key id 참조 ID
	 * @throws INIXSAFEException 예외처리
	 */
	public String addData(X509Certificate signerCert, byte[] skey, byte[] iv) throws INIXSAFEException {
		// The ID is the Base64 of the SHA-1 of the certificate's DER encoding. For example, a
		// 20-byte digest becomes 28 characters. The same certificate always yields the same ID.
		INIMessageDigest messageDigest = new INIMessageDigest();
		INISecureRandom random = new INISecureRandom();

		byte[] digest;
		// SessionKey ID 생성
		try {
			// Signer Cert Encoding
			digest = messageDigest.doDigest(signerCert.getEncoded(), "SHA1");
		} catch (CertificateEncodingException e) {
			IniSafeLog.error("인증서 인코딩 중 오류가 발생하였습니다." + e.toString(), e);
			throw new INIXSAFEException("인증서 인코딩 중 오류가 발생하였습니다.", "1002");
		} catch (Exception e) { // 해쉬 예외처리
			IniSafeLog.error("해쉬 생성 중 오류가 발생하였습니다." + e.toString(), e);
			throw new INIXSAFEException("해쉬 생성 중 오류가 발생하였습니다.", "3001");
		}
        String skeyId = null;
		try {
			// Generate digested ID
			skeyId = new String(Base64Util.encode(digest, false));
        }
        catch (IOException e) {
            IniSafeLog.error("BASE64 인코딩 실패." + e.toString(), e);
            throw new INIXSAFEException("BASE64 인코딩 실패.", "4005");
        }
		// ID 중복 예외처리
		if (this.sessionKeys.get(skeyId) != null) {
			throw new INIXSAFEException("내부 해쉬 테이블에 동일 ID 존재.", "3002");
		}

		// SessionKey 및 IV 생성 및 예외처리
		// SessionKey를 전달 받은 경우
		if (skey != null && skey.length > 0) {
			if (skey.length != 16) {
				throw new INIXSAFEException("SessionKey의 길이는 16bytes 입니다.", "3003");
			}
		// SessionKey를 전달 받지 못하여 새로 생성한 경우
		} else {
			try {
				skey = random.doSecureRandom(16);
			} catch (Exception e) {
				throw new INIXSAFEException("난수 생성 실패.", "3004");
			}
		}
		// IV를 전달 받은 경우 길이 확인, 받지 못한 경우 새로 생성
		if (iv != null && iv.length > 0) {
			// A bad IV length reports the same message and code 3003 as a bad key length.
			if (iv.length != 16) {
				throw new INIXSAFEException("SessionKey의 길이는 16bytes 입니다.", "3003");
			}
		} else {
			try {
				iv = random.doSecureRandom(16);
			} catch (Exception e) {
				throw new INIXSAFEException("난수 생성 실패.", "3004");
			}
		}
		// 생성된 ID와 SessionKey를 내부 해쉬 테이블에 추가
		this.sessionKeys.put(skeyId, new SkeyIv(skey, iv));
		// 참조 ID 반환
		return skeyId;
	}

	/**
	 * 암호화된 개인키를 로드하여 EnvelopedData 복호화
	 */
	public byte[] envelopedDecrypt(byte[] signerEnCert, X509Certificate keyVector64, byte[] encryptedPriKey, char[] password, boolean ceIsEncrypted, String digestAlgorithm)
			throws INIXSAFEException {
		PrivateKey clientPriKey;
		try {
			// The password is used as given, with no KeyPadCipher step. Any load failure becomes
			// 4000.
			clientPriKey = INIHandlerKeyPair.loadPrivateKey(encryptedPriKey, password);
		} catch (Exception e) {
			throw new INIXSAFEException("개인키 로드 실패.", "4000");
		}
		return decryptEnvelope(signerEnCert, keyVector64, clientPriKey, ceIsEncrypted, digestAlgorithm);
	}

	/**
	 * 마지막으로 처리한 EnvelopedData의 SessionKey와 IV을 반환
	 *
	 * @return SessionKey 및 IV container
	 */
	public SkeyIv getSkeyIv() throws INIXSAFEException {
		// Both values are read from the shared pkcs7Manager. If either is absent, the call fails
		// with 3005.
		byte[] _ivdata = pkcs7Manager.get_envelopedDataIVdata();
		SecretKey _sk = pkcs7Manager.get_envelopedDataSKdata();
		if (_ivdata == null || _sk == null)
			throw new INIXSAFEException("SessionKey 혹은 IV 값이 없습니다.", "3005");
		return new SkeyIv(_sk.getEncoded(), _ivdata);
	}

	public final byte[] decryptEnvelope(byte[] envelopedData, X509Certificate signerCert, PrivateKey clientPriKey, boolean isCertEncrypted, String digestAlgorithm) throws INIXSAFEException {

		// 인코딩 여부 판별
		byte[] orginEnvelopedData = null;
		try {
			// When the flag is true, the input is treated as Base64 and decoded first. Otherwise
			// it is used as raw bytes.
			if (isCertEncrypted == true) {
				orginEnvelopedData = Base64Util.decode(envelopedData);
			}
			else {
				orginEnvelopedData = envelopedData;
			}
		} catch (IOException e) {
			IniSafeLog.error("BASE64 디코딩 실패." + e.toString(), e);
			throw new INIXSAFEException("BASE64 디코딩 실패.", "4006");
		}
		return pkcs7Manager.envelop_decrypt(orginEnvelopedData, signerCert, clientPriKey, digestAlgorithm);
	}

	/**
	 * 대칭키 정보를 담은 클래스
	 * 
	 */
	public static class SkeyIv {

		/** SessionKey */
		public final byte[] skey;

		/** IV */
		public final byte[] iv;

		/**
		 * SessionKey와 IV 생성자
		 * 
		 * @param skey
		 *            SessionKey
		 * @param iv
		 *            IV
		 */
		public SkeyIv(byte[] skey, byte[] iv) {
			// References are kept without copying.
			this.skey = skey;
			this.iv = iv;
		}
	}

}
