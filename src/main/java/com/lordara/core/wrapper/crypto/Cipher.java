/*
 * Adapts com.lordara.cryptox.Cipher behind a class of its own: the static getInstance factories or
 * the public constructor wrap a delegate, and each instance method calls the same-named delegate
 * method, returning its result and letting its exceptions propagate. The delegate field is the
 * only per-instance state, so any call order the delegate requires applies unchanged to this
 * wrapper. checkCipherMode is a standalone static check on a transformation string and never
 * touches a delegate.
 */
package com.lordara.core.wrapper.crypto;

import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

/**
 * Thin wrapper; every operation forwards to com.lordara.cryptox.Cipher with the same arguments,
 * except update with four arguments.
 */
public class Cipher {
	
	
	/**
	 * These values equal javax.crypto.Cipher's ENCRYPT_MODE and DECRYPT_MODE and are passed
	 * unchanged as opmode to the delegate's init.
	 */
	public static final int ENCRYPT_MODE = 1;
	public static final int DECRYPT_MODE = 2;
	
	
	/**
	 * Public and reassignable, and the constructor does not null-check it, so a null delegate
	 * makes every forwarding method throw NullPointerException.
	 */
	public com.lordara.cryptox.Cipher delegate;
	
	
	
	/**
	 * Takes the text between the first and second slash as the mode and accepts only CBC, CFB or
	 * OFB, ignoring case. For example, "AES/CBC/PKCS5Padding" gives mode "CBC" and returns true,
	 * "AES/ECB" gives "ECB" and returns false, and "AES" has no slash and returns false. A null
	 * transformation throws NullPointerException.
	 */
	public static boolean checkCipherMode(String transformation){
		
		String mode = null;
		
		
		// transformation에서 mode 정보를 얻는다.
		int s = transformation.indexOf("/");
		// A slash at index 0 is not taken as a separator, so "/CBC/x" leaves mode null and returns
		// false.
		if(s > 0){
			int e = transformation.indexOf("/", s+1);
			// With no second slash, the mode runs to the end of the string, so "DES/OFB" yields
			// "OFB".
			if(e > 0){
				mode = transformation.substring(s+1,e);
			}else{
				mode = transformation.substring(s+1);
			}
		}
		
		if(mode != null){
			// mode가 있으면 CBC,CFB,OFB 중 유효한지 확인한다.
			if(mode.equalsIgnoreCase("CBC") || mode.equalsIgnoreCase("CFB") || mode.equalsIgnoreCase("OFB")){
				return true;
			}else{
				return false;
			}
		}else{
			// mode 정보가 없으면 유효하지 않은 것으로 본다.
			return false;
		}
	}

	
	/**
	 * Wraps an already created delegate as is, sharing its state with any other holder of that
	 * object.
	 */
	public Cipher(com.lordara.cryptox.Cipher delegate){
		this.delegate = delegate;
	}
	
	/**
	 * Exceptions from the delegate's factory propagate, and no wrapper is created.
	 */
	public static final Cipher getInstance(java.lang.String transformation) throws java.security.NoSuchAlgorithmException, NoSuchPaddingException {
		return new Cipher(com.lordara.cryptox.Cipher.getInstance(transformation));
	}

	/**
	 * As above, but the delegate is obtained from the named provider, which may also throw
	 * NoSuchProviderException.
	 */
	public static final Cipher getInstance(java.lang.String transformation, java.lang.String provider) throws java.security.NoSuchAlgorithmException, NoSuchPaddingException, java.security.NoSuchProviderException {
		return new Cipher(com.lordara.cryptox.Cipher.getInstance(transformation, provider));
	}

	
	public final int doFinal(byte[] output, int outputOffset) throws IllegalStateException, BadPaddingException, ShortBufferException, IllegalBlockSizeException {
		return delegate.doFinal(output, outputOffset);
	}

