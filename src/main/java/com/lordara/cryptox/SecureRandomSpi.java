package com.lordara.cryptox;

/**
 * SecureRandomSpi is the implementation base of SecureRandom. 
 * The engine methods delegate to the abstract hooks implemented 
 * by subclasses.
 * 
 */

public abstract class SecureRandomSpi extends java.security.SecureRandomSpi {
	private static final long serialVersionUID = 6061120625495643327L;
	
	/**
	* Generates the given number of seed bytes. 
	*/
	protected abstract byte[] _engineGenerateSeed(int numBytes); 
	/**
	* Generates a user-specified number of random bytes
	*/
	protected abstract void _engineNextBytes(byte[] bytes); 
	/**
	* Reseeds this class. 
	*/
	protected abstract void _engineSetSeed(byte[] seed); 
	/**
	* Generates the given number of seed bytes. 
	*/
	protected byte[] engineGenerateSeed(int numBytes) {
		// Each standard engine method forwards to an underscore hook, so subclasses implement only
		// the three abstract hooks.
		return _engineGenerateSeed(numBytes); 
	}
	/**
	* Generates a user-specified number of random bytes
	*/
	protected void engineNextBytes (byte[] bytes) {
		_engineNextBytes(bytes); 
	}
	/**
	* Reseeds this class. 
	*/
	protected void engineSetSeed(byte[] seed) {
		_engineSetSeed(seed); 
	}
	
}
