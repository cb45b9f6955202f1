/*
 * Block cipher SPI whose update calls only collect input in an in-memory buffer. Each doFinal
 * appends its own input, takes the buffer's bytes and clears it, then passes a mode flag,
 * algorithm name, key bytes, IV and data to a native method and returns its result. Init sets the
 * mode flag to 1 for ENCRYPT_MODE and 0 otherwise, and stores the key's encoded bytes after
 * zeroing the previous ones. It takes the IV from an IvParameterSpec or fills it with random
 * bytes. finalize zeroes the key and closes the buffer.
 */
package com.lordara.provider.crypto.cipher.jni;

import com.lordara.cryptox.BadPaddingException;
import com.lordara.cryptox.CipherSpi;
import com.lordara.cryptox.IllegalBlockSizeException;
import com.lordara.cryptox.NoSuchPaddingException;
import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.ShortBufferException;
import com.lordara.cryptox.spec.IvParameterSpec;

import java.io.ByteArrayOutputStream;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;

public class NativeBlockCipher extends CipherSpi{
	private String algorithm;
	private int blockSize;
	
	/**
	 * 1 for encryption, 0 for every other operation mode.
	 */
	private int mode;
	/**
	 * Encoded key bytes; zeroed when a new key replaces them and in finalize.
	 */
	private byte[] key;
	private byte[] iv;
	private SecureRandom random;

	/**
	 * Holds all input from update calls until the next doFinal.
	 */
	private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	public NativeBlockCipher(String algorithm, int blockSize){
		this.algorithm=algorithm;
		this.blockSize=blockSize;
	}
	
	protected int _engineGetBlockSize(){
		return blockSize;
	}

	// buffered length rounded up to the next full block, always adding room for padding
	protected  int _engineGetOutputSize(int inputLen){
		// Buffered plus new length is rounded up to a block, and an exact multiple gains a whole
		// block. With block 16: 10 buffered + 20 new = 30, giving 32; 32 gives 48.
		int n = buffer.size()+inputLen;
		if(n%this.blockSize==0) n+=this.blockSize;
		else while(n%this.blockSize!=0) n++;
		return n;
	}

	protected byte[] _engineGetIV(){
		// The field itself is returned, so the caller shares the array with this object.
		return iv;
	}
	
	/**
	 * Any mode string is accepted and ignored.
	 */
	protected void _engineSetMode(String mode) throws NoSuchAlgorithmException {
	}

	/**
	 * Any padding string is accepted and ignored.
	 */
	protected void _engineSetPadding(String padding) throws NoSuchPaddingException {
	}

	protected final void _engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException{
		try{
			// A null spec is passed on to engineInit; parameter errors are recast because this
			// overload declares only InvalidKeyException.
			engineInit(opmode, key, (AlgorithmParameterSpec)null, random);
		}catch( InvalidAlgorithmParameterException e){
			throw new InvalidKeyException("NativeBlockCipher: InvalidAlgorithmParameterException: "+e.getMessage());
		}
		
	}

	protected final void _engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {

		// DECRYPT_MODE and every other non-encrypt mode map to 0.
		if( opmode == Cipher.ENCRYPT_MODE )
			this.mode=1;
		else
			this.mode=0;
		
		this.random=random;
		
		if( key instanceof SecretKey )
		{
			// Old key bytes are overwritten before the reference is replaced. A non-SecretKey is
			// rejected before the IV is touched.
			if( this.key!=null ){
				for(int i=0;i<this.key.length;i ++)
					this.key[i] = 0;
			}
			this.key= key.getEncoded();		
		}
		else
			throw new InvalidKeyException();

		if( params!=null ){
			if( !( params instanceof IvParameterSpec) )
				throw new InvalidAlgorithmParameterException("NativeBlockCipher receives only IvParameterSpec");
			
			iv = new byte[blockSize];
			try{
				// Exactly blockSize bytes are copied: with an 8-byte block, a 12-byte IV keeps its
				// first 8 bytes, and a 4-byte IV fails and is reported as too short.
				System.arraycopy( ((IvParameterSpec)params).getIV() , 0 , iv, 0, this.blockSize);
				
			}catch (ArrayIndexOutOfBoundsException e){
				throw new InvalidAlgorithmParameterException("Given initial vector is too short");
			}

			this.paramSpec= params;
			return;
		}
		else {
			// A null random is replaced and the new one is kept in the field.
			if( random == null )
				this.random = new SecureRandom();
			
			iv=new byte[this.blockSize];
			this.random.nextBytes(this.iv);
				
			this.paramSpec= new IvParameterSpec(this.iv);
			return;
			
		}

	}
	
	protected AlgorithmParameters _engineGetParameters()
	{
		return null;
	}
	
	protected final void _engineInit(int engineCipherMode, Key key,
			AlgorithmParameters paramSpec, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {

		AlgorithmParameterSpec	params = null;
		if( paramSpec != null ){
			try {
				// When the parameters cannot be read as an IvParameterSpec, params stays null and
				// init continues as if none were given.
				params = (AlgorithmParameterSpec) paramSpec.getParameterSpec(IvParameterSpec.class);
			} catch(Exception e) {
				
			}
		}
		engineInit(engineCipherMode, key, params, random);

	}

	protected final byte[] _engineUpdate(byte[] input, int inputOffset,
		int inputLen) {
		buffer.write(input, inputOffset, inputLen);
		// No output exists until doFinal, so null is returned.
		return null;
	}

	// input is only buffered; the native code processes everything in doFinal
	protected final int _engineUpdate(byte[] input, int inputOffset, int inputLen,
			byte[] output, int outputOffset) throws ShortBufferException {
				
		try{
			buffer.write(input, inputOffset, inputLen );
		}catch(Exception e){
		}
		// Nothing is written to output here, so the count is always 0.
		return 0;
	}

	protected final byte[] _engineDoFinal(byte[] input, int inputOffset,int inputLen) throws IllegalBlockSizeException,BadPaddingException{

		buffer.write(input, inputOffset, inputLen);
		
		byte[] buf=null;
		byte[] data = buffer.toByteArray();
		// The buffer is cleared before the native call, so the next operation starts empty even if
		// that call throws.
		buffer.reset();
		buf = a(mode, algorithm, key, iv, data);
		return buf;
	}

	protected final int _engineDoFinal(byte[] input, int inputOffset, int inputLen,byte[] output, int outputOffset)throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {

		buffer.write(input, inputOffset, inputLen);

		byte[] data = buffer.toByteArray();
		buffer.reset();

		// The native result is written into output from outputOffset; its int return is passed
		// back unchanged.
		int ret = a(mode, algorithm, key, iv, data, output, outputOffset);		
		
		return ret;
	}

	// native cipher entry points in libinijce
	private native byte[] a( int mode, String algorithm, byte[] key, byte[] iv, byte[] data);
	private native int a( int mode , String algorithm, byte[] key, byte[] iv, byte[] input, byte[] output, int outputOffset );
	private static native void a();

	protected void finalize() throws Throwable{
		if( key != null ){
			for(int i=0;i<key.length;i ++)
				key[i] = 0;
		}
		key = null;

		if( buffer!=null)
			buffer.close();
		buffer = null;
	}
	
	/**
	 * Keeps the IvParameterSpec given at init, or one built around the random IV.
	 */
	private AlgorithmParameterSpec paramSpec;

	static{
		// Runs once when the class is initialised; the library must be loaded before any native
		// method, including a(), is called.
		System.loadLibrary("inijce");
		NativeBlockCipher.a();
	}
}
