/*
 * Drives certificate issuance, renewal and reissue over CMP, and checks or changes stored
 * private-key passwords, reads and writes PKCS#12 data and builds PKCS#10 requests, for CAs picked
 * by an integer ca_code. Most public overloads only turn String passwords into char[] and map a
 * boolean isCipher to kmod 1 or 0. They then hand off to a few final methods that run the password
 * through KeyPadCipher.getDecryptedString, dispatch on ca_code to a CA-specific CMP client, and
 * zero the decrypted buffer in a finally block. The per-CA methods build the CA URI from host and
 * port, run the client's request sequence and copy the returned certificate and encrypted key
 * bytes into a CMPResult, recording failures in it instead of throwing. Stored certificates and
 * keys are reached through CertStorageManager, using the context from ContextManager and the
 * storage type from INISAFEXSAFE.
 */
package com.lordara.xsafe.iniplugin;

import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.wrapper.asn1.AlgorithmID;
import com.lordara.pki.pkcs10.CertificationRequest;
import com.lordara.pki.util.Base64Util;
import com.lordara.pki.util.Hex;
import com.lordara.pkix.cmp.client.PKICMP;
import com.lordara.pkix.cmp.client.PKICMPAdapter;
import com.lordara.pkix.cmp.client.util.URI;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.rsa.RSAKeyPairGenerator;
import com.lordara.xsafe.INISAFEXSAFE;
import com.lordara.xsafe.cert.INIXSAFEException;
import com.lordara.xsafe.storage.CertStorageManager;
import com.lordara.xsafe.util.ContextManager;
import com.lordara.xsafe.util.StorageUtil;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;

/**
 * Holds one piece of mutable state, the key store alias and password pair used by the issue paths.
 * Its methods otherwise keep no state between calls.
 */
public class INIPluginCertHandler {
	public static final String certKeyFileName = "signPri.key";

	public static final String certFileName = "signCert.der";

	/**
	 * CA codes run from 1 to 6, and every lookup indexes caName with ca_code - 1, so YESSIGN (1)
	 * selects caName[0] and INIPASS (6) selects caName[5].
	 */
	public static final int YESSIGN = 1;

	public static final int CORSSCERT = 2;

	public static final int SIGNKOREA = 3;

	public static final int INITECHCA = 4;

	public static final int SIGNGATE = 5;

	public static final int INIPASS = 6;

	public static final String macBaseCertDir = "/Library/Preferences/NPKI";

	public static final String linuxBaseCertDir = "/NPKI";

	public static final String windowBaseCertDir = "C:/Program Files/NPKI";

	public static final String caList[] = { "KISA", "yessign", "CrossCert", "KICA", "NCASign", "SignKorea", "TradeSign", "INIPASS" };

	public static final String osNameList[] = { "WINDOWS", "MAC", "LINUX", "UNIX" };

	/**
	 * The order must match the CA code constants: the entry at index code - 1 is the CA name sent
	 * in CMP requests, for example caName[2] for SIGNKOREA (3).
	 */
	public static final String caName[] = { "yessignCA", "crossCert", "signKorea", "LordaraCA", "signgateCA", "inipassCA" };

	/**
	 * Alias and password of the entry in the CMP client's key store where issued keys are kept.
	 * The issue methods read both fields at call time, while the renewal methods use the fixed
	 * pair "User"/"user0909" instead.
	 */
	public String keyEntryAlias = "User";
	public String keyEntryPass = "user0909";

	/**
	 * CA로부터 인증서 신규 발급 요청한다.
	 * 
	 * @param host
	 *            CA호스트
	 * @param port
	 *            포트번호
	 * @param ref_num
	 *            참조번호
	 * @param auth_code
	 *            인증코드
	 * @param KPass
	 *            키페드 암호
	 * @param ca_code
	 *            CA ID값
	 * @param isCipher
	 *            암호화 여부
	 */
	@Deprecated
	public CMPResult IssueCertificate(String host, int port, String ref_num, String auth_code,
			String KPass, int ca_code, boolean isCipher) throws Exception {
		// Deprecated entry point: isCipher true becomes kmod 1 and false becomes kmod 0, and no
		// CMP callback is passed.
		return issueCertificateDecrypted(
				host,
				port,
				ref_num,
				auth_code,
				KPass.toCharArray(),
				ca_code,
				(PKICMPAdapter) null,
				isCipher ? 1 : 0);
	}
	
	@Deprecated
	public CMPResult IssueCertificate(String host, int port, String ref_num, String auth_code,
			String KPass, int ca_code) throws Exception {
		// Same as the overload above but with kmod fixed at 0.
		return issueCertificateDecrypted(
				host,
				port,
				ref_num,
				auth_code,
				KPass.toCharArray(),
				ca_code,
				(PKICMPAdapter) null,
				0);
	}
	
	@Deprecated
	public CMPResult IssueCertificate(String host, int port, String ref_num, String auth_code,
			String KPass, int ca_code, int kmod) throws Exception {
		// Passes the caller's kmod straight through to the shared issue method.
		return issueCertificateDecrypted(
				host,
				port,
				ref_num,
				auth_code,
				KPass.toCharArray(),
				ca_code,
				(PKICMPAdapter) null,
				kmod);
	}

	/**
	 * CA로부터 인증서 신규 발급 요청한다.(Method Overloading)
	 * 
	 * @param host
	 *            CA호스트
	 * @param port
	 *            포트번호
	 * @param ref_num
	 *            참조번호
	 * @param auth_code
	 *            인증코드
	 * @param KPass
	 *            키페드 암호
	 * @param ca_code
	 *            CA ID값
	 * @param reserved
	 *            사용하지 않음
	 * @return CMPResult 구현클래스 javadoc 참고
	 */
	@Deprecated
	public CMPResult IssueCertificate(String host, int port, String ref_num, String auth_code,
			String KPass, int ca_code, String reserved) throws Exception {
		// The reserved argument is ignored and kmod is 0, so this behaves like the six-argument
		// String overload.
		return issueCertificateDecrypted(
				host,
				port,
				ref_num,
				auth_code,
				KPass.toCharArray(),
				ca_code,
				(PKICMPAdapter) null,
				0);
	}

	@Deprecated
	public CMPResult IssueCertificate(String host, int port, String ref_num, String auth_code,
			String KPass, int ca_code, String reserved, boolean isCipher) throws Exception {
		// The reserved argument is ignored; isCipher maps to kmod 1 or 0.
		return issueCertificateDecrypted(
				host,
				port,
				ref_num,
				auth_code,
				KPass.toCharArray(),
				ca_code,
				(PKICMPAdapter) null,
				isCipher ? 1 : 0);
	}

	@Deprecated
	public CMPResult IssueCertificate(String host, int port, String ref_num, String auth_code,
			String KPass, int ca_code, String reserved, int kmod) throws Exception {
		// The reserved argument is ignored; kmod is forwarded unchanged.
		return issueCertificateDecrypted(
				host,
				port,
				ref_num,
				auth_code,
				KPass.toCharArray(),
				ca_code,
				(PKICMPAdapter) null,
				kmod);
	}

	public CMPResult IssueCertificate(String host, int port, String ref_num, String auth_code,
			char[] KPass, int ca_code) throws Exception {
		// char[] variant with kmod 0. The caller's array is passed as given and is not cleared
		// here.
		return issueCertificateDecrypted(
				host,
				port,
				ref_num,
				auth_code,
				KPass,
				ca_code,
				(PKICMPAdapter) null,
				0);
	}

	public CMPResult IssueCertificate(String host, int port, String ref_num, String auth_code,
			char[] KPass, int ca_code, int kmod) throws Exception {
		// char[] variant that forwards the caller's kmod.
		return issueCertificateDecrypted(
				host,
				port,
				ref_num,
				auth_code,
				KPass,
				ca_code,
				(PKICMPAdapter) null,
				kmod);
	}

	public CMPResult IssueCertificate(String host, int port, String ref_num, String auth_code,
			char[] KPass, int ca_code, String reserved) throws Exception {
		// The reserved argument is ignored and kmod is 0.
		return issueCertificateDecrypted(
				host,
				port,
				ref_num,
				auth_code,
				KPass,
				ca_code,
				(PKICMPAdapter) null,
				0);
	}

	public CMPResult IssueCertificate(String host, int port, String ref_num, String auth_code,
			char[] KPass, int ca_code, String reserved, int kmod) throws Exception {
		// The reserved argument is ignored; kmod is forwarded.
		return issueCertificateDecrypted(
				host,
				port,
				ref_num,
				auth_code,
				KPass,
				ca_code,
				(PKICMPAdapter) null,
				kmod);
	}

	/**
	 * CA로부터 인증서 신규 발급 요청한다.(Method Overloading)
	 * CMP 콜백 지정가능
	 *
	 * @param host
	 *            CA호스트
	 * @param port
	 *            포트번호
	 * @param ref_num
	 *            참조번호
	 * @param auth_code
	 *            인증코드
	 * @param KPass
	 *            키페드 암호
	 * @param ca_code
	 *            CA ID값
	 * @param reserved
	 *            사용하지 않음
	 * @param pkiCmpAdapter
	 *            CMP 콜백
	 * @return CMPResult 구현클래스 javadoc 참고
	 */
	public CMPResult IssueCertificate(String host, int port, String ref_num, String auth_code,
			char[] KPass, int ca_code, String reserved, PKICMPAdapter pkiCmpAdapter) throws Exception {
		// Only issue overload that forwards a callback. issueCertificateDecrypted passes it on for
		// YESSIGN and replaces it with null for CORSSCERT and INIPASS, so no other CA ever sees
		// it.
		return issueCertificateDecrypted(
				host,
				port,
				ref_num,
				auth_code,
				KPass,
				ca_code,
				pkiCmpAdapter,
				0);
	}

