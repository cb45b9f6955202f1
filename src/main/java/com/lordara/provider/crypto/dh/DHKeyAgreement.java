/*
 * Diffie-Hellman key agreement using the prime and generator taken from the private key at init.
 * Calls must run init, then a single doPhase with lastPhase true, then one generateSecret. doPhase
 * checks that the peer public key uses the same p and g and that its Y lies strictly between 1 and
 * p−1, then arms the object. generateSecret computes Y^x mod p and disarms it, so each further
 * secret needs a new doPhase. The secret comes back as unsigned big-endian bytes padded to the
 * prime's byte length, copied into a caller buffer, or turned into a SecretKey through a
 * SecretKeyFactory.
 */
package com.lordara.provider.crypto.dh;

import com.lordara.cryptox.KeyAgreementSpi;
import com.lordara.cryptox.SecretKeyFactory;
import com.lordara.cryptox.ShortBufferException;
import com.lordara.cryptox.interfaces.DHPrivateKey;
import com.lordara.cryptox.interfaces.DHPublicKey;
import com.lordara.cryptox.spec.SecretKeySpec;
import com.lordara.provider.crypto.LordaraProvider;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;

public class DHKeyAgreement extends KeyAgreementSpi {
	private DHPrivateKey privateKey;
	private DHPublicKey publicKey;
	
	private BigInteger prime;
	private BigInteger generator;
	
	private SecureRandom random;
	/**
	 * True only between a successful doPhase and the next generateSecret; init resets it.
	 */
	private boolean initiated;
	
	protected Key engineDoPhase(Key key, boolean lastPhase)
	throws InvalidKeyException, IllegalStateException
	{
	
		if( !(key instanceof DHPublicKey))
			throw new InvalidKeyException("this key is not DHPublicKey");
		
		// Two-party DH has one phase, so a non-final phase is refused.
		if( ! lastPhase)
			throw new IllegalStateException("Diffie-Hellman is not multi-phase algorithm");

		publicKey = (DHPublicKey)key;

		BigInteger myPrime = prime;
		BigInteger otherPrime = publicKey.getParams().getP();
			
		BigInteger myGenerator = generator;
		BigInteger otherGenerator = publicKey.getParams().getG();
			
		// A peer key with a different p or g is dropped so that it cannot be used later.
		if( myPrime.compareTo(otherPrime) != 0 || myGenerator.compareTo(otherGenerator) != 0 ){
			this.publicKey = null;
			throw new InvalidKeyException("this key is invalid P or G");
		}

		BigInteger otherY = publicKey.getY();
		// Only 2 ≤ Y ≤ p−2 passes: with p = 23, Y values 2 through 21 are accepted.
		if( otherY == null || otherY.compareTo(BigInteger.ONE) <= 0
				|| otherY.compareTo(myPrime.subtract(BigInteger.ONE)) >= 0 ){
			this.publicKey = null;
			throw new InvalidKeyException("this key is invalid Y");
		}

			
		initiated = true;
		// No intermediate key exists in two-party DH, so null is returned.
		return null;
	}

	protected byte[] engineGenerateSecret() throws IllegalStateException {
		
		if( !initiated ){
			throw new IllegalStateException("not initiated");
		}
				
		BigInteger intKey=null;

			BigInteger x = privateKey.getX();
			BigInteger y = publicKey.getY();
			intKey = y.modPow( x , prime);
			
			// Cleared before formatting, so a second generateSecret without doPhase throws.
			initiated=false;
			byte[] keyData = intKey.toByteArray();
			byte[] ret = null;
			// drop the sign byte added by BigInteger
			if( keyData[0]==0 ){
				// toByteArray adds a leading zero when the top bit is set: 0x80 comes out as
				// {0x00, 0x80} and is trimmed to {0x80}.
				ret = new byte[ keyData.length -1];
				System.arraycopy( keyData , 1 , ret , 0 , ret.length );
			}else ret = keyData;
			// left-pad with zeros to the byte length of the prime
			int primeLen = ( prime.bitLength() + 7 ) / 8;
			// A 2048-bit prime gives primeLen 256, so a 255-byte result gets one leading zero
			// byte.
			if( ret.length < primeLen ){
				byte[] padded = new byte[ primeLen ];
				System.arraycopy( ret , 0 , padded , primeLen - ret.length , ret.length );
				ret = padded;
			}

			return ret;
	}

	protected int engineGenerateSecret(byte[] sharedSecret, int offset)
	throws ShortBufferException,
	IllegalStateException
	{
		// A null buffer is reported as a short buffer rather than a null pointer.
		if( sharedSecret == null )
			throw new ShortBufferException("sharedSecret is null");
	
		// The secret is computed before the size check, so a buffer that is too short still uses
		// up the armed state.
		byte[] key = engineGenerateSecret();
		// Requires offset + key length ≤ buffer length.
		if( sharedSecret.length < ( key.length + offset ) ){
			throw new ShortBufferException("key Length is "+key.length+" but sharedSecret is "+sharedSecret.length+" and offset is "+offset);
		}

		System.arraycopy( key , 0 , sharedSecret, offset, key.length );
		
		return key.length;
	}
	

	protected SecretKey engineGenerateSecret(String algorithm)
	throws IllegalStateException,
	NoSuchAlgorithmException,
	InvalidKeyException {

		byte[] key = engineGenerateSecret();
		if( key == null )
			throw new InvalidKeyException();

		try {
			SecretKeySpec sKeySpec = new SecretKeySpec(key, algorithm);			
			// The key is built through the Lordara provider's factory; a missing provider is
			// reported as InvalidKeyException.
			SecretKeyFactory loadSKF = SecretKeyFactory.getInstance(algorithm, LordaraProvider.NAME);
			SecretKey secretKey = loadSKF.generateSecret(sKeySpec);
			
			return secretKey;
	
		} catch (InvalidKeySpecException e) {
			// Spec and provider errors both become a bare InvalidKeyException.
			throw new InvalidKeyException();
		} catch (NoSuchProviderException e) {
			throw new InvalidKeyException();
		}

	}

	protected void engineInit(Key key, AlgorithmParameterSpec algoParam, SecureRandom random)
	throws InvalidKeyException, InvalidAlgorithmParameterException
	{
		// algoParam is not used; p and g always come from the private key.
		engineInit(key,random);
	}

	protected void engineInit(Key key , SecureRandom random) throws InvalidKeyException
	{
		if(!(key instanceof DHPrivateKey))
			throw new InvalidKeyException("this key is not DHPrivateKey");
		
		this.random = random;

		privateKey = (DHPrivateKey)key;
		
		// Every later doPhase checks the peer key against these two values.
		prime = privateKey.getParams().getP();
		generator=privateKey.getParams().getG();

		// Re-init disarms the object, so a peer key from an earlier doPhase is not reused.
		initiated=false;
	}
}
