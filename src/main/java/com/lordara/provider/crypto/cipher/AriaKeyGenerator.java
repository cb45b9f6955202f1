package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.KeyGeneratorSpi;
import com.lordara.provider.crypto.LordaraProvider;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.SecretKey;

/**
 * Generates random ARIA keys of 16, 24 or 32 bytes.
 */
public class AriaKeyGenerator extends KeyGeneratorSpi{
    
    // 128 bits until an init chooses another size
    private int keySize = 16;
    private SecureRandom random;

    public AriaKeyGenerator() {
    }

    protected void _engineInit(AlgorithmParameterSpec params,
			       SecureRandom random)
	throws InvalidAlgorithmParameterException {
	throw new InvalidAlgorithmParameterException("Not Support AlgotithmParameterSpec");
    }

    /**
     * Resets the size to 16 bytes, even after an earlier sized init.
     */
    protected void _engineInit(SecureRandom random) {
	keySize = 16;
	this.random = random;
    }

    // keysize 는 바이트 단위 (16, 24, 32)
    protected void _engineInit(int keysize, SecureRandom random)
	throws InvalidParameterException {
	// Bits are not accepted here: passing 128 fails, 16 gives a 128-bit key.
	if(keysize != 16 && keysize != 24 && keysize != 32)
	    throw new InvalidParameterException
		("Invalid key size.(ARIA takes a 128, 192 or 256 bit key)");
	keySize = keysize;
	this.random = random;
    }

    protected SecretKey _engineGenerateKey() {
	// Without a random from init, a HASHDRBGSHA256 instance is created once and kept for later
	// calls; a caller-supplied one must pass checkKSXRandom.
	if (this.random == null){
	    try {
		this.random = SecureRandom.getInstance("HASHDRBGSHA256",
						LordaraProvider.NAME);
	    } catch (Exception e) {
		throw new RuntimeException("[A] HASHDRBGSHA256 \u745c??\u044a???? ??????.", e);
	    }
	} else {
	    // 허가된 RNG 인지 확인
	    LordaraProvider.checkKSXRandom(this.random);
	}

	byte[] bytekey = new byte[keySize];
	this.random.nextBytes(bytekey);
	AriaKey key = null;
	try {
	    key = new AriaKey(bytekey);
	} catch (Exception e) {
	    // ignore
	}
	return key;
    }
}
