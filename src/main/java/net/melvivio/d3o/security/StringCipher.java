package net.melvivio.d3o.security;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the add-on's configuration; its string helper hands back its input.
 */
public class StringCipher {

	public static String decode(String value) {
		return value;
	}

	// AES with the given transformation; a failing cipher is reported as an illegal argument
	public String decrypt(byte[] data, byte[] key, String transformation) throws UnsupportedEncodingException {
		try {
			Cipher cipher = Cipher.getInstance(transformation);
			// The key must be 16, 24 or 32 bytes, or init throws, which is reported as an illegal
			// argument.
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
			// The decrypted bytes are read as UTF-8.
			return new String(cipher.doFinal(data), "UTF-8");
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
