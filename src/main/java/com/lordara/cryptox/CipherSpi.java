/*
 * Adapts javax.crypto.CipherSpi so that concrete engines implement underscore-prefixed hooks. Each
 * engine method overrides the JDK one and forwards its arguments to the matching hook, and because
 * both classes sit in this package, com.lordara.cryptox.Cipher calls the engine methods directly.
 * Key wrapping and unwrapping are optional hooks that throw UnsupportedOperationException unless a
 * subclass overrides them, while key size has a default based on the key's encoded length.
 */
package com.lordara.cryptox;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

public abstract class CipherSpi extends javax.crypto.CipherSpi {

    @Override
    protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
		// Reached from Cipher.createCipher only when the matched implementation name lacked the
		// mode part; it runs before engineSetPadding.
		_engineSetMode(mode);
	}

    @Override
    protected void engineSetPadding(String padding) throws NoSuchPaddingException {
		_engineSetPadding(padding);
	}

    @Override
    protected int engineGetBlockSize() {
		return _engineGetBlockSize();
	}

    @Override
    protected int engineGetOutputSize(int inputLength) {
		// Cipher.getOutputSize reaches the engine through here with no init check, and
		// CipherInputStream sizes its output buffer from it.
		return _engineGetOutputSize(inputLength);
	}

    @Override
    protected byte[] engineGetIV() {
        return _engineGetIV();
    }

    @Override
    protected AlgorithmParameters engineGetParameters() {
		return _engineGetParameters();
	}

    @Override
    protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
		// Cipher marks itself initialized only after this returns normally, so an exception here
		// leaves the Cipher in its previous state.
		_engineInit(opmode, key, random);
	}

    @Override
    protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
    		throws InvalidKeyException, InvalidAlgorithmParameterException
    {
		_engineInit(opmode, key, params, random);
	}

    @Override
    protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
    		throws InvalidKeyException, InvalidAlgorithmParameterException
    {
		_engineInit(opmode, key, params, random);
	}

    @Override
    protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLength) {
		return _engineUpdate(input, inputOffset, inputLength);
	}

    @Override
    protected int engineUpdate(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset)
    		throws javax.crypto.ShortBufferException
    {
          return _engineUpdate(input, inputOffset, inputLength, output , outputOffset );
       
	}

    @Override
    protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLength) throws IllegalBlockSizeException,
            BadPaddingException
    {
		// Cipher.doFinal() calls this with null input and zero length, so the hook must accept a
		// null array when inputLength is 0.
		return _engineDoFinal(input, inputOffset, inputLength);
	}

    @Override
    protected int engineDoFinal(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset)
    		throws javax.crypto.ShortBufferException, IllegalBlockSizeException, BadPaddingException
    {
		return _engineDoFinal(input, inputOffset,  inputLength, output,  outputOffset);
	}

    @Override
    protected byte[] engineWrap(Key key) throws IllegalBlockSizeException, InvalidKeyException {
		return _engineWrap(key);

	}

    /**
     * Default for engines that cannot wrap keys; Cipher.wrap reaches it only after checking that
     * opMode is WRAP_MODE.
     */
    protected byte[] _engineWrap(Key key) throws IllegalBlockSizeException, InvalidKeyException {
		throw new UnsupportedOperationException();
	}

    @Override
    protected Key engineUnwrap(byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType)
    		throws InvalidKeyException, NoSuchAlgorithmException
    {
		return _engineUnwrap(wrappedKey,wrappedKeyAlgorithm, wrappedKeyType);

	}

    /**
     * Default when unwrapping is unsupported; Cipher.unwrap has already limited wrappedKeyType to
     * 1, 2 or 3.
     */
    protected Key _engineUnwrap(byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType)
    		throws InvalidKeyException, NoSuchAlgorithmException
    {
		throw new UnsupportedOperationException();

	}

    @Override
    protected int engineGetKeySize(Key key) throws InvalidKeyException {
		return _engineGetKeySize(key);
	}

    /**
     * Reports key size in bits as the encoded length times eight, via a left shift by three; a
     * 16-byte key gives 128, and a null key raises UnsupportedOperationException.
     */
    protected int _engineGetKeySize(Key key) throws InvalidKeyException {
		if (key == null)
		{
			throw new UnsupportedOperationException();
		} else
		{
			return key.getEncoded().length << 3;
		}
	}

	/**
	 * The output-array hooks return how many bytes were written at outputOffset; Cipher passes 0
	 * when the caller gave no offset.
	 */
	protected abstract int _engineDoFinal(byte[] byteArray, int i, int j, byte[] byteArray2, int k)
	throws javax.crypto.ShortBufferException, IllegalBlockSizeException, BadPaddingException;

    protected abstract byte[] _engineDoFinal(byte[] byteArray, int i, int j)
    		throws IllegalBlockSizeException, BadPaddingException;

    protected abstract int _engineGetBlockSize();

    protected abstract byte[] _engineGetIV();

    protected abstract int _engineGetOutputSize(int i);

    protected abstract AlgorithmParameters _engineGetParameters();

    protected abstract void _engineInit(int i, Key key, AlgorithmParameters algorithmparameters, SecureRandom securerandom)
        throws InvalidKeyException, InvalidAlgorithmParameterException;

    protected abstract void _engineInit(int i, Key key, SecureRandom securerandom)
        throws InvalidKeyException;

    protected abstract void _engineInit(int i, Key key, AlgorithmParameterSpec algorithmparameterspec, SecureRandom securerandom)
        throws InvalidKeyException, InvalidAlgorithmParameterException;

    protected abstract void _engineSetMode(String s)
        throws NoSuchAlgorithmException;

    protected abstract void _engineSetPadding(String s)
        throws NoSuchPaddingException;

    protected abstract int _engineUpdate(byte[] byteArray, int i, int j, byte[] byteArray2, int k)
        throws javax.crypto.ShortBufferException;

    protected abstract byte[] _engineUpdate(byte[] byteArray, int i, int j);
}
