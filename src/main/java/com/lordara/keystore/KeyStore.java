package com.lordara.keystore;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Second factor of the private keys kept in the app's internal storage: wraps a key file's
 * bytes with an AES key of the device (AES/GCM, IV in front). The device key is made once and
 * kept in the app's private files.
 */
public class KeyStore {

	/**
	 * The key is created once and never replaced, so deleting this file makes every blob encrypted
	 * earlier fail to decrypt.
	 */
	private static final String KEY_FILE = "lordara_keystore.key";

	private static byte[] deviceKey(Context context) throws Exception {
		File file = new File(context.getFilesDir(), KEY_FILE);
		// 32 bytes give an AES-256 key.
		byte[] key = new byte[32];
		if (file.isFile()) {
			FileInputStream in = new FileInputStream(file);
			try {
				// One read must return all 32 bytes. A shorter file, or a read that returns fewer
				// bytes at once, is reported as damaged rather than used as a partly filled key.
				if (in.read(key) != key.length)
					throw new IllegalStateException("device key file is damaged");
			} finally {
				in.close();
			}
		} else {
			new SecureRandom().nextBytes(key);
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(key);
			} finally {
				out.close();
			}
		}
		return key;
	}

	public static byte[] encrypt(Context context, byte[] data) throws Exception {
		// Each call gets a fresh random 12-byte IV, because GCM must not reuse an IV under the
		// same key.
		byte[] iv = new byte[12];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(deviceKey(context), "AES"), new GCMParameterSpec(128, iv));
		byte[] enc = cipher.doFinal(data);
		// The layout is the IV followed by the ciphertext with its 16-byte tag, so 100 bytes of
		// data give 128 bytes.
		byte[] out = new byte[iv.length + enc.length];
		System.arraycopy(iv, 0, out, 0, iv.length);
		System.arraycopy(enc, 0, out, iv.length, enc.length);
		return out;
	}

	public static byte[] decrypt(Context context, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		// This expects encrypt's layout. One changed byte or a different device key fails the tag
		// check in doFinal.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(deviceKey(context), "AES"), new GCMParameterSpec(128, data, 0, 12));
		return cipher.doFinal(data, 12, data.length - 12);
	}
}