	/**
	 * 사용자 인증서 갱신을 요청한다.
	 *
	 * @param host
	 *            CA호스트
	 * @param port
	 *            포트번호
	 * @param ref_num
	 *            참조번호
	 * @param auth_code
	 *            인증코드
	 * @param credentialName
	 *            인증서파일이름.der 파일
	 * @param privKeyName
	 *             개인키(rsa검증)
	 * @param newKeyName
	 *              암호화용 인증서 이름
	 * @param newPrivKeyName
	 *              암호화용 개인키 이름
	 * @param password
	 *              개인키 패스워드
	 * @param ca_code
	 *            CA ID값
	 * @return CMPResult 구현클래스 javadoc 참고
	 */
	@Deprecated
	public CMPResult UpdateCertificate(String host, int port, String ref_num, String auth_code,
									   String credentialName, String privKeyName, String newKeyName,
									   String newPrivKeyName, String password, int ca_code) throws Exception {
		// One password serves as both the old and the new key password, so the renewed key is
		// encrypted with the same password.
		return updateCertificateByCa(
				host,
				port,
				ref_num,
				auth_code,
				credentialName,
				privKeyName,
				newKeyName,
				newPrivKeyName,
				password.toCharArray(),
				password.toCharArray(),
				ca_code
		);
	}

	@Deprecated
	public CMPResult UpdateCertificate(String host, int port, String ref_num, String auth_code,
			String credentialName, String privKeyName, String password, int ca_code) throws Exception {
		// Empty new-certificate and new-key names are passed because only the SIGNGATE branch of
		// updateCertificateByCa uses them. The password is not run through KeyPadCipher on this
		// path.
		return updateCertificateByCa(host, port, ref_num, auth_code, credentialName, privKeyName, "", "",
				password.toCharArray(), password.toCharArray(), ca_code);
	}

	public CMPResult UpdateCertificate(String host, int port, String ref_num, String auth_code,
			String credentialName, String privKeyName, char[] password, int ca_code) throws Exception {
		// Same as above with a char[] password; the caller's array is used directly as both old
		// and new password.
		return updateCertificateByCa(host, port, ref_num, auth_code, credentialName, privKeyName, "", "",
				password, password, ca_code);
	}

	public CMPResult UpdateCertificate(String host, int port, String ref_num, String auth_code,
			String credentialName, String privKeyName, String password, int ca_code, boolean isCipher) throws Exception {
		// Routes through the kmod overload below, so unlike the non-cipher overloads the password
		// is decrypted with kmod 1 or 0 first.
		return UpdateCertificate(host, port, ref_num, auth_code, credentialName, privKeyName, "", "",
				password.toCharArray(), password.toCharArray(), ca_code, isCipher ? 1 : 0);
	}

	@Deprecated
	public CMPResult UpdateCertificate(String host, int port, String ref_num, String auth_code,
			String credentialName, String privKeyName, String password, int ca_code, int kmod) throws Exception {
		// Forwards the caller's kmod to the decrypting overload.
		return UpdateCertificate(host, port, ref_num, auth_code, credentialName, privKeyName, "", "",
				password.toCharArray(), password.toCharArray(), ca_code, kmod);
	}

	public CMPResult UpdateCertificate(String host, int port, String ref_num, String auth_code,
			String credentialName, String privKeyName, char[] password, int ca_code, int kmod) throws Exception {
		// Delegates to the decrypting overload with the same array as old and new password.
		return UpdateCertificate(host, port, ref_num, auth_code, credentialName, privKeyName, "", "",
				password, password, ca_code, kmod);
	}

	public CMPResult UpdateCertificate(String host, int port, String ref_num, String auth_code,
			String credentialName, String privKeyName, String newKeyName, String newPrivKeyName,
			char[] password, int ca_code) throws Exception {
		// Calls updateCertificateByCa directly, so no KeyPadCipher decryption is applied here.
		return updateCertificateByCa(host, port, ref_num, auth_code, credentialName, privKeyName, newKeyName,
				newPrivKeyName, password, password, ca_code);
	}

	public CMPResult UpdateCertificate(String host, int port, String ref_num, String auth_code,
			String credentialName, String privKeyName, String newKeyName, String newPrivKeyName,
			String password, int ca_code, boolean isCipher) throws Exception {
		// Decrypting path with isCipher mapped to kmod 1 or 0.
		return UpdateCertificate(host, port, ref_num, auth_code, credentialName, privKeyName, newKeyName,
				newPrivKeyName, password.toCharArray(), password.toCharArray(), ca_code, isCipher ? 1 : 0);
	}

	@Deprecated
	public CMPResult UpdateCertificate(String host, int port, String ref_num, String auth_code,
			String credentialName, String privKeyName, String newKeyName, String newPrivKeyName,
			String password, int ca_code, int kmod) throws Exception {
		// Decrypting path with an explicit kmod.
		return UpdateCertificate(host, port, ref_num, auth_code, credentialName, privKeyName, newKeyName,
				newPrivKeyName, password.toCharArray(), password.toCharArray(), ca_code, kmod);
	}

	public CMPResult UpdateCertificate(String host, int port, String ref_num, String auth_code,
			String credentialName, String privKeyName, String newKeyName, String newPrivKeyName,
			char[] password, int ca_code, int kmod) throws Exception {
		// The same char[] is given as both old and new password; each is decrypted separately in
		// the target overload.
		return UpdateCertificate(host, port, ref_num, auth_code, credentialName, privKeyName, newKeyName,
				newPrivKeyName, password, password, ca_code, kmod);
	}

	@Deprecated
	public CMPResult UpdateCertificate(String host, int port, String ref_num, String auth_code,
			String credentialName, String privKeyName, String newKeyName, String newPrivKeyName,
			String oldPasswd, String newPasswd, int ca_code) throws Exception {
		// Old and new passwords may differ here, and neither is decrypted before dispatch.
		return updateCertificateByCa(host, port, ref_num, auth_code, credentialName, privKeyName, newKeyName,
				newPrivKeyName, oldPasswd.toCharArray(), newPasswd.toCharArray(), ca_code);
	}

	public CMPResult UpdateCertificate(String host, int port, String ref_num, String auth_code,
			String credentialName, String privKeyName, String newKeyName, String newPrivKeyName,
			String oldPasswd, String newPasswd, int ca_code, boolean isCipher) throws Exception {
		// Separate old and new passwords, each decrypted with kmod 1 or 0.
		return UpdateCertificate(host, port, ref_num, auth_code, credentialName, privKeyName, newKeyName,
				newPrivKeyName, oldPasswd.toCharArray(), newPasswd.toCharArray(), ca_code, isCipher ? 1 : 0);
	}

	@Deprecated
	public CMPResult UpdateCertificate(String host, int port, String ref_num, String auth_code,
			String credentialName, String privKeyName, String newKeyName, String newPrivKeyName,
			String oldPasswd, String newPasswd, int ca_code, int kmod) throws Exception {
		// Separate old and new passwords, each decrypted with the caller's kmod.
		return UpdateCertificate(host, port, ref_num, auth_code, credentialName, privKeyName, newKeyName,
				newPrivKeyName, oldPasswd.toCharArray(), newPasswd.toCharArray(), ca_code, kmod);
	}

	/**
	 * Only UpdateCertificate overload that decrypts. Both passwords use the same kmod, and the
	 * decrypted copies are zeroed in finally whether updateCertificateByCa returns or throws.
	 */
	public CMPResult UpdateCertificate(String host, int port, String ref_num, String auth_code,
			String credentialName, String privKeyName, String newKeyName, String newPrivKeyName,
			char[] oldPasswd, char[] newPasswd, int ca_code, int kmod) throws Exception {
		char[] oldDPass = null;
		char[] newDPass = null;
		try {
			oldDPass = KeyPadCipher.getDecryptedString(oldPasswd, kmod);
			newDPass = KeyPadCipher.getDecryptedString(newPasswd, kmod);

			return updateCertificateByCa(host, port, ref_num, auth_code, credentialName, privKeyName,
					newKeyName, newPrivKeyName, oldDPass, newDPass, ca_code);
		} finally {
			// Each buffer is checked separately because the second decryption may throw after the
			// first has succeeded.
			if (oldDPass != null)
				Arrays.fill(oldDPass, '\0');
			if (newDPass != null)
				Arrays.fill(newDPass, '\0');
		}
	}

