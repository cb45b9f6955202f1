/*
 * Holds raw RC2 key bytes as a secret key under both the cryptox and javax.crypto key types. The
 * constructor and getEncoded copy the array, so the stored bytes are never shared with callers.
 * Serialization writes one length byte followed by the key, and zeroize clears the stored bytes in
 * place.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.Zeroizable;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RC2Key
        implements SecretKey, Zeroizable, Externalizable, javax.crypto.SecretKey {

    private byte[] keyBytes;

    /**
     * Externalizable builds the object through this constructor and then calls readExternal to
     * fill keyBytes.
     */
    public RC2Key() {

    }

    public RC2Key(byte[] keyBytes) {
        this.keyBytes = new byte[keyBytes.length];
        System.arraycopy(keyBytes, 0, this.keyBytes, 0, keyBytes.length);
    }

    @Override
    public byte[] getEncoded() {
        byte[] newKeyBytes = new byte[this.keyBytes.length];
        System.arraycopy(keyBytes, 0, newKeyBytes, 0, keyBytes.length);
        return newKeyBytes;
    }

    @Override
    public String getAlgorithm() {
        return "RC2";
    }

    @Override
    public String getFormat() {
        return "RAW";
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.write((byte) keyBytes.length);
        out.write(keyBytes);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        int keySize = in.read();
        keyBytes = new byte[keySize];
        in.readFully(keyBytes, 0, keySize);
    }

    @Override
    public void zeroize() {
        for (int i = 0; i < keyBytes.length; i++) {
            keyBytes[i] = 0;
        }
    }
}
