/*
 * Implements CBC chaining over a delegated block cipher: each block goes through the delegate's
 * doFinal, and iv carries the previous ciphertext block into the next call. _engineInit must run
 * first, because it allocates the scratch buffers, and engineTransformBlock dispatches on
 * cipherMode.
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

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public class CBCWrapper extends PaddableWrapper {
    /**
     * Scratch blocks of blockSize bytes: amalgam holds the XORed input (encrypt) or the delegate's
     * output (decrypt), and ciphertext holds the block that becomes the next iv.
     */
    protected byte[] amalgam = null;
    protected byte[] ciphertext = null;

    @Override
    protected void _engineInit(final int opmode,
                               final Key key,
                               final AlgorithmParameterSpec spec,
                               final SecureRandom srnd)
            throws InvalidKeyException,
            InvalidAlgorithmParameterException {
        super._engineInit(opmode, key, spec, srnd);
        // Sized after the superclass init; any block call before this meets null buffers.
        amalgam = new byte[blockSize];
        ciphertext = new byte[blockSize];
    }
    /**
     * CBCWrapper 생성자
     */
    public CBCWrapper(Cipher cipher) {
        super(cipher);
    }

    @Override
    protected int engineTransformBlock(byte[] _in, int _off, int _len, byte[] _out, int _outOff)
            throws ShortBufferException
    {
        if (cipherMode == Cipher.ENCRYPT_MODE) {
            return encryptBlock(_in, _off, _len, _out, _outOff);
        } else if (cipherMode == Cipher.DECRYPT_MODE) {
            return decryptBlock(_in, _off, _len, _out, _outOff);
        } else {
            // Any other cipherMode writes nothing and reports 0 bytes.
            return 0;
        }
    }

    /**
     * inLength is ignored and exactly blockSize bytes are read, so callers must pass a whole
     * block. C = doFinal(P XOR iv), then iv becomes C; only the first block sees the initial iv.
     */
    protected int encryptBlock(byte[] input, int inOffset,
                               @SuppressWarnings("unused") int inLength, byte[] output, int outOffset) {
        for (int i = 0; i < blockSize; i++) {
            amalgam[i] = (byte)(input[inOffset + i] ^ iv[i]);
        }

        try {
            delegationCipher.doFinal(amalgam, 0, blockSize, ciphertext, 0);
        } catch (IllegalBlockSizeException e) {
        } catch (BadPaddingException e) {
        } catch (javax.crypto.ShortBufferException e) {
        }
        try {
			System.arraycopy(ciphertext, 0, output, outOffset, blockSize);
			// Storing C in iv chains this block to the next one.
			System.arraycopy(ciphertext, 0, iv, 0, blockSize);
		} catch(RuntimeException e) {
			System.out.println("Algorithm" + delegationCipher.getAlgorithm());
			System.out.println("paddingName[" + paddingName + "]," + "ciphertext[" + ciphertext.length + "], " +
					0 + ", out[" + output.length + "], outOff[" + outOffset + "], blockSize[" + blockSize + "]");
			System.out.println("paddingName[" + paddingName + "]," + "ciphertext[" + ciphertext.length + "], " +
					0 + ", iv[" + iv.length + "], " + 0 + ", blockSize[" + blockSize + "]");
			throw e;
		}
        return blockSize;
    }

    protected int decryptBlock(byte[] input, int inOffset,
                               @SuppressWarnings("unused") int inLength, byte[] output, int outOffset) {
        // Saving the input before output is written keeps the next iv correct even when input and
        // output are the same array.
        System.arraycopy(input, inOffset, ciphertext, 0, blockSize);

        try {
            delegationCipher.doFinal(ciphertext, 0, blockSize, amalgam, 0);
        } catch (IllegalBlockSizeException e) {
        } catch (BadPaddingException e) {
        } catch (javax.crypto.ShortBufferException e) {
        }
        for (int i = 0; i < blockSize; i++) {
            output[outOffset + i]
                    = (byte)(amalgam[i] ^ iv[i]);
        }
        // The next call then computes doFinal(C2) XOR C1.
        System.arraycopy(ciphertext, 0, iv, 0, blockSize);

        return blockSize;
    }

    @Override
    protected void _engineSetMode(String mode) throws NoSuchAlgorithmException  {
        // A null mode throws NullPointerException from equals.
        if (mode.equals("CBC") || mode.equals(""))  {
        } else throw new NoSuchAlgorithmException("This is CBC mode. Cannot change to " + mode);
    }

}
