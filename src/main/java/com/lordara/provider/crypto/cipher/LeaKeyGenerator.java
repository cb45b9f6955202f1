/*
 * Generates random secret keys that are wrapped in LeaKey. An init call records the key length in
 * bytes and a random source. Generation then fills that many bytes from the source. If no source
 * was given, the provider's HASHDRBGSHA256 generator is used instead; otherwise the supplied
 * source must pass LordaraProvider.checkKSXRandom. Initialising with an AlgorithmParameterSpec is
 * rejected outright.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.KeyGeneratorSpi;
import com.lordara.provider.crypto.LordaraProvider;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.SecretKey;

public class LeaKeyGenerator extends KeyGeneratorSpi{
    
    private int keySize;
    private SecureRandom random;

    public LeaKeyGenerator() {
    }

    protected void _engineInit(AlgorithmParameterSpec params,
			       SecureRandom random)
	throws InvalidAlgorithmParameterException {
	throw new InvalidAlgorithmParameterException("Not Support AlgotithmParameterSpec");
    }

    protected void _engineInit(SecureRandom random) {
	// The default length is 16 bytes, giving a 128-bit key.
	keySize = 16;
	this.random = random;
    }

    // keysize 는 바이트 단위 (16, 24, 32)
    protected void _engineInit(int keysize, SecureRandom random)
	throws InvalidParameterException {
	// Only the byte counts 16, 24 and 32 pass, so a bit count such as 128 is rejected.
	if(keysize != 16 && keysize != 24 && keysize != 32)
	    throw new InvalidParameterException
		("Invaild key size.('ARIA ???\u7531\u044a????\u317b? 128,192,256 bit \uf9cd?\uf9de???\u2478???')");
	keySize = keysize;
	this.random = random;
    }

    protected SecretKey _engineGenerateKey() {
	// A null source, whether init never ran or null was passed in, is replaced by the provider
	// DRBG and kept for later calls.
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
	LeaKey key = null;
	try {
	    key = new LeaKey(bytekey);
	} catch (Exception e) {
	    // ignore
	}
	return key;
    }
}
