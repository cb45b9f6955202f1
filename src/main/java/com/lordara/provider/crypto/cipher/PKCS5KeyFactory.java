/*
 * Turns PBE key material into PBEKey objects and back again. A PBEKeySpec password becomes bytes,
 * one byte per char by default or two bytes per char plus a two-byte zero terminator for
 * PBEKeySpec16. A raw SecretKeySpec is accepted only for algorithm "PBE" and format "RAW".
 * Temporary byte copies are zeroed once the key is built. Both translate overloads check only the
 * algorithm name and rewrap the encoded bytes.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.SecretKeyFactorySpi;
import com.lordara.provider.AutoJCE;
import com.lordara.provider.crypto.spec.PBEKeySpec16;
import com.lordara.provider.crypto.spec.PBEKeySpec8;
import com.lordara.provider.pkcs.pkcs5.PBEKey;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class PKCS5KeyFactory 
    extends SecretKeyFactorySpi
{

    public PKCS5KeyFactory() {}
  
    protected SecretKey engineGenerateSecret(KeySpec keySpec) 
	throws InvalidKeySpecException
    {
	// The cryptox SecretKey is returned where a javax.crypto.SecretKey is expected, so it must be
	// a subtype of it.
	return engineGenerateSecretX(keySpec);
    }

    protected com.lordara.cryptox.SecretKey engineGenerateSecretX(KeySpec keySpec)
	throws InvalidKeySpecException
    {
	if (keySpec instanceof PBEKeySpec) {
	    byte[] pbeKey = getPBEKey((PBEKeySpec) keySpec);
	    PBEKey pbeSecretKey = new PBEKey(pbeKey);
	    Arrays.fill(pbeKey, (byte) 0x00);
	    return (com.lordara.cryptox.SecretKey) pbeSecretKey;
	} else if (keySpec instanceof SecretKeySpec) {
	    com.lordara.cryptox.spec.SecretKeySpec pSecretKeySpec;
	    
	    // The spec is passed through AutoJCE.toJCEX and cast to the library's SecretKeySpec before
	    // its algorithm and format are checked.
	    pSecretKeySpec = (com.lordara.cryptox.spec.SecretKeySpec) (KeySpec) AutoJCE.toJCEX(keySpec);    

	    if (!"PBE".equals(pSecretKeySpec.getAlgorithm())) {
	    	throw new InvalidKeySpecException("SecretKeySpec not for SEED");
	    }
	    if (!"RAW".equals(pSecretKeySpec.getFormat())) {
		throw new InvalidKeySpecException("Unknown encoding format in KeySpec");
	    }
	    
	    byte[] encoded = pSecretKeySpec.getEncoded();
	    PBEKey pbeSecretKey = new PBEKey(encoded);
	    Arrays.fill(encoded, (byte) 0x00);
	    return pbeSecretKey;
	} else {
	    // A null keySpec fails both instanceof tests and reaches here, where getClass throws
	    // NullPointerException.
	    throw new InvalidKeySpecException(keySpec.getClass().getName() + 
					      " not valid for PKCS#5 Key.");
	}
    }

    protected KeySpec engineGetKeySpec(com.lordara.cryptox.SecretKey key, 
				       Class keySpecClass)
	throws InvalidKeySpecException
    {
	if (key instanceof PBEKey) {
	    if (com.lordara.cryptox.spec.SecretKeySpec.class.isAssignableFrom(keySpecClass)) {
		return (KeySpec) new com.lordara.cryptox.spec.SecretKeySpec(key.getEncoded(), "PBE");
	    }

	    if (PBEKeySpec.class.isAssignableFrom(keySpecClass)) {
		byte[] encodedKey = key.getEncoded();
		int keyLen = encodedKey.length;
		char[] password = new char[keyLen];

		for (int i = 0; i < keyLen; i++) {
		    password[i] = (char) (encodedKey[i]);
		}

		return (KeySpec) (new PBEKeySpec8(password));
	    }
	}
	// This is reached for any key that is not a PBEKey, or for a requested class that matches
	// neither spec type.
	throw new InvalidKeySpecException("Not a PKCS#5 PBEKey");
    }

    protected SecretKey engineTranslateKey(SecretKey key)
	throws InvalidKeyException
    {
	// Only the algorithm name is checked, and any key named "PBE" has its encoded bytes rewrapped
	// in a new PBEKey.
	if (!key.getAlgorithm().equals("PBE")) {
	    throw new InvalidKeyException("Not a PKCS#5 PBEKey");
	}

	return new PBEKey(key.getEncoded());
    }

    protected com.lordara.cryptox.SecretKey engineTranslateKey(com.lordara.cryptox.SecretKey key)
	throws InvalidKeyException
    {
	if (!key.getAlgorithm().equals("PBE")) {
	    throw new InvalidKeyException("Not a PKCS#5 PBEKey");
	}

	return new PBEKey(key.getEncoded());
    }


    public static byte[] getPBEKey8(PBEKeySpec keySpec) 
    {
	char[] pswdChars = keySpec.getPassword();
	byte[] result = new byte[pswdChars.length];

	for (int i=0; i<pswdChars.length; i++) {
	    result[i] = (byte) pswdChars[i];
	    pswdChars[i] = 0;
	}

	return result;
    }

    public static byte[] getPBEKey16(PBEKeySpec keySpec) 
    {
	char[] pswdChars = keySpec.getPassword();
	// Chars are written big-endian, two bytes each, followed by two zero bytes. For example, "ab"
	// gives 00 61 00 62 00 00 (length 2*2+2=6), and an empty password gives only 00 00.
	byte[] result = new byte[(pswdChars.length << 1) + 2];

	for (int i=0; i<pswdChars.length; i++) {
	    result[i*2] = (byte) (pswdChars[i] >>> 8);
	    result[(i*2)+1] = (byte) pswdChars[i];
	    pswdChars[i] = 0;
	}
	// A new byte array already starts zeroed, so these two lines only make the terminator
	// explicit.
	result[result.length - 1] = (byte) 0x00;
	result[result.length - 2] = (byte) 0x00;

	return result;
    }

    public static byte[] getPBEKey(PBEKeySpec keySpec) 
    {
	// PBEKeySpec16 selects the 16-bit form, and PBEKeySpec8 or any other PBEKeySpec uses the 8-bit
	// form.
	if (keySpec instanceof PBEKeySpec16) {
	    return getPBEKey16(keySpec);
	} else 
	    if (keySpec instanceof PBEKeySpec8) {
		return getPBEKey8(keySpec);
	    } else {
		// defaults to 8bit encoding
		return getPBEKey8(keySpec);
	    }
    }
}
