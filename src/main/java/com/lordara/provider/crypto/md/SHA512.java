package com.lordara.provider.crypto.md;

import com.lordara.cryptox.MessageDigest;

import java.security.NoSuchAlgorithmException;

/**
 * SHA512 message digest; the JDK's SHA-512 does the hashing.
 */
public class SHA512 extends MessageDigest implements Cloneable {

    private java.security.MessageDigest md;

    public SHA512() {
        super("SHA512");
        try {
            md = java.security.MessageDigest.getInstance("SHA-512");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected int _engineGetDigestLength() {
        return md.getDigestLength();
    }

    @Override
    protected void _engineUpdate(byte input) {
        md.update(input);
    }

    @Override
    protected void _engineUpdate(byte[] input, int offset, int len) {
        md.update(input, offset, len);
    }

    @Override
    protected byte[] _engineDigest() {
        return md.digest();
    }

    @Override
    protected void _engineReset() {
        md.reset();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        SHA512 copy = (SHA512) super.clone();
        copy.md = (java.security.MessageDigest) md.clone();
        return copy;
    }
}
