/*
 * Password-based SEED-CBC cipher built on Seedcbc. Only the AlgorithmParameterSpec init works; the
 * other two overloads always throw. That init derives a 16-byte SEED key with PBKDF1 over SHA1,
 * forces PKCS5 padding, and passes a SeedKey with constant IV bytes to the parent init.
 */
package com.lordara.vendor.kica;

import com.lordara.cryptox.spec.IvParameterSpec;
import com.lordara.cryptox.spec.PBEParameterSpec;
import com.lordara.provider.crypto.cipher.SeedKey;
import com.lordara.provider.crypto.cipher.Seedcbc;
import com.lordara.provider.pkcs.pkcs5.PBEKey;
import com.lordara.provider.pkcs.pkcs5.PBKDF1;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.NoSuchPaddingException;

public class PBEWithSHA1AndSeedcbc extends Seedcbc {
	public PBEWithSHA1AndSeedcbc()
	throws NoSuchAlgorithmException, NoSuchPaddingException,
	NoSuchProviderException
	{
		super();
	}

	/**
	 * Rejected because the key can only be derived from a PBEParameterSpec passed directly as a
	 * spec.
	 */
	public void engineInit(int opmode, Key key, AlgorithmParameters params,
		SecureRandom random
	)
	throws InvalidKeyException, InvalidAlgorithmParameterException {
		throw new InvalidAlgorithmParameterException("PBEParameterSpec is needed");
	}

	public void engineInit(int opmode, Key key, SecureRandom random)
	throws InvalidKeyException {
		throw new InvalidKeyException("PBEParameterSpec is needed");
	}

	public void engineInit(int opmode, Key key, AlgorithmParameterSpec params,
		SecureRandom random
	)
	throws InvalidKeyException, InvalidAlgorithmParameterException {
		// The 16-byte buffer length is also the length requested from PBKDF1.
		byte[] data = new byte[16];
		byte[] ivect = "0123456789012345".getBytes();

		try
		{
			// The casts throw ClassCastException unless the key is a PBEKey and the params a
			// PBEParameterSpec.
			byte[] datas = 
				new PBKDF1(
					(PBEKey) key, (PBEParameterSpec) params, 
					MessageDigest.getInstance("SHA1"), data.length
				).process();
			// This copy throws if PBKDF1 returns fewer than 16 bytes.
			System.arraycopy(datas, 0, data, 0, data.length);

			// The full derived output is wiped once copied, so only the 16 key bytes remain.
			for (int i=0; i<datas.length; i++)
				datas[i] = 0;
		}
		catch (NoSuchAlgorithmException e) {
			throw new InvalidAlgorithmParameterException("No SHA1");
		}

		// Padding is set before the parent init, whatever padding was configured earlier.
		try { engineSetPadding("PKCS5Padding"); }
		catch (NoSuchPaddingException e) {
			throw new InvalidAlgorithmParameterException("PKCS5Padding needed");
		}
		
		key = new SeedKey(data);
		params = new IvParameterSpec(ivect);

		super.engineInit(opmode, key, params, random);
	}
}
