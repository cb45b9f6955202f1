/*
 * Implements password-based RC2 in CBC mode with a 40-bit key. The init that takes an
 * AlgorithmParameterSpec derives a 5-byte key and an 8-byte IV from the password key and PBE
 * parameters, using the PKCS#12 key-derivation class over SHA1. It then initialises the inherited
 * RC2 CBC cipher with them. The other init overloads always throw, so callers must supply a spec.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.spec.RC2ParameterSpec;
import com.lordara.provider.AutoJCE;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.pkcs12.PBKDFForPKCS12;
import com.lordara.provider.pkcs.pkcs5.PBEKey;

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
import javax.crypto.spec.PBEParameterSpec;

public class PBEWithSHAAnd40BitRC2 extends RC2cbc
{
    public PBEWithSHAAnd40BitRC2()
	throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException
    {
	super();
    }

    public void engineInit( int opmode,Key key, AlgorithmParameterSpec params, SecureRandom random) 
	throws InvalidKeyException, InvalidAlgorithmParameterException
    {
	// A javax.crypto PBEParameterSpec is converted to the provider's own spec class, which the KDF
	// calls below cast to.
	AlgorithmParameterSpec ps = params;

	if (params instanceof PBEParameterSpec) {
	    ps = (AlgorithmParameterSpec) AutoJCE.toJCEX(params);
	}

	byte[] key64;
	byte[] iv;
	try {
	    PBKDFForPKCS12 kdf = new PBKDFForPKCS12();
	    // This derives 5 bytes (5 × 8 = 40 bits) with purpose byte 1 as the RC2 key. The key
	    // argument must be a PBEKey, or the cast throws ClassCastException.
	    key64 = kdf.process((PBEKey)key,
				(com.lordara.cryptox.spec.PBEParameterSpec)ps,
				MessageDigest.getInstance("SHA1", LordaraProvider.NAME),
				5,
				(byte)1);
	    // Purpose byte 2 with length 8 yields the IV, one RC2 block.
	    iv = kdf.process((PBEKey)key,
			     (com.lordara.cryptox.spec.PBEParameterSpec)ps,
			     MessageDigest.getInstance("SHA1", LordaraProvider.NAME),
			     8,
			     (byte)2);
	}
	catch (NoSuchAlgorithmException e) {
	    // Lookup failures become InvalidAlgorithmParameterException, the checked parameter error
	    // this method declares.
	    throw new InvalidAlgorithmParameterException("No SHA1");
	}
	catch (java.security.InvalidParameterException ipe) {
	    throw new InvalidAlgorithmParameterException("No SHA1");
	}
	catch (NoSuchProviderException e) {
	    throw new InvalidAlgorithmParameterException("No " +
                                                         LordaraProvider.NAME);
	}
	
	try {
	    // PKCS5Padding is forced before the parent init, overriding earlier setPadding calls.
	    engineSetPadding("PKCS5Padding");
	}
	catch (NoSuchPaddingException e) {
	    throw new InvalidAlgorithmParameterException("PKCS5Padding needed");
	}

	// RC2ParameterSpec gives 40 effective key bits, which match the 5-byte key, together with the
	// derived IV.
	super.engineInit(opmode,
			 new RC2Key(key64),
			 new RC2ParameterSpec(40, iv),
			 random);
    }

    public void engineInit( int opmode,Key key, SecureRandom random) 
	throws InvalidKeyException
    {
	// This overload is refused because without PBE parameters nothing can be derived.
	throw new InvalidKeyException("PBEParameterSpec is needed");
    }

    public void engineInit( int opmode,Key key,
			    AlgorithmParameters params, SecureRandom random) 
	throws InvalidKeyException, InvalidAlgorithmParameterException
    {
	throw new InvalidAlgorithmParameterException("PBEParameterSpec is needed");
    }

    protected final int engineGetKeySize(Key key)
	throws InvalidKeyException
    {
	// 40 matches the 5 derived key bytes, whatever key is passed in.
	return 40;
    }
}
