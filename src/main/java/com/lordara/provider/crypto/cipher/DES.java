package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.Cipher;

import java.security.InvalidKeyException;
import java.security.Key;

import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * DES block cipher (8-byte blocks); BouncyCastle's DESEngine transforms the blocks.
 */
public class DES extends BlockCipher {

    private final DESEngine engine = new DESEngine();

    public DES() {
        setBlockSize(8);
    }

    protected void setKey(Key key) throws InvalidKeyException {
        if (key == null)
            throw new InvalidKeyException("Input key is null.");
        byte[] rawKey = key.getEncoded();
        if (rawKey.length != 8)
            throw new InvalidKeyException("Invalid key size.(DES takes a 64 bit key) Input Key Size : " + (rawKey.length << 3));
        // The direction is fixed here from the mode set before setKey.
        engine.init(cipherMode == Cipher.ENCRYPT_MODE, new KeyParameter(rawKey));
    }

    protected int encryptBlock(byte[] input, int inOffset, int inLength, byte[] output, int outOffset) {
        return engine.processBlock(input, inOffset, output, outOffset);
    }

    protected int decryptBlock(byte[] input, int inOffset, int inLength, byte[] output, int outOffset) {
        return engine.processBlock(input, inOffset, output, outOffset);
    }
}
