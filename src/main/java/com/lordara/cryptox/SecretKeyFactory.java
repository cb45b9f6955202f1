package com.lordara.cryptox;

import com.lordara.provider.crypto.LordaraProvider;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

/**
 * This class generates SecretKeys.
 * 
 */
public class SecretKeyFactory {
	/**
	 * The spi does all the key work; the factory only keeps the provider and algorithm name for
	 * the two getters.
	 */
	private SecretKeyFactorySpi spi;
	private String algorithm;
	private Provider provider;
	
	/**
	 * Creates an instance of SecretKeyFactory.
	 * 
	 * @param spi specific SPI for SecretKeyFactory service
	 * @param provider provider for the SPI
	 * @param algorithm algorithm name
	 */
	protected SecretKeyFactory(SecretKeyFactorySpi spi, 
				   Provider provider, String algorithm) {
		this.spi = spi;
		this.algorithm = algorithm;
		this.provider = provider;
	}
	/**
	 *	Get an instance of SecretKeyFactory.
	 *
	 *	@param algorithm name of SecretKeyFactory algorithm
	 *	@return inititalized SecretKeyFactory
	 *	@exception NoSuchAlgorithmException if no Provider supports a 
	 *		   SecretKeyFactory implementation for the specified algorithm 
	 *
	 **/
	public final static SecretKeyFactory getInstance(String algorithm) 
		throws NoSuchAlgorithmException {
		// Get all current Providers 
		Provider [] prs = Security.getProviders(); 

		// Check for Provider that supports specified algorithm 
		for (int i=0; i < prs.length; i++) { 
		    // Providers are tried in Security's preference order, and the first one that yields an
		    // implementation wins.
		    try { 
			SecretKeyFactorySpi spi = (SecretKeyFactorySpi) 
			    LordaraProvider.getImplementation(algorithm, 
			    "SecretKeyFactory", prs[i]); 
			// Any exception, including a failed cast to SecretKeyFactorySpi, is taken as "not
			// supported" and the search moves to the next provider.
			return new SecretKeyFactory(spi, prs[i], algorithm); 
		    } catch (Exception e) { /* Keep checking */} 
		} 

		// This is reached only when no installed provider yields an implementation; the cause of
		// each failure is dropped.
		throw new NoSuchAlgorithmException("No Such SecretKeyFactory algorithm: " 
						   + algorithm); 
	}
	/**
	 *	Creates an instance of SecretKeyFactory.
	 *
	 *	@param algorithm name of SecretKeyFactory algorithm
	 *      @param provider name of the Provider
	 *	@return inititalized SecretKeyFactory
	 *	@exception NoSuchAlgorithmException if no Provider supports a 
	 *		   SecretKeyFactory implementation for the specified algorithm
	 *	@exception NoSuchProviderException if the provider has not been 
	 *		   configured. 
	 *
	 **/
	public final static SecretKeyFactory getInstance(String algorithm, 
		String provider) throws NoSuchAlgorithmException, 
		NoSuchProviderException { 

		// A null result means the name is not a configured provider, and that is reported apart
		// from a missing algorithm.
		Provider pr = LordaraProvider.checkProviderObject(provider);
		if (pr == null) { 
			throw new NoSuchProviderException("No Such Provider"); 
		} 
		
		try { 
			SecretKeyFactorySpi spi = (SecretKeyFactorySpi) 
				LordaraProvider.getImplementation(algorithm, 
				"SecretKeyFactory", pr); 
			return new SecretKeyFactory(spi, pr, algorithm); 
		} catch (Exception e) { 
			// Every failure here, including a failed cast, is reported as a missing algorithm, and
			// the cause is dropped.
			throw new NoSuchAlgorithmException("No Such SecretKeyFactory algorithm: " 
							   + algorithm); 
		} 
	}
	/**
	 *	Get the provider of SecretKeyFactory.
	 *
	 *	@return the provider of SecretKeyFactory
	 *
	 **/
	public final Provider getProvider() { 
		return provider; 
	} 
	/**
	 *	Get the algorithm of SecretKeyFactory.
	 *
	 *	@return algorithm the name of the algorithm
	 *
	 **/
	public final String getAlgorithm() {  
		return algorithm; 
	} 
	/**
	 *	Generates a SecretKey object from the provided key specification.
	 *
	 *	@param keySpec key specification
	 *	@return SecretKey object
	 *      @exception InvalidKeySpecException if this key specification is 
	 *                 inappropriate.
	 *
	 **/
	public final SecretKey generateSecret(KeySpec keySpec)  
		throws InvalidKeySpecException { 
		// Key generation goes through the spi's X-suffixed hook, not the standard
		// engineGenerateSecret.
		return spi.engineGenerateSecretX(keySpec); 
	}
	/**
	 *	Returns a specification (key material) of the given key object 
	 *      in the requested format.
	 *
	 *	@param key given key
	 *      @param keySpec class of KeySpec
	 *      @return 	a specification (key material) of the given key object
	 * 	        in the requested format.
	 *	@exception InvalidKeySpecException  
	 *		   If the requested key specification is inappropriate for the 
	 *		   given key.
	 *
	 **/
	public final KeySpec getKeySpec(SecretKey key, Class keySpec) 
		throws InvalidKeySpecException { 
		return spi.engineGetKeySpec(key,keySpec); 
	}
	/**
	 *	Translates a secret key object from a designated key factory 
	 *      type to an equivalent of this secret key factory.
	 *
	 *	@param key a SecretKey object created either by this 
	 *		   SecretKeyFactory or from the specified SecretKeyFactoryType
	 *	@return a SecretKey object equivalent to the specified key.
	 *
	 **/
	public final SecretKey translateKey(SecretKey key) 
		throws InvalidKeyException { 
		// Key translation goes through the spi's X-suffixed hook, and its InvalidKeyException
		// passes through unchanged.
		return spi.engineTranslateKeyX(key); 
	}; 
};
