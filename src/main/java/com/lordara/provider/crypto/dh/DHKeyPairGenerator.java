/*
 * Generates DH key pairs. Parameters come from initialize with a DHParameterSpec, or are produced
 * through the DH AlgorithmParameterGenerator of the provider named LordaraProvider.NAME. That
 * generator runs when generateKeyPair has no prime or generator, or when initialize with a key
 * size has marked the parameters pending. Each pair uses a new random private value x of
 * privateValueBits bits and the public value g^x mod p.
 */
package com.lordara.provider.crypto.dh;

import com.lordara.cryptox.spec.DHParameterSpec;
import com.lordara.provider.crypto.LordaraProvider;

import java.math.BigInteger;
import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

public class DHKeyPairGenerator extends KeyPairGenerator {
	private SecureRandom random;

	private BigInteger prime;
	private BigInteger generator;

	private BigInteger privateValue;
	private BigInteger publicValue;

	private int keySize;
	private int privateValueBits;

	/**
	 * Set by the key-size initializers so that the next generateKeyPair builds new p and g; a
	 * parameter spec clears it.
	 */
	private boolean paramsPending;
	
	public DHKeyPairGenerator()
	{
		super( "DH" );
		// Used when initialize is never called.
		keySize = 2048;
		privateValueBits=0;	//private키의 길이는 모듈러스 길이보다 1bit 짧다.

		paramsPending=false;
	}

	public KeyPair generateKeyPair()
	{
		
		// 0 means unset: a 2048-bit key size gives a 2047-bit private value.
		if( privateValueBits == 0 )
			privateValueBits= keySize - 1;
		
		if (prime == null || generator == null || paramsPending)
		{
			AlgorithmParameterGenerator apg = null;
			try {
				apg = AlgorithmParameterGenerator.getInstance("DH" , LordaraProvider.NAME);
			} catch (NoSuchAlgorithmException nsae) {
				throw new IllegalStateException("generator uninitialised");
			} catch (NoSuchProviderException e) {
				throw new IllegalStateException("Lordara Provider is not properly initialized");
			}
		
			// The parameter generator is sized by keySize and given the current random.
			apg.init(keySize , random);
			try{
				AlgorithmParameters params = apg.generateParameters();
				DHParameterSpec hps = params.getParameterSpec( DHParameterSpec.class );
				prime = hps.getP();
				generator = hps.getG();
			} catch( InvalidParameterSpecException e ){
				throw new RuntimeException( e.getMessage() );
			}
		}
		
		if( random == null )
			random = new SecureRandom();
		
		// x is uniform in 0 to 2^privateValueBits − 1, so it can have fewer bits than requested.
		privateValue = new BigInteger(privateValueBits, random);
		publicValue = generator.modPow( privateValue , prime );
		
		try{
			PublicKey publicKey = new DHPublicKeyImpl( publicValue, prime, generator, privateValueBits );			
			PrivateKey privateKey = new DHPrivateKeyImpl( privateValue, prime, generator, privateValueBits );
			
			
			return new KeyPair(publicKey , privateKey );
		}catch( Exception e){
			e.printStackTrace();
			return null;
		}
		
	}
	
	public void initialize( int keySize)
	{
		this.keySize = keySize;
		privateValueBits=0;
		// This overload supplies its own SecureRandom.
		random = new SecureRandom();
		paramsPending=true;
	}
	
	public void initialize( int keySize , SecureRandom random)
	{
		this.keySize = keySize;
		privateValueBits=0;
		this.random=random;
		paramsPending=true;
	}
	
	public void initialize( AlgorithmParameterSpec params , SecureRandom random)
	throws InvalidAlgorithmParameterException
	{
		if (!( params instanceof DHParameterSpec))
			throw new InvalidAlgorithmParameterException("Bad parameter spec");

		this.random = random;
		
		DHParameterSpec dhps = (DHParameterSpec) params;		
		this.prime =dhps.getP();
		this.generator =dhps.getG();
		
		paramsPending=false;
		// The key size is derived from the supplied prime rather than taken from the caller.
		this.keySize=this.prime.bitLength();
		
		// An L of 0 defers to keySize − 1 at generation; otherwise L must be below the prime's bit
		// length, so a 1024-bit prime accepts L = 160 and rejects L = 1024.
		privateValueBits=dhps.getL();
		if( privateValueBits!=0 )
		{
			if( privateValueBits>=keySize)
				throw new InvalidAlgorithmParameterException("Exponent must be smaller than modulus");
		}
	}

}
