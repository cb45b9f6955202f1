package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.ShortBufferException;

import java.security.NoSuchAlgorithmException;

/**
* Wrapper for providing ECB Mode to underlying block cipher.
*/

public class ECBWrapper extends PaddableWrapper
{
	public ECBWrapper (Cipher cipher)
	{
		super(cipher);
	}

	//
	// Override
	//
	protected int engineTransformBlock(byte[] input,  int inOffset,
										int blockSize, byte[] output, int outOffset)
	    throws ShortBufferException
	{
		// 1: encrypt mode, 2: decrypt mode
		if (cipherMode == Cipher.ENCRYPT_MODE)
			return encryptBlock(input, inOffset, blockSize, output, outOffset);
		else if (cipherMode == Cipher.DECRYPT_MODE)
			return decryptBlock(input, inOffset, blockSize, output, outOffset);
		else
			return 0;
	}
	//
	//
	protected int encryptBlock(byte[] input, int inOffset, int blockSize,
								byte[] output, int outOffset)
	{
		// Reports one block size as written; a failing doFinal raises an exception instead.
		int returnSize = delegationCipher.getBlockSize();

		try {
			// ShortBuffer, IllegalBlockSize and BadPadding errors are rethrown unchecked, so
			// unwritten output is never reported as ciphertext.
			delegationCipher.doFinal(input, inOffset, blockSize, output, outOffset);
		} catch (javax.crypto.ShortBufferException ex) {
			throw new IllegalStateException("Block encryption failed", ex);
		} catch (javax.crypto.IllegalBlockSizeException ex) {
			throw new IllegalStateException("Block encryption failed", ex);
		} catch (javax.crypto.BadPaddingException ex) {
			throw new IllegalStateException("Block encryption failed", ex);
		}

		return  returnSize;
	}

	//
	//
	protected int decryptBlock(byte[] input, int inOffset, int blockSize,
								byte[] output, int outOffset)
	{
		// As in encryptBlock, a failed decrypt raises an exception rather than reporting a block.
		int returnSize = delegationCipher.getBlockSize();

		try {
			delegationCipher.doFinal(input, inOffset, blockSize, output, outOffset);
		} catch (javax.crypto.ShortBufferException ex) {
			throw new IllegalStateException("Block decryption failed", ex);
		} catch (javax.crypto.IllegalBlockSizeException ex) {
			throw new IllegalStateException("Block decryption failed", ex);
		} catch (javax.crypto.BadPaddingException ex) {
			throw new IllegalStateException("Block decryption failed", ex);
		}

		return returnSize;
	}
	//
	// Override
	//
	protected void _engineSetMode(String mode)
	    throws NoSuchAlgorithmException
	{
		// Accepts only "ECB" or the empty string; any other mode name is rejected.
		if (!mode.equals("ECB") && !mode.equals(""))
			throw new NoSuchAlgorithmException("This is ECB mode. Cannot change to "+mode);
	}
}
