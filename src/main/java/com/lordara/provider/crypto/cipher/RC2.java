package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.Cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.RC2ParameterSpec;

import org.bouncycastle.crypto.engines.RC2Engine;
import org.bouncycastle.crypto.params.RC2Parameters;

/**
 * RC2 block cipher (8-byte blocks); BouncyCastle's RC2Engine transforms the blocks. An
 * RC2ParameterSpec sets the effective key bits and carries the IV that the mode wrappers read
 * back through getIV.
 */
public class RC2 extends BlockCipher {

    private final RC2Engine engine = new RC2Engine();
    private int effectiveKeyBits;
    private byte[] iv;

    public RC2() {
        setBlockSize(8);
    }

    protected void _engineInit(int mode, Key key, AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        effectiveKeyBits = 0;
        iv = null;
        if (params instanceof RC2ParameterSpec) {
            effectiveKeyBits = ((RC2ParameterSpec) params).getEffectiveKeyBits();
            iv = ((RC2ParameterSpec) params).getIV();
        } else if (params != null) {
            throw new InvalidAlgorithmParameterException("RC2ParameterSpec is needed");
        }
        super._engineInit(mode, key, params, random);
    }

    protected void setKey(Key key) throws InvalidKeyException {
        if (key == null)
            throw new InvalidKeyException("Input key is null.");
        byte[] rawKey = key.getEncoded();
        if (rawKey.length < 1 || rawKey.length > 128)
            throw new InvalidKeyException("Invalid key size.(RC2 takes a 8 to 1024 bit key) Input Key Size : " + (rawKey.length << 3));
        int bits = effectiveKeyBits == 0 ? rawKey.length << 3 : effectiveKeyBits;
        engine.init(cipherMode == Cipher.ENCRYPT_MODE, new RC2Parameters(rawKey, bits));
    }

    protected int encryptBlock(byte[] input, int inOffset, int inLength, byte[] output, int outOffset) {
        return engine.processBlock(input, inOffset, output, outOffset);
    }

    protected int decryptBlock(byte[] input, int inOffset, int inLength, byte[] output, int outOffset) {
        return engine.processBlock(input, inOffset, output, outOffset);
    }

    protected byte[] _engineGetIV() {
        return iv == null ? null : iv.clone();
    }
}
