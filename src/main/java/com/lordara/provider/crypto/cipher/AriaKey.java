package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.Zeroizable;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.security.InvalidKeyException;

/**
 * Holds a private copy of a raw ARIA key. It serializes as one length byte followed by the key.
 */
public class AriaKey implements SecretKey, Zeroizable, Externalizable, javax.crypto.SecretKey {

    private byte[] keyBytes;

    public AriaKey() {
    }

    public AriaKey(byte[] rawKey) throws InvalidKeyException {
        if (!isValidLength(rawKey.length)) {
            throw new InvalidKeyException("Invalid key size.(ARIA takes a 128, 192 or 256 bit key)");
        }
        keyBytes = rawKey.clone();
    }

    private static boolean isValidLength(int n) {
        return n == 16 || n == 24 || n == 32;
    }

    public byte[] getEncoded() {
        return keyBytes.clone();
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        out.write((byte) keyBytes.length);
        out.write(keyBytes);
    }

    public void readExternal(ObjectInput in) throws IOException {
        int cnt = in.read();
        if (!isValidLength(cnt))
            throw new IOException("InvalidKeyException : Invalid key size.(ARIA takes a 128, 192 or 256 bit key)");
        keyBytes = new byte[cnt];
        in.readFully(keyBytes, 0, cnt);
    }

    public void zeroize() {
        for (int i = 0; i < keyBytes.length; i++) {
            keyBytes[i] = 0;
        }
    }

    public String getAlgorithm() {
        return "ARIA";
    }

    public String getFormat() {
        return "RAW";
    }
}
