package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.Cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Base of the feedback modes that turn the block cipher into a stream: the delegate cipher
 * always encrypts the shift register iv, output is as long as input, and nothing is buffered.
 * Whole blocks go through encryptBlock/decryptBlock, a shorter tail byte by byte.
 */
public abstract class StreamWrapper extends Wrapper {

    public StreamWrapper(Cipher cipher) {
        super(cipher);
    }

    protected void _engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        // The keystream comes from encrypting the register in both directions.
        super._engineInit(Cipher.ENCRYPT_MODE, key, params, random);
        cipherMode = opmode;
    }

    protected abstract byte encryptByte(byte b);

    protected abstract byte decryptByte(byte b);

    protected abstract void encryptBlock(byte[] input, int inOffset, byte[] output, int outOffset, int size);

    protected abstract void decryptBlock(byte[] input, int inOffset, byte[] output, int outOffset, int size);

    /**
     * Shifts the register left by one byte and puts b at its end.
     */
    protected void shiftBuffer(byte b) {
        System.arraycopy(iv, 1, iv, 0, iv.length - 1);
        iv[iv.length - 1] = b;
    }

    /**
     * Shifts the register left by len bytes and puts input[offset .. offset+len) at its end.
     */
    protected void shiftBuffer(byte[] input, int offset, int len) {
        if (len >= iv.length) {
            System.arraycopy(input, offset + len - iv.length, iv, 0, iv.length);
        } else {
            System.arraycopy(iv, len, iv, 0, iv.length - len);
            System.arraycopy(input, offset, iv, iv.length - len, len);
        }
    }

    protected int _engineGetOutputSize(int inputLen) {
        return inputLen;
    }

    protected byte[] _engineUpdate(byte[] input, int inputOffset, int inputLen) {
        byte[] output = new byte[inputLen];
        _engineUpdate(input, inputOffset, inputLen, output, 0);
        return output;
    }

    protected int _engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) {
        int done = 0;
        for (; inputLen - done >= blockSize; done += blockSize) {
            if (cipherMode == Cipher.ENCRYPT_MODE)
                encryptBlock(input, inputOffset + done, output, outputOffset + done, blockSize);
            else
                decryptBlock(input, inputOffset + done, output, outputOffset + done, blockSize);
        }
        for (; done < inputLen; done++) {
            output[outputOffset + done] = cipherMode == Cipher.ENCRYPT_MODE
                    ? encryptByte(input[inputOffset + done]) : decryptByte(input[inputOffset + done]);
        }
        return inputLen;
    }

    /**
     * Processes the input, then restores the register to the IV chosen at init.
     */
    protected byte[] _engineDoFinal(byte[] input, int inputOffset, int inputLen) {
        byte[] output = input == null ? new byte[0] : _engineUpdate(input, inputOffset, inputLen);
        iv = originalIV.clone();
        return output;
    }

    protected int _engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) {
        int n = input == null ? 0 : _engineUpdate(input, inputOffset, inputLen, output, outputOffset);
        iv = originalIV.clone();
        return n;
    }
}