	/**
	 * SignGate 인증서 갱신 랩퍼
	 * @param host
	 * @param port
	 * @param ref_num
	 * @param auth_code
	 * @param credentialName
	 * @param privKeyName
	 * @param newKeyName
	 * @param newPrivKeyName
	 * @param oldPasswd
	 * @param ca_code
	 * @throws Exception
	 */
	public CMPResult UpdateCertificate_SignGate(String host, int port, String ref_num,
			String auth_code, String credentialName, String privKeyName,
			String newKeyName, String newPrivKeyName, char[] oldPasswd, int ca_code) throws Exception {
		// The old password also becomes the password for the renewed keys. Calling this skips the
		// ca_code dispatch, so the SignGate client is used whatever ca_code is; ca_code only picks
		// the caName entry.
		return updateCertificateSignGate(
				host,
				port,
				ref_num,
				auth_code,
				credentialName,
				privKeyName,
				newKeyName,
				newPrivKeyName,
				oldPasswd,
				oldPasswd,
				ca_code);
	}
	@Deprecated
	public CMPResult UpdateCertificate_SignGate(String host, int port, String ref_num,
			String auth_code, String credentialName, String privKeyName,
			String newKeyName, String newPrivKeyName, String oldPasswd, int ca_code) throws Exception {
		// String form of the SignGate wrapper; each password array comes from its own toCharArray
		// call.
		return updateCertificateSignGate(
				host,
				port,
				ref_num,
				auth_code,
				credentialName,
				privKeyName,
				newKeyName,
				newPrivKeyName,
				oldPasswd.toCharArray(),
				oldPasswd.toCharArray(),
				ca_code);
	}

	/**
	 * SignKorea 인증서 갱신 랩퍼
	 * @param host
	 * @param port
	 * @param ref_num
	 * @param auth_code
	 * @param credentialName
	 * @param privKeyName
	 * @param oldPasswd
	 * @param ca_code
	 * @throws Exception
	 */
	public CMPResult UpdateCertificate_SignKorea(String host, int port, String ref_num,
			String auth_code, String credentialName, String privKeyName,
			char[] oldPasswd, int ca_code) throws Exception {
		// Calls the SignKorea renewal directly with the old password reused as the new one.
		// ca_code only selects the caName entry.
		return updateCertificateSignKorea(
				host,
				port,
				ref_num,
				auth_code,
				credentialName,
				privKeyName,
				oldPasswd,
				oldPasswd,
				ca_code);
	}
	@Deprecated
	public CMPResult UpdateCertificate_SignKorea(String host, int port,
			String ref_num, String auth_code, String credentialName,
			String privKeyName, String password, int ca_code)
			throws Exception {
		// String form; the same password is used for loading the old key and for encrypting the
		// renewed one.
		return updateCertificateSignKorea(
				host,
				port,
				ref_num,
				auth_code,
				credentialName,
				privKeyName,
				password.toCharArray(),
				password.toCharArray(),
				ca_code);
	}
	@Deprecated
	public CMPResult UpdateCertificate_SignKorea(String host, int port,
			String ref_num, String auth_code, String credentialName,
			String privKeyName, String oldPasswd, String newPasswd, int ca_code)
			throws Exception {
		// Lets the renewed key get a password different from the old one, with no KeyPadCipher
		// step.
		return updateCertificateSignKorea(
				host,
				port,
				ref_num,
				auth_code,
				credentialName,
				privKeyName,
				oldPasswd.toCharArray(),
				newPasswd.toCharArray(),
				ca_code);
	}

	/**
	 * YesSign 갱신요청함수 <br/>
	 * Method Overloading
	 *
	 * @param host
	 * @param port
	 * @param ref_num
	 * @param auth_code
	 * @param credentialName
	 * @param privKeyPath
	 * @param KPass
	 * @param ca_code
	 * @throws Exception
	 */
	@Deprecated
	public CMPResult UpdateCertificate_YesSign(String host, int port,
			String ref_num, String auth_code, String credentialName,
			String privKeyPath, String KPass, int ca_code) throws Exception {
		// Calls the YesSign renewal directly, whatever the CA code. The password is used both to
		// open the stored key and to encrypt the new one.
		return updateCertificateYesSign(
				host,
				port,
				ref_num,
				auth_code,
				credentialName,
				privKeyPath,
				KPass.toCharArray(),
				KPass.toCharArray(),
				ca_code);
	}

	public CMPResult UpdateCertificate_YesSign(String host, int port,
			String ref_num, String auth_code, String credentialName,
			String privKeyPath, char[] KPass, int ca_code) throws Exception {
		// char[] form; the caller's array is passed twice and not cleared.
		return updateCertificateYesSign(
				host,
				port,
				ref_num,
				auth_code,
				credentialName,
				privKeyPath,
				KPass,
				KPass,
				ca_code);
	}

	@Deprecated
	public CMPResult UpdateCertificate_YesSign(String host, int port,
			String ref_num, String auth_code, String credentialName,
			String privKeyPath, String KPass, int ca_code, boolean isCipher) throws Exception {
		// Unlike the other YesSign wrappers, this one goes through updateCertificateDecrypted, so
		// the password is decrypted with kmod 1 or 0 first.
		return updateCertificateDecrypted(
				host,
				port,
				ref_num,
				auth_code,
				credentialName,
				privKeyPath,
				KPass.toCharArray(),
				KPass.toCharArray(),
				ca_code,
				isCipher ? 1 : 0);
	}

	/**
	 * 
	 * @param privKeyPath
	 * @param password
	 * @param isCipher
	 * @throws INIXSAFEException
	 */
	@Deprecated
	public boolean checkPrivateKeyPassword(String privKeyPath, String password, boolean isCipher) throws INIXSAFEException {
		// Storage or null-key failures surface as INIXSAFEException; a wrong password returns
		// false.
		return checkStoredPrivateKey(
				privKeyPath,
				password.toCharArray(),
				isCipher);
	}
	
	@Deprecated
	public boolean checkPrivateKeyPassword(String privKeyPath, String password) {
		try {
			// Converts every INIXSAFEException, including the missing-key error, into false, so
			// the caller cannot tell a missing key from a wrong password.
			return checkStoredPrivateKey(privKeyPath, password.toCharArray(), false);
		} catch (INIXSAFEException e) {
			return false;
		}
	}

	public boolean checkPrivateKeyPassword(String privKeyPath, char[] password) {
		try {
			// Non-cipher char[] check; any INIXSAFEException becomes false.
			return checkStoredPrivateKey(privKeyPath, password, false);
		} catch (INIXSAFEException e) {
			return false;
		}
	}

