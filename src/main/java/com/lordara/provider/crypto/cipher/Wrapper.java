/*
 * Implements a cipher SPI that forwards init, update and final calls to the delegate Cipher given
 * to the constructor, while keeping the mode, key, IV and block size itself. The
 * AlgorithmParameters and key-only init overloads both end in the AlgorithmParameterSpec overload.
 * The one exception is AlgorithmParameters that cannot be read as an IvParameterSpec: these
 * initialise the delegate directly and return. When an IV spec is given, the delegate is
 * initialised without parameters and the IV is kept in iv and originalIV. Each doFinal restores iv
 * from originalIV before delegating. Padding and mode setters accept only NoPadding and ECB.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.BadPaddingException;
import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.CipherSpi;
import com.lordara.cryptox.IllegalBlockSizeException;
import com.lordara.cryptox.NoSuchPaddingException;
import com.lordara.provider.AutoJCE;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;

public abstract class Wrapper extends CipherSpi{
	protected Cipher delegationCipher;
	/**
	 * Working IV, copied back from originalIV at the start of each doFinal.
	 */
	protected byte[] iv;
	/**
	 * IV as set at init; _engineGetIV hands out clones of it.
	 */
	protected byte[] originalIV;
	protected int cipherMode;
	protected AlgorithmParameterSpec parameters;
	protected SecureRandom random;
	/**
	 * Read from the delegate at the end of every init path, so it is only valid after init.
	 */
	protected int blockSize;
	protected Key key;

	
	/**
	 * The delegate is only stored here; it is first initialised by one of the _engineInit
	 * overloads.
	 */
	public Wrapper(Cipher delegationCipher){
		random=null;
		cipherMode=0;
		this.delegationCipher=delegationCipher;
	}
	
	protected void _engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws InvalidKeyException,
			InvalidAlgorithmParameterException 
	{
		this.cipherMode = opmode;
		this.random = random;
		this.key = key;
		// Both spec families are tested after AutoJCE.toJCEX has converted the parameters.
		AlgorithmParameterSpec converted_params = (AlgorithmParameterSpec) AutoJCE.toJCEX(params);

		if(converted_params!=null && !(converted_params instanceof IvParameterSpec) &&
				!(converted_params instanceof com.lordara.cryptox.spec.IvParameterSpec)){
			// parameters other than an IV are handed to the delegate cipher
			delegationCipher.init(opmode, key, converted_params, random);

			// The IV comes back from the delegate and may be null, in which case originalIV is
			// null too.
			iv = delegationCipher.getIV();

			originalIV = iv == null ? null : iv.clone();
		} else {
			// An IV spec is never passed on; the delegate gets only key and random, and the IV
			// stays in this wrapper.
			delegationCipher.init(opmode, key, random);

			if(converted_params!=null){
				int cipherBlockSize = delegationCipher.getBlockSize();

				// Only the cryptox IvParameterSpec gets past here; any other converted spec
				// reaching this branch is rejected.
				if(!(converted_params instanceof com.lordara.cryptox.spec.IvParameterSpec))
					throw new InvalidAlgorithmParameterException("Wrapper receives only IvParameterSpec");

				iv = new byte[cipherBlockSize];
				try {
					// Exactly one block is copied. With a 16-byte block, a 24-byte IV keeps its
					// first 16 bytes, and an 8-byte IV fails the copy and is reported as too
					// short.
					System.arraycopy(((com.lordara.cryptox.spec.IvParameterSpec)converted_params).getIV(), 0, iv, 0, cipherBlockSize);

					originalIV = iv.clone();

				}catch (ArrayIndexOutOfBoundsException e) {
					throw new InvalidAlgorithmParameterException("Given initial vector is too short");
				}

				this.parameters = converted_params;
			}
		}
		blockSize=delegationCipher.getBlockSize();
	}
	
	/**
	 * Runs the spec overload with no parameters first, so blockSize is known, then replaces iv
	 * with that many bytes from random, which must therefore be non-null.
	 */
	protected void _engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException
	{
		this.key = key;
		try {
			_engineInit(opmode, key, (AlgorithmParameterSpec)null, random);
		} catch(InvalidAlgorithmParameterException e) {
			// This overload declares only InvalidKeyException, so parameter errors are recast with
			// the original message.
			throw new InvalidKeyException("Wrapper: InvalidAlgorithmParameterException: "+e.getMessage());
		}

		iv=new byte[blockSize];
		random.nextBytes(iv);

		originalIV = iv.clone();
	}

	protected void _engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random) throws InvalidKeyException,
			InvalidAlgorithmParameterException
	{
		this.key = key;
		AlgorithmParameterSpec paramSpec;
		if(params!=null){
			try {
				// Parameters readable as an IV take the normal spec path at the end of the method.
				paramSpec = params.getParameterSpec(IvParameterSpec.class);
			} catch(Exception e) {
				// not an IV: let the delegate cipher take the parameters directly
				try {
					this.cipherMode = opmode;
					this.random = random;
					// When the parameters cannot be read as an IV they go to the delegate as they
					// are. The delegate is then not initialised a second time.
					delegationCipher.init(opmode, key, params, random);
					iv = delegationCipher.getIV();
					originalIV = iv == null ? null : iv.clone();
					// The early return skips the spec overload, so blockSize must be set here as
					// well.
					blockSize=delegationCipher.getBlockSize();
					return;
				} catch(Exception e1) {
					throw new InvalidAlgorithmParameterException("Wrapper: IvParameterSpec convert error: " + e + "|"
							+ e1);
				}
			}
		} else {
			paramSpec = null;
		}
		_engineInit(opmode, key, paramSpec, random);
	}

	
	protected byte[] _engineGetIV()
	{
		// A clone is returned so that changes to the result do not reach the stored IV.
		return originalIV.clone();
	}
	
	protected int _engineGetBlockSize()
	{
		return blockSize;
	}

	protected int _engineGetOutputSize(int inputLen)
	{
		return delegationCipher.getOutputSize(inputLen);
	}

	
	protected AlgorithmParameters _engineGetParameters() {
		throw new RuntimeException("Not implemented....");
	}

	
	protected int _engineGetKeySize(Key key) throws InvalidKeyException
	{
		// Key size in bits is the encoded length times 8; a 16-byte key gives 128.
		return key.getEncoded().length<<3;
	}

	
	protected byte[] _engineDoFinal(byte[] input, int inputOffset, int inputLen) throws IllegalStateException, BadPaddingException, IllegalBlockSizeException 
	{
		// iv is put back to its init-time value before the delegate finishes; the delegate is not
		// given it.
		if(originalIV!=null)
			iv = originalIV.clone();

		return delegationCipher.doFinal(input, inputOffset, inputLen);
	}
	
	protected int _engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) throws IllegalArgumentException, ShortBufferException, IllegalBlockSizeException, BadPaddingException {
		
		if(originalIV!=null){
			iv = originalIV.clone();
		}
		
		try {
			return delegationCipher.doFinal(input, inputOffset, inputLen, output, outputOffset);
		}catch(com.lordara.cryptox.ShortBufferException e) {
			// A short output buffer in the delegate is reported as IllegalBlockSizeException,
			// keeping the message text.
			throw new IllegalBlockSizeException(e.toString());
		}
	}
	


	
	protected byte[] _engineUpdate(byte[] input, int inputOffset, int inputLen) 
	{
		// Updates go straight to the delegate with no IV handling.
		return delegationCipher.update(input, inputOffset, inputLen);
	}

	protected int _engineUpdate(byte[] input, int inputOffset, int inputLen,byte[] output, int outputOffset) 
		throws IllegalArgumentException, ShortBufferException 
	{
		return delegationCipher.update(input, inputOffset, inputLen,output, outputOffset);
	}
	
	protected  void _engineSetPadding(String padding) throws NoSuchPaddingException 
	{
		// null and NoPadding are accepted and change nothing; any other padding throws.
		if (padding==null || padding.equals("NoPadding")) {
		} else {
			throw new NoSuchPaddingException(
					"This is NoPadding mode. Cannot change to " + padding);
		}
		
	}
	
	protected  void _engineSetMode(String mode) throws NoSuchAlgorithmException 
	{
		// ECB and the empty string are accepted and change nothing; any other mode throws.
		if (mode.equals("ECB") || mode.equals("")) {
		} else {
			throw new NoSuchAlgorithmException(
					"This is ECB mode. Cannot change to " + mode);
		}
	}

}
