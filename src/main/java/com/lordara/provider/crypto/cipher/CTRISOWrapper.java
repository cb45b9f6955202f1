/*
 * Runs a block cipher in counter mode. Each block's keystream is the delegate cipher's encryption
 * of the counter held in iv, which is then incremented, and the keystream is XORed with the data.
 * Because XOR undoes itself, decryption takes the same path as encryption, and init always passes
 * ENCRYPT_MODE to the superclass. _engineDoFinal joins buffered and new input and feeds it through
 * engineTransformBlock one block at a time; the last block may be short and is never padded. The
 * mode name is fixed to CTRISO.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.ShortBufferException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public class CTRISOWrapper extends PaddableWrapper {

	public CTRISOWrapper(Cipher delegationCipher) {
		super(delegationCipher);
	}

	@Override
	protected int engineTransformBlock(byte[] ib, int ii, int iLen, byte[] ob,
			int oi) throws ShortBufferException {

		// Modes other than encrypt and decrypt fall through to return 0 and write nothing.
		if (cipherMode == javax.crypto.Cipher.ENCRYPT_MODE)
			return encryptBlock(ib, ii, iLen, ob, oi);
		if (cipherMode == javax.crypto.Cipher.DECRYPT_MODE)
			return decryptBlock(ib, ii, iLen, ob, oi);
		return 0;
	}

	protected int encryptBlock(byte[] ib, int ii, int iLen, byte[] ob, int oi) {
		int blockSize = delegationCipher.getBlockSize();
		byte[] encryptedIVBlock = new byte[blockSize];

		try {
			// The keystream block is computed from the counter before it is incremented, so the
			// first block uses the IV as given.
			encryptedIVBlock = delegationCipher.doFinal(iv);

			// increment the counter, carrying across 32-bit words
			for (int i = iv.length - 1; i >= 3; i = i - 4) {
				int IVtoInt = ((iv[i - 3] & 0xff) << 24)
						^ ((iv[i - 2] & 0xff) << 16)
						^ ((iv[i - 1] & 0xff) << 8) ^ (iv[i] & 0xff);
				// Words are taken right to left, starting with the last four bytes. A word that wraps to
				// 0 carries into the next word; e.g. a last word of 0xFFFFFFFF becomes 0 and bytes
				// 8..11 are incremented.
				IVtoInt++;
				byte[] intToIV = new byte[4];
				intToIV[0] = (byte) (IVtoInt >>> 24);
				intToIV[1] = (byte) (IVtoInt >>> 16);
				intToIV[2] = (byte) (IVtoInt >>> 8);
				intToIV[3] = (byte) (IVtoInt);
				System.arraycopy(intToIV, 0, iv, i - 3, 4);
				if (IVtoInt == 0)
					continue;
				break;
			}
		} catch (IllegalBlockSizeException e) {
		} catch (BadPaddingException e) {
		}
		// Writes no more than the space left in ob or the input left in ib. The returned count
		// is the number of bytes actually written.
		if (ob.length - oi < blockSize)
			blockSize = ob.length - oi;
		if (ib.length - ii < blockSize)
			blockSize = ib.length - ii;
		for (int index = 0; index < blockSize; index++) {
			ob[oi + index] = (byte) (ib[ii + index] ^ encryptedIVBlock[index]);
		}

		return blockSize;
	}

	/**
	 * Counter mode XORs the same keystream in both directions, so decrypting is the encryption
	 * routine, and the counter advances here too.
	 */
	protected int decryptBlock(byte[] ib, int ii, int iLen, byte[] ob, int oi) {
		return encryptBlock(ib, ii, iLen, ob, oi);
	}

	@Override
	protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
		// The empty string is accepted alongside CTRISO, so a transformation with no mode part
		// passes.
		if (!(mode.equals("CTRISO") || mode.equals(""))) {
			throw new NoSuchAlgorithmException("This is CTRISO mode. Cannot change to " + mode);
		}
	}

	@Override
	protected int getPaddingLength(int len) {
		return len;
	}

	@Override
	protected void getPadded(int doneLength, byte[] doFinalBuffer, int len) {
		for (int index = len; index < len + doneLength; index++)
			doFinalBuffer[index] = 0x00;
	}

	@Override
	protected int _engineDoFinal(byte[] input, int inputOffset, int inputLength,
			byte[] output, int outputOffset)
			throws com.lordara.cryptox.IllegalBlockSizeException,
			com.lordara.cryptox.BadPaddingException {

		int blockSize = delegationCipher.getBlockSize();
		try {
			int bufferedLength = this.bufferedLength;
			// Buffered bytes go first, then the new input, so the stream stays in order.
			int totalLength = inputLength + bufferedLength;
			byte[] total = new byte[totalLength];
			getBufferedData(total, 0);

			if (inputLength > 0)
				System.arraycopy(input, inputOffset, total, bufferedLength,
						inputLength);


			int iLen = 0;
			// Each step writes the smaller of blockSize and the bytes left, so a short final block
			// yields only its own bytes. With blockSize 8 and 20 bytes, steps at 0, 8 and 16 write
			// 8, 8 and 4, and the method returns 20.
			for (int i = 0; i < totalLength; i += blockSize) {
				iLen += engineTransformBlock(total, i, blockSize, output,
						outputOffset + iLen);
			}

			// The joined copy of the data is wiped before returning.
			Arrays.fill(total, (byte) 0);

			return iLen;
		} catch (ShortBufferException e) {
			// A too-small output buffer is reported as IllegalBlockSizeException, keeping the
			// original message.
			throw new com.lordara.cryptox.IllegalBlockSizeException(e.getMessage());
		}

	}


	@Override
	protected void _engineInit(int opmode, Key key,
			AlgorithmParameterSpec paramSpec, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
			// opmode is ignored and the delegate is always set up to encrypt, since in both
			// directions the keystream comes from encrypting the counter.
			super._engineInit(javax.crypto.Cipher.ENCRYPT_MODE, key, paramSpec, random);
	}
}
