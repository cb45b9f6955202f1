package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.Cipher;

import java.security.InvalidKeyException;
import java.security.Key;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * Rijndael (AES) block cipher (16-byte blocks); BouncyCastle's AESEngine transforms the blocks.
 */
public class Rijndael extends BlockCipher {

    private final AESEngine engine = new AESEngine();

    public Rijndael() {
        setBlockSize(16);
    }

    protected void setKey(Key key) throws InvalidKeyException {
        if (key == null)
            throw new InvalidKeyException("Input key is null.");
        byte[] rawKey = key.getEncoded();
        if (rawKey.length != 16 && rawKey.length != 24 && rawKey.length != 32)
            throw new InvalidKeyException("Invalid key size.(AES takes a 128, 192 or 256 bit key) Input Key Size : " + (rawKey.length << 3));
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
