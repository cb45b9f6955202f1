package com.lordara.cryptox;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;

/**
 * The Signature class is used to create and verify digital signatures, the 
 * cryptographic assurance that a set of data was sent by a particular entity.
 *
 * @see java.security.Signature
 */
public abstract class Signature extends java.security.Signature {
	/**
	 * signatureType is passed unchanged to java.security.Signature as the algorithm name.
	 */
	protected Signature(String signatureType) { 
		super(signatureType); 
	}
	
	/**
	 * Initializes this object for verification. 
	 * If this method is called again with a different argument, it negates 
	 * the effect of this call. 
	 */ 
	protected abstract void _engineInitVerify(PublicKey publicKey) 
		throws InvalidKeyException; 
	
	protected void engineInitVerify(PublicKey publicKey) 
		throws InvalidKeyException 
	{ 
		// Each standard engine method forwards to an underscore-prefixed hook, so subclasses
		// override the hooks instead of the engine methods.
		_engineInitVerify(publicKey); 
	}
	
	/**
	 * Initializes this object for signing. 
	 * If this method is called again with a different argument, it negates 
	 * the effect of this call. 
	 */
	protected abstract void _engineInitSign(PrivateKey privateKey) 
		throws InvalidKeyException; 
	protected void engineInitSign(PrivateKey privateKey) 
		throws InvalidKeyException 
	{ 
		_engineInitSign(privateKey); 
	}
	
	protected void _engineInitSign(
			PrivateKey privateKey, SecureRandom r) throws InvalidKeyException 
	{ 
		// By default, signing with a random source falls back to the platform's behaviour;
		// override this hook to make use of r.
		super.engineInitSign(privateKey, r);
	}
	
	protected void engineInitSign( 
			PrivateKey privateKey, SecureRandom r) throws InvalidKeyException 
	{ 
		_engineInitSign(privateKey, r); 
	}
	
	/**
	 * Updates the data to be signed or verified. 
	 */
	protected abstract void _engineUpdate(byte b) throws SignatureException;
	protected void engineUpdate(byte b) throws SignatureException {
		_engineUpdate(b); 
	}
	
	/**
	 * Updates the data to be signed or verified. 
	 */
	protected abstract void _engineUpdate(byte b[], int off, int len) 
		throws SignatureException;
	
	protected void engineUpdate(byte b[], int off, int len) 
		throws SignatureException 
	{ 
		_engineUpdate(b,off,len); 
	}
	/**
	 * Returns the signature bytes of all the data updated so far. 
	 */
	protected abstract byte[] _engineSign() throws SignatureException; 
	protected byte[] engineSign() throws SignatureException { 
		return _engineSign(); 
	}
	
	/**
	* Finishes this signature operation and stores the resulting 
	* signature bytes in the provided buffer outbuf, starting 
	* at offset.
	*/
	protected int _engineSign(byte[] outbuf, int offset, int len) 
	    throws SignatureException {
		// By default this defers to the platform's buffered sign, which calls engineSign() and
		// copies its result into outbuf.
		return super.engineSign(outbuf, offset, len);
	}
	protected int engineSign(byte[] outbuf, int offset, int len) 
	    throws SignatureException { 
		return _engineSign(outbuf, offset, len); 
	}
	/**
	 * Returns the result of verifying the signature with the data updated so far. 
	 */
	protected abstract boolean _engineVerify(byte[] sigBytes) 
		throws SignatureException; 
	protected boolean engineVerify(byte[] sigBytes) 
		throws SignatureException 
	{ 
		return _engineVerify(sigBytes);
	}
	protected boolean _engineVerify(byte[] sigBytes, 
				int offset, int len) 
	throws SignatureException {
		// By default this defers to the platform's offset form of verify.
		return super.engineVerify(sigBytes, offset, len);
	}
	protected boolean engineVerify(byte[] sigBytes, 
				int offset, int len) 
	throws SignatureException {
		return _engineVerify(sigBytes, offset, len); 
	}
	
	protected abstract void _engineSetParameter(String param, Object value) 
		throws InvalidParameterException; 
	protected void engineSetParameter(
			String param, Object value) 
	throws InvalidParameterException { 
		// This legacy string-keyed form must be implemented by subclasses; it has no default.
		_engineSetParameter(param,value); 
	 
	}
	
	/**
	 * Sets the signature engine with the specified parameter set.
	 */
	protected void _engineSetParameter(
	    AlgorithmParameterSpec params)
	    throws InvalidAlgorithmParameterException {
		// By default this keeps the platform's behaviour, which rejects parameter specs.
		super.engineSetParameter(params);
	}
	protected void engineSetParameter(
	    AlgorithmParameterSpec params)
	    throws InvalidAlgorithmParameterException {
	    _engineSetParameter(params);
	}
	/**
	 * Gets the parameters used with this signature object.
	 */
	protected AlgorithmParameters _engineGetParameters() {
		// By default this keeps the platform's behaviour, which rejects the call.
		return super.engineGetParameters();
	}
	protected AlgorithmParameters engineGetParameters() {
		return _engineGetParameters(); 
	}
	/**
	* Gets the value of the specified algorithm parameter. 
	* This method supplies a general-purpose mechanism through 
	* which it is possible to get the various parameters of this object. 
	* A parameter may be any settable parameter for the algorithm, such 
	* as a parameter size, or a source of random bits for signature 
	* generation (if appropriate), or an instance of a special parameter 
	* specification, according to an algorithm's documentation. 
	*/
	protected abstract Object _engineGetParameter(String param) 
		throws InvalidParameterException; 
	
	protected Object engineGetParameter(String param) 
		throws InvalidParameterException 
	{
		return _engineGetParameter(param); 
	}
}