	public final boolean checkStoredPrivateKey(String privKeyPath, char[] password, boolean isCipher) throws INIXSAFEException {
		// A key that cannot be loaded yields null bytes, which verifyPrivateKey rejects with error
		// code "2006".
		byte[] value = CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), privKeyPath);
		return verifyPrivateKey(value, password, isCipher ? 1 : 0);
	}
	
	/**
	 * 개인키 바이트를 비밀번호로 불러올 수 있는지 검사하는 함수
	 * 
	 * @param value
	 * @param password
	 * @param kmod
	 */
	public static boolean verifyPrivateKey(byte[] value, char[] password, int kmod) throws INIXSAFEException{
		// The only case that throws; every other failure is reported as false.
		if(value == null){
			IniSafeLog.error("개인키 파일 오류");
			throw new INIXSAFEException("개인키 파일 오류", "2006");
		}
		boolean result = false;

		char[] keypad = null;
		try {
			// If decryption itself throws, the outer catch returns false without logging.
			keypad = KeyPadCipher.getDecryptedString(password, kmod);
			try {
				// Two loaders are tried in turn, and the password counts as correct if either can
				// open the bytes. If both fail, the log shows the first loader's exception.
				INIHandlerKeyPair.loadPrivateKey(value, keypad);
				result = true;
			} catch (Exception e) {
				try {
					INIHandlerKeyPair.loadUserPrivateKey(value, keypad);
					result = true;
				} catch (Exception ee) {
					IniSafeLog.error(e.toString(), e);
					result = false;
				}
			}
		} catch (Exception e) {
			result = false;
		} finally {
			// The decrypted password is zeroed on every path, including the early failure paths.
			if(keypad != null) Arrays.fill(keypad, '\0');
		}
		return result;
	}
	
	
	/**
	 * 
	 * 개인키 비밀번호 변경하는 함수
	 * 
	 * @param privKeyName
	 *            개인키(RSA프로파일 개인키).Der 파일
	 * @param oldKeyPad
	 *            구 개인키 ENcripted keypad <br/>
	 *            (Keypad Decryption 이 필요할 경우사용)
	 * @param newKeyPad
	 *            신 개인키 ENcripted keypad <br/>
	 *            (Keypad Decryption 이 필요할 경우사용)
	 */
	@Deprecated
	public boolean changePassword(String privKeyName, String oldKeyPad,
			String newKeyPad) {
		// Deprecated; kmod 0 is used for both passwords.
		return changeKeyPassword(privKeyName, oldKeyPad.toCharArray(), newKeyPad.toCharArray(), 0);
	}
	
	public boolean changePassword(String privKeyName, char[] oldPass,
			char[] newPass) {
		// kmod 0 variant for char[] passwords.
		return changeKeyPassword(privKeyName, oldPass, newPass, 0);
	}
	
	@Deprecated
	public boolean changePassword(String privKeyName, String oldKeyPad,
			String newKeyPad, boolean isCipher) throws INIXSAFEException {
		// changeKeyPassword catches every exception, so failure shows up only as a false return.
		return changeKeyPassword(privKeyName, oldKeyPad.toCharArray(), newKeyPad.toCharArray(), isCipher ? 1 : 0);
	}

	/**
	 * Runs load, re-encrypt and save in order under the same storage name. If any step throws, the
	 * rest are skipped, so a failed re-encryption never overwrites the stored key.
	 */
	public static boolean changeKeyPassword(String privKeyName,
                                             char[] oldPass, char[] newPass, int mod) {
		boolean result = false;
		char[] oldKeypad = null;
		char[] newKeypad = null;
		try {
			// Both passwords are decrypted before any storage access, so a decryption error leaves
			// storage untouched.
			oldKeypad = KeyPadCipher.getDecryptedString(oldPass, mod);
			newKeypad = KeyPadCipher.getDecryptedString(newPass, mod);

			byte[] privateKey = CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), privKeyName);
			// The old password must open the key; the returned bytes are the key re-encrypted
			// under the new password.
			privateKey = INIHandlerKeyPair.doPrivateKeyChangePassword(privateKey,
					oldKeypad, newKeypad);
			// Overwrites the key under the same name it was read from.
			CertStorageManager.savePrivateKey(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), privKeyName, privateKey);

			result = true;
		} catch (Exception e) {
			IniSafeLog.error(e.toString(), e);
			result = false;
		} finally {
			if (oldKeypad != null)
				Arrays.fill(oldKeypad, '\0');
			if (newKeypad != null)
				Arrays.fill(newKeypad, '\0');
		}
		return result;
	}

	/**
	 * Renewal flow: load the current certificate and key, seed the client key store with them, run
	 * pre-KUR then KUR, and read back the new certificate and the key re-encrypted under
	 * newPasswd. Failures are returned inside the CMPResult; the declared exception is not thrown
	 * by this body.
	 */
	public final CMPResult updateCertificateSignKorea(String host, int port,
                                                 String ref_num, String auth_code, String credentialName,
                                                 String privKeyPath, char[] oldPasswd, char[] newPasswd,
                                                 int ca_code) throws Exception {
		IniSafeLog.debug("<-- [UpdateCertificate_SignKorea()]");

		CMPResult result = new CMPResult();

		try {
			URI caURI = new URI("cmp://" + host + ":" + port);
			com.lordara.pkix.cmp.client.PKICMP_SignKorea pkiCMP = new com.lordara.pkix.cmp.client.PKICMP_SignKorea(
					1, caURI);
			X509Certificate x509Cert = CertStorageManager.loadCertificate(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), credentialName);
			// The current key is opened with oldPasswd and a mode of 0, so the password is
			// expected to be already decrypted at this point.
			PrivateKey privKey = CertStorageManager.loadPrivateKey(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), privKeyPath, oldPasswd, 0);
			// ca_code must be 1 to 6 here or the caName lookup throws, and that error is captured
			// in the result like any other.
			pkiCMP.initKeyStore(INIPluginCertHandler.caName[ca_code - 1],
					ref_num, auth_code, x509Cert, privKey, oldPasswd, "User",
					"user0909");
			// Pre-KUR is sent before KUR against the key store entry created by initKeyStore on
			// the line above.
			pkiCMP.requestPreKUR("User", "user0909");
			// The final argument is 1 here and in the YesSign renewal, whereas the SignGate
			// renewal passes 2.
			pkiCMP.requestKUR("User", "user0909", "1234561234567", 1);

			byte[] userCert = pkiCMP.getUserCert("User");
			result.setUserCert(userCert);
			IniSafeLog.debug("userCert: " + Arrays.toString(userCert));

			// The new key is handed back already encrypted with newPasswd, so the caller stores
			// these bytes as they are.
			byte[] encryptedUserPrivateKey = pkiCMP.getEncUserPrivateKey(
					"User", "user0909", newPasswd);
			result.setEncPrivateKey(encryptedUserPrivateKey);
			IniSafeLog.debug("인증서 갱신에 성공하였습니다.");

			result.setSuccess(true);

			IniSafeLog.debug("--> [UpdateCertificate_SignKorea()]");
		} catch (com.lordara.pkix.cmp.client.CMPException e) {
			result.setSuccess(false);
			result.setErrorMsg(e.getGuideMessage());
			result.setErrorCode(e.getErrorCode());
			result.setClassCode(e.getClassCode());
			result.setMethodCode(e.getMethodCode());
			result.setEx(e);
			e.printStackTrace();
		} catch (Exception e) {
			result.setSuccess(false);

			String errMsg = e.toString();
			result.setErrorMsg(errMsg);
			result.setEx(e);

			e.printStackTrace();
		}

		return result;
	}

	/**
	 * SignGate renewal handles two certificate and key pairs: the main pair and the pair named by
	 * newKeyName and newPrivKeyPath. Both are loaded, sent to initKeyStore, and both renewed keys
	 * come back encrypted with newPasswd.
	 */
	public final CMPResult updateCertificateSignGate(String host, int port,
                                                String ref_num, String auth_code, String credentialName,
                                                String privKeyPath, String newKeyName, String newPrivKeyPath,
                                                char[] oldPasswd, char[] newPasswd, int ca_code) {
		IniSafeLog.debug("<-- [UpdateCertificate_SignGate()]");

		CMPResult result = new CMPResult();

		try {
			URI caURI = new URI("cmp://" + host + ":" + port);
			com.lordara.pkix.cmp.client.PKICMP_SignGate pkiCMP = new com.lordara.pkix.cmp.client.PKICMP_SignGate(
					1, caURI);

			X509Certificate x509Cert = CertStorageManager.loadCertificate(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), credentialName);
			X509Certificate x509KmCert = CertStorageManager.loadCertificate(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), newKeyName);
			PrivateKey privKey = CertStorageManager.loadPrivateKey(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), privKeyPath, oldPasswd, 0);
			// The second private key is also opened with oldPasswd, so both stored keys must share
			// that password.
			PrivateKey kmPrivKey = CertStorageManager.loadPrivateKey(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), newPrivKeyPath, oldPasswd, 0);

			pkiCMP.initKeyStore(caName[ca_code - 1], ref_num, auth_code,
					x509Cert, privKey, x509KmCert, kmPrivKey, oldPasswd, "User", "user0909");
			pkiCMP.requestPreKUR("User", "user0909");
			// Uses 2 as the final argument; the same value appears in IssueCertificate_SignGate.
			pkiCMP.requestKUR("User", "user0909", "1234561234567", 2);

			byte[] userCert = pkiCMP.getUserCert("User");
			IniSafeLog.debug("userCert: " + Hex.dumpHex(userCert));
			result.setUserCert(userCert);

			// Second certificate of the pair, stored in the result as the km certificate.
			byte[] userKmCert = pkiCMP.getUserEncCert("User");
			IniSafeLog.debug("- userKmCert: " + Hex.dumpHex(userKmCert));
			result.setUserKmCert(userKmCert);

			byte[] encryptedUserPrivate = pkiCMP.getEncUserPrivateKey(
					"User", "user0909", newPasswd);
			result.setEncPrivateKey(encryptedUserPrivate);

			// The second renewed key uses the same new password as the first.
			byte[] encryptedkmUserPrivate = pkiCMP.getEncUserEncPrivateKey(
					"User", "user0909", newPasswd);
			result.setKmEncPrivateKey(encryptedkmUserPrivate);

			IniSafeLog.debug("인증서 갱신에 성공하였습니다.");

			result.setSuccess(true);
			IniSafeLog.debug("--> [UpdateCertificate_SignGate()]");
		} catch (com.lordara.pkix.cmp.client.CMPException e) {
			// Same error mapping as the other CMP flows, leaving the result unsuccessful with the
			// CMP codes filled in.
			result.setSuccess(false);
			String errMsg = e.getGuideMessage();
			result.setErrorMsg(errMsg);
			result.setErrorCode(e.getErrorCode());
			result.setClassCode(e.getClassCode());
			result.setMethodCode(e.getMethodCode());
			result.setEx(e);
			e.printStackTrace();
		} catch (Exception e) {
			result.setSuccess(false);

			String errMsg = e.toString();
			result.setErrorMsg(errMsg);
			result.setEx(e);

			e.printStackTrace();
		}

		return result;
	}

	/**
	 * NPKI 유틸리티 함수들을 사용할때 사용되어지는 위치
	 */
	@Deprecated
	public String getBaseFolder() {
		// No separator is inserted, so the base path must already end with one: a base path of
		// "/x/" gives "/x/NPKI". The internal or external root is chosen on each call.
		return
				((INISAFEXSAFE.isUseInternalStorage() ? StorageUtil.getInternalBasePath(ContextManager.getContext()) : StorageUtil.getExternalBasePath()) +
						"NPKI");
	}

	/**
	 * CMP 키 저장소 항목의 별칭을 설정합니다.
	 *
	 * @param keyEntryAlias
	 */
	public void setKeyEntryAlias(String keyEntryAlias) {
		// Affects only later issue calls (SignGate, SignKorea, YesSign and
		// IssueCertificate_Lordara); the renewal methods keep their fixed alias.
		this.keyEntryAlias = keyEntryAlias;
	}

	/**
	 * CMP 키 저장소 항목의 비밀번호를 설정합니다.
	 *
	 * @param keyEntryPass
	 */
	public void setKeyEntryPass(String keyEntryPass) {
		// Used both to protect the CMP key store entry and to read the issued keys back out of it.
		this.keyEntryPass = keyEntryPass;
	}

	/**
	 * 재발급 요청 : Overloading
	 *
	 * @param host
	 * @param port
	 * @param ref_num
	 * @param auth_code
	 * @param password
	 * @param ca_code
	 */
	@Deprecated
	public CMPResult ReIssueCertificate(String host, int port, String ref_num,String auth_code, String password, int ca_code) throws Exception {
		// Deprecated reissue with kmod 0 and no callback.
		return reIssueCertificateNonEncrypt(host, port, ref_num, auth_code, password.toCharArray(), ca_code, null, 0);
	}
	
	public CMPResult ReIssueCertificate(String host, int port, String ref_num,String auth_code, char[] password, int ca_code) throws Exception {
		// char[] reissue with kmod 0 and no callback.
		return reIssueCertificateNonEncrypt(host, port, ref_num, auth_code, password, ca_code, null, 0);
	}

	@Deprecated
	public CMPResult ReIssueCertificate(String host, int port, String ref_num, String auth_code,
										String password, int ca_code, boolean isCipher) throws Exception {
		// isCipher maps to kmod 1 or 0 before the reissue dispatch.
		return reIssueCertificateNonEncrypt(
				host,
				port,
				ref_num,
				auth_code,
				password.toCharArray(),
				ca_code,
				(PKICMPAdapter) null,
				isCipher ? 1 : 0);
	}
	
	@Deprecated
	public CMPResult ReIssueCertificate(String host, int port, String ref_num, String auth_code,
										String password, int ca_code, int kmod) throws Exception {
		// Forwards the caller's kmod for the reissue password.
		return reIssueCertificateNonEncrypt(
				host,
				port,
				ref_num,
				auth_code,
				password.toCharArray(),
				ca_code,
				(PKICMPAdapter) null,
				kmod);
	}
	
	public CMPResult ReIssueCertificate(String host, int port, String ref_num, String auth_code,
			char[] password, int ca_code, int kmod) throws Exception {
		// char[] reissue with an explicit kmod.
		return reIssueCertificateNonEncrypt(
				host,
				port,
				ref_num,
				auth_code,
				password,
				ca_code,
				(PKICMPAdapter) null,
				kmod);
	}

	/**
	 * CMP 콜백을 지정하여 재발급을 요청한다. 개인키 암호는 사용하지 않는다.
	 *
	 * @param caCode
	 * @param host
	 * @param port
	 * @param ref
	 * @param auth_code
	 * @param callback
	 */
	public CMPResult ReIssueCertificate(int caCode, String host, int port, String ref, String auth_code, PKICMPAdapter callback) throws Exception {
		// Passes a null password. Whether the YesSign path can then skip the encrypted key depends
		// on what KeyPadCipher.getDecryptedString returns for null.
		return reIssueCertificateNonEncrypt(
				host,
				port,
				ref,
				auth_code,
				null,
				caCode,
				callback,
				0);
	}

	/**
	 * NPKI의 PKCS12 포맷 불러오기
	 *
	 * @param filePath
	 *            PKCS파일 위치
	 * @param password
	 *            PKCS파일 암호
	 * @throws Exception
	 */
	@Deprecated
	public byte[][] loadPKCS12(String filePath, String password, boolean isCipher)
			throws Exception {
		// isCipher selects kmod 1 or 0 for decrypting the PKCS#12 password.
		return loadPkcs12Decrypted(filePath, password.toCharArray(), isCipher);
	}
	
	@Deprecated
	public byte[][] loadPKCS12(String filePath, String password)
			throws Exception {
		// kmod 0 variant.
		return loadPkcs12Decrypted(filePath, password.toCharArray(), false);
	}

	public byte[][] loadPKCS12(String filePath, char[] password)
			throws Exception {
		// char[] variant with kmod 0.
		return loadPkcs12Decrypted(filePath, password, false);
	}

	/**
	 * The decrypted password lives only for the loadPKCS12 call and is zeroed in finally, even
	 * when loading throws.
	 */
	public final byte[][] loadPkcs12Decrypted(String filePath, char[] password, boolean isCipher)
			throws Exception {
		char[] keypad = null;
		try {
			keypad = KeyPadCipher.getDecryptedString(password, isCipher ? 1 : 0);
			return INIHandlerKeyPair.loadPKCS12(filePath, keypad);
		} finally {
			if (keypad != null) Arrays.fill(keypad, '\0');
		}
	}

	/**
	 * NPKI 용 PKCS12 포멧 작성하기
	 *
	 * @param certs
	 *            인증서 배열 list
	 * @param privKey
	 *            개인키
	 * @param password
	 *            PKCS12 파일 암호
	 * @return byte[] = PKCS12바이트 배열
	 */
	@Deprecated
	public byte[] savePKCS12(String certs[], String privKey, String password, boolean isCipher)
			throws Exception {
		// isCipher picks the kmod used to open the stored private key.
		return savePkcs12Certificates(certs, privKey, password.toCharArray(), isCipher ? 1 : 0);
	}
	
	@Deprecated
	public byte[] savePKCS12(String certs[], String privKey, String password)
			throws Exception {
		// kmod 0 for opening the stored key.
		return savePkcs12Certificates(certs, privKey, password.toCharArray(), 0);
	}

	public byte[] savePKCS12(String certs[], String privKey, char[] password)
			throws Exception {
		// char[] variant with kmod 0.
		return savePkcs12Certificates(certs, privKey, password, 0);
	}

	public final byte[] savePkcs12Certificates(String certs[], String privKey, char[] password, int kmod)
			throws Exception {
		// A null array throws at once; an empty array yields a PKCS#12 with no certificates but
		// still needs a loadable key.
		int length = certs.length;
		Certificate[] certificates = new Certificate[length];
		for (int i = 0; i < length; i++) {
			// Entries are resolved through storage by name, in array order, and that order is kept
			// in the PKCS#12 certificate list.
			certificates[i] = CertStorageManager.loadCertificate(ContextManager.getContext(),
					INISAFEXSAFE.getUseStorageType(), certs[i]);
		}
		// 개인키는 kmod로 불러오고, PKCS12는 전달받은 암호로 작성한다.
		return INIHandlerKeyPair.savePKCS12(certificates,
				CertStorageManager.loadPrivateKey(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(),
						privKey, password, kmod), password);
	}

	@Deprecated
	public PKCS10Result makePKCS10RequestMessage(String dn,String signatureID,String KPass, int keyLength) {
		// No reqCert, hash OID or key algorithm OID is given, so the seven-argument builder
		// applies its defaults. No KeyPadCipher step is applied.
		return makePKCS10RequestMessage(dn, signatureID, KPass.toCharArray(), keyLength, null, null, null);
	}

	@Deprecated
	public PKCS10Result makePKCS10RequestMessage(String dn,String signatureID,String KPass, int keyLength, boolean isCipher) throws INIXSAFEException{
		// Goes through the kmod-taking overload, so the password is decrypted with kmod 1 or 0.
		return this.makePKCS10RequestMessage(dn, signatureID, KPass.toCharArray(), keyLength, isCipher ? 1 : 0, null);
	}

	public PKCS10Result makePKCS10RequestMessage(String dn,String signatureID,char[] KPass, int keyLength) {
		// Non-decrypting char[] entry with all optional values null.
		return this.makePKCS10RequestMessage(dn, signatureID, KPass, keyLength, null, null, null);
	}

	public PKCS10Result makePKCS10RequestMessage(String dn,String signatureID,char[] KPass, int keyLength, X509Certificate reqCert) {
		// Like the overload above, but passes a request certificate to setIDNInfo.
		return this.makePKCS10RequestMessage(dn, signatureID, KPass, keyLength, reqCert, null, null);
	}

	@Deprecated
	public PKCS10Result makePKCS10RequestMessage(String dn,String signatureID,String KPass, int keyLength, int kmod) throws INIXSAFEException{
		// Deprecated String form of the kmod overload.
		return this.makePKCS10RequestMessage(dn, signatureID, KPass.toCharArray(), keyLength, kmod, null);
	}

	public PKCS10Result makePKCS10RequestMessage(String dn,String signatureID,char[] KPass, int keyLength, int kmod) throws INIXSAFEException{
		// Decrypting variant without a request certificate.
		return this.makePKCS10RequestMessage(dn, signatureID, KPass, keyLength, kmod, null);
	}

	/**
	 * Decrypts KPass with kmod and then builds the request with explicit hash and key algorithm
	 * IDs. The decrypted copy is zeroed after the result is built.
	 */
	public PKCS10Result makePKCS10RequestMessage(String dn,String signatureID,char[] KPass, int keyLength, X509Certificate reqCert,
			String hashID, String keyAlgID, int kmod) throws INIXSAFEException{
		char[] keypadKPass = null;
		try {
			keypadKPass = KeyPadCipher.getDecryptedString(KPass, kmod);
			return makePKCS10RequestMessage(dn, signatureID, keypadKPass, keyLength, reqCert, hashID, keyAlgID);
		} finally {
			if (keypadKPass != null) Arrays.fill(keypadKPass, '\0');
		}
	}

	/**
	 * Here keypad is the kmod value given to KeyPadCipher, not a password.
	 */
	public PKCS10Result makePKCS10RequestMessage(String dn,String signatureID,char[] KPass, int keyLength, int keypad,
			X509Certificate reqCert) throws INIXSAFEException {
		char[] keypadKPass = null;
		try {
			keypadKPass = KeyPadCipher.getDecryptedString(KPass, keypad);
			return makePKCS10RequestMessage(dn, signatureID, keypadKPass, keyLength, reqCert, null, null);
		} finally {
			if (keypadKPass != null) Arrays.fill(keypadKPass, '\0');
		}
	}
	

	/**
	 * PKCS#10 전문을 작성합니다.
	 *
	 * @param dn
	 *            사용자 DN
	 * @param signatureID
	 *            서명 AlgorithmID ID(OID)<br/>
	 *            ex- "1.2.840.113549.1.1.5" : RSA (Default).<br/>
	 *            만약, NULL 이거나 "" 이면 RSA 적용
	 * @param KPass
	 *            개인키 보관 Password.
	 * @param keyLength
	 *            RSA key 길이 설정.
	 * @param reqCert
	 *            요청 인증서
	 * @param hashID
	 *            Hash AlgorithmID ID(OID) <br/>
	 *            ex- "1.3.14.3.2.26" : SHA1 (Default).<br/>
	 *            만약, NULL 이거나 "" 이면 SHA1 적용
	 * @param keyAlgID
	 *            Key 알고리즘 ID(OID)<br/>
	 *            만약, NULL 이거나 "" 이면 "1.2.840.113549.1.1.1" 적용
	 * @return PKCS10Result 참조
	 */
	public PKCS10Result makePKCS10RequestMessage(String dn,
												 String signatureID, char[] KPass, int keyLength, X509Certificate reqCert,
												 String hashID, String keyAlgID) {
		// 1. PKCS#10 생성
		CertificationRequest request = new CertificationRequest();

		// A fresh RSA key pair is generated on every call; keyLength goes to the generator
		// unchanged. This runs before the try, so a generator failure propagates as an exception
		// rather than becoming an error PKCS10Result.
		RSAKeyPairGenerator keyGenerator = new RSAKeyPairGenerator();
		keyGenerator.initialize(keyLength);
		KeyPair generatedKeyPair = keyGenerator.generateKeyPair();
		PublicKey publicKey = generatedKeyPair.getPublic(); // 공개키
		PrivateKey privateKey = generatedKeyPair.getPrivate(); // 개인키

		// 서명 ID 설정
		String rsaID = "1.2.840.113549.1.1.5";
		// Hash ID 설정
		String sha1ID = "1.3.14.3.2.26";
		// Key 알고리즘 ID 설정
		String dsaID = "1.2.840.113549.1.1.1";

		// null and "" are treated alike. Any other string goes to AlgorithmID unchecked, so a
		// malformed OID fails inside the try and yields an error result.
		if (signatureID == null || "".equals(signatureID)) {
			signatureID = rsaID;
		}
		if (hashID == null || "".equals(hashID)) {
			hashID = sha1ID;
		}
		if (keyAlgID == null || "".equals(keyAlgID)) {
			keyAlgID = dsaID;
		}

		try {

			// 2. 사용자 주체(Subject) DN 설정
			request.setPublicKey(publicKey);
			// The DN string is set as given; a DN the library rejects ends up in the error result.
			request.setSubject(dn);

			// reqCert may be null, as several overloads pass it; the new private key is used here
			// before it signs the request.
			request.setIDNInfo(privateKey, reqCert, "1234561234567",
					new AlgorithmID(hashID), new AlgorithmID(keyAlgID));

			// 3. 생성된 PKCS#10 전자서명하여 '인증서요청전문' 형식 데이터 생성
			request.sign(privateKey, new AlgorithmID(signatureID));

			// 4. PKCS#10 요청 전문 Base64 Encoding
			byte[] bSign = request.getEncoded();
			// Base64 output bytes become a String using the platform default charset.
			String encCsr2 = new String(Base64Util.encode(bSign));
			IniSafeLog.debug("- PKCS10 Message : " + encCsr2);

			// 5. 암호화된 사용자 개인키 생성
			byte[] encKeyBytes = request.getEncPrivateKey(KPass);
			IniSafeLog.debug("- encryptedKey:" + Hex.dumpHex(encKeyBytes));

			IniSafeLog.debug("PKCS#10 전문 및 개인키 생성에 성공하였습니다.");

			return new PKCS10Result(encCsr2, encKeyBytes, KPass);
		} catch (Exception e) {
			IniSafeLog.debug(e.getMessage());
			// The failure result carries the exception; only its message is logged.
			return new PKCS10Result(e);
		}

	}

	/**
	 * CA별 인증서 발급 처리 공통처리 부분
	 *
	 * @param host
	 * @param port
	 * @param ref_num
	 * @param auth_code
	 * @param keyPassword
	 * @param ca_code
	 * @param callback
	 * @param keypad
	 * @throws Exception
	 */
	public final CMPResult issueCertificateDecrypted(String host, int port,
			String ref_num, String auth_code, char[] keyPassword, int ca_code,
			PKICMPAdapter callback, int keypad) throws Exception {
		// Central issue dispatch. The password is decrypted once, a CA-specific flow is chosen by
		// ca_code, and the decrypted copy is zeroed in finally.
		char[] keypadCPass = null;
		try {
			keypadCPass = KeyPadCipher.getDecryptedString(keyPassword, keypad);
			if(ca_code == YESSIGN) {
				// Only YESSIGN keeps the caller's callback.
				return issueCertificateYesSign(host, port, ref_num, auth_code, keypadCPass, ca_code, callback);
			}else if (ca_code == CORSSCERT || ca_code == INIPASS) {
				// CORSSCERT and INIPASS share the YesSign CMP client, each with its own caName
				// entry, but get no callback.
				return issueCertificateYesSign(host, port, ref_num, auth_code, keypadCPass, ca_code, null);
			}else if (ca_code == SIGNGATE) {
				// isKRR false selects initial registration rather than key recovery.
				return IssueCertificate_SignGate(host, port, ref_num, auth_code, keypadCPass, ca_code, false);
			} else if (ca_code == SIGNKOREA) {
				return IssueCertificate_SignKorea(host, port, ref_num, auth_code, keypadCPass, ca_code);
			} else {
				// A ca_code outside 1..6 indexes caName out of range here, so an
				// ArrayIndexOutOfBoundsException replaces this message. INITECHCA (4) reaches this
				// branch with its name, because it has its own IssueCertificate_Lordara entry
				// point.
				throw new Exception("지원하지 않는 CA 입니다. (CA: "
						+ INIPluginCertHandler.caName[ca_code - 1] + ")");
			}
		} finally {
			if (keypadCPass != null) Arrays.fill(keypadCPass, '\0');
		}
	}

	/**
	 * Deprecated String form; the password is not decrypted.
	 */
	@Deprecated
	public CMPResult IssueCertificate_SignGate(String host, int port,
			String ref_num, String auth_code, String keyPassword, int ca_code,
			boolean isKRR) {
		return IssueCertificate_SignGate(host, port, ref_num, auth_code, keyPassword.toCharArray(), ca_code, isKRR);
	}

	/**
	 * SignGate issue flow: fetch the CA certificate, then either a key recovery request (isKRR) or
	 * an initial request, then read two certificates and two encrypted keys from the client key
	 * store entry keyEntryAlias.
	 */
	public CMPResult IssueCertificate_SignGate(String host, int port,
			String ref_num, String auth_code, char[] keyPassword, int ca_code,
			boolean isKRR) {
		IniSafeLog.debug("<-- [IssueCertificate_SignGate()]");

		CMPResult result = new CMPResult();

		try {
			URI caURI = new URI("cmp://" + host + ":" + port);
			com.lordara.pkix.cmp.client.PKICMP_SignGate pkiCMP = new com.lordara.pkix.cmp.client.PKICMP_SignGate(
					1,
					caURI);
			// The CA certificate request comes first, before the registration or recovery request
			// below.
			pkiCMP.requestGetCACert(caName[ca_code - 1], ref_num, auth_code);

			// reIssueCertificateNonEncrypt sets isKRR to true and issueCertificateDecrypted sets
			// it to false.
			if (isKRR) {
				pkiCMP.requestKRR(keyEntryAlias, keyEntryPass,
						"1234561234567", caName[ca_code - 1], ref_num,
						auth_code,
						2);
			} else {
				pkiCMP.requestIR(
						keyEntryAlias,
						keyEntryPass,
						"1234561234567",
						caName[ca_code - 1],
						ref_num,
						auth_code,
						2);
			}

			// Values are read back from the key store entry named by the current keyEntryAlias, so
			// changing that field mid-call would miss the entry.
			byte[] userCert = pkiCMP.getUserCert(keyEntryAlias);
			result.setUserCert(userCert);
			IniSafeLog.debug("- userCert: " + Hex.dumpHex(userCert));

			byte[] userEncCert = pkiCMP.getUserEncCert(keyEntryAlias);
			result.setUserKmCert(userEncCert);
			IniSafeLog.debug("- userEncCert: " + Hex.dumpHex(userEncCert));

			// Both issued keys are encrypted with the same keyPassword.
			byte[] encryptedKey = pkiCMP.getEncUserPrivateKey(keyEntryAlias,
					keyEntryPass, keyPassword);
			IniSafeLog.debug("- encryptedKey: " + Hex.dumpHex(encryptedKey));
			result.setEncPrivateKey(encryptedKey);

			byte[] encryptedEncKey = pkiCMP.getEncUserEncPrivateKey(
					keyEntryAlias, keyEntryPass, keyPassword);
			IniSafeLog.debug("- encryptedEncKey: "
					+ Hex.dumpHex(encryptedEncKey));
			result.setKmEncPrivateKey(encryptedEncKey);

			IniSafeLog.debug("인증서 발급에 성공하였습니다.");

			result.setSuccess(true);

			IniSafeLog.debug("--> " + "IssueCertificate_SignGate");
		} catch (com.lordara.pkix.cmp.client.CMPException e) {
			// On failure the result may already hold a certificate set before the failing step;
			// setSuccess(false) marks it unusable.
			result.setSuccess(false);
			String errMsg = e.getGuideMessage();
			result.setErrorMsg(errMsg);
			result.setErrorCode(e.getErrorCode());
			result.setClassCode(e.getClassCode());
			result.setMethodCode(e.getMethodCode());
			result.setEx(e);
			e.printStackTrace();
		} catch (Exception e) {
			result.setSuccess(false);

			String errMsg = e.toString();
			result.setErrorMsg(errMsg);
			result.setEx(e);

			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Deprecated String form with no KeyPadCipher step.
	 */
	@Deprecated
	public CMPResult IssueCertificate_SignKorea(String host, int port,
			String ref_num, String auth_code, String keyPassword, int ca_code) {
		return IssueCertificate_SignKorea(host, port, ref_num, auth_code, keyPassword.toCharArray(), ca_code);
	}

	/**
	 * Same shape as the SignGate issue flow, but it always uses initial registration and returns
	 * one certificate and one encrypted key.
	 */
	public CMPResult IssueCertificate_SignKorea(String host, int port,
			String ref_num, String auth_code, char[] keyPassword, int ca_code) {
		IniSafeLog.debug("<-- [IssueCertificate_SignKorea()]");

		CMPResult result = new CMPResult();

		try {
			URI caURI = new URI("cmp://" + host + ":" + port);
			com.lordara.pkix.cmp.client.PKICMP_SignKorea pkiCMP = new com.lordara.pkix.cmp.client.PKICMP_SignKorea(
					1,
					caURI);
			// The CA certificate request comes before the registration request.
			pkiCMP.requestGetCACert(caName[ca_code - 1], ref_num, auth_code);
			// Final argument 1, matching the SignKorea renewal.
			pkiCMP.requestIR(
					keyEntryAlias,
					keyEntryPass,
					"1234561234567",
					caName[ca_code - 1],
					ref_num,
					auth_code,
					1);

			// The certificate is read from the entry named by keyEntryAlias.
			byte[] userCert = pkiCMP.getUserCert(keyEntryAlias);
			result.setUserCert(userCert);
			IniSafeLog.debug("- userCert: " + Hex.dumpHex(userCert));

			// The key is re-encrypted with the caller's already decrypted password.
			byte[] encryptedKey = pkiCMP.getEncUserPrivateKey(keyEntryAlias,
					keyEntryPass, keyPassword);
			IniSafeLog.debug("- encryptedKey: " + Hex.dumpHex(encryptedKey));
			result.setEncPrivateKey(encryptedKey);

			IniSafeLog.debug("인증서 발급에 성공하였습니다.");

			result.setSuccess(true);

			IniSafeLog.debug("--> " + "IssueCertificate_SignKorea");
		} catch (com.lordara.pkix.cmp.client.CMPException e) {
			// CMP failures keep the library's guide message and codes.
			result.setSuccess(false);
			String errMsg = e.getGuideMessage();
			result.setErrorMsg(errMsg);
			result.setErrorCode(e.getErrorCode());
			result.setClassCode(e.getClassCode());
			result.setMethodCode(e.getMethodCode());
			result.setEx(e);
			e.printStackTrace();
		} catch (Exception e) {
			result.setSuccess(false);

			String errMsg = e.toString();
			result.setErrorMsg(errMsg);
			result.setEx(e);

			e.printStackTrace();
		}

		return result;
	}

	@Deprecated
	public CMPResult IssueCertificate_Lordara(String host, int port,
			String ref_num, String auth_code, String keyPassword,
			String requestPath, int ca_code) {
		// Deprecated; goes straight to the non-decrypting char[] overload.
		return IssueCertificate_Lordara(host, port, ref_num, auth_code, keyPassword.toCharArray(), requestPath, ca_code);
	}

	public CMPResult IssueCertificate_Lordara(String host, int port,
			String ref_num, String auth_code, String keyPassword,
			String requestPath, int ca_code, boolean isCipher) throws INIXSAFEException {
		// isCipher becomes kmod 1 or 0 for decryption.
		return IssueCertificate_Lordara(host, port, ref_num, auth_code, keyPassword.toCharArray(), requestPath, ca_code,
				isCipher ? 1 : 0);
	}

	@Deprecated
	public CMPResult IssueCertificate_Lordara(String host, int port,
			String ref_num, String auth_code, String keyPassword,
			String requestPath, int ca_code, int kmod) throws INIXSAFEException {
		// Deprecated String form that forwards an explicit kmod.
		return IssueCertificate_Lordara(host, port, ref_num, auth_code, keyPassword.toCharArray(), requestPath, ca_code,
				kmod);
	}

	/**
	 * Decrypts once and hands the copy to the flow below, zeroing it in finally.
	 */
	public CMPResult IssueCertificate_Lordara(String host, int port,
			String ref_num, String auth_code, char[] keyPassword,
			String requestPath, int ca_code, int kmod) throws INIXSAFEException {
		char[] keypadCPass = null;
		try {
			keypadCPass = KeyPadCipher.getDecryptedString(keyPassword, kmod);
			return IssueCertificate_Lordara(host, port, ref_num, auth_code, keypadCPass, requestPath, ca_code);
		} finally {
			if (keypadCPass != null) Arrays.fill(keypadCPass, '\0');
		}
	}

	/**
	 * Unlike the other flows, this one builds an http URL and the generic PKICMP client, and
	 * registers the provider before any request is made.
	 */
	public CMPResult IssueCertificate_Lordara(String host, int port,
			String ref_num, String auth_code, char[] keyPassword,
			String requestPath, int ca_code) {
		// Provider registration and mode change run on every call, before the try, so a failure in
		// either propagates instead of being put into the result.
		LordaraProvider.addAsProvider();
		LordaraProvider.changeMode();

		CMPResult result = new CMPResult();

		try {
			URI caURI = new URI("http://" + host + ":" + port + "/"
					+ requestPath);

			PKICMP pkiCMP = new PKICMP(2, caURI);
			// "LORDARA_CA" is passed in place of a caName entry, and ca_code is passed through as
			// the last argument.
			pkiCMP.requestIR(keyEntryAlias, keyEntryPass, "LORDARA_CA",
					ref_num, auth_code, ca_code);

			// The certificate is read back from the keyEntryAlias entry of the client's key store.
			byte[] userCert = pkiCMP.getUserCert(keyEntryAlias);
			result.setUserCert(userCert);
			// The certificate bytes are logged with Arrays.toString, not Hex.dumpHex.
			IniSafeLog.debug("userCert: " + Arrays.toString(userCert));

			byte[] encryptedKey = pkiCMP.getEncUserPrivateKey(keyEntryAlias,
					keyEntryPass, keyPassword);
			result.setEncPrivateKey(encryptedKey);
			IniSafeLog.debug("인증서 발급에 성공하였습니다.");

			result.setSuccess(true);
		} catch (Exception e) {
			result.setSuccess(false);

			String errMsg = e.toString();
			result.setErrorMsg(errMsg);
			result.setEx(e);

			e.printStackTrace();
		}

		return result;
	}

	@Deprecated
	public CMPResult IssueCertificate_YesSign(String host, int port,
			String ref_num, String auth_code, String keyPassword, int ca_code) {
		// Deprecated; no KeyPadCipher step and no callback.
		return issueCertificateYesSign(host, port, ref_num, auth_code, keyPassword.toCharArray(), ca_code, null);
	}

	@Deprecated
	public CMPResult IssueCertificate_YesSign(String host, int port,
			String ref_num, String auth_code, String keyPassword, int ca_code,
			boolean isCipher) throws INIXSAFEException {
		// Decrypts with kmod 1 or 0 through the wrapper below; no callback.
		return issueCertificateYesSignDecrypted(host, port, ref_num, auth_code, keyPassword.toCharArray(), ca_code,
				null, isCipher ? 1 : 0);
	}

	/**
	 * Decrypts the password, runs the YesSign flow, and zeroes the copy in finally.
	 */
	public final CMPResult issueCertificateYesSignDecrypted(String host, int port,
			String ref_num, String auth_code, char[] keyPassword, int ca_code,
			PKICMPAdapter callback, int kmod) throws INIXSAFEException {
		char[] keypadCPass = null;
		try {
			keypadCPass = KeyPadCipher.getDecryptedString(keyPassword, kmod);
			return issueCertificateYesSign(host, port, ref_num, auth_code, keypadCPass, ca_code, callback);
		} finally {
			if (keypadCPass != null) Arrays.fill(keypadCPass, '\0');
		}
	}

	/**
	 * yessign인증서 발급 처리
	 * 
	 * @param host
	 * @param port
	 * @param ref_num
	 * @param auth_code
	 * @param keyPassword
	 * @param ca_code
	 * @param callback
	 */
	public final CMPResult issueCertificateYesSign(String host, int port,
			String ref_num, String auth_code, char[] keyPassword, int ca_code,
			PKICMPAdapter callback) {
		IniSafeLog.debug("<-- [IssueCertificate_YesSign()]");

		CMPResult result = new CMPResult();

		try {
			com.lordara.pkix.cmp.client.PKICMP_YesSign pkiCMP = null;

			URI caURI = new URI("cmp://" + host + ":" + port);
			pkiCMP = new com.lordara.pkix.cmp.client.PKICMP_YesSign(
					1,
					caURI);

			// The CA certificate request comes before requestIR and uses the same caName entry.
			pkiCMP.requestGetCACert(caName[ca_code - 1], ref_num, auth_code);
			// The callback may be null; the issue dispatch passes null for every CA other than
			// YESSIGN.
			pkiCMP.requestIR(keyEntryAlias, keyEntryPass, "1234561234567",
					caName[ca_code - 1], ref_num, auth_code,
					1, callback);

			byte[] userCert = pkiCMP.getUserCert(keyEntryAlias);
			result.setUserCert(userCert);
			IniSafeLog.debug("- userCert: " + Hex.dumpHex(userCert));

			// With a null password the result holds only the certificate and no encrypted key, and
			// is still marked successful.
			if (keyPassword != null) {
				byte[] encryptedKey = pkiCMP.getEncUserPrivateKey(
						keyEntryAlias, keyEntryPass, keyPassword);
				IniSafeLog
						.debug("- encryptedKey: " + Hex.dumpHex(encryptedKey));
				result.setEncPrivateKey(encryptedKey);
			}

			IniSafeLog.debug("인증서 발급에 성공하였습니다.");

			result.setSuccess(true);

			IniSafeLog.debug("--> " + "IssueCertificate_YesSign");
		} catch (com.lordara.pkix.cmp.client.CMPException e) {
			// Failure leaves success false; values set before the failing step remain in the
			// result.
			result.setSuccess(false);
			String errMsg = e.getGuideMessage();
			result.setErrorMsg(errMsg);
			result.setErrorCode(e.getErrorCode());
			result.setClassCode(e.getClassCode());
			result.setMethodCode(e.getMethodCode());
			result.setEx(e);
			e.printStackTrace();
		} catch (Exception e) {
			result.setSuccess(false);

			String errMsg = e.toString();
			result.setErrorMsg(errMsg);
			result.setEx(e);

			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Renewal dispatch by ca_code. Failures inside the chosen flow come back in the CMPResult;
	 * only an unsupported code throws.
	 */
	public final CMPResult updateCertificateByCa(String host, int port,
			String ref_num, String auth_code, String credentialName,
			String privKeyName, String newKeyName, String newPrivKeyName,
			char[] oldPasswd, char[] newPasswd, int ca_code) throws Exception {
		CMPResult result = null;

		// All three codes share the YesSign renewal, each with its own caName entry.
		if (ca_code == YESSIGN || ca_code == CORSSCERT || ca_code == INIPASS) {
			result = updateCertificateYesSign(host, port, ref_num, auth_code,
					credentialName, privKeyName, oldPasswd, newPasswd, ca_code);
		} else if (ca_code == SIGNKOREA) {
			// SignKorea renewal ignores newKeyName and newPrivKeyName.
			result = updateCertificateSignKorea(host, port, ref_num, auth_code,
					credentialName, privKeyName, oldPasswd, newPasswd, ca_code);
		} else if (ca_code == SIGNGATE) {
			// Only SIGNGATE consumes the second certificate and key names.
			result = updateCertificateSignGate(host, port, ref_num, auth_code,
					credentialName, privKeyName, newKeyName, newPrivKeyName,
					oldPasswd, newPasswd, ca_code);
		} else {
			// INITECHCA (4) lands here, and the message then shows caName[3].
			throw new Exception("지원하지 않는 CA입니다.(CA: "
					+ INIPluginCertHandler.caName[ca_code - 1] + ")");
		}

		return result;
	}

	/**
	 * Same flow as the SignKorea renewal but with the YesSign client: load the current certificate
	 * and key, pre-KUR, KUR with final argument 1, then return the new certificate and the key
	 * encrypted under newPasswd.
	 */
	public final CMPResult updateCertificateYesSign(String host, int port,
			String ref_num, String auth_code, String credentialName,
			String privKeyPath, char[] oldPasswd, char[] newPasswd, int ca_code) {
		IniSafeLog.debug("<-- [UpdateCertificate_YesSign()]");

		CMPResult result = new CMPResult();

		try {
			URI caURI = new URI("cmp://" + host + ":" + port);
			com.lordara.pkix.cmp.client.PKICMP_YesSign pkiCMP = new com.lordara.pkix.cmp.client.PKICMP_YesSign(
					1,
					caURI);

			X509Certificate x509Cert = CertStorageManager.loadCertificate(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), credentialName);
			// The stored key is opened with oldPasswd and mode 0, so the password must already be
			// decrypted.
			PrivateKey privKey = CertStorageManager.loadPrivateKey(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), privKeyPath, oldPasswd, 0);
			pkiCMP.initKeyStore(INIPluginCertHandler.caName[ca_code - 1],
					ref_num, auth_code, x509Cert, privKey, oldPasswd, "User",
					"user0909");

			// Pre-KUR is sent before KUR against the fixed "User" entry seeded by initKeyStore.
			pkiCMP.requestPreKUR("User", "user0909");
			pkiCMP.requestKUR("User", "user0909", "1234561234567", 1);

			byte[] userCert = pkiCMP.getUserCert("User");
			result.setUserCert(userCert);
			IniSafeLog.debug("userCert: " + Arrays.toString(userCert));

			// The renewed key is encrypted with newPasswd, which may differ from the password used
			// to load the old key.
			byte[] encryptedUserPrivateKey = pkiCMP.getEncUserPrivateKey(
					"User", "user0909", newPasswd);
			result.setEncPrivateKey(encryptedUserPrivateKey);
			IniSafeLog.debug("인증서 갱신에 성공하였습니다.");

			result.setSuccess(true);

			IniSafeLog.debug("--> [UpdateCertificate_YesSign()]");
		} catch (com.lordara.pkix.cmp.client.CMPException e) {
			// CMP errors keep their codes; other errors keep only the toString message.
			result.setSuccess(false);
			String errMsg = e.getGuideMessage();
			result.setErrorMsg(errMsg);
			result.setErrorCode(e.getErrorCode());
			result.setClassCode(e.getClassCode());
			result.setMethodCode(e.getMethodCode());
			result.setEx(e);
			e.printStackTrace();
		} catch (Exception e) {
			result.setSuccess(false);

			String errMsg = e.toString();
			result.setErrorMsg(errMsg);
			result.setEx(e);

			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Both passwords are decrypted with kmode, then the YesSign renewal is used whatever ca_code
	 * is, with ca_code serving only as the caName index.
	 */
	public final CMPResult updateCertificateDecrypted(String host, int port,
			String ref_num, String auth_code, String credentialName,
			String privKeyName, char[] oldPasswd, char[] newPasswd,
			int ca_code, int kmode) throws Exception {

		char[] oldDPass = null;
		char[] newDPass = null;
		try {
			oldDPass = KeyPadCipher.getDecryptedString(oldPasswd, kmode);
			newDPass = KeyPadCipher.getDecryptedString(newPasswd, kmode);

			return updateCertificateYesSign(host, port, ref_num, auth_code,
					credentialName, privKeyName, oldDPass, newDPass, ca_code);
		} finally {
			// Each copy is cleared separately, since the second decryption may fail after the
			// first succeeded.
			if (oldDPass != null)
				Arrays.fill(oldDPass, '\0');
			if (newDPass != null)
				Arrays.fill(newDPass, '\0');
		}
	}

	/**
	 * Reissue dispatch. The password is decrypted with kmode, then handed to the issue paths. For
	 * YESSIGN and INIPASS it passes through KeyPadCipher a second time there with kmod 0.
	 */
	public final CMPResult reIssueCertificateNonEncrypt(String host, int port,
			String refNumber, String authCode, char[] keyPassword, int ca_code,
			PKICMPAdapter callback, int kmode) throws Exception {
		char[] keypadCPass = null;
		try {
			keypadCPass = KeyPadCipher.getDecryptedString(keyPassword, kmode);
			// Goes through the callback overload, but issueCertificateDecrypted drops the callback
			// for INIPASS, so only YESSIGN forwards it to the client.
			if (ca_code == YESSIGN || ca_code == INIPASS) {
				return IssueCertificate(host, port, refNumber, authCode, keypadCPass, ca_code, (String) null, callback);
			}else if (ca_code == SIGNGATE) {
				// SignGate reissue uses key recovery (isKRR true) instead of initial registration.
				return IssueCertificate_SignGate(host, port, refNumber, authCode, keypadCPass, ca_code, true);
			} else {
				// Remaining codes use plain issuance with kmod 0: CORSSCERT goes to the YesSign
				// flow, SIGNKOREA to initial registration, and INITECHCA gets the unsupported-CA
				// exception.
				return IssueCertificate(host, port, refNumber, authCode, keypadCPass, ca_code, (String) null);
			}
		} finally {
			// The decrypted copy is cleared after the nested issue call returns or throws.
			if (keypadCPass != null)
				Arrays.fill(keypadCPass, '\0');
		}
	}

}