	public final int doFinal(byte[] input, int inputOffset, int inputLength, byte[] output) throws java.lang.IllegalArgumentException, javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
		return delegate.doFinal(input, inputOffset, inputLength, output);
	}

	public final int doFinal(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset) throws java.lang.IllegalArgumentException, javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
		return delegate.doFinal(input, inputOffset, inputLength, output, outputOffset);
	}

	public final byte[] doFinal() throws IllegalStateException, IllegalBlockSizeException, BadPaddingException {
		return delegate.doFinal();
	}

	public final byte[] doFinal(byte[] input) throws IllegalStateException, BadPaddingException, IllegalBlockSizeException {
		return delegate.doFinal(input);
	}

	public final byte[] doFinal(byte[] input, int inputOffset, int inputLength) throws IllegalStateException, BadPaddingException, IllegalBlockSizeException {
		return delegate.doFinal(input, inputOffset, inputLength);
	}

	public final java.lang.String getAlgorithm() {
		return delegate.getAlgorithm();
	}

	public final int getBlockSize() throws java.lang.IllegalStateException {
		return delegate.getBlockSize();
	}

	public final byte[] getIV() {
		return delegate.getIV();
	}

	public final int getOutputSize(int inputLength) {
		return delegate.getOutputSize(inputLength);
	}

	public final java.security.AlgorithmParameters getParameters() {
		return delegate.getParameters();
	}

	public final java.security.Provider getProvider() {
		return delegate.getProvider();
	}

    public final void init(int opmode, java.security.Key key) throws java.security.InvalidKeyException {
    	delegate.init(opmode, key);
    }

    public final void init(int opmode, java.security.Key key, AlgorithmParameters params) throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
		delegate.init(opmode, key, params);
	}

    public final void init(int opmode, java.security.Key key, AlgorithmParameters params, java.security.SecureRandom random) throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
		delegate.init(opmode, key, params, random);
	}

    public final void init(int opmode, java.security.Key key, java.security.SecureRandom random) throws java.security.InvalidKeyException {
		delegate.init(opmode, key, random);
	}

    public final void init(int opmode, java.security.Key key, java.security.spec.AlgorithmParameterSpec params) throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
		delegate.init(opmode, key, params);
	}

    public final void init(int opmode, java.security.Key key, java.security.spec.AlgorithmParameterSpec params, java.security.SecureRandom random) throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
		delegate.init(opmode, key, params, random);
	}

    public final java.security.Key unwrap(byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType) throws java.lang.IllegalStateException, java.security.InvalidKeyException, NoSuchAlgorithmException {
		return delegate.unwrap(wrappedKey, wrappedKeyAlgorithm, wrappedKeyType);
	}

    /**
     * This overload fixes outputOffset at 0, so output bytes are written from the start of output
     * and never at a caller-chosen offset.
     */
    public final int update(byte[] input, int inputOffset, int inputLength, byte[] output) throws java.lang.IllegalArgumentException, javax.crypto.ShortBufferException {
		return delegate.update(input, inputOffset, inputLength, output, 0);
	}

    /**
     * Returns the delegate's count of bytes written into output starting at outputOffset.
     */
    public final int update(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset) throws java.lang.IllegalArgumentException, javax.crypto.ShortBufferException {
		return delegate.update(input, inputOffset, inputLength, output, outputOffset);
	}

    public final byte[] update(byte[] input) throws java.lang.IllegalStateException {
		return delegate.update(input);
	}

    public final byte[] update(byte[] input, int inputOffset, int inputLength) throws java.lang.IllegalStateException {
		return delegate.update(input, inputOffset, inputLength);
	}

	/**
	 * Wraps the key with whatever mode and key the delegate was given in init.
	 */
	public final byte[] wrap(java.security.Key key) throws IllegalBlockSizeException, java.lang.IllegalStateException, InvalidKeyException, NoSuchAlgorithmException {
		return delegate.wrap(key);
	}
}
