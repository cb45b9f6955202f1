/*
 * Encrypts a byte array with a public key supplied as Base64 text and returns the ciphertext as
 * Base64 text, or null when any step fails. A single instance is created on demand and shared
 * through getInstance.
 */
package com.melvivio.nfilter;

import com.melvivio.nfilter.util.NFilterUtils;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaEncryptor {

	private static RsaEncryptor instance;

	public RsaEncryptor() {}

	/**
	 * The key text is Base64-decoded and read as an X.509 SubjectPublicKeyInfo encoding, with the
	 * algorithm and transformation names taken from decoded constants. Each failure appends a
	 * prefix and the exception message to sb, prints it to standard output and falls through to
	 * return null, so callers must handle null.
	 */
	public String encryptWithPublicKey(String publicKeyB64, byte[] plainText) {
		StringBuilder sb = new StringBuilder(DialogHelper.decodeString(""));
		try {
			KeyFactory keyFactory = KeyFactory.getInstance(KeypadView.decodeString(""));
			byte[] keyBytes = NFilterUtils.base64Decode(publicKeyB64);
			PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
			Cipher cipher = Cipher.getInstance(DialogHelper.decodeString(""));
			cipher.init(Cipher.ENCRYPT_MODE, pubKey);
			byte[] encrypted = cipher.doFinal(plainText);
			return new String(NFilterUtils.base64Encode(encrypted));
		} catch (NoSuchAlgorithmException e1) {
			sb = sb.append(new StringBuilder().insert(0, KeypadView.decodeString("")).append(e1.getMessage()).toString());
			System.out.println(sb);
		} catch (NoSuchPaddingException e2) {
			sb = sb.append(new StringBuilder().insert(0, DialogHelper.decodeString("")).append(e2.getMessage()).toString());
			System.out.println(sb);
		} catch (InvalidKeySpecException e3) {
			sb = sb.append(new StringBuilder().insert(0, KeypadView.decodeString("")).append(e3.getMessage()).toString());
			System.out.println(sb);
		} catch (InvalidKeyException e4) {
			sb = sb.append(new StringBuilder().insert(0, DialogHelper.decodeString("")).append(e4.getMessage()).toString());
			System.out.println(sb);
		} catch (IllegalBlockSizeException e5) {
			sb = sb.append(new StringBuilder().insert(0, KeypadView.decodeString("")).append(e5.getMessage()).toString());
			System.out.println(sb);
		} catch (BadPaddingException e6) {
			sb = sb.append(new StringBuilder().insert(0, DialogHelper.decodeString("")).append(e6.getMessage()).toString());
			System.out.println(sb);
		}
		return null;
	}

	/**
	 * Created on the first call and reused by every later call.
	 */
	public static RsaEncryptor getInstance() {
		if(instance == null)
			instance = new RsaEncryptor();
		return instance;
	}

}
