package com.lordara.inibase.helper;

import com.lordara.asn1.ASN1Exception;
import com.lordara.cryptox.BadPaddingException;
import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.IllegalBlockSizeException;
import com.lordara.cryptox.NoSuchPaddingException;
import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.SecretKeyFactory;
import com.lordara.cryptox.spec.IvParameterSpec;
import com.lordara.cryptox.spec.PBEKeySpec;
import com.lordara.cryptox.spec.SecretKeySpec;
import com.lordara.pkcs.pkcs8.EncryptedPrivateKeyInfo;
import com.lordara.pki.util.Base64Util;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;

/**
 * Helpers for SEED cipher operations, loading X.509 certificates, and loading PKCS#8 encrypted
 * private keys, all through the "Lordara" provider.
 */
public final class INICryptoHelper {

	public static final String PEM_BEGIN_CERTIFICATE = "-----BEGIN CERTIFICATE-----";
	public static final String PEM_END_CERTIFICATE = "-----END CERTIFICATE-----";

	/**
	 * <blockquote> Encrypt or Decrypt by SEED </blockquote>
	 * 
	 * @return byte[] result value
	 * @param mode
	 *            - cipher mode (1 encrypt, 2 decrypt)
	 * @param key
	 *            - seed key
	 * @param iv
	 *            - initial vector
	 * @param in
	 *            - input value
	 */
	public static byte[] seedCipher(int mode, byte[] key, byte[] iv, byte[] in)
			throws NoSuchAlgorithmException, NoSuchProviderException,
			InvalidKeySpecException, NoSuchPaddingException,
			InvalidKeyException, InvalidAlgorithmParameterException,
			BadPaddingException, IllegalBlockSizeException,
			IllegalStateException {

		SecretKeySpec keySpec = new SecretKeySpec(key, "SEED");
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("SEED",
				"Lordara");
		SecretKey skey = keyFactory.generateSecret(keySpec);
		// Uses CBC with PKCS5 padding, so the iv must be one SEED block and the ciphertext length
		// a multiple of the block size.
		Cipher cipher = Cipher.getInstance("SEED/CBC/PKCS5Padding", "Lordara");
		IvParameterSpec aps = new IvParameterSpec(iv);
		// mode follows the Cipher constants: 1 encrypts, 2 decrypts.
		cipher.init(mode, skey, aps);
		return cipher.doFinal(in);
	}

	/**
	 * <blockquote> Load certificate to X509Certificate </blockquote>
	 * 
	 * @return X509Certificate
	 * @param is
	 *            - certificate stream
	 */
	public static X509Certificate loadCertificate(InputStream is)
			throws CertificateException, NoSuchProviderException {

		CertificateFactory factory = CertificateFactory.getInstance("X.509",
				"Lordara");

		return (X509Certificate) factory.generateCertificate(is);
	}

	/**
	 * <blockquote> Load Certificate to X509Certificate </blockquote>
	 * 
	 * @return X509Certificate
	 * @param certData
	 *            - certificate data, DER or PEM
	 */
	public static X509Certificate loadCertificate(byte[] certData)
			throws CertificateException, NoSuchProviderException, IOException {

		byte[] certBinary = certData;

		// Detects PEM only when the data starts exactly with the BEGIN line; anything else is
		// treated as DER.
		String certAscii = new String(certData);
		if (certAscii.startsWith(PEM_BEGIN_CERTIFICATE)) {
			// The +1 and -1 skip one line-break character after the BEGIN line and before the END
			// line; CRLF line breaks would leave one '\r' inside the base64 text.
			int beginIdx = PEM_BEGIN_CERTIFICATE.length() + 1;
			int endIdx = certAscii.indexOf(PEM_END_CERTIFICATE) - 1;
			certBinary = Base64Util.decode(certAscii.substring(beginIdx,
					endIdx).getBytes());
		}

		return loadCertificate(new ByteArrayInputStream(certBinary));
	}

	/**
	 * <blockquote> Load private key by using PKCS8 </blockquote>
	 * 
	 * @return PrivateKey
	 * @param strKeyPath
	 *            - Private key path
	 * @param strPasswd
	 *            - Private key password
	 */
	public static PrivateKey loadPrivateKey(String strKeyPath, String strPasswd)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, NoSuchPaddingException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException,
			NoSuchProviderException, BadPaddingException,
			InvalidParameterSpecException, ASN1Exception, IOException {

		PrivateKey privateKey = null;
		FileInputStream fin = null;

		try {

			// A missing file raises FileNotFoundException before any stream is opened.
			if (!new File(strKeyPath).exists()) {
				throw new FileNotFoundException(strKeyPath);
			}

			char[] password = strPasswd.toCharArray();

			EncryptedPrivateKeyInfo encPrivKeyInfo = null;
			fin = new FileInputStream(strKeyPath);
			DataInputStream dIn = new DataInputStream(fin);

			// available() is taken as the whole file size for a local FileInputStream; the size
			// check can never be true for an int.
			int size = dIn.available();
			if (size > Integer.MAX_VALUE || size < Integer.MIN_VALUE) {
				throw new IOException();
			}

			byte[] data = new byte[size];
			dIn.readFully(data);
			encPrivKeyInfo = new EncryptedPrivateKeyInfo(data);
			PBEKeySpec pbeKeySpec = new PBEKeySpec(password);
			// Padding and block-size failures from javax.crypto are printed and yield null, so
			// callers must check for a null key.
			privateKey = encPrivKeyInfo.decrypt(pbeKeySpec);
		} catch (javax.crypto.NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (javax.crypto.IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (javax.crypto.BadPaddingException e) {
			e.printStackTrace();
		} finally {
			if (fin != null) {
				fin.close();
				fin = null;
			}
		}

		return privateKey;
	}

	/**
	 * <blockquote> Decrypt by SEED </blockquote>
	 * 
	 * @return byte[] result value
	 * @param key
	 *            - seed key
	 * @param iv
	 *            - initial vector
	 * @param in
	 *            - input value
	 */
	public static byte[] seedDecrypt(byte[] key, byte[] iv, byte[] in)
			throws NoSuchAlgorithmException, NoSuchProviderException,
			InvalidKeySpecException, NoSuchPaddingException,
			InvalidKeyException, InvalidAlgorithmParameterException,
			BadPaddingException, IllegalBlockSizeException,
			IllegalStateException {

		return seedCipher(Cipher.DECRYPT_MODE, key, iv, in);
	}

	/**
	 * <blockquote> Encrypt by SEED </blockquote>
	 * 
	 * @return byte[] result value
	 * @param key
	 *            - seed key
	 * @param iv
	 *            - initial vector
	 * @param in
	 *            - input value
	 */
	public static byte[] seedEncrypt(byte[] key, byte[] iv, byte[] in)
			throws NoSuchAlgorithmException, NoSuchProviderException,
			InvalidKeySpecException, NoSuchPaddingException,
			InvalidKeyException, InvalidAlgorithmParameterException,
			BadPaddingException, IllegalBlockSizeException,
			IllegalStateException {

		return seedCipher(Cipher.ENCRYPT_MODE, key, iv, in);
	}
}
